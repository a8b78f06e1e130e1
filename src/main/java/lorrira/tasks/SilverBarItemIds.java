package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds 2356. The static block still runs before any constructor, despite its position.
 */
class SilverBarItemIds extends ArrayList<Integer> {
    private static int[] constants;

    SilverBarItemIds() {
        this.add(constants[0]);
    }

    static {
        SilverBarItemIds.initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 2356;
    }
}
