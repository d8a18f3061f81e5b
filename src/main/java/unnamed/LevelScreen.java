/*
 * Runs one level. It builds a Stage from the map file for a world and number, updates it each
 * frame, and turns the stage's result into a state code that pushes a failed, completed or pause
 * overlay. On pointer devices, pushing an overlay also pauses the engine. The overlays later reset
 * state or reload the level, and keys move the stage selection or fire only while no shot is in
 * flight.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

public class LevelScreen implements InputListener
{
	GameEngine screens;
	ImageFont hud;
	HitBox pauseButton;
	//0 play, 1 completed, 2 failed, 3 pause
	int state;
	Stage stage;
	PointF touchPoint;

	public LevelScreen(GameEngine screens, int world, int number)
	{
		this.screens = screens;
		// Game images must be loaded before the Stage is built and painted; dispose releases them.
		Assets.getInstance().loadGameAssets();
		touchPoint = new PointF(0, 0);
		pauseButton = new HitBox(200, 360, 50, 50);
		hud = new ImageFont();
		this.state = 0;
		loadLevel(world, number);
	}

	/**
	 * Replaces any existing Stage and resets state to play, which lets PauseScreen restart through
	 * it. World 2, number 5 reads /maps/2-5.txt.
	 */
	public void loadLevel(int world, int number)
	{
		if (stage != null)
		{
			stage = null;
			stage = new Stage();
		}
		else
		{
			stage = new Stage();
		}
		stage.loadLevel("/maps/" + world + "-" + number + ".txt");
		stage.buildBoard();
		this.state = 0;
	}

	public void update(long elapsedTime)
	{
		//determine current state of the level
		switch (state)
		{
			// State is not reset here; the pushed screen is what sets it back, as PauseScreen's
			// resume does.
			case 0:
				break;
			case 2:
				screens.pushScreen(new LevelMenuScreen(screens, 8, this));
				if (ScreenConfig.usesPointer)
				{
					screens.pause();
				}
				break;
			case 1:
				screens.pushScreen(new ResultScreen(screens, 7, this));
				if (ScreenConfig.usesPointer)
				{
					screens.pause();
				}
				break;
			case 3:
				screens.pushScreen(new PauseScreen(screens, this));
				if (ScreenConfig.usesPointer)
				{
					screens.pause();
				}
				break;
		}
		// The stage keeps updating in every state, including after an overlay has been pushed.
		this.stage.update(elapsedTime);
		try
		{
			updateState();
		}
		catch (RecordStoreException ex)
		{
			ex.printStackTrace();
		}
	}

	public void updateState() throws RecordStoreException
	{
		// Result 0 becomes failed (2) and result 2 becomes completed (1); any other result leaves
		// state as it is.
		switch (stage.getResult())
		{
			case 0:
				state = 2;
				break;
			case 2:
				state = 1;
				break;
		}
	}

	public void paint(Graphics graph)
	{
		// Key-driven devices get a white fill of fixed, unscaled size in place of the background
		// image.
		if (!ScreenConfig.usesPointer)
		{
			graph.setColor(255, 255, 255);
			if (!ScreenConfig.isSmallScreen)
			{
				graph.fillRect(0, 0, 240, 400);
			}
			else
			{
				graph.fillRect(0, 0, 320, 240);
			}
		}
		else
		{
			graph.drawImage(Assets.getInstance().background, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		stage.paint(graph);
		if (!ScreenConfig.isSmallScreen)
		{
			hud.drawText("LEVEL:" + stage.level.header[0] + "-" + stage.level.header[1], (int) (150 * ScreenConfig.scaleX), 3, graph);
		}
		else
		{
			hud.drawText("LEVEL:" + stage.level.header[0] + "-" + stage.level.header[1], (int) (150 * ScreenConfig.scaleX + 40), 3, graph);
		}
		// Shows shots taken against the limit in header[2].
		hud.drawText("TOUCHES:" + stage.shotCount + "/" + stage.level.header[2], 3, 3, graph);
		if (!ScreenConfig.usesPointer && state == 0)
		{
			if (!ScreenConfig.isSmallScreen)
			{
				hud.drawText("PAUSE", (int) (193 * ScreenConfig.scaleX), (int) (375 * ScreenConfig.scaleY), graph);
			}
			else
			{
				hud.drawText("PAUSE", (int) (193 * ScreenConfig.scaleX + 15), (int) (375 * ScreenConfig.scaleY), graph);
			}
		}
	}

	public void pointerDragged(int x, int y)
	{
		touchPoint.x = x;
		touchPoint.y = y;
	}

	public void pointerReleased(int x, int y)
	{
	}

	public void pointerPressed(int x, int y)
	{
		// A press on the pause box never also counts as a shot.
		if (pauseButton.contains(x, y))
		{
			this.state = 3;
		}
		else if (stage.canShoot())
		{
			stage.onPress(x, y);
		}
	}

	public void dispose()
	{
		Assets.getInstance().unloadGame();
		Runtime.getRuntime().gc();
	}

	public void keyReleased(int keyCode)
	{
	}

	public void keyPressed(int keyCode)
	{
		// While any shot is in flight, every key is ignored, pause included.
		if (stage.noShotsInFlight())
		{
			switch (keyCode)
			{
				case Canvas.UP:
					stage.selectUp();
					break;
				case Canvas.LEFT:
					stage.selectLeft();
					break;
				case Canvas.RIGHT:
					stage.selectRight();
					break;
				case Canvas.DOWN:
					stage.selectDown();
					break;
				case Canvas.FIRE:
					if (stage.canShoot())
					{
						// FIRE counts a touch even when nothing is selected.
						stage.shotCount++;
						if (stage.selected != null)
						{
							stage.selected.advance();
							// The selection is cleared once the advanced item's state reaches 1.
							if (stage.selected.state == 1)
							{
								stage.selected = null;
							}
						}
					}
					break;
				// Key code 0 (no game action, such as a soft key) requests the pause overlay.
				case 0:
					this.state = 3;
					break;
				default:
			}
		}
	}
}
