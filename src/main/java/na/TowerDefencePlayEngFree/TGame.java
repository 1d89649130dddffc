/*
 * Holds the game's global state in static fields and drives startup, the per-frame loop, resource
 * restoration and the save files. Init sets up drawing, input and audio at a resolution picked by
 * APPZOOM, loads the options and pushes the first game state. Loop then runs once per frame,
 * updating, drawing and reading input through GameState between TDraw.Begin and TDraw.End.
 * ScreenOff pauses audio, and ScreenOn re-inits drawing and calls RestoreData, which restores the
 * shared sprites plus those of the screen under any overlay state. Each Load method reads a
 * fixed-layout binary file from app storage into one of the shared data objects, and each Save
 * method writes the same layout back.
 */
package na.TowerDefencePlayEngFree;

import android.content.Context;
import android.os.Build;

import engine.app.TBGM;
import engine.app.TBanner;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TMoreGame;
import engine.app.TSound;
import engine.app.TString;
import engine.app.TStringEx;
import engine.app.TSystem;
import engine.app.TUpdate;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.microedition.khronos.opengles.GL10;

// 게임 데이터를 보관하는 곳
public class TGame {
	
	//---------------------------------------------------------------------------	
	// 메인 윈도우 핸들 저장   
	//---------------------------------------------------------------------------	
	public static Context AppContext;	
	
	/**
	 * Cleared to false at the start of every Load method in this class; nothing shown here sets it
	 * back to true.
	 */
	public static boolean First = false;
	public static final int APPTYPE_EDU = 1;
	public static final int APPTYPE_GAME = 2;	
	/**
	 * Chooses the drawing resolution in Init and ScreenOn: 1 gives 960x640, and any other value,
	 * including the default 0, gives 480x320. It has to be set before Init, which reads it once
	 * for both TDraw and the screen size fields.
	 */
	public static int APPZOOM;	
	public static int APPTYPE = APPTYPE_GAME;
	public static final int APPTYPE_FREE = 99;
	public static final String ApplicationID_Free = "YOUR_FREE_APP_ID";
	public static final String ApplicationID_Ori = "YOUR_APP_ID";
	
	public static String AppGameID = "YOUR_GAME_APP_ID";
	public static boolean UNLIMIT = false;;
	public static boolean PurchaseError = false;
	
	public static String GAMEVERSION = "Ver 1.0";
	
	public static TString clStringText = new TString();
	/**
	 * Restored together with the shared sprites in RestoreData, so it is rebuilt whenever ScreenOn
	 * runs.
	 */
	public static TStringEx g_String = new TStringEx();
	// 스크린 크기
	public static int g_ScreenSize_W;
	/**
	 * Set together with the width by Init to the same numbers passed to TDraw.Init. ScreenOn
	 * re-inits TDraw without touching them, so they keep the values Init chose.
	 */
	public static int g_ScreenSize_H;
	
	public static int	g_CameraX;
	public static int	g_CameraY;
	
	/**
	 * Sixteen entries, the same count as the honor flag pairs stored in save.dat. They stay zero
	 * until LoadGameData fills in its fixed table.
	 */
	public static int[] g_HonorGetPoint = new int[16];
	/**
	 * These shared data objects are created once when the class loads. The Load and Save methods
	 * here fill and serialize them in place and never replace them, so references held elsewhere
	 * stay valid.
	 */
	public static GameData g_GameData = new GameData();
	public static EasyThema g_EasyGameData = new EasyThema();
	public static GamePlayData g_GamePlayData = new GamePlayData();
	public static GameItemData g_GameItemData = new GameItemData();
	public static GameTowerData g_GameTowerData = new GameTowerData();
	public static GameOption g_GameOption = new GameOption();
	
	public static int g_SelectTheme;
	public static int g_SelectMap;
	public static boolean g_bHardMode;
	public static boolean g_bFirstMap;
	
	public static boolean g_bResumeGame;
	public static boolean g_bNoUseTower;
	public static int g_UseSpecialTower;
	public static int g_UseItemCnt;
	
	public static boolean g_bPremium_Pack_Buy = false;
	public static boolean g_bMercenary_Pack_Buy =false;
	
	public static boolean g_WaitFiveMin = false;
	public static int g_sndButton;

	
	
	/**
	 * Advanced by 33 on each Loop call while MenuMode is false. For example, 30 frames outside
	 * menu mode add 990.
	 */
	public static int GAMETIMER= 0;
	public static int MENUTIMER= 0;
	public static int Menu = 0;
	/**
	 * While true, Loop stops advancing GAMETIMER; nothing else in this class reads it.
	 */
	public static boolean MenuMode = false;
	
    // 초기화/////////////////////////////////////////////////////////////////////
	public static void Init(Context pContext, GL10 pGL) {
		TSystem.CreateDrawList();
		
		// APPZOOM == 1 picks the 960x640 layout, and every other value uses 480x320. The screen
		// size fields get the same numbers passed to TDraw.Init, so the two always agree after
		// Init.
		if(APPZOOM == 1)
		{
			TDraw.Init(pContext, pGL, 960, 640, 30);
			g_ScreenSize_W = 960;
			g_ScreenSize_H = 640;			
		}   
		else
		{	
			TDraw.Init(pContext, pGL, 480, 320, 30);
			g_ScreenSize_W = 480;
			g_ScreenSize_H = 320;			
		}
		TInput.Init(15, 1);
		TBGM.Init(100);
		TSound.Init(100);

		// 랜덤시작 시킴
		Lib.RandomSetSeed();

		// Picks the update source by the language flag. Both branches pass the same version string
		// and false; only the address differs.
		if ( !Define.g_bEnglish ) // 한국
		{
			new TUpdate("1.0.0", "http://updates.example/banner/Elf/AnK", false);
		}
		else // 영어
		{
			new TUpdate("1.0.0", "http://updates.example/banner/Elf/AnE", false);
		}
		
		// The empty string created here is replaced right away by Build.MODEL. The null check
		// covers a device that reports no model name.
		String sDevice = new String();
		
		sDevice = Build.MODEL;

		if ( sDevice != null )
		{
			// Case-insensitive match against three model names. A match sets Define.g_bSmallHeap,
			// and no branch here clears it again.
			if ( sDevice.equalsIgnoreCase("x10i") == true ||
				 sDevice.equalsIgnoreCase("SU950") == true ||
				 sDevice.equalsIgnoreCase("DESIRE") == true )
			{
				Define.g_bSmallHeap = true;
			}
		}
		
		// 게임옵션 불러오기
		LoadGameOption();
		
		
		// Starts the state stack with state 0, which RestoreData's switch treats as the title.
		// Options are loaded just before this, so g_GameOption already holds saved or default
		// values when the first state runs.
		GameState.PushGameState(0);
	}
    ///////////////////////////////////////////////////////////////////////////////
	
