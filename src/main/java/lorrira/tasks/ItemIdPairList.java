package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds 454 then 441, in that order, so index 0 is 454. The static block runs first.
 */
class ItemIdPairList extends ArrayList<Integer> {
    private static int[] constants;

    ItemIdPairList() {
        this.add(constants[0]);
        "".length();
        this.add(constants[1]);
        "".length();
    }

    static {
        ItemIdPairList.initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 454;
        constants[1] = 441;
    }
}
