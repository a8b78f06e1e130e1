// Stand-in for the client's API: the inventory, 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Every query filters the stub client's item list, so each stack counts as one slot and as one
 * item; dropping only sends a text action for each item.
 */
public class Inventory {
    private static final int SLOTS = 28;

    public static List<Item> getAll(Predicate<Item> predicate) {
        return Static.getClient().getInventory().stream().filter(predicate).collect(Collectors.toList());
    }

    public static List<Item> getAll(String... names) {
        return getAll(named(names));
    }

    public static Item getFirst(Predicate<Item> predicate) {
        return getAll(predicate).stream().findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(named(names));
    }

    public static Item getFirst(int... ids) {
        return getFirst(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
    }

    public static boolean contains(Predicate<Item> predicate) {
        return getFirst(predicate) != null;
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static int getCount(String... names) {
        return getAll(names).size();
    }

    public static int getFreeSlots() {
        return SLOTS - Static.getClient().getInventory().size();
    }

    public static boolean isFull() {
        return getFreeSlots() == 0;
    }

    /** Drops every item of these names; true when there was one. */
    public static boolean dropAll(String... names) {
        List<Item> items = getAll(names);
        items.forEach(i -> Static.getClient().act("drop " + i));
        return !items.isEmpty();
    }

    private static Predicate<Item> named(String... names) {
        return i -> Arrays.asList(names).contains(i.getName());
    }
}
