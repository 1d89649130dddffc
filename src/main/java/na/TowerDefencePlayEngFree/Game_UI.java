/*
 * Draws the in-game HUD and handles its touches: the top bar with life, gold, gold interest and
 * wave counters, the pause, end and speed buttons, a sliding item tray with cool-down shading,
 * placement markers and countdowns for items, and the tutorial arrow and text panel. Nearly all
 * the state it reads or writes is static in Game_Main and TGame. Drawing reflects those flags, and
 * touches change them for the rest of the game to act on. UIDataSet must run before a match to
 * reset the per-instance animation counters, which Draw and its helpers advance each call. UITouch
 * reports whether the touch hit one of its buttons, and TutorialTouch moves the tutorial step
 * counter forward.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TDraw;
import engine.app.TSystem;

public class Game_UI {

	/**
	 * Frames elapsed in the gold interest pop-up. UIDataSet resets it to 0, and so does
	 * GoldInterestDraw once the fade ends.
	 */
	int m_InterestFrmae;
	/**
	 * Phase of the tutorial arrow bob, cycling from 0 to UI_TUTORILA_FRAME inclusive in
	 * TutorialCurDraw.
	 */
	int m_tutorialFrame;
	/**
	 * Length of one arrow bob cycle. The counter wraps only after it exceeds this value, so one
	 * cycle spans 21 calls.
	 */
	public final static int UI_TUTORILA_FRAME = 20;
	
	/**
	 * Indices into Define.g_imgUI, passed to Lib.GImageDraw.
	 */
	static public int UI_IMG_MAX            = 0x00000;
	static public int UI_IMG_SELECT         = 0x00001;
	static public int UI_IMG_WAVE           = 0x00002;
	static public int UI_IMG_GOLD           = 0x00003;
	static public int UI_IMG_NO             = 0x00004;
	static public int UI_IMG_ICE            = 0x00005;
	static public int UI_IMG_THRON          = 0x00006;
	static public int UI_IMG_BOMB           = 0x00007;
	static public int UI_IMG_STONE          = 0x00008;
	static public int UI_IMG_THUNDER        = 0x00009;
	static public int UI_IMG_FIRE           = 0x0000a;
	static public int UI_IMG_FOOT           = 0x0000b;
	static public int UI_IMG_GUN            = 0x0000c;
	static public int UI_IMG_ARROW          = 0x0000d;
	static public int UI_IMG_HEART          = 0x0000e;
	static public int UI_IMG_END            = 0x0000f;
	static public int UI_IMG_STOP           = 0x00010;
	static public int UI_IMG_START          = 0x00011;
	static public int UI_IMG_UNIT_COIN      = 0x00012;
	static public int UI_IMG_CIRCLE         = 0x00013;
	static public int UI_IMG_TOP_BAR        = 0x00014;
	static public int UI_IMG_NORMAL         = 0x00015;
	static public int UI_IMG_SPECIAL        = 0x00016;
	static public int UI_IMG_GAME_X1        = 0x00017;
	static public int UI_IMG_GAME_X2        = 0x00018;
	static public int UI_IMG_HP_BACK        = 0x00019;
	static public int UI_IMG_BOSS_HP        = 0x0001a;
	static public int UI_IMG_WARNING_BOSS   = 0x0001b;
	static public int UI_IMG_WARNING_FAST   = 0x0001c;
	static public int UI_IMG_WARNING_AIR    = 0x0001d;
	static public int UI_IMG_UNIT_COIN_1    = 0x0001e;
	static public int UI_IMG_UNIT_COIN_2    = 0x0001f;
	static public int UI_IMG_ATK_AREA       = 0x00020;
	static public int UI_IMG_ATK_UP         = 0x00017;
	static public int UI_IMG_STUN           = 0x00018;
	static public int UI_IMG_SPEED          = 0x00019;
	
	/**
	 * Passed as the font-offset argument of Lib.DrawNumber. Gold and item counts use
	 * UI_YELLOW_NUM, life uses UI_RED_NUM, the delete-tile reward uses UI_GREEN_NUM, and wave
	 * numbers and countdowns use UI_WHITE_NUM.
	 */
	static public int UI_WHITE_NUM   = 0x0000;
	static public int UI_YELLOW_NUM  = 0x0004;
	static public int UI_RED_NUM     = 0x0008;
	static public int UI_GREEN_NUM   = 0x0009;
		
	/**
	 * Layout positions in base-layout pixels, converted by Lib.ScaleSetToInteger. As static
	 * initializers they are computed once, when the class is first initialized, so they keep
	 * whatever that method returned at that moment.
	 */
	public static int UI_LIFE_X     	 = Lib.ScaleSetToInteger(100);
	public static int UI_LIFE_Y     	 = Lib.ScaleSetToInteger(3);
	public static int UI_LIFE_NUM_X 	 = Lib.ScaleSetToInteger(133);
	public static int UI_LIFE_NUM_Y 	 = Lib.ScaleSetToInteger(7);


	public static int UI_GOLD_X     	     = Lib.ScaleSetToInteger(6);
	public static int UI_GOLD_Y     	     = Lib.ScaleSetToInteger(3);
	public static int UI_GOLD_NUM_X 	     = Lib.ScaleSetToInteger(35);
	public static int UI_GOLD_NUM_Y 	     = Lib.ScaleSetToInteger(7);
	public static int UI_GOLD_INTEREST_NUM_X = Lib.ScaleSetToInteger(35);
	public static int UI_GOLD_INTEREST_NUM_Y = Lib.ScaleSetToInteger(27);

	public static int UI_WAVE_X     	= Lib.ScaleSetToInteger(179);
	public static int UI_WAVE_Y     	= Lib.ScaleSetToInteger(7);
	/**
	 * The current wave goes at X1 and the total at X2, with the slash sprite at UI_WAVE_SLASH_X
	 * between them.
	 */
	public static int UI_WAVE_NUM_X1 	= Lib.ScaleSetToInteger(248);
	public static int UI_WAVE_NUM_X2    = Lib.ScaleSetToInteger(276);
	public static int UI_WAVE_NUM_Y 	= Lib.ScaleSetToInteger(7);
	public static int UI_WAVE_SLASH_X   = Lib.ScaleSetToInteger(263);
	public static int UI_WAVE_SLASH_Y   = Lib.ScaleSetToInteger(6);	

	/**
	 * Stop and start share one position, so the same rectangle toggles pause whichever icon is
	 * showing.
	 */
	public static int UI_STOP_X     = Lib.ScaleSetToInteger(383);
	public static int UI_STOP_Y     = Lib.ScaleSetToInteger(1);
	public static int UI_START_X    = Lib.ScaleSetToInteger(383);
	public static int UI_START_Y    = Lib.ScaleSetToInteger(1);
	public static int UI_START_W    = Lib.ScaleSetToInteger(40);
	public static int UI_START_H    = Lib.ScaleSetToInteger(35);
	public static int UI_END_X      = Lib.ScaleSetToInteger(435);
	public static int UI_END_Y      = Lib.ScaleSetToInteger(1);
	public static int UI_END_W      = Lib.ScaleSetToInteger(45);
	public static int UI_END_H      = Lib.ScaleSetToInteger(35);
	public static int UI_SPEED_X    = Lib.ScaleSetToInteger(318);
	public static int UI_SPEED_Y    = Lib.ScaleSetToInteger(1);
	public static int UI_SPEED_W    = Lib.ScaleSetToInteger(50);
	public static int UI_SPEED_H    = Lib.ScaleSetToInteger(35);

	/**
	 * Offset added to the tray's y when it is hidden. m_ItemFrame slides between 0 and this value.
	 */
	public static int UI_ITEM_ON_Y      = Lib.ScaleSetToInteger(32);
	
	/**
	 * Despite their names, the W and H item-button constants are right and bottom edges. They go
	 * straight to Lib.PointBoxCollision as the second corner, so before scaling the toggle covers
	 * x 411 to 478 and y 290 to 320.
	 */
	public static int UI_ITEM_ON_OFF_X	= Lib.ScaleSetToInteger(411);
	public static int UI_ITEM_ON_OFF_Y	= Lib.ScaleSetToInteger(290);
	public static int UI_ITEM_ON_OFF_W	= Lib.ScaleSetToInteger(478);	
	public static int UI_ITEM_ON_OFF_H	= Lib.ScaleSetToInteger(320);
	
	public static int UI_BOX_ITEM_X   = Lib.ScaleSetToInteger(245);
	public static int UI_BOX_ITEM_Y   = Lib.ScaleSetToInteger(288);
	public static int UI_BOX_ITEM_W	  = Lib.ScaleSetToInteger(288);	
	public static int UI_BOX_ITEM_H	  = Lib.ScaleSetToInteger(320);	
	/**
	 * Horizontal offset from an item icon to its remaining-count digits.
	 */
	public static int UI_ITEM_NUM_W   = Lib.ScaleSetToInteger(30);

	public static int UI_DELETE_ITEM_X = Lib.ScaleSetToInteger(295);
	public static int UI_DELETE_ITEM_Y = Lib.ScaleSetToInteger(288);
	public static int UI_DELETE_ITEM_W = Lib.ScaleSetToInteger(338);	
	public static int UI_DELETE_ITEM_H = Lib.ScaleSetToInteger(320);	
	
	public static int UI_HEART_ITEM_X  = Lib.ScaleSetToInteger(345);
	public static int UI_HEART_ITEM_Y  = Lib.ScaleSetToInteger(288);
	public static int UI_HEART_ITEM_W  = Lib.ScaleSetToInteger(388);	
	public static int UI_HEART_ITEM_H  = Lib.ScaleSetToInteger(320);

	public static int UI_BALLOON_ITEM_X  = Lib.ScaleSetToInteger(195);
	public static int UI_BALLOON_ITEM_Y  = Lib.ScaleSetToInteger(288);
	public static int UI_BALLOON_ITEM_W  = Lib.ScaleSetToInteger(238);	
	public static int UI_BALLOON_ITEM_H  = Lib.ScaleSetToInteger(320);
	
	public static int UI_BOMB_ITEM_X  = Lib.ScaleSetToInteger(145);
	public static int UI_BOMB_ITEM_Y  = Lib.ScaleSetToInteger(288);
	public static int UI_BOMB_ITEM_W  = Lib.ScaleSetToInteger(188);	
	public static int UI_BOMB_ITEM_H  = Lib.ScaleSetToInteger(320);
	
	public static int UI_POISON_ITEM_X  = Lib.ScaleSetToInteger(95);
	public static int UI_POISON_ITEM_Y  = Lib.ScaleSetToInteger(288);
	public static int UI_POISON_ITEM_W  = Lib.ScaleSetToInteger(138);	
	public static int UI_POISON_ITEM_H  = Lib.ScaleSetToInteger(320);
	
	/**
	 * Extra y offset added to every tray element. 0 means fully shown; UI_ITEM_ON_Y or more with
	 * the tray off means hidden and not drawn.
	 */
	int m_ItemFrame;
	
	/**
	 * Total wave count shown after the slash, set by UIDataSet.
	 */
	int m_totalWaveCnt;
	
	Game_UI() {
		
	}

	/**
	 * Must run before the first Draw of a match. It stores the total wave count and zeroes the
	 * interest, tutorial and tray counters, so the pop-up, arrow and tray animations restart.
	 */
	void UIDataSet(int totalwaveCnt) {		
		m_totalWaveCnt = totalwaveCnt;
		m_InterestFrmae = 0;
		m_tutorialFrame = 0;
		m_ItemFrame = 0;
	}
		
	/**
	 * Called once per frame. Each helper draws after the ones before it, so the top bar is painted
	 * first and the tutorial overlay last.
	 */
	void Draw() {
		UIBackDraw();
		LifeDraw();		
		GoldDraw();
		GoldInterestDraw();
		WaveDraw();		
		PlayUIDraw();
		SpeedUIDraw();				
		GameItemDraw();		
		GameItemOnOffDraw();
		GameBombItemDraw();
		GameDeleteTileDraw();
		GamePoisonItemDraw();
		GameBalloonItemDraw();
			
		// The tutorial overlay is drawn only while Game_Main.g_bTutorial is set; TutorialTouch
		// clears it at steps 11, 23 and 27.
		if(Game_Main.g_bTutorial == true) {
			TutorialDraw();
		}			
	}
	
	void UIBackDraw() {		
		// The bar image is drawn at unscaled x 0 and again at x 480, so two copies cover the
		// width.
		Lib.GImageDraw(Define.g_imgUI[UI_IMG_TOP_BAR] ,0,0,-1,1.0f,0,false);
		Lib.GImageDraw(Define.g_imgUI[UI_IMG_TOP_BAR] ,480,0,-1,1.0f,0,false);
	}
	
	void LifeDraw() {
		Lib.GImageDraw(Define.g_imgUI[UI_IMG_HEART],UI_LIFE_X,UI_LIFE_Y,-1,1.0f,0,false);		
		// Life is drawn next to the heart icon. UITouch lets the heart item raise it only while it
		// is below 10.
		Lib.DrawNumber(Define.g_AniFont, UI_LIFE_NUM_X, UI_LIFE_NUM_Y, 7, Game_Main.m_Life,12,UI_RED_NUM,255,1.0f,false);
	}
	
	void GoldDraw() {
		Lib.GImageDraw(Define.g_imgUI[UI_IMG_GOLD],UI_GOLD_X,UI_GOLD_Y,-1,1.0f,0,false);		
		Lib.DrawNumber(Define.g_AniFont, UI_GOLD_NUM_X, UI_GOLD_NUM_Y, 7, Game_Main.m_Gold,12,UI_YELLOW_NUM,255,1.0f,false);		
	}
	
	/**
	 * Shows the pending interest amount under the gold counter for a fixed span, then clears
	 * Game_Main.m_bInterest so each award shows once.
	 */
	void GoldInterestDraw() {		
		if(Game_Main.m_bInterest != 0) {
			// The counter increments before the test, so the first visible frame is 1 and frames 1
			// to 19 draw at full alpha.
			m_InterestFrmae++;
			if(m_InterestFrmae < 20) {
				Lib.GAniFrameDraw(Define.g_AniFont, UI_GOLD_INTEREST_NUM_X, UI_GOLD_INTEREST_NUM_Y, 7, 10,255, 1.0f, 0, false);
				Lib.DrawNumber(Define.g_AniFont, UI_GOLD_INTEREST_NUM_X+13, UI_GOLD_INTEREST_NUM_Y, 7, Game_Main.m_bInterest,12,UI_YELLOW_NUM,255,1.0f,false);
			}
			else if(m_InterestFrmae < 25){
				// Frames 20 to 24 fade out, using alpha 255 - (frame - 20) * 50, which gives 255,
				// 205, 155, 105 and 55.
				Lib.GAniFrameDraw(Define.g_AniFont, UI_GOLD_INTEREST_NUM_X, UI_GOLD_INTEREST_NUM_Y, 7, 10, 255-((m_InterestFrmae-20)*50), 1.0f, 0, false);
				Lib.DrawNumber(Define.g_AniFont, UI_GOLD_INTEREST_NUM_X+13, UI_GOLD_INTEREST_NUM_Y, 7, Game_Main.m_bInterest,12,UI_YELLOW_NUM,255-((m_InterestFrmae-20)*50),1.0f,false);
			}
			else {
				// At frame 25 nothing is drawn. Clearing m_bInterest stops the counter until new
				// interest is set.
				m_InterestFrmae = 0;
				Game_Main.m_bInterest = 0;
			}
		}
	}
	
	void WaveDraw() {
		Lib.GImageDraw(Define.g_imgUI[UI_IMG_WAVE],UI_WAVE_X,UI_WAVE_Y,-1,1.0f,0,false);		
		// m_WaveCnt is zero-based, so 1 is added for display; m_WaveCnt 0 shows wave 1 of
		// m_totalWaveCnt.
		Lib.DrawNumber(Define.g_AniFont, UI_WAVE_NUM_X1, UI_WAVE_NUM_Y, 3, Game_Main.m_WaveCnt+1, 12, UI_WHITE_NUM, 255,1.0f,false);
		Lib.DrawNumber(Define.g_AniFont, UI_WAVE_NUM_X2, UI_WAVE_NUM_Y, 7, m_totalWaveCnt,12,UI_WHITE_NUM,255,1.0f,false);
		// The slash is frame 186 of Define.g_SprFont.
		Lib.GImageDraw(Define.g_SprFont, UI_WAVE_SLASH_X, UI_WAVE_SLASH_Y,186, -1, 1.0f, 0, false, 0);
	}
	
	void PlayUIDraw() {
		// The stop icon shows while the game runs and the start icon while it is paused; the end
		// icon always shows.
		if(Game_Main.g_bGamePause == false) {
			Lib.GImageDraw(Define.g_imgUI[UI_IMG_STOP],UI_STOP_X,UI_STOP_Y,-1,1.0f,0,false);
		}
		else {
			Lib.GImageDraw(Define.g_imgUI[UI_IMG_START],UI_START_X,UI_START_Y,-1,1.0f,0,false);
		}
		Lib.GImageDraw(Define.g_imgUI[UI_IMG_END],UI_END_X,UI_END_Y,-1,1.0f,0,false);
	}
	
	void SpeedUIDraw() {
		// Only speeds 1 and 2 have icons; any other value leaves the slot empty.
		if(Game_Main.m_GameSpeed == 1) {
			Lib.GImageDraw(Define.g_imgUI[UI_IMG_GAME_X1],UI_SPEED_X,UI_SPEED_Y,-1,1.0f,0,false);
		}
		else if(Game_Main.m_GameSpeed == 2){
			Lib.GImageDraw(Define.g_imgUI[UI_IMG_GAME_X2],UI_SPEED_X,UI_SPEED_Y,-1,1.0f,0,false);
		}
	}
	
	void GameItemDraw() {				
		// The tray is drawn while it is on, or while it is still sliding away after being turned
		// off. Once m_ItemFrame reaches UI_ITEM_ON_Y with the tray off, nothing is drawn and the
		// counter stops changing.
		if(Game_Main.g_bItemOnOff == true || m_ItemFrame < UI_ITEM_ON_Y) {			
			// When showing, m_ItemFrame steps toward 0 by 3 per frame and is set to 0 once it is
			// no longer positive. From 32 it goes 29, 26 and so on to 2, then -1, after which the
			// else branch sets 0. When hiding, it steps up by 3 until it reaches UI_ITEM_ON_Y.
			if(Game_Main.g_bItemOnOff == true) {
				if(m_ItemFrame > 0) {
					m_ItemFrame-=3;
				}else {
					m_ItemFrame = 0;
				}
			}
			else {
				if(m_ItemFrame < UI_ITEM_ON_Y) {
					m_ItemFrame+=3;
				}
			}
				
						
			// Arguments per item, in order: tray slot, overlay offset and size in base pixels,
			// current cool time, icon frame, overlay frame, whether the item is being placed, and
			// the full cool time that scales the shading. The full cool time is 200 for delete
			// tile and 400 for the others.
			GameItemCoolTimeDraw(UI_BOX_ITEM_X,UI_BOX_ITEM_Y,10,8,22,23,Game_Main.g_BoxItemCoolTime,1,11,Game_Main.g_bBoxItemUse,400);
			GameItemCoolTimeDraw(UI_BOMB_ITEM_X,UI_BOMB_ITEM_Y,8,8,27,22,Game_Main.g_BombItemCoolTime,2,10,Game_Main.g_bBombItemUse,400);
			// The heart item has no cool time, so its icon is drawn plain here.
			Lib.GImageDraw(Define.g_SptItem[0],UI_HEART_ITEM_X,UI_HEART_ITEM_Y+m_ItemFrame, 0, -1, 1.0f, 0, false);					
			GameItemCoolTimeDraw(UI_DELETE_ITEM_X,UI_DELETE_ITEM_Y,11,8,19,23,Game_Main.g_DeleteTileCoolTime,29,39,Game_Main.g_bDeleteTileUse,200);
			GameItemCoolTimeDraw(UI_POISON_ITEM_X,UI_POISON_ITEM_Y,6,8,29,23,Game_Main.g_PoisonItemCoolTime,31,40,Game_Main.g_bPoisonItemUse,400);
			GameItemCoolTimeDraw(UI_BALLOON_ITEM_X,UI_BALLOON_ITEM_Y,11,9,19,22,Game_Main.g_BalloonItemCoolTime,33,41,Game_Main.g_bBalloonItemUse,400);
		
			// Remaining counts come from the saved item data. They are drawn beside each icon and
			// move with the tray offset.
			Lib.DrawNumber(Define.g_AniFont, UI_BOX_ITEM_X+UI_ITEM_NUM_W,UI_BOX_ITEM_Y+m_ItemFrame,3, TGame.g_GameItemData.m_BoxItemCnt,12, UI_YELLOW_NUM, 255,1.0f,false);
			Lib.DrawNumber(Define.g_AniFont, UI_BOMB_ITEM_X+UI_ITEM_NUM_W,UI_BOMB_ITEM_Y+m_ItemFrame,3, TGame.g_GameItemData.m_BombItemCnt,12, UI_YELLOW_NUM,255,1.0f,false);
			Lib.DrawNumber(Define.g_AniFont, UI_HEART_ITEM_X+UI_ITEM_NUM_W,UI_HEART_ITEM_Y+m_ItemFrame,3, TGame.g_GameItemData.m_LifeItemCnt,12, UI_YELLOW_NUM,255,1.0f,false);
			Lib.DrawNumber(Define.g_AniFont, UI_DELETE_ITEM_X+UI_ITEM_NUM_W,UI_DELETE_ITEM_Y+m_ItemFrame,3, TGame.g_GameItemData.m_DeleteTileCnt,12, UI_YELLOW_NUM,255,1.0f,false);
			Lib.DrawNumber(Define.g_AniFont, UI_POISON_ITEM_X+UI_ITEM_NUM_W,UI_POISON_ITEM_Y+m_ItemFrame,3, TGame.g_GameItemData.m_PoisonCnt,12, UI_YELLOW_NUM,255,1.0f,false);
			Lib.DrawNumber(Define.g_AniFont, UI_BALLOON_ITEM_X+UI_ITEM_NUM_W,UI_BALLOON_ITEM_Y+m_ItemFrame,3, TGame.g_GameItemData.m_BalloonCnt,12, UI_YELLOW_NUM,255,1.0f,false);
		}
	}
		
	/**
	 * Draws one tray button. The icon is greyed with colour 120,120,120 while cooltime is nonzero.
	 * Unless the item is currently being placed, the overlay frame is also drawn: whole when
	 * ready, partly during cool-down. Offsets and size arrive in base pixels and are scaled here.
	 */
	void GameItemCoolTimeDraw(int x, int y, int offsetX, int offsetY, int width, int height, int cooltime, int frame1, int frame2, boolean use, int MaxCooltime) {
		offsetX = Lib.ScaleSetToInteger(offsetX);
		offsetY = Lib.ScaleSetToInteger(offsetY);
		width = Lib.ScaleSetToInteger(width);
		height = Lib.ScaleSetToInteger(height);
		
		if(cooltime == 0) {
			Lib.GImageDraw(Define.g_SptItem[0],x,y+m_ItemFrame,frame1, -1, 1.0f, 0, false);
		}
		else {
			Lib.GImageDraw(Define.g_SptItem[0],x,y+m_ItemFrame,frame1, TSystem.RGBAToColor(120,120,120,255), 1.0f, 0, false);
		}
		
		if(use == false) {
			if(cooltime == 0) {
				// When the item is ready and not in use, the overlay is drawn whole.
				Lib.GImageDraw(Define.g_SptItem[0],x+offsetX,UI_BOX_ITEM_Y+offsetY+m_ItemFrame,frame2, -1, 1.0f, 0, false);
			}
			else {
				// greyed overlay shrinks from the top as the cool time runs down
				int Top = (short)Lib.imagePercentage(cooltime, MaxCooltime, height);
				// PutArea takes frame2's rows from Top to height and shifts the destination down
				// by Top, so the remaining strip stays at the overlay's bottom edge. Top is
				// Lib.imagePercentage of cooltime against MaxCooltime over the scaled height.
				Define.g_SptItem[0].PutArea(x+offsetX, y+offsetY+Top+m_ItemFrame, frame2, 0, (short)Top, (short)width, (short)(height - Top), TSystem.RGBAToColor(120,120,120,255), 1.0f, 0, 0);
			}			
		}
	}
	
	/**
	 * Draws the box item's marker only when (x, y) equals the tile stored in Game_Main.g_BoxItem,
	 * which UITouch stores as tile indices. Screen position is tile * tile size + half a tile -
	 * camera.
	 */
	void GameBoxItemDraw(int x, int y) {				
		if(Game_Main.g_BoxItem.m_x == x && Game_Main.g_BoxItem.m_y == y) {
			if(Game_Main.g_bBoxItemUse == true && Game_Main.g_bBoxItemSetup == false) {
				// While a tile is being chosen, frame 0 is drawn at alpha 160. When g_bBoxItemNo
				// is set, sprite frame 4 is drawn instead, tinted red at the tile's corner with y
				// reduced by 17.
				if(Game_Main.g_bBoxItemNo == false) {
					Lib.GAniFrameDraw(Define.g_AniItem, 
							 (Game_Main.g_BoxItem.m_x)*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2)-TGame.g_CameraX, 
							 (Game_Main.g_BoxItem.m_y)*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2)-TGame.g_CameraY, 0, 0,160, 1.0f, 0, false);
				}
				else {
					Lib.GImageDraw(Define.g_SptItem[0], Game_Main.g_BoxItem.m_x*Define.TILE_WIDTH_SIZE-TGame.g_CameraX, (Game_Main.g_BoxItem.m_y)*Define.TILE_HEIGHT_SIZE-17-TGame.g_CameraY, 4, TSystem.RGBAToColor(165,0,0,160), 1.0f, 0, false);
				}
			}
			else if(Game_Main.g_bBoxItemSetup == true) {
				// After setup, a g_BoxItemTime below 9 plays animation frames 0 to 8. From 9 on,
				// frame 8 holds and a countdown of (200 - time) / 20 is drawn: time 9 shows 9,
				// time 180 shows 1 and time 199 shows 0.
				if(Game_Main.g_BoxItemTime < 9) {
					Lib.GAniFrameDraw(Define.g_AniItem, 
							 (Game_Main.g_BoxItem.m_x)*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2)-TGame.g_CameraX, 
							 (Game_Main.g_BoxItem.m_y)*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2)-TGame.g_CameraY, 1, Game_Main.g_BoxItemTime, 255, 1.0f, 0, false);
				}
				else {
					Lib.GAniFrameDraw(Define.g_AniItem, 
							 (Game_Main.g_BoxItem.m_x)*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2)-TGame.g_CameraX, 
							 (Game_Main.g_BoxItem.m_y)*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2)-TGame.g_CameraY, 1, 8, 255, 1.0f, 0, false);
					
					Lib.DrawNumber(Define.g_AniFont, 
							 (Game_Main.g_BoxItem.m_x)*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2)-Lib.ScaleSetToInteger(6)-TGame.g_CameraX, 
							 (Game_Main.g_BoxItem.m_y)*Define.TILE_HEIGHT_SIZE-10-TGame.g_CameraY, 7,(200-Game_Main.g_BoxItemTime)/20,12, UI_WHITE_NUM, 255,1.0f,false);
				}				
			}
		}		
	}
	
	/**
	 * While a spot is being chosen, the bomb marker is a translucent frame at alpha 180 plus the
	 * circle image at scale 0.8. Its position is the world coordinate UITouch stored.
	 */
	void GameBombItemDraw() {
		if(Game_Main.g_bBombItemUse == true && Game_Main.g_bBombItemSetup == false) {
			Lib.GAniFrameDraw(Define.g_AniItem, Game_Main.g_BombItem.m_x, Game_Main.g_BombItem.m_y, 2, 0, 180, 1.0f, 0, true);
			Lib.GImageDraw(Define.g_imgUI[UI_IMG_CIRCLE],Game_Main.g_BombItem.m_x, Game_Main.g_BombItem.m_y,-1,0.8f,0,true, 8);
		}
		else if(Game_Main.g_bBombItemSetup == true) {
			// After setup, below time 30 the bomb animates frame time % 3 under a countdown of (44
			// - time) / 10, which reads 4 at time 0, 3 at 14 and 1 at 29. From 30 the effect
			// animation plays frame (time - 30) / 2, so time 41 shows frame 5.
			if(Game_Main.g_BombItemTime >= 30) {
				Lib.GAniFrameDraw(Define.g_AniEffect, Game_Main.g_BombItem.m_x, Game_Main.g_BombItem.m_y+20, 7, 
						 		 (Game_Main.g_BombItemTime - 30)/2, 255, 1.2f, 0, true);
			}
			else {
				Lib.GAniFrameDraw(Define.g_AniItem, Game_Main.g_BombItem.m_x, Game_Main.g_BombItem.m_y, 2, Game_Main.g_BombItemTime%3, 255, 1.0f, 0, true);
				Lib.DrawNumber(Define.g_AniFont, Game_Main.g_BombItem.m_x-Lib.ScaleSetToInteger(5),Game_Main.g_BombItem.m_y-5, 7,(44-Game_Main.g_BombItemTime)/10,12, UI_WHITE_NUM, 255,1.0f,true);
			}						
		}
	}
	
	/**
	 * The delete-tile marker is a translucent frame while a spot is being chosen. Once set up, it
	 * shows frame (time / 2) % 6, half a tile right and down.
	 */
	void GameDeleteTileDraw() {
		if(Game_Main.g_bDeleteTileUse == true && Game_Main.g_bDeleteTileSetUp == false ) {			
			Lib.GAniFrameDraw(Define.g_AniItem, Game_Main.g_DeletteTile.m_x, Game_Main.g_DeletteTile.m_y, 4, 0, 180, 1.0f, 0, true);			
		}
		else if(Game_Main.g_bDeleteTileSetUp == true) {
			Lib.GAniFrameDraw(Define.g_AniItem, Game_Main.g_DeletteTile.m_x+Define.TILE_WIDTH_SIZE/2, Game_Main.g_DeletteTile.m_y+Define.TILE_HEIGHT_SIZE/2, 4, (Game_Main.g_DeleteTileTime/2)%6, 255, 1.0f, 0, true);
		}
						
		// The reward pop-up is driven by g_DeleteTileFrame, and its y decreases one pixel per
		// frame. Frames 0 to 14 are opaque, frames 15 to 27 fade with alpha 255 - (frame - 15) *
		// 20 (from 255 down to 15), and 28 or more draw nothing.
		if(Game_Main.g_DeleteTileFrame < 30) {
			if(Game_Main.g_DeleteTileFrame < 15) {
				Lib.GImageDraw(Define.g_imgUI[UI_IMG_UNIT_COIN], Game_Main.g_DeletteTile.m_x-4, Game_Main.g_DeletteTile.m_y-Game_Main.g_DeleteTileFrame, -1, 1.0f, 0, true);
				Lib.GImageDraw(Define.g_imgUI[UI_IMG_UNIT_COIN_1], Game_Main.g_DeletteTile.m_x-4+Game_Unit.UNIT_COIN_X, Game_Main.g_DeletteTile.m_y-Game_Main.g_DeleteTileFrame+Game_Unit.UNIT_COIN_Y, -1, 1.0f, 0, true);
				Lib.DrawNumber(Define.g_AniFont, Game_Main.g_DeletteTile.m_x-4+Game_Unit.UNIT_COIN_NUM_X, Game_Main.g_DeletteTile.m_y-Game_Main.g_DeleteTileFrame+Game_Unit.UNIT_COIN_NUM_Y, 3,Game_Main.g_DeleteTileGetPoint,12,UI_GREEN_NUM,255,1.0f,true);
			}
			else if(Game_Main.g_DeleteTileFrame < 28) {
				Lib.GImageDraw(Define.g_imgUI[UI_IMG_UNIT_COIN], Game_Main.g_DeletteTile.m_x-4, Game_Main.g_DeletteTile.m_y-Game_Main.g_DeleteTileFrame, TSystem.RGBAToColor(255,255,255,255-((Game_Main.g_DeleteTileFrame-15)*20)), 1.0f, 0, true);
				Lib.GImageDraw(Define.g_imgUI[UI_IMG_UNIT_COIN_1], Game_Main.g_DeletteTile.m_x-4+Game_Unit.UNIT_COIN_X, Game_Main.g_DeletteTile.m_y-Game_Main.g_DeleteTileFrame+Game_Unit.UNIT_COIN_Y, TSystem.RGBAToColor(255,255,255,255-((Game_Main.g_DeleteTileFrame-15)*20)), 1.0f, 0, true);
				Lib.DrawNumber(Define.g_AniFont, Game_Main.g_DeletteTile.m_x-4+Game_Unit.UNIT_COIN_NUM_X, Game_Main.g_DeletteTile.m_y-Game_Main.g_DeleteTileFrame+Game_Unit.UNIT_COIN_NUM_Y, 3,Game_Main.g_DeleteTileGetPoint,12,UI_GREEN_NUM,255-((Game_Main.g_DeleteTileFrame-15)*20),1.0f,true);
			}
		}
	}
	
	/**
	 * While a spot is being chosen, the poison marker is a translucent frame plus the circle at
	 * scale 1.6. After setup, effect animation 9 loops over 11 frames at scale 2.4, advancing
	 * every 2 ticks of g_PoisonItemTime.
	 */
	void GamePoisonItemDraw() {
		if(Game_Main.g_bPoisonItemUse == true && Game_Main.g_bPoisonItemSetup == false ) {			
			Lib.GAniFrameDraw(Define.g_AniItem, Game_Main.g_PoisonItem.m_x, Game_Main.g_PoisonItem.m_y, 5, 0, 180, 1.0f, 0, true);
			Lib.GImageDraw(Define.g_imgUI[UI_IMG_CIRCLE],Game_Main.g_PoisonItem.m_x, Game_Main.g_PoisonItem.m_y,-1,1.6f,0,true, 8);
		}
		else if(Game_Main.g_bPoisonItemSetup == true) {
			Lib.GAniFrameDraw(Define.g_AniEffect, Game_Main.g_PoisonItem.m_x, Game_Main.g_PoisonItem.m_y+20, 9, (Game_Main.g_PoisonItemTime/2)%11, 255, 2.4f, 0, true);			
		}		
	}
	
	/**
	 * While a spot is being chosen, the balloon marker is a translucent frame plus the circle at
	 * scale 1.6. After setup, it loops 4 frames at scale 1.5, one every 2 ticks of
	 * g_BalloonItemTime.
	 */
	void GameBalloonItemDraw() {
		if(Game_Main.g_bBalloonItemUse == true && Game_Main.g_bBalloonItemSetup == false ) {			
			Lib.GAniFrameDraw(Define.g_AniItem, Game_Main.g_BalloonItem.m_x, Game_Main.g_BalloonItem.m_y, 3, 0, 180, 1.0f, 0, true);
			Lib.GImageDraw(Define.g_imgUI[UI_IMG_CIRCLE],Game_Main.g_BalloonItem.m_x, Game_Main.g_BalloonItem.m_y,-1,1.6f,0,true, 8);
		}
		else if(Game_Main.g_bBalloonItemSetup == true) {			
			Lib.GAniFrameDraw(Define.g_AniItem, Game_Main.g_BalloonItem.m_x, Game_Main.g_BalloonItem.m_y, 3, (Game_Main.g_BalloonItemTime/2)%4, 255, 1.5f, 0, true);	
		}		
	}
	
	/**
	 * The tray toggle button shows frame 1 when the tray is on and frame 0 when it is off.
	 */
	void GameItemOnOffDraw() {
		if(Game_Main.g_bItemOnOff == true) {
			Lib.GAniFrameDraw(Define.g_AniItem, 0, 0, 6, 1, 255, 1.0f, 0, false);
		}
		else {
			Lib.GAniFrameDraw(Define.g_AniItem, 0, 0, 6, 0, 255, 1.0f, 0, false);
		}
	}
	
	/**
	 * Shared by every UITouch call and overwritten each time.
	 */
	Pos UITouchPos = new Pos();
	
	/**
	 * Tests HUD buttons in a fixed order and acts on the first hit: speed, pause or start, end,
	 * tray toggle, and then the item buttons, which are tested only while the tray is on. Returns
	 * true when any button was hit, even if nothing changed, and false otherwise.
	 */
	boolean UITouch(int x, int y) {
		UITouchPos.m_x = x;	
		UITouchPos.m_y = y;
		
		// The speed, start and end boxes are widened 5 base pixels to the left. Their right and
		// bottom edges are X + W and Y + H.
		if(Lib.PointBoxCollision(UITouchPos, UI_SPEED_X-Lib.ScaleSetToInteger(5), UI_SPEED_Y, 
								UI_SPEED_X+UI_SPEED_W, UI_SPEED_Y+UI_SPEED_H) == true) {
			// Flips between 1 and 2; any other speed becomes 1.
			Game_Main.m_GameSpeed = (Game_Main.m_GameSpeed == 1)?2:1;
		}				
		else if(Lib.PointBoxCollision(UITouchPos, UI_START_X-Lib.ScaleSetToInteger(5), UI_START_Y, 
									   UI_START_X+UI_START_W, UI_START_Y+UI_START_H) == true) {
			Game_Main.g_bGamePause = (Game_Main.g_bGamePause == true)?false:true;
		}
		else if(Lib.PointBoxCollision(UITouchPos, UI_END_X-Lib.ScaleSetToInteger(5), UI_END_Y, 
									   UI_END_X+UI_END_W, UI_END_Y+UI_END_H) == true) {
			// The end button opens popup 0 through GameState.g_gamePopup.
			GameState.g_gamePopup.PopupSet(0);			
		}
		else if(Lib.PointBoxCollision(UITouchPos, UI_ITEM_ON_OFF_X, UI_ITEM_ON_OFF_Y, 
									   UI_ITEM_ON_OFF_W, UI_ITEM_ON_OFF_H) == true) {
			// Turning the tray on sets m_ItemFrame to UI_ITEM_ON_Y, so GameItemDraw slides the
			// tray in from its hidden offset. Turning it off leaves the offset alone, and it then
			// grows until the tray is hidden.
			Game_Main.g_bItemOnOff = (Game_Main.g_bItemOnOff == false)?true:false;
			
			if(Game_Main.g_bItemOnOff) {
				m_ItemFrame = UI_ITEM_ON_Y;
			}
		}
		else {
			
			// Every placeable item button follows the same order. The first touch ever shows that
			// item's tutorial popup and saves the seen flag instead of using the item. With no
			// stock, the item popup opens. Otherwise, if the cool time is 0 and the item is not
			// already being placed, the target is stored, the item is marked in use and the game
			// pauses. Popup indices: poison 0, bomb 1, balloon 2, box 3, delete 4, heart 5.
			if(Game_Main.g_bItemOnOff == true) {
				if(Lib.PointBoxCollision(UITouchPos, UI_BOX_ITEM_X, UI_BOX_ITEM_Y, 
										 UI_BOX_ITEM_W, UI_BOX_ITEM_H) == true) {
					
					if(TGame.g_GameItemData.m_bBoxTutorial == false) {
						GameState.g_gamePopup.PopupItemTutorialSet(3);
						TGame.g_GameItemData.m_bBoxTutorial = true;
						TGame.SaveGameItemData();
					}
					else if(TGame.g_GameItemData.m_BoxItemCnt <= 0) {
						GameState.g_gamePopup.PopupItemSet(3);
					}
					else if(Game_Main.g_BoxItemCoolTime == 0 && Game_Main.g_bBoxItemUse == false) {					
						// The box stores tile indices: the screen point plus the camera, divided
						// by the tile size. For example, x 100 with camera 60 and tile width 40
						// gives column 4.
						Game_Main.g_BoxItem.m_x = (UITouchPos.m_x+TGame.g_CameraX)/Define.TILE_WIDTH_SIZE;
						Game_Main.g_BoxItem.m_y = (UITouchPos.m_y+TGame.g_CameraY)/Define.TILE_HEIGHT_SIZE;			
						Game_Main.g_bBoxItemUse = true;	
						Game_Main.g_bGamePause = true;
					}
					
					return true;
				}
				else if(Lib.PointBoxCollision(UITouchPos, UI_BOMB_ITEM_X, UI_BOMB_ITEM_Y, 
											  UI_BOMB_ITEM_W, UI_BOMB_ITEM_H) == true) {
					
					if(TGame.g_GameItemData.m_bBombTutorial == false) {
						GameState.g_gamePopup.PopupItemTutorialSet(1);
						TGame.g_GameItemData.m_bBombTutorial = true;
						TGame.SaveGameItemData();
					}
					else if(TGame.g_GameItemData.m_BombItemCnt <= 0) {
						GameState.g_gamePopup.PopupItemSet(1);
					}
					else if(Game_Main.g_BombItemCoolTime == 0 && Game_Main.g_bBombItemUse == false) {					
						// Unlike the box, the bomb, delete-tile, poison and balloon items keep
						// world pixel coordinates.
						Game_Main.g_BombItem.m_x = UITouchPos.m_x+TGame.g_CameraX;
						Game_Main.g_BombItem.m_y = UITouchPos.m_y+TGame.g_CameraY;			
						Game_Main.g_bBombItemUse = true;
						Game_Main.g_bGamePause = true;
					}
					
					return true;
				}
				else if(Lib.PointBoxCollision(UITouchPos, UI_HEART_ITEM_X, UI_HEART_ITEM_Y, 
						  					  UI_HEART_ITEM_W, UI_HEART_ITEM_H) == true) {
					
					if(TGame.g_GameItemData.m_bLifeTutorial == false) {
						GameState.g_gamePopup.PopupItemTutorialSet(5);
						TGame.g_GameItemData.m_bLifeTutorial = true;
						TGame.SaveGameItemData();
					}
					else if(TGame.g_GameItemData.m_LifeItemCnt <= 0) {
						GameState.g_gamePopup.PopupItemSet(5);
					}
					else if(Game_Main.m_Life < 10) {
						Game_Main.m_Life++;
						TGame.g_GameItemData.m_LifeItemCnt--;
						TGame.g_UseItemCnt++;
						TGame.SaveGameItemData();
						Game_Main.g_HeartItemUse = true;
						Lib.FxPlay(Define.SOUND_ITEM_HEART, false);                                 
					}
				
					return true;
				}
				else if(Lib.PointBoxCollision(UITouchPos, UI_DELETE_ITEM_X, UI_DELETE_ITEM_Y, 
											  UI_DELETE_ITEM_W, UI_DELETE_ITEM_H) == true) {
					
					if(TGame.g_GameItemData.m_bDeleteTileTutorial == false) {
						GameState.g_gamePopup.PopupItemTutorialSet(4);
						TGame.g_GameItemData.m_bDeleteTileTutorial = true;
						TGame.SaveGameItemData();
					}
					else if(TGame.g_GameItemData.m_DeleteTileCnt <= 0) {
						GameState.g_gamePopup.PopupItemSet(4);
					}
					else if(Game_Main.g_DeleteTileCoolTime == 0 && Game_Main.g_bDeleteTileUse == false) {					
						Game_Main.g_DeletteTile.m_x = UITouchPos.m_x+TGame.g_CameraX;
						Game_Main.g_DeletteTile.m_y = UITouchPos.m_y+TGame.g_CameraY;			
						Game_Main.g_bDeleteTileUse = true;
						Game_Main.g_bGamePause = true;
					}
					
					return true;
				}
				else if(Lib.PointBoxCollision(UITouchPos, UI_POISON_ITEM_X, UI_POISON_ITEM_Y, 
											  UI_POISON_ITEM_W, UI_POISON_ITEM_H) == true) {
								
					if(TGame.g_GameItemData.m_bPoisonTutorial == false) {
						GameState.g_gamePopup.PopupItemTutorialSet(0);
						TGame.g_GameItemData.m_bPoisonTutorial = true;
						TGame.SaveGameItemData();
					}
					else if(TGame.g_GameItemData.m_PoisonCnt <= 0) {
						GameState.g_gamePopup.PopupItemSet(0);
					}
					else if(Game_Main.g_PoisonItemCoolTime == 0 && Game_Main.g_bPoisonItemUse == false) {					
						Game_Main.g_PoisonItem.m_x = UITouchPos.m_x+TGame.g_CameraX;
						Game_Main.g_PoisonItem.m_y = UITouchPos.m_y+TGame.g_CameraY;			
						Game_Main.g_bPoisonItemUse = true;						
						Game_Main.g_bGamePause = true;
					}
								
					return true;
				}
				else if(Lib.PointBoxCollision(UITouchPos, UI_BALLOON_ITEM_X, UI_BALLOON_ITEM_Y, 
						  					  UI_BALLOON_ITEM_W, UI_BALLOON_ITEM_H) == true) {
								
					if(TGame.g_GameItemData.m_bBalloonTutorial == false) {
						GameState.g_gamePopup.PopupItemTutorialSet(2);
						TGame.g_GameItemData.m_bBalloonTutorial = true;
						TGame.SaveGameItemData();
					}
					else if(TGame.g_GameItemData.m_BalloonCnt <= 0) {
						GameState.g_gamePopup.PopupItemSet(2);
					}
					else if(Game_Main.g_BalloonItemCoolTime == 0 && Game_Main.g_bBalloonItemUse == false) {					
						Game_Main.g_BalloonItem.m_x = UITouchPos.m_x+TGame.g_CameraX;
						Game_Main.g_BalloonItem.m_y = UITouchPos.m_y+TGame.g_CameraY;			
						Game_Main.g_bBalloonItemUse = true;
						Game_Main.g_bGamePause = true;
					}
								
					return true;
				}
			}
			
			// Returns false when the tray is off or no item button was hit.
			return false;
		}
		
		// Reached after a hit on the speed, start, end or tray toggle button.
		return true;
	}		
		
	/**
	 * Draws the tutorial arrow for the current step, then a dimmed text panel, then the step's
	 * message in Korean or English depending on Define.g_bEnglish. Steps 12 to 15 have no message.
	 */
	void TutorialDraw() {
		// Chooses the arrow's bob direction per step; steps not listed use align 1.
		if(Game_Main.g_TutorialCnt == 9 || Game_Main.g_TutorialCnt == 14 || Game_Main.g_TutorialCnt == 16 || Game_Main.g_TutorialCnt == 17 || Game_Main.g_TutorialCnt == 19|| Game_Main.g_TutorialCnt == 21)
		{
			TutorialCurDraw(0, Game_Main.g_TutorialCnt, 5);
		}
		else if(Game_Main.g_TutorialCnt == 20 || Game_Main.g_TutorialCnt == 22 || Game_Main.g_TutorialCnt == 19)
		{
			TutorialCurDraw(0, Game_Main.g_TutorialCnt, 7);
		}
		else if(Game_Main.g_TutorialCnt == 18) {
			TutorialCurDraw(0, Game_Main.g_TutorialCnt, 3);	
		}
		else
		{
			TutorialCurDraw(0, Game_Main.g_TutorialCnt, 1);
		}			
		
		// The panel fill differs by one pixel in x and width depending on TGame.APPZOOM. Both
		// versions cover the panel with black at alpha 85.
		if(TGame.APPZOOM==1)
		{
			Lib.GAniFrameDraw(Define.g_AniTutorial, Lib.ScaleSetToInteger(10), Lib.ScaleSetToInteger(216), 1, 0, 255, 1.0f, 0, false);
			TDraw.Fill(Lib.ScaleSetToInteger(11), Lib.ScaleSetToInteger(222), Lib.ScaleSetToInteger(241), Lib.ScaleSetToInteger(44), TSystem.RGBAToColor(00, 00, 00, 85));	
		}else{
			
			Lib.GAniFrameDraw(Define.g_AniTutorial, Lib.ScaleSetToInteger(10), Lib.ScaleSetToInteger(216), 1, 0, 255, 1.0f, 0, false);
			TDraw.Fill(Lib.ScaleSetToInteger(10), Lib.ScaleSetToInteger(222), Lib.ScaleSetToInteger(242), Lib.ScaleSetToInteger(44), TSystem.RGBAToColor(00, 00, 00, 85));	
		}
		
		// Steps that share a message share a case, for example 0, 5 and 19. Step 8's three-line
		// text starts at y 230 instead of 240.
		switch( Game_Main.g_TutorialCnt ) {
			case 0:		
			case 5:
			case 19:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("화살표가 가리키는 위치를 터치합니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Touch the arrow which indicates\nthe location.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				
				break;
			case 1:
			case 6:	
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("엘프 타워 버튼을 터치하세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Touch the elf tower button.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;
				
			case 2:
			case 7:	
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("사용 할 엘프 타워 아이콘을 터치하세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Choose the elf tower icon that\nyou want to use.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;
			case 3:  
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("업그레이들 위해 엘프 타워를 터치\n하세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Touch the elf tower to upgrade it.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;
				
			case 4:  
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("업그레이드 버튼을 터치하세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Touch the upgrade button", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;

				
			case 8:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("아이서는 적유닛의 이동 속도를\n늦추는 능력이 있어 중요 위치에\n많이 건설하세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(230), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("The icer can slow down\nan enemybuild it near\nthe main firepower.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(230), 0, 10, -1, 1.0f, 0, 0);
				break;
			case 9:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("아이템 버튼을 터치하세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);  
				else
					Lib.ExStringDraw("Touch an item button.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;

			case 10:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("아이템 버튼을 눌러 지을 수\n있는 공간을 넓힐 수 있습니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("If you touch the item button,\nyou can create more space for\nthe tower.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;						
							
			case 11:									
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("시작 버튼을 터치하여 적들의 침입\n으로 부터 기지를 보호합니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else	
					Lib.ExStringDraw("Touch the start button to protect\nthe base against enemy invasion.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;
			case 16:
								
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("돌은 아이템으로 제거 할 수\n있습니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("You can remove stones with an item.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);				
				break;
			case 17:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("삽모양의 아이템을 드레그 하여\n돌 위에 올려놓으세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Drag the shovel shape item and\ndrop it onto the stone.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;
				
			case 18:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("돌을 제거 후에는 타워를 건설 할 수\n있습니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Now you have more\nspace to build a tower.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);				
				break;								
			case 20:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("이제부터 특별한 용병을 사용 할 수\n있습니다. 화살표를 터치하세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Now you can use a special\nmercenary. Touch the arrow.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				
				break;					
			case 21:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("용병 타워 버튼을 터치하세요.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Touch the mercenary tower button.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;
									
			case 22:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("용병은 특별한 스킬을 사용 할 수\n있습니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("The mercenary can cast\na special skill.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				break;
				
			case 23:
			case 27:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("시작 버튼을 터치하여 적들의 침입\n으로 부터 기지를 보호합니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("Touch the start button to protect\nthe base against enemy invasion.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);				
				break;
			case 24:
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("크레이지 모드는 매 웨이브 종료시\n추가로 황금씨앗을 받습니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);  
				else
					Lib.ExStringDraw("Crazy mode will give you extra\ngold and seeds in proportion to the\ngolden seeds you have at\nthe end of each waves.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);				
				break;						
			case 25:				
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("생명과 황금씨앗이 많을수록\n더 많은 황금씨앗을 받습니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("The more life points and golden\nseeds you have will give you extra\ngold seeds.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				
				break;
			case 26:		
				if(!Define.g_bEnglish)
					Lib.ExStringDraw("크레이지 모드는 황금씨앗과 생명을\n잘 관리하는 것이 중요합니다.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
				else
					Lib.ExStringDraw("You should really care about managing\ngolden seeds and life points in the\ncrazy mode.", Lib.ScaleSetToInteger(25),  Lib.ScaleSetToInteger(240), 0, 10, -1, 1.0f, 0, 0);
								
				break;	
		}
		
	}
	
	/**
	 * Draws frame `frame` (the tutorial step number) of animation `action`, shifted by a bobbing
	 * offset. The offset is a triangle wave over m_tutorialFrame: below 10 it equals the counter,
	 * otherwise 20 minus the counter, then it is halved and multiplied by 4. Counter 4 gives 8, 10
	 * gives 20, 15 gives 8 and 20 gives 0.
	 */
	void TutorialCurDraw(int action, int frame, int align) {
		
		int front = 0;
		int side = 0;
		int offset;
		// arrow bobs back and forth over UI_TUTORILA_FRAME frames
		if(m_tutorialFrame < (UI_TUTORILA_FRAME/2)) offset = m_tutorialFrame;
		else offset = UI_TUTORILA_FRAME - m_tutorialFrame;		
		offset/=2;
		
		// The counter advances once per call and wraps to 0 after passing UI_TUTORILA_FRAME.
		m_tutorialFrame++;
		if(UI_TUTORILA_FRAME < m_tutorialFrame) m_tutorialFrame = 0;
		
		// front is the x shift and side the y shift. Align 1 shifts toward negative y, 5 toward
		// positive y, 7 toward positive x and 3 toward negative x; any other value leaves the
		// arrow still.
		switch(align) {
		case 1:			
			side = -offset;
			break;
		case 7:		
			front = offset;
			break;
		case 5:			
			side = offset;	
			break;
		case 3:		
			front = -offset;
			break;
		}	
		
		front = front*4;
		side = side*4;
		
		Lib.GAniFrameDraw(Define.g_AniTutorial, front, side, action, frame, 255, 1.0f, 0, false);
	}
	
	/**
	 * Shared by every TutorialTouch call and overwritten each time.
	 */
	Pos TutorialTouchPos = new Pos();		

	/**
	 * Advances Game_Main.g_TutorialCnt when a touch matches the current step's target. On pen-up,
	 * steps that point at map tiles or tower menu buttons advance when the touch lands in that
	 * tile-based box. On pen-down, message steps advance on any touch, and button steps check HUD
	 * rectangles. Returns true for the pen-up hits and for pen-down hits at steps 9 and 17. The
	 * message steps and start-button steps return false even when they act.
	 */
	boolean TutorialTouch(int x, int y, boolean penUp) {
		TutorialTouchPos.m_x = x;
		TutorialTouchPos.m_y = y;
		
		if(penUp  == true) {
			switch(Game_Main.g_TutorialCnt) {
			case 0:
				// Steps 0 and 3 target the tile at column 2, row 4, and step 5 the tile one row
				// above. These boxes are in screen coordinates with no camera offset.
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*2, Define.TILE_HEIGHT_SIZE*4, 
										 Define.TILE_WIDTH_SIZE*3, Define.TILE_HEIGHT_SIZE*5)) {
					Game_Main.g_TutorialCnt++;
					return true;
				}
				break;
			case 3:
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*2, Define.TILE_HEIGHT_SIZE*4, 
						 Define.TILE_WIDTH_SIZE*3, Define.TILE_HEIGHT_SIZE*5)) {
					Game_Main.g_TutorialCnt++;
					return true;
				}
				break;
			case 5:
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*2, Define.TILE_HEIGHT_SIZE*3, 
						 				 Define.TILE_WIDTH_SIZE*3, Define.TILE_HEIGHT_SIZE*4)) {
					Game_Main.g_TutorialCnt++;
					return true;
				}
				break;
			case 1:
				// The tower-menu button boxes are offset from the same tiles by Game_Tower
				// constants, so moving those buttons also moves these targets.
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*2+Game_Tower.NORMAL_TOWER_X, Define.TILE_HEIGHT_SIZE*4+Game_Tower.NORMAL_TOWER_Y, 
										 Define.TILE_WIDTH_SIZE*2+Game_Tower.NORMAL_TOWER_X+Game_Tower.NORMAL_TOWER_W, Define.TILE_HEIGHT_SIZE*4+Game_Tower.NORMAL_TOWER_Y+Game_Tower.NORMAL_TOWER_H)) {
					Game_Main.g_TutorialCnt++;
					return true;
				}
				break;	
			case 6:
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*2+Game_Tower.NORMAL_TOWER_X, Define.TILE_HEIGHT_SIZE*3+Game_Tower.NORMAL_TOWER_Y, 
						 Define.TILE_WIDTH_SIZE*2+Game_Tower.NORMAL_TOWER_X+Game_Tower.NORMAL_TOWER_W, Define.TILE_HEIGHT_SIZE*3+Game_Tower.NORMAL_TOWER_Y+Game_Tower.NORMAL_TOWER_H)) {
					Game_Main.g_TutorialCnt++;
					return true;
				}
				break;
			case 2:
				// Building requires the matching tower unlocked in TGame.g_GameTowerData. On
				// success, the step clears the corresponding m_b...Popup flag and shows the new
				// tower info popup for tower 0, or for tower 1 at step 7.
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*2+Game_Tower.BUILD_TOWER_0_X, Define.TILE_HEIGHT_SIZE*4+Game_Tower.BUILD_TOWER_0_Y, 
						 Define.TILE_WIDTH_SIZE*2+Game_Tower.BUILD_TOWER_0_X+Game_Tower.BUILD_TOWER_W, Define.TILE_HEIGHT_SIZE*4+Game_Tower.BUILD_TOWER_0_Y+Game_Tower.BUILD_TOWER_H) &&
						TGame.g_GameTowerData.m_NormalTower[0] == true ) {
					Game_Main.g_TutorialCnt++;
					TGame.g_GameData.m_bStonePopup = false;
					
					GameState.g_gamePopup.PopupNewTowerInfoSet(0);
					return true;
				}
				break;
			case 7:
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*2+Game_Tower.BUILD_TOWER_1_X, Define.TILE_HEIGHT_SIZE*3+Game_Tower.BUILD_TOWER_1_Y, 
						 Define.TILE_WIDTH_SIZE*2+Game_Tower.BUILD_TOWER_1_X+Game_Tower.BUILD_TOWER_W, Define.TILE_HEIGHT_SIZE*3+Game_Tower.BUILD_TOWER_1_Y+Game_Tower.BUILD_TOWER_H) &&
						TGame.g_GameTowerData.m_NormalTower[1] == true ) {
					Game_Main.g_TutorialCnt++;
					TGame.g_GameData.m_bIcePopup = false;
					GameState.g_gamePopup.PopupNewTowerInfoSet(1);
					return true;
				}
				break;
			case 4:
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*2+Game_Tower.UPGRADE_X, Define.TILE_HEIGHT_SIZE*4+Game_Tower.UPGRADE_Y, 
										 Define.TILE_WIDTH_SIZE*2+Game_Tower.UPGRADE_X+Game_Tower.BUILD_TOWER_W, Define.TILE_HEIGHT_SIZE*4+Game_Tower.UPGRADE_Y+Game_Tower.BUILD_TOWER_H)) {
					Game_Main.g_TutorialCnt++;
					return true;
				}
				break;	
			case 17:
				// At step 17, a drop on tile (9, 3) returns true without advancing the step; a
				// drop anywhere else clears g_bDeleteTileUse.
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*9, Define.TILE_HEIGHT_SIZE*3, 
										 Define.TILE_WIDTH_SIZE*10, Define.TILE_HEIGHT_SIZE*4) == true) {
								
					return true;
				}
				else Game_Main.g_bDeleteTileUse = false;
				break;
			case 19:
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*9, Define.TILE_HEIGHT_SIZE*3, 
										Define.TILE_WIDTH_SIZE*10, Define.TILE_HEIGHT_SIZE*4)) {
					Game_Main.g_TutorialCnt++;					
					return true;
				}
				break;	
			case 20:
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*9, Define.TILE_HEIGHT_SIZE*4, 
										 Define.TILE_WIDTH_SIZE*10, Define.TILE_HEIGHT_SIZE*5) == true) {
					Game_Main.g_TutorialCnt++;					
					return true;
				}
				break;
			case 21:
				if(Lib.PointBoxCollision(TutorialTouchPos, Define.TILE_WIDTH_SIZE*8, Define.TILE_HEIGHT_SIZE*2, 
										 Define.TILE_WIDTH_SIZE*9, Define.TILE_HEIGHT_SIZE*3) == true) {
					 Game_Main.g_TutorialCnt++;					
					 return true;
				}
				break;	
			}
		}
		else {
			switch( Game_Main.g_TutorialCnt ) 
			{
			// Message-only steps advance on any pen-down and return false.
			case 8:
			case 10:
			case 16:
			case 18:
			case 22:
			case 24:
			case 25:
			case 26:
				Game_Main.g_TutorialCnt++;
				return false;
			case 9:
				// Step 9 advances when the tray toggle is touched.
				if(Lib.PointBoxCollision(TutorialTouchPos, UI_ITEM_ON_OFF_X, UI_ITEM_ON_OFF_Y, 
										 UI_ITEM_ON_OFF_W, UI_ITEM_ON_OFF_H)) {
					
					Game_Main.g_TutorialCnt++;
					return true;
				}
				break;						
				
			case 11:
				if(Lib.PointBoxCollision(TutorialTouchPos, UI_START_X, UI_START_Y, 
						   UI_START_X+UI_START_W, UI_START_Y+UI_START_H)) {
					
					// Step 11 flips pause and jumps the counter to 16, so steps 12 to 15 are
					// skipped. It then leaves tutorial mode and persists the counter through
					// TGame.SaveGameData.
					Game_Main.g_bGamePause = (Game_Main.g_bGamePause == true)?false:true;
					Game_Main.g_TutorialCnt = 16;
					Game_Main.g_bTutorial = false;
					TGame.g_GameData.m_TutorialCnt = Game_Main.g_TutorialCnt;
					TGame.SaveGameData();
					return false;
				}
				break;
			case 17:
				// At step 17, a pen-down on the delete-tile button returns true without advancing
				// the step.
				if(Lib.PointBoxCollision(TutorialTouchPos, UI_DELETE_ITEM_X, UI_DELETE_ITEM_Y, 
										  UI_DELETE_ITEM_W, UI_DELETE_ITEM_H) == true) {
								
					return true;
				}
				break;
			case 23:																
			case 27:
				if(Lib.PointBoxCollision(TutorialTouchPos, UI_START_X, UI_START_Y, 
										UI_START_X+UI_START_W, UI_START_Y+UI_START_H) == true) {
								
					// Steps 23 and 27 likewise flip pause, advance the counter, leave tutorial
					// mode and save the counter.
					Game_Main.g_bGamePause = (Game_Main.g_bGamePause == true)?false:true;
					Game_Main.g_TutorialCnt++;
					Game_Main.g_bTutorial = false;
					TGame.g_GameData.m_TutorialCnt = Game_Main.g_TutorialCnt;
					TGame.SaveGameData();
					return false;
				}
				break;						
			}
		}				
		
		return false;
	}	
	
	/**
	 * Returns true only during step 17, whose press on the delete-tile button and drop on the
	 * stone tile TutorialTouch handles.
	 */
	boolean TutorialTouchMove(int x, int y) {
		if(Game_Main.g_TutorialCnt == 17) {
			return true;
		}
				
		return false;
	}
}
