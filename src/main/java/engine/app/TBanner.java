/*
 * Shows one rotating banner strip that slides open and shut like a shutter, cross-fades between
 * frames of a single sprite, and opens the link paired with the frame on screen when tapped. Init
 * reads whitespace-separated link tokens from a downloaded file if one exists, otherwise from a
 * raw resource, then loads the sprite. After that, Put runs once per frame and drives a Step state
 * machine: 0 closed, 100 opening, 200 showing, 300 closing. All state is static, so there is a
 * single shared banner. Sprite frame n pairs with LinkURL[n], and frames 100 and 101 are the
 * shutter images.
 */
package engine.app;

import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

import na.TowerDefencePlayEngFree.TowerDefence;

// <===================================
// @ 배너
// ===================================>
public class TBanner
{
	/**
	 * Holds the banner frames, starting at 0, together with shutter frames 100 and 101.
	 */
	static TSprite	clSprite	= new TSprite();
	/**
	 * Put rebuilds this hit rectangle on every frame, and Release zeroes it.
	 */
	static SArea	stArea		= new SArea();
	
	/**
	 * Value of TSystem.FRAME when the current frame began; ShowDelay is measured in the same
	 * ticks.
	 */
	static int		ShowTimer;
	static int		ShowDelay;
	static int		CurrFrame;
	static int		PrevFrame;
	static int		Step;
	
	/**
	 * Right edge of the drawn banner, because every draw uses ALIGN_RIGHTTOP; it moves 32 pixels
	 * per frame while opening or closing.
	 */
	static float	X;
	
	public static float	ix;
	public static float	iy;
	
	/**
	 * Same index as the sprite frame; the first null or empty slot marks the end of the list.
	 */
	static String LinkURL[]	= new String[TDefine.MAX_BANNER];
	
	// <===================================
	// @ 초기화
	// -----------------------------------
	// [ Return : Yes / No ]
	// ===================================>
	public static boolean Init( int pResLinkID , int pResSprID , int pShowDelay )
	{
		boolean Result	= false;
		
		// --------------------------------------------------
		// - 딜레이 시간
		// --------------------------------------------------
		ShowDelay		= pShowDelay;
		// Restarting the timer gives the first frame the full delay.
		ShowTimer		= TSystem.FRAME;
		// A value of -1 means no earlier frame exists yet, so Put skips the cross-fade.
		PrevFrame		= -1;
		CurrFrame		= 0;
		// Starting in the opening step makes the banner slide out on the first Put.
		Step			= 100;
		try
		{
			// --------------------------------------------------
			// - Link URL 정보
			// --------------------------------------------------
			String	sPath = TowerDefence.me.getDir("Download", 0).getAbsolutePath();
			
			BufferedReader fp;
			
			// A downloaded link file takes precedence over the bundled resource.
			if( TSystem.IsFileExists( sPath + "/bannerlink.dat" ) == true )
			{
				fp = new BufferedReader(new FileReader(sPath + "/bannerlink.dat"));
			}
			else
			{
				InputStream inStream;
				
				// -- Open The Inputstream
				inStream = TDraw.Context.getResources().openRawResource(pResLinkID);
				
				// -- Get The BufferedReader
				fp = new BufferedReader(new InputStreamReader(inStream));
			}
			
			// -- Create The Scanner
			Scanner scan = new Scanner(fp);
			
			try
			{
				// -- Read The Information
				for( int i=0; scan.hasNext(); i++ )
				{
					// Each token fills the next slot. More than MAX_BANNER tokens raises an index
					// exception, which the outer catch reports and turns into a false result.
					LinkURL[i] = scan.next();
					
					if( LinkURL[i].length() <= 0 )		break;
				}
			}
			finally
			{
				scan.close();
			}
		}
		catch(Exception e)
		{
			TSystem.Debug( "TBanner::Init()" , "\u8adb\uacd5\uaf2b \uf9cd\uacf9\uac95 \ufffd\ubea3\ub0ab\u5a9b\ufffd\ufffd\ub181\ub4bf\ufffd\ub348\ub58e. - " + e.getMessage() );
			// The sprite is not loaded when the link list fails.
			return	Result;
		}
		
		// --------------------------------------------------
		// - 배너 스프라이트
		// --------------------------------------------------
		if( clSprite.Load( TDefine.SPRLOAD_SMOOTH , "banner.spr4444" , pResSprID ) == false )
		{
			TSystem.Debug( "TBanner::Init()" , "\u8adb\uacd5\uaf2b \ufffd\u317d\ubd3d\ufffd\uc1f1\uc520\ufffd\uba83\ufffd \ufffd\uc38c\ubf31\ufffd\ufffd\ufffd\ufffd\ufffd\ub181\ub4bf\ufffd\ub348\ub58e." );
		}
		else
		{
			// Returns true only when both the links and the sprite loaded.
			Result	= true;
		}
		
		return	Result;
	}
	
