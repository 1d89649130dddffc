/*
 * Runs the title front end as a static state machine. init() allocates the buttons and picks the
 * opening state, LoadData() loads the sprites and animations the screens draw from, and the host
 * then calls update(), draw(), keyPress() and back() repeatedly. m_state selects which screen
 * draws and which handler gets touches. The intro and logo screens advance by counting draw calls,
 * after which the main menu leads to honours, help, credits, notice, shop or gameplay. Button
 * rectangles, the option panel slide, honour selection and notice progress live in shared static
 * fields, and ReleaseData runs before each switch to game state 1.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TBanner;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TMoreGame;
import engine.app.TSprite;
import engine.app.TSystem;

/**
 * Every member is static, so the class holds one shared title session and is never instantiated by
 * the code shown.
 */
public class Game_Title 
{
	//Define
	public static final int TITLE_JEUNCHE_FRAME = 90;
	/**
	 * Each intro screen lasts until m_stateFrame exceeds its frame count, with a fade of count/9
	 * frames at each end. For 90 that is 10 frames, and the alpha step is 255/10 = 25 by integer
	 * division, so frame 9 draws at 225 and frame 10 jumps to 255.
	 */
	public static final int TITLE_LOGO_FRAME = 90;

	/**
	 * Indexes into m_Button. Each name is the slot whose rectangle TitleButtonSet fills and whose
	 * m_Press value picks the drawn sub-frame in TitleButtonDraw.
	 */
	public static final int TITTLE_BUTTON_START = 0;
	public static final int TITTLE_BUTTON_HELP = 1;
	public static final int TITTLE_BUTTON_HONOR = 2;
	public static final int TITTLE_BUTTON_OPTION = 3;
	public static final int TITTLE_BUTTON_ABOUT = 4;
	public static final int TITTLE_BUTTON_SOUND = 5;
	public static final int TITTLE_BUTTON_FX = 6;
	public static final int TITTLE_BUTTON_NOTICE = 7;
	public static final int TITTLE_BUTTON_MOREGAME = 8;
	public static final int TITTLE_BUTTON_FULL_VER = 9;
	public static final int TITTLE_BUTTON_SHOP = 10;

	/**
	 * Size, in unscaled units, of the option panel's backing rectangle. OPTION_WIDTH is also where
	 * the slide counter m_OptionOnFrame stops.
	 */
	public static final int OPTION_HEIGHT = 45;
	public static final int OPTION_WIDTH = 230;

	/**
	 * Unscaled positions, passed through Lib.ScaleSetToInteger, for the total star count and for
	 * the selected honour's point value on the honour screen.
	 */
	public static final int HONOR_GRADE_X = 402;
	public static final int HONOR_GRADE_Y = 16;
	public static final int HONOR_GET_POINT_X = 208;
	public static final int HONOR_GET_POINT_Y = 78;
	
	//Title 
	private static final int TITLE_JEUNCHE = 0;
	/**
	 * Values of m_state that draw() and keyPress() switch on. HELP, CREDITS and NOTICE draw on top
	 * of the main menu, while HONOR replaces it.
	 */
	private static final int TITLE_LOGO    = 1;
	private static final int TITLE_MAIN    = 2;
	private static final int TITLE_HELP    = 3;
	private static final int TITLE_HONOR   = 4;
	private static final int TITLE_CREDITS = 5;
	private static final int TITLE_NOTICE  = 6;

	/**
	 * Loaded in LoadData and deleted in ReleaseData. m_SprHonor[0] and m_SprShopItem are also
	 * handed to the shop screen.
	 */
	public static TSprite m_Spr = new TSprite();
	public static TSprite m_SprTitle = new TSprite();
	public static TSprite[] m_SprHonor = new TSprite[2];
	public static TSprite m_SprHelp = new TSprite();
	public static TSprite m_SprShopItem = new TSprite();

	/**
	 * Animations bound to the sprites above in LoadData; each GAniFrameDraw call picks one of
	 * their frames and sub-frames by index.
	 */
	private static TAni m_AniLogo = new TAni();
	private static TAni m_AniTitle = new TAni();
	private static TAni m_AniHonor = new TAni();
	private static TAni m_AniHelp = new TAni();
	private static TAni m_AniCredits = new TAni();
	private static TAni m_AniNotice = new TAni();

	/**
	 * Single image slot, allocated in init and filled by SpritreImageSeting.
	 */
	private static GImage[] m_img = new GImage[1];
	
	/**
	 * m_stateFrame counts draw calls spent in the intro and logo states and is reset to 0 when one
	 * hands over to the next.
	 */
	private static int m_state = 0;
	private static int m_stateFrame = 0;

	/**
	 * Eleven buttons indexed by the TITTLE_BUTTON_ constants; the slots hold null until init runs.
	 */
	private static Button[] m_Button = new Button[11];
	
	/**
	 * m_bOptionOn is the requested panel state, while m_OptionOnFrame is the animated width, from
	 * 0 to OPTION_WIDTH, that TitleButtonDraw moves 16 units per draw toward that state.
	 */
	private static boolean m_bOptionOn = false;
	private static int m_OptionOnFrame = 0;
	
	/**
	 * Index of the selected honour, 0 to 15. It also indexes TGame.g_HonorGetPoint and picks the
	 * text in TitleHonorTextDraw.
	 */
	private static int m_HonorCur = 0;
	/**
	 * Holds 1 for honours found unlocked by TitleHonorOnSet and 0 otherwise, and is used as a
	 * multiplier to pick the unlocked frame variants.
	 */
	private static int[] m_HonorOn = new int[16];
	private static Button[] m_HonorButton = new Button[16];
	private static Button m_HonorBackButton = new Button();
	private static Button m_HonorGetButton = new Button();
	/**
	 * Sum of the normal-mode grades across all themes and maps, recomputed each time the honour
	 * screen opens.
	 */
	private static int m_HonorTotalStar = 0;
	
	/**
	 * Selected help page, kept between 0 and 4 by TitleHelpKeyPress.
	 */
	private static int m_HelpCur = 0;
	private static Button[] m_HelpButton = new Button[8];
	
	/**
	 * Notice progress: 0 right after TitleNoticeSet, 1 once drawn, 2 after back code 1016, after
	 * which the next draw returns to the main menu.
	 */
	private static int m_bNoticeNetCnt = 0;

	/**
	 * Time the main menu was last entered, taken from Lib.GetTime on each entry; update() measures
	 * the five-minute honour against it.
	 */
	private static long m_StartTime = 0;
	
	/**
	 * Vertical shift for the free build, -80. It is applied in full to drawn buttons and halved to
	 * -40 for their hit rectangles; otherwise it stays 0.
	 */
	private static int m_freeOffset = 0;
	
	/**
	 * While true, draw() shows only the more-games overlay and no title state is drawn.
	 */
	public static boolean m_bMoreGameView = false;
	
	/******************************Init()*********************/
	public static void init() 
	{	
		// The GImage slot has to exist before SpritreImageSeting fills it.
		m_img[0] = new GImage();

    	//Button
		for(int i=0; i<11; i++)
		{
			m_Button[i] = new Button();
		}
		
		m_SprHonor[0] = new TSprite();
		m_SprHonor[1] = new TSprite();
		for(int i=0; i<16; i++)
		{
			m_HonorButton[i] = new Button();
		}
		
		for(int i=0; i<m_HelpButton.length; i++)
		{
			m_HelpButton[i] = new Button();
		}
		
    	//State Initial
		if(Define.g_bEnglish)
		{
			// English builds skip the first intro screen and start at the logo. Others start at
			// TITLE_JEUNCHE, which moves on to the logo once its frame count is exceeded.
			m_state = TITLE_LOGO;
		}
		else
		{
			m_state = TITLE_JEUNCHE;
		}
		m_stateFrame = 0;
		
		Define.GLoadFirstImage();
		
		if(Define.g_bFree)
		{
			// Only the free build shifts the buttons; otherwise the offset keeps its initial 0.
			m_freeOffset = -80;
		}
		
  		Game_Loading.LoadingSet(0);
  	}

