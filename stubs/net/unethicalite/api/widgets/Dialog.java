// Stand-in for the client's API: the chat dialog and its amount prompt.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().isDialogOpen();
    }

    public static String getText() {
        return Static.getClient().getDialogText();
    }

    public static boolean isEnterInputOpen() {
        return Static.getClient().isEnterInputOpen();
    }

    public static void enterAmount(int amount) {
        Static.getClient().act("enterAmount " + amount);
    }
}
