package lorrira.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Finds a route through a 10 by 10 grid from the top-left cell to the bottom-right cell, where
 * only cells holding 1 can be entered.
 */
public class GridSolver {
    private static int[] intConstants;
    private static String[] strings;
    /**
     * Side length of the square grid, 10. It is assigned in the static block after the constants
     * exist.
     */
    static final int gridSize;

    /**
     * Depth-first search from (x, y) towards the bottom-right cell, marking the found route in {@code path}.
     */
    public static boolean fillFrom(int[][] maze, int x, int y, int[][] path, int[][] visited) {
        // The goal (9, 9) succeeds whenever it holds 1, even if already visited. Its cell is only
        // read once both indices equal 9, so this read stays in bounds.
        if (isEqual(x, intConstants[5]) && isEqual(y, intConstants[5]) && isEqual(maze[x][y], intConstants[2])) {
            path[x][y] = intConstants[2];
            return intConstants[2] != 0;
        }
        // isOpen checks the bounds before reading the cell, so stepping off an edge simply fails.
        if (isOpen(maze, x, y, visited)) {
            path[x][y] = intConstants[2];
            // Visited stays set after backtracking, so each cell is expanded at most once and the
            // search covers at most 100 cells.
            visited[x][y] = intConstants[2];
            // Tries right, down, up, then left, and the first success wins, so this order decides
            // which route gets marked.
            if (fillFrom(maze, x, y + intConstants[2], path, visited)) {
                return intConstants[2] != 0;
            }
            if (fillFrom(maze, x + intConstants[2], y, path, visited)) {
                return intConstants[2] != 0;
            }
            if (fillFrom(maze, x - intConstants[2], y, path, visited)) {
                return intConstants[2] != 0;
            }
            if (fillFrom(maze, x, y - intConstants[2], path, visited)) {
                return intConstants[2] != 0;
            }
            // Dead end: the cell is removed from the route but kept as visited.
            path[x][y] = intConstants[4];
            return intConstants[4] != 0;
        }
        return intConstants[4] != 0;
    }

    /**
     * True only for an unvisited cell inside 0..9 on both axes that holds 1.
     */
    public static boolean isOpen(int[][] maze, int x, int y, int[][] visited) {
        int n;
        if (isNonNegative(x) && isLessThan(x, intConstants[1]) && isNonNegative(y)
                && isLessThan(y, intConstants[1]) && isEqual(maze[x][y], intConstants[2]) && isZero(visited[x][y])) {
            n = intConstants[2];
            if (!(((0x3C ^ 0x21) & (0xA7 ^ 0xBA) ^ (0x3A ^ 0x66) & (0xC5 ^ 0x99)) == -" ".length())) return (n & 1) != 0;
            "".length();
            return ((94 ^ 73) & (144 ^ 191) & 1) != 0;
        }
        n = intConstants[4];
        return (n & 1) != 0;
    }

    /**
     * The key is the 16-byte MD5 of strKey, and mode 2 is Cipher.DECRYPT_MODE. Any failure prints
     * the trace and returns null.
     */
    private static String decrypt(String strEncrypted, String strKey) {
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            byte[] digestBytes = md5Digest.digest(strKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec blowfishKey = new SecretKeySpec(digestBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[6], blowfishKey);
            byte[] decodedBytes = Base64.getDecoder().decode(strEncrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects a maze of at least 10 by 10. With no route it prints the stored message and returns
     * an all-zero 5 by 10 array. Otherwise it returns rows 1 to 5 of the route.
     */
    public static int[][] solve(int[][] maze) {
        int[][] path = new int[intConstants[1]][intConstants[1]];
        int[][] visited = new int[intConstants[1]][intConstants[1]];
        if (!fillFrom(maze, intConstants[4], intConstants[4], path, visited)) {
            System.out.print(strings[intConstants[4]]);
            return new int[intConstants[0]][intConstants[1]];
        }
        return trimBorder(path);
    }

    /**
     * Copies rows 1 to 5 of the grid into a new five-row array.
     */
    public static int[][] trimBorder(int[][] original) {
        // Needs at least six rows of ten. Output row i - 1 takes input row i for i = 1..5.
        int[][] trimmed = new int[intConstants[0]][intConstants[1]];
        for (int i = intConstants[2]; isLessThan(i, intConstants[3]); ++i) {
            System.arraycopy(original[i], intConstants[4], trimmed[i - intConstants[2]], intConstants[4], intConstants[1]);
            "".length();
            if (" ".length() > -" ".length()) {
                continue;
            }
            return null;
        }
        return trimmed;
    }

    /**
     * The values are 5, 10, 1, 6, 0, 9 and 2, where 0xA7 ^ 0xA2 = 5.
     */
    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = 0xA7 ^ 0xA2;
        intConstants[1] = 10;
        intConstants[2] = " ".length();
        intConstants[3] = 6;
        intConstants[4] = 0;
        intConstants[5] = 9;
        intConstants[6] = "  ".length();
    }

    private static boolean isNonNegative(int iIn) {
        return iIn >= 0;
    }

    private static boolean isEqual(int iIn, int iBool) {
        return iIn == iBool;
    }

    private static boolean isLessThan(int iBool, int n) {
        return iBool < n;
    }

    private static boolean isZero(int iBool) {
        return iBool == 0;
    }

    private static void initStrings() {
        strings = new String[intConstants[2]];
        strings[intConstants[4]] = decrypt("JGIVmG419SBcv0d7OPqiMraCN6J+XMjN", "HWuMP");
    }

    static {
        // The order matters: initStrings decrypts using these constants, and gridSize reads
        // intConstants[1].
        initIntConstants();
        initStrings();
        gridSize = intConstants[1];
    }
}
