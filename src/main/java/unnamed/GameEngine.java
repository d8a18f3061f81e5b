/*
 * Runs a fixed-rate game loop on its own thread over a stack of screens held in a Vector, whose
 * last element is the top. Each frame every screen paints bottom to top into the canvas graphics,
 * but only the top screen gets update and input calls, so an overlay draws over a screen that
 * stays frozen beneath it. The screens Vector is the lock shared by input callbacks and the loop
 * thread, while pause and resume use the engine's own monitor to park and wake the loop.
 */
package unnamed;

import Framework.Game;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class GameEngine implements Runnable {

    public Game game;
    /**
     * Screen stack of InputListener objects; index 0 paints first and lastElement is the active
     * screen.
     */
    public Vector screens;
    public ScreenConfig canvas;
    /**
     * Graphics taken once from the canvas and reused for every frame; render shows it with
     * flushGraphics.
     */
    public Graphics backBuffer;
    public boolean paused;
    public boolean stopped;
    public static int frameSpeed = 3;

    public GameEngine(Game game) {
        this.game = game;
        canvas = new ScreenConfig(true, this);
        backBuffer = canvas.getGraphics();
        stopped = true;
        screens = new Vector();
    }

    public Displayable getCanvas() {
        return canvas;
    }

    /**
     * Does nothing unless stopped, which starts true and is cleared only once run begins.
     */
    public void start() {
        if (stopped) {
            Clock.elapsedMillis();
            // The thread starts before the splash screen is pushed. Until then update returns
            // early on the empty stack and render paints nothing.
            new Thread(this).start();
            Assets.getInstance();
            pushScreen(new SplashScreen(this, 0));
        }
    }

    public void resume() {
        synchronized (this) {
            if (paused) {
                paused = false;
            }
            // notify runs even when not paused, and it only wakes the loop if the loop is waiting
            // in run.
            this.notify();
        }
    }

    /**
     * Takes effect at the top of the loop's next iteration, not mid-frame.
     */
    public void pause() {
        synchronized (this) {
            if (!paused) {
                paused = true;
            }
        }
    }

    public void pushScreen(InputListener s) {
        synchronized (screens) {
            // A screen already in the stack is not added twice.
            if (!screens.contains(s)) {
                screens.addElement(s);
            }
        }
    }

    public void popScreen(InputListener s) {
        synchronized (screens) {
            screens.removeElement(s);
            // dispose is called whether or not s was in the stack, so the screen's assets are
            // released either way.
            s.dispose();
        }
    }

    public void render(Graphics g) {
        synchronized (screens) {
            // Paints all screens, not just the top, so result and failure panels appear on top of
            // the level screen below them.
            for (Enumeration e = screens.elements(); e.hasMoreElements();) {
                ((InputListener) e.nextElement()).paint(g);
            }
        }
        // Flushes outside the lock, after all screens have drawn.
        canvas.flushGraphics();
    }

    public void update() {
        synchronized (screens) {
            InputListener s;
            if (screens.size() == 0) return;
            // Only the top screen advances; screens below it keep their state until they are on
            // top again.
            s = (InputListener) screens.lastElement();
            if (s != null) {
                s.update(Clock.elapsedMillis());
            }
        }
    }

    /**
     * Key and pointer events all go to the top screen alone; on an empty stack they are dropped.
     */
    public void keyReleased(int keyCode) {
        synchronized (screens) {
            if (!screens.isEmpty())
                ((InputListener) screens.lastElement()).keyReleased(keyCode);
        }
    }

    public void keyPressed(int keyCode) {
        synchronized (screens) {
            if (!screens.isEmpty())
                ((InputListener) screens.lastElement()).keyPressed(keyCode);
        }
    }

    public void pointerDragged(int x, int y) {
        synchronized (screens) {
            if (!screens.isEmpty())
                ((InputListener) screens.lastElement()).pointerDragged(x, y);
        }
    }

    public void pointerReleased(int x, int y) {
        synchronized (screens) {
            if (!screens.isEmpty())
                ((InputListener) screens.lastElement()).pointerReleased(x, y);
        }
    }

    public void pointerPressed(int x, int y) {
        synchronized (screens) {
            if (!screens.isEmpty())
                ((InputListener) screens.lastElement()).pointerPressed(x, y);
        }
    }

    public void run() {
        stopped = false;
        long elapsed;
        while (!stopped) {
            try {
                // wait must run while holding this monitor; resume's notify releases it.
                synchronized (this) {
                    if (paused)
                        this.wait();
                }
                long start = System.currentTimeMillis();
                update();
                render(backBuffer);
                elapsed = System.currentTimeMillis() - start;
                // Targets 33 ms per frame. Example: a 12 ms update and render sleeps 21 ms, and a
                // 40 ms frame gives a negative value that is clamped to a 0 ms sleep.
                elapsed = 33 - elapsed;
                Thread.sleep(elapsed > 0 ? elapsed : 0);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        stopped = true;
    }
}
