package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds the single item id 378, added again for each new instance.
 */
class RawLobsterItemIds extends ArrayList<Integer> {
    private static int[] constants;

    static {
        RawLobsterItemIds.initConstants();
    }

    RawLobsterItemIds() {
        this.add(constants[0]);
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 378;
    }
}
