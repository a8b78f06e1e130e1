package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds 2356. The static block still runs before any constructor, despite its position.
 */
class ItemIdListThree extends ArrayList<Integer> {
    private static int[] constants;

    ItemIdListThree() {
        this.add(constants[0]);
        "".length();
    }

    static {
        ItemIdListThree.initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 2356;
    }
}
