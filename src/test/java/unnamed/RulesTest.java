/*
 * Tests the game rules on Stage boards built straight from grids, with no screen around them. It
 * covers how a bubble's colour steps, how burst arrows travel, how arrows and the touch limit
 * decide the result, and how save slots map onto records. Assets load once for the class so the
 * sprite checks can compare sheets.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

    @BeforeClass
    public static void startTouchPhone() throws Exception {
        Host.start("--resizableDevice", "240", "400");
        Host.engine();
        Assets.getInstance().loadGameAssets();
    }

    /** A board of the given rows, with the given touch limit. */
    private static Stage board(int limit, int[][] grid) {
        Stage stage = new Stage();
        stage.grid = grid;
        stage.level.header[2] = limit;
        stage.buildBoard();
        return stage;
    }

    private static void touch(Stage stage, int row, int column) {
        // Presses a cell's centre: row 1, column 4 becomes 217, 107.
        stage.onPress(column * 50 + 17, row * 50 + 57);
    }

    private static void settle(Stage stage) {
        // Sixty updates of 33 each give arrows in flight time to hit a bubble or leave the board.
        for (int i = 0; i < 60; i++) {
            stage.update(33);
        }
    }

    @Test
    public void levelFileGivesHeaderAndSixRowsOfFive() {
        Level level = new Level();
        level.load("/maps/1-30.txt");
        // The header reads pack 1, level 30 and a limit of seven touches, and each grid row holds
        // five cells.
        assertArrayEquals(new int[] {1, 30, 7}, level.header);
        assertArrayEquals(new int[] {1, 0, 1, 1, 0}, level.grid[0]);
        assertArrayEquals(new int[] {0, 0, 3, 0, 0}, level.grid[3]);
        assertArrayEquals(new int[] {0, 2, 0, 0, 0}, level.grid[5]);
    }

    @Test
    public void aBubbleStepsRedYellowGreenBlueThenBurstsIntoFourArrows() {
        Stage stage = board(9, new int[][] {{4, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}});
        BubbleSlot bubble = (BubbleSlot) stage.bubbles.elementAt(0);
        assertSame(Assets.getInstance().redSprite, bubble.sprite.sheet);
        bubble.advance();
        assertSame(Assets.getInstance().yellowSprite, bubble.sprite.sheet);
        bubble.advance();
        assertSame(Assets.getInstance().greenSprite, bubble.sprite.sheet);
        bubble.advance();
        assertSame(Assets.getInstance().blueSprite, bubble.sprite.sheet);
        assertEquals(0, bubble.state);
        // Blue is the last colour, so this fourth step bursts the bubble: its state goes from 0 to
        // 1 and all four arrows start flying.
        bubble.advance();
        assertEquals(1, bubble.state);
        for (int i = 0; i < 4; i++) {
            assertEquals(1, bubble.arrows[i].state);
        }
    }

    @Test
    public void arrowsStepTheNearestBubbleInTheirRowAndColumnOnlyAndStopAtTheEdge() {
        Stage stage = board(9, new int[][] {
                {0, 0, 2, 0, 0},
                {0, 0, 2, 0, 0},
                {0, 0, 1, 0, 2},
                {0, 0, 0, 2, 0},
                {0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0}});
        // The touched bubble is blue and bursts. Its up arrow stops at the nearest bubble, in row
        // 1, its right arrow crosses the empty column 3 to reach column 4, and row 3, column 3
        // lies on neither line.
        touch(stage, 2, 2);
        settle(stage);
        assertEquals(0, stage.bubbleAt(1, 2).kind); // stepped from green to blue
        assertEquals(2, stage.bubbleAt(0, 2).kind); // behind it: untouched
        assertEquals(0, stage.bubbleAt(2, 4).kind); // across the gap in the row
        assertEquals(2, stage.bubbleAt(3, 3).kind); // not in line
        assertTrue(stage.noShotsInFlight()); // the left and down arrows left the screen and stopped
        assertEquals(1, stage.shotCount);
    }

    @Test
    public void theResultWaitsForArrowsAndTheTouchLimitEndsTheLevel() {
        int[][] blue = {{1, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}};
        Stage won = board(1, blue);
        touch(won, 0, 0);
        // Result 1 means play goes on; it holds while arrows fly, even though the only bubble has
        // burst and no touches are left.
        assertEquals(1, won.getResult()); // arrows still fly
        assertFalse(won.canShoot());
        settle(won);
        assertEquals(2, won.getResult());

        int[][] green = {{2, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 0}};
        Stage playing = board(2, green);
        touch(playing, 0, 0);
        assertTrue(playing.canShoot());
        assertEquals(1, playing.getResult());
        // With one touch allowed, stepping the green bubble uses the limit and leaves a bubble on
        // the board, so the result is 0 at once, with no arrows to wait for.
        Stage lost = board(1, green);
        touch(lost, 0, 0);
        assertFalse(lost.canShoot());
        assertEquals(0, lost.getResult());
    }

    @Test
    public void saveSlotsZeroOneTwoAreRecordsThreeTwoOne() throws Exception {
        // Slots map onto records in reverse: slot 0 is record 3 and slot 2 is record 1, while slot
        // 1, not written here, keeps its 1 in record 2.
        SaveStore.writeSlot("BubbleBoom", 0, SaveStore.toBytes(12));
        SaveStore.writeSlot("BubbleBoom", 2, SaveStore.toBytes(7));
        RecordStore store = RecordStore.openRecordStore("BubbleBoom", false);
        try {
            assertEquals(3, store.getNumRecords());
            assertEquals("12", new String(store.getRecord(3)));
            assertEquals("1", new String(store.getRecord(2)));
            assertEquals("7", new String(store.getRecord(1)));
        } finally {
            store.closeRecordStore();
        }
        assertEquals("12", SaveStore.readSlot(0));
        assertEquals("7", SaveStore.readSlot(2));
    }
}
