package lorrira.tasks;

import java.util.ArrayList;

/**
 * Holds 454 then 441, in that order, so index 0 is 454. The static block runs first.
 */
class CoalAndIronOreItemIds extends ArrayList<Integer> {
    private static int[] constants;

    CoalAndIronOreItemIds() {
        this.add(constants[0]);
        this.add(constants[1]);
    }

    static {
        CoalAndIronOreItemIds.initConstants();
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 454;
        constants[1] = 441;
    }
}
