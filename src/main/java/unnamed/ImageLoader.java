package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * This class loads static images from resources and caches them for fast reuse.
 */
public class ImageLoader
{

	private static Hashtable cache = new Hashtable();

	/**
	 * Load a cached image or creates a new object from file.
	 *
	 * @param path Path to an image resource in application's JAR_archive.
	 * @return Image object stored in resources
	 */
	public static Image loadImage(String path)
	{
		//check if the image was loaded before
		if (cache.get(path) != null)
		{
			return (Image) cache.get(path);
		}

		try
		{
			// load the image form the JAR file.
			Image sprite = Image.createImage(path);

			//scale image to fit the screen
			// do nothing if no scaling is needed.
			if (ScreenConfig.scaleX != 1 || ScreenConfig.scaleY != 1)
			{
				sprite = scaleImage(sprite,
						(int) (sprite.getWidth() * ScreenConfig.scaleX),
						(int) (sprite.getHeight() * ScreenConfig.scaleY));
			}

			//store the image in the cache
			cache.put(path, sprite);

			// return the loaded image
			return sprite;
		}
		catch (IOException ex)
		{
			// A missing resource returns null, which callers must handle.
			System.err.println("Error loading " + path + ": " + ex.getMessage());
			return null;
		}
	}

	/**
	 * Scales an image by iterating through its pixel matrix and selecting pixels.
	 *
	 * @param original the image we want to scale
	 * @param w	new width in pixels
	 * @param h	new height in pixels
	 */
	public static Image scaleImage(Image original, int w, int h)
	{
		int originalWidth = original.getWidth();
		int originalHeight = original.getHeight();

		int[] originalPixels = new int[originalWidth * originalHeight];

		original.getRGB(originalPixels, 0, originalWidth, 0, 0, originalWidth, originalHeight);

		int[] scaledPixels = new int[w * h];
		int inPos, outPos;

		for (int i = 0; i < h; i++)
		{
			// Integer division picks the source row; the product is the offset of that row in the
			// pixel array.
			inPos = ((i * originalHeight) / h) * originalWidth;
			outPos = i * w;

			for (int j = 0; j < w; j++)
			{
				scaledPixels[outPos + j] = originalPixels[inPos + ((j * originalWidth) / w)];
			}
		}

		return Image.createRGBImage(scaledPixels, w, h, true);
	}
}