	/**********************Update()**************************/
	public static void update() 
	{
		// Five minutes spent on the main title
		if(m_state == TITLE_MAIN && !TGame.g_GameData.m_HonorOn[10] &&
				System.currentTimeMillis() - m_StartTime >= 1000 * 60 * 5)
		{
			// Runs once 300000 ms (5 × 60 × 1000) have passed since m_StartTime while on the main
			// menu and honour 10 is still off. The wait flag is set on every such update, but data
			// is saved only when Define.HonorFiveMin() returns true.
			TGame.g_WaitFiveMin = true;
			if(Define.HonorFiveMin())
			{
				Define.g_bISHonor = true;
				TGame.SaveGameData();
				TGame.SaveGameItemData();
			}
		}
	}

	/**********************Draw()****************************/
	public static void draw() 
	{
		// The more-games overlay takes over drawing until TMoreGame.Put returns true. It is then
		// released and the ad view turned back on, and because m_state was left unchanged the
		// previous screen comes back.
		if(m_bMoreGameView)
		{
			if(TMoreGame.Put())
			{
				TMoreGame.Release();
				m_bMoreGameView = false;
				TowerDefence.me.adViewOn();
			}
		}
		else
		{
			switch(m_state)
			{
			case TITLE_JEUNCHE:
				TitleJeunCheDraw();
				break;
			case TITLE_LOGO:
				TitleLogoDraw();
				break;
			case TITLE_MAIN:
				TItleMainDraw();
				break;
			// Help, credits and notice are overlays, so the main menu is drawn first each frame
			// beneath them.
			case TITLE_HELP:
				TItleMainDraw();
				TitleHelpDraw();
				break;
			case TITLE_HONOR:
				TitleHonorDraw();
				break;
			case TITLE_CREDITS:
				TItleMainDraw();
				TitleCreditsDraw();
				break;
			case TITLE_NOTICE:
				TItleMainDraw();
				TitleNoticeDraw();
				break;
			}	
		}
	}

	/***********************BasckKey()*********************/
	public static void back() 
	{
		// Dispatches on GameState.g_BackCode. Code 200 enters the main menu like the logo timeout
		// does, but without the first-run popup or a music restart. Code 1007 copies the saved
		// theme, map and hard-mode flag from g_GamePlayData, marks a resume and moves to game
		// state 1. Code 1008 clears the saved resume flag, saves it and moves to the same state.
		switch(GameState.g_BackCode)
		{
		case 200:	
			TitleButtonSet();
			m_state = TITLE_MAIN;
			m_StartTime = Lib.GetTime();
			
			TBanner.Init(R.raw.bannerlink, R.drawable.banner, 150);
			TowerDefence.me.adViewOn();
			
			Game_Loading.LoadingSet(1);
			break;
		case 1007:
			TGame.g_SelectTheme = TGame.g_GamePlayData.m_SelectTheme;
			TGame.g_SelectMap = TGame.g_GamePlayData.m_SelectMap;
			TGame.g_bHardMode = TGame.g_GamePlayData.m_bHardMode;
			TGame.g_bResumeGame = true;
			// Title assets are freed before the state change, matching the fresh-start path in
			// TitleMainKeyPress.
			ReleaseData();
			GameState.PushGameState(1);
			break;	
		case 1008:
			TGame.g_bResumeGame = false;
			TGame.g_GamePlayData.m_bResumeGame = false;
			TGame.SaveGamePlayData();
			ReleaseData();
			GameState.PushGameState(1);
			break;
		// Code 1017 opens the notice with the SMS flag set, 1016 raises the notice counter to 2 so
		// the next notice draw returns to the main menu, and 1018 clears and saves the first-run
		// option.
		case 1017:
			TitleNoticeSet(true); 
			break;
		case 1016:
			m_bNoticeNetCnt = 2;
			break;
		case 1018:
			TGame.g_GameOption.m_bFirst = false;
			TGame.SaveGameOption();
			break;
		case 2000:
			// Code 2000 opens the more-games overlay when not on the main menu. On the main menu
			// it instead reloads and restarts the title music and closes the option panel at once;
			// zeroing m_OptionOnFrame skips the slide-out.
			if(m_state != TITLE_MAIN)
			{
				m_bMoreGameView = TMoreGame.Init(R.drawable.moregametitle, R.drawable.moregame1, R.drawable.moregame2, R.drawable.moregame3, R.raw.moregamelink, true);
				TowerDefence.me.adViewOff();
			}
			else
			{
				TBGM.Delete();
				TBGM.Load(R.raw.bgm_title, 100);
				Lib.SoundPlay(Define.SOUND_BG_TITLE, true);
				m_bOptionOn = false;
				m_OptionOnFrame = 0;
			}
			break;
		case 3000:
			TowerDefence.me.adViewOn();
			break;
		}
	}

	/********************keyPress()*****************************************/
	public static void keyPress() 
	{
		// Pointer 0's position is read once and passed to whichever handler matches the current
		// state.
		Pos touchPos = new Pos();
		touchPos.m_x = (int)TInput.GetX(0);
		touchPos.m_y = (int)TInput.GetY(0);
		
		// Only one event kind is handled per call, checked in this order: a new press and a held
		// touch are passed as push=true, a release as push=false. Help and credits react only to
		// the initial press.
		if(TInput.IsPush(0))
		{
			switch(m_state)
			{
			case TITLE_MAIN :
				TitleMainKeyPress(touchPos.m_x, touchPos.m_y, true);
				break;
			case TITLE_HELP:
				TitleHelpKeyPress(touchPos.m_x, touchPos.m_y);
				break;
			case TITLE_HONOR:
				TitleHonorKeyPress(touchPos.m_x, touchPos.m_y, true);
				break;	
			case TITLE_CREDITS:
				TitleCreditsKeyPress(touchPos.m_x, touchPos.m_y);
				break;
			case TITLE_NOTICE:
				TitleNoticeKeyPress(touchPos.m_x, touchPos.m_y, true);
				break;
			}
		}
		else if(TInput.IsUp(0))
		{
			switch(m_state)
			{
			case TITLE_MAIN :
				TitleMainKeyPress(touchPos.m_x, touchPos.m_y, false);
				break;
			case TITLE_HONOR:
				TitleHonorKeyPress(touchPos.m_x, touchPos.m_y, false);
				break;	
			case TITLE_NOTICE:
				TitleNoticeKeyPress(touchPos.m_x, touchPos.m_y, false);
				break;
			}
		}
		else if(TInput.IsUse(0))
		{
			switch(m_state)
			{
			case TITLE_MAIN :
				TitleMainKeyPress(touchPos.m_x, touchPos.m_y, true);
				break;
			case TITLE_HONOR:
				TitleHonorKeyPress(touchPos.m_x, touchPos.m_y, true);
				break;	
			case TITLE_NOTICE:
				TitleNoticeKeyPress(touchPos.m_x, touchPos.m_y, true);
				break;
			}
		}
	}

	/************Title Screen Pause*****/
	public static void pause() 
	{

	}

	/***********Title Screen Resume*****************/
	public static void resume() 
	{
		
	}

	/**
	 * Loads the title sprites first and then the animations that take them as sources.
	 * Define.g_SprPopup and Define.g_SprFont are shared sprites that ReleaseData does not delete.
	 */
	public static void LoadData()
	{
		m_Spr.Load(true, R.drawable.logo);
		m_SprTitle.Load(true, R.drawable.title);
		// Small-heap devices load a different honour background resource.
		if(!Define.g_bSmallHeap)
		{
			m_SprHonor[0].Load(true, R.drawable.gui002);
		}
		else
		{
			m_SprHonor[0].Load(true, R.drawable.gui0020);
		}
		m_SprHonor[1].Load(true, R.drawable.gui005);
		m_SprHelp.Load(true, R.drawable.help001);
		m_SprShopItem.Load(true, R.drawable.shopitem01);
		
		m_AniLogo.Load(0, 0, m_Spr, null, null, R.raw.logo);
		m_AniTitle.Load(0, 0, m_SprTitle, m_SprHonor[1], null, R.raw.title);
		m_AniHonor.Load(0, 0, m_SprHonor[0], m_SprHonor[1], Define.g_SprFont, R.raw.ui005);
		m_AniHelp.Load(0, 0, Define.g_SprPopup, m_SprHelp, null,  R.raw.help001);		
		m_AniCredits.Load(0, 0, Define.g_SprPopup, m_SprHelp, null,  R.raw.credits);
		m_AniNotice.Load(0, 0, Define.g_SprPopup, null, null, R.raw.notice);
		
		
	}
	
