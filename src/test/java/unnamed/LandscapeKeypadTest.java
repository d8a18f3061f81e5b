/*
 * Plays level 1-1 on a 320 by 240 keypad device from the main menu by keys alone, firing through
 * play, pack 1 and level 1, then spending the level's three touches to reach the result screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LandscapeKeypadTest {

    @Test
    public void aLevelIsChosenAndWonByKeysOnA320By240Screen() throws Exception {
        Host.start("--device", "landscape/device.xml");
        GameEngine engine = Host.engine();
        // A screen this size counts as small and the device has no pointer, so every choice below
        // has to come by keys.
        assertTrue(ScreenConfig.isSmallScreen);
        assertFalse(ScreenConfig.usesPointer);
        engine.pushScreen(new MainMenuScreen(engine));
        Host.key(engine, Canvas.FIRE); // play
        Host.key(engine, Canvas.FIRE); // pack 1
        Host.key(engine, Canvas.FIRE); // level 1
        LevelScreen level = (LevelScreen) Host.top(engine);
        assertEquals(1, level.stage.level.header[1]);

        Host.key(engine, Canvas.RIGHT);
        Host.key(engine, Canvas.FIRE);
        Host.key(engine, Canvas.FIRE); // bursts, and steps both neighbours to blue
        Host.key(engine, Canvas.FIRE); // bursts, and its arrow bursts the third
        assertTrue(Host.top(engine) instanceof ResultScreen);
    }
}
