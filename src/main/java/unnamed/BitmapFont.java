/*
 * Draws text from one horizontal strip image. Glyph i occupies x from charOffsets[i] up to
 * charOffsets[i + 1], so its width is the difference between neighbouring entries and the pen
 * advances by that width. Subclasses supply charOffsets, charHeight and the character-to-glyph
 * mapping in charIndex.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont {
    protected Image sheet;
    protected int [] charOffsets;
    protected int charHeight;

    public BitmapFont (Image s) {
        sheet = s;
    }

    /**
     * Base mapping sends every character to glyph 0.
     */
    public int charIndex(int character) {
        return 0;
    }

    public void drawText(String text, int x, int y, Graphics g) {
        int startX = x;
        int len = text.length();

        for (int i = 0; i < len; ++i) {
            int charIdx = charIndex(text.charAt(i));
            g.drawRegion(sheet, charOffsets[charIdx], 0, charOffsets[charIdx + 1] - charOffsets[charIdx], charHeight, 0, startX, y, Graphics.TOP | Graphics.LEFT);
            startX += charOffsets[charIdx + 1] - charOffsets[charIdx];
        }
    }
}
