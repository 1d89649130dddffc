package na.TowerDefencePlayEngFree;

public class Game_Tower {

	private static int m_SelectTowerIndex;			// 게임 내에서 선택된 타워

	private static int m_SpecialTowerSkillCnt;	// 특수 타워 스킬 갯수
	private static boolean m_bSpecialTowerSkillUse;	// 특수 타워 스킬 사용 여부
	private static int m_bSpecialTowerSkillUseIdx;	// 특수 타워 스킬 사용 인덱스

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

	public static int SELL_X = Lib.ScaleSetToInteger(-4);
	public static int SELL_Y = Lib.ScaleSetToInteger(47);

	public static int SPECIAL_TOWER_SKILL_X = Lib.ScaleSetToInteger(446);
	public static int SPECIAL_TOWER_SKILL_Y = Lib.ScaleSetToInteger(80);
	public static int SPECIAL_TOWER_SKILL_W = Lib.ScaleSetToInteger(40);
	public static int SPECIAL_TOWER_SKILL_H = Lib.ScaleSetToInteger(40);
	public static int SPECIAL_TOWER_SKILL_DISTANCE = Lib.ScaleSetToInteger(40);

	/**
	 * Fixed capacity of 150 towers.
	 */
	private static Tower[] m_Tower = new Tower[150]; // 설치 될 타워


	private static Pos m_TouchPos = new Pos();			// 터치 좌표
	private static Pos m_SelectTilePos = new Pos();		// 선택된 타일 좌표

	/**
	 * Holds four skill slots. The upgrade loop scans exactly these four.
	 */
	private static int[] m_SpecialTowerSkill = new int[4];
	private static int[][] m_SpecialTowerSkillData;
	private static int[] m_SpecialTowerCoolTime;
	private static int[] m_SpecialTowerFrame;

	private static int m_TempSelectTower;

	private static int m_TowerSelectOffsetX;
	private static int m_TowerSelectOffsetY;

	private static int m_TowerUpgradeOffsetX;
	private static int m_TowerUpgradeOffsetY;

	private static int m_TowerSellOffsetX;
	private static int m_TowerSellOffsetY;

	/**
	 * On touch-down this only records which build button is under the finger. On touch-up it
	 * builds only if SetTowerSelect accepts that tower. A slot reacts only when m_NormalTower for
	 * that slot is true.
	 */
	void SelectTowerTouch( boolean touchUp )
	{
		// In unscaled units relative to the tile origin, slot 0 covers x -40..0 and y -42..0, and
		// slot 5 covers x 40..80 and y 42..84. This makes a 3x2 grid with an empty 42-high band
		// between the rows.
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

	void SelectUpgradeTouch()
	{

		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + m_TowerUpgradeOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + m_TowerUpgradeOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + BUILD_TOWER_W + m_TowerUpgradeOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + BUILD_TOWER_H + m_TowerUpgradeOffsetY ) == true )
		{
			// The tower's level changes only if TowerUpgrade returns true for its current ID and
			// level.
			if( TowerUpgrade( m_Tower[ m_SelectTowerIndex ].m_ID, m_Tower[ m_SelectTowerIndex ].m_Lv ) == true )	// 타워 업그레이드 가능하면
			{
				m_Tower[ m_SelectTowerIndex ].m_Lv++;
				// This is recomputed after the level increment, not before it.
				m_Tower[ m_SelectTowerIndex ].m_AtkCircle.m_radius = TowerGetAtkRange( m_SelectTowerIndex ) * Define.TOWER_ATK_RANGE;
				m_Tower[ m_SelectTowerIndex ].m_bEffUpgrade = true;
				// Restarting the effect frame makes the upgrade effect play from its first frame.
				m_Tower[ m_SelectTowerIndex ].m_EftFrame = 0;

				// towers from ID 6 on carry a special skill whose data follows the new level
				if( m_Tower[ m_SelectTowerIndex ].m_ID >= 6 )
				{
					for( int i = 0; i < 4; i++ )
					{
						// Every skill slot whose value matches this tower's special attack gets
						// the data for the new level. m_Lv - 1 shows levels start at 1, so level 1
						// reads index 0.
						if( m_SpecialTowerSkill[ i ] == m_Tower[ m_SelectTowerIndex ].m_towerData.m_SpecialAtk )
						{
							m_SpecialTowerSkillData[ i ][ 0 ] = m_Tower[ m_SelectTowerIndex ].m_towerData.m_SkillData1[ m_Tower[ m_SelectTowerIndex ].m_Lv - 1];
							m_SpecialTowerSkillData[ i ][ 1 ] = m_Tower[ m_SelectTowerIndex ].m_towerData.m_SkillData2[ m_Tower[ m_SelectTowerIndex ].m_Lv - 1];
						}
					}
				}
			}
		}

		// Sell is tested after upgrade, in the same call. Unscaled, the upgrade box spans y
		// -60..-18 and the sell box spans y 47..89, so one touch cannot hit both.
		if( Lib.PointBoxCollision( m_TouchPos, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SELL_X + m_TowerSellOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SELL_Y + m_TowerSellOffsetY, m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SELL_X + BUILD_TOWER_W + m_TowerSellOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SELL_Y + BUILD_TOWER_H + m_TowerSellOffsetY ) == true )
		{
			TowerSell();
		}
	}

	/**
	 * One Pos shared by every call of SpecialTowerSkillTouch.
	 */
	Pos touchPos = new Pos();

	boolean SpecialTowerSkillTouch( boolean push )
	{
		// Skill buttons are placed in screen space, so the camera offset is removed from the touch
		// first. The tile-based boxes elsewhere in this class use m_TouchPos as it is.
		touchPos.m_x = m_TouchPos.m_x - TGame.g_CameraX;
		touchPos.m_y = m_TouchPos.m_y - TGame.g_CameraY;

		// While a skill is in use, no button reacts and the touch is reported as unhandled.
		if( !Game_Main.g_bUseSkill )
		{
			// Buttons are stacked downward, SPECIAL_TOWER_SKILL_DISTANCE apart. In unscaled units,
			// button 2 spans y 80+40*2 = 160 to 200, and x 446 to 486.
			for( int i = 0; i < m_SpecialTowerSkillCnt; i++ )
			{
				if( Lib.PointBoxCollision( touchPos, SPECIAL_TOWER_SKILL_X, SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE * i, SPECIAL_TOWER_SKILL_X + SPECIAL_TOWER_SKILL_W, SPECIAL_TOWER_SKILL_Y + SPECIAL_TOWER_SKILL_DISTANCE * i + SPECIAL_TOWER_SKILL_H ) )
				{
					// A press only claims the touch. The skill can fire only on the other call
					// path.
					if( push )
						return true;

					// A skill is ready only when its frame count exactly equals its cooldown.
					if( m_SpecialTowerFrame[ i ] == m_SpecialTowerCoolTime[ i ] )
					{
						m_bSpecialTowerSkillUseIdx = i;
						m_bSpecialTowerSkillUse = true;
						Game_Main.g_bGamePause = false;
						SetTowerSkillCamera();
					}

					// Returns true even while the skill is cooling down, so the touch is still
					// consumed.
					return true;
				}
			}
		}

		return false;
	}
}
