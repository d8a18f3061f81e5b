/*
 * Taps every main menu button on a 240 by 400 touch device and follows each to its screen and
 * back. It also checks that the rate prompt appears after help, that the title bar brings up the
 * comment page, and that exit ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import Framework.Game;

public class MainMenuTest {

    @Test
    public void eachButtonByTapReachesItsScreenOrTheGame() throws Exception {
        Host.start("--resizableDevice", "240", "400");
        // Collects the text of every message the host shows, so the comment page's message can be
        // found below.
        final StringBuffer messages = new StringBuffer();
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.append(text);
            }
        });
        GameEngine engine = Host.engine();
        engine.pushScreen(new MainMenuScreen(engine));

        Host.tap(engine, 125, 287); // help
        assertTrue(Host.top(engine) instanceof InfoScreen);
        // Making the canvas current first means the Alert found after back must come from that
        // tap.
        Game.display.setCurrent(engine.getCanvas());
        Host.tap(engine, 120, 379); // back
        assertTrue(Host.top(engine) instanceof MainMenuScreen);
        assertTrue(Game.display.getCurrent() instanceof Alert); // the rate prompt

        Host.tap(engine, 125, 332); // about
        assertTrue(Host.top(engine) instanceof MenuScreen);
        Host.tap(engine, 120, 268); // back
        assertTrue(Host.top(engine) instanceof MainMenuScreen);

        Host.tap(engine, 125, 244); // play
        assertTrue(Host.top(engine) instanceof LevelPackScreen);
        Host.tap(engine, 122, 373); // back
        assertTrue(Host.top(engine) instanceof MainMenuScreen);
        assertTrue(engine.screens.size() == 1);

        Host.tap(engine, 120, 10); // title bar: the comment page
        // The message may arrive after the frames have run, so the test waits before it looks.
        Thread.sleep(500);
        assertTrue(messages.toString(), messages.indexOf("comments") >= 0);

        Host.tap(engine, 125, 377); // exit
        assertNotSame(Host.game, MIDletBridge.getCurrentMIDlet());
    }
}
