// Stand-in for the plugin framework: starts the plugin's tasks and runs them on each game tick until it stops.
package gg.normetro.client.plugins;

import java.time.Instant;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    private Instant started;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        started = Instant.now();
        for (Class<?> type : tasks()) {
            manager.add((Task) injector.getInstance(type));
        }
        manager.start();
        onStart();
    }

    @Override
    protected void shutDown() {
        if (manager.isRunning()) {
            forceStop();
        }
    }

    public void forceStop() {
        manager.stop();
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        manager.run();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }
}
