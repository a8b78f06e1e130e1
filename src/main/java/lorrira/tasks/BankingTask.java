/*
 * Runs one banking step per call for an automated trip, and returns true when it has just acted.
 * It only acts while the plugin's zoomed flag is set. In order, it heals from food, then restocks
 * through the plugin's inventory setup, and when the setup matches it closes the bank and walks
 * back to the safe area. It clears the zoomed flag on arrival, which ends its work. The static
 * block builds the int table first, then the string table that `run` reads for action and object
 * names.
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

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDescriptor(name = "Banking", priority = 15, blocking = true)
public class BankingTask extends Task {

	private final LorriRaPlugin plugin;
	private final TrekkingRewardTracker rewardTracker;
	private final LorriRaConfig config;

	/**
	 * Re-read at the start of each `run`, so it never carries a stale player between calls.
	 */
	private Player localPlayer;

	@Inject
	public BankingTask(LorriRaPlugin plugin, LorriRaConfig config, TrekkingRewardTracker rewardTracker) {
		this.config = config;
		this.rewardTracker = rewardTracker;
		this.plugin = plugin;
	}

	@Override
	public boolean run() {
		localPlayer = Players.getLocal();
		if (isNull(localPlayer)) {
			return false;
		}
		// While the flag is clear every call returns here, so the flag set elsewhere in the plugin
		// gates the whole task.
		if (!plugin.isZoomed()) {
			return false;
		}
		final Item food = Inventory.getFirst(config.food().getItemId());
		// Any gap between boosted and base hitpoints counts, and eating takes priority over every
		// banking step below.
		if (isNotNull(food) && isNotEqual(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
			food.interact(strings[0], strings[1]);
			sleep(3);
			return true;
		}
		if (config.healInBank() && Bank.isOpen() && isNotEqual(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
			// The double cast keeps the fraction: base 70, boosted 52 and heal 20 give ceil(18 /
			// 20.0) = 1. Integer division would give 0.
			final int amt = (int) Math.ceil((double) (Skills.getLevel(Skill.HITPOINTS) - Skills.getBoostedLevel(Skill.HITPOINTS)) / (config.food().getHealAmount()));
			Bank.withdraw(config.food().getItemId(), amt, Bank.WithdrawMode.ITEM);
			sleep(1);
			return true;
		}

		// Leaving is allowed once the inventory matches, plus full health when healing in the bank
		// is enabled.
		if (plugin.getInventorySetup().matchesInventory() &&
				(!config.healInBank() || isAtLeast(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS)))) {

			if (Bank.isOpen()) {
				Bank.close();
				sleep(1);
				return true;
			}

			if (!Bank.isOpen()) {
				if (!plugin.getSafeArea().contains(localPlayer)) {
					Movement.walkTo(plugin.getSafeArea());
					return true;
				}
				// Clearing the flag makes later calls stop at the zoomed check until the plugin
				// sets it again.
				plugin.setZoomed(false);
				return false;
			}
		}
		// Reached only when the inventory does not yet match, or healing is still pending with the
		// bank open.
		if (Bank.isOpen()) {
			plugin.getInventorySetup().withdraw();
			sleep(4);
			return true;
		}

		final BankLocation bank = BankLocation.getNearest();
		// Within 8 tiles of the nearest bank area it looks for an object to use, and farther away
		// it keeps walking.
		if (isLessThan(bank.getArea().distanceTo2D(localPlayer.getWorldArea()), 8)) {
			final TileObject bankBooth = TileObjects.getNearest(tileObject ->
					tileObject.getName().contains(strings[4]) && tileObject.hasAction(strings[5])
			);
			if (isNull(bankBooth)) {
				// A missing booth stops the plugin, and the null check below then falls through to
				// return false.
				System.out.print(strings[2]);
				plugin.forceStop();
			}

			// Waiting until the player stops moving avoids sending a new interaction on every call
			// during the approach.
			if (isNotNull(bankBooth) && !localPlayer.isMoving()) {
				bankBooth.interact(strings[3]);
				return true;
			}
			return false;
		}
		Movement.walkTo(bank);
		return true;
	}

	/**
	 * Filled once by the static block, and `run` reads entries 0 to 5 by fixed index.
	 */
	private static String[] strings;

	// Decrypts a string table entry with DES, keyed by the first bytes of the key's digest
	private static String decryptDes(String encrypted, String key) {
		try {
			// DES needs an 8-byte key, so the digest is cut to `ints[5]` bytes. `ints[2]` equals
			// Cipher.DECRYPT_MODE.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure prints the stack trace and leaves a null entry in the string table.
		return null;
	}

	// Decrypts a string table entry, keyed by the full digest of the key
	private static String decryptWithFullDigest(String encrypted, String key) {
		try {
			final byte[] data = key.getBytes(StandardCharsets.UTF_8);
			// Here the whole digest is the key, without the truncation used in `decryptDes`.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(data), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[2], secretKeySpec);
			byte[] decoded = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
			return new String(decoded, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Shared indices, sizes and cipher mode values, which must be set before `initStrings` reads
	 * them.
	 */
	private static int[] ints;

	private static boolean isAtLeast(int left, int right) {
		return (left >= right);
	}

	private static boolean isLessThan(int left, int right) {
		return (left < right);
	}

	private static boolean isNotEqual(int left, int right) {
		return (left != right);
	}

	private static boolean isNotNull(Object o) {
		return (o != null);
	}

	private static boolean isNull(Object o) {
		return (o == null);
	}

	private static void initInts() {
		ints = new int[8];
		ints[0] = (18 + 14 - -32 + 63 ^ (1 ^ 0x7b)) & (113 + 172 - 227 + 140 ^ 38 + 78 - 85 + 164 ^ -1);
		ints[1] = 1;
		ints[2] = 2;
		ints[3] = 3;
		ints[4] = 4;
		ints[5] = 8;
		ints[6] = 5;
		ints[7] = 6;
	}

	static {
		// This order matters, because `initStrings` and both decrypt helpers index into `ints`.
		initInts();
		initStrings();
	}

	private static void initStrings() {
		// The table has six entries, each filled by one of the two decrypt helpers.
		strings = new String[ints[7]];
		strings[ints[0]] = decryptDes("", "");
		strings[ints[1]] = decryptWithFullDigest("", "");
		strings[ints[2]] = decryptDes("", "");
		strings[ints[3]] = decryptDes("", "");
		strings[ints[4]] = decryptWithFullDigest("", "");
		strings[ints[6]] = decryptWithFullDigest("", "");
	}

}