	/**
	 * Passes the one-slot m_img array, count 1, m_Spr and the index list {7} to
	 * Lib.SpriteImageSet, so it needs init for the slot and LoadData for m_Spr.
	 */
	public static void SpritreImageSeting()
	{
		int[] idx = {7};
		Lib.SpriteImageSet(m_img, 1, m_Spr, idx);
	}
	
	/**
	 * Deletes the animations before the sprites they were loaded from, in reverse load order, then
	 * stops the title music and releases the banner. The shop path does not call it, so the
	 * sprites lent to the shop stay loaded.
	 */
	private static void ReleaseData()
	{
		m_AniNotice.Delete();
		m_AniCredits.Delete();
		m_AniHelp.Delete();
		m_AniHonor.Delete();
		m_AniTitle.Delete();
		m_AniLogo.Delete();

		m_SprShopItem.Delete();
		m_SprHelp.Delete();
		m_SprHonor[1].Delete();
		m_SprHonor[0].Delete();
		m_SprTitle.Delete();
		m_Spr.Delete();
		
		Lib.SoundStop(Define.SOUND_BG_TITLE);
		TBGM.Delete();

		TBanner.Release();
	}
	
	
	/**************************Title Screen Intro Draw()*******************************/
	private static void TitleJeunCheDraw()
	{
		// The screen is cleared to opaque white on every call, including the call that switches to
		// the logo, which draws nothing else.
		TDraw.Fill(0f, 0f, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 0xFFFFFFFF);
		
		if(m_stateFrame > TITLE_JEUNCHE_FRAME)
		{
			m_state = TITLE_LOGO;
			m_stateFrame = 0;
		}
		else 
		{
			// Fade-in covers the first 10 frames with alpha = frame × 25, so frame 4 gives 100.
			// Fade-out covers frames 81 to 90 with alpha = (90 − frame) × 25, so frame 85 gives
			// 125 and frame 90 gives 0. Frames 10 to 80 draw at 255.
			if(m_stateFrame < TITLE_JEUNCHE_FRAME / 9)
			{
				Lib.GAniFrameDraw(m_AniLogo, 0, 0, 0, 0, m_stateFrame * (255 / (TITLE_JEUNCHE_FRAME / 9)), 1f, 0f, false);
			}
			else if(m_stateFrame > TITLE_JEUNCHE_FRAME - (TITLE_JEUNCHE_FRAME / 9))
			{
				Lib.GAniFrameDraw(m_AniLogo, 0, 0, 0, 0, (TITLE_JEUNCHE_FRAME - m_stateFrame) * (255 / (TITLE_JEUNCHE_FRAME / 9)), 1f, 0f, false);
				
			}
			else
			{
				Lib.GAniFrameDraw(m_AniLogo, 0, 0, 0, 0, 255, 1f, 0f, false);
			}
			// The count holds while a resume is flagged, so this screen stays up until
			// g_bResumeGame becomes false.
			if(!TGame.g_bResumeGame)
				m_stateFrame++;
		}	
	}

	/**************************Title Screen Logo Draw()*******************************/
	private static void TitleLogoDraw()
	{
		TDraw.Fill(0f, 0f, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 0xFFFFFFFF);
		
		// Uses the same fade timing as the first screen, with frame 1 of the logo animation. After
		// frame 90 the main menu is set up: button rectangles, the five-minute timer, an optional
		// first-run popup, the title music and the banner.
		if(m_stateFrame > TITLE_LOGO_FRAME)
		{
			TitleButtonSet();
			m_state = TITLE_MAIN;
			m_StartTime = Lib.GetTime();
			// The first-run popup appears only outside English builds and only while the saved
			// option still marks a first run; back code 1018 or opening the notice clears that
			// option.
			if(TGame.g_GameOption.m_bFirst && !Define.g_bEnglish)
			{
				GameState.g_gamePopup.PopupSMSSet();
			}
			TBGM.Delete();
			TBGM.Load(R.raw.bgm_title, 100);
			Lib.SoundPlay(Define.SOUND_BG_TITLE, true);
			
			TBanner.Init(R.raw.bannerlink, R.drawable.banner, 150);
		}
		else 
		{
			if(m_stateFrame < TITLE_LOGO_FRAME / 9)
			{
				Lib.GAniFrameDraw(m_AniLogo, 0, 0, 1, 0, m_stateFrame * (255 / (TITLE_LOGO_FRAME / 9)), 1f, 0f, false);
			}
			else if(m_stateFrame > TITLE_LOGO_FRAME - (TITLE_LOGO_FRAME / 9))
			{
				Lib.GAniFrameDraw(m_AniLogo, 0, 0, 1, 0, (TITLE_LOGO_FRAME - m_stateFrame) * (255 / (TITLE_LOGO_FRAME / 9)), 1f, 0f, false);
			}
			else
			{
				Lib.GAniFrameDraw(m_AniLogo, 0, 0, 1, 0, 255, 1f, 0f, false);
			}
			// Unlike the first screen, this count always advances.
			m_stateFrame++;
		}	
	}
	
	/************************************Button Set*********************************************/
	private static void TitleButtonSet()
	{
		//Main
		Lib.ButtonSet(m_Button[0], 340, 245, 477, 318); 
		//Option Panel
		Lib.ButtonSet(m_Button[1], 249, 260+(m_freeOffset/2), 303, 301+(m_freeOffset/2)); 
		// Indices 1 to 9 sit on the movable part of the menu and shift by half of m_freeOffset;
		// start (0) and shop (10) keep fixed rectangles.
		Lib.ButtonSet(m_Button[2], 19, 186+(m_freeOffset/2), 68, 244+(m_freeOffset/2)); 
		Lib.ButtonSet(m_Button[3], 17, 253+(m_freeOffset/2), 70, 308+(m_freeOffset/2)); 
		Lib.ButtonSet(m_Button[4], 201, 262+(m_freeOffset/2), 238, 301+(m_freeOffset/2)); 
		Lib.ButtonSet(m_Button[5], 82, 256+(m_freeOffset/2), 126, 307+(m_freeOffset/2)); 
		Lib.ButtonSet(m_Button[6], 141, 260+(m_freeOffset/2), 191, 303+(m_freeOffset/2)); 
		Lib.ButtonSet(m_Button[7], 81, 267+(m_freeOffset/2), 125, 308+(m_freeOffset/2)); 
		Lib.ButtonSet(m_Button[8], 140, 263+(m_freeOffset/2), 185, 309+(m_freeOffset/2)); 
		Lib.ButtonSet(m_Button[9], 199, 278+(m_freeOffset/2), 322, 316+(m_freeOffset/2)); 
		Lib.ButtonSet(m_Button[10], 406, 180, 463, 234); 
		
		//Set Option
		m_Button[TITTLE_BUTTON_SOUND].m_Press = 
			TGame.g_GameOption.m_bIsSound? 0: 1;
		m_Button[TITTLE_BUTTON_FX].m_Press = 
			TGame.g_GameOption.m_bIsFx? 0: 1;
	}
	
	/*************************Title Main Draw**************************/
	private static void TItleMainDraw()
	{
		// Frame 0 is the title background; frame 12 is layered over the buttons only in the lite
		// build.
		Lib.GAniFrameDraw(m_AniTitle, 0, 0, 0, 0, 255, 1f, 0f, false, 0);
		TitleButtonDraw();
		if(Define.g_bLite)
		{
			Lib.GAniFrameDraw(m_AniTitle, 0, 0, 12, 0, 255, 1f, 0f, false, 0);
		}
		
		TBanner.Put(0.f, 0.7f);
	}
	