	// <===================================
	// @ 복원
	// ===================================>
	public static void Restore()
	{
		clSprite.Restore();
	}
	
	// <===================================
	// @ 해제
	// ===================================>
	public static void Release()
	{
		clSprite.Delete();
		
		// A zero width and height make IsArea false for every point.
		stArea.Left		= 0;
		stArea.Top		= 0;
		stArea.Width	= 0;
		stArea.Height	= 0;
	}
	
	// <===================================
	// @ 쇼 딜레이 설정
	// ===================================>
	public static void SetShowDelay( int pShowDelay )
	{
		ShowDelay		= pShowDelay;
		// The new delay counts from this moment rather than from the last frame change.
		ShowTimer		= TSystem.FRAME;
	}
	
	// <===================================
	// @ 배너 클릭 판단
	// -----------------------------------
	// [ Return : True / False ]
	// ===================================>
	public static boolean IsArea( float pX , float pY )
	{
		// The rectangle is half-open and covers the full banner size even while it is sliding; a
		// fully closed banner (Step 0) never reports a hit.
		return	( (Step != 0) && ( pX >= stArea.Left ) && ( pY >= stArea.Top ) && ( pX < stArea.Left+stArea.Width ) && ( pY < stArea.Top+stArea.Height ) );
	}
	
	// <===================================
	// @ 링크로 이동
	// ===================================>
	public static void GotoURL()
	{
		// 아래는 URL 에 링크를 걸어, 특정 웹페이지로 이동시켜주는 함수입니다.
		
		Uri uri = Uri.parse(LinkURL[CurrFrame]);
		
		// 배너 카운터 스레드 시작
		BannerCounter	thrCounter	= new BannerCounter( "banner" );
		// The counter thread starts before the view intent is sent.
		thrCounter.start();
		
		Intent in2 = new Intent(Intent.ACTION_VIEW, uri);
		TowerDefence.me.startActivity(in2);
		
		TInput.Clear();
	}
	
	// <===================================
	// @ 화면 상단에 출력
	// ===================================>
	public static void PutTop( float pZoom )
	{
		// Pins the banner to y 0.
		Put( 0 , pZoom );
	}
	
	// <===================================
	// @ 화면 하단에 출력
	// ===================================>
	public static void PutBottom( float pZoom )
	{
		// Scales frame 0 to pZoom of the screen width. For example, screen 480, pZoom 1 and frame
		// 320x50 give Zoom 1.5, a drawn height of 75, and BannerY = Height - 75.
		float	Zoom		= ( TDraw.Width * pZoom ) / clSprite.GetFrameWidth(0);
		float	BannerY		= TDraw.Height - ( clSprite.GetFrameHeight(0) * Zoom );
		
		Put( BannerY , pZoom );
	}
	
