/*
 * Level chooser for one world. It shows 30 levels in 6 rows of 5, numbered 1 to 30 row by row,
 * with a lock image over every level above unlockedLevels. Taps and the key cursor open a
 * LevelScreen for the chosen index, and back or the zero key returns to LevelPackScreen; either
 * way this screen is then popped. unlockedLevels comes from save slots 0 and 1 when the screen is
 * built.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelectScreen implements InputListener{

    int mode;
    GameEngine engine;

    /**
     * World number passed on to each LevelScreen this screen opens.
     */
    int worldIndex;
    /**
     * Levels up to and including this index can be opened by tap.
     */
    int unlockedLevels;
    Image background;
    Image lockedLevelImage;
    Image extraImage;

    Button[][] levelButtons;
    Button backButton;
    /**
     * Cursor cell for key input, indexing levelButtons[cursorRow][cursorCol].
     */
    int cursorRow;
    int cursorCol;

    ImageFont backLabel;

    public LevelSelectScreen(GameEngine engine, int mode, int worldIndex) {
        this.mode = mode;
        this.engine = engine;
        this.worldIndex = worldIndex;
        Assets.getInstance().loadLevelSelectAssets();
        this.cursorCol = 0;
        this.cursorRow = 0;
        // A world below the saved one (slot 0) is fully open; the saved world opens up to the
        // saved level (slot 1). Example: saved 2 and 7 gives 30 for world 1 and 7 for world 2. On
        // any store or parse error unlockedLevels stays 0 and every level shows locked.
        try {
            if (worldIndex < Integer.parseInt(SaveStore.readSlot(0)))
                this.unlockedLevels = 30;
            else
                this.unlockedLevels = Integer.parseInt(SaveStore.readSlot(1));
        }catch (Exception e){

        }
        this.backLabel = new ImageFont();
        this.levelButtons = new Button[6][5];
        this.background = Assets.getInstance().levelSelectImage;
        this.lockedLevelImage = Assets.getInstance().levelLockedImage;
        this.extraImage = Assets.getInstance().spare;
        this.buildLevelGrid();
    }

    @Override
    public void pointerDragged(int x, int y) {

    }

    @Override
    public void pointerReleased(int x, int y) {

    }

    @Override
    public void pointerPressed(int x, int y) {
        // The back test does not return, so the grid loop below still runs for the same tap.
        if (this.backButton.contains(x, y)){
            this.engine.pushScreen(new LevelPackScreen(this.engine, 2));
            this.engine.popScreen(this);
        }
        for (int j = 0; j<6; j++)
            for (int i = 0; i<5; i++){
                if (this.levelButtons[j][i].contains(x, y)){
                    // A tap on a locked level does nothing.
                    if (this.levelButtons[j][i].index <= this.unlockedLevels) {
                        this.engine.pushScreen(new LevelScreen(this.engine, this.worldIndex, this.levelButtons[j][i].index));
                        this.engine.popScreen(this);
                    }
                }
            }
    }

    @Override
    public void update(long deltaTime) {

    }

    @Override
    public void paint(Graphics g) {
        if(background != null)
            g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

        for (int j = 0; j<6; j++)
            for (int i = 0; i<5; i++){
                // Only locked levels get an overlay; unlocked ones show the background image as it
                // is.
                if (this.levelButtons[j][i].index > this.unlockedLevels) {
                    g.drawImage(lockedLevelImage, (int) this.levelButtons[j][i].position.x, (int) this.levelButtons[j][i].position.y, Graphics.TOP | Graphics.LEFT);
                }
            }
        if (!ScreenConfig.usesPointer){
            // The cursor icon sits 5 px right and 3 px below the selected button's hit rectangle
            // corner.
            g.drawImage(Assets.getInstance().selectIcon, (int) (this.levelButtons[this.cursorRow][this.cursorCol].hitRect.left + 5),
                    (int) (this.levelButtons[this.cursorRow][this.cursorCol].hitRect.top + 3), Graphics.TOP | Graphics.LEFT);

            this.backLabel.drawText("BACK", (int) (200 * ScreenConfig.scaleX), (int) (375 * ScreenConfig.scaleY), g);
        }
    }

    /**
     * Fills levelButtons row by row with index j*5 + i + 1. Buttons are 45 px apart across and 55
     * px apart down, from a 10,30 origin. Example: row 2, column 1 is level 12 at x = 45 + 10 = 55
     * and y = 110 + 30 = 140.
     */
    private void buildLevelGrid(){
        int offsetX;
        int offsetY;
        int index = 0;
        for (int j = 0; j<6; j++)
            for (int i = 0; i<5; i++){
                index++;
                offsetX = (i * 40) + (i * 5) + 10;
                offsetY = (j * 40) + (j * 15) + 30;
                this.levelButtons[j][i] = new Button(index, new PointF(offsetX, offsetY), new PointF(40.0F, 40.0F), null);
            }
        // The back button is built like a level button with index 7, but it is tested separately
        // and never against unlockedLevels.
        this.backButton = new Button(0x07, new PointF(97.0F, 348.0F), new PointF(50.0F, 50.0F), null);
    }

    @Override
    public void dispose() {
        Assets.getInstance().unloadLevelSelect();
        Runtime.getRuntime().gc();
    }

    @Override
    public void keyReleased(int keyCode) {

    }

    @Override
    public void keyPressed(int keyCode) {
        // lastCol and lastRow are the column and row of the last unlocked level: with 12 unlocked,
        // 11 % 5 = 1 and 11 / 5 = 2, so row 2, column 1. With none unlocked the cursor stays on level 1.
        int lastIndex = Math.max(this.unlockedLevels - 1, 0);
        int lastCol = lastIndex % 5;
        int lastRow = lastIndex / 5;

        switch(keyCode){
            // A key with no game action (0) goes back to the pack screen.
            case 0:
                this.engine.pushScreen(new LevelPackScreen(this.engine, 2));
                this.engine.popScreen(this);
                break;
            // Opens whichever level the cursor is on.
            case Canvas.FIRE:
                    this.engine.pushScreen(new LevelScreen(this.engine, this.worldIndex, this.levelButtons[this.cursorRow][this.cursorCol].index));
                    this.engine.popScreen(this);
                break;
            // From row 0, UP wraps to the last row if the column exists there, otherwise to the
            // row above it. Example with 12 unlocked: column 3 wraps to row 1, column 0 to row 2.
            case Canvas.UP:
                if (this.cursorRow <= 5 && this.cursorRow >= 1) {
                    this.cursorRow--;
                }
                else
                    this.cursorRow = this.cursorCol <= lastCol ? lastRow : lastRow - 1;
                break;
            case Canvas.RIGHT:
                // Full rows wrap across all 5 columns. The last row stops at lastCol and then wraps
                // to 0.
                if (this.cursorRow < lastRow) {
                    if (this.cursorCol >= 0 && this.cursorCol <= 3)
                        this.cursorCol++;
                    else
                        this.cursorCol = 0;
                }
                else if (this.cursorRow == lastRow && this.cursorCol < lastCol){
                    this.cursorCol++;
                }
                else{
                    this.cursorCol = 0;
                }
                break;
            // DOWN moves the cursor through rows that have a level in this column, then wraps to
            // row 0. Example with 12 unlocked: column 3 goes 0, 1, 0, and column 1 goes 0, 1, 2,
            // 0.
            case Canvas.DOWN:
                if (this.cursorRow < lastRow && this.cursorCol <= lastCol) {
                    if (this.cursorRow >= 0 && this.cursorRow <= 4)
                        this.cursorRow++;
                    else
                        this.cursorRow = 0;
                }
                else if (this.cursorRow < lastRow - 1 && this.cursorCol > lastCol){
                    this.cursorRow++;
                }
                else{
                    this.cursorRow = 0;
                }
                break;
            // From column 0, LEFT wraps to lastCol, even on full rows above the last one.
            case Canvas.LEFT:
                if(this.cursorCol >= 1 && this.cursorCol <= 4)
                    this.cursorCol--;
                else
                    this.cursorCol = lastCol;
                break;
        default:
            break;
        }
    }
}
