// Stand-in for the client's API: walking and running.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement {
    /**
     * This only hands a text command to the client's act call, while the library's walkTo plans a
     * path and walks along it.
     */
    public static void walkTo(WorldArea area) {
        Static.getClient().act("walkTo " + area);
    }

    public static void walkTo(BankLocation bank) {
        Static.getClient().act("walkTo " + bank);
    }

    public static int getRunEnergy() {
        return Static.getClient().getRunEnergy();
    }

    public static boolean isRunEnabled() {
        return Static.getClient().isRunEnabled();
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().isStaminaBoosted();
    }

    public static void toggleRun() {
        Static.getClient().act("toggleRun");
    }
}