	/*************************Title Button Draw**************************/
	private static void TitleButtonDraw()
	{
		// Each button's m_Press value selects the animation sub-frame, so a pressed button draws
		// its second image.
		Lib.GAniFrameDraw(m_AniTitle, 0, 0, 1, m_Button[TITTLE_BUTTON_START].m_Press, 255, 1f, 0f, false); 
		Lib.GAniFrameDraw(m_AniTitle, 0, 0, 2, m_Button[TITTLE_BUTTON_SHOP].m_Press, 255, 1f, 0f, false); 
		Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 3, m_Button[TITTLE_BUTTON_HONOR].m_Press, 255, 1f, 0f, false); 
		Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 5, m_Button[TITTLE_BUTTON_NOTICE].m_Press, 255, 1f, 0f, false); 
		Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 11, m_Button[TITTLE_BUTTON_MOREGAME].m_Press, 255, 1f, 0f, false); 
		if(Define.g_bLite)
		{
			Lib.GAniFrameDraw(m_AniNotice, Lib.ScaleSetToInteger(260), Lib.ScaleSetToInteger(288), 1, m_Button[TITTLE_BUTTON_FULL_VER].m_Press, 255, 1f, 0f, false);
		}
		// Sliding option panel. While opening, the width grows by 16 per draw: 0, 16, …, 224, then
		// 240, which the next draw clamps to 230 and shows at rest. Closing steps down from 230 by
		// 16 to 6, then to −10, which resets to 0.
		if(m_bOptionOn)
		{
			if(m_OptionOnFrame < OPTION_WIDTH)
			{
				Lib.GImageDraw(m_SprTitle, Lib.ScaleSetToInteger(43+m_OptionOnFrame), Lib.ScaleSetToInteger(256)+m_freeOffset, 15, TSystem.RGBAToColor(255, 255, 255, 100), 1f, 0f, false);
				Lib.DrawFillRect(43, 256+(m_freeOffset/2), m_OptionOnFrame, OPTION_HEIGHT, 0, 0, 0, 100, false);
				Lib.GAniFrameDraw(m_AniTitle, 0-Lib.ScaleSetToInteger(OPTION_WIDTH-m_OptionOnFrame), 0+m_freeOffset, 10, m_Button[TITTLE_BUTTON_HELP].m_Press, 255, 1f, 0f, false); 
				// Buttons appear as the panel grows: help at once, about after width 70, effects
				// after 130, sound after 180. Each is drawn left of its rest position by the
				// scaled gap OPTION_WIDTH − width, e.g. 70 units at width 160.
				if(m_OptionOnFrame > 70)
					Lib.GAniFrameDraw(m_AniTitle, 0-Lib.ScaleSetToInteger(OPTION_WIDTH-m_OptionOnFrame), 0+m_freeOffset, 9, m_Button[TITTLE_BUTTON_ABOUT].m_Press, 255, 1f, 0f, false); 
				if(m_OptionOnFrame > 130)
					Lib.GAniFrameDraw(m_AniTitle, 0-Lib.ScaleSetToInteger(OPTION_WIDTH-m_OptionOnFrame), 0+m_freeOffset, 8, m_Button[TITTLE_BUTTON_FX].m_Press, 255, 1f, 0f, false); 
				if(m_OptionOnFrame > 180)
					Lib.GAniFrameDraw(m_AniTitle, 0-Lib.ScaleSetToInteger(OPTION_WIDTH-m_OptionOnFrame), 0+m_freeOffset, 7, m_Button[TITTLE_BUTTON_SOUND].m_Press, 255, 1f, 0f, false);
				
				m_OptionOnFrame += 16;
			}
			else
			{
				m_OptionOnFrame = OPTION_WIDTH;
				
				Lib.GImageDraw(m_SprTitle, Lib.ScaleSetToInteger(43+m_OptionOnFrame), Lib.ScaleSetToInteger(256)+m_freeOffset, 15, TSystem.RGBAToColor(255, 255, 255, 100), 1f, 0f, false);
				Lib.DrawFillRect(43, 256+(m_freeOffset/2), OPTION_WIDTH, OPTION_HEIGHT, 0, 0, 0, 100, false);
				Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 7, m_Button[TITTLE_BUTTON_SOUND].m_Press, 255, 1f, 0f, false);
				Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 8, m_Button[TITTLE_BUTTON_FX].m_Press, 255, 1f, 0f, false);
				Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 9, m_Button[TITTLE_BUTTON_ABOUT].m_Press, 255, 1f, 0f, false); 
				Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 10, m_Button[TITTLE_BUTTON_HELP].m_Press, 255, 1f, 0f, false); 
			}
			Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 4, m_Button[TITTLE_BUTTON_OPTION].m_Press, 255, 1f, 0f, false); 
		}
		else
		{
			// Closing replays the opening in reverse with the same reveal thresholds, so the panel
			// keeps shrinking after m_bOptionOn has turned false.
			if(m_OptionOnFrame > 0)
			{
				Lib.GImageDraw(m_SprTitle, Lib.ScaleSetToInteger(43+m_OptionOnFrame), Lib.ScaleSetToInteger(256)+m_freeOffset, 15, TSystem.RGBAToColor(255, 255, 255, 100), 1f, 0f, false);
				Lib.DrawFillRect(43, 256+(m_freeOffset/2), m_OptionOnFrame, OPTION_HEIGHT, 0, 0, 0, 100, false);
				Lib.GAniFrameDraw(m_AniTitle, 0-Lib.ScaleSetToInteger(OPTION_WIDTH-m_OptionOnFrame), 0+m_freeOffset, 10, m_Button[TITTLE_BUTTON_HELP].m_Press, 255, 1f, 0f, false); 
				if(m_OptionOnFrame > 70)
					Lib.GAniFrameDraw(m_AniTitle, 0-Lib.ScaleSetToInteger(OPTION_WIDTH-m_OptionOnFrame), 0+m_freeOffset, 9, m_Button[TITTLE_BUTTON_ABOUT].m_Press, 255, 1f, 0f, false); 
				if(m_OptionOnFrame > 130)
					Lib.GAniFrameDraw(m_AniTitle, 0-Lib.ScaleSetToInteger(OPTION_WIDTH-m_OptionOnFrame), 0+m_freeOffset, 8, m_Button[TITTLE_BUTTON_FX].m_Press, 255, 1f, 0f, false); 
				if(m_OptionOnFrame > 180)
					Lib.GAniFrameDraw(m_AniTitle, 0-Lib.ScaleSetToInteger(OPTION_WIDTH-m_OptionOnFrame), 0+m_freeOffset, 7, m_Button[TITTLE_BUTTON_SOUND].m_Press, 255, 1f, 0f, false); 

				m_OptionOnFrame -= 16;
			}
			else
			{
				m_OptionOnFrame = 0;
			}
			Lib.GAniFrameDraw(m_AniTitle, 0, 0+m_freeOffset, 4, m_Button[TITTLE_BUTTON_OPTION].m_Press, 255, 1f, 0f, false); 
		}
	}
	
	/*************************Title Key Priss**************************/
	private static void TitleMainKeyPress(int x, int y, boolean push)
	{
		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;
			
		// On press, Lib.ButtonCheck runs for start, shop and honour plus the panel-dependent
		// buttons. Option, sound and effects are not checked here and respond only to the release
		// position below.
		if(push)
		{
			Lib.ButtonCheck(m_Button[TITTLE_BUTTON_START], x, y);
			Lib.ButtonCheck(m_Button[TITTLE_BUTTON_SHOP], x, y);
			Lib.ButtonCheck(m_Button[TITTLE_BUTTON_HONOR], x, y);
			if(m_bOptionOn)
			{
				Lib.ButtonCheck(m_Button[TITTLE_BUTTON_ABOUT], x, y);
				Lib.ButtonCheck(m_Button[TITTLE_BUTTON_HELP], x, y);
			}
			else
			{
				Lib.ButtonCheck(m_Button[TITTLE_BUTTON_MOREGAME], x, y);
				Lib.ButtonCheck(m_Button[TITTLE_BUTTON_NOTICE], x, y);
				if(Define.g_bLite)
				{
					Lib.ButtonCheck(m_Button[TITTLE_BUTTON_FULL_VER], x, y);
				}
			}
		}
		else
		{
			// On release, the first of start, shop or honour whose m_Press is 1 acts; otherwise
			// the release point may toggle the option panel. Each action clears that button's
			// m_Press so it fires once.
			if(m_Button[TITTLE_BUTTON_START].m_Press == 1)
			{
				// When a saved game is flagged for resume, a yes/no popup asks first, with the
				// English message in English builds. Without one, assets are released and game
				// state 1 starts fresh.
				if(TGame.g_GamePlayData.m_bResumeGame)
				{
					String[] msg = {new String()};
					if(!Define.g_bEnglish)
					{
						msg[0] = "\uac8c\uc784???\ufffd\uc5b4 ?\ufffd\uc2dc\uaca0\uc2b5?\ufffd\uae4c?";
					}
					else
					{
						msg[0] = "Game has been shut down.\nWill you load last point?";
					}
					GameState.g_gamePopup.PopupYesNoSet(msg, 1);
				}
				else
				{
					TGame.g_bResumeGame = false;
					TowerDefence.me.adViewOff();
					ReleaseData();
					GameState.PushGameState(1);
				}
				m_Button[TITTLE_BUTTON_START].m_Press = 0;
				Lib.FxPlay(Define.SOUND_BUTTON, false);
			}
			else if(m_Button[TITTLE_BUTTON_SHOP].m_Press == 1)
			{
				// The shop borrows m_SprHonor[0] and m_SprShopItem, so ReleaseData is not called
				// on this path.
				Game_Shop.ShopSpriteSet(0, m_SprHonor[0], m_SprShopItem);
				
				GameState.PushGameState(5);
				TowerDefence.me.adViewOff();
				m_Button[TITTLE_BUTTON_SHOP].m_Press = 0;
				Lib.FxPlay(Define.SOUND_BUTTON, false);
			}
			else if(m_Button[TITTLE_BUTTON_HONOR].m_Press == 1)
			{
				TitleHonorSet();
				TowerDefence.me.adViewOff();
				m_Button[TITTLE_BUTTON_HONOR].m_Press = 0;
				Lib.FxPlay(Define.SOUND_BUTTON, false);
			}
			else if(Lib.PointBoxCollision(pos, m_Button[TITTLE_BUTTON_OPTION].m_x, m_Button[TITTLE_BUTTON_OPTION].m_y, 
					m_Button[TITTLE_BUTTON_OPTION].m_w, m_Button[TITTLE_BUTTON_OPTION].m_h))
			{
				// Flips the option button between 0 and 1 and derives m_bOptionOn from it, so the
				// two always agree. The panel block below reads the new value during this same
				// release.
				m_Button[TITTLE_BUTTON_OPTION].m_Press = m_Button[TITTLE_BUTTON_OPTION].m_Press == 0? 1: 0;
				m_bOptionOn =  m_Button[TITTLE_BUTTON_OPTION].m_Press == 0? false: true;
				
				Lib.FxPlay(Define.SOUND_BUTTON, false);
			}
			// Panel buttons are tested only while the panel is requested open, and notice and
			// more-games only while it is closed; their rectangles overlap, e.g. notice at 81–125
			// against sound at 82–126.
			if(m_bOptionOn)
			{
				if(Lib.PointBoxCollision(pos, m_Button[TITTLE_BUTTON_SOUND].m_x, m_Button[TITTLE_BUTTON_SOUND].m_y, 
						m_Button[TITTLE_BUTTON_SOUND].m_w, m_Button[TITTLE_BUTTON_SOUND].m_h))
				{
					// Turning sound on reloads the title music before playing it, while turning it
					// off only stops playback. The option is saved on every toggle.
					TGame.g_GameOption.m_bIsSound = TGame.g_GameOption.m_bIsSound?false:true;
					m_Button[TITTLE_BUTTON_SOUND].m_Press = TGame.g_GameOption.m_bIsSound? 0: 1;
					if(!TGame.g_GameOption.m_bIsSound)
					{
						Lib.SoundStop(Define.SOUND_BG_TITLE);
					}
					else
					{
						TBGM.Delete();
						TBGM.Load(R.raw.bgm_title, 100);
						Lib.SoundPlay(Define.SOUND_BG_TITLE, true);
					}
					Lib.FxPlay(Define.SOUND_BUTTON, false);
					
					TGame.SaveGameOption();
				}
				else if(Lib.PointBoxCollision(pos, m_Button[TITTLE_BUTTON_FX].m_x, m_Button[TITTLE_BUTTON_FX].m_y, 
						m_Button[TITTLE_BUTTON_FX].m_w, m_Button[TITTLE_BUTTON_FX].m_h))
				{
					TGame.g_GameOption.m_bIsFx = TGame.g_GameOption.m_bIsFx?false:true;
					m_Button[TITTLE_BUTTON_FX].m_Press = TGame.g_GameOption.m_bIsFx? 0: 1;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
					
					TGame.SaveGameOption();
				}
				else if(Lib.PointBoxCollision(pos, m_Button[TITTLE_BUTTON_ABOUT].m_x, m_Button[TITTLE_BUTTON_ABOUT].m_y, 
						m_Button[TITTLE_BUTTON_ABOUT].m_w, m_Button[TITTLE_BUTTON_ABOUT].m_h))
				{
					TitleCreditsSet();
					m_Button[TITTLE_BUTTON_ABOUT].m_Press = 0;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
				}
				else if(Lib.PointBoxCollision(pos, m_Button[TITTLE_BUTTON_HELP].m_x, m_Button[TITTLE_BUTTON_HELP].m_y, 
						m_Button[TITTLE_BUTTON_HELP].m_w, m_Button[TITTLE_BUTTON_HELP].m_h))
				{
					TitleHepSet();
					m_Button[TITTLE_BUTTON_HELP].m_Press = 0;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
				}
			}
			else
			{
				// Notice and more-games react to the release position, while the full-version
				// button acts on the m_Press value left by the press pass.
				if(Lib.PointBoxCollision(pos, m_Button[TITTLE_BUTTON_NOTICE].m_x, m_Button[TITTLE_BUTTON_NOTICE].m_y, 
						m_Button[TITTLE_BUTTON_NOTICE].m_w, m_Button[TITTLE_BUTTON_NOTICE].m_h))
				{
					TitleNoticeSet(false); 
					m_Button[TITTLE_BUTTON_NOTICE].m_Press = 0;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
				}
				else if(Lib.PointBoxCollision(pos, m_Button[TITTLE_BUTTON_MOREGAME].m_x, m_Button[TITTLE_BUTTON_MOREGAME].m_y, 
						m_Button[TITTLE_BUTTON_MOREGAME].m_w, m_Button[TITTLE_BUTTON_MOREGAME].m_h))
				{
					TowerDefence.me.adViewOff();
					m_bMoreGameView = TMoreGame.Init(R.drawable.moregametitle, R.drawable.moregame1, R.drawable.moregame2, R.drawable.moregame3, R.raw.moregamelink, true);
					TowerDefence.me.adViewOff();
					m_Button[TITTLE_BUTTON_MOREGAME].m_Press = 0;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
				}
				if(Define.g_bLite)
				{
					if(m_Button[TITTLE_BUTTON_FULL_VER].m_Press == 1)
					{
						GameState.g_gamePopup.PopupFullVerSet();
						m_Button[TITTLE_BUTTON_FULL_VER].m_Press = 0;
						Lib.FxPlay(Define.SOUND_BUTTON, false);
					}
				}
			}
		}
	}
	
	
	/*************************Title Honor el**************************/
	private static void TitleHonorSet()
	{
		// Opening the honour screen resets the selection to the first honour and refreshes the
		// unlock flags and the star total.
		m_state = TITLE_HONOR;
		
		TitleHonorButtonSet();
		//Honor On
		TitleHonorOnSet();
	}
	
	private static void TitleHonorButtonSet()
	{
		Lib.ButtonSet(m_HonorButton[0], 252, 51, 292, 93); 
		Lib.ButtonSet(m_HonorButton[1], 311, 51, 351, 93); 
		Lib.ButtonSet(m_HonorButton[2], 370, 51, 410, 93); 
		Lib.ButtonSet(m_HonorButton[3], 429, 51, 469, 93);
		Lib.ButtonSet(m_HonorButton[4], 252, 109, 292, 151); 
		Lib.ButtonSet(m_HonorButton[5], 311, 109, 351, 151); 
		Lib.ButtonSet(m_HonorButton[6], 370, 109, 410, 151); 
		Lib.ButtonSet(m_HonorButton[7], 429, 109, 469, 151);
		Lib.ButtonSet(m_HonorButton[8], 252, 167, 292, 209); 
		Lib.ButtonSet(m_HonorButton[9], 311, 167, 351, 209); 
		Lib.ButtonSet(m_HonorButton[10], 370, 167, 410, 209); 
		Lib.ButtonSet(m_HonorButton[11], 429, 167, 469, 209); 
		Lib.ButtonSet(m_HonorButton[12], 252, 225, 292, 267); 
		Lib.ButtonSet(m_HonorButton[13], 311, 225, 351, 267); 
		Lib.ButtonSet(m_HonorButton[14], 370, 225, 410, 267); 
		Lib.ButtonSet(m_HonorButton[15], 429, 225, 469, 267); 
		Lib.ButtonSet(m_HonorBackButton, 12, 275, 63, 317); 
		Lib.ButtonSet(m_HonorGetButton, 160, 225, 218, 252); 
		
		// Selection starts on honour 0. Its m_Press is set, but TitleHonorButtonDraw highlights
		// from m_HonorCur.
		m_HonorCur = 0;
		m_HonorButton[m_HonorCur].m_Press = 1;
	}
	
	/**
	 * Sums m_NormalGrade over 6 themes × 10 maps and copies each game-data unlock flag into
	 * m_HonorOn as 1. Entries are only set here, so a copied 1 stays for the session.
	 */
	private static void TitleHonorOnSet()
	{
		int grade = 0;
		
		for(int i=0; i<6; i++)
		{
			for(int k=0; k<10; k++)
			{
				grade += TGame.g_GameData.m_Thema[i].m_NormalGrade[k];
			}
		}
		m_HonorTotalStar = grade;
		
		for(int i=0; i<16; i++)
		{
			if(TGame.g_GameData.m_HonorOn[i])
				m_HonorOn[i] = 1;
		}
	}
	
	/**
	 * Layering order is background and back button, then the honour tiles, then the point panel,
	 * with the description text on top.
	 */
	private static void TitleHonorDraw()
	{
		TitleHonorBackDraw();
		TitleHonorButtonDraw();
		TitleHonorHideDraw();
		TitleHonorTextDraw();
	}
	
	/**
	 * Frame 0 is the honour background and frame 1 the back button in its pressed or released
	 * form; the star total is drawn scaled at HONOR_GRADE_X/Y.
	 */
	private static void TitleHonorBackDraw()
	{
		Lib.GAniFrameDraw(m_AniHonor, 0, 0, 0, 0, 255, 1f, 0f, false, 0);
		
		Lib.GAniFrameDraw(m_AniHonor, 0, 0, 1, m_HonorBackButton.m_Press, 255, 1f, 0f, false, 0);
		
		Lib.DrawNumber(Define.g_AniFont, 
				Lib.ScaleSetToInteger(HONOR_GRADE_X), Lib.ScaleSetToInteger(HONOR_GRADE_Y), 
				3, m_HonorTotalStar, 12, 4, 255, 1f, false);
	}
	
	private static void TitleHonorButtonDraw()
	{
		for(int i=0; i<16; i++)
		{
			// Tile i uses animation frame 4 + i. Its sub-frame is 0 + 2×on when not selected and 1
			// + 2×on when selected, so locked tiles use 0 or 1 and unlocked ones 2 or 3.
			if(m_HonorCur == i)
				Lib.GAniFrameDraw(m_AniHonor, m_HonorButton[i].m_x, m_HonorButton[i].m_y, 4+i, 1+m_HonorOn[i]*2, 255, 1f, 0f, false, 0);
			else
				Lib.GAniFrameDraw(m_AniHonor, m_HonorButton[i].m_x, m_HonorButton[i].m_y, 4+i, 0+m_HonorOn[i]*2, 255, 1f, 0f, false, 0);
			
			// Frame 20 marks a tile that is unlocked in game data but not yet collected.
			if(!TGame.g_GameData.m_HonorGet[i] && TGame.g_GameData.m_HonorOn[i])
				Lib.GAniFrameDraw(m_AniHonor, m_HonorButton[i].m_x, m_HonorButton[i].m_y, 20, 0, 255, 1f, 0f, false);
		}
	}
	
	private static void TitleHonorHideDraw()
	{
		Lib.GAniFrameDraw(m_AniHonor, -10, 0, 2, 0, 255, 1f, 0f, false, 0);
		
		// Shows the point value of the selected honour from TGame.g_HonorGetPoint.
		Lib.DrawNumber(Define.g_AniFont, 
				Lib.ScaleSetToInteger(HONOR_GET_POINT_X), Lib.ScaleSetToInteger(HONOR_GET_POINT_Y), 
				3, TGame.g_HonorGetPoint[m_HonorCur], 12, 9, 255, 1f, false);
	}
	
	/**
	 * Chooses the description for m_HonorCur in the build's language. Every entry is drawn in
	 * white at the same scaled position (35, 150).
	 */
	private static void TitleHonorTextDraw()
	{
		switch(m_HonorCur)
		{
		case 0:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("\ubaa8\ub4e0 ?\ufffd\ubc18 ??\ufffd\ufffd\ufffd?\uacf5\uac1c?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Get all the towers!", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 1:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("\ubcf4\uc2a4 \ubaac\uc2a4???\ufffd\uc774\ube0c\ufffd? 50 ??n\ubc29\uc5b4?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Defend against the boss\nwave 50 times.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 2:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\ubc18 \ubaa8\ub4dc??\ubaa8\ub4e0 \ub9f5\uc744\n?\ufffd\ub9ac???\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Clear every map in the\nnormal mode.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 3:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("\ubaa8\ub4e0 ?\ufffd\ubcd1??\ufffd\ufffd\ufffd?\uad6c\ub9e4?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Buy all the mercenary\ntowers.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 4:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("\uac8c\uc784 \ufffd??\ufffd\ubcd1??\ufffd\ufffd\ufffd?2 \ufffd?n?\ufffd\uc6a9?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Build 2 mercenary towers\nin a game.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 5:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\ub808?\ufffd\ufffd? \ubaa8\ub4dc??\ubaa8\ub4e0 \ub9f5\uc744\n?\ufffd\ub9ac???\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Clear every map in the\ncrazy mode.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 6:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("??\ufffd?? ?\ufffd\ud504?\ufffd\uad6c\ufffd??\ufffd\ub8cc ?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Finish a single elf\nresearch project.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 7:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("3000 \ufffd??\ufffd\uc0c1???\ufffd\ubb47?\ufffd\uc744\n\ubcf4\uc720?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Collect more than\n3000 holy leaves.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 8:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\uc218??\ufffd\ufffd ?\ufffd\uc774 20 \ufffd?n?\ufffd\ub9ac?\ufffd\ud569?\ufffd\ub2e4.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Clear 20 stages without\nmercenary towers.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 9:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("???\ufffd\ud14c?\ufffd\ufffd??\ufffd\uc11c ?\ufffd\uc774?\ufffd\uc744\n10 ?\ufffd\uc774???\ufffd\uc6a9?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Use items more than\n10 times in one stage.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}			
			break;
		case 10:
			// Honours 10 and 11 show a placeholder until they are unlocked in game data, then
			// break before the real text.
			if(!TGame.g_GameData.m_HonorOn[m_HonorCur])
			{
				if(!Define.g_bEnglish)
				{
					Lib.ExStringDraw("?\ufffd\ufffd? ?\ufffd\uc801 ?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
				}
				else
				{
					Lib.ExStringDraw("Hidden achievements.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
				}
				break;
			}
			
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("\uba54\uc778?\ufffd\uba74?\ufffd\uc11c 5 \ubd84\uac04 ??\ufffd\ufffd?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Stay at the Main Menu\nfor more than 5 minutes.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			break;
		case 11:
			if(!TGame.g_GameData.m_HonorOn[m_HonorCur])
			{
				if(!Define.g_bEnglish)
				{
					Lib.ExStringDraw("?\ufffd\ufffd? ?\ufffd\uc801 ?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
				}
				else
				{
					Lib.ExStringDraw("Hidden achievements.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
				}
				break;
			}
			
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\ubcd1???\ufffd\ud0ac?\ufffd\uc6a9??200 ??n?\ufffd\uc0c1 ?\ufffd\uc6a9?\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Use the skills of the mercenary\ntowers more than 200 times.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}	
			break;
		case 12:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\uc18d ?\ufffd\ub9c8\ufffd??\ufffd\ubcbd??n?\ufffd\ub9ac???\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Clear the Forest theme\nwith a perfect score.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			break;
		case 13:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\ub9c9 ?\ufffd\ub9c8\ufffd??\ufffd\ubcbd??n?\ufffd\ub9ac???\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Clear the Desert theme\nwith a perfect score.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			break;
		case 14:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("\ubd81\uadf9 ?\ufffd\ub9c8\ufffd??\ufffd\ubcbd??n?\ufffd\ub9ac???\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Clear the Arctic theme\nwith a perfect score.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			break;
		case 15:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("\ubaa8\ub4e0 ?\ufffd\ub9c8\ufffd??\ufffd\ubcbd??n?\ufffd\ub9ac???\ufffd\ub2c8??", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Clear every theme\nwith a perfect score.", Lib.ScaleSetToInteger(35), Lib.ScaleSetToInteger(150), 0, 10, 0xFFFFFFFF, 1.f, 0, 0);
			}
			break;
		}
	}
	
	
	private static void TitleHonorKeyPress(int x, int y, boolean push)
	{

		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;
		if(push)
		{
			// Every tile under the touch becomes current, so the last match wins, and each match
			// plays the button sound.
			for(int i=0; i<16; i++)
			{
				if(Lib.PointBoxCollision(pos, m_HonorButton[i].m_x, m_HonorButton[i].m_y, 
						m_HonorButton[i].m_w, m_HonorButton[i].m_h))
				{
					m_HonorCur = i;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
				}
			}
				
			Lib.ButtonCheck(m_HonorBackButton, x, y);
			Lib.ButtonCheck(m_HonorGetButton, x, y);
			
			// Any press while the current honour is unlocked but uncollected marks it collected in
			// memory, which removes its marker. It is written to storage when the back button is
			// released.
			if(!TGame.g_GameData.m_HonorGet[m_HonorCur] && TGame.g_GameData.m_HonorOn[m_HonorCur])
				TGame.g_GameData.m_HonorGet[m_HonorCur] = true;
		}
		else
		{
			// Releasing the back button returns to the main menu, restarts the five-minute timer
			// and saves game and item data.
			if(m_HonorBackButton.m_Press == 1)
			{
				m_state = TITLE_MAIN;
				m_StartTime = Lib.GetTime();
				
				TowerDefence.me.adViewOn();
				m_HonorBackButton.m_Press = 0;
				
				TGame.SaveGameData();
				TGame.SaveGameItemData();
			
				Lib.FxPlay(Define.SOUND_BACK, false);
			}
		}
	}	
	/*************************Title Help Set**************************/
	private static void TitleHepSet()
	{
		// Opens the help overlay on page 0 and sets seven tab rectangles: 0 is previous, 6 is
		// next, and 1 to 5 select pages 0 to 4.
		m_state = TITLE_HELP;
		
		m_HelpCur = 0;
		
		Lib.ButtonSet(m_HelpButton[0], 85, 243, 110, 274); 
		Lib.ButtonSet(m_HelpButton[1], 124, 243, 153, 274); 
		Lib.ButtonSet(m_HelpButton[2], 174, 243, 203, 274); 
		Lib.ButtonSet(m_HelpButton[3], 224, 243, 253, 274); 
		Lib.ButtonSet(m_HelpButton[4], 274, 243, 303, 274); 
		Lib.ButtonSet(m_HelpButton[5], 324, 243, 353, 274);	
		Lib.ButtonSet(m_HelpButton[6], 368, 243, 391, 274);	
	}
	/*************************Title Help el**************************/
	private static void TitleHelpDraw()
	{
		// Sub-frame m_HelpCur selects the page image drawn beneath the text.
		Lib.GAniFrameDraw(m_AniHelp, 0, 0, 0, m_HelpCur, 255, 1f, 0f, false);
		
		// Dims text areas with 85-alpha black boxes: two on pages 0 and 3, one on pages 1 and 2,
		// two on page 4. In the APPZOOM == 1 case each box sits one unit further right and is one
		// unit narrower.
		if(m_HelpCur == 0 || m_HelpCur == 3)
		{
			if(TGame.APPZOOM == 1)
			{
				TDraw.Fill(Lib.ScaleSetToInteger(135), Lib.ScaleSetToInteger(99), Lib.ScaleSetToInteger(241), Lib.ScaleSetToInteger(53), TSystem.RGBAToColor(0, 0, 0, 85));
				TDraw.Fill(Lib.ScaleSetToInteger(135), Lib.ScaleSetToInteger(178), Lib.ScaleSetToInteger(241), Lib.ScaleSetToInteger(55), TSystem.RGBAToColor(0, 0, 0, 85));
			}
			else
			{
				TDraw.Fill(Lib.ScaleSetToInteger(134), Lib.ScaleSetToInteger(99), Lib.ScaleSetToInteger(242), Lib.ScaleSetToInteger(53), TSystem.RGBAToColor(0, 0, 0, 85));
				TDraw.Fill(Lib.ScaleSetToInteger(134), Lib.ScaleSetToInteger(178), Lib.ScaleSetToInteger(242), Lib.ScaleSetToInteger(55), TSystem.RGBAToColor(0, 0, 0, 85));
			}
		}
		else if(m_HelpCur == 1 || m_HelpCur == 2)
		{
			if(TGame.APPZOOM == 1)
			{
				TDraw.Fill(Lib.ScaleSetToInteger(107), Lib.ScaleSetToInteger(198), Lib.ScaleSetToInteger(263), Lib.ScaleSetToInteger(36), TSystem.RGBAToColor(0, 0, 0, 85));
			}
			else
			{
				TDraw.Fill(Lib.ScaleSetToInteger(106), Lib.ScaleSetToInteger(198), Lib.ScaleSetToInteger(264), Lib.ScaleSetToInteger(36), TSystem.RGBAToColor(0, 0, 0, 85));
			}
		}
		else if(m_HelpCur == 4)
		{
			if(TGame.APPZOOM == 1)
			{
				TDraw.Fill(Lib.ScaleSetToInteger(159), Lib.ScaleSetToInteger(107), Lib.ScaleSetToInteger(241), Lib.ScaleSetToInteger(43), TSystem.RGBAToColor(0, 0, 0, 85));
				TDraw.Fill(Lib.ScaleSetToInteger(159), Lib.ScaleSetToInteger(183), Lib.ScaleSetToInteger(241), Lib.ScaleSetToInteger(43), TSystem.RGBAToColor(0, 0, 0, 85));
			}
			else
			{
				TDraw.Fill(Lib.ScaleSetToInteger(158), Lib.ScaleSetToInteger(107), Lib.ScaleSetToInteger(242), Lib.ScaleSetToInteger(43), TSystem.RGBAToColor(0, 0, 0, 85));
				TDraw.Fill(Lib.ScaleSetToInteger(158), Lib.ScaleSetToInteger(183), Lib.ScaleSetToInteger(242), Lib.ScaleSetToInteger(43), TSystem.RGBAToColor(0, 0, 0, 85));
			}
		}
		
		TitleHelpTextDraw();
	}
	
	/**
	 * Draws the text for m_HelpCur; a page outside 0 to 4 draws none.
	 */
	private static void TitleHelpTextDraw()
	{
		switch(m_HelpCur)
		{
		case 0:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\ud504 ??\ufffd\ufffd", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(100), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("?\ufffd\uc591???\ufffd\ud504 ?\ufffd\ub8cc?\ufffd\ub85c ?\ufffd\ub4e4??\uce68\uc784??n\ub9c9\uc2b5?\ufffd\ub2e4.", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(120), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("?\ufffd\ubcd1 ??\ufffd\ufffd", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(180), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("?\ufffd\uc218 ?\ufffd\ud0ac???\ufffd\uc6a9?????\ufffd\ub294 ?\ufffd\ubcc4??\n?\ufffd\ub8cc?\ufffd\uc785?\ufffd\ub2e4.", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(200), 0, 5, 255, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Elf Tower", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(100), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("Defend your base from the human\ninvasion with an army of your elf\nfriends.", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(120), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("Mercenary Tower", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(180), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("They are special friends who can\nuse advanced unique skills.", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(200), 0, 5, 255, 1.f, 0, 0);
			}			
			break;
		case 1:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\ud504 ?\ufffd\uad6c\ufffd??\ufffd\ud574 ?\ufffd\ud504 ?\ufffd\ub8cc?\ufffd\uc744 ?\ufffd\uc6b1 \uac15\ud558\ufffd?n\ub9cc\ub4e4 ???\ufffd\uc2b5?\ufffd\ub2e4.", Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(202), 0, 5, 255, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Elf research makes elves stronger.", Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(202), 0, 5, 255, 1.f, 0, 0);
			}
			break;
		case 2:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\uc2a4?\ufffd\uc6b4 ?\ufffd\uc744 ?\ufffd\ud574 \uace0\uc6a9?????\ufffd\ub294 ?\ufffd\ubcc4??n?\ufffd\ubcd1 ??\ufffd\ufffd?\ufffd\uc785?\ufffd\ub2e4.\n?\ufffd\ubcd1??\ufffd\ufffd???\ufffd\uc218 ?\ufffd\ud0ac???\ufffd\uc6a9 ?????\ufffd\uc2b5?\ufffd\ub2e4.", Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(199), 0, 3, 255, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Mercenary towers can be hired with\nholy leaves. Mercenary towers can\nuse advanced unique skills.", Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(199), 0, 3, 255, 1.f, 0, 0);
			}
			break;
		case 3:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("\uac8c\uc784???\ufffd\uc6a9?\ufffd\ub294 ?\ufffd\ud3d0\ufffd? ?\ufffd\ud504??\ufffd\ufffd??n\uac15\ud654, ?\ufffd\ubcd1??\ufffd\ufffd \uad6c\ub9e4, ?\ufffd\uc774??\uad6c\ub9e4 ?\ufffd\uc5d0\n?\ufffd\uc6a9?\ufffd\ub2c8??", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(113), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("?\ufffd\ud22c \ufffd??\ufffd\uc6a9?\ufffd\ub294 ?\ufffd\ud398\ub85c\uc11c ?\ufffd\ud558??n?\ufffd\uce58???\ufffd\ud504 ?\ufffd\ub8cc\ufffd??\ufffd\ud658 ?????\ufffd\uc73c\ufffd?n?\ufffd\uadf8?\ufffd\uc774???????\ufffd\uc2b5?\ufffd\ub2e4.", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(193), 0, 5, 255, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("You can upgrade elf towers,\nhire mercenary towers and\nbuy items with holy leaves.", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(113), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("Golden seeds are used to summon\nand upgrade elf tower.", Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(193), 0, 5, 255, 1.f, 0, 0);
			}
			break;
		case 4:
			if(!Define.g_bEnglish)
			{
				Lib.ExStringDraw("?\ufffd\ufffd? \ubaa8\ub4dc\ufffd??\ufffd\ub835\ufffd??\ufffd\uaef4\ufffd?\ufffd\ufffd ?\ufffd\ufffd???n?\ufffd\ufffd? \ubaa8\ub4dc\ufffd????\ufffd\uac8c \uac8c\uc784??\uc990\uae38 ??n?\ufffd\uc2b5?\ufffd\ub2e4.", Lib.ScaleSetToInteger(165), Lib.ScaleSetToInteger(115), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("?\ufffd\ub808?\ufffd\ufffd? \ubaa8\ub4dc??\ufffd??\ufffd\uc774\ube0c\ub9c8??\ubcf4\uc720??n?\ufffd\uae08?\ufffd\uc557\ufffd??\ufffd\ufffd? ?\ufffd\uba85???\ufffd\ub9e4??\ube44\ufffd??\ufffd\uc5ec\n\ucd94\ufffd?\ufffd??\ufffd\uae08?\ufffd\uc557???\ufffd\uc2b5?\ufffd\ub2e4.", Lib.ScaleSetToInteger(165), Lib.ScaleSetToInteger(186), 0, 5, 255, 1.f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("If you feel difficulty in normal mode,\ntry easy mode.", Lib.ScaleSetToInteger(165), Lib.ScaleSetToInteger(115), 0, 5, 255, 1.f, 0, 0);
				Lib.ExStringDraw("In the crazy mode, you will gain extra\ninterest on golden seeds at end of the\nwave in proportion to the remaining\nlife points.", Lib.ScaleSetToInteger(165), Lib.ScaleSetToInteger(186), 0, 5, 255, 1.f, 0, 0);
			}
			break;
		}
	}
	
	private static void TitleHelpKeyPress(int x, int y)
	{
		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;
		
		// The close box is tested first and returns, so a touch there never changes the page.
		if(Lib.PointBoxCollision(pos, Lib.ScaleSetToInteger(367), Lib.ScaleSetToInteger(39), 
	    		Lib.ScaleSetToInteger(409), Lib.ScaleSetToInteger(88)))
		{
			m_state = TITLE_MAIN;
			return;
		}
		for(int i=0; i<7; i++)
		{
			if(Lib.PointBoxCollision(pos, m_HelpButton[i].m_x, m_HelpButton[i].m_y, 
					m_HelpButton[i].m_w, m_HelpButton[i].m_h))
			{
				// Previous and next clamp to 0 and 4, so next from page 4 stays at 4, while tab 3
				// jumps straight to page 2.
				if(i == 0) {
					if(m_HelpCur > 0)
						m_HelpCur--;
				} else if(i == 6) {
					if(m_HelpCur < 4)
						m_HelpCur++;
				} else {
					m_HelpCur = i-1;
				}
			}
		}
	}
	
	/*************************Title Credits Set**************************/
	private static void TitleCreditsSet()
	{
		m_state = TITLE_CREDITS;
	}
	
	private static void TitleCreditsDraw()
	{
		Lib.GAniFrameDraw(m_AniCredits, 0, 0, 0, 0, 255, 1f, 0f, false);
	}
	
	private static void TitleCreditsKeyPress(int x, int y)
	{
		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;
		
		// Only the scaled close box leaves the credits; any other touch is ignored.
		if(Lib.PointBoxCollision(pos, Lib.ScaleSetToInteger(356), Lib.ScaleSetToInteger(38), 
	    		Lib.ScaleSetToInteger(412), Lib.ScaleSetToInteger(96)))
		{
			m_state = TITLE_MAIN;
		}
	}
	
	/*************************Title Notice Set**************************/
	private static void TitleNoticeSet(boolean bSMS)
	{
		// Enters the notice state only when TowerDefence.me.SMSConnect returns true. It then
		// resets the progress counter, flags the network notice, shows the network popup and
		// clears and saves the first-run option. On failure a message popup is shown only in
		// non-English builds.
		if(TowerDefence.me.SMSConnect(bSMS))
		{
			m_state = TITLE_NOTICE;
			m_bNoticeNetCnt = 0;
			Define.g_bNetNoticeConnect = true;
			GameState.g_gamePopup.PopupNetWorkSet();
			
			TGame.g_GameOption.m_bFirst = false;
			TGame.SaveGameOption();
		}
		else
		{
			String[] msg = {new String()};
			if(!Define.g_bEnglish)
			{
				msg[0] = "?\ufffd\ud2b8?\ufffd\ud06c ?\ufffd\uacb0???\ufffd\ud328?\ufffd\ufffd??\ufffd\ub2c8??";
				GameState.g_gamePopup.PopupOKSet(msg, 1);
			}
		}
	}
	
	private static void TitleNoticeDraw()
	{
		// The counter moves from 0 to 1 on the first draw and waits at 1. Back code 1016 raises it
		// to 2, and the next draw returns to the main menu.
		if(m_bNoticeNetCnt == 0)
		{
			m_bNoticeNetCnt++;
		}
		else if(m_bNoticeNetCnt == 1)
		{
			
		}
		else if(m_bNoticeNetCnt == 2)
		{
			m_state = TITLE_MAIN;
		}
	}
	
	private static void TitleNoticeKeyPress(int x, int y, boolean push)
	{
		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;
		
		// The close box only works once the counter has reached 2.
		if(Lib.PointBoxCollision(pos, 356, 38, 412, 96) && m_bNoticeNetCnt==2)
		{
			m_state = TITLE_MAIN;
			return;
		}
	}
		
}
