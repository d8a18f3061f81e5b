/*
 * MIDlet entry point: the constructor stores the shared Display and builds the game engine, and
 * startApp opens the save store before showing the engine's canvas and starting the engine. It
 * also lets the engine end the app, show a modal rating alert, or send a platform request to a
 * comment page, with a failure alert as fallback.
 */
package Framework;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStoreException;

import unnamed.SaveStore;
import unnamed.GameEngine;

public class Game extends MIDlet
{
	/**
	 * Static, so code can switch the current displayable through the class without holding the
	 * MIDlet.
	 */
	public static Display display;
	private GameEngine engine;

	public Game()
	{
		display = Display.getDisplay(this);
		engine = new GameEngine(this);
	}

	public void exit(boolean unconditional)
	{
		try
		{
			// destroyApp runs before notifyDestroyed, so if it throws, notifyDestroyed is skipped
			// and the exception is dropped.
			destroyApp(unconditional);
			notifyDestroyed();
		}
		catch (MIDletStateChangeException ex)
		{
		}
	}

	protected void startApp()
	{
		try
		{
			// A store that fails to open is only printed; the canvas is still shown and the engine
			// still started.
			SaveStore.openStore("BubbleBoom");
		}
		catch (RecordStoreException ex)
		{
			ex.printStackTrace();
		}
		display.setCurrent(engine.getCanvas());
		engine.start();

	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{

	}

	public void showRatePrompt()
	{
		Alert alert = new Alert("I need 2500 rate 5*", "LET RATE MY GAME 5 STARs TO HELP ME MAKE MORE LEVELS. THANKS YOU ."
				, null, AlertType.CONFIRMATION);
		alert.setTimeout(Alert.FOREVER);
		display.setCurrent(alert);
	}

	public void openCommentPage()
	{

		try
		{
			this.platformRequest("http://store.ovi.mobi/content/APP_ID/comments/add");
		}
		catch (Exception e)
		{
			// Shown without a timeout, so it stays until the user dismisses it.
			Alert alert = new Alert("Failure", "Can't post your comment.", null, null);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
		}
	}
}