	public static void ScreenOff()
	{
		// Pauses music and effects. ScreenOn does not resume TSound itself, and music restarts
		// only through RestoreData, and only when sound is enabled.
		TBGM.Pause();
		TSound.Pause();
	}
	
	public static void ScreenOn(Context pContext, GL10 pGL)
	{
		// Rebuilds drawing at the same resolution Init chose from APPZOOM. RestoreData then
		// reloads the sprites for whichever state is on top of the stack.
		if(APPZOOM == 1)
		{
			TDraw.Init(pContext, pGL, 960, 640, 30);
		}   
		else
		{	
			TDraw.Init(pContext, pGL, 480, 320, 30);
		}
		
		RestoreData();
	}
	
	//---------------------------------------------------------------------------	
	// Restore Data   
	//---------------------------------------------------------------------------	
	
		public static void RestoreData()
		{
			// Music resumes only when the sound option is on. With it off, TBGM stays paused after
			// ScreenOff.
			if ( g_GameOption.m_bIsSound == true )
			{
				TBGM.Play(true);
			}
			
			// Sprites used in every state are restored unconditionally, before the state-specific
			// ones chosen below.
			g_String.Restore();
			Define.g_SprPopup.Restore();
			
			Define.g_SprMissile[0].Restore();
			Define.g_SprMissile[1].Restore();
			

			Define.g_SprTower[0].Restore();
			Define.g_SprTower[1].Restore();
			Define.g_SprTower[2].Restore();
			Define.g_SprUI.Restore();
			
			Define.g_SprFont.Restore();
			
			Define.g_SptItem[0].Restore();
			Define.g_SptHome.Restore();

			// Starts from the top of the state stack. The checks below step down past overlay
			// states so that the resources of the screen underneath are the ones restored.
			int state = GameState.m_GameState[GameState.m_NowGameStatePushNo];
			
			// 겹쳐 있는 상태라면 아래에 깔린 상태의 리소스를 복구한다
			if( GameState.m_GameState[GameState.m_NowGameStatePushNo] == 3 ) {
				// When the top is 3, look one level down, and if that is 5, look two levels down.
				// Example: stack 0,1,2,5,3 with push index 4 gives 3, then 5 at index 3, so state
				// becomes 2 at index 2 and the game-play sprites are restored. This needs a push
				// index of at least 2 whenever 5 sits under 3.
				state = GameState.m_GameState[GameState.m_NowGameStatePushNo-1];
				
				if ( state == 5 )
				{
					state = GameState.m_GameState[GameState.m_NowGameStatePushNo-2];
				}
			}
			else if ( GameState.m_GameState[GameState.m_NowGameStatePushNo] == 5 )
			{
				// When the top is 5, the state directly below it is the one whose resources get
				// restored.
				state = GameState.m_GameState[GameState.m_NowGameStatePushNo-1];
			}
			else if ( GameState.m_GameState[GameState.m_NowGameStatePushNo] == 4 &&
					GameState.m_GameState[GameState.m_NowGameStatePushNo-1] == 0 )
			{
				// State 4 counts as an overlay only when it sits directly on state 0. Over any
				// other state, state stays 4, no case in the switch matches, and only the shared
				// sprites above are restored.
				state = GameState.m_GameState[GameState.m_NowGameStatePushNo-1];
			}
			
			
			// Any state other than 0, 1 or 2 falls through with nothing extra restored.
			switch( state ) {
				case 0: // 타이틀
					Game_Title.m_Spr.Restore();
					Game_Title.m_SprTitle.Restore();
					Game_Title.m_SprHonor[0].Restore();
					Game_Title.m_SprHonor[1].Restore();
					Game_Title.m_SprHelp.Restore();
					Game_Title.m_SprShopItem.Restore();
					TBanner.Restore();
					
					// The more-games screen is restored only if it was open, and the ad view is
					// turned off again while that screen shows.
					if ( Game_Title.m_bMoreGameView )
					{
						TMoreGame.Restore();
						TowerDefence.me.adViewOff();
					}
					
					
					break;
					
				case 1: // 메뉴
					Game_Menu.m_SprMenu[0].Restore();
					Game_Menu.m_SprMenu[1].Restore();
					Game_Menu.m_SprMap[0].Restore();
					Game_Menu.m_SprMap[1].Restore();
					Game_Menu.m_SprMap[2].Restore();
					Game_Menu.m_SprShopItem.Restore();
					break;
					
				case 2: // 게임 중
					// Intro sprites are restored only while the intro is on display. The map and
					// creep sprites are always restored for state 2.
					if ( Game_Main.m_bViewintro )
					{
						Game_Main.m_ThemeIntro1.Restore();
						Game_Main.m_ThemeIntro2.Restore();
					}					
					Game_Map.m_SptMap.Restore();
					Game_Unit.m_sptCreep1.Restore();
					Game_Unit.m_sptCreep2.Restore();
					
					
					break;
			}
		}
		
	    ///////////////////////////////////////////////////////////////////////////////
		public static void Release() 
		{
			// Frees only the music player. Sound effects and sprites are not released by this
			// method.
			TBGM.Delete();
		}
    ///////////////////////////////////////////////////////////////////////////////
		public static void LoadResource() {}
		/**
		 * These hooks and LoadResource above have empty bodies, so calling them has no effect.
		 */
		public static void OnPause() {}
		public static void OnResume() {}
		public static void LoadSound(int pTheme, boolean pEffect) {}
    ///////////////////////////////////////////////////////////////////////////////		
    	
