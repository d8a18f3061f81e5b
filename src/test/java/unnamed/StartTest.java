package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import Framework.Game;

public class StartTest {

    @Test
    public void startShowsSplashThenMainMenuWithThreeSlotsSetToOne() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400", "Framework.Game"});
        Game game = (Game) MIDletBridge.getCurrentMIDlet();
        Field field = Game.class.getDeclaredField("screens");
        field.setAccessible(true);
        GameEngine engine = (GameEngine) field.get(game);

        long deadline = System.currentTimeMillis() + 10000;
        while (!(top(engine) instanceof MainMenuScreen) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(top(engine) instanceof MainMenuScreen);
        assertEquals(1, engine.screens.size());
        for (int slot = 0; slot < 3; slot++) {
            assertEquals("1", SaveStore.readSlot(slot));
        }
    }

    private static Object top(GameEngine engine) {
        synchronized (engine.screens) {
            return engine.screens.isEmpty() ? null : engine.screens.lastElement();
        }
    }
}
