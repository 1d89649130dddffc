package na.TowerDefencePlayEngFree;

public class Game_Tower {
	Game_Tower(Game_Effect pGameEffect) {
		m_pGameEffect = pGameEffect;

		m_bSkillStun = false;
		m_bSkillAllSlow = false;
		m_bSkillAllPoison = false;

		// m_Tower and the other state are static, so each new Game_Tower refills the same 150
		// shared slots.
		for (int i = 0; i < m_Tower.length; i++) {
			m_Tower[i] = new Tower();
		}

		// 게임 데이터 로드
		if (!TGame.g_bResumeGame) {
			TowerInit();
		} else {
			TowerPlayDataSet();
		}
	}

	/**
	 * The order matters: towers update first, then they pick targets among units, then missiles
	 * move and hit, and special skills apply last.
	 */
	void Update(Unit unit[], int waveCnt) {
		TowerUpdate();
		TowerUnitCollision(unit, waveCnt);
		MissileUpdate(unit, waveCnt);
		SpecialTowerSkillUse(unit, waveCnt);
	}

	/**
	 * Later calls draw on top, so the skill UI and the no-build click mark cover the tower menus.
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


		// Clears the four special skill slots and their backups. Skill data, cooldowns and frames
		// are left as they were.
		for (int i = 0; i < 4; i++) {
			m_SpecialTowerSkill[i] = 0;
			m_TempSpecialTowerSkill[i] = 0;
		}
		m_bSpecialTowerSkillUseIdx = 0;
		m_bSpecialTowerSkillUse = false;
		m_bSkillAtkUp = false;
		m_bSkillAllStun = false;
		m_bSkillSpeedUp = false;

		TGame.g_bNoUseTower = true;

		m_TowerSelectAniFrame = 0;

		TowerMapBuild();
	}

	void ReleaseData() {

	}

	/**
	 * At most one preset tower per theme and map; other maps start with none. m_SelectTowerID
	 * keeps the preset ID after this returns.
	 */
	void TowerMapBuild() {
		// 맵당 정해진곳에 타워 기본 설치

		if (TGame.g_SelectTheme == 0 && TGame.g_SelectMap == 2) {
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

	}

	void TowerPlayDataSet() {
		// The saved count is used as is; it must not exceed 150 or the saved array lengths.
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

			// The attack circle is centred on the tile. For example, with a tile width of 40, tile
			// x 3 gives 3 * 40 + 20 = 140.
			m_Tower[i].m_AtkCircle.m_x = m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + (Define.TILE_WIDTH_SIZE / 2);
			m_Tower[i].m_AtkCircle.m_y = m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + (Define.TILE_HEIGHT_SIZE / 2);
			// This is called only after this tower's ID, level and data are filled in.
			m_Tower[i].m_AtkCircle.m_radius = TowerGetAtkRange(i) * Define.TOWER_ATK_RANGE;
			m_Tower[i].m_MissileNum = 0;
			m_Tower[i].m_NextMissileNum = 0;
			// Missiles in flight are not saved, so all five slots start idle with no target.
			for (int k = 0; k < 5; k++) {
				m_Tower[i].m_missile[k].m_state = 0;
				m_Tower[i].m_missile[k].m_TargetUnitNum = -1;
			}

			m_Tower[i].m_sndEffect = m_Tower[i].m_towerData.m_atkType;

			// IDs 6 and up count as special towers. Each restored one adds to the global count and
			// clears g_bNoUseTower.
			if (m_Tower[i].m_ID >= 6) {
				TGame.g_bNoUseTower = false;
				TGame.g_UseSpecialTower++;
			}
		}

		for (int i = 0; i < 4; i++) {
			m_SpecialTowerSkill[i] = TGame.g_GamePlayData.m_SpecialTowerSkill[i];
			m_SpecialTowerSkillData[i][0] = TGame.g_GamePlayData.m_SpecialTowerSkillData[i][0];
			m_SpecialTowerSkillData[i][1] = TGame.g_GamePlayData.m_SpecialTowerSkillData[i][1];
			m_SpecialTowerCoolTime[i] = TGame.g_GamePlayData.m_SpecialTowerCoolTime[i];
			m_SpecialTowerFrame[i] = TGame.g_GamePlayData.m_SpecialTowerFrame[i];
		}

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
		m_bSkillAllStun = false;
		m_bSkillSpeedUp = false;

		// 타워 선택 애니메이션
		m_TowerSelectAniFrame = 0;



		// 스페셜 타워 선택시 사용할수 없다면....
		m_TempSpecialTowerCnt = 0;

	}