		// 데이터 불러오기
		public static boolean LoadGameData()
		{
			// Returns false only when save.dat could not be loaded, after fresh defaults have been
			// written. A missing or broken easysave.dat on its own still returns true, with the
			// easy scores zeroed.
			boolean bResult = true;
			boolean bLoad1 = false, bLoad2 = false;
			// 3000 bytes covers the 634-byte save.dat layout: 6 themes x (1 + 10 x 9) = 546, plus
			// 16 for the four ints, 32 for the honor pairs, 12 for three counters, and 28
			// single-byte flags.
			byte[] Buffer = new byte[3000];
			int i, k, Pos = 0;
			FileInputStream file = null;

			First = false;

			// The honor reward table is refilled with fixed values on every call, whether or not
			// the save files load.
			g_HonorGetPoint[0] = 50;
			g_HonorGetPoint[1] = 50;
			g_HonorGetPoint[2] = 350;
			g_HonorGetPoint[3] = 400;
			g_HonorGetPoint[4] = 50;
			g_HonorGetPoint[5] = 500;
			g_HonorGetPoint[6] = 400;
			g_HonorGetPoint[7] = 150;
			g_HonorGetPoint[8] = 150;
			g_HonorGetPoint[9] = 50;
			g_HonorGetPoint[10] = 250;
			g_HonorGetPoint[11] = 250;
			g_HonorGetPoint[12] = 500;
			g_HonorGetPoint[13] = 600;
			g_HonorGetPoint[14] = 750;
			g_HonorGetPoint[15] = 1000;
			
			// Preset to true so it stays true when the file is absent and the defaults get saved.
			// A successful read overwrites it with the stored byte.
			g_GameData.m_bSaveDataCheck = true;
			
			try
			{
				// On Android, openFileInput throws FileNotFoundException when the file does not
				// exist. A first run therefore lands in the catch and leaves bLoad1 false.
				file = TDraw.Context.openFileInput("save.dat");

				if ( file != null )
				{
					// A single read fills the buffer. Any bytes it does not reach stay zero, so a
					// short file decodes its trailing fields from zero bytes.
					file.read(Buffer);

					// Field order and widths must match SaveGameData exactly: booleans take 1 byte
					// through Lib, ints take 4 through TSystem, and Pos advances by that width
					// after each field.
					for ( i = 0; i < 6; i++ )
					{
						g_GameData.m_Thema[i].m_bOpen = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
						for ( k = 0; k < 10; k++ )
						{
							g_GameData.m_Thema[i].m_NormalOpenMap[k] = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
							g_GameData.m_Thema[i].m_NormalScore[k] = TSystem.ByteToInt(Buffer, Pos) ; Pos += 4;
							g_GameData.m_Thema[i].m_NormalGrade[k] = TSystem.ByteToInt(Buffer, Pos) ; Pos += 4;
						}
					}

					g_GameData.m_SelectThema = TSystem.ByteToInt(Buffer, Pos); Pos += 4;
					g_GameData.m_SelectMap = TSystem.ByteToInt(Buffer, Pos); Pos += 4;

					g_GameData.m_AllClearCnt = TSystem.ByteToInt(Buffer, Pos); Pos += 4;
					g_GameData.m_BossClearCnt = TSystem.ByteToInt(Buffer, Pos); Pos += 4;
					
					// There are 16 honor entries, each stored as its On byte followed by its Get
					// byte.
					for ( i = 0; i < 16; i++ )
					{
						g_GameData.m_HonorOn[i] = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
						g_GameData.m_HonorGet[i] = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					}
					
					g_GameData.m_UseSkill = TSystem.ByteToInt(Buffer, Pos); Pos += 4;
					g_GameData.m_NoUseSpecialTower = TSystem.ByteToInt(Buffer, Pos); Pos += 4;
					g_GameData.m_TutorialCnt = TSystem.ByteToInt(Buffer, Pos); Pos += 4;

					g_GameData.m_bSaveDataCheck = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					
					g_GameData.m_ThemeIntro1 = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_ThemeIntro2 = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_ThemeIntro3 = Lib.ByteToBoolean(Buffer[Pos]); Pos++;

					// 몬스터 팝업
					g_GameData.m_bStonePopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bIcePopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bBombPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bArrowPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bThornPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bThunderPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bTreePopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bFirePopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bFootPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bPoisonPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bBearPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bFastPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bAirPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bBossPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bSkillPopup = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					
					
					// function selected 팝업 
					g_GameData.m_bNewBombTower   = Lib.ByteToBoolean(Buffer[Pos]); Pos++;		
					g_GameData.m_bNewArrowTower  = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bNewThornTower  = Lib.ByteToBoolean(Buffer[Pos]); Pos++;		
					g_GameData.m_bNewThunderTower= Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					
					//특수 스킬 팝업
					g_GameData.m_bSkillSpeedUp= Lib.ByteToBoolean(Buffer[Pos]); Pos++;	
					g_GameData.m_bSkillPowerUp= Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bSkillPoison= Lib.ByteToBoolean(Buffer[Pos]); Pos++;	
					g_GameData.m_bSkillStun= Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					g_GameData.m_bSkillSlow= Lib.ByteToBoolean(Buffer[Pos]); Pos++;
					
					file.close();
					
					// Set only after every field has been parsed. An exception partway through
					// leaves it false, so the defaults below replace any fields that were already
					// overwritten.
					bLoad1 = true;
				}
			}
			catch ( Exception e )
			{
	        }

			
			try
			{
				file = TDraw.Context.openFileInput("easysave.dat");

				// Pos restarts at 0 because easysave.dat is a separate file holding 6 x 10 score
				// and grade pairs at 8 bytes each, 480 bytes in all.
				Pos = 0;
				
				if ( file != null )
				{
					file.read(Buffer);

					for ( i = 0; i < 6; i++ )
					{
						for ( k = 0; k < 10; k++ )
						{
							g_EasyGameData.m_EasyScore[i][k] = TSystem.ByteToInt(Buffer, Pos) ; Pos += 4;
							g_EasyGameData.m_EasyGrade[i][k] = TSystem.ByteToInt(Buffer, Pos) ; Pos += 4;
						}
					}
					file.close();					
					bLoad2 = true;
				}
			}
			catch ( Exception e )
			{
	        }

			// There are three outcomes. If both files loaded, nothing happens. If save.dat failed,
			// everything, easy scores included, is reset and saved. If only easysave.dat failed,
			// the easy scores are zeroed in memory without saving.
			if ( bLoad1 == false || bLoad2 == false )
			{
				if ( bLoad1 == false )	
				{
					for ( i = 0; i < 6; i++ )
					{
						g_GameData.m_Thema[i].m_bOpen = false;
						for ( k = 0; k < 10; k++ )
						{
							g_GameData.m_Thema[i].m_NormalOpenMap[k] = false;
							g_GameData.m_Thema[i].m_NormalScore[k] = 0;
							g_GameData.m_Thema[i].m_NormalGrade[k] = 0;
							g_EasyGameData.m_EasyScore[i][k] = 0;
							g_EasyGameData.m_EasyGrade[i][k] = 0;
						}
					}

					// A fresh profile opens only the first theme and that theme's first map.
					g_GameData.m_Thema[0].m_bOpen = true;
					g_GameData.m_Thema[0].m_NormalOpenMap[0] = true;

					g_GameData.m_SelectThema = 0;
					g_GameData.m_SelectMap = 0;

					g_GameData.m_AllClearCnt = 0;
					g_GameData.m_BossClearCnt = 0;

					for ( i = 0; i < 16; i++ )
					{
						g_GameData.m_HonorOn[i] = false;
						g_GameData.m_HonorGet[i] = false;
					}
					
					g_GameData.m_UseSkill = 0;
					g_GameData.m_NoUseSpecialTower = 0;
					g_GameData.m_TutorialCnt = 0;					
					
					// Writes the defaults to both files so the next start loads them. bResult =
					// false tells the caller that defaults were used.
					SaveGameData();

					bResult = false;
				}
				else if ( bLoad1 == true && bLoad2 == false )
				{
					for ( i = 0; i < 6; i++ )
					{
						for ( k = 0; k < 10; k++ )
						{
							g_EasyGameData.m_EasyScore[i][k] = 0;
							g_EasyGameData.m_EasyGrade[i][k] = 0;
						}
					}
				}
			}

			return bResult;
		}
    ///////////////////////////////////////////////////////////////////////////////		
		
