package engine.app;

/**
 * One queued draw of TSystem.g_MyDrawList, written by TSprite.Put/PutArea and TDraw.Fill and
 * drawn by TDraw.End. sprite == null marks a fill of pArea with pColor.
 */
public class SDrawList
{
	public int		ID;
	public TSprite	sprite;
	public float	pX, pY;
	public int		pFrame;
	public int		pColor;
	public float	pWZoom, pHZoom;
	public float	pDegree;
	public int		pOption;
	public float	pRotX, pRotY;
	/**
	 * 0 = whole frame, 1 = sub-area pArea.
	 */
	public int		nOff;
	public boolean	blocalPt;
	public SArea	pArea = new SArea();
}
