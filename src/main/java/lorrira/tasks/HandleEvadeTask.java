/*
 * Finds the nearest tile object offering one action and interacts with it using a second action.
 * Both action names are decoded once in the static block. The constructor passes values from the
 * ints table as allowed ids, so the base run method only calls execute when the plugin's points
 * value matches one of them.
 */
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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(name = "Handling evade")
public class HandleEvadeTask extends LorriRaTask {
    /**
     * Action names read by execute; filled by the static initializer before any instance exists.
     */
    private static String[] strings;
    private static int[] ints;

    static {
        // The ints table must be filled before strings, because both decoders and the array slot
        // indexes read it.
        ints = new int[11];
        ints[0] = 0xdc ^ 0xab ^ 79 + 55 - 47 + 40;
        ints[1] = (0x1c ^ 7 ^ (0x8e ^ 0x92)) & (177 + 158 - 179 + 38 ^ 13 + 88 - 22 + 118 ^ -" ".length());
        ints[2] = " ".length();
        ints[3] = "  ".length();
        ints[4] = "   ".length();
        ints[5] = 0x7d ^ 0x79;
        ints[6] = 0xb1 ^ 0x81 ^ (0xf1 ^ 0xc4);
        ints[7] = 0xc6 ^ 0xc0;
        ints[8] = 0x7a ^ 0x70;
        ints[9] = 0x65 ^ 0x76 ^ (0x62 ^ 0x76);
        ints[10] = 37 + 29 - -19 + 50 ^ 111 + 27 - 42 + 43;
        strings = new String[ints[3]];
        strings[ints[1]] = xorDecode("", "");
        strings[ints[2]] = decryptDes("", "");
    }

    /**
     * Creates a new task to handle evade
     */
    @Inject
    protected HandleEvadeTask(LorriRaPlugin plugin) {
        // Passes ints[2] through ints[8] plus ints[10] as the allowed ids; ints[9] is left out.
        super(plugin, ints[2], ints[3], ints[4], ints[5],
                ints[6], ints[7], ints[8], ints[10]);
    }

    @Override
    public boolean execute() {
        // Filters on the action held in slot ints[2] but interacts through slot ints[1], so the
        // matched action and the clicked action can differ.
        final TileObject nearest = TileObjects.getNearest(o -> o.hasAction(strings[ints[2]]));
        if (isNull(nearest))
            return ints[1] != 0;

        nearest.interact(strings[ints[1]]);
        return ints[2] != 0;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    /**
     * Builds a DES key from the first ints[0] bytes of a digest of secret. Any exception prints
     * its trace and returns null instead of throwing.
     */
    private static String decryptDes(String strToDecrypt, String secret) {
        try
        {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), ints[0]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], key);
            // The input is Base64 text, decoded to bytes before doFinal; the plaintext is read as
            // UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    private static boolean isLessThan(int left, int right) {
        return left < right;
    }
    private static String xorDecode(String encode, String KeyHex) {
        encode = new String(Base64.getDecoder()
                .decode(encode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyArray = KeyHex.toCharArray();
        int nextKeyIndex = ints[1];
        final char[] array = encode.toCharArray();
        final int n = array.length;
        int n2 = ints[1];
        while (isLessThan(n2, n))
        {
            final char elem = array[n2];
            // Key characters repeat cyclically; with a three-char key, the fourth character reuses
            // key index 0.
            stringBuilder.append((char)(elem ^ keyArray[nextKeyIndex++ % keyArray.length]));
            ++n2;
        }
        return String.valueOf(stringBuilder);
    }
}
