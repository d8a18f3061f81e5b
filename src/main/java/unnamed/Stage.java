/*
 * Holds one level's board. loadLevel parses the file and shares its grid, and buildBoard must
 * follow it to create a BubbleSlot for each filled cell and register its four arrows in shots.
 * Each update resolves arrow hits, then updates the bubbles, then on key devices picks a new
 * target once the selection is cleared. onPress and the select methods change the board or the
 * target. getResult compares shotCount with the level's shot limit in header[2].
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Stage {

    public Level level;
    /**
     * The same array as level.grid: 6 rows by 5 columns. Stage treats BubbleSlot cell.x as the row
     * and cell.y as the column.
     */
    public int[][] grid;
    public Vector bubbles = new Vector(30);
    /**
     * The initial capacities fit a full 6x5 board: 30 bubbles and 30 * 4 = 120 arrows.
     */
    public Vector shots = new Vector(120); // four arrows per bubble

    /**
     * Used only on devices without a pointer; its highlighted flag is kept true while it is the
     * target.
     */
    public BubbleSlot selected; // current target
    public int shotCount;

    public Stage() {
        level = new Level();
    }

    /**
     * Rebuilds the board from grid in row-major order. Cell values 1, 2, 3 and 4 create
     * BubbleSlots of kind 0, 2, 1 and 3; 0 and any other value leave the cell empty. On key
     * devices the board must hold at least one bubble, since the first one becomes the target.
     */
    public void buildBoard() {
        shotCount = 0;
        if (!bubbles.isEmpty()) {
            bubbles.removeAllElements();
        }
        if (!shots.isEmpty()) {
            shots.removeAllElements();
        }

        for (int y = 0; y < 6; ++y) {
            for (int x = 0; x < 5; ++x) {

                switch (grid[y][x]) {

                    case 1: {
                        BubbleSlot bubble = new BubbleSlot(0, y, x);
                        bubble.initSprite();
                        bubbles.addElement(bubble);
                        for (int i = 0; i < 4; ++i) {
                            shots.addElement(bubble.arrows[i]);
                        }
                        break;
                    }

                    case 2: {
                        BubbleSlot bubble = new BubbleSlot(2, y, x);
                        bubble.initSprite();
                        bubbles.addElement(bubble);
                        for (int i = 0; i < 4; ++i) {
                            shots.addElement(bubble.arrows[i]);
                        }
                        break;
                    }

                    case 3: {
                        BubbleSlot bubble = new BubbleSlot(1, y, x);
                        bubble.initSprite();
                        bubbles.addElement(bubble);
                        for (int i = 0; i < 4; ++i) {
                            shots.addElement(bubble.arrows[i]);
                        }
                        break;
                    }

                    case 4: {
                        BubbleSlot bubble = new BubbleSlot(3, y, x);
                        bubble.initSprite();
                        bubbles.addElement(bubble);
                        for (int i = 0; i < 4; ++i) {
                            shots.addElement(bubble.arrows[i]);
                        }
                        break;
                    }
                }
            }
        }

        if (!ScreenConfig.usesPointer) {
            selected = (BubbleSlot) bubbles.elementAt(0);
            selected.highlighted = true;
        }
    }

    /**
     * Hits are applied before the bubbles update.
     */
    public void update(long msec) {
        resolveShots();
        int n = bubbles.size();

        for (int i = 0; i < n; ++i) {
            BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
            b.update(msec);
        }

        // Once nothing is in flight and the selection is cleared, picks a new target. With more
        // than one state-0 bubble, it takes the first that shares a row or column with another
        // state-0 bubble. Otherwise, or if none qualifies, it takes the first state-0 bubble. With
        // none left, selected stays null.
        if (!ScreenConfig.usesPointer) {
            if (noShotsInFlight() && selected == null) {
                if (!hasSingleFree()) {
                    // Pick the first normal bubble that has a free neighbour
                    for (int i = 0, sz = bubbles.size(); i < sz; ++i) {
                        BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
                        if (b.state == 0 && hasFreeNeighbor(b)) {
                            selected = b;
                            selected.highlighted = true;
                            break;
                        }
                    }
                }
                if (selected == null) {
                    // Otherwise pick any free normal bubble
                    for (int i = 0, sz = bubbles.size(); i < sz; ++i) {
                        BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
                        if (b.state == 0) {
                            selected = b;
                            selected.highlighted = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Two passes draw every state-1 bubble after, and so over, all state-0 ones.
     */
    public void paint(Graphics g) {
        int sz = bubbles.size();

        for (int i = 0; i < sz; ++i) {
            BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
            if (b.state == 0) b.render(g);
        }

        for (int i = 0; i < sz; ++i) {
            BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
            if (b.state == 1) b.render(g);
        }
    }

    /**
     * Only the first bubble in list order that contains the point is advanced, and each such press
     * counts one shot; a press that misses counts nothing.
     */
    public void onPress(int x, int y) {

        int n = bubbles.size();
        for (int i = 0; i < n; ++i) {
            BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);

            if (b.contains(x, y)) {
                countShot();
                b.advance();
                break;
            }
        }
    }

    /**
     * Tests every bubble against every arrow in state 1. A hit stops the arrow at once, so it
     * cannot hit a later bubble in the same pass, while one bubble may be advanced by several
     * arrows.
     */
    public void resolveShots() {

        int n = bubbles.size();
        for (int i = 0; i < n; ++i) {
            BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
            int sz = shots.size();
            for (int j = 0; j < sz; j++) {
                Arrow a = (Arrow) shots.elementAt(j);
                if (a.state == 1 && b.isHitBy(a)) {
                    a.state = 0;
                    b.advance();
                }
            }
        }
    }

    /**
     * Call before buildBoard, which reads grid.
     */
    public void loadLevel(String path) {
        level.load(path);
        grid = level.grid;
    }

    public void countShot() {
        shotCount++;
    }

    /**
     * True when every bubble is in state 1, and also for an empty board.
     */
    public boolean isCleared() {
        int n = bubbles.size();
        for (int i = 0; i < n; ++i) {
            BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
            if (b.state != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 2 for a win, 0 for a loss and 1 while play continues. With a limit of 5 and
     * shotCount 5, it stays 1 while arrows fly, then gives 2 if the board is cleared, otherwise 0.
     * With shots left, it gives 2 as soon as the board is cleared and quiet.
     */
    public int getResult() {
        if (level.header[2] - shotCount == 0) {
            if (noShotsInFlight()) {
                if (isCleared()) {
                    return 2; // gameplay complete, player wins
                }
                else {
                    return 0; // gameplay complete, no more shots left, player failed to clear the board
                }
            }
        }
        else {
            if (isCleared() && noShotsInFlight()) {
                return 2;
            }
        }

        return 1; // gameplay in progress
    }

    public boolean noShotsInFlight() {

        int n = shots.size();
        for (int i = 0; i < n; ++i) {
            Arrow a = (Arrow) shots.elementAt(i);
            if (a.state == 1)
                return false;
        }

        return true;
    }

    /**
     * True only with shots left and no arrow in flight; for example, limit 3 with 2 used allows
     * one more shot once all arrows have stopped.
     */
    public boolean canShoot() {

        if (level.header[2] - shotCount > 0) {
            if (noShotsInFlight())
                return true;
        }

        return false;
    }


    /**
     * Scans the rows below in the same column, skipping empty cells and bubbles not in state 0,
     * and moves the target to the first state-0 bubble found. The target stays put if none is
     * found; selected must not be null.
     */
    public void selectDown() {

        for (int i = (selected.cell.x + 1); i < 6; ++i) {
            if (grid[i][selected.cell.y] != 0) {
                BubbleSlot nextSelected = bubbleAt(i, selected.cell.y);
                if (nextSelected != null) {
                    if (nextSelected.state == 0) {
                        selected.highlighted = false;
                        selected = nextSelected;
                        selected.highlighted = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same scan as selectDown, upward through lower row indices.
     */
    public void selectUp() {

        for (int i = (selected.cell.x - 1); i >= 0; --i) {
            if (grid[i][selected.cell.y] != 0) {
                BubbleSlot nextSelected = bubbleAt(i, selected.cell.y);
                if (nextSelected != null) {
                    if (nextSelected.state == 0) {
                        selected.highlighted = false;
                        selected = nextSelected;
                        selected.highlighted = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same scan along the row toward lower column indices.
     */
    public void selectLeft() {

        for (int i = (selected.cell.y - 1); i >= 0; --i) {
            if (grid[selected.cell.x][i] != 0) {
                BubbleSlot nextSelected = bubbleAt(selected.cell.x, i);
                if (nextSelected != null) {
                    if (nextSelected.state == 0) {
                        selected.highlighted = false;
                        selected = nextSelected;
                        selected.highlighted = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same scan along the row toward higher column indices.
     */
    public void selectRight() {

        for (int i = (selected.cell.y + 1); i < 5; ++i) {
            if (grid[selected.cell.x][i] != 0) {
                BubbleSlot nextSelected = bubbleAt(selected.cell.x, i);
                if (nextSelected != null) {
                    if (nextSelected.state == 0) {
                        selected.highlighted = false;
                        selected = nextSelected;
                        selected.highlighted = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches only state-0 bubbles, so it returns null for empty cells and for bubbles in any
     * other state.
     */
    public BubbleSlot bubbleAt(int row, int col) {
        int n = bubbles.size();
        for (int i = 0; i < n; ++i) {
            BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
            if (b.cell.x == row && b.cell.y == col && b.state == 0) {
                return b;
            }
        }
        return null;
    }

    /**
     * True if another state-0 bubble exists anywhere in b's row or column, not only in the
     * adjacent cells.
     */
    public boolean hasFreeNeighbor(BubbleSlot b) {
        for (int i = (b.cell.y - 1); i >= 0; --i) {
            if (grid[b.cell.x][i] != 0) {
                BubbleSlot nextSelected = bubbleAt(b.cell.x, i);
                if (nextSelected != null) {
                    if (nextSelected.state == 0) { return true; }
                }
            }
        }
        for (int i = (b.cell.y + 1); i < 5; ++i) {
            if (grid[b.cell.x][i] != 0) {
                BubbleSlot nextSelected = bubbleAt(b.cell.x, i);
                if (nextSelected != null) {
                    if (nextSelected.state == 0) { return true; }
                }
            }
        }
        for (int i = (b.cell.x - 1); i >= 0; --i) {
            if (grid[i][b.cell.y] != 0) {
                BubbleSlot nextSelected = bubbleAt(i, b.cell.y);
                if (nextSelected != null) {
                    if (nextSelected.state == 0) { return true; }
                }
            }
        }
        for (int i = (b.cell.x + 1); i < 6; ++i) {
            if (grid[i][b.cell.y] != 0) {
                BubbleSlot nextSelected = bubbleAt(i, b.cell.y);
                if (nextSelected != null) {
                    if (nextSelected.state == 0) { return true; }
                }
            }
        }

        return false;
    }

    /**
     * Counts state-0 bubbles and stops at the second; true only when exactly one remains.
     */
    public boolean hasSingleFree() {
        int total = 0;

        for (int i = 0, sz = bubbles.size(); i < sz; ++i) {
            BubbleSlot b = (BubbleSlot) bubbles.elementAt(i);
            if (b.state == 0) {
                total++;
                if (total > 1) { return false; }
            }
        }

        if (total == 1) { return true; }
        else { return false; }
    }
}
