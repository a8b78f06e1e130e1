/*
 * Decides each call whether and how to begin a trek, taking at most one action per call and
 * returning true only when it acted. It first answers an open amount prompt, then stops when the
 * plugin's zoomed flag is set, the player is missing, busy or in a dialog, or the plugin is at
 * stage 2. Inside the plugin's safe-area zone it checks hitpoints, supplies and free slots, then
 * interacts with a nearby matching NPC or walks. Failing those checks sets the zoomed flag. Inside
 * startArea it drops items, walks into the trek area, or interacts with a start NPC. All names and
 * actions come from a static string table that is filled at class load, before any instance
 * exists.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Start trek task")
public class StartTrekTask extends Task {
    private final LorriRaConfig config;

    private final LorriRaPlugin plugin;

    /**
     * Covers x 3420 to 3443 and y 3456 to 3491 on plane 0, the same coordinates held in
     * intConstants[1] to [4].
     */
    WorldArea startArea = new WorldArea(new WorldPoint(3420, 3456, 0), new WorldPoint(3443, 3491, 0));
    /**
     * Reads the static table during instance construction, which works because the static
     * initializer has already run at class load.
     */
    Pattern pattern = Pattern.compile(stringConstants[0]);

    @Override
    public boolean run() {
        // Answers any open amount prompt with 0 before any other check, so the prompt never blocks
        // the steps below.
        if (Dialog.isEnterInputOpen()) {
            Dialog.enterAmount(0);
            return true;
        }

        // The flag this task sets below, when it needs healing or supplies, also makes later calls
        // return false here.
        if (plugin.isZoomed()) {
            return false;
        }

        Player player = Players.getLocal();
        if (player == null) {
            return false;
        }

        if (player.isMoving() || player.isAnimating()) {
            return false;
        }

        if (plugin.getStage() == 2) {
            return false;
        }

        if (Dialog.isOpen()) {
            return false;
        }

        if (plugin.getSafeArea().contains(player)) {
            // The comparison is inclusive: with hpToBank 20 and boosted hitpoints 20 it sets the
            // flag and stops.
            if (config.healInBank() && config.hpToBank() >= Skills.getBoostedLevel(Skill.HITPOINTS)) {
                plugin.setZoomed(true);
                return false;
            }
            if (Inventory.contains(stringConstants[1])) {
                int freeSlots = Inventory.getFreeSlots();
                // Counts at most 3 of these items against free slots: with 8 free slots and 5 such
                // items, 8 - 3 = 5 fails the 6-slot test, while 9 free slots gives 6 and passes.
                int reservedSlots = Math.min(3, Inventory.getAll(stringConstants[2], stringConstants[3]).size());
                // With config.stamina() off the supply test passes; with it on, an inventory item
                // must match stringConstants[15] and have action stringConstants[16].
                if ((freeSlots - reservedSlots) >= 6
                        && (!config.stamina() || Inventory.contains(i -> i.getName().contains(stringConstants[15]) && i.hasAction(stringConstants[16])))) {
                    NPC trek = NPCs.getNearest(npc -> npc.getName().contains(stringConstants[11]) && npc.hasAction(stringConstants[12]) && (npc.getName().contains(stringConstants[13]) || npc.getName().contains(stringConstants[14])));
                    // When no matching NPC exists or it is 10 or more tiles away, the task walks
                    // back toward the plugin's area instead.
                    if (trek != null && player.distanceTo(trek) < 10) {
                        trek.interact(stringConstants[4]);
                        sleep(5);
                    } else {
                        Movement.walkTo(plugin.getSafeArea());
                    }
                    return true;
                }
            }
            // Reached when the stringConstants[1] item is absent or the slot or stamina test
            // fails.
            plugin.setZoomed(true);
            return false; // make sure we have supplies
        }

        if (startArea.contains(player)) {
            // When dropAll reports true the call ends here, so dropping finishes before any
            // trek-area step.
            if (Inventory.dropAll(stringConstants[5])) {
                return true;
            }
            // If the player is in the trek area but no start NPC matches, control falls through to
            // return false.
            if (plugin.getTrekArea().contains(player)) {
                var start = NPCs.getNearest(npc -> npc.getName().contains(stringConstants[7]) && npc.hasAction(stringConstants[8]) && (npc.getName().contains(stringConstants[9]) || npc.getName().contains(stringConstants[10])));
                if (start != null) {
                    start.interact(stringConstants[6]);
                    sleep(5);
                    return true;
                }
            } else {
                Movement.walkTo(plugin.getTrekArea());
                return true;
            }
        }
        return false;
    }

    @Inject
    public StartTrekTask(LorriRaPlugin plugin, LorriRaConfig config) {
        this.config = config;
        this.plugin = plugin;
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each char with the key's chars in a
     * cycle; with a 3-char key, char index 4 uses key char 4 % 3 = 1.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    /**
     * Truncates the digest to its first 8 bytes via Arrays.copyOf, because a DES key spec takes 8
     * bytes. On any exception it prints the stack trace and returns null.
     */
    private static String decryptDes(String encryptedText, String keys) {
        try {
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keys.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as decryptDes but uses the full digest as the key, with the algorithm names as
     * given; it also returns null on any exception.
     */
    private static String decryptDesAlt(String encryptedText, String keys) {
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("").digest(keys.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holds the string table's length (index 21, value 17) and the slot index each decoder writes
     * to.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initStrings() {
        // Allocates 17 slots; the assignments below fill each index 0 to 16 exactly once, though
        // not in index order.
        stringConstants = new String[intConstants[21]];
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decryptDesAlt("", "");
        stringConstants[intConstants[7]] = xorDecode("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
        stringConstants[intConstants[11]] = decryptDes("", "");
        stringConstants[intConstants[8]] = decryptDes("", "");
        stringConstants[intConstants[12]] = decryptDes("", "");
        stringConstants[intConstants[13]] = decryptDes("", "");
        stringConstants[intConstants[14]] = decryptDesAlt("", "");
        stringConstants[intConstants[9]] = decryptDesAlt("", "");
        stringConstants[intConstants[15]] = xorDecode("", "");
        stringConstants[intConstants[16]] = xorDecode("", "");
        stringConstants[intConstants[17]] = decryptDes("", "");
        stringConstants[intConstants[18]] = decryptDes("", "");
        stringConstants[intConstants[19]] = xorDecode("", "");
        stringConstants[intConstants[20]] = decryptDesAlt("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[22];
        intConstants[0] = 0;
        intConstants[1] = 3420;
        intConstants[2] = 3456;
        intConstants[3] = 3443;
        intConstants[4] = 3491;
        intConstants[5] = 1;
        intConstants[6] = 2;
        intConstants[7] = 3;
        intConstants[8] = 6;
        intConstants[9] = 10;
        intConstants[10] = 4;
        intConstants[11] = 5;
        intConstants[12] = 7;
        intConstants[13] = 8;
        intConstants[14] = 9;
        intConstants[15] = 11;
        intConstants[16] = 12;
        intConstants[17] = 13;
        intConstants[18] = 14;
        intConstants[19] = 15;
        intConstants[20] = 16;
        intConstants[21] = 17;
    }

    static {
        // The order matters: initStrings indexes intConstants, so swapping these calls would fail
        // on a null array.
        initIntConstants();
        initStrings();
    }
}
