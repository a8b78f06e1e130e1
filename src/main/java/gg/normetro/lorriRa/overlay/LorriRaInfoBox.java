/*
 * Shows a bottom-left overlay panel with run statistics: a title, the time since the plugin
 * started, the round count with its hourly rate, and either an XP figure or a reward item count,
 * each with an hourly rate. render rebuilds the rows on every call and uses hourlyRate to scale
 * each count to one hour. Display text comes from a static string table that the class's static
 * block fills by decoding when the class loads.
 */
package gg.normetro.lorriRa.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import lorrira.tasks.RewardType;
import lorrira.tasks.TrekkingRewardTracker;

public class LorriRaInfoBox extends OverlayPanel
{
	/**
	 * Read from slot 7 of strings, so it can only be set after the static block has filled that
	 * table.
	 */
	private static final String label;

	static
	{
		// initConstants must run before init, because init sizes and indexes strings through
		// constants and would hit a null array otherwise.
		initConstants();
		init();
		label = LorriRaInfoBox.strings[LorriRaInfoBox.constants[12]];
	}

	private final LorriRaPlugin plugin;
	private final TaskManager manager;
	private final TrekkingRewardTracker progress;
	private final LorriRaConfig config;

	@Inject
	private LorriRaInfoBox(LorriRaPlugin plugin, LorriRaConfig config, TrekkingRewardTracker progress)
	{
		this.plugin = plugin;
		// The manager is taken from the plugin once, when the overlay is constructed.
		this.manager = plugin.getManager();
		this.config = config;
		this.progress = progress;
		setPosition(OverlayPosition.BOTTOM_LEFT);
		setPriority(OverlayPriority.LOW);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// The border is 10 pixels on every side, and the title text is strings slot 0.
		panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
		panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(strings[constants[1]])
				.build());

		// The preferred width is 193 + 20 = 213 and the height is 0.
		panelComponent.setPreferredSize(new Dimension(constants[2] + constants[3], constants[1]));

		var elapsed = Duration.between(
				plugin.getStarted(),
				Instant.now()
		);

		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[constants[4]])
				.right(Time.format(elapsed))
				.build());

		// rounds
		int rounds = (int) hourlyRate(plugin.getRoundCount());
		// The format string receives the total round count first, then the hourly rate.
		panelComponent.getChildren().add(LineComponent.builder()
				.left(strings[constants[5]])
				.right(String.format(strings[constants[6]], plugin.getRoundCount(), rounds))
				.build());

		// xp
		if (config.reward() == RewardType.XP_TOME)
		{
			// The cast to int happens before the division by 1000. For example, 60 items per hour
			// gives 60 * 1375 = 82500, and 82500 / 1000 = 82.
			int xph = (int) (hourlyRate(progress.getItemCount()) * 1375L) / constants[7];
			// The total uses the same scaling in integer arithmetic, so 4 items gives 5500 / 1000
			// = 5.
			panelComponent.getChildren().add(LineComponent.builder()
					.left(strings[constants[8]])
					.right(String.format(strings[constants[9]], progress.getItemCount() * constants[10] / constants[7], xph))
					.build());
		}
		else
		{
			// Other reward types show the raw item count and its hourly rate, labelled with the
			// reward's display name.
			int items = (int) hourlyRate(progress.getItemCount());
			panelComponent.getChildren().add(LineComponent.builder()
					.left(config.reward().getDisplayName())
					.right(String.format(strings[constants[11]], progress.getItemCount(), items))
					.build());
		}

		return super.render(graphics);
	}

	/**
	 * Scales to one hour as gained * 3,600,000 / elapsed milliseconds, so 30 gained in 30 minutes
	 * gives 60. A zero duration returns 0 before the division. The result is truncated to int
	 * before it is widened to long.
	 */
	public long hourlyRate(final int gained)
	{
		var timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
		if (timeElapsed.isZero()) return 0;
		return (int) ((double) gained * Duration.ofHours(1L).toMillis() / timeElapsed.toMillis());
	}

	private static void initConstants()
	{
		// Slots 1, 4, 5, 6, 8, 9, 11 and 12 index into strings. Slot 13 is both the table length
		// and the DES key length, and slots 7 and 10 feed the XP arithmetic.
		constants = new int[14];
		constants[0] = 10;
		constants[1] = 0;
		constants[2] = 193;
		constants[3] = 20;
		constants[4] = 1;
		constants[5] = 2;
		constants[6] = 3;
		constants[7] = 1000;
		constants[8] = 4;
		constants[9] = 5;
		constants[10] = 1375;
		constants[11] = 6;
		constants[12] = 7;
		constants[13] = 8;
	}

	// Encoded display strings, decoded once at class load
	private static void init()
	{
		// There are eight slots, 0 to 7, and each one is filled exactly once.
		strings = new String[constants[13]];
		strings[constants[1]] = decodeXor("", "");
		strings[constants[4]] = decryptDes("", "");
		strings[constants[5]] = decodeXor("", "");
		strings[constants[6]] = decodeXor("", "");
		strings[constants[8]] = decrypt("", "");
		strings[constants[9]] = decryptDes("", "");
		strings[constants[11]] = decrypt("", "");
		strings[constants[12]] = decrypt("", "");
	}

	private static String decryptDes(String encryptedMessage, String secretKey)
	{
		try
		{
			// The digest is truncated or padded to 8 bytes, the length a DES key takes.
			byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[13]);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(constants[5], keySpec);
			byte[] decryptedBytes = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(decryptedBytes);
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// On any failure this prints the stack trace and returns null, which init stores in
			// the table slot.
			e.printStackTrace();
			return null;
		}
	}

	private static String decrypt(String encryptedMessage, String secretKey)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = digest.digest(secretKey.getBytes(StandardCharsets.UTF_8));
			// Unlike decryptDes, this uses the full digest output as the key.
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[5], keySpec);
			byte[] decryptedBytes = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(decryptedBytes);
			return new String(decrypted, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String str, final String code)
	{
		// The input is Base64-decoded to text, then each char is XORed with a key char, cycling
		// through the key by keyIndex modulo its length.
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = code.toCharArray();
		int keyIndex = constants[1];
		final char[] array = str.toCharArray();
		final int length = array.length;
		for (int i = constants[1]; i < length; ++i)
		{
			final char c = array[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(sb);
	}

	/**
	 * These fields have no initializer, so the values the static block assigns stay in place.
	 */
	private static String[] strings;
	private static int[] constants;
}
