package engine.app;

import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * Draw list, frame counters and pacing, and little-endian byte helpers.
 */
public class TSystem
{
	/**
	 * Draws of one frame; TStringEx queues one entry per glyph.
	 */
	static final int	MAX_DRAWLIST = 4096;

	public static SDrawList[]	g_MyDrawList;
	public static int			g_DrawListCount;

	/**
	 * Game steps so far, advanced by TDraw.End.
	 */
	public static int	FRAME;
	/**
	 * Milliseconds of SystemClock.uptimeMillis, taken at the end of WaitFixFrame.
	 */
	public static long	TIMER;
	static long			FrameStart;
	static java.util.Random	Rand = new java.util.Random();

	public static void CreateDrawList()
	{
		g_MyDrawList = new SDrawList[MAX_DRAWLIST];
		for (int i = 0; i < MAX_DRAWLIST; i++) g_MyDrawList[i] = new SDrawList();
		g_DrawListCount = 0;
	}

	public static void InitFixFrame()
	{
		FrameStart = SystemClock.uptimeMillis();
	}

	/**
	 * Sleeps until pTime ms have passed since InitFixFrame.
	 */
	public static void WaitFixFrame(int pTime)
	{
		long Wait = FrameStart + pTime - SystemClock.uptimeMillis();
		if (Wait > 0) SystemClock.sleep(Wait);
		TIMER = SystemClock.uptimeMillis();
	}

	public static void Debug(String pTag, String pText)
	{
		// Log.d refuses a null message, and many callers pass e.getMessage().
		Log.d(pTag, String.valueOf(pText));
	}

	public static int ByteToInt(byte[] pBuffer, int pPos)
	{
		return (pBuffer[pPos] & 0xFF) | ((pBuffer[pPos+1] & 0xFF) << 8) | ((pBuffer[pPos+2] & 0xFF) << 16) | (pBuffer[pPos+3] << 24);
	}

	public static void IntToByte(int pValue, byte[] pBuffer, int pPos)
	{
		pBuffer[pPos]   = (byte)pValue;
		pBuffer[pPos+1] = (byte)(pValue >> 8);
		pBuffer[pPos+2] = (byte)(pValue >> 16);
		pBuffer[pPos+3] = (byte)(pValue >> 24);
	}

	/**
	 * Unsigned: 0xFF gives 255.
	 */
	public static short ByteToShort(byte pValue)
	{
		return (short)(pValue & 0xFF);
	}

	/**
	 * Two bytes, little-endian, signed.
	 */
	public static short ByteToShort(byte[] pBuffer, int pPos)
	{
		return (short)((pBuffer[pPos] & 0xFF) | (pBuffer[pPos+1] << 8));
	}

	/**
	 * Packs 0xRRGGBBAA, alpha in the low byte.
	 */
	public static int RGBAToColor(int r, int g, int b, int a)
	{
		return ((r & 0xFF) << 24) | ((g & 0xFF) << 16) | ((b & 0xFF) << 8) | (a & 0xFF);
	}

	public static float MAX(float a, float b)
	{
		return (a > b) ? a : b;
	}

	public static int Random()
	{
		return Rand.nextInt();
	}

	public static boolean IsFileExists(String pPath)
	{
		return new File(pPath).exists();
	}
}
