package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds the single item id 5321, added again for each new instance.
 */
class WatermelonSeedItemIds extends ArrayList<Integer> {
    private static int[] constants;

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 5321;
    }

    WatermelonSeedItemIds() {
        this.add(constants[0]);
    }

    static {
        WatermelonSeedItemIds.initConstants();
    }
}
