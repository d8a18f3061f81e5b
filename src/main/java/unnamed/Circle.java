/*
 * A hit circle whose constructor scales the center by scaleX/scaleY and the radius by scaleY.
 * contains compares squared distances, so no square root is needed, and a point exactly on the
 * edge counts as inside.
 */
package unnamed;

public class Circle {
    public float centerX, centerY, radius;

    public Circle(float cx, float cy, float rad) {
        centerX = cx * ScreenConfig.scaleX;
        centerY = cy * ScreenConfig.scaleY;
        radius = rad * ScreenConfig.scaleY;
    }

    public boolean contains(float touchX, float touchY) {
        float distanceSquared = (centerX - touchX) * (centerX - touchX) + (centerY - touchY) * (centerY - touchY);
        return distanceSquared <= radius * radius;
    }
}
