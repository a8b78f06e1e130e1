package lorrira.tasks;

import java.util.ArrayList;

/**
 * Insertion order is 7782, 7791, 7785, 7794, 7779, 7788, 7797. Sorted, the ids run from 7779 to
 * 7797 in steps of 3, so the index order is not numeric order.
 */
class XpTomeItemIds extends ArrayList<Integer> {
    private static int[] constants;

    static {
        XpTomeItemIds.initConstants();
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 7782;
        constants[1] = 7791;
        constants[2] = 7785;
        constants[3] = 7794;
        constants[4] = 7779;
        constants[5] = 7788;
        constants[6] = 7797;
    }

    XpTomeItemIds() {
        this.add(constants[0]);
        this.add(constants[1]);
        this.add(constants[2]);
        this.add(constants[3]);
        this.add(constants[4]);
        this.add(constants[5]);
        this.add(constants[6]);
    }
}
