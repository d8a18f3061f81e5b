/*
 * Shows a guide image and returns to the main menu on a tap of the back box or on the FIRE or zero
 * key. Guide assets are loaded in the constructor and released in dispose, which popScreen calls.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class InfoScreen implements InputListener {
    int mode;
    GameEngine engine;
    HitBox backBounds;
    ImageFont backLabel;

    public InfoScreen(GameEngine engine, int mode) {

        // The back box is in 240x400 game units, scaled by HitBox to the device.
        this.backBounds = new HitBox(85, 365, 72, 28);
        this.mode = mode;
        this.engine = engine;
        Assets.getInstance().loadGuideAssets();
        this.backLabel = new ImageFont();

    }

    @Override
    public void pointerDragged(int x, int y) {

    }

    @Override
    public void pointerReleased(int x, int y) {

    }

    /**
     * Pushes the menu before popping this screen, so the stack is never empty between the two
     * calls.
     */
    @Override
    public void pointerPressed(int x, int y) {
        if (this.backBounds.contains(x, y)){
            this.engine.pushScreen(new MainMenuScreen(this.engine));
            this.engine.popScreen(this);
        }
    }

    @Override
    public void update(long deltaTime) {

    }

    @Override
    public void paint(Graphics g) {
        // In key mode the full area is cleared to black before the guide image is drawn.
        if (!ScreenConfig.usesPointer) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, 240, 400);
        }
        g.drawImage(Assets.getInstance().guideBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

        // The BACK label appears only for key input; touch users tap the back box instead.
        if(!ScreenConfig.usesPointer)
            this.backLabel.drawText("BACK", (int) (200 * ScreenConfig.scaleX), (int) (375 * ScreenConfig.scaleY), g);

    }

    /**
     * Runs from popScreen, so the guide images are released as soon as this screen leaves the
     * stack.
     */
    @Override
    public void dispose() {
        Assets.getInstance().unloadGuide();
        Runtime.getRuntime().gc();
    }

    @Override
    public void keyReleased(int keyCode) {
    }

    @Override
    public void keyPressed(int keyCode) {
        // A key with no game action (0) and FIRE return to the main menu; other keys are ignored.
        switch(keyCode){
            case 0:
                this.engine.popScreen(this);
                this.engine.pushScreen(new MainMenuScreen(this.engine));
                break;
            case Canvas.FIRE:
                this.engine.popScreen(this);
                this.engine.pushScreen(new MainMenuScreen(this.engine));
                break;
            default:
                break;
        }
    }
}
