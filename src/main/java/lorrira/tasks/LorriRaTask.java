package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public abstract class LorriRaTask extends Task {
    private static String[] strings;
    private static int[] ints;

    static {
        ints = new int[5];
        ints[0] = (0x63 ^ 0x27) & ~(0x4e ^ 0xa);
        ints[1] = ~0x808 & 0xfad;
        ints[2] = ~0x6040 & 0x7a7f;
        ints[3] = "  ".length();
        ints[4] = " ".length();
        strings = new String[ints[4]];
        strings[ints[0]] = xorDecode("", "");
    }

    protected final LorriRaPlugin plugin;
    private static final int stageVarbit = ints[2];
    private static final int pointsVarbit;
    private final List<Integer> allowedIds;

    /**
     * Get the nearest evade object
     *
     * @return Null or the nearest evade object
     */
    public TileObject getNearestEvadeObject() {
        return TileObjects.getNearest(o -> o.hasAction(strings[ints[0]]));
    }

    /**
     * Perform task
     *
     * @return Boolean value indicating whether this task was successfully performed
     */
    public abstract boolean execute();

    @Override
    public boolean run() {
        // Only perform this task when we're not zoomed in
        if (this.plugin.isZoomed())
            return ints[0] != 0;

        this.plugin.setPoints(Static.getClient().getVarbitValue(pointsVarbit));
        this.plugin.setStage(Static.getClient().getVarbitValue(stageVarbit));

        // Once we're at stage 2, bail out of this task
        if (isEqual(this.plugin.getStage(), ints[3]))
            return ints[0] != 0;

        // Only perform this task when the current points value is one of the allowed ids
        if (!this.allowedIds.contains(plugin.getPoints()))
            return ints[0] != 0;

        return this.execute();
    }
    private static boolean isEqual(int i, int length) {
        return i == length;
    }
    private static String xorDecode(String encode, String KeyHex) {
        encode = new String(Base64.getDecoder()
                .decode(encode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyArray = KeyHex.toCharArray();
        int nextKeyIndex = ints[0];
        final char[] array = encode.toCharArray();
        final int n = array.length;
        int n2 = ints[0];
        while (isLessThan(n2, n))
        {
            final char elem = array[n2];
            stringBuilder.append((char)(elem ^ keyArray[nextKeyIndex++ % keyArray.length]));
            ++n2;
        }
        return String.valueOf(stringBuilder);
    }
    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    static {
        pointsVarbit = ints[1];
    }

    /**
     * Creates a new task
     * @param plugin Instance of the plugin
     * @param allowedIds Integers indicating when this task is valid and should be performed
     */
    protected LorriRaTask(LorriRaPlugin plugin, int... allowedIds) {
        this.plugin = plugin;
        this.allowedIds = IntStream.of(allowedIds).boxed().collect(Collectors.toList());
    }
}
