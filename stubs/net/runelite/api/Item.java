// Stand-in for the game client: an item in the inventory, the equipment or the bank.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item extends Interactable {
    public Item(int id, String name, String... actions) {
        super(id, name, null, actions);
    }

    public void useOn(TileObject target) {
        Static.getClient().act("useOn " + this + " -> " + target);
    }

    public void useOn(Item target) {
        Static.getClient().act("useOn " + this + " -> " + target);
    }
}
