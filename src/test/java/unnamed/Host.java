package unnamed;

import java.lang.reflect.Field;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import Framework.Game;

/**
 * Test helper: starts the MIDlet in the host's headless runner (one device a JVM) and builds
 * GameEngines on it that a test drives frame by frame.
 */
class Host {

    /**
     * The MIDlet from the latest start; ownEngine and engine read their engine from it.
     */
    static Game game;

    /** Starts Framework.Game on the device that the host options name. */
    static Game start(String... device) throws Exception {
        // Two more slots than the device options: the class loader flag goes first and the MIDlet
        // class last, so start("--device", "keypad/device.xml") passes four arguments.
        String[] args = new String[device.length + 2];
        args[0] = "--usesystemclassloader";
        System.arraycopy(device, 0, args, 1, device.length);
        args[args.length - 1] = "Framework.Game";
        Headless.main(args);
        game = (Game) MIDletBridge.getCurrentMIDlet();
        return game;
    }

    /** The engine that the Game runs on its own thread. */
    static GameEngine ownEngine() throws Exception {
        // Game keeps its engine in a private field, so it is read by reflection.
        Field field = Game.class.getDeclaredField("engine");
        field.setAccessible(true);
        return (GameEngine) field.get(game);
    }

    /** A new engine on the running Game; the Game's own loop is paused so only the test drives. */
    static GameEngine engine() throws Exception {
        ownEngine().pause();
        // A fixed wait after the pause, so the Game's thread is not still running a frame when the
        // test engine starts.
        Thread.sleep(100);
        return new GameEngine(game);
    }

    static Object top(GameEngine engine) {
        // The stack is read under its own lock; an empty stack gives null rather than an
        // exception.
        synchronized (engine.screens) {
            return engine.screens.isEmpty() ? null : engine.screens.lastElement();
        }
    }

    /** A tap at a screen point, then frames enough for its arrows to land and the level to settle. */
    static void tap(GameEngine engine, int x, int y) {
        engine.pointerPressed(x, y);
        frames(engine, 60);
    }

    /** A press and release of the key for a game action, as the host hands them on, then frames. */
    static void key(GameEngine engine, int gameAction) {
        rawKey(engine, engine.canvas.getKeyCode(gameAction));
    }

    static void rawKey(GameEngine engine, int keyCode) {
        engine.canvas.keyPressed(keyCode);
        // Both the press and the release reach the canvas before any frame runs.
        engine.canvas.keyReleased(keyCode);
        frames(engine, 60);
    }

    /** Runs that many frames of the engine, each updated and drawn. */
    static void frames(GameEngine engine, int count) {
        for (int i = 0; i < count; i++) {
            engine.update();
            engine.render(engine.backBuffer);
        }
    }

    /** Sets the saved progress: the furthest pack and the furthest level in it. */
    static void progress(int world, int level) throws Exception {
        // Slot 0 holds the furthest pack and slot 1 the furthest level, each written as decimal
        // text.
        SaveStore.writeSlot("BubbleBoom", 0, SaveStore.toBytes(world));
        SaveStore.writeSlot("BubbleBoom", 1, SaveStore.toBytes(level));
    }
}
