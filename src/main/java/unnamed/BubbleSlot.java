/*
 * One bubble on the board. It holds a colour kind from 0 to 3, a grid cell, a pixel center and a
 * hit box, and it draws either its animated sprite or, once burst, four arrows. initSprite must
 * run before update or render, because it creates both the sprite and the arrows. Each advance
 * call steps the colour 3 to 1 to 2 to 0, and a kind-0 bubble then bursts, switching itself and
 * its arrows to state 1. Other bubbles test the flying arrows against themselves through isHitBy.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BubbleSlot{

    /**
     * Colour index from 0 to 3. It picks the sprite sheet in initSprite and sets the step taken by
     * advance.
     */
    int kind;
    public int state; //0 - обычный пузырь, 1 - пузырь разлетелся на стрелочки
    Point cell;
    PointF center;
    HitBox hitBounds;
    Animation sprite;
    boolean highlighted;
    Arrow[] arrows;

    /**
     * Cells are 50 px apart: a 35 px sprite plus a 15 px gap, with 17 as half the sprite. The
     * center x comes from cell.y and the center y from cell.x plus a 40 px top margin. Example:
     * cell.y = 2 gives x = 70 + 30 + 17 = 117, and cell.x = 1 gives y = 40 + 35 + 17 + 15 = 107.
     */
    public BubbleSlot(int kind, int row, int col){
        this.kind = kind;
        this.cell = new Point(row, col, true);
        this.center = new PointF((this.cell.y * 35) + (this.cell.y * 15) + 17, 40 + (this.cell.x * 35) + 17 + (this.cell.x * 15));
        // Uses the literal HitBox constructor, so only the 20 and 40 offsets are multiplied by the
        // scale factors and the center itself is not. The result is a scaled 40x40 box around the
        // center.
        this.hitBounds = new HitBox(this.center.x - (20 * ScreenConfig.scaleX), this.center.y -(20 * ScreenConfig.scaleY), (40 * ScreenConfig.scaleX), (40 * ScreenConfig.scaleY), true);
        this.state = 0;
        this.arrows = new Arrow[4];
        this.sprite = null;
        if (!ScreenConfig.usesPointer) this.highlighted = false;
    }

    /**
     * All four kinds share the same scaled 35x35 frame size and arguments and differ only in
     * sheet. A kind outside 0..3 leaves sprite null.
     */
    public void initSprite(){
        switch (this.kind){
            case 0:
                this.sprite = new Animation(Assets.getInstance().blueSprite, 100L, 0, 0,
                        (int) (35 * ScreenConfig.scaleX), (int) (35 * ScreenConfig.scaleY), 1, 7, -1);
                break;
            case 1:
                this.sprite = new Animation(Assets.getInstance().yellowSprite, 100L, 0, 0,
                        (int) (35 * ScreenConfig.scaleX), (int) (35 * ScreenConfig.scaleY), 1, 7, -1);
                break;
            case 2:
                this.sprite = new Animation(Assets.getInstance().greenSprite, 100L, 0, 0,
                        (int) (35 * ScreenConfig.scaleX), (int) (35 * ScreenConfig.scaleY), 1, 7, -1);
                break;
            case 3:
                this.sprite = new Animation(Assets.getInstance().redSprite, 100L, 0, 0,
                        (int) (35 * ScreenConfig.scaleX), (int) (35 * ScreenConfig.scaleY), 1, 7, -1);
                break;
        }
        // The arrows are built here rather than in the constructor, so a bubble has no arrows
        // until initSprite is called.
        this.createArrows();
    }

    /**
     * Expects initSprite to have set a sprite, because the sprite position is written below
     * without a null check.
     */
    public void update(long elapsedTime){
        if (this.sprite != null){
            // With pointer input the sprite always animates. With keys it freezes while
            // highlighted, which is when the selection bar is drawn under it.
            if (ScreenConfig.usesPointer) {
                this.sprite.update(elapsedTime);
            }
            else{
                if (!this.highlighted) this.sprite.update(elapsedTime);
            }
        }
        // Arrows move only after the bubble has burst.
        if (this.state == 1)
            for (int i = 0; i < 4; i++) this.arrows[i].update(elapsedTime);
        // Keeps the sprite pinned to the hit box top-left corner every frame.
        this.sprite.x = (int)this.hitBounds.left;
        this.sprite.y = (int)this.hitBounds.top;
    }

    public void render(Graphics g){
        // State 0 draws the bubble and, if highlighted, the bar image 2 px above the box bottom.
        // State 1 draws only the four arrows.
        switch (this.state) {
            case 0:
                if (this.sprite != null) {
                    this.sprite.render(g);
                    if (highlighted) {
                        // The bar's x offset inside the box is 7 px normally and 12 px on small
                        // screens.
                        if (!ScreenConfig.isSmallScreen)
                            g.drawImage(Assets.getInstance().bar, ((int) this.hitBounds.left) + 7,
                                    (int) (this.hitBounds.top + this.hitBounds.height - 2), Graphics.TOP | Graphics.LEFT);
                        else
                            g.drawImage(Assets.getInstance().bar, ((int) this.hitBounds.left) + 12,
                                    (int) (this.hitBounds.top + this.hitBounds.height - 2), Graphics.TOP | Graphics.LEFT);
                    }
                }
                break;
            case 1:
                for (int i = 0; i < 4; i++) {
                    this.arrows[i].paint(g);
                }
                break;
        }
    }

    /**
     * Only intact bubbles react to taps, so a burst bubble is transparent to input.
     */
    public boolean contains(int x, int y){
        if (this.state == 0) {
            if (this.hitBounds.contains(x, y))
                return true;
        }
        return false;
    }

    /**
     * A hit needs three things: a flying arrow (state 1), this bubble still intact and sharing a
     * row or column with the arrow's owner, and the arrow's hit circle containing this center. The
     * owner itself never matches, because advance has already put it in state 1.
     */
    public boolean isHitBy(Arrow arrow){
        if (arrow.state == 1) {
            if ((this.cell.x == arrow.owner.cell.x || this.cell.y == arrow.owner.cell.y) && this.state == 0) {
                if(arrow.hitCircle.contains(this.center.x, this.center.y)) return true;
            }
        }
        return false;
    }

    /**
     * Creates one arrow per direction index 0..3, each owned by this bubble, then loads their
     * images.
     */
    public void createArrows(){
        this.arrows[0] = new Arrow(this, 0);
        this.arrows[1] = new Arrow(this, 1);
        this.arrows[2] = new Arrow(this, 2);
        this.arrows[3] = new Arrow(this, 3);
        for (int i = 0; i<4; i++){
            if (this.arrows[i] != null)
                this.arrows[i].loadImage();
        }
    }

    /**
     * Changing kind only swaps the sheet on the existing sprite, so frame and position carry over.
     * Example: a red bubble (3) needs four calls to burst, going to yellow, green, blue and then
     * bursting.
     */
    public void advance(){
        switch (this.kind){
            case 0:
                // Bursting happens once; later calls on a burst kind-0 bubble do nothing.
                if (this.state == 0){
                    this.state = 1;
                    for (int i = 0; i<4; i++){
                        this.arrows[i].state = 1;
                    }
                }
                break;
            case 1:
                this.kind = 2;
                this.sprite.sheet = Assets.getInstance().greenSprite;
                break;
            case 2:
                this.kind = 0;
                this.sprite.sheet = Assets.getInstance().blueSprite;
                break;
            case 3:
                this.kind = 1;
                this.sprite.sheet = Assets.getInstance().yellowSprite;
                break;
        }
    }

}
