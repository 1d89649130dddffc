package engine.app;

/**
 * Rectangle in pixels: left, top, width, height.
 */
public class SArea
{
	public int Left, Top, Width, Height;
}
