// Stand-in for the client's API: the bank. Acting only appends to the action log; the state is set by the caller.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank {
    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return Static.getClient().isBankOpen();
    }

    public static boolean contains(Predicate<Item> predicate) {
        return Static.getClient().getBank().stream().anyMatch(predicate);
    }

    public static void open() {
        Static.getClient().act("bank open");
    }

    public static void close() {
        Static.getClient().act("bank close");
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        Static.getClient().act("bank withdraw " + id + " x" + amount + " " + mode);
    }

    /** Withdraws the first bank item that matches. */
    public static void withdraw(Predicate<Item> predicate, int amount, WithdrawMode mode) {
        Static.getClient().getBank().stream().filter(predicate).findFirst()
                .ifPresent(i -> withdraw(i.getId(), amount, mode));
    }
}
