/*
 * Pause overlay over a LevelScreen, offering resume, restart and main menu through three hit boxes
 * or a key cursor. Resume pops this screen, resumes the engine and sets the level's state back to
 * 0. Restart reloads the level from header world and number, which also resets its state. Menu
 * pushes the main menu and pops both this screen and the level.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class PauseScreen implements InputListener
{
	GameEngine screens;
	LevelScreen levelScreen;
	HitBox restartButton;
	HitBox menuButton;
	HitBox resumeButton;
	/**
	 * 0 resume, 1 restart, 2 menu, matching the buttons' left-to-right x positions 25, 80, 135.
	 */
	int selected;

	public PauseScreen(GameEngine screens, LevelScreen levelScreen)
	{
		this.screens = screens;
		this.levelScreen = levelScreen;
		this.selected = 0;
		Assets.getInstance().loadPauseAssets();
		restartButton = new HitBox(80, 220, 48, 48);
		resumeButton = new HitBox(25, 220, 48, 48);
		menuButton = new HitBox(135, 220, 48, 48);
	}

	public void pointerDragged(int x, int y)
	{
	}

	public void pointerReleased(int x, int y)
	{
	}

	public void pointerPressed(int x, int y)
	{
		if (menuButton.contains(x, y))
		{
			screens.pushScreen(new MainMenuScreen(screens));
			screens.popScreen(this);
			// The level is popped after this overlay, and then the engine is resumed, since
			// pointer devices paused it when the overlay opened.
			screens.popScreen(levelScreen);
			screens.resume();
		}
		else if (restartButton.contains(x, y))
		{
			// header[0] and header[1] are passed back as the world and number, so the same map
			// file is reloaded.
			levelScreen.loadLevel(levelScreen.stage.level.header[0], levelScreen.stage.level.header[1]);
			screens.popScreen(this);
			screens.resume();

		}
		else if (resumeButton.contains(x, y))
		{
			screens.popScreen(this);
			screens.resume();
			levelScreen.state = 0;
		}
	}

	public void update(long elapsedTime)
	{
	}

	public void paint(Graphics graph)
	{
		// The panel is drawn 120 units down, scaled; the level screen's content stays visible
		// above it.
		graph.drawImage(Assets.getInstance().pauseBackground, 0, (int) (120 * ScreenConfig.scaleY), Graphics.TOP | Graphics.LEFT);
		if (!ScreenConfig.usesPointer)
		{
			switch (selected)
			{
				case 0:
					graph.drawImage(Assets.getInstance().selectIcon, (int) (resumeButton.left + 10), (int) (resumeButton.top + 6), Graphics.TOP | Graphics.LEFT);
					break;
				case 1:
					graph.drawImage(Assets.getInstance().selectIcon, (int) (restartButton.left + 10), (int) (restartButton.top + 6), Graphics.TOP | Graphics.LEFT);
					break;
				case 2:
					graph.drawImage(Assets.getInstance().selectIcon, (int) (menuButton.left + 10), (int) (menuButton.top + 6), Graphics.TOP | Graphics.LEFT);
					break;

				default:
			}

		}
	}

	public void dispose()
	{
		Assets.getInstance().unloadPause();
		Runtime.getRuntime().gc();
	}

	public void keyReleased(int keyCode)
	{
	}

	public void keyPressed(int keyCode)
	{
		switch (keyCode)
		{
			// RIGHT and LEFT step the choice right and left, wrapping across the three buttons.
			case Canvas.RIGHT:
				// Trace: from 2, RIGHT wraps to 0.
				if (selected == 0 || selected == 1)
				{
					selected++;
				}
				else
				{
					selected = 0;
				}
				break;
			case Canvas.LEFT:
				// Trace: from 0, LEFT wraps to 2.
				if (selected == 2 || selected == 1)
				{
					selected--;
				}
				else
				{
					selected = 2;
				}
				break;
			// FIRE triggers the chosen button, with the same actions as a pointer press.
			case Canvas.FIRE:
				switch (selected)
				{
					case 0:
						screens.popScreen(this);
						screens.resume();
						levelScreen.state = 0;
						break;
					case 1:
						levelScreen.loadLevel(levelScreen.stage.level.header[0], levelScreen.stage.level.header[1]);
						screens.popScreen(this);
						screens.resume();
						break;
					case 2:
						screens.pushScreen(new MainMenuScreen(screens));
						screens.popScreen(this);
						screens.popScreen(levelScreen);
						screens.resume();
						break;
				}
				break;
			default:
		}
	}
}
