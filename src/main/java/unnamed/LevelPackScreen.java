/*
 * Level-pack chooser with five pack buttons and a back button; the number of unlocked packs is
 * read from save slot 0. Pointer presses and key navigation apply the same rule: pack 1 always
 * opens, and pack n opens only when n ≤ unlockedPacks, otherwise a message names the pack to
 * finish first. Each transition pushes the next screen and then pops this one. dispose releases
 * the level-pack images.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelPackScreen implements InputListener
{
	int index;
	GameEngine screens;
	boolean touched = false;
	boolean transitioning = false;
	Image background;
	Button[] packButtons;
	Button backButton;
	/**
	 * Stays 0 when slot 0 is missing or not a number, which leaves only pack 1 open.
	 */
	int unlockedPacks;
	ImageFont hud;
	String message = "";
	/**
	 * Key cursor: 1–5 are the packs and 6 is the back button.
	 */
	int selected;

	public LevelPackScreen(GameEngine engine, int index)
	{
		this.index = index;
		this.screens = engine;
                Assets.getInstance().loadLevelPack();
		selected = 1;
		try
		{
			// Any failure, parse or storage, is caught and only logged.
			unlockedPacks = Integer.parseInt(SaveStore.readSlot(0));
		}
		catch (Exception e)
		{
                    System.out.println("Error level packs");
		}
		packButtons = new Button[5];
		background = Assets.getInstance().levelPacksImage;
		hud = new ImageFont();
		createButtons();
	}

	public void pointerDragged(int x, int y)
	{
	}

	public void pointerReleased(int x, int y)
	{
	}

	public void pointerPressed(int x, int y)
	{
		// Each press clears the previous lock message before testing buttons.
		message = "";
		if (backButton.contains(x, y))
		{
			screens.pushScreen(new MainMenuScreen(screens));
			screens.popScreen(this);
		}
		for (int i = 0; i < 5; i++)
		{
			if (packButtons[i].contains(x, y))
			{
				// Switches on the button's own index (i + 1). Case 1 skips the lock check. With
				// unlockedPacks = 2, pack 2 opens and pack 3 shows the pack-2 message.
				switch (packButtons[i].index)
				{
					case 1:
						screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[i].index));
						screens.popScreen(this);
						break;
					case 2:
						if (packButtons[i].index > unlockedPacks)
						{
							message = "YOU MUST FINISH PACK: 1!";
						}
						else
						{
							screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[i].index));
							screens.popScreen(this);
						}
						break;
					case 3:
						if (packButtons[i].index > unlockedPacks)
						{
							message = "YOU MUST FINISH PACK: 2!";
						}
						else
						{
							screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[i].index));
							screens.popScreen(this);
						}
						break;
					case 4:
						if (packButtons[i].index > unlockedPacks)
						{
							message = "YOU MUST FINISH PACK: 3!";
						}
						else
						{
							screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[i].index));
							screens.popScreen(this);
						}
						break;
					case 5:
						if (packButtons[i].index > unlockedPacks)
						{
							message = "YOU MUST FINISH PACK: 4!";
						}
						else
						{
							screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[i].index));
							screens.popScreen(this);
						}
						break;
				}
			}
		}
	}

	public void createButtons()
	{
		for (int i = 0; i < 5; i++)
		{
			// Buttons are 49 units apart before scaling: pack i (0-based) sits at y = 90 + 49i, so
			// the fifth is at 286. PointF scales both position and size to the screen.
			packButtons[i] = new Button(i + 1, new PointF(25, 90 + 39 * i + 10 * i), new PointF(200,
					50), null);
		}
		backButton = new Button(6, new PointF(97, 348), new PointF(50, 50), null);
	}

	public void update(long elapsedTime)
	{
	}

	public void paint(Graphics graph)
	{
		if (background != null)
		{
			graph.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		// The selection marker and the BACK label are drawn only for key-driven devices.
		if (!ScreenConfig.usesPointer)
                {
			switch (selected)
                        {
				case 1:
					// The marker sits 25 pixels left of the highlighted pack's hit rectangle and
					// aligned with its top.
					graph.drawImage(Assets.getInstance().selectIcon, (int)packButtons[0].hitRect.left-25, (int)packButtons[0].hitRect.top, Graphics.TOP | Graphics.LEFT);
					break;
				case 2:
					graph.drawImage(Assets.getInstance().selectIcon, (int)packButtons[1].hitRect.left-25, (int)packButtons[1].hitRect.top, Graphics.TOP | Graphics.LEFT);
					break;
				case 3:
					graph.drawImage(Assets.getInstance().selectIcon, (int)packButtons[2].hitRect.left-25, (int)packButtons[2].hitRect.top, Graphics.TOP | Graphics.LEFT);
					break;
				case 4:
					graph.drawImage(Assets.getInstance().selectIcon, (int)packButtons[3].hitRect.left-25, (int)packButtons[3].hitRect.top, Graphics.TOP | Graphics.LEFT);
					break;
				case 5:
					graph.drawImage(Assets.getInstance().selectIcon, (int)packButtons[4].hitRect.left-25, (int)packButtons[4].hitRect.top, Graphics.TOP | Graphics.LEFT);
					break;
                                case 6:
                                        graph.drawImage(Assets.getInstance().selectIcon, (int) backButton.hitRect.left + 10, (int) (backButton.hitRect.top + 6), Graphics.TOP | Graphics.LEFT);
                                        break;
				default:
			}
                        hud.drawText("BACK", (int) (200 * ScreenConfig.scaleX), (int) (375 * ScreenConfig.scaleY), graph);
		}
                // Compares references. message only ever holds string literals, and the empty one
                // is interned, so this tests for a cleared message.
                if (message != "")
                {
                    // Small screens shift the message 32 pixels right.
                    if (!ScreenConfig.isSmallScreen)
                        hud.drawText(message, (int) (15 * ScreenConfig.scaleX), (int) (65 * ScreenConfig.scaleY), graph);
                    else
                        hud.drawText(message, (int) (15 * ScreenConfig.scaleX + 32), (int) (65 * ScreenConfig.scaleY), graph);
                }
	}

	public void dispose()
	{
                Assets.getInstance().unloadLevelPack();
		// Requests collection right after the images are unreferenced, on memory-limited devices.
		Runtime.getRuntime().gc();
	}

	public void keyReleased(int keyCode)
	{
	}

	public void keyPressed(int keyCode)
	{
		switch (keyCode)
		{
			// Key code 0, with no game action, returns to the main menu.
			case 0:
				screens.pushScreen(new MainMenuScreen(screens));
				screens.popScreen(this);
				break;
			// DOWN moves down and UP moves up, both wrapping between 1 and 6.
			case Canvas.DOWN:
				// Trace: from 5 DOWN goes to 6; from 6 it wraps to 1.
				if (selected >= 1 && selected <= 5)
					selected++;
				else
					selected = 1;
				break;
			case Canvas.UP:
				// Trace: from 1 UP wraps to 6.
				if (selected <= 6 && selected >= 2)
					selected--;
				else
					selected = 6;
				break;
			case Canvas.FIRE:
				switch (selected)
				{
					case 1:
						// selected - 1 turns the 1-based cursor into the array index, so the
						// unlock rule matches the pointer path.
						screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[selected - 1].index));
						screens.popScreen(this);
						break;
					case 2:
						if (packButtons[selected - 1].index > unlockedPacks)
						{
							message = "YOU MUST FINISH PACK: 1!";
						}
						else
						{
							screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[selected - 1].index));
							screens.popScreen(this);
						}
						break;
					case 3:
						if (packButtons[selected - 1].index > unlockedPacks)
						{
							message = "YOU MUST FINISH PACK: 2!";
						}
						else
						{
							screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[selected - 1].index));
							screens.popScreen(this);
						}
						break;
					case 4:
						if (packButtons[selected - 1].index > unlockedPacks)
						{
							message = "YOU MUST FINISH PACK: 3!";
						}
						else
						{
							screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[selected - 1].index));
							screens.popScreen(this);
						}
						break;
					case 5:
						if (packButtons[selected - 1].index > unlockedPacks)
						{
							message = "YOU MUST FINISH PACK: 4!";
						}
						else
						{
							screens.pushScreen(new LevelSelectScreen(screens, 3, packButtons[selected - 1].index));
							screens.popScreen(this);
						}
						break;
                                        // The cursor on the back button behaves like pressing it.
                                        case 6:
                                                screens.pushScreen(new MainMenuScreen(screens));
						screens.popScreen(this);
                                                break;
                                        }
                                break;
			default:
		}
	}
}
