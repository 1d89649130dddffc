/*
 * Runs one tower-defence stage: an optional theme intro, a camera pan that previews the map, and
 * then the per-frame simulation, drawing and touch handling. init chooses between the intro, a
 * fresh start (DataInit) or restoring a saved run (ResumeDataInit). LoadData builds the map, UI,
 * effect, unit and tower objects and gives each of them the map dimensions. update runs the
 * effect, tower, map and unit steps m_GameSpeed times per call, then advances placed item timers
 * and cooldowns; on a stage clear or game over it records points, scores, grades and unlocks and
 * saves them. Much of the state is public static, so the pause flag, item flags, life and gold are
 * shared with other classes.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TBGM;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TSound;
import engine.app.TSprite;
import engine.app.TSystem;

public class Game_Main
{
	/**
	 * The sub-objects are created by LoadData and set to null by ReleaseData, so update, draw,
	 * keyPress and back rely on LoadData having run since the last release.
	 */
	Game_UI				m_pGameUI;
	Game_Map			m_pGameMap;
	Game_Effect			m_pGameEffect;
	Game_Tower			m_pGameTower;
	Game_Unit			m_pGameUnit;

	//-------------------------------------------------------------------------------------
	//  Intro Scene Define
	//-------------------------------------------------------------------------------------
	private final int	INTRO_SCENE1 = 100;
	/**
	 * With INTRO_SCENE1 these form the intro timeline in intro frames: the first text block runs
	 * from SCENE1 to SCENE2, the images pan from SCENE2 to SCENE3, the second text block runs from
	 * SCENE4 to SCENE5, and reaching SCENE5 ends the intro.
	 */
	private final int	INTRO_SCENE2 = 600;
	private final int	INTRO_SCENE3 = 840;
	private final int	INTRO_SCENE4 = 940;
	private final int	INTRO_SCENE5 = 1440;
	
	/**
	 * Starts at 10 on a fresh stage; update ends the game when it reaches 0 or below, and
	 * SaveGrade derives the star grade from it.
	 */
	static public int	m_Life;
	static public int	m_Score;
	/**
	 * DataInit sets it to 40 plus 20 per start-gold level, with an extra bonus on the first two
	 * maps of theme 0.
	 */
	static public int	m_Gold;
	/**
	 * Set by SaveGrade to 1, 2 or 3 and passed to the result popup.
	 */
	static public int	m_Grade;
	/**
	 * Points earned during this stage; they are added to the stored game points only on a clear
	 * (GetPoint) or a game over.
	 */
	static public int	m_GetPoint;
	static public int	m_BestScore;
	static public int	m_WaveCnt;
	static public int	m_TotalWaveCnt;
	/**
	 * Number of unit slots that update scans for item area effects; it is also passed to the tower
	 * update and to UnitInit.
	 */
	static public int	m_WaveUnitCnt;
	/**
	 * LoadData copies both counts into the map, tower and unit objects; they bound the draw loops
	 * and the camera clamps in keyPress and MapViewUpdate.
	 */
	static public int	m_MapWidthCnt;
	static public int	m_MapHeightCnt;

	/**
	 * Down and up hold screen coordinates, while drag holds the press point plus the camera offset
	 * (a world point), so that a drag can set the camera to that anchor minus the current finger
	 * position.
	 */
	Pos					m_DownTouchPos    = new Pos();
	Pos					m_UpTouchPos      = new Pos();
	Pos					m_DragTouchPos    = new Pos();
	Pos					m_moveTouchPos    = new Pos();

	/**
	 * Counts simulation steps after m_bWaveEnd becomes 2; the result popup opens when it reaches
	 * 50.
	 */
	int					m_WaveEndFrame;
	int					m_GoldInterestFrame;     // 이자 프레임
	/**
	 * update reads it as 0 for normal play, 1 right after UnitUpdate (a play-data save point) and
	 * 2 for a cleared stage; inside this class only 0 is written to it.
	 */
	static public int	m_bWaveEnd;
	static public int	m_bInterest;
	static public boolean m_bUnitAttack;
	/**
	 * Number of simulation steps per update call; 1 means normal speed.
	 */
	static public int	m_GameSpeed;
	int					m_GameSpeedFrame;
	/**
	 * Set on touch down from the UITouch result; it decides whether the following move and release
	 * events go to item aiming or to towers and the camera.
	 */
	boolean				m_bTouchUI;
	/**
	 * While true, update freezes the simulation. Tutorial steps set it, and releasing the touch
	 * after aiming any item clears it.
	 */
	static public boolean g_bGamePause;
	/**
	 * Scratch rectangle reused for each unit hit test: the centre is the unit position plus half
	 * its size, and w and h are half extents.
	 */
	Box					box = new Box();

	/**
	 * m_MapViewFrame drives the preview pan: steps 0 to 9 wait, 10 pans right, 11 down, 12 left,
	 * 13 up, and 14 ends the preview.
	 */
	boolean				m_bMapView;
	int					m_MapViewFrame;

	boolean				m_OpenTowerPopup;
	int					m_OpenTowerType;


	/**
	 * Set by GetItem on a first clear; back code 1003 then shows the item popup before any
	 * new-tower popup.
	 */
	boolean				m_bGetItem;
	int					m_GetItemType;		// 0: 물약, 1: 폭탄, 2: 차단기, 3: 상자, 4: 도시, 5: 하트	 
	int					m_GetItemCnt;		// 아이템 획득 개수

	/**
	 * Frame counter for the intro timeline plus the current pan offsets applied to both intro
	 * images.
	 */
	int					m_IntroFrame;
	int					m_introMoveX;
	int					m_introMoveY;

	/**
	 * Loaded by init for themes 0 to 2 and deleted when the intro is skipped or finishes.
	 */
	static public TSprite m_ThemeIntro1 = new TSprite();
	static public TSprite m_ThemeIntro2 = new TSprite();
	
	/**
	 * Static so that a second init call can tell that the intro has already been set up: the first
	 * call loads the intro and returns, and the second call clears the flag and goes on to the
	 * stage setup.
	 */
	static boolean			m_bViewintro = false;
	
	static public boolean	g_UnitWaiting = false;	
	/**
	 * While g_bUseSkill is true, update skips the simulation and draw darkens the screen;
	 * g_UseSkillFrame ramps that darkening over 5 frames.
	 */
	static public boolean	g_bUseSkill = false;
	static public int		g_UseSkillFrame = 0;
	/**
	 * Filled by SpecialTowerSet with the ids of the unlocked special towers, packed from index 0.
	 */
	static public int[]	g_SlotTowerID = new int[6];

	//-------------------------------------------------------------------------------------
	//  튜토리얼 설정
	//-------------------------------------------------------------------------------------
	static public boolean	g_bTutorial = false;
	/**
	 * Tutorial step copied from saved game data; init starts a tutorial only at steps 0, 16 and 24
	 * on matching maps.
	 */
	static public int		g_TutorialCnt = 0;
	
	//-------------------------------------------------------------------------------------
	//  아이템 설정
	//-------------------------------------------------------------------------------------
	final public static int BOX_ITEM_UNIT_MAX_CNT = 200;
	/**
	 * Item timings count update calls. The bomb detonates when its timer is 30 and is cleared at
	 * BOMB_ITME_TIME. The radius constants are multiplied by Define.TOWER_ATK_RANGE in
	 * ItemDataInit.
	 */
	final public static int BOMB_ITME_TIME = 44;
	final public static int BOMB_ATK_RANGE = 20;
	/**
	 * The tile removal happens DELETE_TILE_TIME calls after placement. DELETE_TILE_FRAME is the
	 * length of the draw counter that restarts when a tile is removed.
	 */
	final public static int DELETE_TILE_TIME = 50;
	final public static int DELETE_TILE_COOLTIME = 200;
	/**
	 * Poison hits units once, on the placement frame, setting a per-unit damage of
	 * POISON_ITEM_DMG; the marker is cleared after POISON_ITEM_TIME calls.
	 */
	final public static int POISON_COOLTIME = 400;
	final public static int POISON_ATK_RANGE = 40;
	final public static int POISON_ITEM_DMG = 30;
	final public static int POISON_ITEM_TIME = 16;
	/**
	 * A placed box is removed after half of this cooldown, i.e. 200 calls.
	 */
	final public static int BOX_ITME_COOLTIME = 400;
	final public static int BOMB_ITME_COOLTIME = 400;
	final public static int DELETE_TILE_FRAME = 30;

	
	/**
	 * For each item, the *Use flag means the item is chosen and waits for the touch release,
	 * *Setup means it is placed and running, *CoolTime counts down once per unpaused update, and
	 * *Time counts calls since placement. A position of -1 means nothing is placed.
	 */
	public static boolean	 g_bItemOnOff = false;			// 아이템 ON OFF
	public static boolean	 g_bBoxItemUse = false;			// 상자 아이템 판정
	public static boolean	 g_bBoxItemSetup = false;		// 상자 아이템 판정
	/**
	 * Preview flag set while dragging: true when the box cannot go on the cell under the finger.
	 */
	public static boolean	 g_bBoxItemNo = false;			// 설치가능 여부
	public static Pos		 g_BoxItem = new Pos();			// 상자 아이템 위치
	public static int		 g_BoxItemCoolTime = 0;			// 상자 아이템 쿨타임
	public static int		 g_BoxItemTime = 0;				// 상자 아이템 서비타임

	public static boolean	g_bBombItemUse = false;			// 폭탄 아이템 판정
	public static boolean	g_bBombItemSetup = false;		// 폭탄 아이템 설치
	public static Circle	g_BombItem = new Circle();		// 폭탄
	public static int		g_BombItemCoolTime = 0;			// 폭탄 아이템 쿨타임
	public static int		g_BombItemTime = 0;				// 폭탄 아이템 서비타임
	
	public static boolean	g_bDeleteTileUse = false;		// 도시 아이템 판정
	public static boolean	g_bDeleteTileSetUp = false;		// 도시 아이템 설치
	/**
	 * Pixel position of the tile marker, updated while aiming and snapped to the tile corner on
	 * placement.
	 */
	public static Pos		g_DeletteTile = new Pos();		// 도시
	public static int		g_DeleteTileCoolTime = 0;		// 도시 아이템 쿨타임
	public static int		g_DeleteTileTime = 0;			// 도시 아이템 서비타임
	/**
	 * Random point reward chosen when a tile removal completes.
	 */
	public static int		g_DeleteTileGetPoint = 0;		// 도시 운좋으면 포인트 줌
	/**
	 * Reset to 0 when a tile is removed and advanced by draw until it reaches DELETE_TILE_FRAME.
	 */
	public static int		g_DeleteTileFrame = 0;

	public static boolean	g_bPoisonItemUse = false;		// 물약 아이템 판정
	public static boolean	g_bPoisonItemSetup = false;		// 물약 아이템 설치
	public static Circle	g_PoisonItem = new Circle();	// 물약
	public static int		g_PoisonItemCoolTime = 0;		//물약 아이템 쿨타임
	public static int		g_PoisonItemTime = 0;			// 물약 아이템 서비타임

	public static boolean	g_bBalloonItemUse = false;		// 차단기 아이템 판정
	public static boolean	g_bBalloonItemSetup = false;	// 차단기 아이템 설치
	public static Circle	g_BalloonItem = new Circle();	// 차단기
	public static int		g_BalloonItemCoolTime = 0;		//차단기 아이템 쿨타임
	public static int		g_BalloonItemTime = 0;			// 차단기 아이템 서비타임
	
	/**
	 * When set, the next draw call draws nothing and clears it.
	 */
	static public boolean	g_bUnitCreate = false;
	static public boolean   g_TowerSkillPopup = false;
	static public boolean	g_HeartItemUse = false;
	
	
	/**
	 * Balloon timings: units inside the radius are stunned for BALLOON_STUN_TIME once, and the
	 * marker is cleared after BALLON_ITEM_TIME calls.
	 */
	public final static int BALLOON_COOLTIME	= 400;
	public final static int BALLOON_ATK_RANGE	= 40;
	public final static int BALLON_ITEM_TIME	= 6;
	public final static int BALLOON_STUN_TIME	= 200;
	
	
	public Game_Main()
	{
	}
	
	/**
	 * Stage entry point, called twice when the intro plays. The intro branch loads the two theme
	 * images, plays the theme music and returns early. The next call, from keyPress or
	 * ViewIntroUpdate, finds m_bViewintro set, clears it and continues with the data setup,
	 * tutorial check, sound stop, special tower slots and loading step.
	 */
	void init()
	{
		// The intro plays only on the first map of themes 0 to 2, only when not resuming, and only
		// if the heap is not flagged small and rendering is not skipped.
		if(TGame.g_SelectMap == 0 && !TGame.g_bResumeGame)
		{
			if(TGame.g_SelectTheme == 0 || TGame.g_SelectTheme == 1 || TGame.g_SelectTheme == 2)
			{
				if(!m_bViewintro && !Define.g_bSmallHeap && !TDraw.RenderSkip)
				{
					if(TGame.g_SelectTheme == 0)
					{
						m_ThemeIntro1.Load(true, R.drawable.theme10bg);
						m_ThemeIntro2.Load(true, R.drawable.theme11bg);
					}
					else if(TGame.g_SelectTheme == 1)
					{
						m_ThemeIntro1.Load(true, R.drawable.theme20bg);
						m_ThemeIntro2.Load(true, R.drawable.theme21bg);
					}
					else if(TGame.g_SelectTheme == 2)
					{
						m_ThemeIntro1.Load(true, R.drawable.theme30bg);
						m_ThemeIntro2.Load(true, R.drawable.theme31bg);
					}
					
					// Marks the intro as running, so that update, draw and keyPress switch to
					// intro mode and the next init call skips this branch.
					m_bViewintro = true;
					m_IntroFrame = 0;
					m_introMoveX = 0;
					m_introMoveY = 0;

					ThememSoundPlay();
					return;
				}
				
				// Reached on the second call or when the intro is disabled; clearing the flag
				// sends update and draw back to the stage.
				m_bViewintro = false;
			}
		}
		
		// A fresh start also arms the map preview pan from step 0; a resumed run goes straight to
		// play.
		if(!TGame.g_bResumeGame)
		{
			DataInit();
			m_bMapView = true;
			m_MapViewFrame = 0;
		}
		else
		{
			ResumeDataInit();
		}
		
		//-------------------------------------------------------------------------------------
		//  튜토리얼
		//-------------------------------------------------------------------------------------
		g_TutorialCnt = TGame.g_GameData.m_TutorialCnt;
		// Each tutorial starts only when the saved step and the selected map both match; it pauses
		// play and cancels the map preview so that the tutorial owns the first touches.
		if(g_TutorialCnt == 0)
		{
			if(TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 0)
			{
				g_bTutorial = true;
				g_bGamePause = true;
				m_bMapView = false;
			}
		}
		else if(g_TutorialCnt == 16)
		{
			if(TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 1)
			{
				g_bTutorial = true;
				g_bGamePause = true;
				m_bMapView = false;
			}
		}
		else if(g_TutorialCnt == 24)
		{
			if(TGame.g_SelectTheme == 3 && TGame.g_SelectMap == 0)
			{
				g_bTutorial = true;
				g_bGamePause = true;
				m_bMapView = false;
			}
		}

		
		g_bUnitCreate = false;
		// Theme pairs 0/3, 1/4 and 2/5 share a background loop. It is stopped here, and
		// ThememSoundPlay restarts it after popups through back.
		if(TGame.g_SelectTheme == 0 || TGame.g_SelectTheme == 3)
		{
			Lib.SoundStop(Define.SOUND_BG_FOREST);
		}
		else if(TGame.g_SelectTheme == 1 || TGame.g_SelectTheme == 4)
		{
			Lib.SoundStop(Define.SOUND_BG_DESERT);
		}
		else if(TGame.g_SelectTheme == 2 || TGame.g_SelectTheme == 5)
		{
			Lib.SoundStop(Define.SOUND_BG_ICE);
		}

		
		// Packs the unlocked special tower ids before the loading screen is started.
		SpecialTowerSet();
		
		Game_Loading.LoadingSet(3);
	}
	
	/**
	 * Builds the stage objects in dependency order: the effect object first because units and
	 * towers take it, and the units before MapLoad because the map fills the unit wave data, unit
	 * data and the four move-order tables. The dimension copies follow MapLoad and come before
	 * UnitInit and MapStartSet.
	 */
	void LoadData()
	{
		m_pGameMap = new Game_Map();
		m_pGameUI = new Game_UI();
		m_pGameEffect = new Game_Effect();
		m_pGameUnit = new Game_Unit(m_pGameEffect);
		m_pGameTower = new Game_Tower(m_pGameEffect);


		m_pGameMap.MapLoad(m_pGameUnit.m_UnitWaveData, m_pGameUnit.m_UnitData, m_pGameUnit.m_MoveOrder1,
								m_pGameUnit.m_MoveOrder2, m_pGameUnit.m_MoveOrder3, m_pGameUnit.m_MoveOrder4);
				
		m_pGameMap.m_MapWidthCnt = m_MapWidthCnt;
		m_pGameMap.m_MapHeightCnt = m_MapHeightCnt;
		Game_Tower.m_MapWidthCnt = m_MapWidthCnt;
		Game_Tower.m_MapHeightCnt = m_MapHeightCnt;
		m_pGameUnit.m_MapWidthCnt = m_MapWidthCnt;
		m_pGameUnit.m_MapHeightCnt = m_MapHeightCnt;


		
		m_pGameUnit.UnitInit(m_WaveUnitCnt, m_TotalWaveCnt);
		m_pGameUI.UIDataSet(m_TotalWaveCnt);
		m_pGameMap.MapStartSet();
		m_pGameEffect.SnowInit();	  
	}
	
	/**
	 * Fresh-stage values. Example: a start-gold level of 2 gives 40 + 2*20 = 80 gold, and on theme
	 * 0 map 0 the +50 bonus makes it 130.
	 */
	void DataInit()
	{
		m_Life = 10;
		m_Gold = 40 + (TGame.g_GameTowerData.m_StartGoldLv * 20);
		m_WaveEndFrame = 0;
		m_GoldInterestFrame = 0;
		m_bWaveEnd = 0;
		m_WaveCnt = 0;
		m_Score = 0;
		m_GetPoint = 0;
		m_GameSpeed = 1;
		m_GameSpeedFrame = 0;
		m_bTouchUI = false;
		g_bGamePause = false;
		m_bUnitAttack = false;
		m_OpenTowerPopup = false;
		m_bGetItem = false;
		m_bInterest = 0;
		TGame.g_UseSpecialTower = 0;
		// Resets every item flag, position, timer and cooldown, so no item carries over from an
		// earlier stage.
		ItemDataInit();


		if(TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 0)
		{
			m_Gold += 50;
		}
		else if(TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 1)
		{
			m_Gold += 150;
		}

		g_HeartItemUse = false;
		TGame.g_CameraX = 0;
		TGame.g_CameraY = 0;
	}

	/**
	 * Restores life, gold, wave, score, points and the heart-item flag from the saved play data
	 * and resets everything else as DataInit does. No map gold bonus is added, and any placed
	 * items are discarded by ItemDataInit.
	 */
	void ResumeDataInit()
	{
		m_Life = TGame.g_GamePlayData.m_Life;
		m_Gold = TGame.g_GamePlayData.m_Gold;
		m_WaveEndFrame = 0;
		m_GoldInterestFrame = 0;
		m_bWaveEnd = 0;
		m_WaveCnt = TGame.g_GamePlayData.m_waveCnt;
		m_Score = TGame.g_GamePlayData.m_Score;
		m_GetPoint = TGame.g_GamePlayData.m_GamePoint;
		m_GameSpeed = 1;
		m_GameSpeedFrame = 0;
		m_bTouchUI = false;
		g_bGamePause = false;
		m_bUnitAttack = false;
		m_OpenTowerPopup = false;
		m_bGetItem = false;
		m_bInterest = 0;
		TGame.g_UseSpecialTower = 0;	
		g_HeartItemUse = TGame.g_GamePlayData.m_HeartItemUse;
		ItemDataInit();
		TGame.g_CameraX = 0;
		TGame.g_CameraY = 0;
	}
	
	/**
	 * The -1 positions mean not placed. The radii are recomputed each time: for example, the bomb
	 * radius is TOWER_ATK_RANGE * 20. g_DeleteTileFrame starts at its limit so that no removal
	 * animation is pending. The usage counter and all five cooldowns are zeroed.
	 */
	void ItemDataInit()
	{
		g_bItemOnOff = true;
		g_BoxItem.m_x = -1;
		g_BoxItem.m_y = -1;
		g_bBoxItemUse = false;
		g_bBoxItemSetup = false;
		g_BoxItemTime = 0;

		g_BombItem.m_x = -1;
		g_BombItem.m_y = -1;
		g_bBombItemUse = false;
		g_bBombItemSetup = false;
		g_BombItem.m_radius = Define.TOWER_ATK_RANGE*BOMB_ATK_RANGE;
		g_BombItemTime = 0;
		g_bDeleteTileUse = false;
		g_bDeleteTileSetUp = false;
		g_DeleteTileFrame = DELETE_TILE_FRAME;

		g_PoisonItem.m_x = -1;
		g_PoisonItem.m_y = -1;
		g_bPoisonItemUse = false;
		g_bPoisonItemSetup = false;
		g_PoisonItem.m_radius = Define.TOWER_ATK_RANGE*POISON_ATK_RANGE;
		g_PoisonItemTime = 0;

		g_BalloonItem.m_x = -1;
		g_BalloonItem.m_y = -1;
		g_bBalloonItemUse = false;
		g_bBalloonItemSetup = false;
		g_BalloonItem.m_radius = Define.TOWER_ATK_RANGE*BALLOON_ATK_RANGE;
		g_BalloonItemTime = 0;

		TGame.g_UseItemCnt = 0;
		
		g_BoxItemCoolTime = 0;
		g_BombItemCoolTime = 0;
		g_DeleteTileCoolTime = 0;
		g_PoisonItemCoolTime = 0;
		g_BalloonItemCoolTime = 0;
		return;
	}
	
	/**
	 * Per-frame logic with a strict priority: the intro comes first, then pause (which only stops
	 * the thunder sound), then the map preview, and only then the simulation.
	 */
	void update()
	{	
		if(m_bViewintro)
		{
			ViewIntroUpdate();
		}
		else if(g_bGamePause)
		{
			// Stops the thunder sound and clears Game_Tower's thunder flag so the sound does not
			// keep playing while the simulation is frozen. The skill branch and draw do the same.
			Lib.FxSoundStop(Define.SOUND_THUNDER);
			// Clears the tower's thunder flag along with stopping the sound; the skill branch and
			// draw do the same.
			Game_Tower.m_bThunderSound = false;
		}
		else if(m_bMapView)
		{
			MapViewUpdate();
		}
		else
		{
			int	i;
			
			if(!g_bUseSkill)
			{
				// Runs m_GameSpeed sub-steps in the order effects, towers (given the unit array
				// and slot count), map, then units. A speed of 2 therefore moves everything twice
				// per frame.
				for(i = 0; i < m_GameSpeed; i++)
				{
					m_pGameEffect.Update();
					m_pGameTower.Update(m_pGameUnit.m_Unit, m_WaveUnitCnt);
					m_pGameMap.MapUpdate();
	
					if(m_bWaveEnd == 0)
					{
						m_pGameUnit.UnitUpdate();
						// A value of 1 right after the unit step marks a save point:
						// GamePlayDataSet snapshots the run and sets the flag back to 0.
						if(m_bWaveEnd == 1)
						{
							GamePlayDataSet();
						}
					}
					else if(m_bWaveEnd == 2)
					{
						// The clear countdown advances per sub-step, so 50 steps pass faster at
						// higher speed. GetPoint and OpenTower test for a stored score of 0 (a
						// first clear), so they must run before SaveScore writes the new score.
						// NextMapOpen reads the saved scores, so it runs after SaveScore.
						if(m_WaveEndFrame >= 50)
						{
							GetPoint();
							OpenTower();
							SaveScore();
							SaveGrade();
				   
				   
							GameState.g_gamePopup.PopupResultSet(m_BestScore, m_Score, m_Grade, m_GetPoint);
							Lib.SoundAllStop();
							Lib.FxPlay(Define.SOUND_WIN, false);
							NextMapOpen();
							// Clearing the resume flag keeps a finished stage from being offered
							// for resume.
							TGame.g_GamePlayData.m_bResumeGame = false;
							TGame.SaveGamePlayData();
							return;
						}
						else
						{
							m_WaveEndFrame++;
						}
					}
			
					// Game over is checked on every sub-step. It banks the points earned so far,
					// saves, and returns before any item timers run.
					if(m_Life <= 0)
					{
						TGame.g_GameItemData.m_GamePoint += m_GetPoint;
						GameState.g_gamePopup.PopupGameOverSet(m_GetPoint);
						Lib.SoundAllStop();
						Lib.FxPlay(Define.SOUND_GAMEOVER, false);
						if(Define.HonorRich())
							Define.g_bISHonor = true;
						TGame.SaveGameData();
						TGame.SaveGameItemData();
						TGame.g_GamePlayData.m_bResumeGame = false;
						TGame.SaveGamePlayData();
				
						return;
					}
				} // for end
	
				// The item timers sit outside the speed loop, so they advance once per update
				// whatever m_GameSpeed is. A placed box lasts 200 calls.
				if(g_bBoxItemSetup)
				{
					if(g_BoxItemTime >= BOX_ITME_COOLTIME / 2)
					{
						g_BoxItemTime = 0;
						g_BoxItem.m_x = -1;
						g_BoxItem.m_y = -1;
						g_bBoxItemSetup = false;
					}
					g_BoxItemTime++;
				}
	
				if(g_bBombItemSetup)
				{
					// The bomb detonates exactly once, when the timer hits 30. Units in state 2
					// are skipped; state 2 is also what this block assigns on a kill. A boss loses
					// MaxHP*7/2 (for example 350 for MaxHP 100); any other unit hit is killed
					// outright, and each kill awards gold through GetGold.
					if(g_BombItemTime == 30)
					{
						for(i = 0; i < m_WaveUnitCnt; i++)
						{
							if(m_pGameUnit.m_Unit[i].m_state != 2)
							{
								box.m_x = m_pGameUnit.m_Unit[i].m_Pos.m_x + (m_pGameUnit.m_Unit[i].m_Width/2);
								box.m_y = m_pGameUnit.m_Unit[i].m_Pos.m_y + (m_pGameUnit.m_Unit[i].m_Heigth/2);
								box.m_w = m_pGameUnit.m_Unit[i].m_Width/2;
								box.m_h = m_pGameUnit.m_Unit[i].m_Heigth/2;
		
								if(Lib.IntersectCircle(box, g_BombItem))
								{
									if(m_pGameUnit.m_Unit[i].m_bBoss)
									{
										m_pGameUnit.m_Unit[i].m_HP = m_pGameUnit.m_Unit[i].m_HP 
																					- (m_pGameUnit.m_Unit[i].m_unitData.m_MaxHP*7/2);
									}
									else
									{
										m_pGameUnit.m_Unit[i].m_HP = 0;
									}
			   
									if(m_pGameUnit.m_Unit[i].m_HP <= 0)
									{
										m_pGameUnit.m_Unit[i].m_HP = 0;
										m_pGameUnit.m_Unit[i].m_state = 2;
										m_pGameUnit.m_Unit[i].m_AniFrame = 0;
										m_pGameTower.GetGold(m_pGameUnit.m_Unit[i]);
									}
								}
							}
						}
						Lib.FxPlay(Define.SOUND_ITEM_BOMB, false);
					}
					else if(g_BombItemTime >= BOMB_ITME_TIME)
					{
						g_BombItemTime = 0;
						g_BombItem.m_x = -1;
						g_BombItem.m_y = -1;
						g_bBombItemSetup = false;
					}
					g_BombItemTime++;
				}
	
				if(g_bDeleteTileSetUp)
				{
					// After 50 calls the tile is removed and a reward is drawn. When the first
					// draw mod 100 is below 5, the rare band is used: 100 to 149 points if a
					// second draw mod 100 is below 20, otherwise 20 to 29. The common band gives 6
					// to 9 or 1 to 5 under the same 20 test, for non-negative draws.
					if(g_DeleteTileTime >= (DELETE_TILE_TIME))
					{
						g_DeleteTileTime = 0;
						g_bDeleteTileSetUp = false;
	
						if(Lib.RandomNext() % 100 < 5)
						{
							if(Lib.RandomNext() % 100 < 20)
							{
								g_DeleteTileGetPoint = (Lib.RandomNext() % 50) + 100;
							}
							else
							{
								g_DeleteTileGetPoint = (Lib.RandomNext() % 10) + 20;
							}
						}
						else
						{
							if(Lib.RandomNext() % 100 < 20)
							{
								g_DeleteTileGetPoint = (Lib.RandomNext() % 4) + 6;
							}
							else
							{
								g_DeleteTileGetPoint = (Lib.RandomNext() % 5) + 1;
							}
						}
			
						// In the tutorial, completing a tile removal advances the step and pauses
						// play for the next instruction.
						if(g_bTutorial)
						{
							g_TutorialCnt++;
							g_bGamePause = true;
						}
						TGame.g_GameItemData.m_GamePoint += g_DeleteTileGetPoint;
						g_DeleteTileFrame = 0;
						TGame.SaveGameItemData();
						// Zeroes the movement-way cell of the last tile recorded in the play data,
						// which is the one keyPress appended when the item was placed.
						m_pGameMap.m_TotalMoveWay[TGame.g_GamePlayData.m_DeleteTile[TGame.g_GamePlayData.m_DeleteTileCnt - 1].m_x]
												[TGame.g_GamePlayData.m_DeleteTile[TGame.g_GamePlayData.m_DeleteTileCnt - 1].m_y] = 0;
					}
					g_DeleteTileTime++;
				}
			
				if(g_bPoisonItemSetup)
				{
					// Poison is applied once, on the placement frame: every live unit inside the
					// circle gets POISON_ITEM_DMG, a restarted poison timer and animation, and
					// missile type 9.
					if(g_PoisonItemTime == 0)
					{
						for(i = 0; i < m_WaveUnitCnt; i++)
						{
							if(m_pGameUnit.m_Unit[i].m_state != 2)
							{
								box.m_x = m_pGameUnit.m_Unit[i].m_Pos.m_x + (m_pGameUnit.m_Unit[i].m_Width/2);
								box.m_y = m_pGameUnit.m_Unit[i].m_Pos.m_y + (m_pGameUnit.m_Unit[i].m_Heigth/2);
								box.m_w = m_pGameUnit.m_Unit[i].m_Width/2;
								box.m_h = m_pGameUnit.m_Unit[i].m_Heigth/2;
		
								if(Lib.IntersectCircle(box, g_PoisonItem))
								{
									m_pGameUnit.m_Unit[i].m_PoisonDmg = POISON_ITEM_DMG;
									m_pGameUnit.m_Unit[i].m_PoisonTime = 0;
									m_pGameUnit.m_Unit[i].m_AniFrame = 0;
									m_pGameUnit.m_Unit[i].m_MissileType = 9;
								}
							}
						}
					}
	
					// The marker stays for 16 calls and then is cleared.
					if(g_PoisonItemTime >= POISON_ITEM_TIME)
					{
						g_PoisonItemTime = 0;
						g_PoisonItem.m_x = -1;
						g_PoisonItem.m_y = -1;
						g_bPoisonItemSetup = false;
					}
					g_PoisonItemTime++;
				}
	
				if(g_bBalloonItemSetup)
				{
					// On the placement frame, live units inside the circle enter state 1 with a
					// fresh stun of BALLOON_STUN_TIME.
					if(g_BalloonItemTime == 0)
					{
						for(i = 0; i < m_WaveUnitCnt; i++)
						{
							if(m_pGameUnit.m_Unit[i].m_state != 2)
							{
								box.m_x = m_pGameUnit.m_Unit[i].m_Pos.m_x + (m_pGameUnit.m_Unit[i].m_Width/2);
								box.m_y = m_pGameUnit.m_Unit[i].m_Pos.m_y + (m_pGameUnit.m_Unit[i].m_Heigth/2);
								box.m_w = m_pGameUnit.m_Unit[i].m_Width/2;
								box.m_h = m_pGameUnit.m_Unit[i].m_Heigth/2;
					
								if(Lib.IntersectCircle(box, g_BalloonItem))
								{
									m_pGameUnit.m_Unit[i].m_state = 1;
									m_pGameUnit.m_Unit[i].m_StunFrame = 0;
									m_pGameUnit.m_Unit[i].m_StunTime = BALLOON_STUN_TIME;
								}
							}
						}
					}
	
					if(g_BalloonItemTime >= BALLON_ITEM_TIME)
					{
						g_BalloonItemTime = 0;
						g_BalloonItem.m_x = -1;
						g_BalloonItem.m_y = -1;
						g_bBalloonItemSetup = false;
					}
					g_BalloonItemTime++;
				}

				// Cooldowns only tick while the simulation runs, so pausing, the map preview and
				// skill use all hold them.
				if(g_BoxItemCoolTime > 0) { g_BoxItemCoolTime--; }
				if(g_BombItemCoolTime > 0) { g_BombItemCoolTime--; }
				if(g_DeleteTileCoolTime > 0) { g_DeleteTileCoolTime--; }
				if(g_PoisonItemCoolTime > 0) { g_PoisonItemCoolTime--; }	
				if(g_BalloonItemCoolTime > 0) { g_BalloonItemCoolTime--; }
			}
			else
			{
				Lib.FxSoundStop(Define.SOUND_THUNDER);
				Game_Tower.m_bThunderSound = false;
			}
		}
	}

	/**
	 * Draws the intro or the stage. Tiles are visited row by row from the top, so objects on lower
	 * rows are drawn over those above. Within each tile the order is tower, unit, home, object and
	 * box item. Overlays come after the grid, and the UI is drawn last so that it sits on top.
	 */
	void draw()
	{
		int	x, y;
		
		 if(m_bViewintro)
		 {
			 ViewIntro();
		 }
		else
		{
			// Any open popup silences the thunder sound.
			if(GameState.g_gamePopup.PopupOpenCheck()) 
			{
				Lib.FxSoundStop(Define.SOUND_THUNDER);
				Game_Tower.m_bThunderSound = false;
			}
			
			if(!g_bUnitCreate)
			{
				m_pGameMap.MapDraw();
				m_pGameEffect.SplashDraw();
				
				for(y=0; y < m_MapHeightCnt; y++)
				{	
					for(x=0; x < m_MapWidthCnt; x++)
					{
						m_pGameTower.TowerDraw(x, y);
						m_pGameUnit.UnitDraw(x, y);
						m_pGameMap.HomeDraw(x, y);
						m_pGameMap.MapObjectDraw(x, y);
						m_pGameUI.GameBoxItemDraw(x, y);
						
						// While aiming a tile-removal item, each removable cell (movement-way
						// value 5) shows a marker centred in its tile.
						if(g_bDeleteTileUse && (m_pGameMap.m_TotalMoveWay[x][y] == 5))
						{
							Lib.GAniFrameDraw(Define.g_AniItem, (Define.TILE_WIDTH_SIZE*x) + (Define.TILE_WIDTH_SIZE/2),
												(Define.TILE_HEIGHT_SIZE*y) + (Define.TILE_HEIGHT_SIZE/2), 7, 0, 255, 1.0f, 0.0f, true);					
						}
					}
				}
	
				m_pGameTower.Draw();
				m_pGameUnit.UnitCoinDraw();
				m_pGameUnit.UnitWarningDraw();

				if(g_bUseSkill)
				{
					// The darkening alpha steps 0, 20, 40, 60, 80 as g_UseSkillFrame climbs to 4
					// and then stays there.
					Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 0, 0, 0, (g_UseSkillFrame*20), false, true);
					m_pGameTower.SkillTowerDraw();
					
					if(g_UseSkillFrame < 4)
						g_UseSkillFrame++;
				}

				if(g_DeleteTileFrame < DELETE_TILE_FRAME)
					g_DeleteTileFrame++;


				m_pGameUI.Draw();
			}
			else
			{
				// Skips exactly one frame of drawing and clears the request.
				g_bUnitCreate = false;
			}
		}
	}

	/**
	 * Handles the code GameState leaves when a popup closes. The restart code rebuilds data,
	 * towers, units and the map in place, without reloading. The end codes release data before
	 * changing state.
	 */
	void back()
	{
		switch(GameState.g_BackCode)
		{
			case 1000:
				ThememSoundPlay();			
			  	break;
		
			case 1001: // popup restart
				DataInit();
				m_pGameTower.TowerInit();
				m_pGameUnit.UnitInit(m_WaveUnitCnt, m_TotalWaveCnt);
				m_pGameMap.MapInit(true);
				ThememSoundPlay();			
			  	break;
		
			case 1002: // popup main
				ReleaseData();
				GameState.EndGameState(101);
			  	break;
		
			// A clear is followed by up to two popups in turn: the item reward first if one was
			// won, then the new tower if one was unlocked; otherwise the stage ends.
			case 1003: // popup ok
				if(m_bGetItem)
				{
					GameState.g_gamePopup.PopupGetItemSet(m_GetItemType, m_GetItemCnt);
				}
	   	        else if(m_OpenTowerPopup)
				{
					GameState.g_gamePopup.PopupNewTowerSet(m_OpenTowerType);
				}
				else
				{
					//-------------------------------------------------------------------------------------------------
					//  게임 명예 - 게임을 클리어
					//-------------------------------------------------------------------------------------------------
		            Define.HonorCheckt();
		            ReleaseData();
					GameState.EndGameState(100);
				}
			   	break;
			   	
			case 1004: // popup main
				Define.HonorCheckt();
				ReleaseData();
				GameState.EndGameState(101);
	   	    	break;
	   	    	
			case 1005: // popup new tower main
			// Both codes end the stage unless the tower skill popup is open, in which case they
			// only close it.
			case 1006: // special tower skill
				if(!g_TowerSkillPopup)
				{
		            Define.HonorCheckt();
					ReleaseData();
		            GameState.EndGameState(100);
				}
				else
				{
					g_TowerSkillPopup = false;
				}
			   	break;
		
			case 1011:
				if(m_OpenTowerPopup)
				{
					GameState.g_gamePopup.PopupNewTowerSet(m_OpenTowerType);
				}
				else
				{
					Define.HonorCheckt();
					ReleaseData();
					GameState.EndGameState(100);
				}
	   	    	break;
			// Sets state 2 on the first N unit slots, where N comes from the unit count of the
			// current wave's attribute, then restores life to 10 and restarts the music.
			case 1030: // easy game over
				for(int i = 0; i < m_pGameUnit.GetUnitWaveCnt(m_pGameUnit.m_UnitData[m_WaveCnt].m_Attr); i++)
				{
		  			m_pGameUnit.m_Unit[i].m_state = 2;
		     	}
		  		
		  			m_Life = 10;
		  			ThememSoundPlay();
				break;
	   	    	
			// Shows at most one tower info popup per call on the matching map. The first four
			// flags were set by OpenTower and are cleared when shown; the last four are set when
			// shown. Either way, each popup appears only once.
			case 2000: // tower Info 
				if(!TGame.g_bResumeGame)
				{
					if(TGame.g_GameData.m_bBombPopup && TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 2)
					{
						TGame.g_GameData.m_bBombPopup = false;
						GameState.g_gamePopup.PopupNewTowerInfoSet(2);
					}
					else if(TGame.g_GameData.m_bArrowPopup && TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 3)
					{
						TGame.g_GameData.m_bArrowPopup = false;
						GameState.g_gamePopup.PopupNewTowerInfoSet(3);
					}
					else if(TGame.g_GameData.m_bThornPopup && TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 8)
					{
						TGame.g_GameData.m_bThornPopup = false;
						GameState.g_gamePopup.PopupNewTowerInfoSet(4);
					}
					else if(TGame.g_GameData.m_bThunderPopup && TGame.g_SelectTheme == 1 && TGame.g_SelectMap == 1)
					{
						TGame.g_GameData.m_bThunderPopup = false;
						GameState.g_gamePopup.PopupNewTowerInfoSet(5);
					}
					else if(!TGame.g_GameData.m_bFirePopup && TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 4)
					{
						TGame.g_GameData.m_bFirePopup = true;
						GameState.g_gamePopup.PopupNewTowerInfoSet(6);
					}
					else if(!TGame.g_GameData.m_bPoisonPopup && TGame.g_SelectTheme == 1 && TGame.g_SelectMap == 0)
					{
						TGame.g_GameData.m_bPoisonPopup = true;
						GameState.g_gamePopup.PopupNewTowerInfoSet(9);
					}
					else if(!TGame.g_GameData.m_bFootPopup && TGame.g_SelectTheme == 1 && TGame.g_SelectMap == 5)
					{
						TGame.g_GameData.m_bFootPopup = true;
						GameState.g_gamePopup.PopupNewTowerInfoSet(7);
					}
					else if(!TGame.g_GameData.m_bBearPopup && TGame.g_SelectTheme == 2 && TGame.g_SelectMap == 0)
					{
						TGame.g_GameData.m_bBearPopup = true;
						GameState.g_gamePopup.PopupNewTowerInfoSet(10);
					}
					ThememSoundPlay();
				}
				else
				{
					ThememSoundPlay();
				}
				break;
		}
	}

	/**
	 * Touch handling: press, release and hold are mutually exclusive per call. A press records the
	 * point and routes it to the UI or the towers; a release places items, confirms tower actions
	 * or ends the preview; a hold aims items, drags tower previews or pans the camera.
	 */
	void keyPress()
	{
		int	x, y;
		
		if(TInput.IsPush(0))
		{
			if(m_bViewintro)
			{
				// The intro can be skipped only once its theme's seen-flag is saved (set by
				// ViewIntroUpdate when an intro finishes). Skipping deletes both images and calls
				// init again, which clears the intro flag and sets up the stage.
				if(TGame.g_SelectTheme == 0)
				{
					if(TGame.g_GameData.m_ThemeIntro1)
					{
						m_ThemeIntro1.Delete();
						m_ThemeIntro2.Delete();
						init();
					}
				}
				else if(TGame.g_SelectTheme == 1)
				{
					if(TGame.g_GameData.m_ThemeIntro2)
					{
						m_ThemeIntro1.Delete();
						m_ThemeIntro2.Delete();
						init();
					}
				}
				else if(TGame.g_SelectTheme == 2)
				{
					if(TGame.g_GameData.m_ThemeIntro3)
					{
						m_ThemeIntro1.Delete();
						m_ThemeIntro2.Delete();
						init();
					}
				}
			}
			else
			if(!m_bMapView)
			{
				m_DownTouchPos.m_x = (int)TInput.GetX(0);
				m_DownTouchPos.m_y = (int)TInput.GetY(0);
			
				// In the tutorial, a press is accepted only where TutorialTouch allows it.
				if(!g_bTutorial || m_pGameUI.TutorialTouch((int)TInput.GetX(0), (int)TInput.GetY(0), false))
				{
					if(m_pGameUI.UITouch((int)TInput.GetX(0), (int)TInput.GetY(0)))
					{
						m_bTouchUI = true;
					}
					else
					{
						m_bTouchUI = false;
						// Stores the press in world coordinates as the camera drag anchor.
						m_DragTouchPos.m_x = (int)TInput.GetX(0)+TGame.g_CameraX;
						m_DragTouchPos.m_y = (int)TInput.GetY(0)+TGame.g_CameraY;
	
						m_pGameTower.TowerTouch(m_DownTouchPos.m_x + TGame.g_CameraX, m_DownTouchPos.m_y + TGame.g_CameraY, 
								m_pGameMap.MapRoadCheck(m_DownTouchPos.m_x + TGame.g_CameraX, m_DownTouchPos.m_y + TGame.g_CameraY), true);
					}
				}
			}
		}
		else
		if(TInput.IsUp(0))
		{
			if(!m_bViewintro)
			{
				if(m_bMapView)
				{
					// The preview can be dismissed only after its 10 waiting steps; the camera
					// snaps back to the origin.
					if(m_MapViewFrame >= 10)
					{
						m_bMapView = false;
						TGame.g_CameraX = 0;
						TGame.g_CameraY = 0;
					}
				}
				else
				{
					m_UpTouchPos.m_x = (int)TInput.GetX(0);
					m_UpTouchPos.m_y = (int)TInput.GetY(0);
		    
					if(g_bTutorial)
					{
				   		// On the listed tutorial steps, a release must hit the tutorial target or
				   		// it is ignored. On the other steps, only a tap is checked this way.
				   		if(g_TutorialCnt == 17 || g_TutorialCnt == 2 || g_TutorialCnt == 1 || g_TutorialCnt == 4 || g_TutorialCnt == 21
				   				|| g_TutorialCnt == 20 || g_TutorialCnt == 7 || g_TutorialCnt == 6)
				   		{
			    			if(!m_pGameUI.TutorialTouch(m_UpTouchPos.m_x, m_UpTouchPos.m_y, true))
				   				return;
				   		}
				   		else
				   		{
				   		 	// Step 19 forces the release to skip item placement and take the tower
				   		 	// or camera path instead.
				   		 	if(g_TutorialCnt == 19)
				   		 	{
				   		 		m_bTouchUI = false;
				   		 	}
	
				   		 	// A tap means the release is within 10 pixels of the press on both
				   		 	// axes.
				   		 	if(m_DownTouchPos.m_x <= m_UpTouchPos.m_x+10 && m_DownTouchPos.m_x >= m_UpTouchPos.m_x-10
				   		 		&& m_DownTouchPos.m_y <= m_UpTouchPos.m_y+10 && m_DownTouchPos.m_y >= m_UpTouchPos.m_y-10)
				   		 	{
				   		 		if(!m_pGameUI.TutorialTouch(m_UpTouchPos.m_x, m_UpTouchPos.m_y, true))
				   		 			return;
							}
				   		}
					}
		    
					// Item placement on release. Releasing over the item's own UI rectangle
					// cancels the placement, but the aiming flag and the pause are cleared in
					// every case. Each placement arms the cooldown, counts the use, spends one
					// stored item and saves.
					if(m_bTouchUI)
					{
						if(g_bBoxItemUse)
						{
							// The box snaps to a tile. For example, with tiles 40 pixels wide, a
							// release at x 130 with camera x 50 lands in column (130+50)/40 = 4.
							x = (m_UpTouchPos.m_x + TGame.g_CameraX) / Define.TILE_WIDTH_SIZE;
							y = (m_UpTouchPos.m_y + TGame.g_CameraY) / Define.TILE_HEIGHT_SIZE;
	
							// A box can only go on a cell whose movement-way value is 1.
							if(m_pGameMap.m_TotalMoveWay[x][y] == 1)
							{
								if(m_UpTouchPos.m_x < Game_UI.UI_BOX_ITEM_X || m_UpTouchPos.m_x > Game_UI.UI_BOX_ITEM_W
										|| m_UpTouchPos.m_y < Game_UI.UI_BOX_ITEM_Y || m_UpTouchPos.m_y > Game_UI.UI_BOX_ITEM_H)
								{
									g_BoxItem.m_x = x;
									g_BoxItem.m_y = y;
									g_bBoxItemSetup = true;
									g_BoxItemCoolTime = BOX_ITME_COOLTIME;
									g_BoxItemTime = 0;

									TGame.g_UseItemCnt++;
									TGame.g_GameItemData.m_BoxItemCnt--;
									TGame.SaveGameItemData();
	
					    		    Lib.FxPlay(Define.SOUND_ITEM_BOX, false);
								}
	
							}
				
							g_bBoxItemUse = false;
							g_bGamePause = false;
						}
						else if(g_bBombItemUse)
						{
							if(m_UpTouchPos.m_x < Game_UI.UI_BOMB_ITEM_X || m_UpTouchPos.m_x > Game_UI.UI_BOMB_ITEM_W
								|| m_UpTouchPos.m_y < Game_UI.UI_BOMB_ITEM_Y || m_UpTouchPos.m_y > Game_UI.UI_BOMB_ITEM_H)
							{
								// The bomb, poison and balloon use the free world point rather
								// than a tile.
								x = m_UpTouchPos.m_x + TGame.g_CameraX;
								y = m_UpTouchPos.m_y + TGame.g_CameraY;
			
								g_BombItem.m_x = x;
								g_BombItem.m_y = y;
								g_bBombItemSetup = true;
								g_BombItemCoolTime = BOMB_ITME_COOLTIME;
								g_BombItemTime = 0;
	
								TGame.g_UseItemCnt++;
								TGame.g_GameItemData.m_BombItemCnt--;
								TGame.SaveGameItemData();
							}
							g_bBombItemUse = false;
							g_bGamePause = false;
						}
						else if(g_bDeleteTileUse)
						{
							x = (m_UpTouchPos.m_x + TGame.g_CameraX) / Define.TILE_WIDTH_SIZE;
							y = (m_UpTouchPos.m_y + TGame.g_CameraY) / Define.TILE_HEIGHT_SIZE;
	
							// Only removable cells (value 5) accept the tile-removal item.
							if(m_pGameMap.m_TotalMoveWay[x][y] == 5)
							{
								if(m_UpTouchPos.m_x < Game_UI.UI_BOX_ITEM_X || m_UpTouchPos.m_x > Game_UI.UI_BOX_ITEM_W
										 || m_UpTouchPos.m_y < Game_UI.UI_BOX_ITEM_Y || m_UpTouchPos.m_y > Game_UI.UI_BOX_ITEM_H)
								{
									// Appends the tile to the saved play data list; update later
									// reads the last entry when the removal completes.
									TGame.g_GamePlayData.m_DeleteTile[TGame.g_GamePlayData.m_DeleteTileCnt].m_x = x;
									TGame.g_GamePlayData.m_DeleteTile[TGame.g_GamePlayData.m_DeleteTileCnt].m_y = y;
									TGame.g_GamePlayData.m_DeleteTileCnt++;
									g_bDeleteTileSetUp = true;
									g_DeleteTileCoolTime = DELETE_TILE_COOLTIME;
									g_DeleteTileTime = 0;
	
									TGame.g_UseItemCnt++;
									// Snaps the marker to the tile's top-left pixel.
									g_DeletteTile.m_x = Define.TILE_WIDTH_SIZE*x;
									g_DeletteTile.m_y = Define.TILE_HEIGHT_SIZE*y;
	
									TGame.g_GameItemData.m_DeleteTileCnt--;
									TGame.SaveGameItemData();
	
				    				Lib.FxPlay(Define.SOUND_ITEM_SAP, false);
								}
							}
							g_bDeleteTileUse = false;
							g_bGamePause = false;
						}
						else if(g_bPoisonItemUse)
						{
							if(m_UpTouchPos.m_x < Game_UI.UI_POISON_ITEM_X || m_UpTouchPos.m_x > Game_UI.UI_POISON_ITEM_W
								|| m_UpTouchPos.m_y < Game_UI.UI_POISON_ITEM_Y || m_UpTouchPos.m_y > Game_UI.UI_POISON_ITEM_H)
							{
								x = m_UpTouchPos.m_x + TGame.g_CameraX;
								y = m_UpTouchPos.m_y + TGame.g_CameraY;
	
								g_PoisonItem.m_x = x;
								g_PoisonItem.m_y = y;
								g_bPoisonItemSetup = true;
								g_PoisonItemCoolTime = POISON_COOLTIME;
								g_PoisonItemTime = 0;
		
								TGame.g_UseItemCnt++;
								TGame.g_GameItemData.m_PoisonCnt--;
								TGame.SaveGameItemData();
		
								Lib.FxPlay(Define.SOUND_ITEM_POISON, false);
							}					
							g_bPoisonItemUse = false;
							g_bGamePause = false;
						}
						else if(g_bBalloonItemUse)
						{
							if(m_UpTouchPos.m_x < Game_UI.UI_BALLOON_ITEM_X || m_UpTouchPos.m_x > Game_UI.UI_BALLOON_ITEM_W
								|| m_UpTouchPos.m_y < Game_UI.UI_BALLOON_ITEM_Y || m_UpTouchPos.m_y > Game_UI.UI_BALLOON_ITEM_H)
							{
								x = m_UpTouchPos.m_x + TGame.g_CameraX;
								y = m_UpTouchPos.m_y + TGame.g_CameraY;
	
								g_BalloonItem.m_x = x;
								g_BalloonItem.m_y = y;
								g_bBalloonItemSetup = true;
								g_BalloonItemCoolTime = BALLOON_COOLTIME;
								g_BalloonItemTime = 0;
	
								TGame.g_UseItemCnt++;
								TGame.g_GameItemData.m_BalloonCnt--;
								TGame.SaveGameItemData();
	
								Lib.FxPlay(Define.SOUND_ITEM_BALLON, false);
							}
							g_bBalloonItemUse = false;
							g_bGamePause = false;
						}
						
						// Checked after any release while item aiming was active, whether or not
						// an item was placed.
						if(Define.HonorItemUse())
						{
							Define.g_bISHonor = true;					
							TGame.SaveGameData();
							TGame.SaveGameItemData();
						}
					}
					else if((Game_Tower.m_SelectState == Game_Tower.SELECT_TOWER)
							|| (Game_Tower.m_SelectState == Game_Tower.SELECT_SPECIAL)
							|| (Game_Tower.m_SelectState == Game_Tower.SELECT_TYPE)
							|| (Game_Tower.m_SelectState == Game_Tower.SELECT_UPGRADE_SELL))
					{
						m_pGameTower.TowerTouch(m_UpTouchPos.m_x + TGame.g_CameraX, m_UpTouchPos.m_y + TGame.g_CameraY, 
										m_pGameMap.MapRoadCheck(m_UpTouchPos.m_x + TGame.g_CameraX, m_UpTouchPos.m_y + TGame.g_CameraY), false);
					}
					else
					{
				   		// Otherwise only a tap is treated as a tower touch, so a drag that moved
				   		// the camera does not select anything.
				   		if(m_DownTouchPos.m_x <= m_UpTouchPos.m_x+10 && m_DownTouchPos.m_x >= m_UpTouchPos.m_x-10
			   		 		&& m_DownTouchPos.m_y <= m_UpTouchPos.m_y+10 && m_DownTouchPos.m_y >= m_UpTouchPos.m_y-10)
				   		{
				   			m_pGameTower.TowerTouch(m_UpTouchPos.m_x + TGame.g_CameraX, m_UpTouchPos.m_y + TGame.g_CameraY, 
												m_pGameMap.MapRoadCheck(m_UpTouchPos.m_x + TGame.g_CameraX, m_UpTouchPos.m_y + TGame.g_CameraY), false);				   		}
					}
				}
			}
		}
		else if(TInput.IsUse(0))
		{
			if(m_bViewintro)
			{
				// Holding a touch on the intro adds 2 frames per call, fast-forwarding the
				// timeline.
				m_IntroFrame += 2;
			}
			else
			if(!m_bMapView)
			{
				m_moveTouchPos.m_x = (int)TInput.GetX(0);
				m_moveTouchPos.m_y = (int)TInput.GetY(0);
				
				if(!g_bTutorial || m_pGameUI.TutorialTouchMove(m_moveTouchPos.m_x, m_moveTouchPos.m_y))
				{
					if(m_bTouchUI)
					{
						// The box preview follows the finger tile by tile. g_bBoxItemNo is true
						// when the cell value is not 1 or the finger is still over the box button.
						if(g_bBoxItemUse)
						{
							x = (m_moveTouchPos.m_x + TGame.g_CameraX) / Define.TILE_WIDTH_SIZE;
							y = (m_moveTouchPos.m_y + TGame.g_CameraY) / Define.TILE_HEIGHT_SIZE;
	
							if(m_pGameMap.m_TotalMoveWay[x][y] == 1)
							{
								if(m_moveTouchPos.m_x >= Game_UI.UI_BOX_ITEM_X && m_moveTouchPos.m_x <= Game_UI.UI_BOX_ITEM_W
											&& m_moveTouchPos.m_y >= Game_UI.UI_BOX_ITEM_Y && m_moveTouchPos.m_y <= Game_UI.UI_BOX_ITEM_H)
								{
									g_BoxItem.m_x = x;
									g_BoxItem.m_y = y;
									g_bBoxItemNo = true;
								}
								else
								{
									g_BoxItem.m_x = x;
									g_BoxItem.m_y = y;
									g_bBoxItemNo = false;
								}
							}
							else
							{
								g_BoxItem.m_x = x;
								g_BoxItem.m_y = y;
								g_bBoxItemNo = true;
							}
						}
						else if(g_bBombItemUse)
						{
							x = (int)(TInput.GetX(0)+TGame.g_CameraX);
							y = (int)(TInput.GetY(0)+TGame.g_CameraY);
			
							g_BombItem.m_x = x;
							g_BombItem.m_y = y;
						}
						else if(g_bDeleteTileUse)
						{
							x = (int)(TInput.GetX(0)+TGame.g_CameraX);
							y = (int)(TInput.GetY(0)+TGame.g_CameraY);
			
							g_DeletteTile.m_x = x;
							g_DeletteTile.m_y = y;
						}
						else if(g_bPoisonItemUse)
						{
							x = (int)(TInput.GetX(0)+TGame.g_CameraX);
							y = (int)(TInput.GetY(0)+TGame.g_CameraY);
			
							g_PoisonItem.m_x = x;
							g_PoisonItem.m_y = y;
						}
						else if(g_bBalloonItemUse)
						{
							x = (int)(TInput.GetX(0)+TGame.g_CameraX);
							y = (int)(TInput.GetY(0)+TGame.g_CameraY);
			
							g_BalloonItem.m_x = x;
							g_BalloonItem.m_y = y;
						}
					}
					else
					{
						// Dragging with a tower selection moves the tower preview; otherwise the
						// drag pans the camera.
						if((Game_Tower.m_SelectState == Game_Tower.SELECT_TOWER) || (Game_Tower.m_SelectState == Game_Tower.SELECT_SPECIAL))
						{
			        		m_pGameTower.TowerTouchMove(m_moveTouchPos.m_x + TGame.g_CameraX, m_moveTouchPos.m_y + TGame.g_CameraY);
						}
						else
						{
							// The camera equals the world anchor minus the finger, so the map
							// follows the finger. It is then clamped to at least 0 and at most the
							// map's pixel size minus the screen size; for example, 20 tiles of 40
							// pixels on a 480-wide screen allow 0 to 320.
							TGame.g_CameraX=m_DragTouchPos.m_x - (int)TInput.GetX(0);
							TGame.g_CameraY=m_DragTouchPos.m_y - (int)TInput.GetY(0);
			
							if(TGame.g_CameraX < 0)
								TGame.g_CameraX = 0;
							if(TGame.g_CameraY < 0 )
								TGame.g_CameraY = 0 ;
			
							if(TGame.g_CameraX + TGame.g_ScreenSize_W > m_MapWidthCnt*Define.TILE_WIDTH_SIZE )
								TGame.g_CameraX = (m_MapWidthCnt*Define.TILE_WIDTH_SIZE) - TGame.g_ScreenSize_W ;
							if(TGame.g_CameraY + TGame.g_ScreenSize_H > m_MapHeightCnt*Define.TILE_HEIGHT_SIZE )
								TGame.g_CameraY = (m_MapHeightCnt*Define.TILE_HEIGHT_SIZE) - TGame.g_ScreenSize_H;
						}
					}
				}
			}
		}
	}
	
	void pause()
	{
	
	}
	
	void resume()
	{
	
	}
	
	/**
	 * Clears the resume flag, stops all sound and music, releases the map and unit resources, and
	 * drops every sub-object; LoadData must run again before the stage can be used.
	 */
	void ReleaseData()
	{
		TGame.g_bResumeGame = false;
		TSound.Stop();
		TBGM.Stop();

		m_pGameMap.ReleaseData();
		m_pGameUnit.ReleaseData();
	  
	  	m_pGameTower = null;
	  	m_pGameUnit = null;
	  	m_pGameEffect = null;
	  	m_pGameUI = null;
	  	m_pGameMap = null;
	}
	
	/**
	 * Reloads the background music for the theme pair at volume 100 and starts its looping sound;
	 * themes outside 0 to 5 play nothing.
	 */
	void ThememSoundPlay()
	{

		if(TGame.g_SelectTheme == 0 || TGame.g_SelectTheme == 3)
		{
			TBGM.Delete();
			TBGM.Load(R.raw.bgm_forest, 100);
			Lib.SoundPlay(Define.SOUND_BG_FOREST, true);
		}
		else if(TGame.g_SelectTheme == 1 || TGame.g_SelectTheme == 4)
		{
			TBGM.Delete();
			TBGM.Load(R.raw.bgm_desert, 100);
			Lib.SoundPlay(Define.SOUND_BG_DESERT, true);
		}
		else if(TGame.g_SelectTheme == 2 || TGame.g_SelectTheme == 5)
		{
			TBGM.Delete();
			TBGM.Load(R.raw.bgm_ice, 100);
			Lib.SoundPlay(Define.SOUND_BG_ICE, true);
		}
	
	}	
	
	/**
	 * Preview pan as a step machine on m_MapViewFrame. Steps 0 to 9 idle, step 10 moves right 2
	 * pixels per call until the right edge is shown, 11 moves down to the bottom, 12 moves back
	 * left to 0, and 13 moves up to 0. An axis that already fits on screen skips its step at once.
	 * Since each block reads the step after the previous block, one call can finish one step and
	 * start the next.
	 */
	void MapViewUpdate()
	{
		int	speed = 2;

		
		if(TGame.g_CameraX+TGame.g_ScreenSize_W < m_MapWidthCnt*Define.TILE_WIDTH_SIZE)
		{
			if(m_MapViewFrame == 10)
				TGame.g_CameraX += speed;

			if(TGame.g_CameraX +TGame.g_ScreenSize_W >= m_MapWidthCnt*Define.TILE_WIDTH_SIZE)
			{
				m_MapViewFrame++;
			}
		}
		else
		{
			if(m_MapViewFrame == 10)
				m_MapViewFrame++;
		}

		if(TGame.g_CameraY+TGame.g_ScreenSize_H < m_MapHeightCnt*Define.TILE_HEIGHT_SIZE)
		{
			if(m_MapViewFrame == 11)
				TGame.g_CameraY += speed;

			if(TGame.g_CameraY +TGame.g_ScreenSize_H >= m_MapHeightCnt*Define.TILE_HEIGHT_SIZE)
			{
				m_MapViewFrame++;
			}
		}
		else
		{
			if(m_MapViewFrame == 11)
				m_MapViewFrame++;
		}

		if(TGame.g_CameraX > 0)
		{		
			if(m_MapViewFrame == 12)
				TGame.g_CameraX -= speed;
		
			if(TGame.g_CameraX <= 0)
				m_MapViewFrame++;
		}
		else
		{
			if(m_MapViewFrame == 12)
				m_MapViewFrame++;
		}

		if(TGame.g_CameraY > 0)
		{		
			if(m_MapViewFrame == 13)
				TGame.g_CameraY -= speed;

			if(TGame.g_CameraY <= 0)
				m_MapViewFrame++;
		}
		else
		{
			if(m_MapViewFrame == 13)
				m_MapViewFrame++;
		}

		// At step 14 the preview ends; below 10 the counter runs the initial wait.
		if(m_MapViewFrame >= 14)
			m_bMapView = false;
		else if(m_MapViewFrame < 10)
			m_MapViewFrame++;
	}
	
	
	/**
	 * Clears slots 0 to 4, then packs ids 6 to 10 for the unlocked special towers in index order.
	 * For example, with towers 1 and 3 unlocked the slots become 7, 9, 0, 0, 0; slot 5 is not
	 * touched.
	 */
	void SpecialTowerSet()
	{
		int i, cnt = 0;	
		
		for(i = 0; i < 5; i++)
		{
			g_SlotTowerID[i] = 0;
		}

		if(TGame.g_GameTowerData.m_SpecialTower[0])
		{
			g_SlotTowerID[cnt] = 6;
			cnt++;
		}
		if(TGame.g_GameTowerData.m_SpecialTower[1])
		{
			g_SlotTowerID[cnt] = 7;
			cnt++;
		}
		if(TGame.g_GameTowerData.m_SpecialTower[2])
		{
			g_SlotTowerID[cnt] = 8;
			cnt++;
		}
		if(TGame.g_GameTowerData.m_SpecialTower[3])
		{
			g_SlotTowerID[cnt] = 9;
			cnt++;
		}
		if(TGame.g_GameTowerData.m_SpecialTower[4])
		{
			g_SlotTowerID[cnt] = 10;
			cnt++;
		}
	}
	
	/**
	 * Unlocks progress after a clear and saves. In the full game, maps 0 to 8 open the next map,
	 * and map 9 of themes 0 and 1 opens the next theme. Theme 3 opens once every hard-mode score
	 * of themes 0 to 2 is nonzero; after that, map 9 of any theme below 5 opens the next theme.
	 * The lite game only opens maps up to index 4.
	 */
	void NextMapOpen()
	{
		if(!Define.g_bLite)
		{	
			if(TGame.g_SelectMap < 9)
			{
				// Also makes the newly opened map the default selection, but only when it was not
				// open before.
				if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalOpenMap[TGame.g_SelectMap + 1] == false)
				{
					TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalOpenMap[TGame.g_SelectMap + 1] = true;
					TGame.g_GameData.m_SelectThema = TGame.g_SelectTheme;
					TGame.g_GameData.m_SelectMap = TGame.g_SelectMap + 1;
				}
			}
			else if((TGame.g_SelectMap == 9) && (TGame.g_SelectTheme < 5))
			{
				if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme + 1].m_bOpen == false)
				{
					if((TGame.g_SelectTheme) < 2)
					{
						TGame.g_GameData.m_Thema[TGame.g_SelectTheme + 1].m_bOpen = true;
						TGame.g_GameData.m_Thema[TGame.g_SelectTheme + 1].m_NormalOpenMap[0] = true;
						TGame.g_GameData.m_SelectThema = TGame.g_SelectTheme + 1;
						TGame.g_GameData.m_SelectMap = 0;
					}
				}
			}
	
			// All 30 maps of themes 0 to 2 must have a nonzero normal score; easy-mode scores do
			// not count.
			if(TGame.g_GameData.m_Thema[3].m_bOpen == false)
			{
				boolean res = true;
		
				for(int i = 0; i < 3; i++)
				{
					for(int k = 0; k < 10; k++)
					{
						if(TGame.g_GameData.m_Thema[i].m_NormalScore[k] == 0)
						{
							res = false;
							break;
						}
					}
					
					if(!res)
						break;
				}
		
				if(res)
				{
					TGame.g_GameData.m_Thema[3].m_bOpen = true;
					TGame.g_GameData.m_Thema[3].m_NormalOpenMap[0] = true;
					TGame.g_GameData.m_SelectThema = 3;
					TGame.g_GameData.m_SelectMap = 0;
					
					TGame.g_bFirstMap = true;
				}
			}
			else
			{
				if(TGame.g_SelectMap == 9 && TGame.g_SelectTheme < 5)
				{
					if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme + 1].m_bOpen == false)
					{
						TGame.g_GameData.m_Thema[TGame.g_SelectTheme + 1].m_bOpen = true;
						TGame.g_GameData.m_Thema[TGame.g_SelectTheme + 1].m_NormalOpenMap[0] = true;
						TGame.g_GameData.m_SelectThema = TGame.g_SelectTheme + 1;
						TGame.g_GameData.m_SelectMap = 0;
					}
				}
			}
		}
		else   		// Lite
		{
			// g_LiteEnd is held false while the lite unlock runs and set true afterwards.
			Define.g_LiteEnd = false;
			if(TGame.g_SelectMap < 4)
			{
				if(!TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalOpenMap[TGame.g_SelectMap + 1])
				{
					TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalOpenMap[TGame.g_SelectMap + 1] = true;
					TGame.g_GameData.m_SelectThema = TGame.g_SelectTheme;
					TGame.g_GameData.m_SelectMap = TGame.g_SelectMap + 1;
				}
			}
			Define.g_LiteEnd = true;
		}
			
		// A clear without special towers counts toward the no-special-tower honor.
		if(TGame.g_bNoUseTower)
		{
			TGame.g_GameData.m_NoUseSpecialTower++;
				if(Define.HonorNoSpecialTower())
					Define.g_bISHonor = true;
		}
	
		TGame.SaveGameData();
		TGame.SaveGameItemData();
	}
	
	/**
	 * On a first clear (both the hard and easy scores still 0) the bonus is life + 40, and an item
	 * is awarded. For example, with life 7 and 25 earned points, 72 are banked and m_GetPoint
	 * becomes 72, so the result popup shows the total. Repeat clears bank only the earned points.
	 */
	void GetPoint()
	{
		if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalScore[TGame.g_SelectMap] == 0 && TGame.g_EasyGameData.m_EasyScore[TGame.g_SelectTheme][TGame.g_SelectMap] == 0)
		{
			TGame.g_GameItemData.m_GamePoint += m_Life + 40 + m_GetPoint;
			m_GetPoint += m_Life + 40;
			GetItem();
		}
		else
		{
			TGame.g_GameItemData.m_GamePoint += m_GetPoint;
		}
		
		if(Define.HonorRich())
		{
			Define.g_bISHonor = true;			
			TGame.SaveGameData();
			TGame.SaveGameItemData();
		}      	
	}
	
	/**
	 * Picks a deterministic reward from the map and theme pair. The count is 1, 2 or 3 by theme
	 * pair, and the type is (map + 0, 10 or 20) mod 7. For example, theme 2 map 4 gives 24 mod 7 =
	 * 3, which adds 3 box items.
	 */
	void GetItem()
	{
		m_bGetItem = true;
		
		if(TGame.g_SelectTheme == 0 || TGame.g_SelectTheme == 3)
		{
			m_GetItemCnt = 1;
			m_GetItemType = TGame.g_SelectMap % 7;
		}
		else if(TGame.g_SelectTheme == 1 || TGame.g_SelectTheme == 4)
		{
			m_GetItemCnt = 2;
			m_GetItemType = (TGame.g_SelectMap + 10)  % 7;
		}
		else if(TGame.g_SelectTheme == 2 || TGame.g_SelectTheme == 5)
		{
			m_GetItemCnt = 3;
			m_GetItemType = (TGame.g_SelectMap + 20)  % 7;
		}
		
		switch(m_GetItemType)
		{
			case 0:
				 TGame.g_GameItemData.m_PoisonCnt += m_GetItemCnt;
		       break;
		  	 
			case 1:
				TGame.g_GameItemData.m_BombItemCnt += m_GetItemCnt;
		       break;
		  	 
			case 2:
				 TGame.g_GameItemData.m_BalloonCnt += m_GetItemCnt;
		       break;
		  	 
			case 3:
				 TGame.g_GameItemData.m_BoxItemCnt += m_GetItemCnt;
		       break;
		  	 
			case 4:
				 TGame.g_GameItemData.m_DeleteTileCnt += m_GetItemCnt;
		       break;
		  	 
			case 5:
				 TGame.g_GameItemData.m_LifeItemCnt += m_GetItemCnt;
		       break;
		   }
	}
	
	/**
	 * m_BestScore takes the previous best before the update, so the result popup can compare it
	 * with the new score. The stored best only rises, and hard and easy modes keep separate
	 * tables.
	 */
	void SaveScore()
	{
		if(TGame.g_bHardMode)
		{
			m_BestScore = TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalScore[TGame.g_SelectMap];
			if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalScore[TGame.g_SelectMap] < m_Score)
			{
				TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalScore[TGame.g_SelectMap] = m_Score;
			}
		}
		else
		{
			m_BestScore = TGame.g_EasyGameData.m_EasyScore[TGame.g_SelectTheme][TGame.g_SelectMap];
			if(TGame.g_EasyGameData.m_EasyScore[TGame.g_SelectTheme][TGame.g_SelectMap] < m_Score)
			{
				TGame.g_EasyGameData.m_EasyScore[TGame.g_SelectTheme][TGame.g_SelectMap] = m_Score;
			}
		}
	
	}

	/**
	 * On a first clear of specific maps, this unlocks a normal tower and arms the matching info
	 * popup flag that back code 2000 consumes. The special tower on theme 0 map 0 is granted
	 * whenever it is not yet owned, taking slot 0. Tower data is saved in every case.
	 */
	void OpenTower()
	{
		if(TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 1)	// 폭탄
		{
			if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalScore[TGame.g_SelectMap] == 0 && 
					TGame.g_EasyGameData.m_EasyScore[TGame.g_SelectTheme][TGame.g_SelectMap] == 0)
		   	{
				TGame.g_GameTowerData.m_NormalTower[2] = true;
				m_OpenTowerPopup = true;
				m_OpenTowerType = 2;
		
				TGame.g_GameData.m_bBombPopup = true;
				TGame.g_GameData.m_bNewBombTower = true;
		
			}
		}
		else if(TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 2)	// 궁수
		{
			if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalScore[TGame.g_SelectMap] == 0 && 
					TGame.g_EasyGameData.m_EasyScore[TGame.g_SelectTheme][TGame.g_SelectMap] == 0)
			{
				TGame.g_GameTowerData.m_NormalTower[3] = true;
				m_OpenTowerPopup = true;
				m_OpenTowerType = 3;
		
				TGame.g_GameData.m_bArrowPopup = true;
				TGame.g_GameData.m_bNewArrowTower = true;
			}
		}
		else if(TGame.g_SelectTheme == 0 && 
					TGame.g_SelectMap == 7)	// 가시
		{
			if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalScore[TGame.g_SelectMap] == 0 && 
					TGame.g_EasyGameData.m_EasyScore[TGame.g_SelectTheme][TGame.g_SelectMap] == 0)
			{
				TGame.g_GameTowerData.m_NormalTower[4] = true;
				m_OpenTowerPopup = true;
				m_OpenTowerType = 4;
	
	
				TGame.g_GameData.m_bThornPopup = true;
				TGame.g_GameData.m_bNewThornTower = true;
		
			}
		}
		else if(TGame.g_SelectTheme == 1 && TGame.g_SelectMap == 0)	// 번개
		{
			if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalScore[TGame.g_SelectMap] == 0 && 
					TGame.g_EasyGameData.m_EasyScore[TGame.g_SelectTheme][TGame.g_SelectMap] == 0)
			{
				TGame.g_GameTowerData.m_NormalTower[5] = true;
				m_OpenTowerPopup = true;
				m_OpenTowerType = 5;
		
				TGame.g_GameData.m_bThunderPopup = true;
				TGame.g_GameData.m_bNewThunderTower = true;
		
			}
		}
		else if(TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 0)  // 특수타워
		{
			if(!TGame.g_GameTowerData.m_SpecialTower[2])
			{
				TGame.g_GameTowerData.m_SpecialTower[2] = true;
				TGame.g_GameTowerData.m_SlotTowerID[0] = 8;
				m_OpenTowerPopup = true;
				m_OpenTowerType = 8;
			}
		}
	  
		TGame.SaveGameTowerData();
	}
	
	/**
	 * Grade 3 needs all 10 lives and no heart item, 6 or more lives gives 2, and anything lower
	 * gives 1; for example, 5 lives gives grade 1. A full clear also counts toward the all-clear
	 * total. The stored grade only rises. g_bFirstMap is set only when map 9 was cleared.
	 */
	void SaveGrade()
	{
		TGame.g_bFirstMap = false;
		
		if(TGame.g_SelectMap == 9)
			 TGame.g_bFirstMap = true;
		
		if(m_Life == 10 && !g_HeartItemUse)
		{
			m_Grade = 3;
		    TGame.g_GameData.m_AllClearCnt++;
		}
		else if(m_Life >= 6)
		{
			m_Grade = 2;
		}
		else
		{
			m_Grade = 1;
		}
	
		if(TGame.g_bHardMode)
		{
			if(TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalGrade[TGame.g_SelectMap] < m_Grade)
			{
				TGame.g_GameData.m_Thema[TGame.g_SelectTheme].m_NormalGrade[TGame.g_SelectMap] = m_Grade;
			}
		}
		else
		{
			if(TGame.g_EasyGameData.m_EasyGrade[TGame.g_SelectTheme][TGame.g_SelectMap] < m_Grade)
			{
				TGame.g_EasyGameData.m_EasyGrade[TGame.g_SelectTheme][TGame.g_SelectMap] = m_Grade;
			}
		}
	}

	/**
	 * Snapshots the run for resuming: selection, mode, wave, gold, points, score, life, heart flag
	 * and towers. It then resets m_bWaveEnd to 0 so that the units keep updating, and saves.
	 */
	void GamePlayDataSet()
	{
		TGame.g_GamePlayData.m_bResumeGame = true;
		TGame.g_GamePlayData.m_SelectTheme = TGame.g_SelectTheme;
		TGame.g_GamePlayData.m_SelectMap = TGame.g_SelectMap;
		TGame.g_GamePlayData.m_bHardMode = TGame.g_bHardMode;
		TGame.g_GamePlayData.m_waveCnt = m_WaveCnt;
		TGame.g_GamePlayData.m_Gold = m_Gold;
		TGame.g_GamePlayData.m_GamePoint = m_GetPoint;
		TGame.g_GamePlayData.m_Score = m_Score;
		TGame.g_GamePlayData.m_Life = m_Life;
		TGame.g_GamePlayData.m_HeartItemUse = g_HeartItemUse;
		m_pGameTower.TowerPlayDataSave();
		m_bWaveEnd = 0;
		
		TGame.SaveGamePlayData();
		return;
	}

	//-------------------------------------------------------------------------------------
	//  테마 인트로 화면
	//-------------------------------------------------------------------------------------
	
	void ViewIntroUpdate()
	{
		// Advances the intro timeline. Between SCENE2 and SCENE3, themes 0 and 1 slide the images
		// left by (600 - frame) * speed; other themes slide them down until frame 760 and then
		// jump to SCENE3. At SCENE5 the images are deleted, the theme's seen-flag is saved (which
		// enables skipping later), and init is called again to start the stage.
		int	speed = Lib.ScaleSetToInteger(2);
		
		m_IntroFrame++;
		if((m_IntroFrame > INTRO_SCENE2) && (m_IntroFrame < INTRO_SCENE3))
		{
			if((TGame.g_SelectTheme == 0) || (TGame.g_SelectTheme == 1))
			{
				m_introMoveX = (INTRO_SCENE2 - m_IntroFrame) * speed;
			}
			else
			{
				if(m_IntroFrame < INTRO_SCENE3-80)
					m_introMoveY = (m_IntroFrame - INTRO_SCENE2) * speed;
				else
					m_IntroFrame = INTRO_SCENE3;
			}
		}
		else if(m_IntroFrame >= INTRO_SCENE5)
		{
			m_ThemeIntro1.Delete();
			m_ThemeIntro2.Delete();
			
			if(TGame.g_SelectTheme == 0)
			{
				if(!TGame.g_GameData.m_ThemeIntro1)
				{
					TGame.g_GameData.m_ThemeIntro1 = true;
					TGame.SaveGameData();
				}
			}
			else if(TGame.g_SelectTheme == 1)
			{
				if(!TGame.g_GameData.m_ThemeIntro2)
				{
					TGame.g_GameData.m_ThemeIntro2 = true;
					TGame.SaveGameData();
				}
			}
			else if(TGame.g_SelectTheme == 2)
			{
				if(!TGame.g_GameData.m_ThemeIntro3)
				{
					TGame.g_GameData.m_ThemeIntro3 = true;
					TGame.SaveGameData();
				}
			}
			init();
		}
	}
	
	/**
	 * Draws the intro over a black screen. The second image sits one screen to the right for
	 * themes 0 and 1, or one screen above for the others, so the pan brings it into view. The
	 * images fade in at frame * 10 alpha for the first 25 frames, fade out at (1440 - frame) * 10
	 * after frame 1415, and are doubled in scale when APPZOOM is 1.
	 */
	void ViewIntro()
	{
		int	i;
		int	offsetX, offsetY;
		int alpha;
		float	mapSize = 1.0f;

		if((TGame.g_SelectTheme == 0) || (TGame.g_SelectTheme == 1))
		{
			offsetX = TGame.g_ScreenSize_W;
			offsetY = 0;
		}
		else
		{
			offsetX = 0;
			offsetY = -TGame.g_ScreenSize_H;
		}

		if(TGame.APPZOOM == 1)
			mapSize = 2.0f;
		
		Lib.DrawFillRect(0,0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 0, 0, 0, 255, false, true);

		if(m_IntroFrame < 25)
		{
			Lib.GImageDraw(m_ThemeIntro1, m_introMoveX, m_introMoveY, 0, TSystem.RGBAToColor(255, 255, 255, m_IntroFrame * 10), 1.0f * mapSize, 0.0f, false);
			Lib.GImageDraw(m_ThemeIntro2, m_introMoveX + offsetX, m_introMoveY + offsetY, 0, TSystem.RGBAToColor(255, 255, 255, m_IntroFrame * 10), 1.0f * mapSize, 0.0f, false);
		}
		else if(m_IntroFrame > 1415)
		{
			Lib.GImageDraw(m_ThemeIntro1, m_introMoveX, m_introMoveY, 0, TSystem.RGBAToColor(255, 255, 255, (INTRO_SCENE5-m_IntroFrame) * 10), 1.0f * mapSize, 0.0f, false);
			Lib.GImageDraw(m_ThemeIntro2, m_introMoveX + offsetX, m_introMoveY + offsetY, 0, TSystem.RGBAToColor(255, 255, 255, (INTRO_SCENE5-m_IntroFrame) * 10), 1.0f * mapSize, 0.0f, false);
		}
		else
		{
			Lib.GImageDraw(m_ThemeIntro1, m_introMoveX, m_introMoveY, 0, -1, 1.0f * mapSize, 0.0f, false);
			Lib.GImageDraw(m_ThemeIntro2, m_introMoveX + offsetX, m_introMoveY + offsetY, 0, -1, 1.0f * mapSize, 0.0f, false);
		}
		
		// Draws 80 one-pixel bands from y 200, with alpha capped at i + 100 so the darkening
		// deepens downward. At frame 150 the raw alpha of 500 is capped, giving 100 to 179. In the
		// last 25 frames the alpha falls as (600 - frame) * 10, for example 100 at frame 590.
		if((m_IntroFrame > INTRO_SCENE1) && (m_IntroFrame < INTRO_SCENE2-5))
		{
			for(i = 0; i < 80; i++)
			{
				if(m_IntroFrame < INTRO_SCENE2 - 25)
				{
					alpha = (m_IntroFrame - INTRO_SCENE1) * 10;
					if(alpha > i+100)
						alpha = i+100;
				}
				else
				{
					alpha = (INTRO_SCENE2-m_IntroFrame) * 10;
					if(alpha > i+100)
						alpha = i+100;
					
					if(alpha < 0)
						alpha = 0;
				}
				Lib.DrawFillRect(0, i+200, TGame.g_ScreenSize_W, 1, 0, 0, 0, alpha, false);
			}
			
			if(!Define.g_bEnglish)		// 한국어
			{
				if(TGame.g_SelectTheme == 0)
				{
					// The text starts at y 290 and rises half a pixel per frame, both scaled; at
					// frame 300 it sits at 290 - 100 = 190 before scaling.
					Lib.ExAreaStringDraw("인간들은 욕심이 많아요.\n\n그래서 지난번에 엘프들을 졸라서 받아 낸 땅들은 잊은지 오래에요.\n\n이제는 햇볕이 잘 드는 엘프의 집이 욕심나기 시작했어요.\n\n엘프들에게 굽신거리며 달라 했지만 매몰차게 거절당해요.\n\n화가나요.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE1)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
		      	}
		      	else if(TGame.g_SelectTheme == 1)
		      	{
		      		Lib.ExAreaStringDraw("인간들은 유치해요.\n\n지난번 엘프들이 집을 주지 않았다고 단단히 삐진 모양이에요.\n\n인간들은 어떻게 엘프들을 괴롭힐까 고민이에요.\n\n그런데 사막의 스핑크스와 엘프들이 친하게 지내는 모양이에요.\n\n샘이나요.\n\n인간들은 어떻게든 엘프들과 스핑크스를 떼어내고 싶어요.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE1)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
		      	}
		      	else
		      	if(TGame.g_SelectTheme == 2)
		      	{
		      		Lib.ExAreaStringDraw("인간들은 고집이 있어요.\n\n엘프들에게 복수하기 위해서는 지구 끝까지라도 따라가려나 봐요.\n\n참 대단한 복수의 화신 나셨나봐요.\n\n인간들에게 누가 먼저 잘못했는지는 보이지 않아요.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE1)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
		      	}
			}
			else	// 영어
			{
		      	if(TGame.g_SelectTheme == 0)
		      	{
		      		Lib.ExAreaStringDraw("The Humans are so Greedy!\n\nThey already forgot how much we suffered when they took\nour precious land.\n\nNow they want more and we will not back down so easily.\n\nWe are angry and it's time to fight back!", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE1)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
		      	}
		      	else if(TGame.g_SelectTheme == 1)
		      	{
		      		Lib.ExAreaStringDraw("The humans are like crying babies.\n\nWe turned down their demands of giving\nthem more lands but now they are angry at us.\n\nNow the humans are thinking of evil ways of making\nour lives harder. \n\nThey're so jealous that they are trying to ruin the relationship\nbetween the Spinx of the desert and us.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE1)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
		      	}
		      	else
		      	if(TGame.g_SelectTheme == 2)
		      	{
		      		Lib.ExAreaStringDraw("Okay I think we have to admit that the humans at\nleast have some a lot of courage.\n\nDespite all their defeats, they still want revenge.\n\nThe humans will follow the elves to the edge of the Arctic.\n\nThey can't see who started this in the first place.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE1)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
		      	}
			}
		}
	
		// The second text block repeats the banding and scrolling on the SCENE4 to SCENE5 window.
		if((m_IntroFrame > INTRO_SCENE4) && (m_IntroFrame < INTRO_SCENE5-5))
		{
			for(i = 0; i < 80; i++)
			{
				if(m_IntroFrame < INTRO_SCENE5 - 25)
				{
					alpha = (m_IntroFrame - INTRO_SCENE4) * 10;
					if(alpha > i+100)
						alpha = i+100;
				}
				else
				{
					alpha = (INTRO_SCENE5-m_IntroFrame) * 10;
					if(alpha > i+100)
						alpha = i+100;
					
					if(alpha < 0)
						alpha = 0;
				}
				Lib.DrawFillRect(0, i+200, TGame.g_ScreenSize_W, 1, 0, 0, 0, alpha, false);
			}
			
			if(!Define.g_bEnglish)
			{
				if(TGame.g_SelectTheme == 0)
				{
					Lib.ExAreaStringDraw("엘프들은 참 정이 많아요.\n\n그래서 여태까지 인간들의 부탁을 잘 들어줬어요.\n\n그런데 배은망덕한 인간들이 이제는 엘프들이 사는 집까지 달라고 해요.\n\n매몰차게 거절했더니 인간들이 화가났나봐요.\n\n엘프들도 화가나요.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE4)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
					return;
				}
				else if(TGame.g_SelectTheme == 1)
				{
		      		Lib.ExAreaStringDraw("엘프들은 사교성이 좋아요.\n\n오늘은 사막의 스핑크스 친구와 재미있게 놀고 있어요.\n\n그런데 웬걸 아까부터 인간들이 힐끔힐끔 쳐다봐요.\n\n엘프들은 인간들이 왜 여기까지 따라와서 귀찮게 하는지 몰라요.\n\n어머나! 저기 멀리서 인간들이 씩씩거리며 다가오고 있네요.\n\n불안해요.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE4)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
					return;
				}
				else if(TGame.g_SelectTheme == 2)
				{
		      		Lib.ExAreaStringDraw("엘프들은 이번기회에 인간들을 제대로 혼내주려고 해요.\n\n엘프들은 이싸움을 왜 하는지 이해 할 수 없어요.\n\n이제는 참는것도 지쳤어요.\n\n엘프들은 이 지긋지긋한 인간들을 확실히 떼어내버리고 싶어요.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE4)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
					return;
				}
			}
			else
			{
				if(TGame.g_SelectTheme == 0)
				{
		      		Lib.ExAreaStringDraw("What friendly elves!\n\nUntil now they have liberally given to humans.\n\nHowever, the ungrateful humans now want an elven homeland.\n\nNow they're going too far.\n\nWho cannot be anything but defensive under such rude demands?\n\nNow the once friendly elves have gotten angry about it.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE4)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
		      		return;
				}
				else if(TGame.g_SelectTheme == 1)
				{
				      		Lib.ExAreaStringDraw("Elves are very social.\n\nThey were having a good time with the sphinx but.\n\nGosh! Humans kept glancing at them since a while ago!\n\nThe elves can't understand their annoying behavior.\n\nO My! Humans are rushing here huffing and puffing!", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE4)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
				      		return;
				}
				else if(TGame.g_SelectTheme == 2)
				{
		      		Lib.ExAreaStringDraw("The elves can't understand the reasons for this war.\n\nNow they're tired of being patient.\n\nWe have to get rid of their false ambitions.\n\nMaybe this would be a great chance to \nteach them a lesson.", Lib.ScaleSetToInteger(25), Lib.ScaleSetToInteger(290-((m_IntroFrame - INTRO_SCENE4)/2)), 0, 10, (short)Lib.ScaleSetToInteger(200), (short)0, (short)TGame.g_ScreenSize_W, (short)Lib.ScaleSetToInteger(280), -1, 1.0f, 0, 0);
				      		return;
				}
			}
		}
	}

}
