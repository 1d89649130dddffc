package engine.app;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * GL ES 1.x drawing in game coordinates: (0,0) top-left to (Width,Height) bottom-right, stretched
 * over the whole surface. Puts and Fills are queued in TSystem.g_MyDrawList between Begin and End
 * and drawn in order by End.
 */
public class TDraw
{
	public static Context	Context;
	public static GL10		GL;
	/**
	 * Game size.
	 */
	public static int		Width, Height;
	public static int		FrameRate;
	/**
	 * Set for a step that updates without drawing; Begin and End then make no GL call.
	 */
	public static boolean	RenderSkip;
	/**
	 * Texture bound by End, -1 when unknown.
	 */
	public static int		BindTextureID = -1;
	public static int[]		SprID = new int[256];
	public static TSprite[]	Sprite = new TSprite[256];

	public static FloatBuffer	vertexFloattBuffer = ByteBuffer.allocateDirect(12*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	public static FloatBuffer	texFloattBuffer = ByteBuffer.allocateDirect(8*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	public static ByteBuffer	colorByteBuffer = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder());
	public static ByteBuffer	DefaultcolorWhiteByteBuffer = ByteBuffer.allocateDirect(16).order(ByteOrder.nativeOrder());

	/**
	 * Surface size in pixels from SetScreen; TInput maps touches with it.
	 */
	static int		ScreenWidth, ScreenHeight;
	static boolean	bInit;
	static float[]	FillRect = new float[12];
	static byte[]	FillColor = new byte[16];

	static
	{
		for (int i = 0; i < 16; i++) DefaultcolorWhiteByteBuffer.put(i, (byte)0xFF);
	}

	/**
	 * Called again with the new GL after the surface is recreated.
	 */
	public static void Init(Context pContext, GL10 pGL, int pWidth, int pHeight, int pFrameRate)
	{
		Context = pContext;
		GL = pGL;
		Width = pWidth;
		Height = pHeight;
		FrameRate = pFrameRate;
		BindTextureID = -1;

		GL.glClearColor(0, 0, 0, 1);
		GL.glEnable(GL10.GL_BLEND);
		GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GL.glEnable(GL10.GL_TEXTURE_2D);
		SetScreen(GL, ScreenWidth, ScreenHeight);
		bInit = true;
	}

	public static boolean IsInit()
	{
		return bInit;
	}

	/**
	 * Viewport over the whole surface, projection mapping the game size onto it.
	 */
	public static void SetScreen(GL10 pGL, int pScreenWidth, int pScreenHeight)
	{
		ScreenWidth = pScreenWidth;
		ScreenHeight = pScreenHeight;
		pGL.glViewport(0, 0, pScreenWidth, pScreenHeight);
		pGL.glMatrixMode(GL10.GL_PROJECTION);
		pGL.glLoadIdentity();
		pGL.glOrthof(0, Width, Height, 0, -1, 1);
		pGL.glMatrixMode(GL10.GL_MODELVIEW);
		pGL.glLoadIdentity();
	}

	/**
	 * Takes effect on Width/Height at once; the projection follows at the next SetScreen.
	 */
	public static void SetGameSize(int pWidth, int pHeight)
	{
		Width = pWidth;
		Height = pHeight;
	}

	public static void Begin()
	{
		TSystem.g_DrawListCount = 0;
		if (RenderSkip) return;
		GL.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * Draws the queued entries in order, then ends the step: input advances and FRAME counts up,
	 * also for a skipped step.
	 */
	public static void End()
	{
		if (!RenderSkip)
		{
			// Sprites bind their own textures while loading, so the last binding is not known.
			BindTextureID = -1;
			GL.glEnable(GL10.GL_TEXTURE_2D);
			for (int i = 0; i < TSystem.g_DrawListCount; i++)
			{
				SDrawList d = TSystem.g_MyDrawList[i];
				if (d.sprite == null)
				{
					DrawFill(d.pArea, d.pColor);
					continue;
				}
				if (d.ID != BindTextureID)
				{
					GL.glBindTexture(GL10.GL_TEXTURE_2D, d.ID);
					BindTextureID = d.ID;
				}
				if (d.nOff == 0) d.sprite.Self_Put0(d.pX, d.pY, d.pFrame, d.pColor, d.pWZoom, d.pHZoom, d.pRotX, d.pRotY, d.pDegree, d.pOption);
				else d.sprite.Self_PutArea0(d.pX, d.pY, d.pFrame, d.pArea, d.pColor, d.pWZoom, d.pRotX, d.pRotY, d.pDegree, d.blocalPt, d.pOption);
			}
		}
		TInput.Next();
		TSystem.FRAME++;
	}

	/**
	 * Fills the whole game area.
	 */
	public static void Fill(int pColor)
	{
		Fill(0, 0, Width, Height, pColor);
	}

	/**
	 * Queued as a draw-list entry without sprite, so it keeps its place among the Puts.
	 */
	public static void Fill(float x, float y, float w, float h, int pColor)
	{
		SDrawList d = TSystem.g_MyDrawList[TSystem.g_DrawListCount++];
		d.sprite = null;
		d.pColor = pColor;
		d.pArea.Left = (int)x;
		d.pArea.Top = (int)y;
		d.pArea.Width = (int)w;
		d.pArea.Height = (int)h;
	}

	/**
	 * Untextured quad, same vertex order and primitive as TSprite.
	 */
	static void DrawFill(SArea pArea, int pColor)
	{
		float l = pArea.Left, t = pArea.Top, r = l + pArea.Width, b = t + pArea.Height;
		FillRect[0] = l;  FillRect[1] = t;  FillRect[2] = 0;
		FillRect[3] = r;  FillRect[4] = t;  FillRect[5] = 0;
		FillRect[6] = l;  FillRect[7] = b;  FillRect[8] = 0;
		FillRect[9] = r;  FillRect[10] = b; FillRect[11] = 0;
		for (int i = 0; i < 16; i += 4)
		{
			FillColor[i]   = (byte)(pColor >> 24);
			FillColor[i+1] = (byte)(pColor >> 16);
			FillColor[i+2] = (byte)(pColor >> 8);
			FillColor[i+3] = (byte)pColor;
		}
		getFloatBufferFromFloatArray(12, FillRect);
		getFloatBufferFromColorArray(16, FillColor);

		GL.glDisable(GL10.GL_TEXTURE_2D);
		GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GL.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexFloattBuffer);
		GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		GL.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, colorByteBuffer);
		GL.glEnableClientState(GL10.GL_COLOR_ARRAY);
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		GL.glEnable(GL10.GL_TEXTURE_2D);
	}

	public static void getFloatBufferFromFloatArray(int pCount, float[] pArray)
	{
		vertexFloattBuffer.position(0);
		vertexFloattBuffer.put(pArray, 0, pCount);
		vertexFloattBuffer.position(0);
	}

	public static void getFloatBufferFromTextureArray(int pCount, float[] pArray)
	{
		texFloattBuffer.position(0);
		texFloattBuffer.put(pArray, 0, pCount);
		texFloattBuffer.position(0);
	}

	public static void getFloatBufferFromColorArray(int pCount, byte[] pArray)
	{
		colorByteBuffer.position(0);
		colorByteBuffer.put(pArray, 0, pCount);
		colorByteBuffer.position(0);
	}
}
