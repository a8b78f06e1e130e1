package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds the single item id 1778, added again for each new instance.
 */
class ItemIdListTwo extends ArrayList<Integer> {
    private static int[] constants;

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 1778;
    }

    ItemIdListTwo() {
        this.add(constants[0]);
        "".length();
    }

    static {
        ItemIdListTwo.initConstants();
    }
}
