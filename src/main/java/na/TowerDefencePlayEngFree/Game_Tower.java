/*
 * Runs every tower on the tile map: building, upgrading and selling them, choosing targets among
 * the units, moving their missiles, applying damage, and running the special-tower skills, plus
 * drawing all the tower menus. All state lives in static fields, so every instance shares one
 * tower list, selection state and set of skill timers. Each frame, Update runs animation,
 * targeting, missile flight and skill use in that order, and Draw paints the overlays. TowerDraw
 * and SkillTowerDraw are separate per-tile drawing entry points. Touches go through TowerTouch and
 * TowerTouchMove into a menu state machine: SELECT_NONE, then TYPE, then TOWER or SPECIAL to
 * build, or UPGRADE_SELL for a tower that already stands. TowerPlayDataSave and TowerPlayDataSet
 * copy the layout to and from TGame.g_GamePlayData so a game can be resumed.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TSystem;

public class Game_Tower {
	/**
	 * Keeps the effect object so splash and ice effects can be spawned later. Every tower slot
	 * must be allocated before TowerInit or TowerPlayDataSet runs, because both write into fields
	 * of existing Tower objects. BuildTower, reached through TowerMapBuild, does the same.
	 */
	Game_Tower(Game_Effect pGameEffect) {
		m_pGameEffect = pGameEffect;

		m_bSkillStun = false;
		m_bSkillAllSlow = false;
		m_bSkillAllPoison = false;

		// All 150 slots are created up front and reused for the whole game. Building and selling
		// only copy field values in and out of these objects and never replace them.
		for (int i = 0; i < m_Tower.length; i++) {
			m_Tower[i] = new Tower();
		}

		// 게임 데이터 로드
		if (!TGame.g_bResumeGame) {
			TowerInit();
		} else {
			// A resumed game rebuilds towers and skill slots from the saved play data instead of
			// placing the map's preset tower.
			TowerPlayDataSet();
		}
	}

	/**
	 * The order matters. TowerUpdate first ends finished attack animations, so TowerUnitCollision
	 * sees towers back in the idle state and can start a new attack. Missiles fired this frame
	 * then move in MissileUpdate at once. A skill queued by a touch is applied last. waveCnt is
	 * how many leading entries of unit[] are examined.
	 */
	void Update(Unit unit[], int waveCnt) {
		TowerUpdate();
		TowerUnitCollision(unit, waveCnt);
		MissileUpdate(unit, waveCnt);
		SpecialTowerSkillUse(unit, waveCnt);
	}

	/**
	 * Draw order is paint order: range circle, then missiles, then the build, type, upgrade and
	 * special menus, then the skill buttons, and finally the "can't build here" marker on top.
	 */
	void Draw() {
		TowerAtkRange();
		TowerMissileDraw();
		BuildSpecialTowerSelectDraw();
		TowerTypeDraw();
		TowerUpgradeDraw();
		BuildTowerSelectDraw();

		SpecialTowerSkillUIDraw();

		NoBuildClickDraw();
	}

	/**
	 * Resets the counters and the selection before TowerMapBuild, because BuildTower appends at
	 * m_TowerCnt and registers skills at m_SpecialTowerSkillCnt. Both must start from zero for a
	 * new game.
	 */
	void TowerInit() {
		// 타워 선택정보 초기화
		m_TowerCnt = 0;
		m_SelectTowerIndex = -1;
		m_SelectTowerID = 0;
		m_SelectState = SELECT_NONE;
		m_bSelectTowerCheck = false;

		// 타워를 건설할수 없는곳 클릭했을때 애니메이션
		m_bNobuildClick = false;
		m_NobuildClickFrame = 0;

		// 각 타워 스킬효과 해제
		m_bSkillAllSlow = false;
		m_bSkillAllSlowTime = 0;

		// 스페셜 타워 선택시
		m_SpecialTowerSkillCnt = 0;

		// 스페셜 타워 생성시 작은 UI
		m_TempSpecialTowerCnt = 0;


		// Four entries match the length of every skill-slot array, so the HUD can hold at most
		// four special-tower skills.
		for (int i = 0; i < 4; i++) {
			m_SpecialTowerSkill[i] = 0;
			m_TempSpecialTowerSkill[i] = 0;
		}
		m_bSpecialTowerSkillUseIdx = 0;
		m_bSpecialTowerSkillUse = false;
		m_bSkillAtkUp = false;
		m_bSkillAllStun = false;
		m_bSkillSpeedUp = false;

		// Marks that no special tower is in use yet. Building a special tower from the menu, or
		// restoring one from save data, clears this flag.
		TGame.g_bNoUseTower = true;

		m_TowerSelectAniFrame = 0;

		// Must come last: it may place a preset tower and register its skill into the slots just
		// cleared.
		TowerMapBuild();
	}

	void ReleaseData() {

	}

	/**
	 * Some theme and map pairs start with one fixed tower. The tower ID goes into m_SelectTowerID
	 * because BuildTower reads the ID from there. No gold is charged, since SetTowerSelect is
	 * never called.
	 */
	void TowerMapBuild() {
		// 맵당 정해진곳에 타워 기본 설치

		if (TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 2) {
			// For example, theme 0 map 2 places tower ID 2 on tile (5,3). Any pair not listed
			// leaves m_SelectTowerID at 0 and builds nothing.
			m_SelectTowerID = 2;
			BuildTower(5, 3);
		} else if (TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 3) {
			m_SelectTowerID = 3;
			BuildTower(9, 5);
		} else if (TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 4) {
			m_SelectTowerID = 6;
			BuildTower(9, 5);
		} else if (TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 8) {
			m_SelectTowerID = 4;
			BuildTower(4, 6);
		} else if (TGame.g_SelectTheme == 1 && TGame.g_SelectMap == 0) {
			m_SelectTowerID = 9;
			BuildTower(6, 3);
		} else if (TGame.g_SelectTheme == 1 && TGame.g_SelectMap == 1) {
			m_SelectTowerID = 5;
			BuildTower(5, 2);
		} else if (TGame.g_SelectTheme == 1 && TGame.g_SelectMap == 5) {
			m_SelectTowerID = 7;
			BuildTower(4, 2);
		} else if (TGame.g_SelectTheme == 2 && TGame.g_SelectMap == 0) {
			m_SelectTowerID = 10;
			BuildTower(6, 6);
		}
		// IDs 6 and above are special towers. They count toward g_UseSpecialTower, which
		// SpecialTowerCheck caps at three. When no preset matched, the ID is 0 and nothing is
		// counted.
		if (m_SelectTowerID >= 6) {
			TGame.g_UseSpecialTower++;
		}

	}

	/**
	 * Restores towers from the save. Only ID, level and position come from the data; animation,
	 * missiles and the attack circle are rebuilt fresh. The skill slots are copied back directly
	 * rather than re-registered through BuildTower, so cooldown progress survives the reload.
	 */
	void TowerPlayDataSet() {
		m_TowerCnt = TGame.g_GamePlayData.m_TowerCnt;
		for (int i = 0; i < m_TowerCnt; i++) {
			m_Tower[i].m_ID = (byte) TGame.g_GamePlayData.m_TowerType[i];
			m_Tower[i].m_Lv = TGame.g_GamePlayData.m_TowerLv[i];
			m_Tower[i].m_Pos = TGame.g_GamePlayData.m_TowerPos[i];
			m_Tower[i].m_AniFrame = 0;
			m_Tower[i].m_AtkFrame = 0;
			m_Tower[i].m_State = 0;
			m_Tower[i].m_Dir = 0;
			m_Tower[i].m_ImgMirro = 0;

			// 타워 가져오기
			m_Tower[i].m_towerData = Define.g_TowerData[m_Tower[i].m_ID];

			// The attack circle is centred on the middle of the tile. For example, with 40-pixel
			// tiles, tile x=3 gives 3*40+20 = 140. m_towerData must already be set, because
			// TowerGetAtkRange reads the ID, level and tower data.
			m_Tower[i].m_AtkCircle.m_x = m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + (Define.TILE_WIDTH_SIZE / 2);
			m_Tower[i].m_AtkCircle.m_y = m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + (Define.TILE_HEIGHT_SIZE / 2);
			// The range is kept in table units and turned into pixels by TOWER_ATK_RANGE. Every
			// other place that sets the radius uses the same product.
			m_Tower[i].m_AtkCircle.m_radius = TowerGetAtkRange(i) * Define.TOWER_ATK_RANGE;
			m_Tower[i].m_MissileNum = 0;
			m_Tower[i].m_NextMissileNum = 0;
			// All five missile slots start idle with no target (-1). This way the thunder
			// duplicate-target test and the locked-target checks in TowerUnitCollision match
			// nothing stale.
			for (int k = 0; k < 5; k++) {
				m_Tower[i].m_missile[k].m_state = 0;
				m_Tower[i].m_missile[k].m_TargetUnitNum = -1;
			}

			// The attack sound ID is simply the attack type value. TowerUnitCollision passes it to
			// Lib.FxPlay when the tower fires.
			m_Tower[i].m_sndEffect = m_Tower[i].m_towerData.m_atkType;

			// Restored special towers count toward the cap of three again, because
			// g_UseSpecialTower is not part of the copied data.
			if (m_Tower[i].m_ID >= 6) {
				TGame.g_bNoUseTower = false;
				TGame.g_UseSpecialTower++;
			}
		}

		// The four skill slots come back with their data, cooldown and current cooldown frame, so
		// a skill that was recharging keeps its progress.
		for (int i = 0; i < 4; i++) {
			m_SpecialTowerSkill[i] = TGame.g_GamePlayData.m_SpecialTowerSkill[i];
			m_SpecialTowerSkillData[i][0] = TGame.g_GamePlayData.m_SpecialTowerSkillData[i][0];
			m_SpecialTowerSkillData[i][1] = TGame.g_GamePlayData.m_SpecialTowerSkillData[i][1];
			m_SpecialTowerCoolTime[i] = TGame.g_GamePlayData.m_SpecialTowerCoolTime[i];
			m_SpecialTowerFrame[i] = TGame.g_GamePlayData.m_SpecialTowerFrame[i];
		}

		// The slot count must match the restored towers, because SpecialTowerSkillUIDraw and
		// SpecialTowerSkillTouch loop only up to it.
		m_SpecialTowerSkillCnt = TGame.g_GamePlayData.m_SpecialTowerSkillCnt;

		m_bSpecialTowerSkillUse = TGame.g_GamePlayData.m_bSpecialTowerSkillUse;
		m_bSpecialTowerSkillUseIdx = TGame.g_GamePlayData.m_bSpecialTowerSkillUseIdx;

		// 타워 선택정보 초기화
		m_SelectTowerIndex = -1;
		m_SelectTowerID = 0;
		m_SelectState = SELECT_NONE;
		m_bSelectTowerCheck = false;

		// 타워를 건설할수 없는곳 클릭했을때 애니메이션
		m_bNobuildClick = false;
		m_NobuildClickFrame = 0;

		// 각 타워 스킬효과 해제
		m_bSkillAllSlow = false;
		m_bSkillAllSlowTime = 0;

		// 선택 불가능한 특수기능 해제
		m_bSkillAtkUp = false;
		// Timed buffs are not saved, so after a resume they all start switched off.
		m_bSkillAllStun = false;
		m_bSkillSpeedUp = false;

		// 타워 선택 애니메이션
		m_TowerSelectAniFrame = 0;



		// 스페셜 타워 선택시 사용할수 없다면....
		m_TempSpecialTowerCnt = 0;

	}

	/**
	 * The mirror of TowerPlayDataSet. Only the fields that TowerPlayDataSet reads back are
	 * written. The position is stored as the tower's own Pos object, not copied field by field.
	 */
	void TowerPlayDataSave() {
		TGame.g_GamePlayData.m_TowerCnt = m_TowerCnt;
		// Only slots 0..m_TowerCnt-1 are live, so entries past the count in the save arrays keep
		// whatever they held before.
		for (int i = 0; i < m_TowerCnt; i++) {
			TGame.g_GamePlayData.m_TowerType[i] = m_Tower[i].m_ID;
			TGame.g_GamePlayData.m_TowerLv[i] = m_Tower[i].m_Lv;
			TGame.g_GamePlayData.m_TowerPos[i] = m_Tower[i].m_Pos;
		}

		for (int i = 0; i < 4; i++) {
			TGame.g_GamePlayData.m_SpecialTowerSkill[i] = m_SpecialTowerSkill[i];
			TGame.g_GamePlayData.m_SpecialTowerSkillData[i][0] = m_SpecialTowerSkillData[i][0];
			TGame.g_GamePlayData.m_SpecialTowerSkillData[i][1] = m_SpecialTowerSkillData[i][1];
			TGame.g_GamePlayData.m_SpecialTowerCoolTime[i] = m_SpecialTowerCoolTime[i];
			TGame.g_GamePlayData.m_SpecialTowerFrame[i] = m_SpecialTowerFrame[i];
		}

		TGame.g_GamePlayData.m_SpecialTowerSkillCnt = m_SpecialTowerSkillCnt;

		TGame.g_GamePlayData.m_bSpecialTowerSkillUse = m_bSpecialTowerSkillUse;
		TGame.g_GamePlayData.m_bSpecialTowerSkillUseIdx = m_bSpecialTowerSkillUseIdx;

	}

	/**
	 * Converts map pixels to a tile index by integer division. For example, with 40-pixel tiles,
	 * x=95 becomes tile 2.
	 */
	void SetTileSelect(int x, int y) {
		m_SelectTilePos.m_x = x / Define.TILE_WIDTH_SIZE;
		m_SelectTilePos.m_y = y / Define.TILE_HEIGHT_SIZE;
	}

	// 타워 선택
	boolean SetTowerSelect(int ID) {

		// Charges the build price up front. Gold equal to the price is enough, since only a larger
		// price fails. On failure, gold and m_SelectTowerID stay unchanged. On success, the ID is
		// left in m_SelectTowerID for the BuildTower call that follows.
		boolean bBuildCheck = true;

		// 금액 비교
		if (Define.g_TowerData[ID].m_BuildNeedGold > Game_Main.m_Gold) {
			bBuildCheck = false;
		} else {
			// m_bSelectTowerCheck tells TowerTouch that this touch was used by a menu, so the
			// release does not also open a build menu.
			m_SelectTowerID = ID;
			Game_Main.m_Gold -= Define.g_TowerData[ID].m_BuildNeedGold;
			m_bSelectTowerCheck = true;
		}

		return bBuildCheck;
	}

	// 특수 타워 사용 체크
	boolean SpecialTowerCheck(int ID) {

		// A special tower is refused once three are in use, or when a tower with this same special
		// ID already stands on the map. IDs below 6 never trip the duplicate rule. They are still
		// refused once the cap of three is reached.
		if (TGame.g_UseSpecialTower < 3) {
			for (int i = 0; i < m_TowerCnt; i++) {
				if (m_Tower[i].m_ID == ID && ID >= 6) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	// 타워가 지어져 있는지 체크
	boolean BuildedCheck(Pos Pos) {

		// Linear scan of the live towers. A hit has a side effect: it selects that tower and opens
		// the upgrade/sell menu. Because BuildTower also calls this, a build attempt on an
		// occupied tile switches to that tower's menu instead.
		for (int i = 0; i < m_TowerCnt; i++) {
			if (m_Tower[i].m_Pos.m_x == Pos.m_x && m_Tower[i].m_Pos.m_y == Pos.m_y) {
				// The index is remembered so TowerUpgradeDraw, TowerAtkRange, SelectUpgradeTouch
				// and TowerSell all act on this tower.
				m_SelectTowerIndex = i;
				m_SelectState = SELECT_UPGRADE_SELL;
				SetTowerSelectOffset(Pos, true);
				m_TowerSelectAniFrame = 0;
				return true;
			}
		}

		return false;
	}

	/**
	 * Scratch objects reused every frame by the collision, missile and damage code, so no objects
	 * are allocated per frame. Their contents are only valid inside the call that fills them.
	 */
	Pos buildTowerPos = new Pos();
	Box towerUnitCollisionBox = new Box();
	Box unitBox = new Box();
	Pos missilePos = new Pos();
	Box thronBox = new Box();
	/**
	 * One hit result for each of the thorn tower's four strips, in this order: left, right, up,
	 * down. TowerUnitCollision reads them again to choose the thorn's direction.
	 */
	boolean boundCheck[] = new boolean[4];
	Box lineBox = new Box();
	Box towerSplashDamageBox = new Box();
	Circle towerSplashDamageCircle = new Circle();
	Box towerLineDamageBox = new Box();
	/**
	 * Sprite frame numbers that TowerMissileDraw cycles through, one per tick, to flicker the
	 * lightning bolt.
	 */
	int thunderAniArray[] = { 9, 10, 11 };

	/**
	 * Map size in tiles, set from outside. It bounds the off-map missile cull, the empty-tile
	 * touch and the camera snapping in SetTowerSkillCamera.
	 */
	public static int m_MapHeightCnt;
	public static int m_MapWidthCnt;

	/**
	 * Number of live towers. Slots 0..m_TowerCnt-1 are packed with no gaps: TowerSell shifts the
	 * later towers down, and BuildTower appends at this index.
	 */
	private static int m_TowerCnt;

	// 타워 선택 관련 변수
	public static int m_SelectState;
	/**
	 * Tower ID that the next BuildTower call will place. It is set by SetTowerSelect or
	 * TowerMapBuild.
	 */
	private static int m_SelectTowerID;
	/**
	 * Index of the tower picked for upgrade/sell, or -1 when none is picked. TowerAtkRange and
	 * TowerUpgradeDraw draw nothing while it is -1.
	 */
	private static int m_SelectTowerIndex;
	/**
	 * Set when a touch has already been handled by a menu or the skill buttons. TowerTouch reads
	 * it on release to avoid opening a new build menu, then clears it.
	 */
	private static boolean m_bSelectTowerCheck;

	// 타워 배치 할수 없을경우..
	private static boolean m_bNobuildClick;
	/**
	 * Tick counter for the "can't build" marker. It runs up to NO_BUILD_CLICK_FRAME, and then
	 * NoBuildClickDraw hides the marker.
	 */
	private static int m_NobuildClickFrame;

	// 타워들..
	private static Tower m_Tower[] = new Tower[150];

	/**
	 * Last touch point in map pixels. The menu hit tests compare it against tile position plus UI
	 * offsets.
	 */
	private static Pos m_TouchPos = new Pos();
	/**
	 * Tile whose build or upgrade menu is open. Every menu is drawn and hit-tested around this
	 * tile.
	 */
	private static Pos m_SelectTilePos = new Pos();
	private static Pos m_NobuildClickPos = new Pos();

	/**
	 * Static, so the object passed to the most recent constructor receives all splash and ice
	 * effects.
	 */
	private static Game_Effect m_pGameEffect;

	// 스페셜 타워 스킬 관련
	private static int m_SpecialTowerSkillCnt;
	/**
	 * Number of entries in the backup stack below. Selling a special tower pushes its skill and
	 * cooldown frame there. Building the same skill again pops it, so selling and rebuilding
	 * cannot skip a cooldown.
	 */
	private static int m_TempSpecialTowerCnt;
	/**
	 * Skill ID for each HUD slot, packed from index 0 up to m_SpecialTowerSkillCnt. Unused slots
	 * hold 0. SpecialTowerSkillUIDraw uses ID-1 to pick the button image.
	 */
	private static int m_SpecialTowerSkill[] = new int[4];
	/**
	 * Two parameters per slot, taken from the tower's level tables. Atk-up and speed-up read [0]
	 * as a percent and [1] as a duration. Stun reads [0] as stun time. Poison reads [0] as a
	 * percent of HP. Slow reads [0] as the slow value and [1] as its duration.
	 */
	private static int m_SpecialTowerSkillData[][] = new int[4][2];
	/**
	 * Cooldown length in frames for each slot, taken from the level the tower had when it was
	 * built.
	 */
	private static int m_SpecialTowerCoolTime[] = new int[4];
	/**
	 * Cooldown progress. It counts up to the cooldown and stops there. A slot is ready exactly
	 * when the two are equal, and using the skill resets it to 0.
	 */
	private static int m_SpecialTowerFrame[] = new int[4];

	// 타워 기본 설치후에 스페셜기능 사용할수 없으니 백업 데이터
	private static int m_TempSpecialTowerSkill[] = new int[4];
	/**
	 * Saved cooldown frames paired by index with m_TempSpecialTowerSkill. The stack holds at most
	 * four entries; the oldest is dropped when TowerSell pushes onto a full stack.
	 */
	private static int m_TempSpecialTowerFrame[] = new int[4];

	// 특수 타워 사용가능 수
	private static int m_bSpecialTowerSkillUseIdx;

	// 특수 타워 사용가능
	private static boolean m_bSpecialTowerSkillUse;

	// 각 타워 특수 기능
	public static boolean m_bThunderSound;

	// 공격력업
	private static boolean m_bSkillAtkUp;
	/**
	 * Ticks since the attack-up buff started. SpecialTowerSkillUse ends the buff when this reaches
	 * m_SkillAtkUpTime, and the buff icon animation reads it.
	 */
	private static int m_SkillAtkFrame = 0;
	/**
	 * Extra damage as a percent, used by TowerUnitDamage while m_bSkillAtkUp is set.
	 */
	private static int m_SkillAtkUpData = 0;
	/**
	 * Buff duration in ticks, from skill data [1].
	 */
	private static int m_SkillAtkUpTime = 0;

	// 모든타워 슬로우
	private static boolean m_bSkillAllSlow;
	/**
	 * Countdown for the all-slow skill. While m_bSkillAllSlow is set, ice missiles leave unit slow
	 * values alone so the skill's stronger slow is not overwritten.
	 */
	private static int m_bSkillAllSlowTime = 0;

	// 모든타워 스턴
	private static boolean m_bSkillAllStun;
	/**
	 * Tick counter for the blizzard screen animation in SkillTowerDraw, 90 ticks long.
	 */
	private static int m_SkillAllSlowFrame = 0;

	// 모든타워 독
	private static boolean m_bSkillAllPoison;
	/**
	 * Tick counter for the gas screen animation in SkillTowerDraw. The gas sound plays when it is
	 * 0.
	 */
	private static int m_SkillAllPoisonFrame = 0;

	// 모든 타워 공격속도 fast
	private static boolean m_bSkillSpeedUp;
	private static int m_SkillSpeedFrame = 0;
	/**
	 * Percent cut to attack cooldown while the speed-up buff runs. TowerGetAtkSpeed and the
	 * thunder zap delay both use it.
	 */
	private static int m_SkillSpeedUpData = 0;
	private static int m_SkillSpeedUpTime = 0;

	// 타워 기본 스턴
	private static boolean m_bSkillStun;
	/**
	 * Tick counter for the earthquake camera shake in SkillTowerDraw, 24 ticks long.
	 */
	private static int m_SkillStunFrame = 0;

	/**
	 * Tower whose icon is currently pressed, or -1 for none. Values 0-5 draw a normal-tower
	 * preview, and 6-11 draw a special-tower preview with its range.
	 */
	private static int m_TempSelectTower = 0;

	// 타워 선택, 업그레이드, 판매 UI 오프셋
	private static int m_TowerSelectOffsetX = 0;
	/**
	 * Offsets added to the menu icons so a menu opened near a screen edge is pushed back into
	 * view. SetTowerSelectOffset computes them.
	 */
	private static int m_TowerSelectOffsetY = 0;
	private static int m_TowerUpgradeOffsetX = 0;
	private static int m_TowerUpgradeOffsetY = 0;
	private static int m_TowerSellOffsetX = 0;
	private static int m_TowerSellOffsetY = 0;

	// 타워 선택 애니메이션
	private static int m_TowerSelectAniFrame = 0;

	// 타워 설치및 업그래이드 판매
	public static int BUILD_TOWER_IMG = 0;

	/**
	 * UI offsets relative to the tile's top-left corner, passed through Lib.ScaleSetToInteger like
	 * every other UI position here.
	 */
	public static int NORMAL_TOWER_X = Lib.ScaleSetToInteger(-3);
	public static int NORMAL_TOWER_Y = Lib.ScaleSetToInteger(-50);

	public static int SPECIAL_TOWER_X = Lib.ScaleSetToInteger(-3);
	public static int SPECIAL_TOWER_Y = Lib.ScaleSetToInteger(39);

	public static int NORMAL_TOWER_W = Lib.ScaleSetToInteger(47);
	public static int NORMAL_TOWER_H = Lib.ScaleSetToInteger(50);

	public static int SELECT_X = 0;
	public static int SELECT_Y = 0;

	/**
	 * Six build-icon slots in two rows of three: slots 0-2 above the tile and slots 3-5 below,
	 * each BUILD_TOWER_W by BUILD_TOWER_H. The build menus draw and hit-test at these same
	 * offsets.
	 */
	public static int BUILD_TOWER_0_X = Lib.ScaleSetToInteger(-40);
	public static int BUILD_TOWER_0_Y = Lib.ScaleSetToInteger(-42);

	public static int BUILD_TOWER_1_X = Lib.ScaleSetToInteger(0);
	public static int BUILD_TOWER_1_Y = Lib.ScaleSetToInteger(-42);

	public static int BUILD_TOWER_2_X = Lib.ScaleSetToInteger(40);
	public static int BUILD_TOWER_2_Y = Lib.ScaleSetToInteger(-42);

	public static int BUILD_TOWER_3_X = Lib.ScaleSetToInteger(-40);
	public static int BUILD_TOWER_3_Y = Lib.ScaleSetToInteger(42);

	public static int BUILD_TOWER_4_X = Lib.ScaleSetToInteger(0);
	public static int BUILD_TOWER_4_Y = Lib.ScaleSetToInteger(42);

	public static int BUILD_TOWER_5_X = Lib.ScaleSetToInteger(40);
	public static int BUILD_TOWER_5_Y = Lib.ScaleSetToInteger(42);

	/**
	 * Icon size used for the build-icon hit boxes, and also for the upgrade and sell button hit
	 * boxes in SelectUpgradeTouch.
	 */
	public static int BUILD_TOWER_W = Lib.ScaleSetToInteger(40);
	public static int BUILD_TOWER_H = Lib.ScaleSetToInteger(42);

	/**
	 * The upgrade button sits above the tower and the sell button below it, unless
	 * SetTowerSelectOffset moves them.
	 */
	public static int UPGRADE_X = Lib.ScaleSetToInteger(-4);
	public static int UPGRADE_Y = Lib.ScaleSetToInteger(-60);

	public static int MAX_UPGRAGE_X = Lib.ScaleSetToInteger(-6);
	public static int MAX_UPGRAGE_Y = Lib.ScaleSetToInteger(-60);

	public static int SELL_X = Lib.ScaleSetToInteger(-4);
	public static int SELL_Y = Lib.ScaleSetToInteger(47);

	// 스페셜타워 스킬 UI
	public static int SPECIAL_TOWER_SKILL_X = Lib.ScaleSetToInteger(446);
	/**
	 * Skill buttons are placed in screen space, not map space. They are stacked downward from this
	 * point, one every SPECIAL_TOWER_SKILL_DISTANCE.
	 */
	public static int SPECIAL_TOWER_SKILL_Y = Lib.ScaleSetToInteger(80);
	public static int SPECIAL_TOWER_SKILL_W = Lib.ScaleSetToInteger(40);
	public static int SPECIAL_TOWER_SKILL_H = Lib.ScaleSetToInteger(40);

	/**
	 * Vertical step between skill buttons. Button i starts at SPECIAL_TOWER_SKILL_Y + i * this
	 * value.
	 */
	public static int SPECIAL_TOWER_SKILL_DISTANCE = Lib.ScaleSetToInteger(40);

	// 스페셜타워 설치 타워 이름
	public static int NO_SELECT_X = Lib.ScaleSetToInteger(3);
	public static int NO_SELECT_Y = Lib.ScaleSetToInteger(-2);

	public static int NO_UPGRADE_X = Lib.ScaleSetToInteger(4);
	public static int NO_UPGRADE_Y = Lib.ScaleSetToInteger(7);

	// 타워 가격 폰트
	public static int PRICE_FONT_X = Lib.ScaleSetToInteger(23);
	public static int PRICE_FONT_Y = Lib.ScaleSetToInteger(27);

	public static int PRICE_UP_FONT_X = Lib.ScaleSetToInteger(37);
	public static int PRICE_UP_FONT_Y = Lib.ScaleSetToInteger(36);

	// 건설할수 없는곳 클릭
	public static int NO_BUILD_CLICK_X = Lib.ScaleSetToInteger(5);
	public static int NO_BUILD_CLICK_Y = Lib.ScaleSetToInteger(5);
	/**
	 * Number of ticks the "can't build" marker stays on screen.
	 */
	public static int NO_BUILD_CLICK_FRAME = Lib.ScaleSetToInteger(10);

	// 타워 선택 상태
	public static int SELECT_NONE = Lib.ScaleSetToInteger(0);
	/**
	 * Menu states. TYPE chooses normal or special, TOWER picks a normal tower, SPECIAL picks a
	 * special tower, and UPGRADE_SELL acts on a tower that already stands. They are only assigned
	 * and compared for equality.
	 */
	public static int SELECT_TYPE = Lib.ScaleSetToInteger(1);
	public static int SELECT_TOWER = Lib.ScaleSetToInteger(2);
	public static int SELECT_SPECIAL = Lib.ScaleSetToInteger(3);
	public static int SELECT_UPGRADE_SELL = Lib.ScaleSetToInteger(4);


	/**
	 * Touch converted to a tile index, used by BuildedCheck and the "can't build" marker.
	 */
	Pos towerTouchPos = new Pos();
	/**
	 * Touch converted to screen space for hit-testing the skill buttons, which are drawn without
	 * the camera offset.
	 */
	Pos touchPos = new Pos();


	/**
	 * Appends a tower of ID m_SelectTowerID at the given tile unless one already stands there.
	 * Gold and the special-tower cap are not checked here; callers do that first through
	 * SetTowerSelect and SpecialTowerCheck. Ends by bumping m_TowerCnt and playing the build
	 * sound.
	 */
	void BuildTower(int x,int y){
		buildTowerPos.m_x = x;
		buildTowerPos.m_y = y;

		// When the tile is taken, BuildedCheck opens that tower's upgrade/sell menu and nothing is
		// built. Any gold SetTowerSelect already took stays spent.
		if (!BuildedCheck(buildTowerPos)){
			m_Tower[m_TowerCnt].m_ID		= (byte)m_SelectTowerID;	
			m_Tower[m_TowerCnt].m_Lv		= 1;		
			m_Tower[m_TowerCnt].m_Pos.m_x	= buildTowerPos.m_x;
			m_Tower[m_TowerCnt].m_Pos.m_y	= buildTowerPos.m_y;
			m_Tower[m_TowerCnt].m_AniFrame	 = 0;		
			m_Tower[m_TowerCnt].m_AtkFrame	 = 0;	
			m_Tower[m_TowerCnt].m_EftFrame	 = 0;
			// Starts the build sparkle that TowerDraw plays for 14 ticks.
			m_Tower[m_TowerCnt].m_bEffBuild	 = true;
			m_Tower[m_TowerCnt].m_State		 = 0;
			m_Tower[m_TowerCnt].m_Dir		 = 0;
			// 80 degrees falls between 70 and 140, so TowerDraw picks the side-facing sprite row
			// until the tower first aims.
			m_Tower[m_TowerCnt].m_Angle		 = 80.0f;
			m_Tower[m_TowerCnt].m_ImgMirro	 = 0;		
			// Set before the attack circle because TowerGetAtkRange reads m_towerData.
			m_Tower[m_TowerCnt].m_towerData = Define.g_TowerData[m_SelectTowerID];			
			m_Tower[m_TowerCnt].m_AtkCircle.m_x = buildTowerPos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE/2;
			m_Tower[m_TowerCnt].m_AtkCircle.m_y = buildTowerPos.m_y * Define.TILE_HEIGHT_SIZE+ Define.TILE_HEIGHT_SIZE/2;
			// The new tower's level is 1, so this reads the level-1 range, plus the stat bonus for
			// normal towers.
			m_Tower[m_TowerCnt].m_AtkCircle.m_radius	= TowerGetAtkRange(m_TowerCnt)*Define.TOWER_ATK_RANGE;

			m_Tower[m_TowerCnt].m_MissileNum = 0;
			m_Tower[m_TowerCnt].m_NextMissileNum = 0;
			
			for(int i=0;i<5;i++){
				m_Tower[m_TowerCnt].m_missile[i].m_state			= 0;
				m_Tower[m_TowerCnt].m_missile[i].m_TargetUnitNum = -1;
			}
			
			// Special towers (ID 6 and up) register their skill
			if(m_Tower[m_TowerCnt].m_ID >= 6){
				// A special tower adds its skill to the next HUD slot with level-1 data (level 1
				// reads index 0). The frame starts equal to the cooldown, so a new skill is ready
				// to use at once.
				m_SpecialTowerSkill[m_SpecialTowerSkillCnt] = m_Tower[m_TowerCnt].m_towerData.m_SpecialAtk;
				m_SpecialTowerSkillData[m_SpecialTowerSkillCnt][0] = m_Tower[m_TowerCnt].m_towerData.m_SkillData1[m_Tower[m_TowerCnt].m_Lv-1];
				m_SpecialTowerSkillData[m_SpecialTowerSkillCnt][1] = m_Tower[m_TowerCnt].m_towerData.m_SkillData2[m_Tower[m_TowerCnt].m_Lv-1];
				m_SpecialTowerCoolTime[m_SpecialTowerSkillCnt] = m_Tower[m_TowerCnt].m_towerData.m_SkillCoolTime[m_Tower[m_TowerCnt].m_Lv-1];
				// A matching entry in the backup stack replaces the "ready" frame with the saved
				// one. This is how a sold-and-rebuilt skill keeps its old cooldown progress.
				m_SpecialTowerFrame[m_SpecialTowerSkillCnt] = m_SpecialTowerCoolTime[m_SpecialTowerSkillCnt];
				// Restore a saved skill frame for the same skill, if any
				for(int i=0;i<m_TempSpecialTowerCnt;i++){
					// The matched entry is removed by moving the last entry into its place. For
					// example, [A,B,C] with A matched becomes [C,B], count 2. Order is not kept.
					if(m_SpecialTowerSkill[m_SpecialTowerSkillCnt] == m_TempSpecialTowerSkill[i]){
						m_SpecialTowerFrame[m_SpecialTowerSkillCnt] = m_TempSpecialTowerFrame[i];
						m_TempSpecialTowerCnt--;
						m_TempSpecialTowerSkill[i] = m_TempSpecialTowerSkill[m_TempSpecialTowerCnt];
						m_TempSpecialTowerFrame[i] = m_TempSpecialTowerFrame[m_TempSpecialTowerCnt];
						break;
					}
				}
				// Done after the restore loop, because that loop indexes the slot being filled.
				m_SpecialTowerSkillCnt++;
				
			}
		
			// Attack sound ID equals the attack type, as in TowerPlayDataSet.
			m_Tower[m_TowerCnt].m_sndEffect = m_Tower[m_TowerCnt].m_towerData.m_atkType;	
			m_TowerCnt++;
			Lib.FxPlay(Define.SOUND_TOWER_UP, false);
			 

		}
			
		
	}

 
	/**
	 * Advances every tower's animation and returns towers that finished an attack to idle with
	 * m_bAttack cleared; TowerUnitCollision needs that before it can start a new attack. It also
	 * switches the looping thunder sound on or off to match whether any thunder bolt is live.
	 */
	void TowerUpdate(){
		int aniFrame = 0;
		boolean res = false;			
		 
		
		for(int i=0;i<m_TowerCnt;i++){
			//Set Motion Frame
			
			if(m_Tower[i].m_ID < 6){
				// Normal towers (ID below 6): idle loops over 16 ticks and an attack lasts 6.
				switch(m_Tower[i].m_State){
				case 0:
					aniFrame = 16;
					break;
				case 1:
					aniFrame = 6;
					break;
				}
			}
			else{
				// Special towers: the animation length depends on state, level and attack type.
				// For example, a level-2 poison tower idles over 22 ticks, and an attacking freeze
				// tower runs 12.
				switch(m_Tower[i].m_State){
				case 0:
					if(m_Tower[i].m_Lv == 1){
						if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FREEZE){
							aniFrame = 24;
						}
						else{
							aniFrame = 16;
						}
					}
					if(m_Tower[i].m_Lv == 2){
						if( m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FIRE
								|| m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FOOT
								|| m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_GUN){
							aniFrame = 16;
						}
						else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_POISON){
							aniFrame = 22;
						}
						else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FREEZE){
							aniFrame = 24;
						}
					}
					if(m_Tower[i].m_Lv == 3){
						if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_POISON){
							aniFrame = 22;
						}
						else{
							aniFrame = 24;
						}
					}
					break;
			
				case 1:
					if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FOOT
							|| m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_GUN
							|| m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FREEZE	){
						aniFrame = 12;
					}
					else{
						aniFrame = 11;
					}
					break;
				}
			}
			
			//재설정.
			m_Tower[i].m_AniFrame++;
			
			// When the counter reaches the length, it wraps to 0. A tower in state 1 or 2 also
			// drops back to idle at that point. For example, a normal tower that starts attacking
			// at frame 0 returns to idle on its 6th tick.
			if( aniFrame*1 <= m_Tower[i].m_AniFrame){
				if(m_Tower[i].m_State == 1
						|| m_Tower[i].m_State == 2){
					m_Tower[i].m_State		= 0;
				 	m_Tower[i].m_bAttack	= false;					 		 
				}
				m_Tower[i].m_AniFrame	= 0;
			}	
			
			// Once one thunder bolt is found live, res stays true and the other towers are not
			// checked.
			if( !res){
				res = ThunderTowerSoundUpdate(m_Tower[i]);
			}
		}
		
		// The looping thunder sound starts or stops only when the state changes, so it is not
		// restarted on every update.
		if(m_bThunderSound){
			if(!res){				
				Lib.FxSoundStop(Define.SOUND_THUNDER);
				m_bThunderSound = false;
			}
		}
		else{
			if(res){
				Lib.FxPlay(Define.SOUND_THUNDER,true);
				m_bThunderSound = true;
			}
		}
 
	}
 
	/**
	 * True when a thunder tower has any live missile among its first Lv slots. Thunder towers use
	 * one slot per level, so a level-3 tower can hold three bolts.
	 */
	boolean ThunderTowerSoundUpdate(Tower tower){
		boolean res = false;
		if(tower.m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THUNDER){
			// Only slots 0..Lv-1 are checked, matching how TowerUnitCollision gives out thunder
			// slots.
			for(int k=0;k < tower.m_Lv;k++){
				if(tower.m_missile[k].m_state == 1)
					res = true;
			}
			return res;
		}
		return res;

	}


	// 타워와 유닛간의 충돌체크
	void TowerUnitCollision(Unit unit[], int waveCnt) {
		// Finds targets and fires. Each tower counts its m_AtkFrame cooldown down and scans units
		// only when it is 0. The unit scan has three paths: thunder towers lock several units at
		// once; projectile and melee types aim at one unit and fire on the third animation tick;
		// thorn towers test four strips of tiles. Bomb towers also fire at a unit that just died.
		boolean res = false;
		float x, y;

		// No tower acts while g_UnitWaiting is set.
		if (Game_Main.g_UnitWaiting == false) {
			for (int i = 0; i < m_TowerCnt; i++) {
				// m_AtkFrame is the cooldown set when a missile is fired. Units are looked at
				// again only when it reaches 0.
				if (m_Tower[i].m_AtkFrame > 0)
					m_Tower[i].m_AtkFrame--;
				else {
					for (int k = 0; k < waveCnt; k++) {
						// State 2 marks a dead unit, as set in TowerUnitDamage. The else branch
						// further down handles dead units only for bomb towers.
						if (unit[k].m_state != 2) {
							// For the circle test a unit is given as its centre point plus half
							// width and half height. TowerSplashDamage builds the same shape for
							// Lib.IntersectCircle.
							towerUnitCollisionBox.m_x = unit[k].m_Pos.m_x+(unit[k].m_Width/2);								// 유닛의 충돌박스 생성
							towerUnitCollisionBox.m_y = unit[k].m_Pos.m_y+(unit[k].m_Heigth/2);			
							towerUnitCollisionBox.m_w = unit[k].m_Width/2;			
							towerUnitCollisionBox.m_h = unit[k].m_Heigth/2;	

							// True only for types outside the listed nine. The thunder branch
							// inside handles one of them. Thorn towers also pass but do nothing
							// here and are handled by the thorn block further down.
							if (m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_ARROW &&
								m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_STONE &&
								m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_ICE &&
								m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_BOMB &&
								m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_FIRE &&
								m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_FOOT &&
								m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_GUN &&
								m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_POISON &&
								m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_FREEZE) {  // 마법타워가 아닌경우
	
								if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THUNDER) {									// 저격타워인 경우
										
									// A unit counts as in range only when it touches the attack
									// circle and its attribute matches the tower's (see
									// TowerUnitAttrCheck).
									if(Lib.IntersectCircle(towerUnitCollisionBox, m_Tower[i].m_AtkCircle) && TowerUnitAttrCheck(m_Tower[i].m_towerData.m_Attr, unit[k].m_unitData.m_Attr)) {		// 타워 공격범위와 유닛 충돌박스가 충돌되는 경우										

										// 16 is the mirror flag handed to the draw call, set when
										// the unit is left of the tower's centre so the sprite
										// faces it.
										if(unit[k].m_Pos.m_x < (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2))							// 타워 이미지 방향설정
											m_Tower[i].m_ImgMirro = 16;
										else
											m_Tower[i].m_ImgMirro = 0;
	
										// The first sighting only switches an idle tower into its
										// attack animation. Bolts start on later frames, once the
										// animation reaches tick 3.
										if(m_Tower[i].m_State == 0) {																// 타워의 현재 상태가 장전상태일 때
											m_Tower[i].m_State = 1;																// 공격상태 변경
											m_Tower[i].m_AniFrame = 0;																						// 에니메이션 프레임 변경								
										}
										else	{																								// 타워의 현재 상태가 공격 상태일 때
											// 레벨에 따라서 미발사된 미사일 중에서 현재 생산되지 않은 미사일을 찾기 위한 로직
											if(m_Tower[i].m_AniFrame >= 3) {																			// 에니메이션이 공격격발 프레임일 때
												// Takes the first free slot below the level. If some
												// bolt already targets this unit, the unit is
												// skipped. The unit loop keeps running, so in one
												// pass a level-3 tower can lock up to three
												// different units, one bolt each.
												for(int z = 0; z < m_Tower[i].m_Lv; z++) {															// 현재 타워 레벨만큼 루프 
													if(m_Tower[i].m_missile[z].m_state == 0) {									// 현재 생산 준비된 미사일 정보 참조
														for(int q = 0; q < m_Tower[i].m_Lv; q++) {													// 현재 타워레벨만큼 루프하여 타겟별로 겹치는 미사일 확인															
															// 타텟이 겹치는 경우 해당 미사일은 표적이 정해져 있으로 프레임을 넘기고 그렇지 않은 경우 현재 미사일 설정
															if(k == m_Tower[i].m_missile[q].m_TargetUnitNum) {										   
																res = true;
																break;
															}
														}
														if(res) {
															res = false;
															break;
														}
														x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));
														y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
														SetTowerAngle(x, y, m_Tower[i], z);
														// atan2(|dx|,|dy|) is the angle from the vertical
														// axis, 0 to pi/2. For example, dx=30 and dy=-40
														// gives about 0.64 rad (36.87 degrees). The quadrant
														// is kept separately in m_Direction by
														// SetTowerAngle.
														float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));								// 미사일 각도 설정
	
														// 미사일 위치 
														if(m_Tower[i].m_Lv == 1) {
														    // The bolt starts higher on the sprite at higher
														    // levels: 22, 30, 40, then 47 scaled pixels above
														    // the tile centre.
														    missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2);
															missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(22);
														}
														else if(m_Tower[i].m_Lv == 2) {
														    missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2);
															missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(30);
														}
														else if(m_Tower[i].m_Lv == 3) {
														    missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2);
															missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(40);
														}
														else {
														    missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2);
															missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(47);
														}
	
														// Unlike the circle box, this box holds corners: m_w
														// and m_h are the right and bottom edges.
														// MissileDataSet and Lib.PointBoxCollision expect
														// that form.
														unitBox.m_x = unit[k].m_Pos.m_x;								// 유닛 박스 설정
														unitBox.m_y = unit[k].m_Pos.m_y;
														unitBox.m_w = unit[k].m_Pos.m_x + unit[k].m_Width;
														unitBox.m_h = unit[k].m_Pos.m_y + unit[k].m_Heigth;
														
														// 미사일생성에 필요한 구조체 파라미터 입력 
														MissileDataSet(m_Tower[i].m_missile[z], m_Tower[i].m_Angle, radian, missilePos, unitBox, m_Tower[i]);
														m_Tower[i].m_missile[z].m_Pos.m_x = missilePos.m_x;
														m_Tower[i].m_missile[z].m_Pos.m_y = missilePos.m_y;
														// This cooldown reads the level's table value
														// directly. Unlike TowerGetAtkSpeed, it adds no stat
														// bonus and no speed-up skill.
														m_Tower[i].m_AtkFrame = m_Tower[i].m_towerData.m_AtkSpeed[(m_Tower[i].m_Lv-1)];				// 타워의 공격 주기 설정
	
														m_Tower[i].m_missile[z].m_TargetUnitNum = k;																// 타워 표적 설정
														break;
													}
												}
											}
										}
									}
									else {
										// When the unit leaves the circle or fails the attribute
										// test, any live bolt on it is released. A bolt lasts only
										// while its target stays in range.
										for(int z = 0; z < m_Tower[i].m_Lv; z++) {																//  타워레벨만큼 루프-현재타워의 미사일 수량 참조							
											if(m_Tower[i].m_missile[z].m_state == 1 && k == m_Tower[i].m_missile[z].m_TargetUnitNum) {					// 생산된 미사일 중 현재 유닛을 표적으로 설정한 미사일이 있는지 검사									
												MissileDataRelease(m_Tower[i].m_missile[z]);	
											}
										}														// 타워가 표적 유닛과의 충돌 박스가 범위 밖으로 나갔을 때 긴장 해지 시킴
									}
								}
							}
							else {																								// 일반타워, 마법타워인 경우 
						
								// Fires when the unit is in range and matches, or when the tower
								// is mid-attack and already locked on this unit. The second case
								// lets a wound-up shot finish even if the unit steps out of range.
								if((Lib.IntersectCircle(towerUnitCollisionBox, m_Tower[i].m_AtkCircle) && TowerUnitAttrCheck(m_Tower[i].m_towerData.m_Attr, unit[k].m_unitData.m_Attr))
									|| (m_Tower[i].m_bAttack && m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum == k)) { // 타워 공격범위와 유닛 충돌박스가 충돌되는 경우 
										
									// An idle tower aims, faces the unit, records it as the target
									// in the current slot, and starts its attack animation. The
									// missile itself leaves on a later frame.
									if(m_Tower[i].m_State == 0) {												// 타워의 현재 상태가 장전상태일 때
										// 미사일 생성 전에 구조체 변수값 생성
										x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));					
										y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
										SetTowerAngle(x, y, m_Tower[i], m_Tower[i].m_NextMissileNum);

										if(unit[k].m_Pos.m_x < (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2))
											m_Tower[i].m_ImgMirro = 16;
										else
											m_Tower[i].m_ImgMirro = 0;
	
										m_Tower[i].m_State = 1;
										m_Tower[i].m_bAttack = true;
										m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;

										// With the speed-up skill active the animation starts
										// further in: at 5 for gun towers and 2 for the others.
										// This shortens the wait before the fire check at tick 3.
										if(m_bSkillSpeedUp) {
											if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_GUN)
												m_Tower[i].m_AniFrame = 5;
											else 
												m_Tower[i].m_AniFrame = 2;
										}
										else
											m_Tower[i].m_AniFrame = 0;
										// Leaves the unit loop, so a tower starts at most one
										// attack per frame.
										break;																					// 공격상태로 전환 후 다음 타워 검사
									}
									else	 {																							// 타워의 현재 상태가 공격 상태
			
										// Before tick 3 this moves on to the next unit, not the
										// next tower. Nothing can fire until the animation reaches
										// tick 3.
										if(m_Tower[i].m_AniFrame < 3) continue;														// 에니 프레임이 공격격발 프레임이 아닌곳은 대기
	
										// Fires only into the next ring slot, and only if that
										// slot is free. With five slots, at most five of a tower's
										// missiles fly at once.
										if(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_state == 0) {		//  미사일 생성완료가 아닌 경우 - 구조체 변수 생성
											x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));
											y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
											SetTowerAngle(x, y, m_Tower[i], m_Tower[i].m_NextMissileNum);
											float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));									// 미사일 각도 설정
	
											// 미사일 위치 
											missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2); 
											missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-5;
	
											unitBox.m_x = unit[k].m_Pos.m_x;								// 유닛 박스 설정
											unitBox.m_y = unit[k].m_Pos.m_y;
											unitBox.m_w = unit[k].m_Pos.m_x+unit[k].m_Width;
											unitBox.m_h = unit[k].m_Pos.m_y+unit[k].m_Heigth;
	
											// 미사일생성에 필요한 구조체 파라미터 입력 
											m_Tower[i].m_MissileNum = m_Tower[i].m_NextMissileNum;
	
											// m_MissileNum is set to the slot first, because
											// MissileDataSet advances m_NextMissileNum. After the
											// call, m_MissileNum still points at the missile just
											// fired.
											MissileDataSet(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum], m_Tower[i].m_Angle, radian, missilePos, unitBox, m_Tower[i]);
											// Cooldown after a shot, including the stat bonus and
											// the speed-up skill.
											m_Tower[i].m_AtkFrame = TowerGetAtkSpeed(i);
											m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;
											
											if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THRON) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = unit[k].m_Pos.m_x+(unit[k].m_Width/2)-(Define.UNIT_MIDDLE_OFFSET);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (unit[k].m_Pos.m_y)+(unit[k].m_Heigth);
											}
											// Foot missiles stay at the launch point.
											// MissileUpdate deals their splash when the tower
											// animation reaches tick 8.
											if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FOOT) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = missilePos.m_x;
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = missilePos.m_y;
											}
											// Chance of a freezing shot, in percent: 20 at level 1
											// plus 5 per extra level. Level 3 gives 30, compared
											// with a random value taken modulo 100.
											if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FREEZE) {
												// A freezing shot later sets the unit to state 3
												// instead of dealing damage, and TowerMissileDraw
												// draws it with a different row.
												if((Lib.RandomNext()%100) < (((m_Tower[i].m_Lv-1)*5)+20))
													m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_bFreeze = true;
											}
	
											Lib.FxPlay(m_Tower[i].m_sndEffect, false);
												
											break;
										}
									}
								}
							}
							if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THRON) {
									// 함정타워-가시에 대한 충돌처리
								towerUnitCollisionBox.m_x = unit[k].m_Pos.m_x;								// 유닛의 충돌박스 생성
								// Box for the trap test: unit corners with the top moved down 8
								// scaled pixels, so only the lower body hits.
								towerUnitCollisionBox.m_y = unit[k].m_Pos.m_y+Lib.ScaleSetToInteger(8);			
								towerUnitCollisionBox.m_w = unit[k].m_Pos.m_x+unit[k].m_Width;			
								towerUnitCollisionBox.m_h = unit[k].m_Pos.m_y+unit[k].m_Heigth;

								// 가시에 대한 충돌 박스 생성 
								thronBox.m_x = (m_Tower[i].m_Pos.m_x-3) * Define.TILE_WIDTH_SIZE;
								// Four strips three tiles long and one tile thick around the
								// tower. For example, a tower on tile (5,5) covers columns 2-4 to
								// the left, columns 6-8 to the right, rows 2-4 above and rows 6-8
								// below.
								thronBox.m_y = (m_Tower[i].m_Pos.m_y) * Define.TILE_HEIGHT_SIZE;
								thronBox.m_w = (m_Tower[i].m_Pos.m_x) * Define.TILE_WIDTH_SIZE;
								thronBox.m_h = (m_Tower[i].m_Pos.m_y+1) * Define.TILE_HEIGHT_SIZE;

								// Lib.BoundCheck compares two corner-form boxes, both built with
								// right and bottom edges in m_w and m_h.
								boundCheck[0] = Lib.BoundCheck(thronBox, towerUnitCollisionBox);

								thronBox.m_x = (m_Tower[i].m_Pos.m_x+1) * Define.TILE_WIDTH_SIZE;
								thronBox.m_y = (m_Tower[i].m_Pos.m_y) * Define.TILE_HEIGHT_SIZE;
								thronBox.m_w = (m_Tower[i].m_Pos.m_x+4) * Define.TILE_WIDTH_SIZE;
								thronBox.m_h = (m_Tower[i].m_Pos.m_y+1) * Define.TILE_HEIGHT_SIZE;

								boundCheck[1] = Lib.BoundCheck(thronBox, towerUnitCollisionBox);
								
								thronBox.m_x = (m_Tower[i].m_Pos.m_x) * Define.TILE_WIDTH_SIZE;
								thronBox.m_y = (m_Tower[i].m_Pos.m_y-3) * Define.TILE_HEIGHT_SIZE;
								thronBox.m_w = (m_Tower[i].m_Pos.m_x+1) * Define.TILE_WIDTH_SIZE;
								thronBox.m_h = (m_Tower[i].m_Pos.m_y) * Define.TILE_HEIGHT_SIZE;

								boundCheck[2] = Lib.BoundCheck(thronBox, towerUnitCollisionBox);
	
								thronBox.m_x = (m_Tower[i].m_Pos.m_x) * Define.TILE_WIDTH_SIZE;
								thronBox.m_y = (m_Tower[i].m_Pos.m_y+1) * Define.TILE_HEIGHT_SIZE;
								thronBox.m_w = (m_Tower[i].m_Pos.m_x+1) * Define.TILE_WIDTH_SIZE;
								thronBox.m_h = (m_Tower[i].m_Pos.m_y+4) * Define.TILE_HEIGHT_SIZE;

								boundCheck[3] = Lib.BoundCheck(thronBox, towerUnitCollisionBox);
	
								// && binds tighter than ||, so this reads: (any strip hit and
								// attribute matches) or (the tower is mid-attack on this unit).
								if((boundCheck[0] || boundCheck[1] || boundCheck[2] || boundCheck[3]) && TowerUnitAttrCheck(m_Tower[i].m_towerData.m_Attr, unit[k].m_unitData.m_Attr) ||
									(m_Tower[i].m_bAttack && m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum == k)) {
									
									if(m_Tower[i].m_State == 0) {												// 타워의 현재 상태가 장전상태일 때

										if(unit[k].m_Pos.m_x < (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2))
											m_Tower[i].m_ImgMirro = 16;
										else
											m_Tower[i].m_ImgMirro = 0;

										m_Tower[i].m_State = 1;
										m_Tower[i].m_bAttack = true;
										m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;
										if(m_bSkillSpeedUp) {
											if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_GUN)
												m_Tower[i].m_AniFrame = 5;
											else 
												m_Tower[i].m_AniFrame = 2;
										}
										else
											m_Tower[i].m_AniFrame = 0;
										
										// Strip order maps to trap directions: left is 1, right is
										// 0, up is 2, down is 3. The angle picks the sprite row in
										// TowerDraw: 80 is side-facing, 30 is up, 160 is down.
										if(boundCheck[0]) {
											m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_Direction = 1;
											m_Tower[i].m_Angle = 80.0F;
										}
										else if(boundCheck[1]) {
											m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_Direction = 0;
											m_Tower[i].m_Angle = 80.0F;
										}
										else if(boundCheck[2]) {
											m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_Direction = 2;
											m_Tower[i].m_Angle = 30.0F;
										}
										else if(boundCheck[3]) {
											m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_Direction = 3;
											m_Tower[i].m_Angle = 160.0F;
										}
										break;																					// 공격상태로 전환 후 다음 타워 검사
									}
									else	 {																							// 타워의 현재 상태가 공격 상태
		
										// The trap is placed only from animation tick 3 on.
										// Earlier ticks move to the next unit.
										if(m_Tower[i].m_AniFrame < 3) continue;														// 에니 프레임이 공격격발 프레임이 아닌곳은 대기

										// The missile gets the usual flight data, but
										// MissileUpdate drives a thorn only by its animation ticks
										// and never moves it.
										if(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_state == 0) {		//  미사일 생성완료가 아닌 경우 - 구조체 변수 생성
											x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));
											y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
											float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));									// 미사일 각도 설정
	
											// 미사일 위치 
											missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2); 
											missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
	
											unitBox.m_x = unit[k].m_Pos.m_x;								// 유닛 박스 설정
											unitBox.m_y = unit[k].m_Pos.m_y;
											unitBox.m_w = unit[k].m_Pos.m_x+unit[k].m_Width;
											unitBox.m_h = unit[k].m_Pos.m_y+unit[k].m_Heigth;
	
											// 미사일생성에 필요한 구조체 파라미터 입력 
											m_Tower[i].m_MissileNum = m_Tower[i].m_NextMissileNum;
	
											MissileDataSet(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum], m_Tower[i].m_Angle, radian, missilePos, unitBox, m_Tower[i]);
											m_Tower[i].m_AtkFrame = TowerGetAtkSpeed(i);
											m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;
											
											// The trap appears beside the tower in its direction:
											// 20 scaled pixels left or right, 30 up, or 10 down,
											// measured from the tower's base line.
											if(m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Direction == 1) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2)-Lib.ScaleSetToInteger(20);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE)+Define.TOWER_BOT_DISTANCE;
											}
											else if(m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Direction == 0) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2)+Lib.ScaleSetToInteger(20);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE)+Define.TOWER_BOT_DISTANCE;
											}
											else if(m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Direction == 2) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE)+Define.TOWER_BOT_DISTANCE-Lib.ScaleSetToInteger(30);
											}
											else if(m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Direction == 3) {
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_x = (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE)+(Define.TILE_WIDTH_SIZE/2);
												m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_Pos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE)+Define.TOWER_BOT_DISTANCE+Lib.ScaleSetToInteger(10);
											}									
		
											Lib.FxPlay(m_Tower[i].m_sndEffect, false);
											
											break;
										}
									}
								}
							}
						}
						else {
							// The target of the tower's current missile has just died. Only a bomb
							// tower that is mid-attack still launches, aimed at where the unit
							// stopped, so its wind-up is not wasted.
							if(unit[k].m_state == 2 && m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum == k) {
								if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_BOMB) {
									if(m_Tower[i].m_State == 1) {												// 타워의 현재 상태가 공격상태일 때
	
										if((m_Tower[i].m_AniFrame < 3)) continue;								// 에니 프레임이 공격격발 프레임이 아닌곳은 대기
	
										if(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum].m_state == 0) {		// 미사일 생성이 미완성인 경우 - 미사일 생성	
											x = (unit[k].m_Pos.m_x+(unit[k].m_Width/2)) - (m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2));
											y = (unit[k].m_Pos.m_y+(unit[k].m_Heigth/2)) - (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2));
											SetTowerAngle(x, y, m_Tower[i], m_Tower[i].m_NextMissileNum);								// 타워 각도 설정
											float radian = (float)Math.atan2(Math.abs(x), Math.abs(y));									// 미사일 각도 설정
		
											// 미사일 위치 
											missilePos.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE+(Define.TILE_WIDTH_SIZE/2); 
											missilePos.m_y = (m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE+(Define.TILE_HEIGHT_SIZE/2))-Lib.ScaleSetToInteger(5);
		
											unitBox.m_x = unit[k].m_Pos.m_x;								// 유닛 박스 설정
											unitBox.m_y = unit[k].m_Pos.m_y;
											unitBox.m_w = unit[k].m_Pos.m_x+unit[k].m_Width;
											unitBox.m_h = unit[k].m_Pos.m_y+unit[k].m_Heigth;
		
											// 미사일생성에 필요한 구조체 파라미터 입력 
											m_Tower[i].m_MissileNum = m_Tower[i].m_NextMissileNum;
		
											MissileDataSet(m_Tower[i].m_missile[m_Tower[i].m_NextMissileNum], m_Tower[i].m_Angle, radian, missilePos, unitBox, m_Tower[i]);
											m_Tower[i].m_AtkFrame = TowerGetAtkSpeed(i);
											m_Tower[i].m_missile[m_Tower[i].m_MissileNum].m_TargetUnitNum = k;						
											Lib.FxPlay(m_Tower[i].m_sndEffect, false);
											break;
										}
									}
								}
							}

						}
					}					
				}
			}
		}
	}


	/**
	 * Launches a missile. It stores the start point and a snapshot of the target box. The flight
	 * vector runs from the start to the box centre, with its length in TotalDistance. For example,
	 * start (100,100) and box (130,60)-(150,80) give centre (140,70), vector (40,-30) and distance
	 * 50. Finally the tower's ring index advances.
	 */
	void MissileDataSet(Missile missile, float angle, float radian, Pos pos, Box box, Tower tower) {
		missile.m_Angle = angle;																	// 타워의 각도값 대입
		missile.m_Radian = radian;																	// 타워의 라디안값 대입
		missile.m_state = 1;														// 미사일 생성
		missile.m_StartPos.m_x = pos.m_x;															// 미사일 시작위치 
		missile.m_StartPos.m_y = pos.m_y;
		missile.m_Pos.m_x = missile.m_StartPos.m_x;
		missile.m_Pos.m_y = missile.m_StartPos.m_y;
	
		missile.m_objectiveBox.m_x = box.m_x;	                                                    // 유닛 위치정보 대입 - 생성 시점부터의 유닛의 위치는 추후 연동 불필요
		missile.m_objectiveBox.m_y = box.m_y;
		missile.m_objectiveBox.m_w = box.m_w;
		missile.m_objectiveBox.m_h = box.m_h;

		// Every type gets the bomb size. Only the geometry code reads these fields.
		missile.m_Width = (int)(Define.MISSILE_BOMB_W*1.0F);
		missile.m_Height = (int)(Define.MISSILE_BOMB_H*1.0F);

		missile.m_CenterPos.m_x = missile.m_Pos.m_x;
		missile.m_CenterPos.m_y = missile.m_Pos.m_y;

		// The box holds corners, so its centre is left + (right-left)/2.
		missile.m_Vector.m_x = (missile.m_objectiveBox.m_x+((missile.m_objectiveBox.m_w-missile.m_objectiveBox.m_x)/2)) - missile.m_StartPos.m_x;	// 벡터값 대입
		missile.m_Vector.m_y = (missile.m_objectiveBox.m_y+((missile.m_objectiveBox.m_h-missile.m_objectiveBox.m_y)/2)) - missile.m_StartPos.m_y;
		// Truncated to int. MissileUpdate divides by it for the bomb arc and the landing frame.
		missile.m_TotalDistance = (int)Math.sqrt((float)(missile.m_Vector.m_x*missile.m_Vector.m_x)+(missile.m_Vector.m_y*missile.m_Vector.m_y));
		missile.m_AniFrame = 0;									                                    // 에니메이션 프레임 관리
		// Frame starts at 1 because the bomb arc uses it as its step number.
		missile.m_Frame = 1;                                                                        // 에니메이션 프레임 관리

		// Ring of five slots: 0,1,2,3,4 and back to 0, matching the five missiles per tower.
		if(tower.m_NextMissileNum < 4)										// 다음 미사일 번호 설정
			tower.m_NextMissileNum++;
		else
			tower.m_NextMissileNum = 0;
	}

	/**
	 * Frees a slot for reuse. Clearing the target stops the thunder duplicate test and the
	 * locked-target checks from matching a dead slot. Clearing m_bFreeze means the next freeze
	 * shot makes a fresh roll.
	 */
	void MissileDataRelease(Missile missile) {
		missile.m_state = 0;
		missile.m_TargetUnitNum = -1;
		missile.m_AniFrame = 0;
		missile.m_bFreeze = false;
	}


	
	// 타워별 미사일 이동, 피격 및 애니메이션 프레임 갱신
	void MissileUpdate(Unit[] pUnit,int waveCnt)
	{
		// Moves every live missile and applies its hit, by attack type. Homing shots move toward
		// the target each frame and hit when their centre enters the box taken at launch. Bombs
		// follow an arc and splash on landing. Thorns deal line damage on fixed ticks. Foot and
		// gun hits follow the tower's animation ticks. Thunder zaps on a delay until the target
		// dies.
		float x,y;

		for(int i=0;i<m_TowerCnt;i++)
		{
			for(int j=0;j<5;j++)
			{
				if(m_Tower[i].m_missile[j].m_state == 1)
				{
					// Offset from the tower centre to the target's current centre, not to the
					// launch snapshot. Homing shots therefore re-aim every frame, while the hit
					// test still uses the launch box. The target index is always valid while the
					// missile is live, because it is written right after MissileDataSet.
					x	= pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_x + pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Width/2  - ( m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE/2);
					y = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_y + pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Heigth/2  - ( m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE/2);

					// 목표를 향해 날아가는 미사일 타입
					if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_ARROW || m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_STONE		
					|| m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_ICE || m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FIRE 
					|| m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_POISON || m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FREEZE)
					{

						// 방향벡터 각도 계산			
						float radian =(float)Math.atan2(Math.abs((x)),Math.abs(y));

						// 좌표이동 =========================
						switch(m_Tower[i].m_missile[j].m_Direction)
						{
							// The quadrant comes from SetTowerAngle: 1 up-left, 2 up-right, 3
							// down-left, 4 down-right. Since radian is measured from vertical, sin
							// drives x and cos drives y. For example, at 36.87 degrees and a speed
							// of 10, the step is about 6 across and 8 down or up, each truncated
							// toward zero.
							case 1 : 	
							{ 					
								m_Tower[i].m_missile[j].m_Pos.m_x -= (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_Pos.m_y -= (int)(Define.MISSILE_SPEED*Math.cos(radian));


								m_Tower[i].m_missile[j].m_CenterPos.m_x -=(int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_CenterPos.m_y -= (int)(Define.MISSILE_SPEED*Math.cos(radian));				
									
								break;
							}
							case 2 :
							{
								m_Tower[i].m_missile[j].m_Pos.m_x += (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_Pos.m_y -= (int)(Define.MISSILE_SPEED*Math.cos(radian));

								m_Tower[i].m_missile[j].m_CenterPos.m_x += (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_CenterPos.m_y -= (int)(Define.MISSILE_SPEED*Math.cos(radian));				
								break;
							}
							case 3:
							{
								m_Tower[i].m_missile[j].m_Pos.m_x -= (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_Pos.m_y += (int)(Define.MISSILE_SPEED*Math.cos(radian));					
								m_Tower[i].m_missile[j].m_CenterPos.m_x -= (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_CenterPos.m_y += (int)(Define.MISSILE_SPEED*Math.cos(radian));				
								
								break;
							}
							case 4:
							{
								m_Tower[i].m_missile[j].m_Pos.m_x += (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_Pos.m_y += (int)(Define.MISSILE_SPEED*Math.cos(radian));					
								m_Tower[i].m_missile[j].m_CenterPos.m_x += (int)(Define.MISSILE_SPEED*Math.sin(radian));
								m_Tower[i].m_missile[j].m_CenterPos.m_y += (int)(Define.MISSILE_SPEED*Math.cos(radian));			

								break;
							}
						}	

						// A hit is when the missile centre lies inside the box the target had at
						// launch.
						if(Lib.PointBoxCollision(m_Tower[i].m_missile[j].m_CenterPos,m_Tower[i].m_missile[j].m_objectiveBox)	)
						{			
							// 슬로우 일때 유닛 정지 처리
							if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_ICE && m_bSkillAllSlow == false)
							{
								// Ice slows by level+1 for 100 ticks and restarts the slow timer.
								// This is skipped while the all-slow skill runs, so its values
								// stay in place.
								pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Slow	=	m_Tower[i].m_Lv+1;	
								pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_SlowTime = 100;		
								pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_SlowFrame = 0;								
							}	
							// Fire splashes around the missile's current position and spawns
							// effect 7 at the launch-time target centre.
							if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FIRE)
							{
								TowerSplashDamage(pUnit, m_Tower[i].m_missile[j].m_Pos.m_x,
																		m_Tower[i].m_missile[j].m_Pos.m_y,
																		m_Tower[i].m_towerData.m_SplashRange*Define.TOWER_ATK_RANGE,
																		TowerGetDamage(i), waveCnt,m_Tower[i].m_towerData.m_atkType);

								// The chain below is a separate if, so a fire missile's target
								// also takes the direct hit in the last else, and so does an ice
								// target.
								m_pGameEffect.SplashSet( m_Tower[i].m_missile[j].m_Vector.m_x + m_Tower[i].m_missile[j].m_StartPos.m_x,
													m_Tower[i].m_missile[j].m_Vector.m_y + m_Tower[i].m_missile[j].m_StartPos.m_y,7);	
							}
							// Poison deals no immediate damage. It hands the unit the level's raw
							// damage value as poison and restarts the poison timer; dead units are
							// skipped.
							if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_POISON)
							{
								if(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_state != 2)
								{
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_PoisonDmg	= m_Tower[i].m_towerData.m_AtkDmg[m_Tower[i].m_Lv-1];
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_PoisonTime	= 0;
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_AniFrame	= 0;
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_MissileType = m_Tower[i].m_towerData.m_atkType;
								}
							}
							else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FREEZE)
							{
								// A freezing shot stops the unit (state 3) for 100 ticks instead
								// of damaging it. A normal freeze shot just deals damage.
								if(m_Tower[i].m_missile[j].m_bFreeze)
								{ 
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_state      = 3;	
									pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_FreezeTime	 = 100;
								}								
								else
								{
									TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum], TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);	
								}
							}
							else
							{								
								// Arrow, stone, ice and fire hits, plus non-freezing freeze shots,
								// go through TowerUnitDamage.
								TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum],TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);								
							}	
							
							MissileDataRelease(	m_Tower[i].m_missile[j]);
						}

						// 화면밖 미사일 소멸
						if( m_Tower[i].m_missile[j].m_Pos.m_x < -50 ||
							m_Tower[i].m_missile[j].m_Pos.m_x > (m_MapWidthCnt*Define.TILE_WIDTH_SIZE + 50) ||
							m_Tower[i].m_missile[j].m_Pos.m_y < -50 ||
							m_Tower[i].m_missile[j].m_Pos.m_y > (m_MapHeightCnt*Define.TILE_HEIGHT_SIZE + 50)
						)
						{
							MissileDataRelease(	m_Tower[i].m_missile[j]);
						}						
						
					}
					else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_BOMB)
					{
						// 포물선 궤적의 높이
						int m_dist	= (int)(Math.sin((Define.MISSILE_BOMB_SPEED*m_Tower[i].m_missile[j].m_Frame*180/m_Tower[i].m_missile[j].m_TotalDistance)/180.0f*3.1415927f)* Define.MISSILE_BOMB_MAX_H );		
						
						// The bomb moves linearly along the vector, with the arc height from the
						// line above subtracted. Progress is SPEED*Frame/TotalDistance. For
						// example, with a distance of 100 and speed 10, frame 5 is halfway, where
						// sin(90 degrees) gives the full MISSILE_BOMB_MAX_H height.
						m_Tower[i].m_missile[j].m_Pos.m_x = m_Tower[i].m_missile[j].m_StartPos.m_x + m_Tower[i].m_missile[j].m_Vector.m_x*Define.MISSILE_BOMB_SPEED*m_Tower[i].m_missile[j].m_Frame/m_Tower[i].m_missile[j].m_TotalDistance;
						m_Tower[i].m_missile[j].m_Pos.m_y = m_Tower[i].m_missile[j].m_StartPos.m_y + m_Tower[i].m_missile[j].m_Vector.m_y*Define.MISSILE_BOMB_SPEED*m_Tower[i].m_missile[j].m_Frame/m_Tower[i].m_missile[j].m_TotalDistance - m_dist ;					

						// Lands on step TotalDistance/SPEED+1, which is step 11 in that example.
						// The splash is centred on start+vector, the launch-time target centre,
						// whatever position was last drawn.
						if(m_Tower[i].m_missile[j].m_Frame == m_Tower[i].m_missile[j].m_TotalDistance/Define.MISSILE_BOMB_SPEED+1)
						{
							// Splash radius uses the same range-to-pixel factor as the tower's
							// attack circle.
							TowerSplashDamage(pUnit, m_Tower[i].m_missile[j].m_Vector.m_x+m_Tower[i].m_missile[j].m_StartPos.m_x,
										m_Tower[i].m_missile[j].m_Vector.m_y + m_Tower[i].m_missile[j].m_StartPos.m_y,	m_Tower[i].m_towerData.m_SplashRange*Define.TOWER_ATK_RANGE,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);																		
							m_pGameEffect.SplashSet( m_Tower[i].m_missile[j].m_Vector.m_x + m_Tower[i].m_missile[j].m_StartPos.m_x,
													m_Tower[i].m_missile[j].m_Vector.m_y + m_Tower[i].m_missile[j].m_StartPos.m_y,2);	

							MissileDataRelease(	m_Tower[i].m_missile[j]);									
						}	
						else
						{
							m_Tower[i].m_missile[j].m_Frame++;										
						}	
					}
					else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THRON)
					{
						// A thorn hits three one-tile boxes in its direction, one at each of ticks
						// 2, 5 and 8, reaching 1, 2 and 3 tiles away. Direction 0 is right, 1
						// left, 2 up and 3 down, as set in TowerUnitCollision.
						if(		m_Tower[i].m_missile[j].m_Direction == 0)
						{
							if(m_Tower[i].m_missile[j].m_AniFrame == 2) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+2)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 5) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x+2)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+3)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 8) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x+3)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+4)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
						}
						else if(	m_Tower[i].m_missile[j].m_Direction == 1)
						{
							if(m_Tower[i].m_missile[j].m_AniFrame == 2) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x-1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 5) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x-2)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x-1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 8) 
							{
								lineBox.m_x = (m_Tower[i].m_Pos.m_x-3)*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = m_Tower[i].m_Pos.m_y*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x-2)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
						}
						else if(	m_Tower[i].m_missile[j].m_Direction == 2)
						{
							if(m_Tower[i].m_missile[j].m_AniFrame == 2) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y-1)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 5) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y-2)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y-1)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 8) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y-3)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y-2)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
						}
						else if(m_Tower[i].m_missile[j].m_Direction == 3)
						{
							if(m_Tower[i].m_missile[j].m_AniFrame == 2) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y+1)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+2)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 5) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y+2)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+3)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
							else if(m_Tower[i].m_missile[j].m_AniFrame == 8) 
							{
								lineBox.m_x = m_Tower[i].m_Pos.m_x*Define.TILE_WIDTH_SIZE;
								lineBox.m_y = (m_Tower[i].m_Pos.m_y+3)*Define.TILE_HEIGHT_SIZE;
								lineBox.m_w = (m_Tower[i].m_Pos.m_x+1)*Define.TILE_WIDTH_SIZE;
								lineBox.m_h = (m_Tower[i].m_Pos.m_y+4)*Define.TILE_HEIGHT_SIZE;
								TowerLineDamage(pUnit,lineBox,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);
							}
						}
					}
					else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FOOT)
					{							
						// Foot splash is tied to the tower's own animation tick 8, not to missile
						// flight, and is dealt once before the slot is freed.
						if(m_Tower[i].m_AniFrame == 8)
						{
							TowerSplashDamage(pUnit, m_Tower[i].m_missile[j].m_Pos.m_x,	m_Tower[i].m_missile[j].m_Pos.m_y,
													m_Tower[i].m_towerData.m_SplashRange*Define.TOWER_ATK_RANGE,TowerGetDamage(i),waveCnt,m_Tower[i].m_towerData.m_atkType);	
							MissileDataRelease(	m_Tower[i].m_missile[j]);
						}	
					}
					else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_GUN)
					{
						// Gun shots hit the target twice, on tower ticks 6 and 8, and the slot is
						// freed after the second.
						if(m_Tower[i].m_AniFrame == 6)
						{
							TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum],TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);	
						}
						if(m_Tower[i].m_AniFrame == 8)
						{
							TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum],TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);	
							MissileDataRelease(	m_Tower[i].m_missile[j]);
						}
					}
					else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THUNDER)
					{
						// Refreshes the aim and the target box to the unit's current position each
						// frame, so the bolt TowerMissileDraw stretches follows the unit.
						for(int z=0;z<m_Tower[i].m_Lv;z++)
						{
								x	= pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_x 
								+  pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Width/2 - m_Tower[i].m_missile[j].m_Pos.m_x;
								y	= pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_y 
								+  pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Heigth/2 - m_Tower[i].m_missile[j].m_Pos.m_y;

								SetTowerAngle(x,y,m_Tower[i],z);
								m_Tower[i].m_missile[j].m_Angle = m_Tower[i].m_Angle;																				

							m_Tower[i].m_missile[j].m_objectiveBox.m_x = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_x;
							m_Tower[i].m_missile[j].m_objectiveBox.m_y = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_y;							
							m_Tower[i].m_missile[j].m_objectiveBox.m_w = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_x + pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Width;
							m_Tower[i].m_missile[j].m_objectiveBox.m_h = pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Pos.m_y + pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_Heigth;						


						}		
						
						// Frame counts ticks since the last zap.
						m_Tower[i].m_missile[j].m_Frame++;

						int thunderDelay;
						// The speed-up skill shortens the 16-tick zap delay by its percent. For
						// example, 25 gives 16 - 16*25/100 = 12.
						if(m_bSkillSpeedUp == true)					
							thunderDelay = 16 - m_SkillSpeedUpData*16/100;
						else 
							thunderDelay = 16;
		
						// 번개 공격 속도 올림
						if(m_Tower[i].m_missile[j].m_Frame > thunderDelay)
						{
							// Resetting to 1 means the next zap comes after another delay's worth
							// of ticks.
							m_Tower[i].m_missile[j].m_Frame = 1;	

							
							TowerUnitDamage(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum],TowerGetDamage(i),m_Tower[i].m_towerData.m_atkType);	

							// The bolt ends when its target dies. Otherwise it keeps zapping for
							// as long as TowerUnitCollision leaves it alive.
							if(pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_HP <= 0 || pUnit[m_Tower[i].m_missile[j].m_TargetUnitNum].m_state == 2 )
								MissileDataRelease(	m_Tower[i].m_missile[j]);
						}	
					}	
												
					
					// Animation tick for every live missile type. The checks below loop it or use
					// it to end the missile.
					m_Tower[i].m_missile[j].m_AniFrame++;		

					if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_ARROW || m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_STONE 
						|| m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_ICE || m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_BOMB)
					{
						// Loops the flight animation using the frame count of row atkType*5+Lv-1,
						// the same row TowerMissileDraw uses for these types.
						if(Define.g_AniMissile[0].GetFrameNumber(m_Tower[i].m_towerData.m_atkType*5+(m_Tower[i].m_Lv-1))*1 <= m_Tower[i].m_missile[j].m_AniFrame)
						{
							m_Tower[i].m_missile[j].m_AniFrame = 0;									
						}
					}
					else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_POISON)
					{
						if(Define.g_AniMissile[0].GetFrameNumber(0)*1 <= m_Tower[i].m_missile[j].m_AniFrame)
						{
							m_Tower[i].m_missile[j].m_AniFrame = 0;									
						}
					}
					else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THRON)
					{
						// A thorn lives exactly one run of its animation. The three damage ticks
						// above fall inside that run.
						if(Define.g_AniMissile[1].GetFrameNumber(0)*1 <= m_Tower[i].m_missile[j].m_AniFrame)	
							MissileDataRelease(	m_Tower[i].m_missile[j]);				
					}
					else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FIRE)
					{					
						if(Define.g_AniMissile[2].GetFrameNumber(0)*1 <= m_Tower[i].m_missile[j].m_AniFrame)
						{
							m_Tower[i].m_missile[j].m_AniFrame = 0;									
						}
					}
				}
			}	
		}
	}



	/**
	 * Special towers deal the level-1 table value at level 1. At higher levels, later table
	 * entries act as percentages of the level-1 value, for example 50*180/100 = 90. Normal towers
	 * first add the stat bonus for their upgrade level, then apply the same percentage. For
	 * example, (20+5)*150/100 = 37, with integer truncation.
	 */
	int TowerGetDamage(int idx) //몬스터에게 주는 데미지 받음.
	{
		int nDamage=0,itemNum;
		if(m_Tower[idx].m_ID>=6){//엘프가 아닐때 
			if(m_Tower[idx].m_Lv == 1 ){
				nDamage =  m_Tower[idx].m_towerData.m_AtkDmg[0];
			}else{
				// Level 1 is special-cased because index 0 holds the base damage, not a
				// percentage.
				nDamage =  (m_Tower[idx].m_towerData.m_AtkDmg[0]*m_Tower[idx].m_towerData.m_AtkDmg[m_Tower[idx].m_Lv-1])/100;
			}
		}else{
			// The shop stat level for this normal tower. 0 means no bonus; otherwise the bonus
			// table is indexed by stat level minus 1.
			itemNum = TGame.g_GameTowerData.m_NormalTowerLv[m_Tower[idx].m_ID];
			if(itemNum !=0){
				nDamage=m_Tower[idx].m_towerData.m_StatAtkDmg[itemNum-1];
			}
			if(m_Tower[idx].m_Lv == 1 ){
				nDamage =  (m_Tower[idx].m_towerData.m_AtkDmg[0]+nDamage);
			}else{
				// The bonus is added before the percentage, so it scales with level too.
				nDamage =  (m_Tower[idx].m_towerData.m_AtkDmg[0]+nDamage)*m_Tower[idx].m_towerData.m_AtkDmg[m_Tower[idx].m_Lv-1]/100;
				}
			
			
			}	
		
		
		return nDamage;
		}
	/**
	 * Returns the cooldown in frames after a shot, so lower means faster. A special tower's base
	 * is reduced by the speed-up percent. A normal tower's base is reduced by its stat value and
	 * by the percent of the base. For example, 30 - 6 - 30*20/100 = 18.
	 */
	int TowerGetAtkSpeed(int idx)	
	{
		int nAtkSpeed=0,itemNum;
		
		if(m_Tower[idx].m_ID>=6){//엘프가 아닐때 
			if(m_bSkillSpeedUp){
				nAtkSpeed=m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]- (m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]*m_SkillSpeedUpData/100);
				
			}
			else{
			
			nAtkSpeed=m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1];
			}
			
		}else{
			itemNum = TGame.g_GameTowerData.m_NormalTowerLv[m_Tower[idx].m_ID];
			if(itemNum !=0){
				nAtkSpeed=m_Tower[idx].m_towerData.m_StatAtkSpeed[itemNum-1];
				}
			if(m_bSkillSpeedUp){
				// The skill percent is taken from the table base, not from the stat-reduced value.
				nAtkSpeed=m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]-nAtkSpeed- (m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]*m_SkillSpeedUpData/100);
			}
			else{
				nAtkSpeed=m_Tower[idx].m_towerData.m_AtkSpeed[m_Tower[idx].m_Lv-1]-nAtkSpeed;
				}
			
			}
		
		
		
		
		
		return nAtkSpeed;
	}
	/**
	 * Range in table units. Callers multiply by TOWER_ATK_RANGE for pixels, and the range circles
	 * scale it by 0.04. Normal towers add their stat bonus; special towers do not.
	 */
	int TowerGetAtkRange(int idx) //사정거리 반환
	{
		int itemNum=0,nAtkRange=0;
		if(m_Tower[idx].m_ID>=6){//엘프가 아닐때 
			nAtkRange=m_Tower[idx].m_towerData.m_AtkRange[m_Tower[idx].m_Lv-1];
		}else{
			itemNum = TGame.g_GameTowerData.m_NormalTowerLv[m_Tower[idx].m_ID];
			if(itemNum !=0){
				nAtkRange=m_Tower[idx].m_towerData.m_StatAtkRange[itemNum-1];
			}
			nAtkRange=m_Tower[idx].m_towerData.m_AtkRange[m_Tower[idx].m_Lv-1]+nAtkRange;
		}
		
		
		return nAtkRange;
	}
	/**
	 * Applies one hit to a living unit. The attack-up percent is added before defence is
	 * subtracted, and the result is clamped at 0. For example, 40 damage with a 25% buff against
	 * defence 10 gives 40*25/100 + 40 - 10 = 40. Attribute-1 units then take 60% from type 0 and
	 * 70% from type 5.
	 */
	void TowerUnitDamage(Unit unit,int Damage,int m_Type) //몬스터 타격
	{
		int nDamage=Damage;
		if(unit.m_state !=2)
		{
			// The buff uses the damage before defence, so defence is subtracted only once.
			if(m_bSkillAtkUp)
				nDamage=(m_SkillAtkUpData * nDamage)/100+nDamage-unit.m_unitData.m_Def;
			else{
			nDamage=nDamage-unit.m_unitData.m_Def;
			}
			
			// Defence can at most cancel a hit, never heal the unit.
			if(nDamage<=0) nDamage=0;
			
			if(unit.m_unitData.m_Attr==1) //속성 1 몬스터는 일부 미사일 데미지 감소
			{
				if(m_Type==0) nDamage=((nDamage*60))/100;
				if(m_Type==5) nDamage=((nDamage*70))/100;
			}	
			unit.m_HP -= nDamage;
			// Death pays gold and marks the unit state 2. Every damage path skips state-2 units,
			// so each kill pays only once.
			if( unit.m_HP<=0) 
			{
				GetGold(unit);
				unit.m_state=2;
				Lib.FxPlay(Define.SOUND_DIE,false);
			}
			// Restarts the unit's animation and records the attack type of the latest hit on the
			// unit.
			unit.m_AniFrame=0;
			unit.m_MissileType=m_Type;
		}
	}
	
	/**
	 * Pays for a kill. It only pays when HP is 0 or below, so a call on a living unit does
	 * nothing. Bosses pay double and count toward boss clears. Point units add to m_GetPoint.
	 * Either can unlock an honour, which saves the game data.
	 */
	void GetGold(Unit unit) //골드얻음
	{
		if(unit.m_HP<=0)
		{
			// Boss gold is twice the unit's table value.
			if(unit.m_bBoss){
				Game_Main.m_Gold+=unit.m_unitData.m_Gold*2;
				TGame.g_GameData.m_BossClearCnt++;
				if(Define.HonorBossKill()){
					Define.g_bISHonor=true;
					TGame.SaveGameData();
					TGame.SaveGameItemData();
				}
			}
			else			
				Game_Main.m_Gold+=unit.m_unitData.m_Gold;
			
			if(unit.m_bGamePoint){
				Game_Main.m_GetPoint++;
				if(Define.HonorRich()){
					Define.g_bISHonor=true;
					TGame.SaveGameData();
					TGame.SaveGameItemData();
				}
			}
		}
		
	}
	
	/**
	 * x and y are the offset from the tower to the target, with y growing downward. The angle is
	 * signed, in degrees clockwise from straight up, and a quadrant code goes to the missile. For
	 * example, (30,-40) gives 36.87 and code 2 (up-right); (30,40) gives 143.13 and code 4;
	 * (-30,-40) gives -36.87 and code 1; (-30,40) gives -143.13 and code 3.
	 */
	void SetTowerAngle(float x,float y,Tower tower,int MissilNum) //각도 회전 x,y는 엘프에서 목표물까지의 거리
	{
		// Absolute values fold every offset into the first quadrant. The branches below unfold it.
		float nAngle=(float)Math.atan2(Math.abs(x),Math.abs(y));
		nAngle = (nAngle) * 180 / 3.1415926535f;
		// A zero offset (0,0) falls through to the last branch: code 2, angle 0.
		if(x>=0&&y>0){
			nAngle=180-nAngle;
			tower.m_missile[MissilNum].m_Direction=4;
		}
		else if(x<=0&&y<0) 
		{
			nAngle=nAngle*(-1);
			tower.m_missile[MissilNum].m_Direction=1;
		}
		else if(x<0&&y>=0) {
			nAngle=(180-nAngle)*(-1);
			tower.m_missile[MissilNum].m_Direction=3;
		}
		else {
			tower.m_missile[MissilNum].m_Direction=2;
		}
		
		tower.m_Angle=nAngle;
	}
	
	/**
	 * Tower attribute 0 hits unit attributes 0 and 3, attribute 1 hits 1 and 5, and attribute 2
	 * hits every unit. Any other tower attribute hits nothing.
	 */
	boolean TowerUnitAttrCheck(int m_Attr,int Unitattr) //속성 체크
	{
		switch(m_Attr){
		case 0 : 
			if(Unitattr==0 || Unitattr==3){
				return true;
			}
			break;
		case 1 : 
			if(Unitattr==1 || Unitattr==5){
				return true;
			}
			break;
		case 2 : 
			return true;
			
		}
		
		return false;
	}
	
	
	/**
	 * Pays for one level step without changing the level; SelectUpgradeTouch increments it after a
	 * true result. Special towers stop at 3 and normal towers at 5. The price of going from nLv to
	 * nLv+1 is UpNeedGold[nLv-1]; for example, a level-4 normal tower pays entry 3 to reach 5.
	 */
	boolean TowerUpgrade(int ID,int nLv)
	{
		boolean bUp=false;
		
		if(ID>=6)
		{
			if(nLv<3){
				// As with building, having exactly the price is enough.
				if(Define.g_TowerData[ID].m_UpNeedGold[nLv-1] <=Game_Main.m_Gold){
					Game_Main.m_Gold -= Define.g_TowerData[ID].m_UpNeedGold[nLv-1];
					Lib.FxPlay(Define.SOUND_TOWER_UP,false);
					bUp=true;
				}
			}
		}else{
			if(nLv<5){
				if(Define.g_TowerData[ID].m_UpNeedGold[nLv-1] <=Game_Main.m_Gold){
					Game_Main.m_Gold -= Define.g_TowerData[ID].m_UpNeedGold[nLv-1];
					Lib.FxPlay(Define.SOUND_TOWER_UP,false);
					bUp=true;
				}
			}
			
		}	
		
	
		return bUp;
	}
	
	/**
	 * Sells the selected tower for half its cost. A special tower's skill moves from the HUD slots
	 * to the backup stack with its cooldown frame. The tower list is closed up by copying each
	 * later tower's fields down one slot. Nothing happens while a skill animation is playing.
	 */
	void TowerSell()
	{
		int i,k,z;
		
		// g_bUseSkill is set from skill trigger until the skill animation ends. While it is set
		// the skill slots must stay put, because the playing skill is found by slot index.
		if(!Game_Main.g_bUseSkill){
			Game_Main.m_Gold+=GetSellPrice(m_SelectTowerIndex);
			
			// Only special towers own a HUD skill slot.
			if(m_Tower[m_SelectTowerIndex].m_ID>=6){
				
				for(k=0;k<m_SpecialTowerSkillCnt;k++)
				{
					if(m_SpecialTowerSkill[k]==m_Tower[m_SelectTowerIndex].m_towerData.m_SpecialAtk)
					{
						// If the stack already holds four, the oldest entry is dropped by shifting
						// left. For example, [A,B,C,D] becomes [B,C,D], then the new skill is
						// appended.
						if(m_TempSpecialTowerCnt==m_TempSpecialTowerSkill.length)
						{
							for(z=1;z<m_TempSpecialTowerCnt;z++)
							{
								m_TempSpecialTowerSkill[z-1]=m_TempSpecialTowerSkill[z];
								m_TempSpecialTowerFrame[z-1]=m_TempSpecialTowerFrame[z];
							}
							m_TempSpecialTowerCnt--;
						}
						// Pushes the skill ID and its current cooldown frame, so BuildTower can
						// restore them if the same skill is built again.
						m_TempSpecialTowerSkill[m_TempSpecialTowerCnt]=m_SpecialTowerSkill[k];
						m_TempSpecialTowerFrame[m_TempSpecialTowerCnt]=m_SpecialTowerFrame[k];
						m_TempSpecialTowerCnt++;
						
						// Closes the gap by shifting later slots down and zeroing the last one.
						// For example, selling B from [A,B,C] gives [A,C,0] with count 2.
						for(z=k;z<m_SpecialTowerSkillCnt;z++)
						{
							if(z+1==m_SpecialTowerSkillCnt )
							{
								m_SpecialTowerSkill[z]=0;
								m_SpecialTowerSkillData[z][0]=0;
								m_SpecialTowerSkillData[z][1]=0;
								m_SpecialTowerCoolTime[z]=0;
								m_SpecialTowerFrame[z]=0;
							}
							else
							{
								m_SpecialTowerSkill[z]=m_SpecialTowerSkill[z+1];
								m_SpecialTowerCoolTime[z]=m_SpecialTowerCoolTime[z+1];
								m_SpecialTowerFrame[z]=m_SpecialTowerFrame[z+1];
								m_SpecialTowerSkillData[z][0]=m_SpecialTowerSkillData[z+1][0];
								m_SpecialTowerSkillData[z][1]=m_SpecialTowerSkillData[z+1][1];
							}
						}
						m_SpecialTowerSkillCnt--;
						TGame.g_UseSpecialTower--;
						break;
					}
					
				}
				
			}
			
			
			// Field-by-field copies keep each slot's own Tower, Pos and Missile objects, so no two
			// slots ever share one.
			for(i=m_SelectTowerIndex;i<m_TowerCnt;i++)
			{
				if(i+1==m_TowerCnt) 
				{
					//no copy
					
				}else{
				
				// The last slot is not cleared. Once the count drops it lies outside the live
				// range until BuildTower reuses it.
				m_Tower[i].m_towerData=m_Tower[i+1].m_towerData;
				m_Tower[i].m_ID=m_Tower[i+1].m_ID;
				m_Tower[i].m_Lv=m_Tower[i+1].m_Lv;
				m_Tower[i].m_Pos.m_x=m_Tower[i+1].m_Pos.m_x;
				m_Tower[i].m_Pos.m_y=m_Tower[i+1].m_Pos.m_y;
				m_Tower[i].m_AniFrame=m_Tower[i+1].m_AniFrame;
				m_Tower[i].m_AtkFrame=m_Tower[i+1].m_AtkFrame;
				m_Tower[i].m_EftFrame=m_Tower[i+1].m_EftFrame;
				m_Tower[i].m_bEffBuild=m_Tower[i+1].m_bEffBuild;
				m_Tower[i].m_bEffUpgrade=m_Tower[i+1].m_bEffUpgrade;
				m_Tower[i].m_State=m_Tower[i+1].m_State;
				m_Tower[i].m_Dir=m_Tower[i+1].m_Dir;
				m_Tower[i].m_Width=m_Tower[i+1].m_Width;
				m_Tower[i].m_Heigth=m_Tower[i+1].m_Heigth;
				m_Tower[i].m_Angle=m_Tower[i+1].m_Angle;
				m_Tower[i].m_bAttack=m_Tower[i+1].m_bAttack;
				m_Tower[i].m_ImgMirro=m_Tower[i+1].m_ImgMirro;
				
				
				for(k=0;k<5;k++)
				{
					m_Tower[i].m_missile[k].m_state=m_Tower[i+1].m_missile[k].m_state;
					m_Tower[i].m_missile[k].m_StartPos.m_x=m_Tower[i+1].m_missile[k].m_StartPos.m_x;
					m_Tower[i].m_missile[k].m_StartPos.m_y=m_Tower[i+1].m_missile[k].m_StartPos.m_y;
					m_Tower[i].m_missile[k].m_Pos.m_x=m_Tower[i+1].m_missile[k].m_Pos.m_x;
					m_Tower[i].m_missile[k].m_Pos.m_y=m_Tower[i+1].m_missile[k].m_Pos.m_y;
					m_Tower[i].m_missile[k].m_CenterPos.m_x=m_Tower[i+1].m_missile[k].m_CenterPos.m_x;
					m_Tower[i].m_missile[k].m_CenterPos.m_y=m_Tower[i+1].m_missile[k].m_CenterPos.m_y;
					m_Tower[i].m_missile[k].m_objectiveBox.m_x=m_Tower[i+1].m_missile[k].m_objectiveBox.m_x;
					m_Tower[i].m_missile[k].m_objectiveBox.m_y=m_Tower[i+1].m_missile[k].m_objectiveBox.m_y;
					m_Tower[i].m_missile[k].m_objectiveBox.m_w=m_Tower[i+1].m_missile[k].m_objectiveBox.m_w;
					m_Tower[i].m_missile[k].m_objectiveBox.m_h=m_Tower[i+1].m_missile[k].m_objectiveBox.m_h;
					m_Tower[i].m_missile[k].m_Width=m_Tower[i+1].m_missile[k].m_Width;
					m_Tower[i].m_missile[k].m_Height=m_Tower[i+1].m_missile[k].m_Height;
					m_Tower[i].m_missile[k].m_Radian=m_Tower[i+1].m_missile[k].m_Radian;
					m_Tower[i].m_missile[k].m_Angle=m_Tower[i+1].m_missile[k].m_Angle;
					m_Tower[i].m_missile[k].m_Direction=m_Tower[i+1].m_missile[k].m_Direction;
					m_Tower[i].m_missile[k].m_Vector.m_x=m_Tower[i+1].m_missile[k].m_Vector.m_x;
					m_Tower[i].m_missile[k].m_Vector.m_y=m_Tower[i+1].m_missile[k].m_Vector.m_y;
					m_Tower[i].m_missile[k].m_TotalDistance=m_Tower[i+1].m_missile[k].m_TotalDistance;
					m_Tower[i].m_missile[k].m_Frame=m_Tower[i+1].m_missile[k].m_Frame;
					m_Tower[i].m_missile[k].m_AniFrame=m_Tower[i+1].m_missile[k].m_AniFrame;
					m_Tower[i].m_missile[k].m_TargetUnitNum=m_Tower[i+1].m_missile[k].m_TargetUnitNum;
					m_Tower[i].m_missile[k].m_bFreeze=m_Tower[i+1].m_missile[k].m_bFreeze;
				}
				
				m_Tower[i].m_MissileNum=m_Tower[i+1].m_MissileNum;
				m_Tower[i].m_NextMissileNum=m_Tower[i+1].m_NextMissileNum;
				m_Tower[i].m_AtkCircle.m_radius=m_Tower[i+1].m_AtkCircle.m_radius;
				m_Tower[i].m_AtkCircle.m_x=m_Tower[i+1].m_AtkCircle.m_x;
				m_Tower[i].m_AtkCircle.m_y=m_Tower[i+1].m_AtkCircle.m_y;
				m_Tower[i].m_sndEffect=m_Tower[i+1].m_sndEffect;
				}
			}
			
			
			// m_SelectTowerIndex is left as it was; callers close the menu by setting SELECT_NONE.
			m_TowerCnt--;
			
		}
		
		
		
	}
	/**
	 * Refund is half of everything paid: the build price plus each upgrade up to the current
	 * level, with integer truncation. For example, a level-3 tower built for 100 and upgraded for
	 * 60 and 80 spent 240 and refunds 120.
	 */
	int GetSellPrice(int idx)
	{
		int nGold=0;
		nGold=m_Tower[idx].m_towerData.m_BuildNeedGold;
		
		for(int k=0;k<m_Tower[idx].m_Lv-1;k++)
		{
			nGold+=m_Tower[idx].m_towerData.m_UpNeedGold[k];
		}
		
		// Integer division drops the half from an odd total.
		return nGold*50/100;
	}
	
	/**
	 * Hits every living unit among the first n_num whose centre box touches a circle of radius r
	 * at (x,y). Each takes the same damage through TowerUnitDamage, and r is in pixels.
	 */
	void TowerSplashDamage(Unit[] unit,int x,int y,int r,int damage,int n_num,int m_Type) //타격 대미지
	{
		towerSplashDamageCircle.m_x=x;
		towerSplashDamageCircle.m_y=y;
		towerSplashDamageCircle.m_radius=r;
		
		int z;
		
		for(z=0;z<n_num;z++)
		{
			if(unit[z].m_state!=2){
				// Centre plus half-size, the same hit shape TowerUnitCollision uses against attack
				// circles.
				towerSplashDamageBox.m_x= unit[z].m_Pos.m_x + unit[z].m_Width/2;  
				towerSplashDamageBox.m_y= unit[z].m_Pos.m_y + unit[z].m_Heigth/2;
				towerSplashDamageBox.m_w= unit[z].m_Width/2;
				towerSplashDamageBox.m_h= unit[z].m_Heigth/2;
				if(Lib.IntersectCircle(towerSplashDamageBox, towerSplashDamageCircle)){
						TowerUnitDamage(unit[z],damage,m_Type);
				}
			}
		}
		
		
	}
	
	/**
	 * Hits every living unit whose corner box overlaps objectiveBox, the one-tile thorn boxes
	 * built in MissileUpdate.
	 */
	void TowerLineDamage(Unit[] unit,Box objectiveBox,int damage,int n_num,int m_Type) //타격 대미지
	{
		int z;
		
		for(z=0;z<n_num;z++)
		{
			if(unit[z].m_state!=2){
				towerLineDamageBox.m_x= unit[z].m_Pos.m_x;
				// The unit's top edge is moved down 8 pixels so only its lower part counts, as in
				// the thorn trigger test.
				towerLineDamageBox.m_y= unit[z].m_Pos.m_y+8;
				towerLineDamageBox.m_w= unit[z].m_Pos.m_x + unit[z].m_Width;
				towerLineDamageBox.m_h= unit[z].m_Pos.m_y + unit[z].m_Heigth;
				
				if(Lib.BoundCheck(towerLineDamageBox, objectiveBox)) //서로 영역이 겹치는 경우
				{
						TowerUnitDamage(unit[z],damage,m_Type);
				}
			}
		}
		
		
	}
	
	/**
	 * Ticks the buff timers and the skill cooldowns, then applies a skill queued by
	 * SpecialTowerSkillTouch. The queue flag is cleared at the end, so a touch triggers a skill
	 * only once.
	 */
	void SpecialTowerSkillUse(Unit[] unit,int n_num) //한번만 눌리게
	{
		int i;
		
		// Attack-up ends when its frame counter reaches the buff duration. SkillTowerDraw also
		// steps this counter during the skill animation.
		if(m_bSkillAtkUp){
			m_SkillAtkFrame++;
			if(m_SkillAtkFrame>=m_SkillAtkUpTime) m_bSkillAtkUp=false;
		}
		
		if(m_bSkillSpeedUp){
			m_SkillSpeedFrame++;
			if(m_SkillSpeedFrame>=m_SkillSpeedUpTime) m_bSkillSpeedUp=false;
		}
		
		// The all-slow guard ends once its countdown goes below 0, one tick after it reaches 0.
		if(m_bSkillAllSlow){
			m_bSkillAllSlowTime--;
			if(m_bSkillAllSlowTime<0) m_bSkillAllSlow=false;
		}
		
		// Each cooldown counts up to its limit and then holds, so equality means "ready" for the
		// UI and the touch test.
		for(i=0;i<m_SpecialTowerSkillCnt;i++)
		{
			if(m_SpecialTowerCoolTime[i]>m_SpecialTowerFrame[i]){
				m_SpecialTowerFrame[i]++;
			}
		}
		
		// Set only by SpecialTowerSkillTouch, and only for a slot whose cooldown was full.
		if(m_bSpecialTowerSkillUse)
		{
			
			// Each case applies its effect, restarts that slot's cooldown and counts the use. A
			// skill ID with no matching case applies nothing and leaves the cooldown full.
			switch (m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx]) {
			case SKILL_TYPE.SKILL_ATK_UP:
				SkillAtkUpSet();
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			case SKILL_TYPE.SKILL_ALL_STUN:
				SkillAllStun(unit,n_num);
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			case SKILL_TYPE.SKILL_SPEED_UP:
				SkillSpeedUp();
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			case SKILL_TYPE.SKILL_ALL_POISON:
				SkillAllPoison(unit,n_num);
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			case SKILL_TYPE.SKILL_ALL_SLOW:
				SkillAllSlow(unit,n_num);
				m_SpecialTowerFrame[m_bSpecialTowerSkillUseIdx]=0;
				TGame.g_GameData.m_UseSkill++;
				break;
			}
			
			if(Define.HonorSkillUse()){
				Define.g_bISHonor=true;
				TGame.SaveGameData();
				TGame.SaveGameItemData();
			}
			
			// Restarts the animation of the tower owning the skill, so SkillTowerDraw plays the
			// skill animation from its first frame.
			for(i=0;i<m_TowerCnt;i++)
			{
				if(m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx]==m_Tower[i].m_towerData.m_SpecialAtk)
				{
					m_Tower[i].m_AniFrame=0;
				}
			}	
			
			// Blocks selling and further skill touches, and makes TowerDraw hide the owning tower,
			// until SkillTowerDraw finishes the animation.
			Game_Main.g_bUseSkill=true;
			Game_Main.g_UseSkillFrame=0;
			m_bSpecialTowerSkillUse=false;
		}
	}
	
	
	/**
	 * The first use ever shows a one-time explanation popup. The seen flag is saved, so it never
	 * appears again. Then the attack buff starts with the slot's percent and duration.
	 */
	void SkillAtkUpSet()
	{
		// Message language follows Define.g_bEnglish. g_TowerSkillPopup also pauses the skill
		// animation in SkillTowerDraw while the popup is up.
		if(TGame.g_GameData.m_bSkillPowerUp==false){
			String[] msg = new String[1];
			
			if(Define.g_bEnglish==false)
				msg[0] = "발그레용의 스킬은 모든 엘프의\n"+
						"공격력을 강하게 합니다.";
			else
				msg[0] = "Increase attack powers of\n"+
						"every elves for a moment.";
			
			GameState.g_gamePopup.PopupOKSet(msg, 1);
			TGame.g_GameData.m_bSkillPowerUp=true;
			Game_Main.g_TowerSkillPopup=true;
			TGame.SaveGameData();
		}
		
		m_bSkillAtkUp=true;
		m_SkillAtkFrame=0;
		// Data is read from the slot being used, which holds the owning tower's current level
		// values.
		m_SkillAtkUpData=m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0];
		m_SkillAtkUpTime=m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][1];
		Lib.FxPlay(Define.SOUND_SKILL_POWER,false);
	}



	/**
	 * Moves menu icons away from the camera edge. For build menus the whole icon group shifts 90
	 * scaled pixels vertically or 80 horizontally when the tile is within 2 tiles of the top or
	 * left edge, or 3 tiles of the bottom or right edge. The bottom and right checks run last, so
	 * on a cramped screen they win.
	 */
	void SetTowerSelectOffset(Pos pos, boolean bUpgrade)
	{
		m_TowerSelectOffsetX = 0; m_TowerSelectOffsetY = 0; 	
		m_TowerUpgradeOffsetX = 0; m_TowerUpgradeOffsetY = 0;
		m_TowerSellOffsetX = 0; m_TowerSellOffsetY = 0;
		if(!bUpgrade)
		{
			// Compares the tile's pixel position with the camera rectangle, since the icons extend
			// about two tiles above and three below the tile.
			if(pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TILE_HEIGHT_SIZE * 2 < TGame.g_CameraY) m_TowerSelectOffsetY = Lib.ScaleSetToInteger(90);
			if(pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE * 3 > TGame.g_CameraY + TGame.g_ScreenSize_H) m_TowerSelectOffsetY = Lib.ScaleSetToInteger(-90);
			if(pos.m_x * Define.TILE_WIDTH_SIZE - Define.TILE_WIDTH_SIZE * 2 < TGame.g_CameraX) m_TowerSelectOffsetX = Lib.ScaleSetToInteger(80);
			if(pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE * 3 > TGame.g_CameraX + TGame.g_ScreenSize_W) m_TowerSelectOffsetX = Lib.ScaleSetToInteger(-80);
		}
		else {
			// For upgrade and sell, a button that would leave the screen moves beside the tower.
			// Each offset is the target position minus the default. For example, an upgrade button
			// at -4 moving to -54 gets offset -50, so tile + UPGRADE_X + offset lands on -54.
			if(pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TILE_HEIGHT_SIZE * 2 < TGame.g_CameraY) 
			{
				// Near the top edge, the upgrade button, which normally sits above, moves to the
				// tower's left.
				m_TowerUpgradeOffsetX = Lib.ScaleSetToInteger(-54) - UPGRADE_X;
				m_TowerUpgradeOffsetY = Lib.ScaleSetToInteger(-10) - UPGRADE_Y;
			}
			if(pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE * 3 > TGame.g_CameraY + TGame.g_ScreenSize_H)
			{
				m_TowerSellOffsetX = Lib.ScaleSetToInteger(-54) - SELL_X;
				m_TowerSellOffsetY = Lib.ScaleSetToInteger(-10) - SELL_Y;
			}
			// A non-zero offset marks a button that was already moved. Near the left edge it goes
			// to the right side, at 42, instead.
			if(pos.m_x * Define.TILE_WIDTH_SIZE - Define.TILE_WIDTH_SIZE * 2 < TGame.g_CameraX)
			{
				if(m_TowerUpgradeOffsetX != 0) 
				{
					m_TowerUpgradeOffsetX = Lib.ScaleSetToInteger(42) - UPGRADE_X;
					m_TowerUpgradeOffsetY = Lib.ScaleSetToInteger(-10) - UPGRADE_Y;
				}
				if(m_TowerSellOffsetX != 0) 
				{
					m_TowerSellOffsetX = Lib.ScaleSetToInteger(42) - SELL_X;
					m_TowerSellOffsetY = Lib.ScaleSetToInteger(-10) - SELL_Y;
				}
			}
			if(pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE * 3 > TGame.g_CameraX + TGame.g_ScreenSize_W)
			{
				if(m_TowerUpgradeOffsetX != 0)
				{
					m_TowerUpgradeOffsetX = Lib.ScaleSetToInteger(-54) - UPGRADE_X;
					m_TowerUpgradeOffsetY = Lib.ScaleSetToInteger(-10) - UPGRADE_Y;
				}
				if(m_TowerSellOffsetX != 0)
				{
					m_TowerSellOffsetX = Lib.ScaleSetToInteger(-54) - SELL_X;
					m_TowerSellOffsetY = Lib.ScaleSetToInteger(-10) - SELL_Y;
				}
			}
		}
	}
	
	/**
	 * Stuns every unit that is neither dead (2) nor frozen (3): state 1 for the slot's stun time.
	 * It also starts the earthquake camera shake that SkillTowerDraw plays.
	 */
	void SkillAllStun(Unit unit[], int waveCnt)
	{
		m_bSkillAllStun = true;
		
		if(!TGame.g_GameData.m_bSkillStun)
		{
			String[] msg = { new String() };
			if(!Define.g_bEnglish) msg[0] = "\ubb35\uc9c1\ud574\uc6a9\uc758 \uc2a4\ud0ac\uc740 \ubaa8\ub4e0 \uc801\uc744\n\uba48\ucd94\uac8c \ud569\ub2c8\ub2e4.";
			else msg[0] = "Start an earthquake to\nstun all enemies.";
			GameState.g_gamePopup.PopupOKSet(msg, 1);
			TGame.g_GameData.m_bSkillStun = true;
			Game_Main.g_TowerSkillPopup = true;
			TGame.SaveGameData();
		}
		
		// Frozen units are left alone, so a stun cannot cut a freeze short.
		for(int i = 0; i < waveCnt; ++i)
		{
			if(unit[i].m_state !=  2 && unit[i].m_state != 3)
			{
				unit[i].m_state = 1; 
				unit[i].m_StunFrame = 0;
				unit[i].m_StunTime = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0];
			}
		}
		// Starts the shake. SkillTowerDraw clears the flag after 24 ticks.
		m_bSkillStun = true;
		m_SkillStunFrame = 0;	
	}
	
	/**
	 * Starts the attack-speed buff from the slot's percent and duration. TowerGetAtkSpeed, the
	 * thunder zap delay and the attack start tick in TowerUnitCollision all read it.
	 */
	void SkillSpeedUp()
	{
		if(!TGame.g_GameData.m_bSkillSpeedUp)
		{
			String[] msg = { new String() };
			if(!Define.g_bEnglish) msg[0] = "\ub098\ubb34\ubabd\uc758 \uc2a4\ud0ac\uc740 \ubaa8\ub4e0 \uc5d8\ud504\uc758\n\uacf5\uaca9\uc18d\ub3c4\ub97c \ube60\ub974\uac8c \ud569\ub2c8\ub2e4.";
			else msg[0] = "Increase attack speeds of\nall elves for a moment.";
			GameState.g_gamePopup.PopupOKSet(msg, 1);		
			TGame.g_GameData.m_bSkillSpeedUp = true;
			Game_Main.g_TowerSkillPopup = true;
			TGame.SaveGameData();
		} 
		m_bSkillSpeedUp = true;
		m_SkillSpeedFrame  = 0;
		// Percent cut applied to attack cooldowns.
		m_SkillSpeedUpData = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0];
		m_SkillSpeedUpTime = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][1];				
		Lib.FxPlay(Define.SOUND_SKILL_SPEED, false);
	}

	/**
	 * Takes a share of each living, unfrozen unit's current HP at once, then starts the gas screen
	 * animation.
	 */
	void SkillAllPoison(Unit unit[], int waveCnt)
	{
		if(!TGame.g_GameData.m_bSkillPoison)
		{
			String[] msg = { new String() };
			if(!Define.g_bEnglish) msg[0] = "\ud53c\ucee4\uc758 \uc2a4\ud0ac\uc740 \ud574\ub2f9\uc6e8\uc774\ube0c\uc758 \ubaa8\ub4e0\n\uc801\uc758 \uc0dd\uba85\uc744 \uac10\uc18c\uc2dc\ud0b5\ub2c8\ub2e4.";
			else msg[0] = "Fill toxic gas in every area\nto deal continuous damage.";
			GameState.g_gamePopup.PopupOKSet(msg, 1);
		
			TGame.g_GameData.m_bSkillPoison = true;
			Game_Main.g_TowerSkillPopup = true;
			TGame.SaveGameData();
		}
		
		for(int i = 0; i < waveCnt; ++i)
		{	
			if(unit[i].m_state !=  2 && unit[i].m_state != 3)
			{
				// The loss is a share of current HP, so a living unit only reaches 0 when the
				// share is 100 or more. For example, HP 250 at 20 loses 50 and keeps 200.
				unit[i].m_HP -= unit[i].m_HP * m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0] / 100;
				if(unit[i].m_HP <= 0)
				{
					// 골드 갱신
					GetGold(unit[i]);
					unit[i].m_state = 2;
					Lib.FxPlay(Define.SOUND_DIE, false);				
				}
			}
			
		}		
		m_bSkillAllPoison = true;
		m_SkillAllPoisonFrame = 0;

	}
	
	/**
	 * Slows every living, unfrozen unit with the slot's value and duration. The global countdown
	 * keeps ice towers from overwriting that slow, and the ice screen effect and blizzard
	 * animation are started.
	 */
	void SkillAllSlow(Unit unit[], int waveCnt)
	{
		if(!TGame.g_GameData.m_bSkillSlow)
		{
			String[] msg = { new String() };
			if(!Define.g_bEnglish) msg[0] = "\ucf5c\ub514\ubca0\uc5b4\uc758 \uc2a4\ud0ac\uc740 \uc6e8\uc774\ube0c\uc758 \ubaa8\ub4e0\n\uc801\uc744 \uc7a0\uc2dc \ub290\ub9ac\uac8c \ub9cc\ub4ed\ub2c8\ub2e4.";
			else msg[0] = "Creates a Blizzard to slow\ndown all the enemies.";
			GameState.g_gamePopup.PopupOKSet(msg, 1);

			TGame.g_GameData.m_bSkillSlow = true;
			Game_Main.g_TowerSkillPopup = true;
			TGame.SaveGameData();
		}
		
		// Frozen and dead units keep their state untouched.
		for(int i = 0; i < waveCnt; ++i)
		{
			if(unit[i].m_state !=  2 && unit[i].m_state != 3)
			{
				unit[i].m_Slow     = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0];
				unit[i].m_SlowTime = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][1];
				unit[i].m_SlowFrame = 0;
			}
		}
		m_bSkillAllSlow = true;
		// The same duration drives the guard that SpecialTowerSkillUse counts down.
		m_bSkillAllSlowTime = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][1];
		m_SkillAllSlowFrame   = 0;
		m_pGameEffect.IceInit();
	}
	
	/**
	 * Makes sure the first special tower owning the used skill is on screen before its animation
	 * plays.
	 */
	void SetTowerSkillCamera()
	{
		// 사용한 스킬을 가진 특수 타워가 화면 안에 보이도록 카메라를 옮긴다
		for(int i = 0; i < m_TowerCnt; i++)
		{
			if(m_Tower[i].m_ID < 6) continue;
			else if(m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx] == m_Tower[i].m_towerData.m_SpecialAtk)
			{
				// The camera jumps to a map edge rather than centring. A tower left of the view
				// snaps the camera to x=0, and one past the right edge snaps it to the far right
				// of the map.
				if(m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE <= TGame.g_CameraX) TGame.g_CameraX = 0;				
				if(m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE >= TGame.g_CameraX+TGame.g_ScreenSize_W) TGame.g_CameraX = (m_MapWidthCnt * Define.TILE_WIDTH_SIZE)-TGame.g_ScreenSize_W;
				if(m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE <= TGame.g_CameraY) TGame.g_CameraY = 0;
				if(m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE >= TGame.g_CameraY+TGame.g_ScreenSize_H) TGame.g_CameraY = (m_MapHeightCnt * Define.TILE_HEIGHT_SIZE)-TGame.g_ScreenSize_H;
				break;
			}
		}
	}



    /**
     * Draws the special-tower menu: a translucent preview and range circle for a pressed slot, the
     * tile marker, and each filled slot's icon with its price. A "no" mark is drawn when gold is
     * short, and another when SpecialTowerCheck refuses the tower.
     */
    void BuildSpecialTowerSelectDraw() {
        float angle = 1.0F;
        if(m_SelectState == SELECT_SPECIAL) {
            // angle is used as the icon scale. It grows 0, 0.2, ... 0.8 over the first five
            // frames, then stays at 1.0.
            if(m_TowerSelectAniFrame < 5) {
                angle = (float)m_TowerSelectAniFrame * 0.2F;
                ++m_TowerSelectAniFrame;
            }

            // Only IDs 6-11 are special towers; -1 or a normal ID draws no preview.
            if(m_TempSelectTower >= 6 && m_TempSelectTower <= 11) {
                Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_TempSelectTower - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE, 0, 0, 160, 1.0F, 0.0F, true);
                // The circle image is drawn at 0.2*Size. For example, range 50 gives Size 10 and
                // scale 2.0.
                float Size = (float)((float)Define.g_TowerData[m_TempSelectTower].m_AtkRange[0] / 10.0F * 2.0F);
                Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_CIRCLE], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE / 2, -1, 0.2F * Size, 0.0F, true, 8);
            }

            Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_SELECT], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SELECT_Y, -1, 1.0F, 0.0F, true);
            // Slot ID 0 means the slot is empty. Filled slots pick their image by ID-6.
            if(Game_Main.g_SlotTowerID[0] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[0] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[0]].m_BuildNeedGold);
                // The cap or duplicate mark is drawn over the icon on top of any gold mark,
                // matching the checks SelectSpecialTowerTouch makes before building.
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[0])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[0]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }

            if(Game_Main.g_SlotTowerID[1] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[1] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[1]].m_BuildNeedGold);
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[1])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[1]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }

            if(Game_Main.g_SlotTowerID[2] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[2] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[2]].m_BuildNeedGold);
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[2])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[2]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }

            if(Game_Main.g_SlotTowerID[3] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[3] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[3]].m_BuildNeedGold);
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[3])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[3]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }

            if(Game_Main.g_SlotTowerID[4] != 0) {
                Lib.GImageDraw(Define.g_imgSpecialTower[Game_Main.g_SlotTowerID[4] - 6], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + BUILD_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + BUILD_TOWER_W / 2 + m_TowerSelectOffsetY, -1, 1.0F * angle, 0.0F, true, 8);
                NoSelectDraw(m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + m_TowerSelectOffsetY, Define.g_TowerData[Game_Main.g_SlotTowerID[4]].m_BuildNeedGold);
                if(!SpecialTowerCheck(Game_Main.g_SlotTowerID[4])) {
                    Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + m_TowerSelectOffsetX + NO_SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + m_TowerSelectOffsetY + NO_SELECT_Y, -1, 1.0F, 0.0F, true);
                }

                Lib.DrawNumber(Define.g_AniFont, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + PRICE_FONT_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + PRICE_FONT_Y + m_TowerSelectOffsetY, 3, Define.g_TowerData[Game_Main.g_SlotTowerID[4]].m_BuildNeedGold, 12, 4, 255, 1.0F, true);
            }
        }

    }


	/**
	 * Draws the normal-tower menu around the selected tile for each unlocked tower: icon, price
	 * and a gold "no" mark. The slot index equals the tower ID, so slot k builds g_TowerData[k]. A
	 * pressed icon also previews the tower with its range.
	 */
	void BuildTowerSelectDraw()
	{ 
		if( m_SelectState == SELECT_TOWER )
		{			

			// The build icons grow in over the first five frames.
			float towerAniScale=1.0f;
			if( m_TowerSelectAniFrame < 5 )
			{
				towerAniScale = m_TowerSelectAniFrame*0.2f;
				m_TowerSelectAniFrame++;
			}
			 
			if( m_TempSelectTower >= 0 && m_TempSelectTower <= 5 )
			{
				 
				Lib.GAniFrameDraw(Define.g_AniTower[m_TempSelectTower],
									Define.TILE_WIDTH_SIZE*m_SelectTilePos.m_x+(Define.TILE_WIDTH_SIZE/2),
									Define.TILE_HEIGHT_SIZE*m_SelectTilePos.m_y+Define.TOWER_BOT_DISTANCE,
									0,
									0,
									160,
									1.0f,
									0.0f,
									true);

				// Attack type 4 shows four attack areas around the tile; the others show a range circle.
				if( Define.g_TowerData[m_TempSelectTower].m_atkType == ATTACK_TYPE.ATTACK_THRON)
				{
					 
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA],
									Define.TILE_WIDTH_SIZE * (m_SelectTilePos.m_x+1),
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y,
									-1,
									1.0f,
									0.0f, 
									true);

					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA],
									Define.TILE_WIDTH_SIZE * (m_SelectTilePos.m_x-1),
									Define.TILE_HEIGHT_SIZE* (m_SelectTilePos.m_y-2),
									-1,
									1.0f,
									270.0f,
									true);

					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA],
									Define.TILE_WIDTH_SIZE * (m_SelectTilePos.m_x-3),
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y,
									-1,
									1.0f,
									180.0f,
									true);

					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA],
									Define.TILE_WIDTH_SIZE * (m_SelectTilePos.m_x-1),
									Define.TILE_HEIGHT_SIZE*(m_SelectTilePos.m_y+2),
									-1,
									1.0f,
									90.0f,
									true);
				}
				else
				{
					float scale=0;

					// The preview range includes the shop stat bonus, matching what
					// TowerGetAtkRange returns for a new level-1 tower.
					int towerStat = TGame.g_GameTowerData.m_NormalTowerLv[m_TempSelectTower];

					int statRange = 0;

					if (towerStat != 0)
						 statRange = Define.g_TowerData[m_TempSelectTower].m_StatAtkRange[towerStat-1];

					// For example, base 40 plus bonus 10 gives 50, so scale is 50/10*2 = 10 and
					// the circle is drawn at 0.2*10 = 2.0.
					int range = Define.g_TowerData[m_TempSelectTower].m_AtkRange[0]+statRange;

					scale = range/ 10.0f;
					scale = scale * 2.0f;

					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_CIRCLE],
									Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(Define.TILE_WIDTH_SIZE/2),
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(Define.TILE_HEIGHT_SIZE/2),
									-1,
									0.2f*scale,
									0.0f,
									true,
									8); 
				}
			}
			 
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_SELECT],
							Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+SELECT_X,
							Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+SELECT_Y,
							-1,
							1.0f,
							0.0f, 
							true);

			// Only towers unlocked in g_GameTowerData are offered. SelectTowerTouch checks the
			// same flags, so an icon is never drawn without its hit box.
			if( TGame.g_GameTowerData.m_NormalTower[0] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_STONE],
									Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_0_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_0_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
									-1,
									1.0f*towerAniScale,
									0.0f,
									true,
									8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_0_X+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_0_Y+m_TowerSelectOffsetY,
									Define.g_TowerData[0].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_0_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_0_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[0].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}
			
			if( TGame.g_GameTowerData.m_NormalTower[2] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_BOMB],
									Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_2_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_2_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
									-1,
									1.0f*towerAniScale,
									0.0f,
									true,
									8);	

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_2_X+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_2_Y+m_TowerSelectOffsetY,
									Define.g_TowerData[2].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_2_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_2_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[2].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}
			
			if( TGame.g_GameTowerData.m_NormalTower[1] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ICE],
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_1_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_1_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
								-1,
								1.0f*towerAniScale,
								0.0f,
								true,
								8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_1_X+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_1_Y+m_TowerSelectOffsetY,
									Define.g_TowerData[1].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_1_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_1_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[1].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}

			if( TGame.g_GameTowerData.m_NormalTower[3] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ARROW],
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_3_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_3_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
								-1,
								1.0f*towerAniScale,
								0.0f,
								true,
								8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_3_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_3_Y+m_TowerSelectOffsetY,
								Define.g_TowerData[3].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_3_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_3_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[3].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}

			if( TGame.g_GameTowerData.m_NormalTower[4] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_THRON],
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_4_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_4_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
								-1,
								1.0f*towerAniScale,
								0.0f,
								true,
								8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_4_X+m_TowerSelectOffsetX,
							Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_4_Y+m_TowerSelectOffsetY,
							Define.g_TowerData[4].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_4_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_4_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[4].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}

			if( TGame.g_GameTowerData.m_NormalTower[5] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_THUNDER],
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_5_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_5_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
								-1,
								1.0f*towerAniScale,
								0.0f,
								true,
								8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_5_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_5_Y+m_TowerSelectOffsetY,
								Define.g_TowerData[5].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_5_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_5_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[5].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}
		}
	}

	// Marks a build icon as unaffordable when the player lacks the gold for it.
	void NoSelectDraw( int towerDrawPosX, int towerdrawPosY, int needGold )
	{
		// Gold is the only check here. The special-tower cap mark is drawn separately by
		// BuildSpecialTowerSelectDraw.
		if( Game_Main.m_Gold < needGold )
		{
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO],
							NO_SELECT_X+towerDrawPosX,
							NO_SELECT_Y+towerdrawPosY,
							-1, 
							1.0f,
							0.0f,
							true);
		}
	}



	//타워 그리기
	void TowerDraw(int tileX , int tileY)
	{
		// Draws only the towers on the given tile, so the caller can draw the map tile by tile and
		// keep overlaps in order. Each call scans all live towers.
		for (int i = 0; i < m_TowerCnt; ++i) {

			if (m_Tower[i].m_Pos.m_x == tileX && m_Tower[i].m_Pos.m_y == tileY) {
				int angleDirection;

				// Folds the signed aim angle into three sprite columns: below 70 is up-facing (1),
				// below 140 is side (0), otherwise down (2). For example, 80 gives 0, and -143
				// gives 2.
				if (Math.abs(m_Tower[i].m_Angle) < 70.0f) {
					angleDirection = 1;
				}
				else if (Math.abs(m_Tower[i].m_Angle) < 140.0f) {
					angleDirection = 0;
				}
				else {
					angleDirection = 2;
				}

				// Idle frames are held for two ticks (AniFrame/2). Attack frames below advance
				// every tick.
				if (m_Tower[i].m_State == 0) {
					if (m_Tower[i].m_ID >= 6) {
						if (Game_Main.g_bUseSkill == true) {
							// The tower performing a skill is skipped here because SkillTowerDraw
							// draws its skill animation instead.
							if (m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx] == m_Tower[i].m_towerData.m_SpecialAtk) {
								continue;
							}
						}
						// Special ID 7, like thunder towers, has two rows per level (idle and
						// attack) and no facing. Other towers have six rows per level. For
						// example, level 2 attacking facing down is 1*3 + 1*6 + 2 = 11.
						if (m_Tower[i].m_ID - 6 == 1) {
							Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State + (m_Tower[i].m_Lv - 1) * 2,
									m_Tower[i].m_AniFrame / 2, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
						else {
							Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State * 3 + (m_Tower[i].m_Lv - 1) * 6 + angleDirection,
									m_Tower[i].m_AniFrame / 2, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
					}
					else {
						if (m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THUNDER) {
							Lib.GAniFrameDraw(Define.g_AniTower[m_Tower[i].m_ID],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State + (m_Tower[i].m_Lv - 1) * 2,
									m_Tower[i].m_AniFrame / 2, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
						else {
							Lib.GAniFrameDraw(Define.g_AniTower[m_Tower[i].m_ID],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State * 3 + (m_Tower[i].m_Lv - 1) * 6 + angleDirection,
									m_Tower[i].m_AniFrame / 2, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
					}
				}
				else {
					if (m_Tower[i].m_ID >= 6) {
						if (Game_Main.g_bUseSkill == true) {
							if (m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx] == m_Tower[i].m_towerData.m_SpecialAtk) {
								continue;
							}
								
						}

						if (m_Tower[i].m_ID - 6 == 1) {
							Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State + (m_Tower[i].m_Lv - 1) * 2,
									m_Tower[i].m_AniFrame / 1, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
						else {
							Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State * 3 + (m_Tower[i].m_Lv - 1) * 6 + angleDirection,
									m_Tower[i].m_AniFrame / 1, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						}
					}
					else {
						if (m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THUNDER) {
				
							Lib.GAniFrameDraw(Define.g_AniTower[m_Tower[i].m_ID],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State + (m_Tower[i].m_Lv - 1) * 2,
									m_Tower[i].m_AniFrame / 1, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						
						}
						else {
							Lib.GAniFrameDraw(Define.g_AniTower[m_Tower[i].m_ID],
									m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
									m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
									m_Tower[i].m_State * 3 + (m_Tower[i].m_Lv - 1) * 6 + angleDirection,
									m_Tower[i].m_AniFrame / 1, 255, 1.0f, 0, true, m_Tower[i].m_ImgMirro);
						
						}
					}
				}
                
				// Speed-up buff icon above the tower. Frames 1-3 play the intro row, then row 1
				// loops modulo 8, then the last three ticks count 3-(time-frame) through the
				// outro. For example, duration 100 at frame 98 shows outro frame 1.
				if (m_bSkillSpeedUp == true) {
					int skillXpos = 0;
					if (m_bSkillAtkUp == true) {
						skillXpos = Lib.ScaleSetToInteger(-13);
					}
                   
					// When both buffs run, their icons sit 13 scaled pixels to either side of
					// centre.
					if (m_SkillSpeedFrame < 4 && m_SkillSpeedFrame > 0) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 0, m_SkillSpeedFrame, 255, 1, 0, true);
					}
					else if (m_SkillSpeedFrame < m_SkillSpeedUpTime - 3) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 1, m_SkillSpeedFrame % 8, 255, 1, 0, true);
					}
					else {
						if (m_SkillSpeedFrame != 0) {
							Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 2, 3 - (m_SkillSpeedUpTime - m_SkillSpeedFrame), 255, 1, 0, true);
						}
					}
				}
                
				if (m_bSkillAtkUp == true) {
					int skillXpos = 0;

					if (m_bSkillSpeedUp == true) {
						skillXpos = Lib.ScaleSetToInteger(13);
					}
                   
					if (m_SkillAtkFrame < 4 && m_SkillAtkFrame > 0) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 3, m_SkillAtkFrame, 255, 1, 0, true);
					}
					else if (m_SkillAtkFrame < m_SkillAtkUpTime - 3) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 4, m_SkillAtkFrame % 8, 255, 1, 0, true);
					}
					else {
						if (m_SkillAtkFrame != 0) {
							Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXpos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 5, 3 - (m_SkillAtkUpTime - m_SkillAtkFrame), 255, 1, 0, true);
						}
					}
				}
                
				//타워 제작시 이펙트
				if (m_Tower[i].m_bEffBuild == true) {
					// The build sparkle has 7 frames held two ticks each, and ends once m_EftFrame
					// passes 14.
					Lib.GAniFrameDraw(Define.g_AniUpEffect, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE, 0, m_Tower[i].m_EftFrame / 2, 255, 1, 0, true);
                   
					// Build and upgrade share m_EftFrame. An upgrade resets it to 0 in
					// SelectUpgradeTouch.
					if (m_Tower[i].m_EftFrame < 7 * 2) {
						m_Tower[i].m_EftFrame++;
					}
					else {
						m_Tower[i].m_bEffBuild = false;
					}
				}
                
				//타워 업그레이드시 이펙트
				if (m_Tower[i].m_bEffUpgrade == true) {
					// The upgrade sparkle uses row 1 and runs 9 frames, 18 ticks.
					Lib.GAniFrameDraw(Define.g_AniUpEffect, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE, 1, m_Tower[i].m_EftFrame / 2, 255, 1, 0, true);
                   
					if (m_Tower[i].m_EftFrame < 9 * 2) {
						m_Tower[i].m_EftFrame++;
					}
					else {
						m_Tower[i].m_bEffUpgrade = false;
					}
				}
			}
		}
	}

	/**
	 * Draws the tower whose skill is playing, using its skill animation, with each frame held 3
	 * ticks. When the animation ends, it runs the skill's screen effect: gas, earthquake shake or
	 * blizzard. Once an effect finishes, the tower returns to idle and g_bUseSkill is cleared,
	 * which unhides the tower and re-enables selling and skill buttons.
	 */
	void SkillTowerDraw()
	{
		int aniMaxFrame = 0;
		int skillXPos = 0;
		boolean skillOff = false;
		int aniFrameTime = 3;
		int i;
		// tower that is playing the skill animation
		int skillTowerIdx = -1;

		for (i = 0; i < m_TowerCnt; ++i) {
			// Matches the owner by skill ID, the same way SpecialTowerSkillUse restarted its
			// animation.
			if ((Game_Main.g_bUseSkill == true) && (m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx] == m_Tower[i].m_towerData.m_SpecialAtk)) {
				skillTowerIdx = i;

				// Skill animation length per special ID, 6 to 10. Any other ID leaves 0, so its
				// animation counts as finished at once.
				if (m_Tower[i].m_ID - 6 == 0) {
					aniMaxFrame = 26;
				}
				else if (m_Tower[i].m_ID - 6 == 1) {
					aniMaxFrame = 17;
				}
				else if (m_Tower[i].m_ID - 6 == 2) {
					aniMaxFrame = 23;
				}
				else if (m_Tower[i].m_ID - 6 == 3) {
					aniMaxFrame = 19;
				}
				else if (m_Tower[i].m_ID - 6 == 4) {
					aniMaxFrame = 27;
				}

				// ID 7's skill rows start at 6 and the others' at 18, one row per level, matching
				// their different row layouts in TowerDraw.
				if (m_Tower[i].m_ID - 6 == 1) {
					Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
							m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
							m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
							m_Tower[i].m_Lv - 1 + 6,
							m_Tower[i].m_AniFrame / aniFrameTime, 255, 1, 0, true, 0);
				}
				else {
					Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_Tower[i].m_ID - 6],
							m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2,
							m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TOWER_BOT_DISTANCE,
							m_Tower[i].m_Lv - 1 + 18,
							m_Tower[i].m_AniFrame / aniFrameTime, 255, 1, 0, true, 0);
				}

				// The same buff icons as in TowerDraw, here with unscaled ±13 offsets.
				if (m_bSkillSpeedUp == true) {
					if (m_bSkillAtkUp == true) {
						skillXPos = -13;
					}

					if (m_SkillSpeedFrame < 4 && m_SkillSpeedFrame > 0) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 0, m_SkillSpeedFrame, 255, 1, 0, true);
					}
					else if (m_SkillSpeedFrame < m_SkillSpeedUpTime - 3) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 1, m_SkillSpeedFrame % 8, 255, 1, 0, true);
					}
					else {
						if (m_SkillSpeedFrame != 0) {
							Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 2, 3 - (m_SkillSpeedUpTime - m_SkillSpeedFrame), 255, 1, 0, true);
						}
					}
				}

				if (m_bSkillAtkUp == true) {
					if (m_bSkillSpeedUp == true) {
						skillXPos = 13;
					}

					if (m_SkillAtkFrame < 4 && m_SkillAtkFrame > 0) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 3, m_SkillAtkFrame, 255, 1, 0, true);
					}
					else if (m_SkillAtkFrame < m_SkillAtkUpTime - 3) {
						Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 4, m_SkillAtkFrame % 8, 255, 1, 0, true);
					}
					else {
						if (m_SkillAtkFrame != 0) {
							Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE / 2 + skillXPos, m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TOWER_ATK_UP_Y, 5, 3 - (m_SkillAtkUpTime - m_SkillAtkFrame), 255, 1, 0, true);
						}
					}
				}

				skillXPos = 0;

				// The animation is held still while the skill's first-use popup is on screen.
				if (Game_Main.g_TowerSkillPopup == false) {
					m_Tower[i].m_AniFrame++;
					// Effects run only after the full animation: aniMaxFrame*3 ticks. For example,
					// ID 6 runs 26*3 = 78 ticks.
					if (aniMaxFrame * aniFrameTime <= m_Tower[i].m_AniFrame) {
						// For the buff skills, the finish comes when the buff's frame counter
						// reaches 4. It is stepped here and in SpecialTowerSkillUse.
						if (m_bSkillSpeedUp == true) {
							if (m_SkillSpeedFrame < 5) {
								if (m_SkillSpeedFrame < 4) {
									m_SkillSpeedFrame++;
								}
								else {
									skillOff = true;
								}
							}
						}
						if (m_bSkillAtkUp == true) {
							if (m_SkillAtkFrame < 5) {
								if (m_SkillAtkFrame < 4) {
									m_SkillAtkFrame++;
								}
								else {
									skillOff = true;
								}
							}
						}

						// Gas plays 90 ticks (30 frames at 3 ticks each) full-screen, with its
						// sound on the first tick.
						if (m_bSkillAllPoison == true && aniMaxFrame * aniFrameTime <= m_Tower[i].m_AniFrame) {
							if (m_SkillAllPoisonFrame == 0) {
								Lib.FxPlay(Define.SOUND_SKILL_GAS, false);
							}

							if (m_SkillAllPoisonFrame < 90) {
								Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, TGame.g_ScreenSize_W / 2, TGame.g_ScreenSize_H / 2, 6, m_SkillAllPoisonFrame / 3, 255, 1, 0, false);
								m_SkillAllPoisonFrame++;

							}
							else {
								m_bSkillAllPoison = false;
								skillOff = true;
							}
						}

						// The shake goes -8, +10, -7, +5 per 4-tick cycle, a net 0. After 24
						// ticks, six whole cycles, the camera is back where it started.
						if (m_bSkillStun == true && aniMaxFrame * aniFrameTime <= m_Tower[i].m_AniFrame) {
							if (m_SkillStunFrame == 0) {
								Lib.FxPlay(Define.SOUND_SKILL_EARTHQUAKE, false);
							}

							if (m_SkillStunFrame < 24) {
								// Each tick applies one step of the cycle, chosen by the tick
								// number modulo 4.
								if (m_SkillStunFrame % 4 == 0) {
									TGame.g_CameraY -= 8;
								}
								else if (m_SkillStunFrame % 4 == 1) {
									TGame.g_CameraY += 10;
								}
								else if (m_SkillStunFrame % 4 == 2) {
									TGame.g_CameraY -= 7;
								}
								else if (m_SkillStunFrame % 4 == 3) {
									TGame.g_CameraY += 5;
								}

								m_SkillStunFrame++;
							}
							else {
								m_bSkillStun = false;
								skillOff = true;
							}
						}

						// Blizzard plays 90 ticks full-screen, like the gas.
						if (m_bSkillAllSlow == true && aniMaxFrame * aniFrameTime <= m_Tower[i].m_AniFrame) {
							if (m_SkillAllSlowFrame == 0) {
								Lib.FxPlay(Define.SOUND_SKILL_BLIZZARD, false);
							}

							if (m_SkillAllSlowFrame < 90) {
								Lib.GAniFrameDraw(Define.g_AniTowerAtkSpeed, TGame.g_ScreenSize_W / 2, TGame.g_ScreenSize_H / 2, 7, m_SkillAllSlowFrame / 3, 255, 1, 0, false);
								m_SkillAllSlowFrame++;
							}
							else {
								m_bSkillAllSlow = false;
								skillOff = true;
							}
						}
					}
				}
			}
		}

		// Reset after the loop using the recorded index, so the tower leaves the skill state only
		// when an effect or buff has signalled the end.
		if (skillOff == true && skillTowerIdx >= 0) {
			m_Tower[skillTowerIdx].m_State = 0;
			m_Tower[skillTowerIdx].m_bAttack = false;
			m_Tower[skillTowerIdx].m_AniFrame = 0;
			Game_Main.g_bUseSkill = false;
		}
	}



	/**
	 * 타워의 공격사거리 표시
	 */
	void TowerAtkRange()
	{
		// Draws the selected tower's range. A thorn tower shows four strip images rotated 0, 270,
		// 180 and 90 degrees; other towers show a circle scaled range*0.04 that grows in over five
		// frames.
		float s = 1.0f;
		if((m_SelectTowerIndex != -1) && (m_SelectState == SELECT_UPGRADE_SELL))
		{
			// The thorn strips match the four three-tile strips tested in TowerUnitCollision.
			if(m_Tower[m_SelectTowerIndex].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THRON)
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA], (m_Tower[m_SelectTowerIndex].m_Pos.m_x + 1) * Define.TILE_WIDTH_SIZE, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE, -1, 1.0f, 0.0f, true);
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA], (m_Tower[m_SelectTowerIndex].m_Pos.m_x - 1) * Define.TILE_WIDTH_SIZE, (m_Tower[m_SelectTowerIndex].m_Pos.m_y - 2) * Define.TILE_HEIGHT_SIZE, -1, 1.0f, 270.0f, true);
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA], (m_Tower[m_SelectTowerIndex].m_Pos.m_x - 3) * Define.TILE_WIDTH_SIZE, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE, -1, 1.0f, 180.0f, true);
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA], (m_Tower[m_SelectTowerIndex].m_Pos.m_x - 1) * Define.TILE_WIDTH_SIZE, (m_Tower[m_SelectTowerIndex].m_Pos.m_y + 2) * Define.TILE_HEIGHT_SIZE, -1, 1.0f, 90.0f, true);
			}
			else
			{
				if(m_TowerSelectAniFrame < 5)
				{
					s = (float)m_TowerSelectAniFrame * 0.2f;
					m_TowerSelectAniFrame++;
				}
				// Recomputes the range, so the circle reflects the current level and stat bonus.
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_CIRCLE], m_Tower[m_SelectTowerIndex].m_AtkCircle.m_x, m_Tower[m_SelectTowerIndex].m_AtkCircle.m_y, -1, ((float)(TowerGetAtkRange(m_SelectTowerIndex) / 10.0f) * 2.0f) * 0.2f * s, 0, true, 8);
			}
		}
	}

	/**
	 * 타워 타입을 선택한다
	 */
	void TowerTypeDraw()
	{
		// Draws the normal or special choice. The special icon gets a "no" mark when all six slots
		// are empty; SelectTypeTouch refuses the special menu in that same case.
		float s = 1.0f;
		boolean res = false;
		if(m_SelectState == SELECT_TYPE)
		{
			if(m_TowerSelectAniFrame < 5)
			{
				s = (float)m_TowerSelectAniFrame * 0.2f;
				m_TowerSelectAniFrame++;
			}
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_SELECT], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE+ SELECT_Y , -1, 1.0f, 0.0f, true);
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NORMAL], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + NORMAL_TOWER_X + NORMAL_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + NORMAL_TOWER_Y+ NORMAL_TOWER_H / 2 + m_TowerSelectOffsetY, -1, 1.0f * s, 0.0f, true, 8);
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_SPECIAL], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SPECIAL_TOWER_X + NORMAL_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SPECIAL_TOWER_Y + NORMAL_TOWER_H / 2 + m_TowerSelectOffsetY, -1, 1.0f * s, 0.0f, true, 8);
			
			// Any non-zero slot ID counts as having a special tower to offer.
			for( int i = 0 ; i < 6 ; i++)
			{
				if(Game_Main.g_SlotTowerID[i] != 0) 
				{
					res = true;
				}
			}
			
			if(!res )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SPECIAL_TOWER_X + m_TowerSelectOffsetX + NO_SELECT_X + Lib.ScaleSetToInteger(3), m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SPECIAL_TOWER_Y + m_TowerSelectOffsetY + NO_SELECT_Y + 12, -1, 1.0f, 0.0f, true);				
			}

		}
	}

	/**
	 * 타워 업그레이드 및 판매확인을 표시
	 */
	void TowerUpgradeDraw()
	{
		// Draws the upgrade button with its next price, or a MAX sign at level 3 for special
		// towers and level 5 for normal towers. The sell button shows GetSellPrice.
		if((m_SelectTowerIndex != -1) && (m_SelectState == SELECT_UPGRADE_SELL))
		{
			if(m_Tower[m_SelectTowerIndex].m_ID >= 6)
			{
				// The price index Lv-1 matches the entry TowerUpgrade charges.
				if(m_Tower[m_SelectTowerIndex].m_Lv < 3)
				{
					Lib.GAniFrameDraw(Define.g_AniUI , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + m_TowerUpgradeOffsetY, 1, 0, 255, 1.0f, 0, true);
					NoSelectDraw(m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + NO_UPGRADE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + NO_UPGRADE_Y + m_TowerUpgradeOffsetY, Define.g_TowerData[m_Tower[m_SelectTowerIndex].m_ID].m_UpNeedGold[m_Tower[m_SelectTowerIndex].m_Lv - 1]);
					Lib.DrawNumber(Define.g_AniFont, m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + PRICE_UP_FONT_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + PRICE_UP_FONT_Y + m_TowerUpgradeOffsetY, 3, Define.g_TowerData[m_Tower[m_SelectTowerIndex].m_ID].m_UpNeedGold[m_Tower[m_SelectTowerIndex].m_Lv - 1], 12, 4, 0xff, 1, true);			
				}
				else
				{
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_MAX] , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + MAX_UPGRAGE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + MAX_UPGRAGE_Y + m_TowerUpgradeOffsetY, -1, 1.0f, 0.0f, true);
				}
			}
			else
			{
				if(m_Tower[m_SelectTowerIndex].m_Lv < 5)
				{
					Lib.GAniFrameDraw(Define.g_AniUI , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + m_TowerUpgradeOffsetY, 1, 0, 255, 1.0f, 0, true);
					NoSelectDraw(m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + NO_UPGRADE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + NO_UPGRADE_Y + m_TowerUpgradeOffsetY, Define.g_TowerData[m_Tower[m_SelectTowerIndex].m_ID].m_UpNeedGold[m_Tower[m_SelectTowerIndex].m_Lv - 1]);
					Lib.DrawNumber(Define.g_AniFont, m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + PRICE_UP_FONT_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + PRICE_UP_FONT_Y + m_TowerUpgradeOffsetY, 3, Define.g_TowerData[m_Tower[m_SelectTowerIndex].m_ID].m_UpNeedGold[m_Tower[m_SelectTowerIndex].m_Lv - 1], 12, 4, 0xff, 1, true);
				}
				else
				{
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_MAX] , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + MAX_UPGRAGE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + MAX_UPGRAGE_Y + m_TowerUpgradeOffsetY, -1, 1.0f, 0.0f, true);
				}
			}
			
			// The sell price is recalculated every frame from the tower's current level.
			Lib.GAniFrameDraw(Define.g_AniUI , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + SELL_X + m_TowerSellOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + SELL_Y + m_TowerSellOffsetY, 0, 1, 255, 1.0f, 0, true);
			Lib.DrawNumber(Define.g_AniFont, m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + SELL_X + PRICE_UP_FONT_X + m_TowerSellOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + SELL_Y + PRICE_UP_FONT_Y + m_TowerSellOffsetY, 3, GetSellPrice(m_SelectTowerIndex), 12, 4, 0xff, 1, true);
		}
	}

	/**
	 * 타워 미사일 표시
	 */
	void TowerMissileDraw()
	{
		// Draws each live missile by type. Arrow, stone and ice use a fixed frame rotated by the
		// missile angle. Fire, poison and freeze use rows of g_AniMissile[2]. Bombs animate
		// without rotation. Thorns pick a row from level and direction. Thunder draws a stretched
		// bolt.
		for(int i = 0; i < m_TowerCnt; i++)
		{
			for(int k = 0; k < 5; k++)
			{
				if(m_Tower[i].m_missile[k].m_state == 1)
				{
					// Arrow, stone and ice fall to the final else and use their per-level row with
					// frame 0.
					if((m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_ARROW) && (m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_STONE) && (m_Tower[i].m_towerData.m_atkType != ATTACK_TYPE.ATTACK_ICE))
					{
						if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FIRE)	
							Lib.GAniFrameDraw(Define.g_AniMissile[2], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 0 , 0, 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);
						else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_POISON)
							Lib.GAniFrameDraw(Define.g_AniMissile[2], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 1 , 0, 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);
						else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_FREEZE)
						{
							if(m_Tower[i].m_missile[k].m_bFreeze)
								Lib.GAniFrameDraw(Define.g_AniMissile[2], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 3 , 0, 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);
							else
								Lib.GAniFrameDraw(Define.g_AniMissile[2], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 2 , 0, 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);	
						}else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THUNDER)
						{
							// 전기 들어가는 부분 
							m_Tower[i].m_missile[k].m_Vector.m_x = (m_Tower[i].m_missile[k].m_objectiveBox.m_x + (m_Tower[i].m_missile[k].m_objectiveBox.m_w - m_Tower[i].m_missile[k].m_objectiveBox.m_x) / 2) - m_Tower[i].m_missile[k].m_StartPos.m_x; 			
							// The bolt length is recomputed every draw from the launch point to
							// the target box centre, which MissileUpdate keeps updated, so the
							// bolt stretches as the unit moves.
							m_Tower[i].m_missile[k].m_Vector.m_y = (m_Tower[i].m_missile[k].m_objectiveBox.m_y + (m_Tower[i].m_missile[k].m_objectiveBox.m_h - m_Tower[i].m_missile[k].m_objectiveBox.m_y) / 2) - m_Tower[i].m_missile[k].m_StartPos.m_y; 	

							m_Tower[i].m_missile[k].m_TotalDistance = (int)Math.sqrt((float)(m_Tower[i].m_missile[k].m_Vector.m_x * m_Tower[i].m_missile[k].m_Vector.m_x) + (m_Tower[i].m_missile[k].m_Vector.m_y * m_Tower[i].m_missile[k].m_Vector.m_y));									 


							// Cycles the three bolt frames, one per tick.
							int thunderFrame = thunderAniArray[(m_Tower[i].m_missile[k].m_AniFrame / 1) % 3 ]; 
							int Width	 = Define.g_SprMissile[0].GetFrameWidth(thunderFrame );
							int Height	 = Define.g_SprMissile[0].GetFrameHeight(thunderFrame );			

							int Addx = 1;
							// The rotation pivot is at half the bolt length, so the rotated strip
							// spans from the tower to the target.
							Define.g_SprMissile[0].SetRotateXY(0, m_Tower[i].m_missile[k].m_TotalDistance * Addx / 2 );

							int alpha = 255;

							// The bolt fades in over its first 10 ticks, alpha = tick*25 (0 to
							// 225), then stays fully opaque.
							if(m_Tower[i].m_missile[k].m_AniFrame < 10)
								alpha = m_Tower[i].m_missile[k].m_AniFrame * 25;
							else
								alpha = 255;

							// PutArea is given screen coordinates, so the camera offset is
							// subtracted here by hand. A strip of the bolt frame as tall as
							// TotalDistance is drawn, cut from the bottom of the frame.
							Define.g_SprMissile[0].PutArea(
									m_Tower[i].m_missile[k].m_Pos.m_x - TGame.g_CameraX,
									m_Tower[i].m_missile[k].m_Pos.m_y - TGame.g_CameraY,
									thunderFrame, 
									0,
									(short)(Height - (m_Tower[i].m_missile[k].m_TotalDistance * Addx)),
									(short)Width, 
									(short)(m_Tower[i].m_missile[k].m_TotalDistance  * Addx),
									TSystem.RGBAToColor(255, 255, 255, alpha),
									1.0f,
									(float)m_Tower[i].m_missile[k].m_Angle,
									5);

							// The pivot is reset because g_SprMissile[0] is shared with other
							// drawing.
							Define.g_SprMissile[0].SetRotateXY(0, 0);						

							// Sparks at both ends of the bolt, faded with the same alpha.
							Lib.GAniFrameDraw(Define.g_AniMissile[0], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 20, (m_Tower[i].m_missile[k].m_AniFrame / 1) % 5, alpha, 1.0f, 0.0f, true);
                            Lib.GAniFrameDraw(Define.g_AniMissile[0], m_Tower[i].m_missile[k].m_objectiveBox.m_x + (m_Tower[i].m_missile[k].m_objectiveBox.m_w - m_Tower[i].m_missile[k].m_objectiveBox.m_x) / 2, 
                            		                                  m_Tower[i].m_missile[k].m_objectiveBox.m_y + (m_Tower[i].m_missile[k].m_objectiveBox.m_h - m_Tower[i].m_missile[k].m_objectiveBox.m_y) / 2, 20, (m_Tower[i].m_missile[k].m_AniFrame / 1) % 5, alpha, 1.0f, 0.0f, true);
							
                            
						}
						// 일반 미사일
						else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_BOMB)	
							Lib.GAniFrameDraw(Define.g_AniMissile[0], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, (m_Tower[i].m_towerData.m_atkType * 5) + (m_Tower[i].m_Lv - 1), m_Tower[i].m_missile[k].m_AniFrame / 1, 255, 1.0f, 0.0f, true);
						// 화염방사기
						else if(m_Tower[i].m_towerData.m_atkType == ATTACK_TYPE.ATTACK_THRON)	
							Lib.GAniFrameDraw(Define.g_AniMissile[1], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, (m_Tower[i].m_Lv - 1) * 4 + m_Tower[i].m_missile[k].m_Direction, (m_Tower[i].m_missile[k].m_AniFrame - 1) / 1, 255, 1.0f, 0.0f, true);
					}
					else
					{
						// Row atkType*5+Lv-1 is the same row MissileUpdate loops for these types.
						Lib.GAniFrameDraw(Define.g_AniMissile[0], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, (m_Tower[i].m_towerData.m_atkType * 5) + (m_Tower[i].m_Lv - 1), 0 , 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);
					}
				}
			}
		}
	}


	
	/**
	 * Draws one button per skill slot, stacked downward in screen space; SpecialTowerSkillTouch
	 * hit-tests the same rectangles. A ready skill is drawn normally. A recharging one is greyed
	 * and shifted right by ScaleSetToInteger(30) minus Lib.imagePercentage of its cooldown
	 * progress.
	 */
	void SpecialTowerSkillUIDraw(){
		for(int i = 0; i < m_SpecialTowerSkillCnt; i++){
			// Equality is the "ready" test used throughout, because the cooldown counter stops
			// exactly at the limit.
			if(m_SpecialTowerFrame[i] == m_SpecialTowerCoolTime[i]){
				Lib.GImageDraw(Define.g_imgSKill[m_SpecialTowerSkill[i]-1],SPECIAL_TOWER_SKILL_X,
						SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE*i,
						-1, 1.0f, 0.0f, false);
			}else{
				// Skill IDs start at 1, so the image index is ID-1.
				int offset = Lib.imagePercentage(	m_SpecialTowerFrame[i], m_SpecialTowerCoolTime[i],
										Lib.ScaleSetToInteger(30));
				Lib.GImageDraw(Define.g_imgSKill[m_SpecialTowerSkill[i]-1],
						SPECIAL_TOWER_SKILL_X+(Lib.ScaleSetToInteger(30)-offset),
						SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE*i,
						TSystem.RGBAToColor(120, 120, 120, 255), 1.0f, 0.0f, false);
			}
		}
	}
	
	/**
	 * Shows the "can't build" mark on the touched tile. It grows over five frames, stays until
	 * NO_BUILD_CLICK_FRAME, and then clears itself.
	 */
	void NoBuildClickDraw(){
		float scale = 1.0f;
		if(m_bNobuildClick){
			// Scale 0, 0.2, ... 0.8 for the first five frames, then 1.0.
			if(m_NobuildClickFrame < 5){
				scale = m_NobuildClickFrame*0.2f;
			}
			
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO],
					m_NobuildClickPos.m_x*Define.TILE_WIDTH_SIZE + NO_BUILD_CLICK_X + 32,
					m_NobuildClickPos.m_y*Define.TILE_HEIGHT_SIZE + NO_BUILD_CLICK_Y + 36,
					-1, 1.0f*scale, 0.0f, true, 8);
			
			// The counter is reset here, so a new touch always starts the animation from frame 0.
			if(m_NobuildClickFrame >= NO_BUILD_CLICK_FRAME){
				m_bNobuildClick = false;
				m_NobuildClickFrame = 0;
			}else{
				m_NobuildClickFrame++;
			}
		}
	}
	
	/**
	 * Routes a touch. On press, only skill buttons are claimed and the "can't build" mark is
	 * shown. On release, the first match wins: skill button, open menu, built tower, then an empty
	 * tile where road is true, which opens the type menu. m_bSelectTowerCheck is cleared at the
	 * end so the next touch starts fresh.
	 */
	void TowerTouch(int x, int y, boolean road, boolean down) {
		m_TouchPos.m_x = x;
		m_TouchPos.m_y = y;
		
		// Integer division gives the touched tile.
		towerTouchPos.m_x = (int) m_TouchPos.m_x / Define.TILE_WIDTH_SIZE;
		towerTouchPos.m_y = (int) m_TouchPos.m_y / Define.TILE_HEIGHT_SIZE;
		
		// Press events only claim the skill buttons and show the "can't build" mark. Building,
		// selecting and upgrading all happen on release.
		if(down){
			// 스페셜 타워 스킬 처리
			if(SpecialTowerSkillTouch(true)){
				
			}else
			
			// 선택메뉴 처리
			if(m_SelectState == SELECT_TYPE){
				
			}else
			if(m_SelectState == SELECT_SPECIAL){
				
			}else
			if(m_SelectState == SELECT_TOWER){
				
			}else
			if(m_SelectState == SELECT_UPGRADE_SELL){
				
			}else
			if(road){
				
			}else
			if(m_SelectState == SELECT_NONE){
				// 빌드 불가능 위치 클릭시 표시
				m_bNobuildClick = true;
				// The mark is shown only with no menu open, no skill button hit and road false.
				m_NobuildClickPos.m_x = towerTouchPos.m_x;
				m_NobuildClickPos.m_y = towerTouchPos.m_y;
				m_NobuildClickFrame = 0;
			}
		}else{
			// 스페셜 타워 스킬 처리
			if(SpecialTowerSkillTouch(false)){
				// Any touch on a skill button counts as handled, whether or not the skill was
				// ready.
				m_bSelectTowerCheck = true;
				
			}else
			// 선택메뉴 처리
			if(m_SelectState == SELECT_TYPE){
				
				SelectTypeTouch();
				m_bSelectTowerCheck = true;
				m_TempSelectTower = -1;
			}else
			if(m_SelectState == SELECT_SPECIAL){
				SelectSpecialTowerTouch(true);
				m_SelectState = SELECT_NONE;
				m_bSelectTowerCheck = true;
			}else
			if(m_SelectState == SELECT_TOWER){
				SelectTowerTouch(true);
				m_SelectState = SELECT_NONE;
				m_bSelectTowerCheck = true;
			}else
			if(m_SelectState == SELECT_UPGRADE_SELL){
				SelectUpgradeTouch();
				m_SelectState = SELECT_NONE;
				m_bSelectTowerCheck = true;
			}else
			// 빌드된 타워 처리
			if(BuildedCheck(towerTouchPos)){
				// 선택 타일 변경
				SetTileSelect((int) m_TouchPos.m_x, (int) m_TouchPos.m_y);
				m_bSelectTowerCheck = true;
				
			}else
			// 빈 타일 처리
			if(road && !m_bSelectTowerCheck && towerTouchPos.m_x < m_MapWidthCnt && towerTouchPos.m_y < m_MapHeightCnt){
				
				// 선택 타일 변경
				SetTileSelect((int) m_TouchPos.m_x, (int) m_TouchPos.m_y);
				
				// 초기화
				m_SelectState = SELECT_TYPE;
				m_TowerSelectAniFrame = 0;
				
				SetTowerSelectOffset(m_SelectTilePos, false);
				SetTileSelect((int) m_TouchPos.m_x, (int) m_TouchPos.m_y);
			}
			
			// Cleared after every release. A menu handled during a drag in TowerTouchMove sets it,
			// which stops that release from also opening a build menu on an empty tile.
			m_bSelectTowerCheck = false;
		}
	}
	
	/**
	 * Tracks a drag. The type menu commits on move. The build menus only preview the icon under
	 * the finger. The upgrade/sell menu acts and closes.
	 */
	void TowerTouchMove(int x, int y){
		m_TouchPos.m_x = x;
		m_TouchPos.m_y = y;
		
		// Cleared first, so the preview disappears when the finger leaves every icon.
		m_TempSelectTower = -1;
		
		// 선택메뉴 처리
		if(m_SelectState == SELECT_TYPE){
			
			SelectTypeTouch();
			m_bSelectTowerCheck = true;
			m_TempSelectTower = -1;
		}else
		if(m_SelectState == SELECT_SPECIAL){
			SelectSpecialTowerTouch(false);
		}else
		if(m_SelectState == SELECT_TOWER){
			SelectTowerTouch(false);
		}else
		if(m_SelectState == SELECT_UPGRADE_SELL){
			// Upgrade and sell fire during a drag too, and the menu then closes.
			SelectUpgradeTouch();
			m_SelectState = SELECT_NONE;
			m_bSelectTowerCheck = true;
		}
	}
	
	/**
	 * Hit boxes match where TowerTypeDraw draws the two choices. Normal opens the tower menu.
	 * Special opens the special menu only if some slot is filled; otherwise, or on a miss, the
	 * menu closes. Resetting the animation frame makes the next menu grow in.
	 */
	void SelectTypeTouch(){
		boolean res = false;
		// The box spans the icon's top-left corner to its bottom-right, offset together with the
		// drawing.
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE	+ NORMAL_TOWER_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + NORMAL_TOWER_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE	+ NORMAL_TOWER_X + NORMAL_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + NORMAL_TOWER_Y + NORMAL_TOWER_H + m_TowerSelectOffsetY)){
			
			m_SelectState = SELECT_TOWER;
			m_TowerSelectAniFrame = 0;
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE	+ SPECIAL_TOWER_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE	+ SPECIAL_TOWER_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE	+ SPECIAL_TOWER_X + NORMAL_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SPECIAL_TOWER_Y + NORMAL_TOWER_H + m_TowerSelectOffsetY)){
			
			// 슬롯에 장착된 스페셜 타워가 있는지 검사
			for (int i = 0; i < 6; i++) {
				if(Game_Main.g_SlotTowerID[i] != 0){
					res = true;
				}
			}
			
			// With every slot empty, the special choice closes the menu instead of opening an
			// empty one.
			if(res){
				m_SelectState = SELECT_SPECIAL;
				m_TowerSelectAniFrame = 0;
			}else{
				m_SelectState = SELECT_NONE;
			}
		}else{
			m_SelectState = SELECT_NONE;
		}
	}
	
	/**
	 * Five slot hit boxes. A slot reacts only when it is filled and SpecialTowerCheck allows it.
	 * Press previews the tower; release pays through SetTowerSelect and builds. BuildTower does
	 * not count special towers, so the count and flag are updated here. A successful build can
	 * unlock an honour.
	 */
	void SelectSpecialTowerTouch(boolean touchUp){
		boolean res = false;
		// The slot must hold a tower (ID not 0) as well as be touched.
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[0] != 0){
			
			// Cap and duplicate check first, so a refused tower is neither previewed nor paid for.
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[0])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[0];
				}else{
					// Paying first leaves the ID in m_SelectTowerID, which BuildTower then places.
					if(SetTowerSelect(Game_Main.g_SlotTowerID[0])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[1] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[1])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[1];
				}else{
					if(SetTowerSelect(Game_Main.g_SlotTowerID[1])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[2] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[2])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[2];
				}else{
					if(SetTowerSelect(Game_Main.g_SlotTowerID[2])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[3] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[3])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[3];
				}else{
					if(SetTowerSelect(Game_Main.g_SlotTowerID[3])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}else
		if(Lib.PointBoxCollision(m_TouchPos,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + m_TowerSelectOffsetY,
				m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + BUILD_TOWER_W + m_TowerSelectOffsetX,
				m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + BUILD_TOWER_H + m_TowerSelectOffsetY)
				&& Game_Main.g_SlotTowerID[4] != 0){
			
			if(SpecialTowerCheck(Game_Main.g_SlotTowerID[4])){
				// 누르는 중에는 선택 표시만, 뗄 때 건설
				if(!touchUp){
					m_TempSelectTower = Game_Main.g_SlotTowerID[4];
				}else{
					if(SetTowerSelect(Game_Main.g_SlotTowerID[4])){
						if(touchUp){
							// 빌드
							BuildTower(m_SelectTilePos.m_x, m_SelectTilePos.m_y);
							
							TGame.g_UseSpecialTower++;
							TGame.g_bNoUseTower = false;
							res = true;
						}
					}
				}
			}
		}
		
		// The honour check runs only after a special tower was actually built on this touch.
		if(res){
			if(Define.HonorUse2SpecialTower()){
				Define.g_bISHonor = true;
				TGame.SaveGameData();
				TGame.SaveGameItemData();
			}
		}
	}



	/**
	 * Six hit boxes, one per unlocked normal tower, with slot k building ID k. Press previews;
	 * release pays through SetTowerSelect and builds through BuildTower. Insufficient gold builds
	 * nothing.
	 */
	void SelectTowerTouch( boolean touchUp )
	{
		// Same rectangle as BuildTowerSelectDraw uses for this icon, including the edge offset.
		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + m_TowerSelectOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_0_X + BUILD_TOWER_W + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_0_Y + BUILD_TOWER_H + m_TowerSelectOffsetY ) == true
		&& (TGame.g_GameTowerData.m_NormalTower[0] == true) )
		{
			if( !touchUp )
			{
				m_TempSelectTower = 0;
			}
			else if( SetTowerSelect( 0 ) == true && touchUp == true )
			{
				BuildTower( m_SelectTilePos.m_x, m_SelectTilePos.m_y );
			}
		}

		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + m_TowerSelectOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_2_X + BUILD_TOWER_W + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_2_Y + BUILD_TOWER_H + m_TowerSelectOffsetY ) == true
		&& (TGame.g_GameTowerData.m_NormalTower[2] == true ) )
		{
			if( touchUp == false )
			{
				m_TempSelectTower = 2;
			}
			else if( SetTowerSelect( 2 ) == true && touchUp == true )
			{
				BuildTower( m_SelectTilePos.m_x, m_SelectTilePos.m_y );
			}
		}

		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + m_TowerSelectOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_1_X + BUILD_TOWER_W + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_1_Y + BUILD_TOWER_H + m_TowerSelectOffsetY ) == true
		&& (TGame.g_GameTowerData.m_NormalTower[1] == true ) )
		{
			if( touchUp == false )
			{
				m_TempSelectTower = 1;
			}
			else if( SetTowerSelect( 1 ) == true && touchUp == true )
			{
				BuildTower( m_SelectTilePos.m_x, m_SelectTilePos.m_y );
			}
		}

		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + m_TowerSelectOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_3_X + BUILD_TOWER_W + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_3_Y + BUILD_TOWER_H + m_TowerSelectOffsetY ) == true
		&& (TGame.g_GameTowerData.m_NormalTower[3] == true ) )
		{
			if( touchUp == false )
			{
				m_TempSelectTower = 3;
			}
			else if( SetTowerSelect( 3 ) == true && touchUp == true )
			{
				BuildTower( m_SelectTilePos.m_x, m_SelectTilePos.m_y );
			}
		}

		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + m_TowerSelectOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_4_X + BUILD_TOWER_W + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_4_Y + BUILD_TOWER_H + m_TowerSelectOffsetY ) == true
		&& (TGame.g_GameTowerData.m_NormalTower[4] == true ) )
		{
			if( touchUp == false )
			{
				m_TempSelectTower = 4;
			}
			else if( SetTowerSelect( 4 ) == true && touchUp == true )
			{
				BuildTower( m_SelectTilePos.m_x, m_SelectTilePos.m_y );
			}
		}

		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_5_X + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_5_Y + m_TowerSelectOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + BUILD_TOWER_5_X + BUILD_TOWER_W + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + BUILD_TOWER_5_Y + BUILD_TOWER_H + m_TowerSelectOffsetY ) == true
		&& (TGame.g_GameTowerData.m_NormalTower[5] == true ) )
		{
			if( touchUp == false )
			{
				m_TempSelectTower = 5;
			}
			else if( SetTowerSelect( 5 ) == true && touchUp == true )
			{
				BuildTower( m_SelectTilePos.m_x, m_SelectTilePos.m_y );
			}
		}
	}

	/**
	 * Buttons are tested around m_SelectTilePos, which TowerTouch set to the selected tower's
	 * tile. Upgrade charges through TowerUpgrade, then raises the level, recomputes the attack
	 * radius and plays the upgrade sparkle. Sell calls TowerSell.
	 */
	void SelectUpgradeTouch()
	{

		// The button hit box uses the build-icon size.
		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + m_TowerUpgradeOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + m_TowerUpgradeOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + BUILD_TOWER_W + m_TowerUpgradeOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + BUILD_TOWER_H + m_TowerUpgradeOffsetY ) == true )
		{
			if( TowerUpgrade( m_Tower[ m_SelectTowerIndex ].m_ID, m_Tower[ m_SelectTowerIndex ].m_Lv ) == true )	// 타워 업그레이드 가능하면
			{
				// The level rises only after payment succeeds, so range, damage and speed lookups
				// pick the new row from the next frame on.
				m_Tower[ m_SelectTowerIndex ].m_Lv++;
				// The radius must be recomputed because range depends on level.
				m_Tower[ m_SelectTowerIndex ].m_AtkCircle.m_radius = TowerGetAtkRange( m_SelectTowerIndex ) * Define.TOWER_ATK_RANGE;
				m_Tower[ m_SelectTowerIndex ].m_bEffUpgrade = true;
				m_Tower[ m_SelectTowerIndex ].m_EftFrame = 0;

				// towers from ID 6 on carry a special skill whose data follows the new level
				if( m_Tower[ m_SelectTowerIndex ].m_ID >= 6 )
				{
					// Updates the matching HUD slot's skill data to the new level. The cooldown
					// length keeps its built value. Unused slots hold 0.
					for( int i = 0; i < 4; i++ )
					{
						if( m_SpecialTowerSkill[ i ] == m_Tower[ m_SelectTowerIndex ].m_towerData.m_SpecialAtk )
						{
							m_SpecialTowerSkillData[ i ][ 0 ] = m_Tower[ m_SelectTowerIndex ].m_towerData.m_SkillData1[ m_Tower[ m_SelectTowerIndex ].m_Lv - 1];
							m_SpecialTowerSkillData[ i ][ 1 ] = m_Tower[ m_SelectTowerIndex ].m_towerData.m_SkillData2[ m_Tower[ m_SelectTowerIndex ].m_Lv - 1];
						}
					}
				}
			}
		}

		// Tested independently of the upgrade button, using the sell offsets from
		// SetTowerSelectOffset.
		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SELL_X + m_TowerSellOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SELL_Y + m_TowerSellOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SELL_X + BUILD_TOWER_W + m_TowerSellOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SELL_Y + BUILD_TOWER_H + m_TowerSellOffsetY ) == true )
		{
			TowerSell();
		}
	}

	/**
	 * Hit-tests the skill buttons in screen space. A press on a button only claims the touch. A
	 * release on a ready button queues the skill for SpecialTowerSkillUse, unpauses the game and
	 * brings the owning tower into view. Returns true whenever a button was hit, so the touch
	 * never reaches the map.
	 */
	boolean SpecialTowerSkillTouch( boolean push )
	{
		// The buttons are drawn without the camera, so the touch point has the camera offset
		// removed first.
		touchPos.m_x = m_TouchPos.m_x - TGame.g_CameraX;
		touchPos.m_y = m_TouchPos.m_y - TGame.g_CameraY;

		// While a skill animation plays, no button responds and touches fall through to the map.
		if( !Game_Main.g_bUseSkill )
		{
			for( int i = 0; i < m_SpecialTowerSkillCnt; i++ )
			{
				if( Lib.PointBoxCollision( touchPos, SPECIAL_TOWER_SKILL_X, SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE * i, SPECIAL_TOWER_SKILL_X + SPECIAL_TOWER_SKILL_W, SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE * i + SPECIAL_TOWER_SKILL_H ) )
				{
					// On press the touch is claimed without triggering, so only a release can use
					// a skill.
					if( push )
						return true;

					// A cooling-down button still swallows the touch but queues nothing.
					if( m_SpecialTowerFrame[ i ] == m_SpecialTowerCoolTime[ i ] )
					{
						m_bSpecialTowerSkillUseIdx = i;
						m_bSpecialTowerSkillUse = true;
						Game_Main.g_bGamePause = false;
						SetTowerSkillCamera();
					}

					// Returned whether or not the skill was ready, so a tap on a recharging button
					// cannot open a build menu underneath it.
					return true;
				}
			}
		}

		return false;
	}
}
