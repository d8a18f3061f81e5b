/*
 * Splash screen that draws the icon over a black fill for one second of accumulated update time,
 * then pushes the main menu and pops itself. dispose drops the icon from Assets. All input is
 * ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SplashScreen implements InputListener
{
	public int index;
	GameEngine screens;
	long elapsed = 0;

	public SplashScreen(GameEngine engine, int index)
	{
		this.index = index;
		this.screens = engine;
		this.elapsed = 0;
                Assets.getInstance().preload();
	}

	public void pointerDragged(int x, int y)
	{
	}

	public void pointerReleased(int x, int y)
	{
	}

	public void pointerPressed(int x, int y)
	{
	}

	public void update(long elapsedTime)
	{
		elapsed = elapsed + elapsedTime;
		// Time adds up across calls, so four 300 ms updates reach 1200 and switch on the fourth.
		if (elapsed >= 1000)
		{
			screens.pushScreen(new MainMenuScreen(screens));
			screens.popScreen(this);
		}
	}

	public void paint(Graphics graph)
        {
                if(!ScreenConfig.usesPointer && ScreenConfig.isSmallScreen){
                   graph.setColor(0,0,0);
                   // Small key-driven screens get a 320×240 fill and all others 240×400; neither
                   // is scaled.
                   graph.fillRect(0,0,320,240);
                }else{
                   graph.setColor(0, 0, 0);
                   graph.fillRect(0, 0, 240, 400);
                }
		// Centred horizontally. The vertical anchor is the screen centre plus half the icon
		// height, so the icon's top edge sits at mid-screen.
		graph.drawImage(Assets.getInstance().icon,ScreenConfig.screenWidth/2, (ScreenConfig.screenHeight/2)+Assets.getInstance().icon.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
	}

	public void dispose()
	{
                Assets.getInstance().unloadIcon();                
		Runtime.getRuntime().gc();
	}

	public void keyReleased(int keyCode)
	{
	}

	public void keyPressed(int keyCode)
	{
	}
}
