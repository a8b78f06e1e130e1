package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Handling bridge")
public class HandlingBridgeTask extends LorriRaTask {
    private static String[] strings;
    private static int[] numbers;

    static {
        HandlingBridgeTask.initNumbers();
        HandlingBridgeTask.initStrings();
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public boolean execute() {
        Player player = Players.getLocal();
        this.getNearestEvadeObject();
        TileObject tileObject = TileObjects.getNearest(candidate -> {
            int n;
            if (candidate.hasAction(strings[numbers[21]]) && candidate.getName().equals(strings[numbers[22]])) {
                n = numbers[3];
                "".length();
                if ((0x92 ^ 0x97) == 0) return ((0x47 ^ 0x71) & ~(0x1c ^ 0x2a) & 1) != 0;
            } else {
                n = numbers[1];
            }
            return (n & 1) != 0;
        });
        if (HandlingBridgeTask.isNotNull(tileObject)) {
            if (HandlingBridgeTask.isAtLeast(player.getWorldX(), tileObject.getWorldX())) {
                TileObject actionObject = TileObjects.getNearest(candidate -> candidate.hasAction(strings[numbers[20]]));
                if (HandlingBridgeTask.isNotNull(actionObject)) {
                    actionObject.interact(strings[numbers[1]]);
                    return numbers[3] != 0;
                }
                return numbers[1] != 0;
            }
            tileObject.interact(strings[numbers[3]]);
            return numbers[3] != 0;
        }
        tileObject = TileObjects.getNearest(candidate -> candidate.getName().contains(strings[numbers[19]]));
        if (HandlingBridgeTask.isNotNull(tileObject)) {
            int n = numbers[5];
            if (tileObject.getName().contains(strings[numbers[0]])) {
                n = numbers[5];
            } else if (tileObject.getName().contains(strings[numbers[5]])) {
                n = numbers[0];
            } else if (tileObject.getName().contains(strings[numbers[6]])) {
                n = numbers[3];
            }
            if (HandlingBridgeTask.isEqual(plugin.getPoints(), numbers[2])) {
                if (HandlingBridgeTask.isAtLeast(Inventory.getCount(strings[numbers[7]]), n)) {
                    Item item = Inventory.getFirst(strings[numbers[8]]);
                    if (HandlingBridgeTask.isNotNull(item)) {
                        item.useOn(tileObject);
                    }
                    return numbers[3] != 0;
                }
                TileObject targetObject = TileObjects.getNearest(candidate -> {
                    int result;
                    if (candidate.getName().equals(strings[numbers[17]]) && candidate.hasAction(strings[numbers[18]])) {
                        result = numbers[3];
                    } else {
                        result = numbers[1];
                    }
                    return (result & 1) != 0;
                });
                if (HandlingBridgeTask.isNotNull(targetObject)) {
                    targetObject.interact(strings[numbers[9]]);
                    return numbers[3] != 0;
                }
            }
            if (HandlingBridgeTask.isEqual(plugin.getPoints(), numbers[4])) {
                if (HandlingBridgeTask.isAtLeast(Inventory.getCount(strings[numbers[2]]), n)) {
                    Item item = Inventory.getFirst(strings[numbers[10]]);
                    if (HandlingBridgeTask.isNotNull(item)) {
                        item.useOn(tileObject);
                    }
                    return numbers[3] != 0;
                }
                TileItem tileItem = TileItems.getNearest(strings[numbers[11]]);
                if (HandlingBridgeTask.isNotNull(tileItem)) {
                    tileItem.interact(strings[numbers[4]]);
                    return numbers[3] != 0;
                }
                NPC target;
                if (HandlingBridgeTask.isNull(player.getInteracting()) && HandlingBridgeTask.isNotNull(target = NPCs.getNearest(npc -> {
                    int result;
                    if (npc.getName().equals(strings[numbers[13]]) && HandlingBridgeTask.isNotEqual(npc.getAnimation(), numbers[14]) && (!HandlingBridgeTask.isNotEqual(npc.getId(), numbers[15]) || HandlingBridgeTask.isEqual(npc.getId(), numbers[16]))) {
                        result = numbers[3];
                    } else {
                        result = numbers[1];
                    }
                    return (result & 1) != 0;
                }))) {
                    target.interact(strings[numbers[12]]);
                    return numbers[3] != 0;
                }
            }
        }
        return numbers[1] != 0;
    }

    @Inject
    protected HandlingBridgeTask(LorriRaPlugin lorriRaPlugin) {
        super(lorriRaPlugin, HandlingBridgeTask.createIds());
    }

    // Values handed to the base task; they match the ones checked in execute()
    private static int[] createIds() {
        int[] ids = new int[numbers[0]];
        ids[numbers[1]] = numbers[2];
        ids[numbers[3]] = numbers[4];
        return ids;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    // Fills the table of numbers used as indices and values throughout the class
    private static void initNumbers() {
        numbers = new int[24];
        HandlingBridgeTask.numbers[0] = (2 << 1 ^ 3) & (5 << 4 ^ 0x29 ^ 2 * 98 ^ -1);
        HandlingBridgeTask.numbers[1] = 3 ^ 4 ^ 7;
        HandlingBridgeTask.numbers[2] = 21 + 109 - -29 + 10 ^ 115 + 82 - 74 + 38;
        HandlingBridgeTask.numbers[3] = " ".length();
        HandlingBridgeTask.numbers[4] = 0xc1 ^ 0xb4 ^ (0xf0 ^ 0x8e);
        HandlingBridgeTask.numbers[5] = 0xC ^ 0xF;
        HandlingBridgeTask.numbers[6] = 0x6d ^ 0x38 ^ (0x59 ^ 8);
        HandlingBridgeTask.numbers[7] = 0xdd ^ 0x97 ^ (0xef ^ 0xa0);
        HandlingBridgeTask.numbers[8] = 91 + 7 - -39 + 38 ^ 28 + 144 - 87 + 84;
        HandlingBridgeTask.numbers[9] = 0x5f ^ 0x58;
        HandlingBridgeTask.numbers[10] = 118 + 159 - 198 + 87 ^ 116 + 38 - 76 + 97;
        HandlingBridgeTask.numbers[11] = 0x5d ^ 0x57;
        HandlingBridgeTask.numbers[12] = 0x19 ^ 0x15;
        HandlingBridgeTask.numbers[13] = 182 + 116 - 285 + 171 ^ 116 + 64 - 91 + 92;
        HandlingBridgeTask.numbers[14] = -(0xaa ^ 0x8b) & (~0x89 & 0x17fd);
        HandlingBridgeTask.numbers[15] = -(~0x3d00 & 0x7de1) & (~0x2800 & 0x7ef7);
        HandlingBridgeTask.numbers[16] = -(~0x6816 & 0x69ff) & (~0x6804 & 0x7fff);
        HandlingBridgeTask.numbers[17] = (0x58 ^ 0x4d) & ~(0x17 ^ 2) ^ (0xbd ^ 0xb3);
        HandlingBridgeTask.numbers[18] = 0x47 ^ 0x48;
        HandlingBridgeTask.numbers[19] = 0x8a ^ 0xc1 ^ (0x22 ^ 0x79);
        HandlingBridgeTask.numbers[20] = 0x29 ^ 0x38;
        HandlingBridgeTask.numbers[21] = 0x55 ^ 0xe ^ (0x71 ^ 0x38);
        HandlingBridgeTask.numbers[22] = 0xd6 ^ 0xc5;
        HandlingBridgeTask.numbers[23] = 0x7c ^ 0x68;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    // Decrypts a Base64 string with a key made from the digest of the given password
    private static String decrypt(String encoded, String password) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(HandlingBridgeTask.numbers[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decodes all strings used by the task
    private static void initStrings() {
        strings = new String[HandlingBridgeTask.numbers[23]];
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[1]] = HandlingBridgeTask.xorDecode("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[3]] = HandlingBridgeTask.decrypt("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[0]] = HandlingBridgeTask.xorDecode("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[5]] = HandlingBridgeTask.xorDecode("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[6]] = HandlingBridgeTask.decrypt("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[7]] = HandlingBridgeTask.xorDecode("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[8]] = HandlingBridgeTask.xorDecode("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[9]] = HandlingBridgeTask.decrypt("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[2]] = HandlingBridgeTask.decryptDes("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[10]] = HandlingBridgeTask.decryptDes("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[11]] = HandlingBridgeTask.decryptDes("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[4]] = HandlingBridgeTask.decrypt("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[12]] = HandlingBridgeTask.xorDecode("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[13]] = HandlingBridgeTask.decryptDes("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[17]] = HandlingBridgeTask.xorDecode("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[18]] = HandlingBridgeTask.decrypt("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[19]] = HandlingBridgeTask.decryptDes("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[20]] = HandlingBridgeTask.xorDecode("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[21]] = HandlingBridgeTask.decrypt("", "");
        HandlingBridgeTask.strings[HandlingBridgeTask.numbers[22]] = HandlingBridgeTask.decrypt("", "");
    }

    // Decodes a Base64 string whose characters were XOR-ed with the key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = HandlingBridgeTask.numbers[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = HandlingBridgeTask.numbers[1];
        while (HandlingBridgeTask.isLessThan(i, length)) {
            char c = chars[i];
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            i++;
        }
        return String.valueOf(decoded);
    }

    // Decrypts a Base64 string with DES, keyed by the first bytes of the password's digest
    private static String decryptDes(String encoded, String password) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), HandlingBridgeTask.numbers[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(HandlingBridgeTask.numbers[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
