package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One keypad device serves every test here; each test pauses the running engine and drives a new
 * one of its own.
 */
public class KeypadBoardTest {

    @BeforeClass
    public static void startKeypadPhone() throws Exception {
        Host.start("--device", "keypad/device.xml");
    }

    @Test
    public void eachDirectionKeyMovesTheHighlightThatWay() throws Exception {
        GameEngine engine = Host.engine();
        // Level 1-3: bubbles at (0,0), (0,2) and (4,0); the first one starts highlighted.
        LevelScreen level = new LevelScreen(engine, 1, 3);
        engine.pushScreen(level);

        // RIGHT from (0,0) skips the empty (0,1) and lands on the next bubble in the row, (0,2);
        // DOWN likewise jumps to (4,0).
        Host.key(engine, Canvas.RIGHT);
        assertCell(level, 0, 2);
        Host.key(engine, Canvas.LEFT);
        assertCell(level, 0, 0);
        Host.key(engine, Canvas.DOWN);
        assertCell(level, 4, 0);
        Host.key(engine, Canvas.UP);
        assertCell(level, 0, 0);
    }

    @Test
    public void fireTouchesTheHighlightedBubbleAndTheHighlightMovesOnAfterABurst() throws Exception {
        GameEngine engine = Host.engine();
        // Level 1-2: a blue bubble at (0,2) and green ones at (1,3) and (2,0), none in line.
        LevelScreen level = new LevelScreen(engine, 1, 2);
        engine.pushScreen(level);

        // The first FIRE touches the highlighted blue (0,2). It bursts, so the highlight moves on
        // to (1,3), and the second FIRE steps that green to blue.
        Host.key(engine, Canvas.FIRE);
        assertEquals(1, level.stage.shotCount);
        assertEquals(1, ((BubbleSlot) level.stage.bubbles.elementAt(0)).state);
        assertCell(level, 1, 3);
        Host.key(engine, Canvas.FIRE);
        assertEquals(0, level.stage.selected.kind); // green stepped to blue
        assertTrue(level.stage.selected.highlighted);
    }

    @Test
    public void upFromTheTopRowOfTheLevelGridStaysOnUnlockedLevels() throws Exception {
        // Progress reaches level 7. Levels sit five to a row here, so UP from 2 reaches 7 and UP
        // from 4 would reach the locked 9.
        Host.progress(1, 7);
        GameEngine engine = Host.engine();
        LevelSelectScreen grid = new LevelSelectScreen(engine, 2, 1);
        engine.pushScreen(grid);

        Host.key(engine, Canvas.RIGHT);
        assertEquals(2, cursorLevel(grid));
        Host.key(engine, Canvas.UP); // wraps to the row of the last unlocked level
        assertEquals(7, cursorLevel(grid));
        Host.key(engine, Canvas.UP);
        Host.key(engine, Canvas.RIGHT);
        Host.key(engine, Canvas.RIGHT);
        assertEquals(4, cursorLevel(grid));
        Host.key(engine, Canvas.UP); // level 9 below is locked
        assertEquals(4, cursorLevel(grid));
        Host.key(engine, Canvas.FIRE);
        // header[1] is the level number.
        assertEquals(4, ((LevelScreen) Host.top(engine)).stage.level.header[1]);
    }

    @Test
    public void leftAndUpOnALevelGridWithUnreadableProgressKeepTheCursorOnTheGrid() throws Exception {
        // The empty record only has to keep LEFT and UP from taking the cursor off the grid.
        SaveStore.writeSlot("BubbleBoom", 1, new byte[0]); // slot 1 no longer reads as a number
        GameEngine engine = Host.engine();
        LevelSelectScreen grid = new LevelSelectScreen(engine, 2, 1);
        engine.pushScreen(grid);

        Host.key(engine, Canvas.LEFT);
        Host.key(engine, Canvas.UP);
        assertEquals(1, cursorLevel(grid));
    }

    private static int cursorLevel(LevelSelectScreen grid) {
        // levelButtons is indexed [row][column], and index is the level number.
        return grid.levelButtons[grid.cursorRow][grid.cursorCol].index;
    }

    private static void assertCell(LevelScreen level, int row, int column) {
        // cell.x is the row and cell.y the column.
        assertEquals(row, level.stage.selected.cell.x);
        assertEquals(column, level.stage.selected.cell.y);
    }
}
