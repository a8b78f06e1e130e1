// Stand-in for the client's API: the players in the scene.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players {
    /** The local player, or null when logged out. */
    public static Player getLocal() {
        return Static.getClient().getLocalPlayer();
    }
}