		// 데이터 저장하기
		public static void SaveGameData()
		{
			// Both files are written in full at 3000 bytes each, with the unused tail left zero,
			// so the file size does not track the layout.
			byte[] Buffer = new byte[3000];
			byte[] Buffer2 = new byte[3000];
			int i, k, Pos = 0;
			FileOutputStream file = null;

			try
			{
				// MODE_PRIVATE replaces any existing save.dat. An exception in this block is
				// swallowed, and the easysave.dat block below still runs.
				file = TDraw.Context.openFileOutput("save.dat", Context.MODE_PRIVATE);

				if ( file == null )
				{
					return;
				}

				for ( i = 0; i < 6; i++ )
				{
					Lib.BooleanToByte(g_GameData.m_Thema[i].m_bOpen, Buffer, Pos); Pos++;
					for ( k = 0; k < 10; k++ )
					{
						Lib.BooleanToByte(g_GameData.m_Thema[i].m_NormalOpenMap[k], Buffer, Pos); Pos++;
						TSystem.IntToByte(g_GameData.m_Thema[i].m_NormalScore[k], Buffer, Pos); Pos += 4;
						TSystem.IntToByte(g_GameData.m_Thema[i].m_NormalGrade[k], Buffer, Pos); Pos += 4;
					}
				}

				TSystem.IntToByte(g_GameData.m_SelectThema, Buffer, Pos); Pos += 4;
				TSystem.IntToByte(g_GameData.m_SelectMap, Buffer, Pos); Pos += 4;

				TSystem.IntToByte(g_GameData.m_AllClearCnt, Buffer, Pos); Pos += 4;
				TSystem.IntToByte(g_GameData.m_BossClearCnt, Buffer, Pos); Pos += 4;
				
				for ( i = 0; i < 16; i++ )
				{
					Lib.BooleanToByte(g_GameData.m_HonorOn[i], Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_HonorGet[i], Buffer, Pos); Pos++;
				}
				
				TSystem.IntToByte(g_GameData.m_UseSkill, Buffer, Pos); Pos += 4;
				TSystem.IntToByte(g_GameData.m_NoUseSpecialTower, Buffer, Pos); Pos += 4;
				TSystem.IntToByte(g_GameData.m_TutorialCnt, Buffer, Pos); Pos += 4;

				Lib.BooleanToByte(g_GameData.m_bSaveDataCheck, Buffer, Pos); Pos++;
					
					Lib.BooleanToByte(g_GameData.m_ThemeIntro1, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_ThemeIntro2, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_ThemeIntro3, Buffer, Pos); Pos++;

					// 몬스터 팝업
					Lib.BooleanToByte(g_GameData.m_bStonePopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bIcePopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bBombPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bArrowPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bThornPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bThunderPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bTreePopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bFirePopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bFootPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bPoisonPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bBearPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bFastPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bAirPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bBossPopup, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bSkillPopup, Buffer, Pos); Pos++;
					
					
					// function selected 팝업 
					Lib.BooleanToByte(g_GameData.m_bNewBombTower, Buffer, Pos);   Pos++;
					Lib.BooleanToByte(g_GameData.m_bNewArrowTower, Buffer, Pos);  Pos++;
					Lib.BooleanToByte(g_GameData.m_bNewThornTower, Buffer, Pos);  Pos++;
					Lib.BooleanToByte(g_GameData.m_bNewThunderTower, Buffer, Pos);Pos++;
					
					//특수 스킬 팝업
					Lib.BooleanToByte(g_GameData.m_bSkillSpeedUp, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bSkillPowerUp, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bSkillPoison, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bSkillStun, Buffer, Pos); Pos++;
					Lib.BooleanToByte(g_GameData.m_bSkillSlow, Buffer, Pos); Pos++;
					
				// Writes the whole 3000-byte buffer: 634 bytes of fields followed by zeros.
				file.write(Buffer);
				file.close();
			}
			catch ( Exception e )
			{
	        }

			try
			{
				// A separate buffer, Buffer2, holds the easy scores. Its layout is the 6 x 10 loop
				// of a score int followed by a grade int, exactly as LoadGameData reads it.
				file = TDraw.Context.openFileOutput("easysave.dat", Context.MODE_PRIVATE);

				Pos = 0;
				
				if ( file == null )
				{
					return;
				}
	
				for ( i = 0; i < 6; i++ )
				{
					for ( k = 0; k < 10; k++ )
					{
						TSystem.IntToByte(g_EasyGameData.m_EasyScore[i][k], Buffer2, Pos); Pos += 4;
						TSystem.IntToByte(g_EasyGameData.m_EasyGrade[i][k], Buffer2, Pos); Pos += 4;
					}
				}
	
				file.write(Buffer2);
				file.close();				
			}
			catch ( Exception e )
			{
	        }
		}
    ///////////////////////////////////////////////////////////////////////////////		
		
