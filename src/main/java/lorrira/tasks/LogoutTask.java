/*
 * Logs the player out once the plugin reports a claim and the player stands in the safe area or
 * the trek area. `run` returns false on every path, including right after calling `Game.logout`.
 */
package lorrira.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;

@TaskDescriptor(name = "Logging out", priority = Integer.MAX_VALUE - 1, blocking = true)
public class LogoutTask extends Task {

	private final LorriRaPlugin plugin;
	private final TrekkingRewardTracker rewardTracker;
	private final LorriRaConfig config;

	private Player localPlayer;

	@Inject
	public LogoutTask(LorriRaPlugin plugin, LorriRaConfig config, TrekkingRewardTracker rewardTracker) {
		this.config = config;
		this.rewardTracker = rewardTracker;
		this.plugin = plugin;
	}

	@Override
	public boolean run() {
		// Until the plugin reports a claim, this task never checks the player's position.
		if (!plugin.isClaimed()) {
			return false;
		}
		Player me = Players.getLocal();
		// Either area qualifies, so logout can happen mid-trek as well as in the safe area.
		final boolean atTrek = plugin.getSafeArea().contains(me) || plugin.getTrekArea().contains(me);
		if (!atTrek) {
			return false;
		}
		Game.logout();
		System.out.println(strings[0]);
		// False is returned even after logging out, so the call does not report that the task
		// acted.
		return false;
	}

	private static int[] ints;

	private static String[] strings;

	private static void initInts() {
		ints = new int[4];
		ints[0] = (26 + 129 - 11 + 24 ^ 76 + 16 - 86 + 144) & (113 ^ 104 ^ (6 ^ 33) ^ -1);
		ints[1] = 1;
		ints[2] = 27 + 68 - 55 + 94 ^ 93 + 60 - 28 + 17;
		ints[3] = 2;
	}

	static {
		// `ints` is filled first because `initStrings` and `decryptDes` read sizes, indices and
		// the mode from it.
		initInts();
		initStrings();
	}

	private static void initStrings() {
		strings = new String[ints[1]];
		strings[ints[0]] = decryptDes("", "");
	}

	// Decrypts a string table entry with DES, keyed by the first bytes of the key's digest
	private static String decryptDes(String encrypted, String key) {
		try {
			final byte[] data = key.getBytes(StandardCharsets.UTF_8);
			// The digest is cut to `ints[2]` bytes to form the DES key.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(data), ints[2]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// `ints[3]` equals Cipher.DECRYPT_MODE.
			cipher.init(ints[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any exception the stack trace is printed and the string entry stays null, which `run`
		// then prints.
		return null;
	}

}
