// Stand-in for the client's API: the items worn.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {
    public static boolean contains(Predicate<Item> predicate) {
        return Static.getClient().getEquipment().stream().anyMatch(predicate);
    }
}
