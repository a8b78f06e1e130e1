/*
 * Tests the pieces of the bog step on their own: the grid solver, the building of the tile grid
 * from 50 tile objects, the collection of the path, the choice of the next tile and the tile sort
 * order. The task is built with a null plugin, and the methods tested here still run with it.
 */
package lorrira.tasks;

import static lorrira.tasks.TasksTest.object;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import gg.normetro.lorriRa.GameFixture;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class BogRouteTest {
    private final BogHandlingTask bog = new BogHandlingTask(null);

    /**
     * Turns each digit string into one row of ints, so "101" becomes {1, 0, 1}.
     */
    private static int[][] grid(String... rows) {
        return Arrays.stream(rows).map(r -> r.chars().map(c -> c - '0').toArray()).toArray(int[][]::new);
    }

    @Test
    void solverGivesRowsOneToFiveOfTheRouteWithDeadEndsCleared() {
        // Rows 0 and 6 are full and column 4 joins them through rows 1 to 5; the 1 at row 1,
        // column 6 is a dead end off that route, and column 9 below row 6 plays no part in the
        // answer.
        int[][] maze = grid(
                "1111111111",
                "0000101000",
                "0000100000",
                "0000100000",
                "0000100000",
                "0000100000",
                "1111111111",
                "0000000001",
                "0000000001",
                "0000000001");
        int[][] column4 = grid("0000100000", "0000100000", "0000100000", "0000100000", "0000100000");
        // The solver answers only rows 1 to 5, keeping the joining column and clearing the dead
        // end.
        assertArrayEquals(column4, GridSolver.solve(maze));

        maze[3][4] = 0;
        // A gap at row 3 leaves no route between the full rows, so all five rows come back as
        // zeros.
        assertArrayEquals(new int[5][10], GridSolver.solve(maze));
    }

    @Test
    void tileGridMarksSafeTilesBelowAFullFirstRowAndJoinsTheGoal() {
        List<TileObject> tiles = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // List index i becomes tile row i / 10 and column i % 10, with index 7 left null; ids
            // 13838 at indexes 0, 13 and 49 are the safe tiles.
            tiles.add(i == 7 ? null : object(i == 0 || i == 13 || i == 49 ? 13838 : 13837, i, 0));
        }
        int[][] expected = grid(
                "1111111111",
                "1000000000",
                "0001000000",
                "0000000000",
                "0000000000",
                "0000000001",
                "1111111111",
                "0000000001",
                "0000000001",
                "0000000001");
        // Tile rows 0 to 4 become grid rows 1 to 5, so index 13 sets row 2, column 3, and index 49
        // sets row 5, column 9, which meets the column of 1s leading to the full row 6; the null
        // tile stays 0.
        assertArrayEquals(expected, bog.buildTileGrid(tiles));
    }

    @Test
    void pathFollowsTheRouteDownFirstThenUpLeftAndRight() {
        List<TileObject> tiles = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // Each tile's id is its list index, row * 10 + column, so the path can be read back as
            // ids.
            tiles.add(object(i, i % 10, i / 10));
        }
        int[][] route = grid("0000000100", "0000011100", "0000010011", "0000011111", "0000000001");
        List<Integer> ids = bog.collectPath(route, tiles).stream().map(TileObject::getId).collect(Collectors.toList());
        // The path starts at the 1 in the top row, column 7, goes down to 17, left along 16 and
        // 15, down through 25 and 35, right to 38, up to 28, right to 29, and down through 39 to
        // 49.
        assertEquals(List.of(7, 17, 16, 15, 25, 35, 36, 37, 38, 28, 29, 39, 49), ids);
    }

    @Test
    void nextTileIsTheOneAfterThePlayersElseTheFirst() {
        GameFixture game = new GameFixture();
        List<TileObject> path = List.of(object(1, 10, 10), object(2, 10, 11), object(3, 10, 12));
        game.player.setWorldLocation(new WorldPoint(10, 11, 0));
        // Standing on the second tile gives the third.
        assertSame(path.get(2), bog.findTileNearPlayer(path));
        game.player.setWorldLocation(new WorldPoint(10, 12, 0));
        // Standing on the last tile wraps round to the first, as does standing off the path below.
        assertSame(path.get(0), bog.findTileNearPlayer(path));
        game.player.setWorldLocation(new WorldPoint(20, 20, 0));
        assertSame(path.get(0), bog.findTileNearPlayer(path));
    }

    @Test
    void tilesSortNorthRowFirstThenWestToEast() {
        List<TileObject> tiles = new ArrayList<>(List.of(object(1, 10, 5), object(2, 12, 5), object(3, 11, 6), object(4, 10, 6)));
        tiles.sort(new TileSortComparator(bog));
        // Tiles with the larger y come first, and within a row the smaller x comes first: (10, 6),
        // (11, 6), (10, 5), (12, 5).
        assertEquals(List.of(4, 3, 1, 2), tiles.stream().map(TileObject::getId).collect(Collectors.toList()));
    }
}
