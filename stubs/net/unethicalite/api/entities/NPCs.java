// Stand-in for the client's API: the NPCs in the scene.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(Predicate<NPC> predicate) {
        return Static.getClient().nearest(Static.getClient().getNpcs(), predicate);
    }
}
