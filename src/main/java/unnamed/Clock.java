/*
 * Returns the milliseconds since the previous call, or since class initialisation on the first
 * call, and restarts the measurement each time.
 */
package unnamed;

public class Clock {
    static long lastTime = System.currentTimeMillis();

    public static long elapsedMillis() {
        long last = lastTime;
        lastTime = System.currentTimeMillis();
        return (lastTime - last);

    }

}
