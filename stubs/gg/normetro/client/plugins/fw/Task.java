// Stand-in for the plugin framework: one task, run by its manager on each game tick; true means it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    public abstract boolean run();

    /** Makes the manager skip the next ticks. */
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
