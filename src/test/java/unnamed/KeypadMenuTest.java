/*
 * Drives the main menu of a keypad device with keys alone: the cursor keys and fire open the help
 * and about screens and come back, and a soft key with no game action quits the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class KeypadMenuTest {

    @Test
    public void theCursorMovesFireChoosesAndASoftKeyQuits() throws Exception {
        Host.start("--device", "keypad/device.xml");
        GameEngine engine = Host.engine();
        engine.pushScreen(new MainMenuScreen(engine));

        Host.key(engine, Canvas.DOWN);
        Host.key(engine, Canvas.FIRE);
        assertTrue(Host.top(engine) instanceof InfoScreen);
        Host.key(engine, Canvas.FIRE);
        assertTrue(Host.top(engine) instanceof MainMenuScreen);

        // Back on the menu the cursor sits on play, the first item, so this UP wraps round to exit
        // and the next reaches about.
        Host.key(engine, Canvas.UP); // wraps to exit
        Host.key(engine, Canvas.UP);
        Host.key(engine, Canvas.FIRE);
        assertTrue(Host.top(engine) instanceof MenuScreen);
        Host.key(engine, Canvas.FIRE);
        assertTrue(Host.top(engine) instanceof MainMenuScreen);

        // rawKey is used because this code has no game action for Host.key to look up.
        Host.rawKey(engine, -6); // a soft key, with no game action
        assertNotSame(Host.game, MIDletBridge.getCurrentMIDlet());
    }
}
