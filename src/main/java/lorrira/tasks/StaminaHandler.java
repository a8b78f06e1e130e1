/*
 * A task that consumes an inventory item, matched by part of its name, to restore run energy. It
 * acts only when such an item exists, run energy is under 30 and Movement reports no stamina
 * boost. It then interacts with the item using the option stored in strings[0]. Each other path
 * returns false without acting. Strings are decrypted once in the static block, after the numbers
 * table they use as indices has been set.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Stamina handler")
public class StaminaHandler extends Task {
	private static String[] strings;
	private static int[] numbers;
	private final LorriRaPlugin plugin;

	private final LorriRaConfig config;

	@Inject
	StaminaHandler(LorriRaPlugin plugin, LorriRaConfig config) {
		this.plugin = plugin;
		this.config = config;
	}

	public boolean run() {
		// Matches by substring, so any inventory item whose name contains strings[1] qualifies.
		// The first one found is used.
		Item stamina = Inventory.getFirst(item -> item.getName().contains(strings[1]));
		boolean noStamina = isNull(stamina);
		if (noStamina) {
			return numbers[0] != 0;
		} else {
			int runEnergy = Movement.getRunEnergy();
			boolean boosted;
			// Energy of 30 or more (numbers[1]) ends the call with false, so nothing below runs
			// when energy is still at or above that level.
			if (atLeast(runEnergy, numbers[1])) {
				return numbers[0] != 0;
			} else {
				boosted = Movement.isStaminaBoosted();
				// The boosted flag is turned into 1 or 0 (numbers[3] or numbers[0]) and then
				// tested against zero.
				boolean alreadyBoosted = isNonZero(boosted ? numbers[3] : numbers[0]);
				if (alreadyBoosted) {
					return numbers[0] != 0;
				} else if (lessThan(Movement.getRunEnergy(), numbers[2])) {
					stamina.interact(strings[0]);
					// True is returned only on this path, after the item has been clicked.
					return numbers[3] != 0;
				} else {
					return numbers[0] != 0;
				}
			}
		}
	}

	private static boolean atLeast(int left, int right) {
		return left >= right;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean lessThan(int left, int right) {
		return left < right;
	}

	static {
		initNumbers();
		initStrings();
	}

	// Lookup table of the integer constants used throughout this class
	private static void initNumbers() {
		// Holds 0, 30, 60, 1, 2, 8. Entries 3 and 4 come from the lengths of one-space and
		// two-space literals.
		numbers = new int[6];
		numbers[0] = 0;
		numbers[1] = 30;
		numbers[2] = 60;
		numbers[3] = " ".length();
		numbers[4] = "  ".length();
		numbers[5] = 8;
	}

	private static void initStrings() {
		// Two slots. Index 0 holds the menu option and index 1 holds the name fragment.
		strings = new String[numbers[4]];
		strings[numbers[0]] = xorDecode("", "");
		strings[numbers[3]] = desDecrypt("", "");
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String string, String key) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// Both counters start at numbers[0], which is 0. Each character is XORed with key[i % key
		// length].
		int keyIndex = numbers[0];
		char[] chars = string.toCharArray();
		int length = chars.length;
		int i = numbers[0];

		while (lessThan(i, length)) {
			char c = chars[i];
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}

		return String.valueOf(builder);
	}

	// Decrypts Base64 input with DES, keyed by the first 8 bytes of the key's digest
	private static String desDecrypt(String string, String key) {
		try {
			// The digest is cut to 8 bytes (numbers[5]) to fit a DES key.
			SecretKeySpec secret = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[5]), "DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			// numbers[4] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(numbers[4], secret);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
