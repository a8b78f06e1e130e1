// Stand-in for the client's API: banks near the trek, a plain stand-in for the client's list of banks.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation {
    BURGH_DE_ROTT_BANK(new WorldArea(new WorldPoint(3492, 3208, 0), new WorldPoint(3499, 3213, 0))),
    CANIFIS_BANK(new WorldArea(new WorldPoint(3509, 3474, 0), new WorldPoint(3516, 3483, 0)));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    /** The bank least distant from the local player. */
    public static BankLocation getNearest() {
        Player local = Players.getLocal();
        return Arrays.stream(values())
                .min(Comparator.comparingInt(b -> b.area.distanceTo2D(local.getWorldArea())))
                .orElse(null);
    }
}
