/*
 * Starts the game on a 240 by 400 device and watches the Game's own engine, left unpaused, move
 * from the splash screen to the main menu, after which all three save slots read 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsSplashThenMainMenuWithThreeSlotsSetToOne() throws Exception {
        Host.start("--resizableDevice", "240", "400");
        GameEngine engine = Host.ownEngine();
        assertTrue(Host.top(engine) instanceof SplashScreen);

        // Polls every 50 ms for up to ten seconds, since the switch happens on the Game's own
        // thread.
        long deadline = System.currentTimeMillis() + 10000;
        while (!(Host.top(engine) instanceof MainMenuScreen) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(Host.top(engine) instanceof MainMenuScreen);
        assertEquals(1, engine.screens.size());
        for (int slot = 0; slot < 3; slot++) {
            assertEquals("1", SaveStore.readSlot(slot));
        }
    }
}
