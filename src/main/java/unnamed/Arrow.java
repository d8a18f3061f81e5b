/*
 * A projectile launched from a BubbleSlot. It starts at the owner's center and, only while state
 * is 1, moves 10 pixels per update in one of four directions and is drawn centred on its position.
 * Its hit circle follows each step so Stage can test it against bubbles. Leaving the scaled
 * playfield, or being caught by Stage.resolveShots, sets state back to 0, which stops both
 * movement and drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Arrow {
    BubbleSlot owner;
    /**
     * 0 moves left (x decreases), 1 right, 2 up (y decreases), 3 down; any other value leaves the
     * arrow in place.
     */
    int dir; // shooting direction
    /**
     * Only state 1 moves and paints; 0 is idle.
     */
    int state;

    Image image;
    Circle hitCircle;
    PointF pos;

    /**
     * The hit circle starts at pos, which is already in screen pixels, so it is set there after
     * Circle has scaled what it was given.
     */
    public Arrow(BubbleSlot parent, int direction) {

        owner = parent;
        dir = direction;

        pos = new PointF(owner.center.x, owner.center.y, true);
        if (!ScreenConfig.isSmallScreen) {
            hitCircle = new Circle(pos.x, pos.y, 7 * ScreenConfig.scaleY);
        }
        else {
            // Circle still multiplies the radius by scaleY, so on the small screen (scaleY 0.6)
            // the radius becomes 4.2 px. On the other branch scaleY is applied twice, e.g. 7 * 0.8
            // * 0.8 = 4.48.
            hitCircle = new Circle(pos.x, pos.y, 7 * 1);
        }
        hitCircle.centerX = pos.x;
        hitCircle.centerY = pos.y;

        image = null;
        state = 0;
    }

    public void loadImage() {
        image = Assets.getInstance().bulletImage;
    }

    public void update(long elapsedTime) {

        switch (state) {
            case 1:     // In update/render state

                // checks when the arrow is out of bounds
                if (!isOutOfBounds()) {

                // The step is a fixed 10 px per call, whatever elapsedTime is.
                switch (dir) {
                    case 0:
                        pos.x -= 10.0f;
                        break;
                    case 1:
                        pos.x += 10.0f;
                        break;
                    case 2:
                        pos.y -= 10.0f;
                        break;
                    case 3:
                        pos.y += 10.0f;
                        break;
                    default:
                        break;
                }

                    hitCircle.centerX = pos.x;
                    hitCircle.centerY = pos.y;
            }
            break;
        }

    }

    public void paint(Graphics g) {

        if (image != null) {
            switch (state) {
                case 1:
                    // Offsets by 7 px horizontally and 7 * scaleY vertically, so the bullet image
                    // is drawn around pos instead of from it.
                    g.drawImage(image, (int)(pos.x - 7.0f), (int)(pos.y - 7.0f * ScreenConfig.scaleY), Graphics.TOP | Graphics.LEFT);
                    break;
            }
        }

    }

    /**
     * Bounds are the 240x400 base area plus a 7.5 margin, scaled; with scaleX 1.3333333 the right
     * limit is 330 px.
     */
    public boolean isOutOfBounds() {

        if (pos.x <= (-7.5f * ScreenConfig.scaleX)) {
            state = 0;
            return true;
        }

        if (pos.x >= (247.5f * ScreenConfig.scaleX)) {
            state = 0;
            return true;
        }

        if (pos.y <= (-7.5f * ScreenConfig.scaleY)) {
            state = 0;
            return true;
        }

        if (pos.y >= (407.5f * ScreenConfig.scaleY)) {
            state = 0;
            return true;
        }

        return false;
    }

}
