/*
 * Loads all 120 maps of packs 1 to 4 and checks that each names its own pack and number in its
 * header and builds at least one bubble.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MapsTest {

    @Test
    public void everyMapOfPacksOneToFourLoadsWithItsOwnHeaderAndBubbles() throws Exception {
        Host.start("--resizableDevice", "240", "400");
        Host.engine();
        for (int world = 1; world <= 4; world++) {
            for (int number = 1; number <= 30; number++) {
                Stage stage = new Stage();
                stage.loadLevel("/maps/" + world + "-" + number + ".txt");
                stage.buildBoard();
                assertEquals(world, stage.level.header[0]);
                assertEquals(number, stage.level.header[1]);
                // The map name, such as 2-13, is the failure message, so it shows which map came
                // out empty.
                assertFalse(world + "-" + number, stage.bubbles.isEmpty());
            }
        }
    }
}
