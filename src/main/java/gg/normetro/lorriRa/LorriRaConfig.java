/*
 * Declares the plugin's settings under the group "lorrira", each with a default: the trek reward
 * to pick, the food, whether to heal at the bank and the hitpoints level for banking, stamina use,
 * and how XP tomes are claimed from the bank, kept or used. The tests change these by keyName
 * through the config manager, so renaming a key breaks them.
 */
package gg.normetro.lorriRa;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import lorrira.tasks.RewardType;

@ConfigGroup("lorrira")
public interface LorriRaConfig extends Config {
    @ConfigItem(keyName = "reward", name = "Reward", description = "The reward to pick after each trek", position = 0)
    default RewardType reward() {
        return RewardType.XP_TOME;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "The food to eat and to withdraw", position = 1)
    default Food food() {
        return Food.SHARK;
    }

    @ConfigItem(keyName = "healInBank", name = "Heal in bank", description = "Heal up with food at the bank", position = 2)
    default boolean healInBank() {
        return true;
    }

    @ConfigItem(keyName = "hpToBank", name = "HP to bank", description = "Go banking at or below this hitpoints level", position = 3)
    default int hpToBank() {
        return 20;
    }

    @ConfigItem(keyName = "stamina", name = "Stamina potions", description = "Take a stamina potion on each trek", position = 4)
    default boolean stamina() {
        return true;
    }

    /**
     * The test fixture loads the plugin with this on, the only start that passes its start checks,
     * and then turns it off.
     */
    @ConfigItem(keyName = "claimBankTomes", name = "Claim bank tomes", description = "Take the XP tomes out of the bank and use them", position = 5)
    default boolean claimBankTomes() {
        return false;
    }

    /**
     * With this on, the rewards test sees no tome used in the tick after it is set.
     */
    @ConfigItem(keyName = "bankXPTomes", name = "Bank XP tomes", description = "Keep the XP tomes instead of using them", position = 6)
    default boolean bankXPTomes() {
        return false;
    }

    /**
     * The claim-bank-tomes test sets this to 2 and sees two tomes used in one tick, with the coins
     * in the inventory skipped.
     */
    @ConfigItem(keyName = "perTick", name = "Tomes per tick", description = "How many XP tomes to use each tick", position = 7)
    default int perTick() {
        return 1;
    }
}
