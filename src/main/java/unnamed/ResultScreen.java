/*
 * Level-complete panel drawn over the LevelScreen that remains below it, with retry, menu and
 * next. The saved world and level (slots 0 and 1) are read when the panel is built. Next moves
 * progress forward only when the finished level is the furthest one saved. Every action ends with
 * engine.resume to wake the loop.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

public class ResultScreen implements InputListener {
    int mode;
    GameEngine engine;
    LevelScreen levelScreen;
    HitBox retryBounds;
    HitBox menuBounds;
    HitBox nextBounds;
    /**
     * Saved furthest world and level at construction; next compares the finished level's header
     * with these.
     */
    int recordWorld;
    int recordLevel;
    int selection;

    public ResultScreen(GameEngine engine, int mode, LevelScreen levelScreen) {
        this.mode = mode;
        this.engine = engine;
        this.levelScreen = levelScreen;
        // The key cursor starts on next (2); 0 is retry and 1 is menu.
        this.selection = 2;
        try{
            this.recordWorld = Integer.parseInt(SaveStore.readSlot(0));
            this.recordLevel = Integer.parseInt(SaveStore.readSlot(1));
        }catch (RecordStoreException e){
            e.printStackTrace();
        }
        Assets.getInstance().loadCompletedAssets();
        // Three 48x48 buttons in a row at y 220: retry at 25, menu at 80, next at 135.
        this.menuBounds = new HitBox(80, 220, 48, 48);
        this.retryBounds = new HitBox(25, 220, 48, 48);
        this.nextBounds = new HitBox(135, 220, 48, 48);
    }

    @Override
    public void pointerDragged(int x, int y) {

    }

    @Override
    public void pointerReleased(int x, int y) {

    }

    @Override
    public void pointerPressed(int x, int y) {

        // Menu pushes MainMenuScreen before popping this panel and the level screen.
        if (this.menuBounds.contains(x, y)){
            this.engine.pushScreen(new MainMenuScreen(this.engine));
            this.engine.popScreen(this);
            this.engine.popScreen(this.levelScreen);
            this.engine.resume();
        }
        else if (this.retryBounds.contains(x, y)){
            // Retry pops only this panel and reloads the same world and level into the existing
            // LevelScreen.
            this.engine.popScreen(this);
            this.levelScreen.loadLevel(this.levelScreen.stage.level.header[0], this.levelScreen.stage.level.header[1]);
            this.engine.resume();
        }
        else if (this.nextBounds.contains(x, y)){
            // Case one: a level below 30 that is the furthest saved level of the furthest world.
            // Slot 1 becomes the next level, which loads at once. Example: finishing world 2,
            // level 7 with 2 and 7 saved writes 8 and loads 2, 8.
            if (this.levelScreen.stage.level.header[1] < 30 && this.levelScreen.stage.level.header[0] == recordWorld && this.levelScreen.stage.level.header[1] == recordLevel) {
                try {
                    // If the write throws, the pop and load are skipped and the panel stays on
                    // screen.
                    SaveStore.writeSlot("BubbleBoom", 1, SaveStore.toBytes(this.levelScreen.stage.level.header[1] + 1));
                    this.engine.popScreen(this);
                    this.levelScreen.loadLevel(recordWorld, this.levelScreen.stage.level.header[1] + 1);
                    this.engine.resume();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
            }
            else if (this.levelScreen.stage.level.header[1] == 30 && this.levelScreen.stage.level.header[0] < 4 && this.levelScreen.stage.level.header[0] == recordWorld) {
                // Case two: level 30 of a saved world below 4. The saved world moves up by one and
                // its level resets to 1, then play goes back to the pack screen. Example: world 3,
                // level 30 saves 4 and 1. This case does not compare the level with recordLevel.
                try {
                    SaveStore.writeSlot("BubbleBoom", 0, SaveStore.toBytes(recordWorld + 1));
                    SaveStore.writeSlot("BubbleBoom", 1, SaveStore.toBytes(1));
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
                this.engine.popScreen(this.levelScreen);
                this.engine.popScreen(this);
                this.engine.pushScreen(new LevelPackScreen(this.engine, 0x02));
                this.engine.resume();
            }
            else{
                // Replaying an earlier level, or finishing world 4 level 30, saves nothing and
                // returns to LevelPackScreen.
                this.engine.popScreen(this.levelScreen);
                this.engine.popScreen(this);
                this.engine.pushScreen(new LevelPackScreen(this.engine, 0x02));
                this.engine.resume();
            }
        }
    }

    @Override
    public void update(long deltaTime) {

    }

    @Override
    public void paint(Graphics g) {
        // The image is drawn only if completedImage is set, at y 120 scaled.
        if (Assets.getInstance().completedImage != null)
            g.drawImage(Assets.getInstance().completedImage, 0, (int)(120*ScreenConfig.scaleY), Graphics.TOP | Graphics.LEFT);
        if(!ScreenConfig.usesPointer)
            switch(this.selection){
                case 0:
                    g.drawImage(Assets.getInstance().selectIcon, (int) (this.retryBounds.left+10), (int) (this.retryBounds.top+6), Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    g.drawImage(Assets.getInstance().selectIcon, (int) (this.menuBounds.left+10), (int) (this.menuBounds.top+6), Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    g.drawImage(Assets.getInstance().selectIcon, (int) (this.nextBounds.left+10), (int) (this.nextBounds.top+6), Graphics.TOP | Graphics.LEFT);
            }
    }

    /**
     * Runs when popScreen removes this panel, freeing the completion assets.
     */
    @Override
    public void dispose() {
        Assets.getInstance().unloadCompleted();
        Runtime.getRuntime().gc();
    }

    @Override
    public void keyReleased(int keyCode) {
    }

    @Override
    public void keyPressed(int keyCode) {
        switch(keyCode){
            // LEFT and RIGHT cycle the selection through 0..2, wrapping at both ends.
            case Canvas.LEFT:
                if(this.selection == 1 || this.selection == 2)
                    this.selection--;
                else
                    this.selection = 2;
                break;
            case Canvas.RIGHT:
                if(this.selection == 0 || this.selection == 1)
                    this.selection++;
                else
                    this.selection = 0;
                break;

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
                    case 2:
                        // Same three cases as a tap on nextBounds, with the same writes and screen
                        // changes.
                        if (this.levelScreen.stage.level.header[1] < 30 && this.levelScreen.stage.level.header[0] == recordWorld && this.levelScreen.stage.level.header[1] == recordLevel) {
                            try {
                                SaveStore.writeSlot("BubbleBoom", 1, SaveStore.toBytes(this.levelScreen.stage.level.header[1] + 1));
                                this.engine.popScreen(this);
                                this.levelScreen.loadLevel(recordWorld, this.levelScreen.stage.level.header[1] + 1);
                                this.engine.resume();
                            } catch (RecordStoreException e) {
                                e.printStackTrace();
                            }
                        }
                        else if (this.levelScreen.stage.level.header[1] == 30 && this.levelScreen.stage.level.header[0] < 4 && this.levelScreen.stage.level.header[0] == recordWorld) {
                            try {
                                SaveStore.writeSlot("BubbleBoom", 0, SaveStore.toBytes(recordWorld + 1));
                                SaveStore.writeSlot("BubbleBoom", 1, SaveStore.toBytes(1));
                            } catch (RecordStoreException e) {
                                e.printStackTrace();
                            }
                            this.engine.popScreen(this.levelScreen);
                            this.engine.popScreen(this);
                            this.engine.pushScreen(new LevelPackScreen(this.engine, 0x02));
                            this.engine.resume();
                        }
                        else{
                            this.engine.popScreen(this.levelScreen);
                            this.engine.popScreen(this);
                            this.engine.pushScreen(new LevelPackScreen(this.engine, 0x02));
                            this.engine.resume();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