    // 게임 데이터를 로드한다.
	public static void LoadGamePlayData() {
		// The play snapshot layout totals 2688 bytes: 10 map bytes, 24 for five stats and the
		// tower count, 150 towers x 16, 4 skill slots x 20, 10 skill and heart bytes, and 4 + 20 x
		// 8 for deleted tiles. On any failure, including a missing file, PlayDataInit clears
		// memory and nothing is written to disk.
		byte[] Buffer = new byte[3000];
		int Pos1 = 0, i;
		FileInputStream file = null;

		First = false;

		try {
			file = TDraw.Context.openFileInput("playSave.dat");

			if (file != null) {
				file.read(Buffer);

				// 맵 정보======================================================
				g_GamePlayData.m_bResumeGame = Lib.ByteToBoolean(Buffer[Pos1]);
				Pos1++;
				g_GamePlayData.m_SelectTheme = TSystem.ByteToInt(Buffer, Pos1);
				Pos1 += 4;
				g_GamePlayData.m_SelectMap = TSystem.ByteToInt(Buffer, Pos1);
				Pos1 += 4;
				g_GamePlayData.m_bHardMode = Lib.ByteToBoolean(Buffer[Pos1]);
				Pos1++;
				g_GamePlayData.m_waveCnt = TSystem.ByteToInt(Buffer, Pos1);
				Pos1 += 4;
				g_GamePlayData.m_Gold = TSystem.ByteToInt(Buffer, Pos1);
				Pos1 += 4;
				g_GamePlayData.m_Life = TSystem.ByteToInt(Buffer, Pos1);
				Pos1 += 4;
				g_GamePlayData.m_GamePoint = TSystem.ByteToInt(Buffer, Pos1);
				Pos1 += 4;
				g_GamePlayData.m_Score = TSystem.ByteToInt(Buffer, Pos1);
				Pos1 += 4;
				
				// 설치된 타워정보======================================================
				g_GamePlayData.m_TowerCnt = TSystem.ByteToInt(Buffer, Pos1);
				Pos1 += 4;

				// All 150 tower slots are read regardless of m_TowerCnt, which keeps every later
				// field at a fixed offset.
				for (i = 0; i < 150; i++) {
					g_GamePlayData.m_TowerType[i] = TSystem.ByteToInt(Buffer,
							Pos1);
					Pos1 += 4;
					g_GamePlayData.m_TowerLv[i] = TSystem.ByteToInt(Buffer,
							Pos1);
					Pos1 += 4;
					g_GamePlayData.m_TowerPos[i].m_x = TSystem.ByteToInt(
							Buffer, Pos1);
					Pos1 += 4;
					g_GamePlayData.m_TowerPos[i].m_y = TSystem.ByteToInt(
							Buffer, Pos1);
					Pos1 += 4;
				}

				// 특수 능력 정보========================================================
				for (i = 0; i < 4; i++) {
					g_GamePlayData.m_SpecialTowerSkill[i] = TSystem
							.ByteToInt(Buffer, Pos1);
					Pos1 += 4;
					g_GamePlayData.m_SpecialTowerSkillData[i][0] = TSystem
							.ByteToInt(Buffer, Pos1);
					Pos1 += 4;
					g_GamePlayData.m_SpecialTowerSkillData[i][1] = TSystem
							.ByteToInt(Buffer, Pos1);
					Pos1 += 4;
					g_GamePlayData.m_SpecialTowerCoolTime[i] = TSystem
							.ByteToInt(Buffer, Pos1);
					Pos1 += 4;
					g_GamePlayData.m_SpecialTowerFrame[i] = TSystem.ByteToInt(
							Buffer, Pos1);
					Pos1 += 4;
				}

				g_GamePlayData.m_SpecialTowerSkillCnt = TSystem.ByteToInt(
						Buffer, Pos1);
				Pos1 += 4;
				g_GamePlayData.m_bSpecialTowerSkillUse = Lib
						.ByteToBoolean(Buffer[Pos1]);
				Pos1++;
				g_GamePlayData.m_bSpecialTowerSkillUseIdx = TSystem.ByteToInt(
						Buffer, Pos1);
				Pos1 += 4;

				g_GamePlayData.m_HeartItemUse = Lib
							.ByteToBoolean(Buffer[Pos1]);
				Pos1++;
				
				// 타일 삭제 정보========================================================
				g_GamePlayData.m_DeleteTileCnt = TSystem
						.ByteToInt(Buffer, Pos1);
				Pos1 += 4;

				// Likewise, all 20 tile slots are read regardless of m_DeleteTileCnt.
				for (i = 0; i < 20; i++) {
					g_GamePlayData.m_DeleteTile[i].m_x = TSystem
							.ByteToInt(Buffer, Pos1);
					Pos1 += 4;
					g_GamePlayData.m_DeleteTile[i].m_y = TSystem
							.ByteToInt(Buffer, Pos1);
					Pos1 += 4;
				}

				file.close();
				// Returning here means the PlayDataInit fallback runs only when opening or reading
				// the file threw.
				return;
			}
		} catch (Exception e) {
		}

		PlayDataInit();
	}
    ///////////////////////////////////////////////////////////////////////////////		
    
	public static void PlayDataInit()
	{
		// Resets the match snapshot to a no-resume state, with flags false and counts and
		// coordinates 0. It covers the same 150 tower, 4 skill and 20 tile slots that the file
		// layout uses.
		int i;
		
		// 맵 정보======================================================
		g_GamePlayData.m_bResumeGame = false;
		
		g_GamePlayData.m_SelectTheme = 0;
		g_GamePlayData.m_SelectMap = 0;
		g_GamePlayData.m_bHardMode = false;
		
		g_GamePlayData.m_waveCnt = 0;
		g_GamePlayData.m_Gold = 0;
		g_GamePlayData.m_Life = 0;
		g_GamePlayData.m_GamePoint = 0;
		g_GamePlayData.m_Score = 0;
		
		// 설치된 타워정보======================================================
		g_GamePlayData.m_TowerCnt = 0;
		
		for ( i = 0; i < 150; i++ )
		{
			g_GamePlayData.m_TowerType[i] = 0;
			g_GamePlayData.m_TowerLv[i] = 0;
			g_GamePlayData.m_TowerPos[i].m_x = 0;
			g_GamePlayData.m_TowerPos[i].m_y = 0;
		}
		
		// 특수 능력 정보========================================================
		for (i = 0; i < 4; i++) {
			g_GamePlayData.m_SpecialTowerSkill[i] = 0;
			g_GamePlayData.m_SpecialTowerSkillData[i][0] = 0;
			g_GamePlayData.m_SpecialTowerSkillData[i][1] = 0;
			g_GamePlayData.m_SpecialTowerCoolTime[i] = 0;
			g_GamePlayData.m_SpecialTowerFrame[i] = 0;
		}
		
		g_GamePlayData.m_SpecialTowerSkillCnt = 0;
		g_GamePlayData.m_bSpecialTowerSkillUse = false;
		g_GamePlayData.m_bSpecialTowerSkillUseIdx = 0;
		
		// 타일 삭제 정보========================================================
		g_GamePlayData.m_DeleteTileCnt = 0;
		
		for (i = 0; i < 20; i++) {
			g_GamePlayData.m_DeleteTile[i].m_x = 0;
			g_GamePlayData.m_DeleteTile[i].m_y = 0;
		}
	}

    ///////////////////////////////////////////////////////////////////////////////		
    
