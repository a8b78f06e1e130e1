// Stand-in for the game client: the local player.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class Player implements Locatable {
    private WorldPoint location;
    private boolean moving;
    private boolean animating;
    private NPC interacting;

    public Player(WorldPoint location) {
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public void setWorldLocation(WorldPoint location) {
        this.location = location;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(location, location);
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * Gives an NPC here, where RuneLite's getInteracting gives an Actor, which may also be a
     * player.
     */
    public NPC getInteracting() {
        return interacting;
    }

    public void setInteracting(NPC interacting) {
        this.interacting = interacting;
    }
}
