/*
 * Holds the engine's build switches and shared constants: carrier ids, sprite load modes, array
 * limits, frame-rate selectors, dialog message codes, update steps, a 16-entry RGB table, RGBA
 * colours, alignment, mirror bits, render modes and touch events. TBanner relies on MAX_BANNER,
 * SPRLOAD_SMOOTH and ALIGN_RIGHTTOP from here. MAX_CHANNEL and IMAGE_RATE are not final, so code
 * can change them at runtime; all other fields are constants.
 */
package engine.app;

// <===================================
// @ 정의
// ===================================>
public class TDefine
{
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//■ 엔진 관련 정의
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	
	public static final boolean	_FREE_VER			= true;		// Free 버젼으로 Build
	public static final boolean _ENGLISH_			= true;		// English 버젼으로 Build
	
	public static final boolean	ANDROID_DEBUG		= false;	// 디버깅 모드 여부
	
	// *** 통신사
	public static final int		PCS_NONE			= 0;
	/**
	 * Carrier identifiers, where PCS_NONE (0) means no carrier is selected.
	 */
	public static final int		PCS_SKT				= 1;
	public static final int		PCS_KT				= 2;
	public static final int		PCS_LGT				= 3;

	// FLAG (★★★)
	public static final boolean	LOAD_NONE			= false;
	/**
	 * Boolean and int forms of the same choice between plain and smooth loading; TBanner passes
	 * the int form to TSprite.Load.
	 */
	public static final boolean	LOAD_SMOOTH			= true;
	public static final int		SPRLOAD_NONE		= 0;
	public static final int		SPRLOAD_SMOOTH		= 1;

	// 허용 이미지 장수
	public static int			MAX_CHANNEL			= 150;

	// 허용 터치 갯수
	public static final int		MAX_TOUCH			= 8;

	// 최대 액션 갯수
	public static final int		MAX_ACTION			= 32;

	// 최대 포지션 갯수
	public static final int		MAX_POINT			= 1024;

	// 이미지의 비율
	public static int			IMAGE_RATE			= 1;

	// Frame Rate (★★★)
	public static final int		FRAMERATE_30		= 0;
	/**
	 * Selector codes 0 and 1, not rates themselves; TBanner compares TDraw.FrameRate with the
	 * literal 60 instead.
	 */
	public static final int		FRAMERATE_60		= 1;

	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//■ 인앱 관련 정의
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public static final int	MSG_DIALOG_UPDATE_START		= 1;
	/**
	 * Codes 1 to 10 cover the update dialogs, 11 the purchase prompt, 99 a plain dialog, and 100
	 * and 101 show or hide the edit box.
	 */
	public static final int	MSG_DIALOG_UPDATE_SPACE		= 2;
	public static final int	MSG_DIALOG_UPDATE_NOTWIFI	= 3;
	public static final int	MSG_DIALOG_UPDATE_ERROR		= 4;
	public static final int	MSG_DIALOG_UPDATE_COMPLETE	= 10;
	public static final int	MSG_DIALOG_PURCHASE_YESNO	= 11;
	public static final int	MSG_DIALOG_NORMAL		= 99;
	public static final int	MSG_EDITBOX_SHOW		= 100;
	public static final int	MSG_EDITBOX_HIDE		= 101;

	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//■ 수정되어서는 안되는 정의
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public static final int		MAX_BIT				= 96;
	public static final int    	MAX_FRAME          	= 256;
	public static final int		MAX_AREALIST		= 256;
	/**
	 * Sets the size of TBanner.LinkURL and the index at which Put wraps back to frame 0.
	 */
	public static final int		MAX_BANNER			= 256;
	public static final int		MAX_MOREGAME		= 256;

	// 스프라이트 버전 관리값
	public static final int  	SPRITE_VERSION  	= 0x6FB80001;
	public static final int  	MAX_SPRITEGROUP  	= 3;
	
	// 패치 관련 [Update]
	public static final int		UPDATE_MAX_VERSION	= 1024;		// 버전 리스트
	public static final int		UPDATE_MAX_FILE		= 1024;		// 파일 리스트
	/**
	 * Update steps run in numeric order from 1 to 4; UPDATE_STEP_WAIT holds a separate value
	 * rather than a step in that order.
	 */
	public static final int		UPDATE_STEP_VERSION	= 1;		// 버전
	public static final int		UPDATE_STEP_LIST	= 2;		// 파일목록
	public static final int		UPDATE_STEP_FILE	= 3;		// 파일다운로드
	public static final int		UPDATE_STEP_END		= 4;		// 종료
	public static final int		UPDATE_STEP_WAIT	= 900;		// 대기 시간
	
