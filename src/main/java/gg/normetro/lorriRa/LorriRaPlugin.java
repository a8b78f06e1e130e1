/*
 * Runs a temple trekking routine for a RuneLite-based client by handing a fixed list of task
 * classes to SquirePlugin, and holds the state other code reads and sets through its getters and
 * setters: the trek and safe areas, stage, points, round count and the started, claimed and zoomed
 * flags. A static block fills an int table and then a string table before any instance exists, and
 * the instance initializers build both areas from that int table. onStart checks the gear unless
 * bank tomes are to be claimed, resets the per-run state and registers the overlay and reward
 * tracker, and onStop undoes those registrations. Game chat messages flip the flags and count
 * rounds.
 */
package gg.normetro.lorriRa;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.lorriRa.overlay.LorriRaInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

import lorrira.tasks.TrekkingRewardTracker;
import lorrira.tasks.BankingTask;
import lorrira.tasks.DropTask;
import lorrira.tasks.LogoutTask;
import lorrira.tasks.RewardHandler;
import lorrira.tasks.StaminaHandler;
import lorrira.tasks.StartingRoute;
import lorrira.tasks.StartTrekTask;
import lorrira.tasks.ClaimBankTomesTask;
import lorrira.tasks.BogHandlingTask;
import lorrira.tasks.HandlingBridgeTask;
import lorrira.tasks.HandleEvadeTask;
import lorrira.tasks.RopeSwingTask;

@PluginDescriptor(name = "Squire Temple Trekking", description = "Zooming through temple trekking for rewards", enabledByDefault = false, tags = {"temple", "trekking", "tt"})
public class LorriRaPlugin extends SquirePlugin {
    // The tracker is reset and put on the event bus in onStart and taken off in onStop, so its
    // counts cover one run only.
    @Inject
    private TrekkingRewardTracker listener;
    // Filled once by initConstants in the static block, and used both as values and as indexes
    // into strings, so its entries must keep the positions initConstants writes.
    private static int[] constants;

    // Precondition: inventorySetup must already be set, which onStart and onConfigChanged both do
    // just before calling this. It adds constants[20] paired with the configured stamina value,
    // and constants[21] paired with constants[0], which is 1.
    private void addStartingItems() {
        getInventorySetup().add(constants[20], config.stamina());
        getInventorySetup().add(constants[21], constants[0]);
    }

