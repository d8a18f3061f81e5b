/*
 * A GameCanvas that, when constructed, stores the screen size, pointer support and layout scale
 * factors in static fields read across the game. It also forwards input and visibility events to
 * the GameEngine. Scales map a 240x400 base layout: height 320 gives scaleY 0.8, and 320x240 gives
 * scaleX 1.3333333, scaleY 0.6 and isSmallScreen. Any other size leaves the scale fields as they
 * were. Classes that scale coordinates, such as Circle and Arrow, depend on these fields being set
 * first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class ScreenConfig extends GameCanvas {

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float scaleX = 1.0f;
    public static float scaleY = 1.0f;

    public static boolean usesPointer;
    public static boolean isSmallScreen;

    public GameEngine manager;

    protected ScreenConfig(boolean fullScreen, GameEngine gameMgr) {
        // Passing false keeps key events flowing to keyPressed and keyReleased.
        super(false);
        manager = gameMgr;
        setFullScreenMode(fullScreen);

        screenWidth = getWidth();
        screenHeight = getHeight();

        if (hasPointerAndMotionEvents()) { usesPointer = true; } else { usesPointer = false; }

        // 320 / 400 = 0.8; the width is not rescaled here.
        if (screenHeight == 320) { scaleY = 0.8f; }

        if (screenWidth == 320 && screenHeight == 240) {
            // 320 / 240 and 240 / 400 from the 240x400 base.
            scaleX = 1.3333333f;
            scaleY = 0.6f;

            isSmallScreen = true;
        }
        else {
            isSmallScreen = false;
        }
    }

    public Graphics getGraphics() {
        return super.getGraphics();
    }

    /**
     * Keys reach the engine only on devices without pointer and motion events, translated to game
     * actions by getGameAction.
     */
    protected void keyPressed(int keyCode) {
        if (!usesPointer) { manager.keyPressed(getGameAction(keyCode)); }
    }

    protected void keyReleased(int keyCode) {
        if (!usesPointer) { manager.keyReleased(getGameAction(keyCode)); }
    }

    public void pointerPressed(int x, int y) {
        manager.pointerPressed(x, y);
    }

    public void pointerDragged(int x, int y) {
        manager.pointerDragged(x, y);

    }

    public void pointerReleased(int x, int y) {

        manager.pointerReleased(x, y);
    }



    /**
     * Hiding the canvas pauses the engine; showNotify resumes it.
     */
    protected void hideNotify() {
        manager.pause();
    }

    protected void showNotify() {
        manager.resume();
    }

    public boolean hasPointerAndMotionEvents() {
        return (hasPointerEvents() && hasPointerMotionEvents());
    }

}
