package unnamed;

public class PointF
{
	//x coordinate
	public float x;
	//y coordinates
	public float y;

	/**
	 * Creates a point scaled to the screen.
	 */
	public PointF(float x, float y)
	{
		this.x = x * ScreenConfig.scaleX;
		this.y = y * ScreenConfig.scaleY;
	}

	/**
	 * Creates a point without scaling.
	 */
	public PointF(float x, float y, boolean p)
	{
		this.x = x;
		this.y = y;
	}
}
