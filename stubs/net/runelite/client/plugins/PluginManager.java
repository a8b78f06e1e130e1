// Stand-in for the client's plugin loading: one injector with the client's bindings and the plugin as a module.
package net.runelite.client.plugins;

import com.google.inject.Guice;

import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginManager {
    private final Client client;
    private final EventBus eventBus = new EventBus();
    private final ConfigManager configManager = new ConfigManager(eventBus);
    private final OverlayManager overlayManager = new OverlayManager();

    public PluginManager(Client client) {
        this.client = client;
        Static.setClient(client);
    }

    /** As the client loads a plugin: members injected, started, then registered on the event bus. */
    public <T extends Plugin> T load(Class<T> type) throws Exception {
        T plugin = type.getDeclaredConstructor().newInstance();
        // Builds a new top-level injector for each plugin, holding only these bindings and the
        // plugin's module, where RuneLite makes a child of the client's injector.
        Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
        eventBus.register(plugin);
        return plugin;
    }

    public void unload(Plugin plugin) throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public OverlayManager getOverlayManager() {
        return overlayManager;
    }
}
