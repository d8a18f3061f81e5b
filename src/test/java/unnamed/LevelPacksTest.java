/*
 * Checks the lock rules of the pack and level choosers on a 240 by 400 touch device, with the
 * saved progress set through Host.progress before each test. A pack or level past the furthest one
 * saved stays shut, an open level starts in place of the choosers, and finishing the furthest
 * level, 30, moves the save on to the next pack.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelPacksTest {

    @BeforeClass
    public static void startTouchPhone() throws Exception {
        Host.start("--resizableDevice", "240", "400");
    }

    @Test
    public void lockedPacksAndLevelsStayShutAndOpenOnesStart() throws Exception {
        Host.progress(1, 1);
        GameEngine engine = Host.engine();
        LevelPackScreen packs = new LevelPackScreen(engine, 2);
        engine.pushScreen(packs);
        Host.tap(engine, 125, 164); // pack 2
        assertTrue(Host.top(engine) == packs);
        // The locked pack keeps its chooser on top and names the pack that must be finished first.
        assertEquals("YOU MUST FINISH PACK: 1!", packs.message);

        Host.tap(engine, 125, 115); // pack 1
        assertTrue(Host.top(engine) instanceof LevelSelectScreen);
        Host.tap(engine, 122, 373); // back
        assertTrue(Host.top(engine) instanceof LevelPackScreen);
        Host.tap(engine, 125, 115);
        Host.tap(engine, 75, 50); // level 2, locked
        assertTrue(Host.top(engine) instanceof LevelSelectScreen);
        Host.tap(engine, 30, 50); // level 1
        LevelScreen level = (LevelScreen) Host.top(engine);
        // Choosing a level replaces both chooser screens, so the level is the only screen left.
        assertEquals(1, level.stage.level.header[0]);
        assertEquals(1, level.stage.level.header[1]);
        assertEquals(1, engine.screens.size());
    }

    @Test
    public void nextAfterTheFurthestLevelThirtyUnlocksTheNextPack() throws Exception {
        Host.progress(1, 30);
        GameEngine engine = Host.engine();
        engine.pushScreen(new LevelScreen(engine, 1, 30));
        // Row and column pairs for level 1-30, whose limit is seven touches, turned into tap
        // points on the same 50-pixel grid, so {1, 4} taps 217, 107.
        int[][] cells = {{0, 2}, {1, 4}, {1, 4}, {3, 2}, {3, 2}, {5, 1}, {5, 1}}; // seven touches
        for (int i = 0; i < cells.length; i++) {
            Host.tap(engine, cells[i][1] * 50 + 17, cells[i][0] * 50 + 57);
        }
        assertTrue(Host.top(engine) instanceof ResultScreen);

        Host.tap(engine, 159, 244); // next
        // Past level 30 the save moves to pack 2, level 1, and next leads back to the pack chooser
        // rather than into a level.
        assertEquals("2", SaveStore.readSlot(0));
        assertEquals("1", SaveStore.readSlot(1));
        assertTrue(Host.top(engine) instanceof LevelPackScreen);
        Host.tap(engine, 125, 164); // pack 2
        assertEquals(2, ((LevelSelectScreen) Host.top(engine)).worldIndex);
    }
}
