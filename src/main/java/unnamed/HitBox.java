package unnamed;

/** Внутри игры используются стандартные разрешения 240*400
 * Для устройств с иными разрешениями сделан множитель:
 * даёт пропорции как для 240*400 и позволяет позиционировать
 * объекты на устройствах с иными разрешениями.
 * Позволяет корректно работать с кликами и тапами.
**/

public class HitBox {

    public float left;
    public float top;
    public float width;
    public float height;

    //В конструкторе передаются координаты и размеры в плоскости игры (240*400)
    //Модификатор преобразует координаты и размеры под текущее разрешение
    public HitBox(float left, float top, float width, float height) {
        // Scales game coordinates to the screen. For example, with scaleX = 2, a left of 85
        // becomes 170.
        this.left = left * ScreenConfig.scaleX;
        this.top = top * ScreenConfig.scaleY;
        this.width = width * ScreenConfig.scaleX;
        this.height = height * ScreenConfig.scaleY;
    }

    /**
     * Values are stored as given, already in screen pixels, with no scaling.
     */
    public HitBox(float left, float top, float width, float height, boolean isLiteral) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Edges count as inside. A box at 85 with width 72 accepts x from 85 to 157 inclusive.
     */
    public boolean contains(float x, float y) {
        if ((x >= this.left && x <= this.left + this.width) && (y >= this.top && y <= this.top + this.height))
            return true;
        else
            return false;
    }

}
