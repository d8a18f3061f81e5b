/*
 * Failure panel pushed above a LevelScreen, which stays in the stack underneath and is repainted
 * behind it. It offers retry and return-to-menu by tap or by keys. Each action ends with
 * engine.resume, which clears the pause flag and wakes the loop thread. Retry keeps the same
 * LevelScreen and reloads its level, while menu removes both panels.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class LevelMenuScreen implements InputListener {
    int mode;
    GameEngine engine;
    /**
     * The level screen below this panel; retry reloads into it and menu pops it.
     */
    LevelScreen levelScreen;
    HitBox retryBounds;
    HitBox menuBounds;
    /**
     * Key-mode cursor: 0 for retry, 1 for menu.
     */
    int selection;

    public LevelMenuScreen(GameEngine engine, int mode, LevelScreen levelScreen){
        this.mode = mode;
        this.engine = engine;
        this.levelScreen = levelScreen;
        this.selection = 0;
        Assets.getInstance().loadFailedAssets();
        // The two 48x48 buttons sit side by side at y 220 in game units.
        this.retryBounds = new HitBox(65, 220, 48, 48);
        this.menuBounds = new HitBox(120, 220, 48, 48);
    }


    @Override
    public void pointerDragged(int x, int y) {

    }

    @Override
    public void pointerReleased(int x, int y) {

    }

    @Override
    public void pointerPressed(int x, int y) {
        // Pushes the menu first, then pops this panel and the level screen, so the stack always
        // holds a screen.
        if (this.menuBounds.contains(x, y)){
            this.engine.pushScreen(new MainMenuScreen(this.engine));
            this.engine.popScreen(this);
            this.engine.popScreen(this.levelScreen);
            this.engine.resume();
        }
        else if (this.retryBounds.contains(x, y)){
            // Reloads using header[0] and header[1], the same pair ResultScreen compares with the
            // saved world and level, so the failed level restarts.
            this.engine.popScreen(this);
            this.levelScreen.loadLevel(this.levelScreen.stage.level.header[0], this.levelScreen.stage.level.header[1]);
            this.engine.resume();
        }
    }

    @Override
    public void update(long deltaTime) {

    }

    @Override
    public void paint(Graphics g) {
        // The panel is drawn at y 120 scaled, over the level screen painted earlier in the frame.
        g.drawImage(Assets.getInstance().failedImage, 0, (int)(120*ScreenConfig.scaleY), Graphics.TOP | Graphics.LEFT);
        // The select icon is drawn 10 px right and 6 px below the chosen button's corner.
        if(!ScreenConfig.usesPointer)
            switch(this.selection){
                case 0:
                    g.drawImage(Assets.getInstance().selectIcon, (int) (this.retryBounds.left+10), (int) (this.retryBounds.top+6), Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    g.drawImage(Assets.getInstance().selectIcon, (int) (this.menuBounds.left+10), (int) (this.menuBounds.top+6), Graphics.TOP | Graphics.LEFT);
            }
    }

    /**
     * Runs when popScreen removes this panel, freeing the failure assets.
     */
    @Override
    public void dispose() {
        Assets.getInstance().unloadFailed();
        Runtime.getRuntime().gc();
    }

    @Override
    public void keyReleased(int keyCode) {

    }

    @Override
    public void keyPressed(int keyCode) {
        switch(keyCode){
            case Canvas.LEFT:
                // LEFT and RIGHT both simply toggle between the two buttons.
                if(this.selection == 1)
                    this.selection--;
                else
                    this.selection = 1;
                break;
            case Canvas.RIGHT:
                if(this.selection == 0)
                    this.selection++;
                else
                    this.selection = 0;
                break;

            // FIRE runs the same two actions as the taps, picked by selection.
            case Canvas.FIRE:
                switch (this.selection){
                    case 0:
                        this.engine.popScreen(this);
                        this.levelScreen.loadLevel(this.levelScreen.stage.level.header[0], this.levelScreen.stage.level.header[1]);
                        this.engine.resume();
                        break;
                    case 1:
                        this.engine.pushScreen(new MainMenuScreen(this.engine));
                        this.engine.popScreen(this);
                        this.engine.popScreen(this.levelScreen);
                        this.engine.resume();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

}