    // 게임 데이터를 저장한다.
	public static void SaveGamePlayData() {
		// Fields must be written in the same order and widths that LoadGamePlayData reads them. A
		// new field has to go at the same position in both methods, or older files shift every
		// field after it.
		byte[] Buffer = new byte[3000];
		int Pos1 = 0, i;
		FileOutputStream file = null;

		try {
			file = TDraw.Context.openFileOutput("playSave.dat",
					Context.MODE_PRIVATE);

			if (file == null) {
				return;
			}

			// 맵 정보======================================================
			Lib.BooleanToByte(g_GamePlayData.m_bResumeGame, Buffer, Pos1);
			Pos1++;
			TSystem.IntToByte(g_GamePlayData.m_SelectTheme, Buffer, Pos1);
			Pos1 += 4;
			TSystem.IntToByte(g_GamePlayData.m_SelectMap, Buffer, Pos1);
			Pos1 += 4;
			Lib.BooleanToByte(g_GamePlayData.m_bHardMode, Buffer, Pos1);
			Pos1++;
			
			TSystem.IntToByte(g_GamePlayData.m_waveCnt, Buffer, Pos1);
			Pos1 += 4;
			TSystem.IntToByte(g_GamePlayData.m_Gold, Buffer, Pos1);
			Pos1 += 4;
			TSystem.IntToByte(g_GamePlayData.m_Life, Buffer, Pos1);
			Pos1 += 4;
			TSystem.IntToByte(g_GamePlayData.m_GamePoint, Buffer, Pos1);
			Pos1 += 4;
			TSystem.IntToByte(g_GamePlayData.m_Score, Buffer, Pos1);
			Pos1 += 4;
			
			// 설치된 타워정보======================================================
			TSystem.IntToByte(g_GamePlayData.m_TowerCnt, Buffer, Pos1);
			Pos1 += 4;

			for (i = 0; i < 150; i++) {
				TSystem.IntToByte(g_GamePlayData.m_TowerType[i], Buffer, Pos1);
				Pos1 += 4;
				TSystem.IntToByte(g_GamePlayData.m_TowerLv[i], Buffer, Pos1);
				Pos1 += 4;
				TSystem.IntToByte(g_GamePlayData.m_TowerPos[i].m_x, Buffer,
						Pos1);
				Pos1 += 4;
				TSystem.IntToByte(g_GamePlayData.m_TowerPos[i].m_y, Buffer,
						Pos1);
				Pos1 += 4;
			}

			// 특수 능력 정보========================================================
			for (i = 0; i < 4; i++) {
				TSystem.IntToByte(g_GamePlayData.m_SpecialTowerSkill[i],
						Buffer, Pos1);
				Pos1 += 4;
				TSystem.IntToByte(g_GamePlayData.m_SpecialTowerSkillData[i][0],
						Buffer, Pos1);
				Pos1 += 4;
				TSystem.IntToByte(g_GamePlayData.m_SpecialTowerSkillData[i][1],
						Buffer, Pos1);
				Pos1 += 4;
				TSystem.IntToByte(g_GamePlayData.m_SpecialTowerCoolTime[i],
						Buffer, Pos1);
				Pos1 += 4;
				TSystem.IntToByte(g_GamePlayData.m_SpecialTowerFrame[i], Buffer,
						Pos1);
				Pos1 += 4;
			}

			TSystem.IntToByte(g_GamePlayData.m_SpecialTowerSkillCnt, Buffer,
					Pos1);
			Pos1 += 4;
			Lib.BooleanToByte(g_GamePlayData.m_bSpecialTowerSkillUse, Buffer,
					Pos1);
			Pos1++;
			TSystem.IntToByte(g_GamePlayData.m_bSpecialTowerSkillUseIdx,
					Buffer, Pos1);
			Pos1 += 4;
			
			// 홈의체력 아이템
			Lib.BooleanToByte(g_GamePlayData.m_HeartItemUse, Buffer, Pos1);
			Pos1++;

			// 타일 삭제 정보========================================================
			TSystem.IntToByte(g_GamePlayData.m_DeleteTileCnt, Buffer, Pos1);
			Pos1 += 4;

			for (i = 0; i < 20; i++) {
				TSystem.IntToByte(g_GamePlayData.m_DeleteTile[i].m_x, Buffer,
						Pos1);
				Pos1 += 4;
				TSystem.IntToByte(g_GamePlayData.m_DeleteTile[i].m_y, Buffer,
						Pos1);
				Pos1 += 4;
			}

			file.write(Buffer);
			file.close();
		} catch (Exception e) {
		}
	}
    ///////////////////////////////////////////////////////////////////////////////		
    
    // 게임 데이터를 로드한다.
	public static void LoadGameItemData() {
		// The 34-byte layout is seven 4-byte counts followed by six 1-byte tutorial flags. The
		// counts run point, box, bomb, life, delete tile, poison, balloon, the same order
		// SaveGameItemData writes.
		byte[] Buffer = new byte[3000];
		int Pos = 0;
		FileInputStream file = null;

		First = false;

		try {
			file = TDraw.Context.openFileInput("ItemSave.dat");

			if (file != null) {
				file.read(Buffer);

				g_GameItemData.m_GamePoint = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;
				g_GameItemData.m_BoxItemCnt = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;
				g_GameItemData.m_BombItemCnt = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;
				g_GameItemData.m_LifeItemCnt = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;
				g_GameItemData.m_DeleteTileCnt = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;


				g_GameItemData.m_PoisonCnt = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;
				g_GameItemData.m_BalloonCnt = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;
				

				g_GameItemData.m_bBoxTutorial = Lib.ByteToBoolean(Buffer[Pos]);
				Pos++;
				g_GameItemData.m_bBombTutorial = Lib.ByteToBoolean(Buffer[Pos]);
				Pos++;
				g_GameItemData.m_bLifeTutorial = Lib.ByteToBoolean(Buffer[Pos]);
				Pos++;
				g_GameItemData.m_bDeleteTileTutorial = Lib.ByteToBoolean(Buffer[Pos]);
				Pos++;

				g_GameItemData.m_bPoisonTutorial = Lib.ByteToBoolean(Buffer[Pos]);
				Pos++;
				g_GameItemData.m_bBalloonTutorial = Lib.ByteToBoolean(Buffer[Pos]);
				Pos++;

				file.close();
				
				return;
			}
		} catch (Exception e) {
		}

		// Starting stock when the file cannot be read: one each of box, bomb, life and balloon, 10
		// tile deletes, 3 poison and zero points.
		g_GameItemData.m_GamePoint = 0;
		g_GameItemData.m_BombItemCnt = 1;
		g_GameItemData.m_BoxItemCnt = 1;
		g_GameItemData.m_LifeItemCnt = 1;
		g_GameItemData.m_DeleteTileCnt = 10;
		g_GameItemData.m_PoisonCnt = 3;
		g_GameItemData.m_BalloonCnt = 1;
		
		g_GameItemData.m_bBoxTutorial = false;
		g_GameItemData.m_bBombTutorial = false;
		g_GameItemData.m_bLifeTutorial = false;
		g_GameItemData.m_bDeleteTileTutorial = false;

		g_GameItemData.m_bPoisonTutorial = false;
		g_GameItemData.m_bBalloonTutorial = false;
		
		// Non-free builds start with 2500 points instead of 0. The defaults are then saved so the
		// next load reads them back.
		if ( Define.g_bFree == false )
		{
			g_GameItemData.m_GamePoint = 2500;
		}
		
		SaveGameItemData();
	}
    ///////////////////////////////////////////////////////////////////////////////		
    
