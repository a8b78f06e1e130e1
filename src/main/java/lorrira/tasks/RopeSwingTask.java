package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
		name = "Handling rope swing"
)
public class RopeSwingTask extends LorriRaTask {

	private final List<TileObject> queue = new ArrayDeque<>();

	@Inject
	protected RopeSwingTask(LorriRaPlugin plugin) {
		super(plugin, new int[]{intConstants[2]});
	}

	@Override
	public boolean execute() {
		if (Dialog.isOpen()) {
			final String text = Dialog.getText();

			if (isPositive(text.length()) && (text.contains(labels[intConstants[1]]) ||
							text.contains(labels[intConstants[0]]) ||
							text.contains(labels[intConstants[3]]))) {
				return intConstants[1] != 0;
			}
		}

		final Player player = Players.getLocal();
		final TileObject evadeObject = getNearestEvadeObject();

		if (isNull(evadeObject)) {
			return intConstants[1] != 0;
		}

		if (isAtMost(player.distanceTo(evadeObject), intConstants[4])) {
			queue.clear();
			evadeObject.interact(labels[intConstants[5]]);
			return intConstants[0] != 0;
		}

		final TileObject weakBranch = TileObjects.getNearest(obj -> obj.hasAction(labels[intConstants[16]]));

		if (isNotNull(weakBranch) && (isAtMost(weakBranch.distanceTo(player), intConstants[6]))) {
			weakBranch.interact(labels[intConstants[7]]);
			return intConstants[0] != 0;
		}

		final TileObject ropeSwing = TileObjects.getNearest(obj ->
						obj.getName().equals(labels[intConstants[14]]) && obj.hasAction(labels[intConstants[15]]));

		if (isNotNull(ropeSwing)) {
			ropeSwing.interact(labels[intConstants[4]]);
			return intConstants[0] != 0;
		}

		if (Inventory.contains(labels[intConstants[8]])) {
			final Item greenLog = Inventory.getFirst(labels[intConstants[9]]);
			final TileObject ropeTree = TileObjects.getNearest(labels[intConstants[6]]);

			if (isNotNull(greenLog) && (isNotNull(ropeTree))) {
				greenLog.useOn(ropeTree);
				return intConstants[0] != 0;
			}
			else {
				return intConstants[1] != 0;
			}
		}
		else if (isAtLeast(Inventory.getCount(labels[intConstants[2]]), intConstants[5])) {
			final List<Item> feathers = Inventory.getAll(labels[intConstants[10]]);

			final Item firstFeather = feathers.get(intConstants[1]);
			final Item secondFeather = feathers.get(intConstants[0]);

			if (isNotNull(firstFeather) && (isNotNull(secondFeather))) {
				firstFeather.useOn(secondFeather);
				return intConstants[0] != 0;
			}
			else {
				return intConstants[1] != 0;
			}
		}
		else {
			final TileObject ashyLog = TileObjects.getNearest(obj ->
							obj.getName().equals(labels[intConstants[12]]) && obj.hasAction(labels[intConstants[13]]));

			if (isNotNull(ashyLog)) {
				ashyLog.interact(labels[intConstants[11]]);
				return intConstants[0] != 0;
			}

			return intConstants[1] != 0;
		}
	}

	private static int[] intConstants;
	private static String[] labels;

	static {
		initConstants();
		initLabels();
	}

	private static void initConstants() {
		intConstants = new int[18];
		intConstants[0] = 1;
		intConstants[1] = 0;
		intConstants[2] = 9;
		intConstants[3] = 2;
		intConstants[4] = 5;
		intConstants[5] = 3;
		intConstants[6] = 8;
		intConstants[7] = 4;
		intConstants[8] = 6;
		intConstants[9] = 7;
		intConstants[10] = 10;
		intConstants[11] = 11;
		intConstants[12] = 12;
		intConstants[13] = 13;
		intConstants[14] = 14;
		intConstants[15] = 15;
		intConstants[16] = 16;
		intConstants[17] = 17;
	}

	private static void initLabels() {
		labels = new String[intConstants[17]];
		labels[intConstants[1]] = decrypt("", "");
		labels[intConstants[0]] = decodeXor("", "");
		labels[intConstants[3]] = decodeXor("", "");
		labels[intConstants[5]] = decodeXor("", "");
		labels[intConstants[7]] = decryptDes("", "");
		labels[intConstants[4]] = decryptDes("", "");
		labels[intConstants[8]] = decodeXor("", "");
		labels[intConstants[9]] = decryptDes("", "");
		labels[intConstants[6]] = decodeXor("", "");
		labels[intConstants[2]] = decryptDes("", "");
		labels[intConstants[10]] = decrypt("", "");
		labels[intConstants[11]] = decodeXor("", "");
		labels[intConstants[12]] = decodeXor("", "");
		labels[intConstants[13]] = decrypt("", "");
		labels[intConstants[14]] = decrypt("", "");
		labels[intConstants[15]] = decodeXor("", "");
		labels[intConstants[16]] = decodeXor("", "");
	}

	private static String decryptDes(String s, String k) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(k.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], skeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = intConstants[1];
        for (char c : input.toCharArray()) {
            output.append((char)(c ^ keyChars[keyIdx++ % keyChars.length]));
        }
        return output.toString();
    }

	private static String decrypt(String input, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	private static boolean isNull(final Object a) {
        return a == null;
    }

	private static boolean isPositive(int i) {
        return i > 0;
    }

	private static boolean isAtLeast(int o1, int o2) {
        return o1 >= o2;
    }

	private static boolean isNotNull(final Object a) {
        return a != null;
    }

	private static boolean isAtMost(int i, int j) {
        return i <= j;
    }

}
