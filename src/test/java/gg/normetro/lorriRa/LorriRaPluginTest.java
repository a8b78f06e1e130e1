/*
 * Tests the plugin as the client would run it: GameFixture sets options, loads the plugin, posts
 * events and game ticks, and the tests check the overlay, the reward tracker, the inventory setup
 * and the actions that the client logs. Most tests start through loadRunning, because only a start
 * with claim bank tomes on gets past the start checks.
 */
package gg.normetro.lorriRa;

import static gg.normetro.lorriRa.GameFixture.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;

import gg.normetro.lorriRa.overlay.LorriRaInfoBox;
import lorrira.tasks.TrekkingRewardTracker;
import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.unethicalite.api.events.InventoryChanged;
import org.junit.jupiter.api.Test;

class LorriRaPluginTest {
    private final GameFixture game = new GameFixture();

    /**
     * Gets the tracker from the plugin's injector, so it sees the same instance that the plugin
     * registered for inventory events.
     */
    private int rewardsCounted() {
        return game.plugin.getInjector().getInstance(TrekkingRewardTracker.class).getItemCount();
    }

    private void inventoryChanged(InventoryChanged.ChangeType type, int itemId, int amount) {
        game.plugins.getEventBus().post(new InventoryChanged(type, itemId, amount));
    }

    @Test
    void startBuildsSuppliesAddsOverlayAndRegistersTracker() throws Exception {
        // Claim bank tomes is set before load, since the start checks run while the plugin loads.
        LorriRaPlugin plugin = game.set("claimBankTomes", true).load();

        assertTrue(game.plugins.getOverlayManager().getOverlays().get(0) instanceof LorriRaInfoBox);
        assertEquals(0, plugin.getRoundCount());
        assertFalse(plugin.isZoomed());
        assertTrue(plugin.isStarted());
        // With stamina on, the supplies need both 946 and 12625, so 946 alone does not match.
        game.client.getInventory().add(item(946));
        assertFalse(plugin.getInventorySetup().matchesInventory());
        game.client.getInventory().add(item(12625));
        assertTrue(plugin.getInventorySetup().matchesInventory());
        // 7782 is counted because the default reward is XP_TOME.
        inventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 7782, 1);
        assertEquals(1, rewardsCounted());
        // Claim bank tomes is still on, so the first tick opens the bank.
        assertEquals(List.of("bank open"), game.tick());
    }

    @Test
    void startWithoutClaimingTomesStopsWhenEquipmentOrTomeCheckFails() throws Exception {
        // An open amount prompt would be answered with "enterAmount 0" by a running plugin, so the
        // empty action list shows that no task runs after a failed start.
        game.client.setEnterInputOpen(true);
        game.load();
        assertTrue(game.plugins.getOverlayManager().getOverlays().isEmpty());
        assertEquals(List.of(), game.tick());

        // Something equipped passes the equipment check; the tome check then fails.
        game.client.getEquipment().add(item(1));
        game.load();
        assertTrue(game.plugins.getOverlayManager().getOverlays().isEmpty());
        assertEquals(List.of(), game.tick());
    }

    @Test
    void stopRemovesOverlayUnregistersTrackerAndRunsNoTask() throws Exception {
        LorriRaPlugin plugin = game.loadRunning();
        plugin.forceStop();

        assertTrue(game.plugins.getOverlayManager().getOverlays().isEmpty());
        inventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 7782, 1);
        assertEquals(0, rewardsCounted());
        // As in the failed start test, the open prompt shows whether any task still runs after
        // forceStop.
        game.client.setEnterInputOpen(true);
        assertEquals(List.of(), game.tick());
    }

    @Test
    void settingsChangeRebuildsSuppliesFromSettings() throws Exception {
        LorriRaPlugin plugin = game.loadRunning();
        game.client.getInventory().add(item(946));
        assertFalse(plugin.getInventorySetup().matchesInventory());

        // The setup is rebuilt as soon as the setting changes, with no tick needed, and with
        // stamina off 946 alone is enough.
        game.set("stamina", false);
        assertTrue(plugin.getInventorySetup().matchesInventory());
    }

    @Test
    void chatMessageOfAnotherTypeIsIgnored() throws Exception {
        LorriRaPlugin plugin = game.loadRunning();
        // Only some chat types are handled, so a public chat message leaves the claimed flag, the
        // running state and the round count as they were.
        game.plugins.getEventBus().post(new ChatMessage(ChatMessageType.PUBLICCHAT, "any"));

        assertFalse(plugin.isClaimed());
        assertTrue(plugin.isStarted());
        assertEquals(0, plugin.getRoundCount());
    }

    @Test
    void overlayDrawsTitleTimeAndRoundsBeforeTheHiddenRewardFormat() throws Exception {
        game.loadRunning();
        LorriRaInfoBox infoBox = (LorriRaInfoBox) game.plugins.getOverlayManager().getOverlays().get(0);

        // The reward line's format string is hidden (null), so the frame stops at String.format.
        assertThrows(NullPointerException.class,
                () -> infoBox.render(new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB).createGraphics()));
        // The panel keeps the lines added before the exception: the title, the elapsed time, still
        // 0:00:00, and the rounds line; the reward line is never added.
        List<String> lines = infoBox.getPanelComponent().getChildren().stream().map(Object::toString).collect(Collectors.toList());
        assertEquals(List.of("title: ", "null: 0:00:00", ": "), lines);
    }

    @Test
    void hourlyRateScalesGainsToAnHour() throws Exception {
        game.loadRunning();
        LorriRaInfoBox infoBox = (LorriRaInfoBox) game.plugins.getOverlayManager().getOverlays().get(0);
        // The sleep makes the elapsed time at least 50 ms, so the bounds below never divide by
        // zero.
        Thread.sleep(50);

        long before = Duration.between(game.plugin.getStarted(), Instant.now()).toMillis();
        long rate = infoBox.hourlyRate(10);
        long after = Duration.between(game.plugin.getStarted(), Instant.now()).toMillis();
        // The rate is computed between the two time readings, so it must lie between the hourly
        // rates at those two elapsed times, for example 10 gains in 50 ms give 10 * 3,600,000 / 50
        // = 720,000; the -1 allows for integer rounding.
        assertTrue(rate <= 10 * 3_600_000L / before && rate >= 10 * 3_600_000L / after - 1, "rate " + rate);
        assertEquals(0, infoBox.hourlyRate(0));
    }

    @Test
    void rewardCountingCountsAddedItemsOfTheChosenReward() throws Exception {
        game.loadRunning();
        // The tracker adds the change's amount, so one event of three items counts 3.
        inventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 7797, 3);
        assertEquals(3, rewardsCounted());
    }

    @Test
    void rewardCountingIgnoresRemovalsAndOtherRewardsItems() throws Exception {
        // The enum setting is given by its constant name as a string.
        game.set("reward", "PURE_ESSENCE").loadRunning();
        // A removal is ignored even for the chosen reward's item, and 7782 is not a pure essence
        // id, so neither event counts.
        inventoryChanged(InventoryChanged.ChangeType.ITEM_REMOVED, 7937, 5);
        inventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 7782, 5);
        assertEquals(0, rewardsCounted());
        inventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 7937, 2);
        assertEquals(2, rewardsCounted());
    }
}
