/*
 * Gets the items whose ids are in RewardType.XP_TOME's list into the inventory and interacts with
 * them, while config.claimBankTomes() is on. Each run call takes one step: it opens the bank,
 * withdraws matching items, or interacts with a batch of matching inventory items. The interaction
 * action comes from the static stringConstants table. The static initializer must fill
 * intConstants first, because initStrings uses it to size and index that table.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Banking", priority = Integer.MAX_VALUE, blocking = true)
public class ClaimBankTomesTask extends Task {
    private final LorriRaConfig config;
    private Player player;
    private final LorriRaPlugin plugin;

    private final TrekkingRewardTracker rewardTracker;

    /**
     * Id filter shared by the inventory lookup, the bank check and the withdrawal in run.
     */
    private List<Integer> items = RewardType.XP_TOME.getItemIds();
    @Inject
    public ClaimBankTomesTask(LorriRaPlugin plugin, LorriRaConfig config, TrekkingRewardTracker rewardTracker) {
        this.config = config;
        this.rewardTracker = rewardTracker;
        this.plugin = plugin;
    }

    /**
     * Hashes the key's UTF-8 bytes to form a Blowfish key, Base64-decodes the input, decrypts it
     * and reads the result as UTF-8. Any exception prints a stack trace and returns null, so the
     * table slot it fills becomes null.
     */
    private static String decryptBlowfish(String encryptedText, String keys) {
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("").digest(keys.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initStrings() {
        // intConstants[1] is 1, so the table has a single slot, index intConstants[0] = 0, which
        // run reads.
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = decryptBlowfish("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 0x63 ^ 0x7f;
        intConstants[3] = 2;
    }

    @Override
    public boolean run() {
        if (config.claimBankTomes() == false) {
            return false;
        }
        // An empty result sends run down the banking path; a non-empty one skips the bank
        // entirely.
        List<Item> tomes = Inventory.getAll(i -> items.contains(i.getId()));
        if (tomes.isEmpty()) {
            if (!Bank.isOpen()) {
                // Returns true after only opening the bank, so a later call checks contents once
                // it is open.
                Bank.open();
                return true;
            }
            if (!Bank.contains(i -> items.contains(i.getId()))) {
                return false;
            }

            // Still returns true after withdrawing, so the next call finds the items in the
            // inventory and takes the interaction branch.
            Bank.withdraw(i -> items.contains(i.getId()), 28, Bank.WithdrawMode.ITEM);

        } else {
            // Caps the batch per call: perTick 3 with 5 matching items interacts with items 0 to 2
            // and leaves 2 for the next call; a perTick of 0 or less interacts with none.
            for (int i = 0; i < Math.min(config.perTick(), tomes.size()); i++) {
                Item item = tomes.get(i);
                item.interact(stringConstants[intConstants[0]]);
            }
        }

        return true;
    }

    static {
        initIntConstants();
        initStrings();
    }
}
