// Stand-in for the game client: a rectangle of tiles on one plane, corners included.
package net.runelite.api.coords;

import net.runelite.api.Locatable;

public class WorldArea {
    private final WorldPoint southWest;
    private final WorldPoint northEast;

    public WorldArea(WorldPoint southWest, WorldPoint northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public boolean contains(Locatable locatable) {
        WorldPoint p = locatable.getWorldLocation();
        return p.getPlane() == southWest.getPlane()
                && p.getX() >= southWest.getX() && p.getX() <= northEast.getX()
                && p.getY() >= southWest.getY() && p.getY() <= northEast.getY();
    }

    /** Tiles between the two areas, the larger of the x and y gaps; 0 where they touch or overlap. */
    public int distanceTo2D(WorldArea other) {
        int dx = Math.max(0, Math.max(other.southWest.getX() - northEast.getX(), southWest.getX() - other.northEast.getX()));
        int dy = Math.max(0, Math.max(other.southWest.getY() - northEast.getY(), southWest.getY() - other.northEast.getY()));
        return Math.max(dx, dy);
    }

    @Override
    public String toString() {
        return southWest + ".." + northEast;
    }
}
