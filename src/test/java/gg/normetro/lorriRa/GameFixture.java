package gg.normetro.lorriRa;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.PluginManager;

/**
 * Plays the client's part for a test: a game state on the stand-in client, the plugin loaded as the
 * client loads it, and game ticks. The player starts on the trek, outside the safe and start areas.
 */
public class GameFixture {
    public static final WorldPoint SAFE = new WorldPoint(3480, 3238, 0);
    public static final WorldPoint TREK = new WorldPoint(3400, 3300, 0);

    public final Client client = new Client();
    public final PluginManager plugins = new PluginManager(client);
    public final Player player = new Player(TREK);
    public LorriRaPlugin plugin;

    public GameFixture() {
        client.setLocalPlayer(player);
        client.setLevel(Skill.HITPOINTS, 70, 70);
    }

    public GameFixture set(String key, Object value) {
        plugins.getConfigManager().setConfiguration("lorrira", key, value);
        return this;
    }

    public LorriRaPlugin load() throws Exception {
        plugin = plugins.load(LorriRaPlugin.class);
        return plugin;
    }

    /** Started with claim bank tomes on, the only start that passes its checks, then turned off. */
    public LorriRaPlugin loadRunning() throws Exception {
        set("claimBankTomes", true).load();
        set("claimBankTomes", false);
        return plugin;
    }

    /** Posts game ticks; answers what the plugin did in them. */
    public List<String> tick(int ticks) {
        int done = client.getActions().size();
        for (int i = 0; i < ticks; i++) {
            plugins.getEventBus().post(new GameTick());
        }
        return new ArrayList<>(client.getActions().subList(done, client.getActions().size()));
    }

    public List<String> tick() {
        return tick(1);
    }

    /** An item as the hidden strings see it: named "", with one unused action slot. */
    public static Item item(int id) {
        return new Item(id, "", "", null);
    }
}
