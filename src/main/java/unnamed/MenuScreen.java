/*
 * The about screen. The constructor loads the about assets. Touch devices show the about
 * background image and return to the main menu when the back area is tapped; key devices paint
 * black with text in ImageFont and return on FIRE or key 0. Returning always pops this screen
 * before pushing a new MainMenuScreen. dispose releases the assets.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MenuScreen implements InputListener {

    int index;
    GameEngine manager;
    HitBox backButton = new HitBox(87.0f, 254.0f, 72.0f, 28.0f);
    ImageFont font;

    public MenuScreen(GameEngine m, int selection) {
        index = selection;
        manager = m;
        Assets.getInstance().loadAboutAssets();

        // The font exists only when there is no pointer, which is exactly when paint uses it.
        if (!ScreenConfig.usesPointer) font = new ImageFont();
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void pointerPressed(int x, int y) {

        // Removes this screen before pushing the main menu, so the two screens replace each other
        // instead of stacking.
        if (backButton.contains(x, y)) {
            manager.popScreen(this);
            manager.pushScreen(new MainMenuScreen(manager));
        }

    }

    public void update(long elapsedTime) {


    }

    public void paint(Graphics g) {
        if (ScreenConfig.usesPointer) {
            // Draws the background only after it has loaded.
            if (Assets.getInstance().aboutBackground != null)
                g.drawImage(Assets.getInstance().aboutBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        if (!ScreenConfig.usesPointer) {
            // The low 24 bits are the RGB value, so this is black.
            g.setColor(0x00000000);
            // Text is placed at base coordinates times the scale. On the 320x240 screen the first
            // three lines shift 30 px right, e.g. x = 60 * 1.3333333 + 30 = 110 and y = 175 * 0.6
            // = 105.
            if (!ScreenConfig.isSmallScreen) {
                g.fillRect(0, 0, 240, 400);
                font.drawText("BUBBLE BOOM", (int) (60 * ScreenConfig.scaleX), (int) (175 * ScreenConfig.scaleY), g);
                font.drawText("VERSION 1.8", (int) (65 * ScreenConfig.scaleX), (int) (200 * ScreenConfig.scaleY), g);
                font.drawText("WANBOOUIT", (int) (70 * ScreenConfig.scaleX), (int) (225 * ScreenConfig.scaleY), g);
                // Marks the spot for the BACK label, e.g. (266, 225) on the small screen.
                font.drawText("BACK", (int) (200 * ScreenConfig.scaleX), (int) (375 * ScreenConfig.scaleY), g);
            }
            else {
                g.fillRect(0, 0, 320, 240);
                font.drawText("BUBBLE BOOM", (int) (60 * ScreenConfig.scaleX + 30), (int) (175 * ScreenConfig.scaleY), g);
                font.drawText("VERSION 1.8", (int) (65 * ScreenConfig.scaleX + 30), (int) (200 * ScreenConfig.scaleY), g);
                font.drawText("WANBOOUIT", (int) (70 * ScreenConfig.scaleX + 30), (int) (225 * ScreenConfig.scaleY), g);
                font.drawText("BACK", (int) (200 * ScreenConfig.scaleX), (int) (375 * ScreenConfig.scaleY), g);
            }
        }
    }

    /**
     * Leaving this screen unloads the about assets and asks for a collection to reclaim memory.
     */
    public void dispose() {
        Assets.getInstance().unloadAbout();
        Runtime.getRuntime().gc();
    }

    public void keyReleased(int keyCode) {
    }

    public void keyPressed(int keyCode) {

        // FIRE and code 0 both return to the main menu; other codes are ignored.
        switch (keyCode) {
            case Canvas.FIRE:
                manager.popScreen(this);
                manager.pushScreen(new MainMenuScreen(manager));
                break;

            // Key code 0 (no game action) is handled like FIRE and also returns to the main menu.
            case 0:
                manager.popScreen(this);
                manager.pushScreen(new MainMenuScreen(manager));

                break;

        }

    }
}
