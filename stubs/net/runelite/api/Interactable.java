// Stand-in for the game client: an item, object, NPC or ground item that the plugin can act on.
package net.runelite.api;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Interactable {
    private final int id;
    private final String name;
    private final WorldPoint location;
    private final String[] actions;

    /** An unused action slot is null, as the game leaves it. */
    protected Interactable(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = actions;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String... wanted) {
        return Arrays.stream(wanted).anyMatch(Arrays.asList(actions)::contains);
    }

    public void interact(String... chosen) {
        Static.getClient().act("interact " + this + " " + quote(chosen));
    }

    /** Action texts as the log shows them: quoted, an unused one as null. */
    public static String quote(String... texts) {
        return Arrays.stream(texts).map(t -> t == null ? "null" : '"' + t + '"').collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public String toString() {
        String kind = getClass().getSimpleName().toLowerCase();
        return location == null ? kind + " " + id : kind + " " + id + " at " + location;
    }
}
