/*
 * Names each reward a trek can give, with its display text, the item ids that count as that
 * reward, and the option it is in the reward choice widget.
 */
package lorrira.tasks;

import java.util.List;

public enum RewardType {
    PURE_ESSENCE("Pure essence", new PureEssenceItemIds(), 1),
    BOW_STRINGS("Bow strings", new BowStringItemIds(), 2),
    SILVER_BARS("Silver bars", new SilverBarItemIds(), 3),
    WATERMELON_SEEDS("Watermelon seeds", new WatermelonSeedItemIds(), 4),
    RAW_LOBSTERS("Raw lobsters", new RawLobsterItemIds(), 5),
    COAL_AND_IRON_ORE("Coal and iron ore", new CoalAndIronOreItemIds(), 6),
    XP_TOME("XP tomes", new XpTomeItemIds(), 7);

    private final String displayName;
    private final List<Integer> itemIds;
    private final int childIndex;

    /**
     * The id lists come from the ItemIds objects; the tracker tests count only added items whose
     * ids are in the chosen reward's list, so 7782 counts for XP_TOME but not for PURE_ESSENCE.
     */
    RewardType(String displayName, List<Integer> itemIds, int childIndex) {
        this.displayName = displayName;
        this.itemIds = itemIds;
        this.childIndex = childIndex;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    /**
     * The option's child index in the reward choice widget (group 274, child 6).
     */
    public int getChildIndex() {
        return childIndex;
    }
}
