// Stand-in for the plugin framework: runs the tasks on each tick, highest priority first; a blocking task that acts ends the tick.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gg.normetro.client.util.Log;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private boolean running;
    private int ticksToSkip;

    /** Equal priorities keep the order in which they were added. */
    public void add(Task task) {
        task.manager = this;
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task t) -> descriptor(t).priority()).reversed());
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    void sleep(int ticks) {
        ticksToSkip = Math.max(ticksToSkip, ticks);
    }

    /** One game tick. A task that throws is reported and the next one runs. */
    public void run() {
        if (ticksToSkip > 0) {
            ticksToSkip--;
            return;
        }
        for (Task task : tasks) {
            if (!running) {
                return;
            }
            try {
                if (task.run() && descriptor(task).blocking()) {
                    return;
                }
            } catch (RuntimeException e) {
                Log.error(descriptor(task).name() + ": " + e);
            }
        }
    }

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
