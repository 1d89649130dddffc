/*
 * Loads, updates and draws one level's tile map for the tower defence game. The constructor loads
 * the level's background sprite and resets the home state. MapLoad reads the level's binary map
 * resource into the 24 by 16 m_TotalMoveWay grid and the per-tile attribute arrays, then reads a
 * second binary wave resource into caller-supplied unit arrays, choosing files from
 * TGame.g_SelectTheme, g_SelectMap and g_bHardMode. Themes 3 to 5 reuse the layout and image of
 * themes 0 to 2. Each frame MapUpdate advances the home animation and reacts to
 * Game_Main.m_bUnitAttack, while the draw methods paint the background, start markers, home and
 * object tiles from the grid's cell codes.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

import java.io.InputStream;

public class Game_Map {

	/**
	 * Start-marker directions, stored per start tile in m_StartTileDir and passed as the animation
	 * action when MapStartDraw draws Define.g_AniStart; each names the way from the border the
	 * tile sits on into the map.
	 */
	public final static int START_TILE_RIGHT = 0;
	public final static int START_TILE_LEFT  = 1;
	public final static int START_TILE_UP    = 2;
	public final static int START_TILE_DOWN  = 3;

	/**
	 * Home animation states: HOME_PAIN is entered when a unit attacks and falls back to HOME_STAY
	 * once its animation has played through in MapUpdate.
	 */
	public final static int HOME_STAY        = 0;
	public final static int HOME_PAIN        = 1;

	int  m_MapWidthCnt  ;
	int  m_MapHeightCnt ;
	/**
	 * Tile codes indexed [x][y], 24 columns by 16 rows, filled column by column from the map
	 * resource. The shown code reads 2 as a start tile, 3 as the home and 5 as an object tile; 0
	 * is what MapRoadCheck accepts and what a deleted object tile becomes on resume.
	 */
	byte m_TotalMoveWay[][]  = new byte[ 24 ][ 16 ];

	public static int[] g_bStartMapOnOff = new int[4];
	/**
	 * Thirty shared positions that MapStartDraw compares with each start tile to pick the active
	 * marker frame; every Game_Map construction replaces all thirty with fresh Pos objects.
	 */
	public static Pos[] g_bStartPos = new Pos[30];

	// 인게임 맵  이미지
	TAni 	   m_AniMap	=	new TAni  ();
	TAni 	   m_AniHome=	new TAni  ();	// 집 애니메이션
	/**
	 * Static background sprite shared by every instance: LoadImage fills it, MapDraw paints it and
	 * ReleaseData deletes it.
	 */
	public static TSprite m_SptMap	= new TSprite();
	GImage  [] m_imgMap = new GImage[]{new GImage()};
	TSprite m_SptHome;

	int m_HomeFrame ;
	int m_HomeState ;
	/**
	 * Number of valid entries in m_StartTile and m_StartTileDir, set by MapStartSet; both arrays
	 * hold four slots, so at most four start tiles fit.
	 */
	int m_StartTileCnt;
	int[] m_StartTileDir = new int[4];
	Pos[] m_StartTile = new Pos[4];
	
	/**
	 * Raw map-data resources indexed [theme][map]; themes 0 to 2 index directly and themes 3 to 5
	 * subtract 3, so both groups share a layout.
	 */
	final int[][] resId = {
			{
				/*ch1-level-1*/R.raw.mapd_0_0,
				/*ch1-level-2*/R.raw.mapd_0_1,
				/*ch1-level-3*/R.raw.mapd_0_2,
				/*ch1-level-4*/R.raw.mapd_0_3,
				/*ch1-level-5*/R.raw.mapd_0_4,
				/*ch1-level-6*/R.raw.mapd_0_5,
				/*ch1-level-7*/R.raw.mapd_0_6,
				/*ch1-level-8*/R.raw.mapd_0_7,
				/*ch1-level-9*/R.raw.mapd_0_8,
				/*ch1-level-10*/R.raw.mapd_0_9
				},{
				/*ch2-level-1*/R.raw.mapd_1_0,
				/*ch2-level-2*/R.raw.mapd_1_1,
				/*ch2-level-3*/R.raw.mapd_1_2,
				/*ch2-level-4*/R.raw.mapd_1_3,
				/*ch2-level-5*/R.raw.mapd_1_4,
				/*ch2-level-6*/R.raw.mapd_1_5,
				/*ch2-level-7*/R.raw.mapd_1_6,
				/*ch2-level-8*/R.raw.mapd_1_7,
				/*ch2-level-9*/R.raw.mapd_1_8,
				/*ch2-level-10*/R.raw.mapd_1_9
				},{
				/*ch3-level-1*/R.raw.mapd_2_0,
				/*ch3-level-2*/R.raw.mapd_2_1,
				/*ch3-level-3*/R.raw.mapd_2_2,
				/*ch3-level-4*/R.raw.mapd_2_3,
				/*ch3-level-5*/R.raw.mapd_2_4,
				/*ch3-level-6*/R.raw.mapd_2_5,
				/*ch3-level-7*/R.raw.mapd_2_6,
				/*ch3-level-8*/R.raw.mapd_2_7,
				/*ch3-level-9*/R.raw.mapd_2_8,
				/*ch3-level-10*/R.raw.mapd_2_9
				}};
	
	/**
	 * Wave resources for themes 0 to 2 when TGame.g_bHardMode is set.
	 */
	final int[][] resId2 = {
			{
			/*ch1-level-1*/R.raw.uni_0_0,
			/*ch1-level-2*/R.raw.uni_0_1,
			/*ch1-level-3*/R.raw.uni_0_2,
			/*ch1-level-4*/R.raw.uni_0_3,
			/*ch1-level-5*/R.raw.uni_0_4,
			/*ch1-level-6*/R.raw.uni_0_5,
			/*ch1-level-7*/R.raw.uni_0_6,
			/*ch1-level-8*/R.raw.uni_0_7,
			/*ch1-level-9*/R.raw.uni_0_8,
			/*ch1-level-10*/R.raw.uni_0_9
			},{
			/*ch2-level-1*/R.raw.uni_1_0,
			/*ch2-level-2*/R.raw.uni_1_1,
			/*ch2-level-3*/R.raw.uni_1_2,
			/*ch2-level-4*/R.raw.uni_1_3,
			/*ch2-level-5*/R.raw.uni_1_4,
			/*ch2-level-6*/R.raw.uni_1_5,
			/*ch2-level-7*/R.raw.uni_1_6,
			/*ch2-level-8*/R.raw.uni_1_7,
			/*ch2-level-9*/R.raw.uni_1_8,
			/*ch2-level-10*/R.raw.uni_1_9
			},{
			/*ch3-level-1*/R.raw.uni_2_0,
			/*ch3-level-2*/R.raw.uni_2_1,
			/*ch3-level-3*/R.raw.uni_2_2,
			/*ch3-level-4*/R.raw.uni_2_3,
			/*ch3-level-5*/R.raw.uni_2_4,
			/*ch3-level-6*/R.raw.uni_2_5,
			/*ch3-level-7*/R.raw.uni_2_6,
			/*ch3-level-8*/R.raw.uni_2_7,
			/*ch3-level-9*/R.raw.uni_2_8,
			/*ch3-level-10*/R.raw.uni_2_9
			}};
	
	/**
	 * Wave resources for themes 3 to 5, indexed by theme minus 3.
	 */
	final int[][] resId3 = {
			{
			/*ch1-H-level-1*/R.raw.uni_h_0_0,
			/*ch1-H-level-2*/R.raw.uni_h_0_1,
			/*ch1-H-level-3*/R.raw.uni_h_0_2,
			/*ch1-H-level-4*/R.raw.uni_h_0_3,
			/*ch1-H-level-5*/R.raw.uni_h_0_4,
			/*ch1-H-level-6*/R.raw.uni_h_0_5,
			/*ch1-H-level-7*/R.raw.uni_h_0_6,
			/*ch1-H-level-8*/R.raw.uni_h_0_7,
			/*ch1-H-level-9*/R.raw.uni_h_0_8,
			/*ch1-H-level-10*/R.raw.uni_h_0_9
			},{
			/*ch2-H-level-1*/R.raw.uni_h_1_0,
			/*ch2-H-level-2*/R.raw.uni_h_1_1,
			/*ch2-H-level-3*/R.raw.uni_h_1_2,
			/*ch2-H-level-4*/R.raw.uni_h_1_3,
			/*ch2-H-level-5*/R.raw.uni_h_1_4,
			/*ch2-H-level-6*/R.raw.uni_h_1_5,
			/*ch2-H-level-7*/R.raw.uni_h_1_6,
			/*ch2-H-level-8*/R.raw.uni_h_1_7,
			/*ch2-H-level-9*/R.raw.uni_h_1_8,
			/*ch2-H-level-10*/R.raw.uni_h_1_9
			},{
			/*ch3-H-level-1*/R.raw.uni_h_2_0,
			/*ch3-H-level-2*/R.raw.uni_h_2_1,
			/*ch3-H-level-3*/R.raw.uni_h_2_2,
			/*ch3-H-level-4*/R.raw.uni_h_2_3,
			/*ch3-H-level-5*/R.raw.uni_h_2_4,
			/*ch3-H-level-6*/R.raw.uni_h_2_5,
			/*ch3-H-level-7*/R.raw.uni_h_2_6,
			/*ch3-H-level-8*/R.raw.uni_h_2_7,
			/*ch3-H-level-9*/R.raw.uni_h_2_8,
			/*ch3-H-level-10*/R.raw.uni_h_2_9
			}};
	
	/**
	 * Wave resources for themes 0 to 2 when TGame.g_bHardMode is clear.
	 */
	final int[][] resId5 = {
			{
				/*ch1-level-1*/R.raw.uni_e_0_0,
				/*ch1-level-2*/R.raw.uni_e_0_1,
				/*ch1-level-3*/R.raw.uni_e_0_2,
				/*ch1-level-4*/R.raw.uni_e_0_3,
				/*ch1-level-5*/R.raw.uni_e_0_4,
				/*ch1-level-6*/R.raw.uni_e_0_5,
				/*ch1-level-7*/R.raw.uni_e_0_6,
				/*ch1-level-8*/R.raw.uni_e_0_7,
				/*ch1-level-9*/R.raw.uni_e_0_8,
				/*ch1-level-10*/R.raw.uni_e_0_9
				},{
				/*ch2-level-1*/R.raw.uni_e_1_0,
				/*ch2-level-2*/R.raw.uni_e_1_1,
				/*ch2-level-3*/R.raw.uni_e_1_2,
				/*ch2-level-4*/R.raw.uni_e_1_3,
				/*ch2-level-5*/R.raw.uni_e_1_4,
				/*ch2-level-6*/R.raw.uni_e_1_5,
				/*ch2-level-7*/R.raw.uni_e_1_6,
				/*ch2-level-8*/R.raw.uni_e_1_7,
				/*ch2-level-9*/R.raw.uni_e_1_8,
				/*ch2-level-10*/R.raw.uni_e_1_9
				},{
				/*ch3-level-1*/R.raw.uni_e_2_0,
				/*ch3-level-2*/R.raw.uni_e_2_1,
				/*ch3-level-3*/R.raw.uni_e_2_2,
				/*ch3-level-4*/R.raw.uni_e_2_3,
				/*ch3-level-5*/R.raw.uni_e_2_4,
				/*ch3-level-6*/R.raw.uni_e_2_5,
				/*ch3-level-7*/R.raw.uni_e_2_6,
				/*ch3-level-8*/R.raw.uni_e_2_7,
				/*ch3-level-9*/R.raw.uni_e_2_8,
				/*ch3-level-10*/R.raw.uni_e_2_9
				}};
	
	/**
	 * Background drawables loaded into m_SptMap by LoadImage, indexed like resId.
	 */
	final int[][] resId4 = {{
		// 테마 1
		/*ch1-level-1*/R.drawable.map_0_0,
		/*ch1-level-2*/R.drawable.map_0_1,
		/*ch1-level-3*/R.drawable.map_0_2,
		/*ch1-level-4*/R.drawable.map_0_3,
		/*ch1-level-5*/R.drawable.map_0_4,
		/*ch1-level-6*/R.drawable.map_0_5,
		/*ch1-level-7*/R.drawable.map_0_6,
		/*ch1-level-8*/R.drawable.map_0_7,
		/*ch1-level-9*/R.drawable.map_0_8,
		/*ch1-level-10*/R.drawable.map_0_9
		},{
		// 테마 2
		/*ch2-level-1*/R.drawable.map_1_0,
		/*ch2-level-2*/R.drawable.map_1_1,
		/*ch2-level-3*/R.drawable.map_1_2,
		/*ch2-level-4*/R.drawable.map_1_3,
		/*ch2-level-5*/R.drawable.map_1_4,
		/*ch2-level-6*/R.drawable.map_1_5,
		/*ch2-level-7*/R.drawable.map_1_6,
		/*ch2-level-8*/R.drawable.map_1_7,
		/*ch2-level-9*/R.drawable.map_1_8,
		/*ch2-level-10*/R.drawable.map_1_9
		},{
		// 테마 3
		/*ch3-level-1*/R.drawable.map_2_0,
		/*ch3-level-2*/R.drawable.map_2_1,
		/*ch3-level-3*/R.drawable.map_2_2,
		/*ch3-level-4*/R.drawable.map_2_3,
		/*ch3-level-5*/R.drawable.map_2_4,
		/*ch3-level-6*/R.drawable.map_2_5,
		/*ch3-level-7*/R.drawable.map_2_6,
		/*ch3-level-8*/R.drawable.map_2_7,
		/*ch3-level-9*/R.drawable.map_2_8,
		/*ch3-level-10*/R.drawable.map_2_9
		}};
	
	/**
	 * Overwritten by every MapRoadCheck call, so it holds the last tile checked.
	 */
	Pos mapRoadCheckPos = new Pos();
	
	/**
	 * The Pos objects are allocated first because MapStartSet and MapStartDraw write and read
	 * their fields directly; the sprite is loaded before ImageDataSet hands m_SptMap to
	 * Lib.SpriteImageSet.
	 */
	Game_Map() {
		int k;
		for(k = 0; k < 30; k++) {
			g_bStartPos[k] = new Pos();
		}
		
		for(k = 0; k < m_StartTile.length; k++) {
			m_StartTile[k] = new Pos();
		}
		
		LoadImage();
		ImageDataSet();
		MapInit(false);
	}

	// 맵 초기화.
	void MapInit(boolean bReTry) {
		// 집모양.
		m_HomeFrame = 0;
		m_HomeState = HOME_STAY;

		// On a retry every tile in the play data's delete list is put back to object code 5 and
		// the list is emptied, undoing the run's removals; with m_DeleteTileCnt 2 the two recorded
		// cells return to 5 and the count becomes 0.
		if (bReTry) {
			if (TGame.g_GamePlayData.m_DeleteTileCnt > 0) {
				for (int i = 0; i < TGame.g_GamePlayData.m_DeleteTileCnt; i++) {
					m_TotalMoveWay[TGame.g_GamePlayData.m_DeleteTile[i].m_x][TGame.g_GamePlayData.m_DeleteTile[i].m_y] = 5;
				}
			}
			TGame.g_GamePlayData.m_DeleteTileCnt = 0;
		}
	}

	// 맵 정보 가져오기.
	void MapLoad(UnitWaveData[] m_UnitWave,
				 UnitData[] m_UnitOrigin,
				 int[] m_AnotherAttr,
				 int[] m_AnotherValue1,
				 int[] m_AnotherValue2,
				 int[] m_AnotherValue3
	) {

		InputStream res;
		byte[] d;
		int pos;
		int ret;
		int rsize = 1024;

// Map Data Load -------------------------------------------------------------------------
		try {
			// TGame.g_SelectTheme must be 0 to 5 and g_SelectMap 0 to 9; a bad index throws inside
			// the try, which the catch turns into an early return.
			if (TGame.g_SelectTheme < 3) {
				res = TDraw.Context.getResources().openRawResource(resId[TGame.g_SelectTheme][TGame.g_SelectMap]);
				// The buffer is sized from available(), and the parser below assumes it covers the
				// whole resource.
				d = new byte[res.available()];
			} else {
				res = TDraw.Context.getResources().openRawResource(resId[TGame.g_SelectTheme - 3][TGame.g_SelectMap]);
				d = new byte[res.available()];
			}

			pos = 0;
			while(true) {
				// The loop fills d in chunks, shrinking the last request to the bytes left; for a
				// 2500-byte resource it asks for 1024, 1024 and then 452. It stops when the buffer
				// is full or the stream ends.
				if (pos + rsize > d.length) rsize = d.length - pos;
				ret = res.read(d, pos, rsize);
				if (ret < 0) break;
				pos += ret;
				if (pos == d.length) break;
			}
			res.close();
		} catch (Exception ex) {
			// Any failure is only logged, and the method returns with the grid, arrays and wave
			// counts left as they were.
			TSystem.Debug("Tower::Load()", ex.getMessage());
			return;
		}

		pos = 0;
		int    m_StateWaveCnt            = 0; // 일반 Wave Cnt
		int    m_StateTotalWaveCnt       = 0; // 일반모드 전체 Wave 수
		int    m_UnitWaveCnt             = 0; // 어려움 Wave Cnt
		int    m_UnitTotalWaveCnt        = 0; // 어려움모드 전체 Wave 수		
		
		// The header is four 4-byte integers: the wave unit count and total wave count of the
		// normal set, then the same pair for the other set; only one pair is kept below.
		m_StateWaveCnt       = TSystem.ByteToInt(d, pos); pos += 4;
		m_StateTotalWaveCnt  = TSystem.ByteToInt(d, pos); pos += 4;
		m_UnitWaveCnt        = TSystem.ByteToInt(d, pos); pos += 4;
		m_UnitTotalWaveCnt   = TSystem.ByteToInt(d, pos); pos += 4;

		// 맵 개수 
		Game_Main.m_MapWidthCnt  = TSystem.ByteToInt(d, pos); pos += 4;
		Game_Main.m_MapHeightCnt = TSystem.ByteToInt(d, pos); pos += 4;

		// The grid follows as 384 single bytes with x outer and y inner, so file byte 24 + 16x + y
		// holds cell [x][y].
		for (int i = 0; i < 24; i++) {
			for (int j = 0; j < 16; j++) {
				m_TotalMoveWay[i][j] = d[pos]; pos++;
			}
		}
		// Then 384 records of four integers, one per cell in the same order, fill the four
		// attribute arrays, which must each hold at least 384 entries; the records span bytes 408
		// to 6551.
		for (int i = 0; i < 384; i++) {
			m_AnotherAttr [i] = TSystem.ByteToInt(d, pos); pos += 4;
			m_AnotherValue1[i] = TSystem.ByteToInt(d, pos); pos += 4;
			m_AnotherValue2[i] = TSystem.ByteToInt(d, pos); pos += 4;
			m_AnotherValue3[i] = TSystem.ByteToInt(d, pos); pos += 4;
		}

		// 일반모드, 어려움모드 따라서 Wave 수를 재설정해 준다.
		if (TGame.g_SelectTheme < 3) {
			Game_Main.m_WaveUnitCnt   = m_StateWaveCnt;
			Game_Main.m_TotalWaveCnt  = m_StateTotalWaveCnt;
		} else {
			Game_Main.m_WaveUnitCnt   = m_UnitWaveCnt;
			Game_Main.m_TotalWaveCnt  = m_UnitTotalWaveCnt;
		}

		// Wave Data Load ------------------------------------------------------------------
		try {
			// Themes below 3 pick resId2 in hard mode and resId5 otherwise; themes 3 to 5 always
			// use resId3.
			if (TGame.g_SelectTheme < 3) {
				if (TGame.g_bHardMode) {
					res = TDraw.Context.getResources().openRawResource(resId2[TGame.g_SelectTheme][TGame.g_SelectMap]);
				} else {
					res = TDraw.Context.getResources().openRawResource(resId5[TGame.g_SelectTheme][TGame.g_SelectMap]);
				}
			} else {
				res = TDraw.Context.getResources().openRawResource(resId3[TGame.g_SelectTheme - 3][TGame.g_SelectMap]);
			}
			d = new byte[res.available()];

			rsize = 1024;
			pos = 0;
			while(true) {
				if (pos + rsize > d.length) rsize = d.length - pos;
				ret = res.read(d, pos, rsize);
				if (ret < 0) break;
				pos += ret;
				if (pos == d.length) break;
			}
			res.close();
		} catch (Exception ex) {
			TSystem.Debug("Tower::Load()", ex.getMessage());
			return;
		}

		pos = 0;
		// Each wave record is eleven 4-byte integers, 44 bytes, read for m_TotalWaveCnt entries,
		// so both arrays must already hold that many objects. The ID is narrowed to char and the
		// four move-way values to byte, keeping only their low bits.
		for (int i = 0; i < Game_Main.m_TotalWaveCnt; i++) {
			m_UnitWave[i].m_ID = (char) TSystem.ByteToInt  (d, pos); pos += 4;
			m_UnitOrigin[i].m_Attr = TSystem.ByteToInt     (d, pos); pos += 4;
			m_UnitOrigin[i].m_MaxHP = TSystem.ByteToInt    (d, pos); pos += 4;
			m_UnitOrigin[i].m_Speed  = TSystem.ByteToInt   (d, pos); pos += 4;
			m_UnitOrigin[i].m_Def = TSystem.ByteToInt      (d, pos); pos += 4;
			m_UnitOrigin[i].m_Gold = TSystem.ByteToInt     (d, pos); pos += 4;
			m_UnitOrigin[i].m_Costume = TSystem.ByteToInt  (d, pos); pos += 4;
			m_UnitWave[i].m_MoveWay1 = (byte)TSystem.ByteToInt(d, pos); pos += 4;
			m_UnitWave[i].m_MoveWay2 = (byte)TSystem.ByteToInt(d, pos); pos += 4;
			m_UnitWave[i].m_MoveWay3 = (byte)TSystem.ByteToInt(d, pos); pos += 4;
			m_UnitWave[i].m_MoveWay4 = (byte)TSystem.ByteToInt(d, pos); pos += 4;
		}
// ---------------------------------------------------------------------------------------

		// Save Data .
		if (TGame.g_bResumeGame && TGame.g_GamePlayData.m_DeleteTileCnt > 0) {
			for (int i = 0; i < TGame.g_GamePlayData.m_DeleteTileCnt; i++) {
				m_TotalMoveWay[TGame.g_GamePlayData.m_DeleteTile[i].m_x][TGame.g_GamePlayData.m_DeleteTile[i].m_y] = 0;
			}
		}
	}

	// 이미지로드.
	void LoadImage() {
		// Levels of themes 3 to 5 reuse the background of theme minus 3.
		if (TGame.g_SelectTheme < 3) {
			m_SptMap.Load(false, resId4[TGame.g_SelectTheme][TGame.g_SelectMap]);
		} else {
			m_SptMap.Load(false, resId4[TGame.g_SelectTheme - 3][TGame.g_SelectMap]);
		}
	}

	// 이미지,사운드,등등 변수 릴리즈.
	void ReleaseData() {
		m_SptMap.Delete(); // 이미지삭제.
	}

	// 이미지 객체 데이터 셋.
	void ImageDataSet() {
		int[] mapRe = new int[1];
		Lib.SpriteImageSet(m_imgMap, m_imgMap.length, m_SptMap, mapRe);
	}

	// Map Frame update.
	void MapUpdate() {
		m_HomeFrame++;
		// Themes 3 to 5 use the home animation of theme minus 3.
		int nTempState = TGame.g_SelectTheme;
		if (TGame.g_SelectTheme >= 3) {
			nTempState = TGame.g_SelectTheme - 3;
		}
		
		int value = Define.g_AniHome[nTempState].GetFrameNumber(m_HomeState);
		// HomeDraw shows m_HomeFrame / 2, so one drawn frame lasts two updates; with a four-frame
		// state the counter reaches 8 after eight updates, a pain animation reverts to stay, and
		// the counter resets to HOME_STAY's value, 0.
		if( value * 2 <= m_HomeFrame ) {
			if( m_HomeState == HOME_PAIN ) m_HomeState = HOME_STAY;
			m_HomeFrame = m_HomeState;
		}

		// 유닛이 집을 공격했는지 검사한다.
		UnitHomeAttackCheck();
	} // End MapUpdate().

	// Unit이 집을 공격했는지 검사.
	void UnitHomeAttackCheck() {
		int nTempState = TGame.g_SelectTheme;
		if (TGame.g_SelectTheme >= 3) {
			nTempState = TGame.g_SelectTheme - 3;
		}
		// The attack flag restarts the home animation at frame 0 in the pain state and is cleared
		// here so each attack triggers once; the sound index is offset by the theme group 0 to 2.
		if (Game_Main.m_bUnitAttack) {
			m_HomeFrame = 0;
			m_HomeState = HOME_PAIN;
			Game_Main.m_bUnitAttack = false;
			Lib.FxPlay(Define.SOUND_FOREST + nTempState, false);
		}
	}

	// 맵 Draw
	void MapDraw() {
		float a = 1.f;
		float d = 0.f;
		if(TGame.APPZOOM == 1) {
			a = 2.f;
		}
		Lib.GImageDraw(m_SptMap, 0, 0, 0, -1, a, d, true, 0);

		// Start markers are drawn after the background image.
		MapStartDraw();
	}

	// 집원본 그리기.
	void HomeDraw(int i, int j) {
		int nTempState = TGame.g_SelectTheme;
		if (TGame.g_SelectTheme >= 3) {
			nTempState = TGame.g_SelectTheme - 3;
		}
		// Only a cell coded 3 draws the home, centred horizontally in its tile but aligned to the
		// tile's top edge, using the current state and half the update counter as frame.
		if(m_TotalMoveWay[i][j] == 3) {
			Lib.GAniFrameDraw(Define.g_AniHome[nTempState], Define.TILE_WIDTH_SIZE*i + Define.TILE_WIDTH_SIZE/2, Define.TILE_HEIGHT_SIZE*j, m_HomeState, m_HomeFrame/2, 0xFF, 1, 0, true);
		}
	}

	/*
	0 오른쪽
	1 왼쪽
	2 위
	3 아래
	*/
	// Map 시작점 Pos
	void MapStartSet() {
		// Scans y outer and x inner over this object's m_MapWidthCnt by m_MapHeightCnt area, so
		// start tiles are numbered in reading order. The left edge is tested first, so a corner at
		// x 0 gets START_TILE_RIGHT, and a tile on no border keeps whatever direction its slot
		// held before.
		int cnt = 0; // 개수.
		for (int i = 0; i < m_MapHeightCnt; i++) {
			for (int k = 0; k < m_MapWidthCnt; k++) {
				if (m_TotalMoveWay[k][i] == 2) {
					m_StartTile[ cnt].m_x = k;
					m_StartTile[ cnt].m_y = i;
					
					// 각각 맵의 방향을 정의 해준다.
					if(k == 0 ) {
						// map의 왼쪽 테두리이면.
						m_StartTileDir[cnt] = START_TILE_RIGHT;		
					} else if(k == m_MapWidthCnt -1) {
						m_StartTileDir[cnt] = START_TILE_LEFT;
					} else if(i == 0) {
						// map에 윗쪽 테두리이면.
						m_StartTileDir[cnt] = START_TILE_DOWN;
					} else if(i == m_MapHeightCnt -1) {
						m_StartTileDir[cnt] = START_TILE_UP;
					}

					cnt++;
				}
			}
		}
		m_StartTileCnt = cnt;
	}

	// Map 시작점 OnOff;
	void MapStartDraw() {
		boolean  bDraw = false;
		// A start tile shows marker frame 1 if any of the thirty g_bStartPos entries has its
		// coordinates and frame 0 otherwise; bDraw is reset per tile so a match does not carry to
		// the next tile.
		for (int k = 0; k < m_StartTileCnt; k++) {
			for (int i = 0; i < 30; i++) {
				if (g_bStartPos[i].m_x == m_StartTile[k].m_x && g_bStartPos[i].m_y == m_StartTile[k].m_y) {
					Lib.GAniFrameDraw(Define.g_AniStart, m_StartTile[k].m_x * Define.TILE_WIDTH_SIZE, m_StartTile[k].m_y * Define.TILE_HEIGHT_SIZE, m_StartTileDir[k], 1, 255, 1, 0, true);
					bDraw = true;
					break;
				}
			}
			if (!bDraw) {
				Lib.GAniFrameDraw(Define.g_AniStart, m_StartTile[k].m_x * Define.TILE_WIDTH_SIZE, m_StartTile[k].m_y * Define.TILE_HEIGHT_SIZE, m_StartTileDir[k], 0, 255, 1, 0, true);
			}
			bDraw = false;
		}
	}

	// Map에 존재하는 기타 object
	void MapObjectDraw(int i, int j) {
		// Cells coded 5 draw an image from Define.g_SptHome centred in the tile, with the image
		// index chosen by theme pair 0/3, 1/4 or 2/5; other theme values draw nothing.
		if(m_TotalMoveWay[i][j] == 5) {
			// 테마별로 그려준다.
			if(TGame.g_SelectTheme == 0 || TGame.g_SelectTheme == 3) {
				Lib.GImageDraw(Define.g_SptHome, Define.TILE_WIDTH_SIZE * i + Define.TILE_WIDTH_SIZE/2, Define.TILE_HEIGHT_SIZE * j + Define.TILE_HEIGHT_SIZE/2, 71, -1, 1, 0, true, 8);
			} else if(TGame.g_SelectTheme == 1 || TGame.g_SelectTheme == 4) {
				Lib.GImageDraw(Define.g_SptHome, Define.TILE_WIDTH_SIZE * i + Define.TILE_WIDTH_SIZE/2, Define.TILE_HEIGHT_SIZE * j + Define.TILE_HEIGHT_SIZE/2, 63, -1, 1, 0, true, 8);
			} else if(TGame.g_SelectTheme == 2 || TGame.g_SelectTheme == 5) {
				Lib.GImageDraw(Define.g_SptHome, Define.TILE_WIDTH_SIZE * i + Define.TILE_WIDTH_SIZE/2, Define.TILE_HEIGHT_SIZE * j + Define.TILE_HEIGHT_SIZE/2, 84, -1, 1, 0, true, 8);
			}
		} // end if
	}


	// 좌표가 가리키는 타일의 값이 0인지 검사.
	boolean MapRoadCheck( int sx, int sy )
	{
		// Pixel coordinates become tile indices by integer division; with a tile width of 40, sx
		// 85 gives column 2. A result outside columns 0 to 23 or rows 0 to 15 throws.
		mapRoadCheckPos.m_x = sx / Define.TILE_WIDTH_SIZE;
		mapRoadCheckPos.m_y = sy / Define.TILE_HEIGHT_SIZE;
	
		// Only code 0 returns true; every other code returns false.
		if ( m_TotalMoveWay[ mapRoadCheckPos.m_x ][ mapRoadCheckPos.m_y ] == 0 )
		{
			return true;
		}
	
		return false;
	}
	
}