	// ColorTable
	public static final int[][] ColorTable	=
	{
		{0xff, 0xff, 0xff},	// White
		{0xff, 0xff, 0x00}, // Yellow
		{0xff, 0x80, 0x00}, // Orange
		{0xff, 0x00, 0x00}, // Red
		{0x00, 0xff, 0x00}, // Green
		{0x00, 0xff, 0xff}, // Cyan
		{0x00, 0x00, 0xff}, // Blue
		{0xff, 0x00, 0xff}, // Magenta
		{0x00, 0x00, 0x00}, // Black
		{0x80, 0x80, 0x00}, // DarkYellow
		{0x80, 0x40, 0x00}, // Brown
		{0x80, 0x00, 0x00}, // DarkRed
		{0x00, 0x80, 0x00}, // DarkGreen
		{0x00, 0x80, 0x80}, // DarkCyan
		{0x00, 0x00, 0x80}, // DarkBlue
		{0x80, 0x00, 0x80}, // DarkMagenta
	};
	
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//■ Color (★★★)
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public static final int		COLOR_BLACK			= 0x000000ff;
	/**
	 * Colours are packed as RRGGBBAA with alpha in the low byte, so COLOR_RED 0xff0000ff is red
	 * 255, green 0, blue 0, alpha 255, and COLOR_BLACK is opaque rather than transparent.
	 */
	public static final int		COLOR_WHITE			= 0xffffffff;
	public static final int		COLOR_RED			= 0xff0000ff;
	public static final int		COLOR_GREEN			= 0x00ff00ff;
	public static final int		COLOR_BLUE			= 0x0000ffff;
	public static final int		COLOR_YELLOW		= 0xffff00ff;
	/**
	 * Each channel is 0x7f, which is 127, just under half intensity.
	 */
	public static final int		COLOR_GRAY			= 0x7f7f7fff;

	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//■ Align (★★★)
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public static final int   	ALIGN_LEFTTOP		= 0;  
	public static final int    	ALIGN_TOP			= 1;
	/**
	 * With this alignment the x passed to a draw call is the right edge, which is why TBanner
	 * tracks X as the banner's right edge.
	 */
	public static final int    	ALIGN_RIGHTTOP		= 2;
	public static final int    	ALIGN_RIGHT			= 3;
	public static final int    	ALIGN_RIGHTBOTTOM	= 4;
	public static final int    	ALIGN_BOTTOM		= 5;
	public static final int    	ALIGN_LEFTBOTTOM	= 6;
	public static final int    	ALIGN_LEFT         	= 7;
	public static final int    	ALIGN_CENTER	   	= 8;

	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//■ Mirror (★★★)
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public static final int     	MIRROR_NONE        	= 0;
	/**
	 * Bit flags at 16 and 32 that can be combined.
	 */
	public static final int     	MIRROR_H	       	= 16;      	// Horizontal
	public static final int     	MIRROR_V           	= 32;      	// Vertical

	/**
	 * Equals 16 | 32, the two single-axis flags set together.
	 */
	public static final int     MIRROR_HV          	= 48;      	// (MIRROR_H | MIRROR_V)

	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//■ Render (★★★)
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public static final int     	RENDER_ADD         	= 512;		// Add & Normal
	/**
	 * Render modes are multiples of 256 and lie above the mirror bits: NONE is 1x, ADD 2x,
	 * SUBTRACT 3x, MULTIPLE 4x, SQUARE 5x and INVERT 6x, while NORMAL is 0.
	 */
	public static final int     RENDER_INVERT      	= 1536;		// Invert & Normal
	public static final int     RENDER_MULTIPLE    	= 1024;		// Multiply & Normal
	public static final int     RENDER_NONE        	= 256;    	// No Render
	public static final int     RENDER_NORMAL      	= 0;     	// Normal
	public static final int     RENDER_SQUARE      	= 1280; 	// Square & Normal
	public static final int     RENDER_SUBTRACT    	= 768;		// Subtract & Normal

	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	//■ Touch (★★★)
	//■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public static final int    	TOUCH_DOWN         	= 1;     	// 눌러짐
	/**
	 * Touch phases are numbered in the order they occur, from down through move to up.
	 */
	public static final int    	TOUCH_MOVE         	= 2;     	// 움직임
	public static final int    	TOUCH_UP           	= 3;     	// 떨어짐

	public static final int    	MAX_QUEUE			= 16;
}
