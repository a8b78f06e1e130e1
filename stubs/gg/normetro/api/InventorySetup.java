// Stand-in for the plugin framework: the items that the inventory should hold, and their amounts.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class InventorySetup {
    private final Map<Integer, Integer> amounts = new LinkedHashMap<>();

    public void add(int id, int amount) {
        amounts.put(id, amount);
    }

    /** Adds one of the item when it is wanted. */
    public void add(int id, boolean wanted) {
        if (wanted) {
            add(id, 1);
        }
    }

    public boolean matchesInventory() {
        return amounts.entrySet().stream().allMatch(e -> count(e.getKey()) >= e.getValue());
    }

    /** Withdraws from the bank what the inventory is missing. */
    public void withdraw() {
        amounts.forEach((id, amount) -> {
            int missing = amount - count(id);
            if (missing > 0) {
                Bank.withdraw(id, missing, Bank.WithdrawMode.ITEM);
            }
        });
    }

    private static int count(int id) {
        return Inventory.getAll(i -> i.getId() == id).size();
    }
}
