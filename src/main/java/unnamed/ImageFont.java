/*
 * A BitmapFont over the bigFont sheet with 17-pixel-high glyphs and a fixed offset table.
 */
package unnamed;

public class ImageFont extends BitmapFont {

    public ImageFont() {
        super(Assets.getInstance().bigFont);
        charHeight = 17;

        charOffsets = new int[] {0, 4, 11, 21, 30, 40,
                51, 55, 63, 70, 81, 91, 95, 104,
                108, 118, 126, 132, 140, 148, 157, 165,
                173, 182, 190, 199, 207, 220, 230, 239,
                247, 256, 265, 274, 282, 292, 298, 306, 316,
                325, 335, 345, 353, 362, 371, 381, 389, 399,
                409, 419, 430, 440, 450, 458, 468, 478};
    }

    /**
     * Maps '!' to '9' onto glyphs 0–24, both letter cases onto 27–52, space onto 53, ':' onto 54,
     * and anything else onto 0. For example, 'B' (66) gives glyph 28, drawn from x 230 with width
     * 239 - 230 = 9.
     */
    public int charIndex(int character) {
        if (character == 32) { return 53; }
        else if (character == 58) { return 54; }
        else if (character <= 57 && character >= 33) {
            return character - 33;
        }
        else if (character <= 90 && character >= 65) {
            return (character - 65) + 27;
        }
        else if (character <= 122 && character >= 97) {
            return (character - 97) + 27;
        }

        return 0;
    }
}
