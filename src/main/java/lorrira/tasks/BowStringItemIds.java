package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds the single item id 1778, added again for each new instance.
 */
class BowStringItemIds extends ArrayList<Integer> {
    private static int[] constants;

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 1778;
    }

    BowStringItemIds() {
        this.add(constants[0]);
    }

    static {
        BowStringItemIds.initConstants();
    }
}
