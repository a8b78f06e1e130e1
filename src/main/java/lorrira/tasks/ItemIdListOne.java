package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds the single item id 7937, added again for each new instance.
 */
class ItemIdListOne extends ArrayList<Integer> {
    private static int[] constants;

    ItemIdListOne() {
        this.add(constants[0]);
        "".length();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 7937;
    }

    static {
        ItemIdListOne.initConstants();
    }
}
