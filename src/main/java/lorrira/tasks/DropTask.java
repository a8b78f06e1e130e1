/*
 * Drops every inventory item whose name matches a fixed string, and only when the inventory is
 * full. The static block first fills the int table, then decodes the single name that `run` passes
 * to `Inventory.dropAll`.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Drop task")

public class DropTask extends Task {

	private final LorriRaPlugin plugin;

	@Inject
	public DropTask(LorriRaPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean run() {
		// A non-full inventory returns false, so the task does nothing until every slot is used.
		if (!Inventory.isFull()) {
			return false;
		}

		// The result of `dropAll` becomes the return value of this step.
		return Inventory.dropAll(new String[]{strings[0]});
	}

	private static String[] strings;

	// Base64-decodes the string, then XORs each char with the repeating key
	private static String decodeXor(String encodedString, String key) {
		// The Base64 bytes are read back as UTF-8 first, so the XOR works on chars rather than raw
		// bytes.
		String str = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[0];
		char[] chars = str.toCharArray();
		int length = chars.length;
		int i = ints[0];
		while (isLessThan(i, length)) {
			char c = chars[i];
			// The modulo wraps the key, so with a three-char key, chars three positions apart use
			// the same key char.
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(sb);
	}

	private static int[] ints;

	private static boolean isLessThan(int left, int right) {
		return (left < right);
	}

	private static void initInts() {
		ints = new int[2];
		ints[0] = (41 ^ 23) & ~(1 ^ 63);
		ints[1] = 1;
	}

	static {
		// `ints` must exist before `initStrings`, which sizes and indexes the table from it.
		initInts();
		initStrings();
	}

	private static void initStrings() {
		strings = new String[ints[1]];
		strings[ints[0]] = decodeXor("", "");
	}

}
