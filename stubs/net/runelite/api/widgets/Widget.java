// Stand-in for the game client: an interface component, found by group, child and index (-1 for the child itself).
package net.runelite.api.widgets;

import net.runelite.api.Interactable;
import net.unethicalite.client.Static;

public class Widget {
    private final int group;
    private final int child;
    private final int index;
    /**
     * Fixed when the widget is built, where a real widget's visibility follows the game's
     * interface.
     */
    private final boolean visible;

    public Widget(int group, int child, int index, boolean visible) {
        this.group = group;
        this.child = child;
        this.index = index;
        this.visible = visible;
    }

    /** The packed id, group << 16 | child. */
    public int getId() {
        return group << 16 | child;
    }

    public int getIndex() {
        return index;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Only appends a line to the client's action log, so the widget and the client state stay as
     * they were.
     */
    public void interact(String action) {
        Static.getClient().act("interact " + this + " " + Interactable.quote(action));
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().act("interact " + this + " menu(" + identifier + ", " + opcode + ", " + param0 + ", " + param1 + ")");
    }

    @Override
    public String toString() {
        return "widget " + group + "." + child + (index < 0 ? "" : "[" + index + "]");
    }
}
