// Stand-in for the client's API: the items lying on the ground.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(String... names) {
        return Static.getClient().nearest(Static.getClient().getTileItems(), i -> Arrays.asList(names).contains(i.getName()));
    }
}