    // 게임 데이터를 저장한다.
	public static void SaveGameItemData() {
		// Writes the 34 bytes that LoadGameItemData reads, padded with zeros to 3000.
		byte[] Buffer = new byte[3000];
		int Pos = 0;
		FileOutputStream file = null;

		try {
			file = TDraw.Context.openFileOutput("ItemSave.dat",
					Context.MODE_PRIVATE);

			if (file == null) {
				return;
			}

			TSystem.IntToByte(g_GameItemData.m_GamePoint, Buffer, Pos);
			Pos += 4;
			TSystem.IntToByte(g_GameItemData.m_BoxItemCnt, Buffer, Pos);
			Pos += 4;
			
			TSystem.IntToByte(g_GameItemData.m_BombItemCnt, Buffer, Pos);
			Pos += 4;
			TSystem.IntToByte(g_GameItemData.m_LifeItemCnt, Buffer, Pos);
			Pos += 4;
			TSystem.IntToByte(g_GameItemData.m_DeleteTileCnt, Buffer, Pos);
			Pos += 4;

			TSystem.IntToByte(g_GameItemData.m_PoisonCnt, Buffer, Pos);
			Pos += 4;
			TSystem.IntToByte(g_GameItemData.m_BalloonCnt, Buffer, Pos);
			Pos += 4;
			
			
			Lib.BooleanToByte(g_GameItemData.m_bBoxTutorial, Buffer, Pos);
			Pos++;
			Lib.BooleanToByte(g_GameItemData.m_bBombTutorial, Buffer, Pos);
			Pos++;
			
			Lib.BooleanToByte(g_GameItemData.m_bLifeTutorial, Buffer, Pos);
			Pos++;
			Lib.BooleanToByte(g_GameItemData.m_bDeleteTileTutorial, Buffer, Pos);
			Pos++;
			
			Lib.BooleanToByte(g_GameItemData.m_bPoisonTutorial, Buffer, Pos);
			Pos++;
			Lib.BooleanToByte(g_GameItemData.m_bBalloonTutorial, Buffer, Pos);
			Pos++;
			
			file.write(Buffer);
			file.close();
		} catch (Exception e) {
		}
	}
    ///////////////////////////////////////////////////////////////////////////////		
   
    // 게임 데이터를 로드한다.
	public static void LoadGameTowerData() {
		// The 67-byte layout is six normal towers, each a flag plus a 4-byte level, then five
		// special flags, the open slot count, five slot ids and two upgrade levels.
		byte[] Buffer = new byte[3000];
		int Pos = 0, i;
		FileInputStream file = null;

		First = false;

		try {
			file = TDraw.Context.openFileInput("towerSave.dat");

			if (file != null) {
				file.read(Buffer);

				// 일반 타워 정보======================================================
				for (i = 0; i < 6; i++) {
					g_GameTowerData.m_NormalTower[i] = Lib
							.ByteToBoolean(Buffer[Pos]);
					Pos++;
					g_GameTowerData.m_NormalTowerLv[i] = TSystem.ByteToInt(
							Buffer, Pos);
					Pos += 4;
				}

				// 특수 타워 정보========================================================
				for (i = 0; i < 5; i++) {
					g_GameTowerData.m_SpecialTower[i] = Lib
							.ByteToBoolean(Buffer[Pos]);
					Pos++;
				}

				// 다음 필드 정보========================================================
				g_GameTowerData.m_OpenSlotCnt = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;

				for (i = 0; i < 5; i++) {
					g_GameTowerData.m_SlotTowerID[i] = TSystem.ByteToInt(
							Buffer, Pos);
					Pos += 4;
				}

				// 업그레이드 정보========================================================
				g_GameTowerData.m_StartGoldLv = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;
				g_GameTowerData.m_GamePointLv = TSystem.ByteToInt(Buffer, Pos);
				Pos += 4;

				file.close();
				
				return;
			}
		} catch (Exception e) {
		}

		// Defaults unlock the first two normal towers at level 0 and no special towers, and they
		// are saved at the end so later loads read them.
		g_GameTowerData.m_NormalTower[0] = true;
		g_GameTowerData.m_NormalTower[1] = true;
		g_GameTowerData.m_NormalTower[2] = false;
		g_GameTowerData.m_NormalTower[3] = false;
		g_GameTowerData.m_NormalTower[4] = false;
		g_GameTowerData.m_NormalTower[5] = false;

		g_GameTowerData.m_NormalTowerLv[0] = 0;
		g_GameTowerData.m_NormalTowerLv[1] = 0;
		g_GameTowerData.m_NormalTowerLv[2] = 0;
		g_GameTowerData.m_NormalTowerLv[3] = 0;
		g_GameTowerData.m_NormalTowerLv[4] = 0;
		g_GameTowerData.m_NormalTowerLv[5] = 0;

		g_GameTowerData.m_SpecialTower[0] = false;
		g_GameTowerData.m_SpecialTower[1] = false;
		g_GameTowerData.m_SpecialTower[2] = false;
		g_GameTowerData.m_SpecialTower[3] = false;
		g_GameTowerData.m_SpecialTower[4] = false;

		// One slot is open by default.
		g_GameTowerData.m_OpenSlotCnt = 1;
		g_GameTowerData.m_SlotTowerID[0] = 0;
		g_GameTowerData.m_SlotTowerID[1] = 0;
		g_GameTowerData.m_SlotTowerID[2] = 0;
		g_GameTowerData.m_SlotTowerID[3] = 0;
		g_GameTowerData.m_SlotTowerID[4] = 0;
		g_GameTowerData.m_SlotTowerID[5] = 0;

		g_GameTowerData.m_StartGoldLv = 0;
		g_GameTowerData.m_GamePointLv = 0;

		SaveGameTowerData();
	}
    ///////////////////////////////////////////////////////////////////////////////		
    
    // 게임 데이터를 저장한다.
	public static void SaveGameTowerData() {
		// Uses the same order as LoadGameTowerData and writes five slot ids, indices 0 to 4.
		byte[] Buffer = new byte[3000];
		int Pos = 0, i;
		FileOutputStream file = null;

		try {
			file = TDraw.Context.openFileOutput("towerSave.dat",
					Context.MODE_PRIVATE);

			if (file == null) {
				return;
			}

			// 일반 타워 정보======================================================
			for (i = 0; i < 6; i++) {
				Lib.BooleanToByte(g_GameTowerData.m_NormalTower[i], Buffer, Pos);
				Pos++;
				TSystem.IntToByte(g_GameTowerData.m_NormalTowerLv[i], Buffer,
						Pos);
				Pos += 4;
			}

			// 특수 타워 정보========================================================
			for (i = 0; i < 5; i++) {
				Lib.BooleanToByte(g_GameTowerData.m_SpecialTower[i], Buffer,
						Pos);
				Pos++;
			}

			// 다음 필드 정보========================================================
			TSystem.IntToByte(g_GameTowerData.m_OpenSlotCnt, Buffer, Pos);
			Pos += 4;

			for (i = 0; i < 5; i++) {
				TSystem.IntToByte(g_GameTowerData.m_SlotTowerID[i], Buffer, Pos);
				Pos += 4;
			}

			// 업그레이드 정보========================================================
			TSystem.IntToByte(g_GameTowerData.m_StartGoldLv, Buffer, Pos);
			Pos += 4;
			TSystem.IntToByte(g_GameTowerData.m_GamePointLv, Buffer, Pos);
			Pos += 4;

			file.write(Buffer);
			file.close();
		} catch (Exception e) {
		}
	}
    ///////////////////////////////////////////////////////////////////////////////		
    
