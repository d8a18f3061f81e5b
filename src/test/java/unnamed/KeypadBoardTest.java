package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class KeypadBoardTest {

    @Test
    public void eachDirectionKeyMovesTheHighlightThatWay() throws Exception {
        Host.start("--device", "keypad/device.xml");
        GameEngine engine = Host.engine();
        // Level 1-3: bubbles at (0,0), (0,2) and (4,0); the first one starts highlighted.
        LevelScreen level = new LevelScreen(engine, 1, 3);
        engine.pushScreen(level);

        Host.key(engine, Canvas.RIGHT);
        assertCell(level, 0, 2);
        Host.key(engine, Canvas.LEFT);
        assertCell(level, 0, 0);
        Host.key(engine, Canvas.DOWN);
        assertCell(level, 4, 0);
        Host.key(engine, Canvas.UP);
        assertCell(level, 0, 0);
    }

    private static void assertCell(LevelScreen level, int row, int column) {
        assertEquals(row, level.level.selected.cell.x);
        assertEquals(column, level.level.selected.cell.y);
    }
}
