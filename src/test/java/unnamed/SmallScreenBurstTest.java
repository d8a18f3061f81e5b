package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class SmallScreenBurstTest {

    @Test
    public void onA240By320ScreenABurstStepsTheBubbleAboveOnce() throws Exception {
        Host.start("--resizableDevice", "240", "320");
        GameEngine engine = Host.engine();
        // Level 2-13: a blue bubble at (4,3) under a red one at (3,3).
        LevelScreen level = new LevelScreen(engine, 2, 13);
        engine.pushScreen(level);
        // Column 3 is x = 167 as on the tall screen, but row 4 is at y = 205 rather than 4 * 50 +
        // 57 = 257.
        Host.tap(engine, 167, 205);

        BubbleSlot above = level.stage.bubbleAt(3, 3);
        assertNotNull("the bubble above burst at once", above);
        // After 60 frames the red has stepped only once.
        assertEquals(1, above.kind); // red stepped once, to yellow
        assertEquals(1, level.stage.shotCount);
    }
}
