// Stand-in for the client's API: the objects on the scene's tiles.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

/**
 * Nearest and filtered lookups over the stub client's tile-object list.
 */
public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> predicate) {
        return Static.getClient().nearest(Static.getClient().getTileObjects(), predicate);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(o -> Arrays.asList(names).contains(o.getName()));
    }

    public static List<TileObject> getAll(Predicate<TileObject> predicate) {
        return Static.getClient().getTileObjects().stream().filter(predicate).collect(Collectors.toList());
    }
}
