/*
 * A bean that derives area from length, so a length of 3 gives an area of 9.
 */
package example;

public class SquareBean
{

	private int area;

	private int length;

	public SquareBean()
	{}

	public int getArea()
	{
		// The area field written by setArea is never read here.
		return length * length;
	}

	public int getLength()
	{
		return length;
	}

	public void setArea(int area)
	{
		this.area = area;
	}

	public void setLength(int length)
	{
		this.length = length;
	}
}
