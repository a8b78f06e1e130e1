// Stand-in for the game client: plays the client's part to start the plugin, run its tasks and draw its overlay.
package net.runelite.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import gg.normetro.lorriRa.LorriRaPlugin;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.events.InventoryChanged;

public class StandInClient {
    private static final int TOME = 7782;
    private static int tick;

    public static void main(String[] args) throws Exception {
        Client client = new Client();
        Player player = new Player(new WorldPoint(3480, 3238, 0));
        client.setLocalPlayer(player);
        client.setLevel(Skill.HITPOINTS, 70, 70);
        client.setRunEnergy(80);
        client.getInventory().add(new Item(946, "", "", null));
        client.getInventory().add(new Item(12625, "", "", null));
        client.getEquipment().add(new Item(1, "", "", null));
        client.getBank().add(new Item(TOME, "", "", null));

        PluginManager plugins = new PluginManager(client);
        ConfigManager config = plugins.getConfigManager();
        config.setConfiguration("lorrira", "claimBankTomes", true);
        config.setConfiguration("lorrira", "bankXPTomes", true);
        LorriRaPlugin plugin = plugins.load(LorriRaPlugin.class);

        System.out.println("-- claiming bank tomes");
        tick(plugins, client);
        client.setBankOpen(true);
        tick(plugins, client);
        client.getInventory().add(new Item(TOME, "", "", null));
        tick(plugins, client);
        client.getInventory().removeIf(i -> i.getId() == TOME);

        System.out.println("-- claim bank tomes off: into the trek, an evade event, back to bank");
        config.setConfiguration("lorrira", "claimBankTomes", false);
        player.setWorldLocation(new WorldPoint(3425, 3460, 0));
        tick(plugins, client);
        player.setWorldLocation(new WorldPoint(3436, 3480, 0));
        client.setVarbitValue(1957, 1);
        client.getTileObjects().add(new TileObject(1, "", new WorldPoint(3438, 3482, 0), "", null));
        tick(plugins, client);
        player.setWorldLocation(new WorldPoint(3480, 3238, 0));
        client.setVarbitValue(1957, 0);
        client.getTileObjects().clear();
        client.getInventory().removeIf(i -> i.getId() == 946);
        tick(plugins, client);
        client.setBankOpen(true);
        tick(plugins, client);
        client.getInventory().add(new Item(946, "", "", null));
        for (int i = 0; i < 5; i++) {
            tick(plugins, client);
        }

        plugins.getEventBus().post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, TOME, 1));
        // Renders each overlay once, onto an offscreen image, where the client renders overlays
        // every frame.
        Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
        for (OverlayPanel overlay : plugins.getOverlayManager().getOverlays()) {
            List<?> lines = overlay.getPanelComponent().getChildren();
            try {
                overlay.render(graphics);
                System.out.println("overlay drawn");
            } catch (RuntimeException e) {
                System.err.println("overlay " + overlay.getClass().getSimpleName() + " failed: " + e);
                System.out.println("overlay lines before it failed: " + lines);
            }
        }
        plugins.unload(plugin);
        System.out.println("unloaded; rounds: " + plugin.getRoundCount() + ", zoomed: " + plugin.isZoomed());
    }

    /**
     * Posts one GameTick each time it is called, where the real client posts one every game tick
     * of about 600 ms.
     */
    private static void tick(PluginManager plugins, Client client) {
        int done = client.getActions().size();
        plugins.getEventBus().post(new GameTick());
        tick++;
        System.out.println("tick " + tick + ": " + client.getActions().subList(done, client.getActions().size()));
    }
}
