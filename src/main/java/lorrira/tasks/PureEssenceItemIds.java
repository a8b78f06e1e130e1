package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds the single item id 7937, added again for each new instance.
 */
class PureEssenceItemIds extends ArrayList<Integer> {
    private static int[] constants;

    PureEssenceItemIds() {
        this.add(constants[0]);
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 7937;
    }

    static {
        PureEssenceItemIds.initConstants();
    }
}