	// 게임 옵션 불러오기
	public static void LoadGameOption()
	{
		// The layout is five 1-byte flags: sound, effects, first-run, and the two pack purchase
		// flags.
		byte[] Buffer = new byte[3000];
		int Pos = 0;
		FileInputStream file = null;

		First = false;

		try
		{
			file = TDraw.Context.openFileInput("optionSave.dat");

			if ( file != null )
			{
				file.read(Buffer);

				// 사운드
				g_GameOption.m_bIsSound = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
				g_GameOption.m_bIsFx = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
				g_GameOption.m_bFirst = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
				g_GameOption.m_bPremium_Pack_Buy = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
				g_GameOption.m_bMercenary_Pack_Buy = Lib.ByteToBoolean(Buffer[Pos]); Pos++;
				
				file.close();
								
				return;
			}
		}
		catch ( Exception e )
		{
        }

		// Defaults after a failed read are sound and effects on, m_bFirst true and no packs
		// bought. A true m_bFirst is what lets Loop start the purchase checks.
		g_GameOption.m_bIsSound = true;
		g_GameOption.m_bIsFx = true;
		g_GameOption.m_bFirst = true;
		g_GameOption.m_bPremium_Pack_Buy = false;
		g_GameOption.m_bMercenary_Pack_Buy = false;
		
		// Runs before SaveGameOption, so the owned-item check is requested before the options file
		// is written.
		TowerDefence.me.checkOwnedItem();
		SaveGameOption();
	}

	// 게임 옵션 저장하기
	public static void SaveGameOption()
	{
		byte[] Buffer = new byte[3000];
		int Pos = 0;
		FileOutputStream file = null;

		try
		{
			file = TDraw.Context.openFileOutput("optionSave.dat", Context.MODE_PRIVATE);

			if ( file == null )
			{
				return;
			}

			// 사운드
			Lib.BooleanToByte(g_GameOption.m_bIsSound, Buffer, Pos); Pos++;
			Lib.BooleanToByte(g_GameOption.m_bIsFx, Buffer, Pos); Pos++;
			
			Lib.BooleanToByte(g_GameOption.m_bFirst, Buffer, Pos); Pos++;
			
			Lib.BooleanToByte(g_GameOption.m_bPremium_Pack_Buy, Buffer, Pos); Pos++;
			Lib.BooleanToByte(g_GameOption.m_bMercenary_Pack_Buy, Buffer, Pos); Pos++;
			
			file.write(Buffer);
			file.close();
		}
		catch ( Exception e )
		{
        }
	}

	// 이미 구매 한것과, 구매하고 남아줘 있는 것에 대한 정보 불러 오기
	public static boolean LoadPurchase()
	{
		// The result reports only whether purchase.cfg could be opened and read; the bytes read
		// into Buffer are not parsed here.
		byte[] Buffer = new byte[1000];
		FileInputStream file = null;
		boolean bResult = false;
		
		try
		{
			file = TDraw.Context.openFileInput("purchase.cfg");

			if ( file == null )
			{
				TSystem.Debug("TGame::LoadPurchase()", "과금 정보 파일 없음!!");
			}
			else
			{
				file.read(Buffer);
				file.close();
				TSystem.Debug("TGame::LoadPurchase()", "과금 정보 읽기 성공!!");
				bResult = true;
			}
		}
		catch ( Exception e )
		{
			TSystem.Debug("TGame::LoadPurchase()", "과금 정보 읽기 실패!!");
        }
		
		return bResult;
	}

	// 이미 구매 한것과, 구매하고 남아줘 있는 것에 대한 정보 저장 하기
	public static void SavePurchase()
	{
		// Writes the newly allocated buffer as is, 1000 zero bytes, so the file's existence is
		// what LoadPurchase can detect.
		byte[] Buffer = new byte[1000];
		FileOutputStream file = null;
		
		try
		{
			file = TDraw.Context.openFileOutput("purchase.cfg", Context.MODE_PRIVATE);

			if ( file != null )
			{
				file.write(Buffer);
				file.close();
				TSystem.Debug("TGame::LoadPurchase()", "과금 정보 저장 성공!!");
			}
		}
		catch ( Exception e )
		{
			TSystem.Debug("TGame::LoadPurchase()", "과금 정보 저장 실패!!");
        }
	}


	/**
	 * m_bItemCheck turns true once both purchase checks in Loop have been requested.
	 * m_ItemCheckCnt counts the requests sent so far, from 0 to 2.
	 */
	private static boolean m_bItemCheck = false;
	private static int m_ItemCheckCnt = 0;
	
	// Loop/////////////////////////////////////////////////////////////////////
	public static boolean Loop(boolean pRenderMode) {

		boolean bEscAuto = false;

		// A false pRenderMode still runs the sound, update and input calls below; only
		// TDraw.RenderSkip changes.
		TDraw.RenderSkip = !(pRenderMode);
		TDraw.Begin();
		
		if ( MenuMode == false )
		{
			GAMETIMER += 33;
		}
		
		// 구매 상품 인증을 한 프레임에 하나씩 요청한다
		if ( m_bItemCheck == false && g_GameOption.m_bFirst == true )
		{
			// One auth request goes out per frame: item 0 first, then item 1 on a later frame
			// while IAPCheck is false, then the flag is set on the following frame. Example: with
			// IAPCheck false throughout, requests go out on frames 1 and 2 and m_bItemCheck
			// becomes true on frame 3. While IAPCheck is true before the first request, nothing is
			// sent.
			if ( TowerDefence.IAPCheck == false && m_ItemCheckCnt == 0 )
			{
				TowerDefence.me.IAP_sendItemAuth(Define.Item_PID[0]);
				m_ItemCheckCnt = 1;

			}
			else if ( TowerDefence.IAPCheck == false && m_ItemCheckCnt == 1 )
			{
				TowerDefence.me.IAP_sendItemAuth(Define.Item_PID[1]);
				m_ItemCheckCnt = 2;
			}
			else if ( m_ItemCheckCnt == 2 )
			{
				m_bItemCheck = true;
			}
			
		}

		// The per-frame order is sound, state update, draw, then input, all inside the Begin/End
		// pair.
		TSound.SoundUpdata();
		GameState.UpdateGameState();
		GameState.DrawGameState();
		GameState.InputKeyGameState();
		
		TDraw.End();

		// Stays false, since nothing in Loop sets bEscAuto.
		return bEscAuto;
	}

}
