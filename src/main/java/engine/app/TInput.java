package engine.app;

/**
 * Touch state per pointer, in game coordinates. Add is called between game steps; a push or a
 * release is seen for exactly one TGame.Loop, because TDraw.End advances the state (Next) after
 * the game has read it.
 */
public class TInput
{
	static final int	NONE = 0, PUSH = 1, USE = 2, UP = 3;
	/**
	 * Android pointer ids run from 0 to 31.
	 */
	static final int	MAX = 32;

	static int[]	State = new int[MAX];
	static float[]	X = new float[MAX];
	static float[]	Y = new float[MAX];
	static float[]	MoveX = new float[MAX];
	static float[]	MoveY = new float[MAX];

	/**
	 * The arguments (15, 1) are not used.
	 */
	public static void Init(int pQueue, int pMode)
	{
		Clear();
	}

	public static void Clear()
	{
		for (int i = 0; i < MAX; i++)
		{
			State[i] = NONE;
			MoveX[i] = 0;
			MoveY[i] = 0;
		}
	}

	/**
	 * pCode: 1 down, 2 move, 3 up (TDefine.TOUCH_*); pX, pY in surface pixels.
	 */
	public static void Add(int pCode, int pID, int pX, int pY)
	{
		float x = pX * (float)TDraw.Width / TDraw.ScreenWidth;
		float y = pY * (float)TDraw.Height / TDraw.ScreenHeight;

		if (pCode == TDefine.TOUCH_DOWN)
		{
			State[pID] = PUSH;
		}
		else
		{
			MoveX[pID] += x - X[pID];
			MoveY[pID] += y - Y[pID];
			if (pCode == TDefine.TOUCH_UP) State[pID] = UP;
		}
		X[pID] = x;
		Y[pID] = y;
	}

	/**
	 * Ends a step: a push becomes held, a release becomes none, and the drag restarts at 0.
	 */
	static void Next()
	{
		for (int i = 0; i < MAX; i++)
		{
			if (State[i] == PUSH) State[i] = USE;
			else if (State[i] == UP) State[i] = NONE;
			MoveX[i] = 0;
			MoveY[i] = 0;
		}
	}

	static boolean IsIn(int i, int pLeft, int pTop, int pWidth, int pHeight)
	{
		return X[i] >= pLeft && X[i] < pLeft + pWidth && Y[i] >= pTop && Y[i] < pTop + pHeight;
	}

	public static float GetX(int i)			{ return X[i]; }
	public static float GetY(int i)			{ return Y[i]; }
	/**
	 * Drag of this step.
	 */
	public static float GetMoveHorz(int i)	{ return MoveX[i]; }
	public static float GetMoveVert(int i)	{ return MoveY[i]; }

	/**
	 * Pressed in this step.
	 */
	public static boolean IsPush(int i)		{ return State[i] == PUSH; }
	/**
	 * Released in this step.
	 */
	public static boolean IsUp(int i)		{ return State[i] == UP; }
	/**
	 * Held, from the push step on.
	 */
	public static boolean IsUse(int i)		{ return State[i] == PUSH || State[i] == USE; }

	public static boolean IsPush(int i, int pLeft, int pTop, int pWidth, int pHeight)
	{
		return IsPush(i) && IsIn(i, pLeft, pTop, pWidth, pHeight);
	}

	public static boolean IsPush(int i, SArea a)	{ return IsPush(i) && IsIn(i, a.Left, a.Top, a.Width, a.Height); }
	public static boolean IsUp(int i, SArea a)		{ return IsUp(i) && IsIn(i, a.Left, a.Top, a.Width, a.Height); }
	public static boolean IsUse(int i, SArea a)		{ return IsUse(i) && IsIn(i, a.Left, a.Top, a.Width, a.Height); }
	/**
	 * Held since an earlier step (the push step excluded).
	 */
	public static boolean IsDown(int i, SArea a)	{ return State[i] == USE && IsIn(i, a.Left, a.Top, a.Width, a.Height); }
}
