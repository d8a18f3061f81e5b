/*
 * Contract for a screen: it receives key and pointer input, a per-frame update with elapsed
 * milliseconds and a paint call, and releases its resources in dispose. MenuScreen compares
 * keyCode with Canvas game-action constants.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface InputListener {

    public abstract void keyPressed(int keyCode);
    public abstract void keyReleased(int keyCode);

    public abstract void pointerDragged(int x, int y);
    public abstract void pointerReleased(int x, int y);
    public abstract void pointerPressed(int x, int y);

    public abstract void update(long elapsedTime);
    public abstract void paint(Graphics g);

    public abstract void dispose();
}
