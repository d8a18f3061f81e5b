/*
 * Pairs a control index and icon with a HitBox built from the given position and size; contains
 * simply asks that box.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Button {

    public int index;
    public HitBox hitRect;

    public Image icon;
    public PointF position;

    public Button(int ctrlIndex, PointF pos, PointF buttonSize, Image image) {
        index = ctrlIndex;
        icon = image;

        position = pos;
        hitRect = new HitBox(position.x, position.y, buttonSize.x, buttonSize.y, true);
    }

    public boolean contains(int x, int y) {
        if (hitRect.contains(x, y)) return true;
        return false;
    }
}