	// <===================================
	// @ 화면 출력
	// ===================================>
	public static void Put( float pY , float pZoom )
	{
		int	AddFrame	=	0;
		
		// Nothing is drawn, and stArea keeps its old value, while the current slot has no link.
		if( ( LinkURL[CurrFrame] == null ) || ( LinkURL[CurrFrame].length() == 0 ) )	return;
		
		// The cross-fade length in TSystem.FRAME ticks, doubled when FrameRate is 60.
		int		HideTime		= (TDraw.FrameRate == 60) ? 30 : 15;
		
		float	OffsetX			= 0;
		float	Zoom			= ( TDraw.Width * pZoom ) / clSprite.GetFrameWidth(0);
		
		// --------------------------------------------------
		// - 클릭 영역
		// --------------------------------------------------
		stArea.Left		= (short)OffsetX;
		// Left is always 0 and the size is frame 0 scaled by Zoom.
		stArea.Top		= (short)pY;
		stArea.Width	= (short)(clSprite.GetFrameWidth(0) * Zoom);
		stArea.Height	= (short)(clSprite.GetFrameHeight(0) * Zoom);
		
		// --------------------------------------------------
		// - 셔터 열고 닫기
		// --------------------------------------------------
		switch( Step )
		{
		// - 대기
		case 0:
			// 왼쪽 닫힘.
			X		= clSprite.GetFrameWidth(100) * Zoom;
			// When closed, X equals the shutter width, so only shutter frame 101 sticks out past
			// the edge.
			clSprite.Put( X , pY , CurrFrame , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
			clSprite.Put( X , pY , 101 , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
			
			// Pressing the sprite starts the opening slide again.
			if( clSprite.IsPush() == true )	Step		= 100;
			break;
			
		// - 열기
		case 100:
			clSprite.Put( X , pY , CurrFrame , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
			clSprite.Put( X , pY , 100 , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
			
			// For example, a 480-wide banner opening from a 40-wide shutter takes (480-40)/32 =
			// 13.75, so 14 frames.
			X		+= 32;
			// X is clamped to the full width and the banner moves on to the showing step.
			if( X > clSprite.GetFrameWidth(0) * Zoom )
			{
				X		= clSprite.GetFrameWidth(0) * Zoom;
				Step	= 200;
			}
			break;
			
		// - 이미지 출력
		case 200:
			// ------------------
			// - 다음 프레임 설정
			// ------------------
			if( (TSystem.FRAME - ShowTimer) > ShowDelay )
			{
				ShowTimer			= TSystem.FRAME;
				
				PrevFrame			= CurrFrame;
				CurrFrame			+= 1;
				
				// Wraps to 0 at the array end or at the first empty slot; with 3 links the order
				// is 0, 1, 2, then 0.
				if( (CurrFrame == TDefine.MAX_BANNER) || (LinkURL[CurrFrame] == null) || (LinkURL[CurrFrame].length() == 0) )	CurrFrame	= 0;
			}
			
			// ------------------
			// - 베너 출력
			// ------------------
			if( PrevFrame >= 0 )
			{
				if( (TSystem.FRAME - ShowTimer) < HideTime )
				{
					// For example, HideTime 15 with 5 ticks elapsed gives (15-5)*255/15 = 170 for
					// the old frame and 85 for the new one.
					int	Alpha	= (HideTime - (TSystem.FRAME - ShowTimer)) * 255 / HideTime;
					clSprite.Put( X , pY , PrevFrame + AddFrame , TSystem.RGBAToColor( 255 , 255 , 255 , Alpha ) , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
					clSprite.Put( X , pY , CurrFrame + AddFrame , TSystem.RGBAToColor( 255 , 255 , 255 , 255 - Alpha ) , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
				}
				else
				{
					clSprite.Put( X , pY , CurrFrame , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
				}
			}
			else
			{
				// Before the first frame change there is nothing to fade from.
				clSprite.Put( X , pY , CurrFrame + AddFrame , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
			}
			
			// 배너 클릭 시 링크로 이동
			if( TInput.IsPush( 0 , (int)(X-(clSprite.GetFrameWidth(0) * Zoom)) , (int)pY ,
					(int)((clSprite.GetFrameWidth(0) - clSprite.GetFrameWidth(100)) * Zoom) , (int)(clSprite.GetFrameHeight(0) * Zoom) ) == true )
			{
				// The link hit box starts at X minus the full width and is narrower by the shutter
				// width, so a tap on the shutter at the right end does not open the link.
				GotoURL();
			}
			
			// The shutter is drawn last so it sits over the banner, and a press on it starts
			// closing.
			clSprite.Put( X , pY , 100 , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
			
			// ------------------
			// - 닫기
			// ------------------
			if( clSprite.IsPush() == true )	Step		= 300;
			break;
			
		// - 닫기
		case 300:
			clSprite.Put( X , pY , CurrFrame , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
			clSprite.Put( X , pY , 100 , -1 , Zoom , 0 , TDefine.ALIGN_RIGHTTOP );
			
			X		-= 32;
			// Closing stops once only the shutter width remains, which sets the closed step.
			if( X < (clSprite.GetFrameWidth(100) * Zoom) )
			{
				X		= clSprite.GetFrameWidth(100) * Zoom;
				Step	= 0;
			}
			break;
		}
	}
}
