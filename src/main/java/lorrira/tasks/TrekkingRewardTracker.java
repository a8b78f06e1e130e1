package lorrira.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.events.InventoryChanged;

/**
 * One shared instance, so the count persists across callers until resetItemCount is called.
 */
@Singleton
public class TrekkingRewardTracker {
    private final LorriRaPlugin plugin;
    private final LorriRaConfig config;
    private int itemCount;
    private int keys;
    private int fragments;
    private int coins;
    private int chests;
    private int tokens;
    private int relics;
    private int scrolls;
    private static int[] constants;

    @Inject
    TrekkingRewardTracker(LorriRaConfig config, LorriRaPlugin plugin) {
        this.plugin = plugin;
        this.config = config;
    }

    @Subscribe
    public void onInventoryChanged(InventoryChanged event) {
        // Counts only additions whose item id is in the configured reward's id list, adding the
        // full amount. Removals never lower the count. Enum constants compare correctly by
        // identity.
        if (isSameObject(event.getChangeType(), InventoryChanged.ChangeType.ITEM_ADDED) && this.config.reward().getItemIds().contains(event.getItemId())) {
            this.itemCount += event.getAmount();
        }
    }

    public int getCoins() {
        return this.coins;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public int getKeys() {
        return this.keys;
    }

    /**
     * Sets the running count back to 0.
     */
    public void resetItemCount() {
        this.itemCount = constants[0];
    }

    public int getTokens() {
        return this.tokens;
    }

    public int getFragments() {
        return this.fragments;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }

    public int getScrolls() {
        return this.scrolls;
    }

    private static boolean isSameObject(Object o, Object o2) {
        return o == o2;
    }

    public int getChests() {
        return this.chests;
    }

    public int getRelics() {
        return this.relics;
    }

    static {
        TrekkingRewardTracker.initConstants();
    }
}
