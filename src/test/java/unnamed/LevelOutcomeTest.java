/*
 * Plays level 1-1 by taps on a 240 by 400 touch device to reach each outcome: a cleared board
 * followed by next, running out of touches followed by retry, and the pause screen's resume,
 * restart and menu. The device starts once for the class, and each test takes a fresh engine from
 * Host.engine, so the test's own taps and frames drive the level it pushes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Level 1-1 holds three green bubbles in row 2, columns 1 to 3, with a limit of three touches. */
public class LevelOutcomeTest {

    /**
     * Tap points are cell centres, with x = column * 50 + 17 and y = row * 50 + 57: row 2 gives
     * 157, and columns 1 and 2 give 67 and 117.
     */
    static final int ROW_2 = 157, COLUMN_1 = 67, COLUMN_2 = 117, PAUSE = 225, PAUSE_ROW = 385;

    @BeforeClass
    public static void startTouchPhone() throws Exception {
        Host.start("--resizableDevice", "240", "400");
    }

    @Test
    public void clearingTheBoardShowsCompletedAndNextSavesAndLoadsTheNextLevel() throws Exception {
        GameEngine engine = Host.engine();
        LevelScreen level = new LevelScreen(engine, 1, 1);
        engine.pushScreen(level);
        Host.tap(engine, COLUMN_2, ROW_2);
        Host.tap(engine, COLUMN_2, ROW_2); // bursts, and steps both neighbours to blue
        Host.tap(engine, COLUMN_1, ROW_2); // bursts, and its arrow bursts the third
        assertTrue(Host.top(engine) instanceof ResultScreen);

        // No frames follow this press, so the save and the reload of level 2 into the same screen
        // both happen within the press.
        engine.pointerPressed(159, 244); // next
        assertEquals("2", SaveStore.readSlot(1));
        assertTrue(Host.top(engine) == level);
        assertEquals(2, level.stage.level.header[1]);
        assertEquals(0, level.state);
    }

    @Test
    public void runningOutOfTouchesShowsFailedAndRetryReloadsWithNoTouchesUsed() throws Exception {
        GameEngine engine = Host.engine();
        LevelScreen level = new LevelScreen(engine, 1, 1);
        engine.pushScreen(level);
        Host.tap(engine, COLUMN_1, ROW_2);
        Host.tap(engine, COLUMN_1, ROW_2);
        // The first two taps burst column 1, whose arrow steps column 2 to blue; bursting column 2
        // then steps column 3 only to blue, and this third touch uses up the limit.
        Host.tap(engine, COLUMN_2, ROW_2); // the third bubble is left blue
        assertTrue(Host.top(engine) instanceof LevelMenuScreen);

        engine.pointerPressed(89, 244); // retry
        assertTrue(Host.top(engine) == level);
        assertEquals(0, level.stage.shotCount);
        assertEquals(3, level.stage.bubbles.size());
        assertEquals(0, level.state);
    }

    @Test
    public void pauseResumesRestartsWithNoTouchesUsedAndLeavesForTheMenu() throws Exception {
        GameEngine engine = Host.engine();
        LevelScreen level = new LevelScreen(engine, 1, 1);
        engine.pushScreen(level);
        Host.tap(engine, COLUMN_1, ROW_2);
        Host.tap(engine, PAUSE, PAUSE_ROW);
        assertTrue(Host.top(engine) instanceof PauseScreen);
        Host.tap(engine, 49, 244); // resume
        assertTrue(Host.top(engine) == level);
        assertEquals(1, level.stage.shotCount);

        Host.tap(engine, PAUSE, PAUSE_ROW);
        Host.tap(engine, 104, 244); // restart
        assertTrue(Host.top(engine) == level);
        assertEquals(0, level.stage.shotCount);

        Host.tap(engine, PAUSE, PAUSE_ROW);
        Host.tap(engine, 159, 244); // menu
        assertTrue(Host.top(engine) instanceof MainMenuScreen);
        // Menu empties the stack down to the main menu rather than pushing it on top of the level.
        assertEquals(1, engine.screens.size());
    }
}
