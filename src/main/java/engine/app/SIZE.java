package engine.app;

/**
 * Width (cx) and height (cy) in pixels.
 */
public class SIZE
{
	public int cx, cy;
}
