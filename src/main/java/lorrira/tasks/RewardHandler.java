/*
 * A blocking task that handles reward items in the inventory, taking at most one action per call
 * to run and returning true only when it has clicked something. It first uses any item from the
 * seven-entry items list when config.bankXPTomes() is off. After that it needs one item from the
 * string table to be present, then acts on another through widget group 274: a visible child 11,
 * else a reward child chosen by config, else the item itself. Every name and menu option comes
 * from the strings table, and every index and id comes from the numbers table. The static block
 * fills both tables before any instance is built.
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
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "RewardHandlerTask", priority = 10, blocking = true)
public class RewardHandler extends Task {
	private final LorriRaPlugin plugin;

	private final LorriRaConfig config;
	/**
	 * Names matched as a group by Inventory.contains and Inventory.getFirst; its entries are
	 * strings 0 to 6.
	 */
	private final String[] items;
	private static String[] strings;
	private static int[] numbers;

	@Inject
	public RewardHandler(LorriRaPlugin plugin, LorriRaConfig config) {
		// numbers[0] is 7 and numbers[1] to numbers[7] are 0 to 6, so entries 0..6 are copied in
		// order from the string table.
		this.items = new String[numbers[0]];
		this.items[numbers[1]] = strings[numbers[1]];
		this.items[numbers[2]] = strings[numbers[2]];
		this.items[numbers[3]] = strings[numbers[3]];
		this.items[numbers[4]] = strings[numbers[4]];
		this.items[numbers[5]] = strings[numbers[5]];
		this.items[numbers[6]] = strings[numbers[6]];
		this.items[numbers[7]] = strings[numbers[7]];
		this.plugin = plugin;
		this.config = config;
	}

	public boolean run() {
		// Both sides are booleans mapped to 1 or 0 (numbers[2] or numbers[1]), so the branch runs
		// only when bankXPTomes is false and the inventory holds at least one listed name.
		if (isZero(config.bankXPTomes() ? numbers[2] : numbers[1]) && isNonZero(Inventory.contains(items) ? numbers[2] : numbers[1])) {
			Item item = Inventory.getFirst(items);
			if (notNull(item)) {
				item.interact(strings[numbers[0]]);
				return numbers[2] != 0;
			}
		}

		// Nothing more is done unless the inventory holds the name at index 8; false is returned
		// in that case.
		if (isZero(Inventory.contains(new String[]{ strings[8] }) ? numbers[2] : numbers[1])) return numbers[1] != 0;

		Item item;
		if (notNull(item = Inventory.getFirst(new String[]{ strings[9] }))) {
			Widget widget;
			// Child 11 of group 274 is used only when it exists and is visible. Otherwise control
			// falls through to the reward child.
			if (notNull(widget = Widgets.get(numbers[10], numbers[11])) && isNonZero(widget.isVisible() ? numbers[2] : numbers[1])) {
				System.out.println(strings[numbers[12]]);
				widget.interact(strings[11]);
				return numbers[2] != 0;
			} else {
				// The reward enum picks which child of widget 274, 6 is clicked, so changing the
				// config choice changes the target without changing the code.
				int childIndex = config.reward().getChildIndex();
				widget = Widgets.get(numbers[10], numbers[7], childIndex);
				if (notNull(widget)) {
					System.out.println(strings[numbers[13]]);
					widget.interact(strings[numbers[14]]);
					return numbers[2] != 0;
				} else {
					// Reached when neither widget exists, so the item is clicked with option 15.
					System.out.println(strings[numbers[15]]);
					item.interact(strings[numbers[16]]);
					return numbers[2] != 0;
				}
			}
		} else {
			return numbers[1] != 0;
		}
	}

	private static boolean notNull(Object value) {
		return value != null;
	}

	private static boolean isZero(int value) {
		return value == 0;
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
		// The values are 7, 0, 1, 2, 3, 4, 5, 6, 8, 9, 274, 11, 10, 12, 13, 14, 15, 16 in order.
		// Entries 1 and 5 are computed: (6^5^3) & x gives 0 because 1^1^1^0|2 is 3, and -1 ^ -5
		// gives 4.
		numbers = new int[18];
		numbers[0] = 7;
		numbers[1] = (6 ^ 5 ^ (1 ^ 1 ^ 1 ^ 0 | 2)) & (101 ^ 61 ^ (68 ^ 106 ^ (58 ^ 41 | 32)));
		numbers[2] = 1;
		numbers[3] = 2;
		numbers[4] = 3;
		numbers[5] = -1 ^ -5;
		numbers[6] = 5;
		numbers[7] = 6;
		numbers[8] = 8;
		numbers[9] = 9;
		numbers[10] = 274;
		numbers[11] = 11;
		numbers[12] = 10;
		numbers[13] = 12;
		numbers[14] = 13;
		numbers[15] = 14;
		numbers[16] = 15;
		numbers[17] = 16;
	}

	private static void initStrings() {
		// Sixteen slots, filled at indices 0 to 15. initNumbers must run first because every index
		// here is read from numbers.
		strings = new String[numbers[17]];
		strings[numbers[1]] = xorDecode("", "");
		strings[numbers[2]] = xorDecode("", "");
		strings[numbers[3]] = cipherDecrypt("", "");
		strings[numbers[4]] = desDecrypt("", "");
		strings[numbers[5]] = desDecrypt("", "");
		strings[numbers[6]] = xorDecode("", "");
		strings[numbers[7]] = desDecrypt("", "");
		strings[numbers[0]] = xorDecode("", "");
		strings[numbers[8]] = desDecrypt("", "");
		strings[numbers[9]] = desDecrypt("", "");
		strings[numbers[12]] = xorDecode("", "");
		strings[numbers[11]] = desDecrypt("", "");
		strings[numbers[13]] = cipherDecrypt("", "");
		strings[numbers[14]] = desDecrypt("", "");
		strings[numbers[15]] = desDecrypt("", "");
		strings[numbers[16]] = xorDecode("", "");
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String string, String key) {
		string = new String(
				Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8
		);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// Starts at numbers[1], which is 0. The key index wraps with % so a short key repeats
		// across the whole input.
		int keyIndex = numbers[1];
		char[] chars = string.toCharArray();
		int length = chars.length;
		int i = numbers[1];

		while (lessThan(i, length)) {
			char c = chars[i];
			builder.append(
					(char)(c ^ keyChars[keyIndex % keyChars.length])
			);
			keyIndex++;
			i++;
		}

		return String.valueOf(builder);
	}

	// Decrypts Base64 input with DES, keyed by the first 8 bytes of the key's digest
	private static String desDecrypt(String string, String key) {
		try {
			MessageDigest dig = MessageDigest.getInstance("");
			SecretKeySpec key2 = new SecretKeySpec(
					Arrays.copyOf(dig.digest(key.getBytes(StandardCharsets.UTF_8)), numbers[8]), "DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			// numbers[3] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(numbers[3], key2);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Decrypts Base64 input, keyed by the full digest of the key
	private static String cipherDecrypt(String string, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			// The whole digest output is used as key material, unlike desDecrypt, which cuts it to
			// 8 bytes.
			SecretKeySpec secret = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(numbers[3], secret);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8
			);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