	/**
	 * Only the ID, level and position of each tower are saved, plus the four special skill slots.
	 * Everything else is rebuilt on load.
	 */
	void TowerPlayDataSave() {
		TGame.g_GamePlayData.m_TowerCnt = m_TowerCnt;
		for (int i = 0; i < m_TowerCnt; i++) {
			TGame.g_GamePlayData.m_TowerType[i] = m_Tower[i].m_ID;
			TGame.g_GamePlayData.m_TowerLv[i] = m_Tower[i].m_Lv;
			// This stores the tower's own Pos object, not a copy, so the saved entry follows later
			// changes to it.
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
	 * Pixel to tile is integer division. For example, with a tile width of 40, x 95 gives tile 2.
	 */
	void SetTileSelect(int x, int y) {
		m_SelectTilePos.m_x = x / Define.TILE_WIDTH_SIZE;
		m_SelectTilePos.m_y = y / Define.TILE_HEIGHT_SIZE;
	}

	// 타워 선택
	boolean SetTowerSelect(int ID) {

		boolean bBuildCheck = true;

		// 금액 비교
		if (Define.g_TowerData[ID].m_BuildNeedGold > Game_Main.m_Gold) {
			bBuildCheck = false;
		} else {
			m_SelectTowerID = ID;
			Game_Main.m_Gold -= Define.g_TowerData[ID].m_BuildNeedGold;
			m_bSelectTowerCheck = true;
		}

		return bBuildCheck;
	}

	// 특수 타워 사용 체크
	boolean SpecialTowerCheck(int ID) {

		// With 3 or more special towers in use, every ID is refused. Below that, only a special ID
		// that is already built is refused.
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

		// Besides reporting, finding a tower here selects it, opens the upgrade/sell UI at its
		// tile and restarts the selection animation.
		for (int i = 0; i < m_TowerCnt; i++) {
			if (m_Tower[i].m_Pos.m_x == Pos.m_x && m_Tower[i].m_Pos.m_y == Pos.m_y) {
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
	 * These are working objects reused across calls, so their contents are only valid inside one
	 * call.
	 */
	Pos buildTowerPos = new Pos();
	Box towerUnitCollisionBox = new Box();
	Box unitBox = new Box();
	Pos missilePos = new Pos();
	Box thronBox = new Box();
	boolean boundCheck[] = new boolean[4];
	Box lineBox = new Box();
	Box towerSplashDamageBox = new Box();
	Circle towerSplashDamageCircle = new Circle();
	Box towerLineDamageBox = new Box();
	int thunderAniArray[] = { 9, 10, 11 };

	public static int m_MapHeightCnt;
	public static int m_MapWidthCnt;

	/**
	 * m_TowerCnt is the number of used slots at the front of m_Tower; slots past it are ignored.
	 */
	private static int m_TowerCnt;

	// 타워 선택 관련 변수
	public static int m_SelectState;
	private static int m_SelectTowerID;
	private static int m_SelectTowerIndex;
	private static boolean m_bSelectTowerCheck;

	// 타워 배치 할수 없을경우..
	private static boolean m_bNobuildClick;
	private static int m_NobuildClickFrame;

	// 타워들..
	private static Tower m_Tower[] = new Tower[150];

	private static Pos m_TouchPos = new Pos();
	private static Pos m_SelectTilePos = new Pos();
	private static Pos m_NobuildClickPos = new Pos();

	private static Game_Effect m_pGameEffect;

	// 스페셜 타워 스킬 관련
	private static int m_SpecialTowerSkillCnt;
	private static int m_TempSpecialTowerCnt;
	private static int m_SpecialTowerSkill[] = new int[4];
	private static int m_SpecialTowerSkillData[][] = new int[4][2];
	private static int m_SpecialTowerCoolTime[] = new int[4];
	private static int m_SpecialTowerFrame[] = new int[4];

	// 타워 기본 설치후에 스페셜기능 사용할수 없으니 백업 데이터
	private static int m_TempSpecialTowerSkill[] = new int[4];
	private static int m_TempSpecialTowerFrame[] = new int[4];

	// 특수 타워 사용가능 수
	private static int m_bSpecialTowerSkillUseIdx;

	// 특수 타워 사용가능
	private static boolean m_bSpecialTowerSkillUse;

	// 각 타워 특수 기능
	public static boolean m_bThunderSound;

	// 공격력업
	private static boolean m_bSkillAtkUp;
	private static int m_SkillAtkFrame = 0;
	private static int m_SkillAtkUpData = 0;
	private static int m_SkillAtkUpTime = 0;

	// 모든타워 슬로우
	private static boolean m_bSkillAllSlow;
	private static int m_bSkillAllSlowTime = 0;

	// 모든타워 스턴
	private static boolean m_bSkillAllStun;
	private static int m_SkillAllSlowFrame = 0;

	// 모든타워 독
	private static boolean m_bSkillAllPoison;
	private static int m_SkillAllPoisonFrame = 0;

	// 모든 타워 공격속도 fast
	private static boolean m_bSkillSpeedUp;
	private static int m_SkillSpeedFrame = 0;
	private static int m_SkillSpeedUpData = 0;
	private static int m_SkillSpeedUpTime = 0;

	// 타워 기본 스턴
	private static boolean m_bSkillStun;
	private static int m_SkillStunFrame = 0;

	private static int m_TempSelectTower = 0;

	// 타워 선택, 업그레이드, 판매 UI 오프셋
	private static int m_TowerSelectOffsetX = 0;
	private static int m_TowerSelectOffsetY = 0;
	private static int m_TowerUpgradeOffsetX = 0;
	private static int m_TowerUpgradeOffsetY = 0;
	private static int m_TowerSellOffsetX = 0;
	private static int m_TowerSellOffsetY = 0;

	// 타워 선택 애니메이션
	private static int m_TowerSelectAniFrame = 0;

	// 타워 설치및 업그래이드 판매
	public static int BUILD_TOWER_IMG = 0;

	public static int NORMAL_TOWER_X = Lib.ScaleSetToInteger(-3);
	public static int NORMAL_TOWER_Y = Lib.ScaleSetToInteger(-50);

	public static int SPECIAL_TOWER_X = Lib.ScaleSetToInteger(-3);
	public static int SPECIAL_TOWER_Y = Lib.ScaleSetToInteger(39);

	public static int NORMAL_TOWER_W = Lib.ScaleSetToInteger(47);
	public static int NORMAL_TOWER_H = Lib.ScaleSetToInteger(50);

	public static int SELECT_X = 0;
	public static int SELECT_Y = 0;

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

	public static int BUILD_TOWER_W = Lib.ScaleSetToInteger(40);
	public static int BUILD_TOWER_H = Lib.ScaleSetToInteger(42);

	public static int UPGRADE_X = Lib.ScaleSetToInteger(-4);
	public static int UPGRADE_Y = Lib.ScaleSetToInteger(-60);

	public static int MAX_UPGRAGE_X = Lib.ScaleSetToInteger(-6);
	public static int MAX_UPGRAGE_Y = Lib.ScaleSetToInteger(-60);

	public static int SELL_X = Lib.ScaleSetToInteger(-4);
	public static int SELL_Y = Lib.ScaleSetToInteger(47);

	// 스페셜타워 스킬 UI
	public static int SPECIAL_TOWER_SKILL_X = Lib.ScaleSetToInteger(446);
	public static int SPECIAL_TOWER_SKILL_Y = Lib.ScaleSetToInteger(80);
	public static int SPECIAL_TOWER_SKILL_W = Lib.ScaleSetToInteger(40);
	public static int SPECIAL_TOWER_SKILL_H = Lib.ScaleSetToInteger(40);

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
	public static int NO_BUILD_CLICK_FRAME = Lib.ScaleSetToInteger(10);

	// 타워 선택 상태
	public static int SELECT_NONE = Lib.ScaleSetToInteger(0);
	public static int SELECT_TYPE = Lib.ScaleSetToInteger(1);
	public static int SELECT_TOWER = Lib.ScaleSetToInteger(2);
	public static int SELECT_SPECIAL = Lib.ScaleSetToInteger(3);
	public static int SELECT_UPGRADE_SELL = Lib.ScaleSetToInteger(4);


	Pos towerTouchPos = new Pos();
	Pos touchPos = new Pos();
}