    @Inject
    private LorriRaConfig config;
    public WorldArea trekArea;
    // Guice provider, so the injected LorriRaConfig is the ConfigManager's proxy and always
    // reflects the current settings.
    @Provides
    LorriRaConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(LorriRaConfig.class);
    }

    public int stage;
    @Inject
    private LorriRaInfoBox infoBox;
    @Inject
    private OverlayManager overlayManager;
    private boolean claimed = false;
    public boolean started = false;
    public boolean zoomed;
    private InventorySetup inventorySetup;
    private int roundCount;
    @Inject
    private EventBus eventBus;
    private static String[] strings;

    // This initializer can read constants because the static block has already run when the class
    // was loaded. Both corners share the plane value constants[3].
    public WorldArea safeArea = new WorldArea(
            new WorldPoint(constants[1], constants[2], constants[3]),
            new WorldPoint(constants[4], constants[5], constants[3])
    );

    {
        // Sets zoomed to true at construction, since constants[0] is 1; onStart later overwrites
        // it with a value derived from constants[3].
        this.zoomed = constants[0] != 0;
    }

    @Override
    protected void onStart() {
        // With tome claiming off, the run needs an equipped item whose name contains
        // strings[constants[18]] and an inventory item named strings[3]. If either is missing it
        // stops and logs before any state is reset or any listener is registered.
        if (!config.claimBankTomes()) {
            boolean isEquipped = Equipment.contains(i -> i.getName().contains(strings[constants[18]]));
            if (!isEquipped) {
                forceStop();
                Log.error(strings[0]);
                return;
            }

            // A one-element name array, with the single slot picked by constants[3], is what
            // Inventory.contains receives.
            String[] tomes = new String[constants[0]];
            tomes[constants[3]] = strings[3];
            boolean hasTome = Inventory.contains(tomes);
            if (!hasTome) {
                forceStop();
                Log.error(strings[0]);
                return;
            }
        }
        System.out.println(strings[constants[10]]);
        this.started = constants[0] != 0;
        setInventorySetup(new InventorySetup());
        // Starting items are added only when a local player exists; otherwise the new setup stays
        // empty until a config change rebuilds it.
        if (isNotNull(Players.getLocal())) {
            addStartingItems();
        }
        this.zoomed = constants[3] != 0;
        this.roundCount = constants[3];
        this.overlayManager.add(infoBox);
        // Reset comes before registering, so no count from an earlier run is carried into this
        // one.
        listener.resetItemCount();
        this.eventBus.register(listener);
    }

    // Only the registrations are undone; fields such as stage, points and roundCount keep their
    // values until the next onStart.
    @Override
    protected void onStop() {
        this.overlayManager.remove(infoBox);
        this.eventBus.unregister(listener);
    }

    public InventorySetup getInventorySetup() {
        return inventorySetup;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public void setInventorySetup(InventorySetup inventorySetup) {
        this.inventorySetup = inventorySetup;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    // The array is rebuilt on each call and lists ClaimBankTomesTask first and DropTask last.
    protected Class<?>[] tasks() {
        return new Class[]{
                ClaimBankTomesTask.class,
                LogoutTask.class,
                BogHandlingTask.class,
                HandlingBridgeTask.class,
                HandleEvadeTask.class,
                RopeSwingTask.class,
                StartingRoute.class,
                StartTrekTask.class,
                RewardHandler.class,
                BankingTask.class,
                StaminaHandler.class,
                DropTask.class
        };
    }

    {
        // Built from constants like safeArea, again relying on the static block having run;
        // setTrekArea can replace it later.
        this.trekArea = new WorldArea(
                new WorldPoint(constants[6], constants[7], constants[3]),
                new WorldPoint(constants[8], constants[9], constants[3])
        );
    }

    public void setTrekArea(WorldArea trekArea) {
        this.trekArea = trekArea;
    }

    public int getPoints() {
        return this.points;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public boolean isStarted() {
        return started;
    }

    // Messages of any type other than game, welcome or spam are ignored. Identity comparison is
    // enough here because ChatMessageType values are enum constants.
    @Subscribe
    public void onChatMessage(ChatMessage e) {
        ChatMessageType type = e.getType();
        String msg = e.getMessage();
        if (notSame(type, ChatMessageType.GAMEMESSAGE) &&
                notSame(type, ChatMessageType.WELCOME) &&
                notSame(type, ChatMessageType.SPAM))
            return;
        // The four substring checks are independent, so one message can match more than one and
        // apply every matching change in order.
        if (msg.contains(strings[constants[12]])) {
            System.out.println(strings[constants[13]]);
            this.claimed = constants[3] != 0;
        }
        if (msg.contains(strings[constants[14]])) {
            System.out.println(strings[constants[15]]);
            this.claimed = constants[0] != 0;
        }
        if (msg.contains(strings[constants[16]])) {
            setStarted(constants[3] != 0);
        }
        // A round-ending message adds one to the round count and sets started to true; for
        // example, a roundCount of 3 becomes 4.
        if (msg.contains(strings[constants[17]])) {
            setRoundCount(this.roundCount + constants[0]);
            setStarted(constants[0] != 0);
        }
    }

    public void setZoomed(boolean zoomed) {
        this.zoomed = zoomed;
    }

    public int getStage() {
        return stage;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
    // Declared after the methods that use it, which Java allows for fields; it is 0 until
    // setPoints is called.
    public int points;

    public LorriRaConfig getConfig() {
        return config;
    }

    // Any config change, whatever its key, throws away the current setup and rebuilds the starting
    // items so a new stamina setting takes effect. Unlike onStart, it does not check for a local
    // player first.
    @Subscribe
    public void onConfigChanged(ConfigChanged e) {
        setInventorySetup(new InventorySetup());
        addStartingItems();
    }

    public WorldArea getSafeArea() {
        return safeArea;
    }

    public void setSafeArea(WorldArea safeArea) {
        this.safeArea = safeArea;
    }

    // Values come from the lengths of literal strings and from bitwise expressions; for example,
    // constants[0] is 1, constants[10] is 2 and constants[12] is 3. The table has 22 slots,
    // indexes 0 to 21.
    private static void initConstants() {
        constants = new int[22];
        constants[0] = " ".length();
        constants[1] = -(~0x388 & 0x13ad) & (~0x4202 & 0x5fb6);
        constants[2] = -(~0xc2e & 0x1e7f) & (~0x10c & 0x1ffc);
        constants[3] = (208 + 99 - 239 + 163 ^ 82 + 116 - 136 + 132) & (0xea ^ 0xb5 ^ (0xc8 ^ 0xb2) ^ -" ".length());
        constants[4] = ~0x4019 & 0x4db9;
        constants[5] = -(~0xc2c & 0x5c3d) & (~0x202 & 0x5ebf);
        constants[6] = -(~0x2900 & 0x7b89) & (~0x10 & 0x5fff);
        constants[7] = ~0x4048 & 0x4dde;
        constants[8] = -(~0x4970 & 0x5b7e) & (~0x6080 & 0x7fff);
        constants[9] = -(~0x7436 & 0x7677) & (~0x5000 & 0x5fe2);
        constants[10] = "  ".length();
        constants[11] = 0xbf ^ 0xb4;
        constants[12] = "   ".length();
        constants[13] = 119 + 96 - 155 + 85 ^ 14 + 113 - 13 + 35;
        constants[14] = 0x5a ^ 0x74 ^ (0x4d ^ 0x66);
        constants[15] = 0x1c ^ 0x1a;
        constants[16] = 0xf5 ^ 0x96 ^ (0x62 ^ 6);
        constants[17] = 128 + 71 - 56 + 0 ^ 70 + 50 - 44 + 59;
        constants[18] = 0x59 ^ 0x50;
        constants[19] = 0x82 ^ 0x88;
        constants[20] = -(~0x172 & 0x43f3) & (~0xc26 & 0x7ff7);
        constants[21] = -(~0x2302 & 0x7b0b) & (~0x401 & 0x5fbb);
    }

    // Reference comparison, which is correct for the enum values passed to it in onChatMessage.
    private static boolean notSame(Object o1, Object o2) {
        return o1 != o2;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    static {
        // Order matters: initStrings sizes and indexes its array from constants, so initConstants
        // must run first.
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        // Sized by constants[19]; only the slots assigned below get a value, and every other slot
        // stays null.
        strings = new String[constants[19]];
        strings[constants[3]] = decryptDes("", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[10]] = decryptDes("", "");
        strings[constants[12]] = decryptAes("", "");
        strings[constants[13]] = decodeXor("", "");
        strings[constants[14]] = decodeXor("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[16]] = decryptDes("", "");
        strings[constants[17]] = decodeXor("", "");
        strings[constants[18]] = decodeXor("", "");
    }

    // Derives a key from a digest of the second argument, starts the cipher in mode constants[10],
    // which is 2 and equals Cipher.DECRYPT_MODE, Base64-decodes the first argument, decrypts it
    // and reads the result as UTF-8. Any exception is printed and null is returned, so the
    // matching strings slot ends up null.
    private static String decryptAes(String s, String s2) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            instance.init(constants[10], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String s, String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] charArray = s2.toCharArray();
        // n indexes the key and wraps with the modulo, so a 3-character key applies its first
        // character again to the fourth input character.
        int n = constants[3];
        char[] charArray2 = s.toCharArray();
        int length = charArray2.length;
        int i = constants[3];
        while (isLessThan(i, length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            ++i;
            "".length();
            if (" ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String s, String s2) {
        try {
            // Same steps as decryptAes, except that the digest is cut to constants[17] bytes with
            // Arrays.copyOf before it becomes a DES key, and a failure again yields null.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[17]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[10], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public WorldArea getTrekArea() {
        return trekArea;
    }

    // Reset in onStart and raised by one for each round-ending chat message.
    public int getRoundCount() {
        return roundCount;
    }

    public boolean isZoomed() {
        return zoomed;
    }
}
