package unnamed;

public class Point
{
	//x coordinate
	public int x;
	//y coordinates
	public int y;

	/**
	 * The flag is ignored; it only sets this constructor apart by signature.
	 */
	public Point(int x, int y, boolean n)
	{
		this.x = x;
		this.y = y;
	}
}
