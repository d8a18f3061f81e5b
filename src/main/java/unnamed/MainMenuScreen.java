/*
 * Main menu screen with play, info, about and exit boxes plus a title strip that opens the game's
 * comment page. In key mode selection 0..3 marks the same four entries, and FIRE runs what a tap
 * would. Moving to another screen pushes it before popping this one, so dispose releases the menu
 * background. The constructor reads save slot 2 into savedFlag and asks the game to show its rate
 * prompt.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

/**
 * Главное меню игры.
 *
 * Данный экран управляет экранами LevelPackScreen (уровни), MenuScreen, InfoScreen (справка).
 * При переходе на один из них с помощью popScreen() из стека удаляется этот экран, а с помощью pushScreen()
 * на вершину стека помещается тот экран, куда он переходит.
 */

public class MainMenuScreen implements InputListener {

    GameEngine engine;
    //Кнопки, привязанные к экрану в игровых координатах и с учетом модификатора
    HitBox playBounds;
    /**
     * Stacked 110x35 boxes at y 227, 270, 315 and 360 do not overlap, so at most one matches a
     * tap.
     */
    HitBox infoBounds;
    HitBox aboutBounds;
    HitBox homeBounds;
    HitBox exitBounds;
    /**
     * Full-width 30-unit strip at the top; tapping it calls openCommentPage.
     */
    public HitBox titleBarBounds;

    //Значение из слота 2 хранилища
    int savedFlag;
    /**
     * Key cursor: 0 play, 1 info, 2 about, 3 exit.
     */
    int selection;



    public MainMenuScreen(GameEngine engine) {

        this.engine = engine;
        this.selection = 0;
        Assets.getInstance().loadMenuBackground();

        //В игровых координатах разрешением 240*400
        this.playBounds = new HitBox(70, 227, 110, 35);
        this.infoBounds = new HitBox(70, 270, 110, 35);
        this.aboutBounds = new HitBox(70, 315, 110, 35);
        this.exitBounds = new HitBox(70, 360, 110, 35);
        this.homeBounds = new HitBox(10, 370, 24, 24);
        this.titleBarBounds = new HitBox(0, 0, 240, 30);
        try {
            this.savedFlag = Integer.parseInt(SaveStore.readSlot(2));
        }catch(RecordStoreException e){
            e.printStackTrace();
        }
        // Called on every construction, so each return to the menu reaches showRatePrompt again.
        this.engine.game.showRatePrompt();
    }

    //Далее следует реализация интерфейса InputListener
    @Override
    public void pointerDragged(int x, int y) {

    }

    @Override
    public void pointerReleased(int x, int y) {

    }

    @Override
    public void pointerPressed(int x, int y) {

        // The else-if chain checks the buttons before the title strip; play opens LevelPackScreen
        // with mode 2.
        if (this.playBounds.contains(x, y)) {
            this.engine.pushScreen(new LevelPackScreen(this.engine, 0x02));
            this.engine.popScreen(this);
        }
        else if (this.infoBounds.contains(x, y)) {
            this.engine.pushScreen(new InfoScreen(this.engine, 0x06));
            this.engine.popScreen(this);
        }
        else if (this.aboutBounds.contains(x, y)){
            this.engine.pushScreen(new MenuScreen(this.engine, 0x05));
            this.engine.popScreen(this);
        }
        else if (this.exitBounds.contains(x, y)){
            // Exit calls the game directly; this screen stays in the stack.
            this.engine.game.exit(true);
        }
        else if (this.titleBarBounds.contains(x, y)){
            this.engine.game.openCommentPage();
        }
    }

    @Override
    public void update(long deltaTime) {

    }

    @Override
    public void paint(Graphics g) {

        g.drawImage(Assets.getInstance().menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
        try{
            Integer.parseInt(SaveStore.readSlot(2));
        }
        catch(RecordStoreException e){
            e.printStackTrace();
        }
        // Refreshes savedFlag from slot 2 on every frame, opening and closing the record store
        // each time.
        try {
            this.savedFlag = Integer.parseInt(SaveStore.readSlot(2));
        }catch(RecordStoreException e){
            e.printStackTrace();
        }

        // The select icon is drawn 25 px left of the selected box, level with its top edge.
        if(!ScreenConfig.usesPointer)
            switch(this.selection){
                case 0x00:
                    g.drawImage(Assets.getInstance().selectIcon, (int) this.playBounds.left-25, (int) this.playBounds.top, Graphics.TOP | Graphics.LEFT);
                    break;
                case 0x01:
                    g.drawImage(Assets.getInstance().selectIcon, (int) this.infoBounds.left-25, (int) this.infoBounds.top, Graphics.TOP | Graphics.LEFT);
                    break;
                case 0x02:
                    g.drawImage(Assets.getInstance().selectIcon, (int) this.aboutBounds.left-25, (int) this.aboutBounds.top, Graphics.TOP | Graphics.LEFT);
                    break;
                case 0x03:
                    g.drawImage(Assets.getInstance().selectIcon, (int) this.exitBounds.left-25, (int) this.exitBounds.top, Graphics.TOP | Graphics.LEFT);
                    break;
            }

    }

    /**
     * Runs when popScreen removes the menu, freeing the background image.
     */
    @Override
    public void dispose() {
        Assets.getInstance().unloadMenuBackground();
        Runtime.getRuntime().gc();
    }

    @Override
    public void keyReleased(int keyCode) {

    }

    @Override
    public void keyPressed(int keyCode) {
        switch(keyCode){
            // Selection 3 exits the same way the exit box does.
            case Canvas.FIRE:
                switch(this.selection){
                    case 0x00:
                        this.engine.pushScreen(new LevelPackScreen(this.engine, 0x02));
                        this.engine.popScreen(this);
                        break;
                    case 0x01:
                        this.engine.pushScreen(new InfoScreen(this.engine, 0x06));
                        this.engine.popScreen(this);
                        break;
                    case 0x02:
                        this.engine.pushScreen(new MenuScreen(this.engine, 0x05));
                        this.engine.popScreen(this);
                        break;
                    case 0x03:
                        this.engine.game.exit(true);
                default:
                    break;
                }
                break;
            case Canvas.UP:
                // UP and DOWN cycle the selection through 0..3, wrapping at both ends.
                if(this.selection <= 3 && this.selection >= 1)
                    this.selection--;
                else
                    this.selection = 3;
                break;
            case Canvas.DOWN:
                if(this.selection >= 0 && this.selection <= 2)
                    this.selection++;
                else
                    this.selection = 0;
                break;
            // A key with no game action (0), such as a soft key, exits the game from the menu.
            case 0:
                this.engine.game.exit(true);
            default:
                break;
        }
    }
}
