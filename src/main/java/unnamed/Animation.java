/*
 * Sprite-sheet animation that moves a frame index forward by accumulated time and draws the
 * matching cell of a rows-by-columns grid. update must be given the time since the last call.
 * render draws only when active, and the constructor sets active only for a negative loops value.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation
{
	long frameDuration;
	long elapsed;
	int frame = 0;
	public int x;
	public int y;
	int frameWidth;
	int frameHeight;
	int columns;
	int rows;
	int loops = 0;
	public Image sheet;
	boolean active;

	public Animation(Image sheet, long duration, int x, int y, int frameW, int frameH, int rows, int columns, int loops)
	{
		frameDuration = duration;
		this.sheet = sheet;
		this.elapsed = 0;
		this.loops = loops;
		this.x = x;
		this.y = y;
		frameWidth = frameW;
		frameHeight = frameH;
		this.rows = rows;
		this.columns = columns;
		if (this.loops < 0)
		{
			active = true;
		}
		else
		{
			active = false;
		}
	}

	/**
	 * generic update method for all animations
	 */
	public void update(long elapsedTime)
	{
		elapsed += elapsedTime;
		if (elapsed >= frameDuration)
		{
			// Any time left over beyond frameDuration is dropped, so each call moves forward at
			// most one frame.
			elapsed = 0;
			frame++;
			if (frame >= (rows * columns))
			{
				frame = 0;
				if (!active)
				{
					loops++;
				}
			}
		}
	}

	/**
	 * generic render method for all animations
	 */
	public void render(Graphics graph)
	{
		if (active)
		{
			// Frames run row by row: with 4 columns, frame 6 reads column 2 and row 1.
			int source_x = frameWidth * (frame % columns);
			int source_y = frameHeight * (frame / columns);
			graph.drawRegion(sheet, source_x, source_y, frameWidth, frameHeight, 0, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
