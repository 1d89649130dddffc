package na.TowerDefencePlayEngFree;

public class Game_Tower
{
	// public
	public static int		m_MapWidthCnt   	= 0;
	public static int		m_MapHeightCnt  	= 0;
	
	// private
	private static int		m_bSpecialTowerSkillUseIdx = 0;
	private static int  	m_TowerCnt = 0;

	private static boolean 	m_bSkillAllStun = false;
	
	public static int UPGRADE_X = Lib.ScaleSetToInteger(-4), UPGRADE_Y = Lib.ScaleSetToInteger(-60), SELL_X = Lib.ScaleSetToInteger(-4), SELL_Y = Lib.ScaleSetToInteger(47);
	
	// 타워 배열
	private static Tower			m_Tower[] 					= new Tower[ 150 ];
	private static int 				m_SpecialTowerSkill[] 		= new int[ 4 ];
	private static int 				m_SpecialTowerSkillData[][];

	// 마법효과 처리용 변수
	private static   boolean m_bSkillSpeedUp = false;
	private static   boolean m_bSkillStun = false, m_bSkillAllSlow = false, m_bSkillAllPoison = false;

	private static   int 	m_SkillSpeedUpData, m_SkillSpeedFrame, m_bSkillAllSlowTime, m_SkillAllSlowFrame, m_SkillAllPoisonFrame, m_SkillStunFrame;
	private static Game_Effect m_pGameEffect;
	private static int m_SkillSpeedUpTime;
	
	private static int m_TowerSelectOffsetX = 0, m_TowerSelectOffsetY = 0;
	private static int m_TowerUpgradeOffsetX = 0, m_TowerUpgradeOffsetY = 0;
	private static int m_TowerSellOffsetX = 0, m_TowerSellOffsetY = 0;

	void SetTowerSelectOffset(Pos pos, boolean bUpgrade)
	{
		// All offsets are cleared first so a value left from the previously selected tower cannot
		// carry over.
		m_TowerSelectOffsetX = 0; m_TowerSelectOffsetY = 0; 	
		m_TowerUpgradeOffsetX = 0; m_TowerUpgradeOffsetY = 0;
		m_TowerSellOffsetX = 0; m_TowerSellOffsetY = 0;
		if(!bUpgrade)
		{
			// Each check moves the menu away from the screen edge the tower is near. Later checks
			// overwrite earlier ones, so the bottom edge wins over the top and the right edge wins
			// over the left.
			if(pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TILE_HEIGHT_SIZE * 2 < TGame.g_CameraY) m_TowerSelectOffsetY = Lib.ScaleSetToInteger(90);
			if(pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE * 3 > TGame.g_CameraY + TGame.g_ScreenSize_H) m_TowerSelectOffsetY = Lib.ScaleSetToInteger(-90);
			if(pos.m_x * Define.TILE_WIDTH_SIZE - Define.TILE_WIDTH_SIZE * 2 < TGame.g_CameraX) m_TowerSelectOffsetX = Lib.ScaleSetToInteger(80);
			if(pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE * 3 > TGame.g_CameraX + TGame.g_ScreenSize_W) m_TowerSelectOffsetX = Lib.ScaleSetToInteger(-80);
		}
		else {
			if(pos.m_y * Define.TILE_HEIGHT_SIZE - Define.TILE_HEIGHT_SIZE * 2 < TGame.g_CameraY) 
			{
				// Offsets are stored relative to UPGRADE_X/Y and SELL_X/Y, so adding them to the
				// default button position gives the new position.
				m_TowerUpgradeOffsetX = Lib.ScaleSetToInteger(-54) - UPGRADE_X;
				m_TowerUpgradeOffsetY = Lib.ScaleSetToInteger(-10) - UPGRADE_Y;
			}
			if(pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE * 3 > TGame.g_CameraY + TGame.g_ScreenSize_H)
			{
				m_TowerSellOffsetX = Lib.ScaleSetToInteger(-54) - SELL_X;
				m_TowerSellOffsetY = Lib.ScaleSetToInteger(-10) - SELL_Y;
			}
			if(pos.m_x * Define.TILE_WIDTH_SIZE - Define.TILE_WIDTH_SIZE * 2 < TGame.g_CameraX)
			{
				// Left and right checks only move a button that the top or bottom check already
				// displaced, shown by a nonzero X offset.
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
	
	void SkillAllStun(Unit unit[], int waveCnt)
	{
		m_bSkillAllStun = true;
		
		// The explanation popup shows only on first use. The saved flag keeps it from returning.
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
		
		for(int i = 0; i < waveCnt; ++i)
		{
			// Units in state 2 or 3 are skipped. State 2 is what a kill sets in SkillAllPoison.
			if(unit[i].m_state !=  2 && unit[i].m_state != 3)
			{
				unit[i].m_state = 1; 
				unit[i].m_StunFrame = 0;
				// Column 0 of the selected skill row is the stun time. m_bSpecialTowerSkillUseIdx
				// must already point at the used skill.
				unit[i].m_StunTime = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0];
			}
		}
		m_bSkillStun = true;
		m_SkillStunFrame = 0;	
	}
	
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
		// Column 0 is the speed-up amount and column 1 its duration.
		m_SkillSpeedUpData = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0];
		m_SkillSpeedUpTime = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][1];				
		Lib.FxPlay(30, false);
	}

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
				// Damage is a percentage of current HP with integer truncation. For example, HP
				// 250 at 30 loses 75 and keeps 175. Below 100 percent, only very low HP reaches
				// zero, such as HP 1 at 50 losing 0.
				unit[i].m_HP -= unit[i].m_HP * m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][0] / 100;
				if(unit[i].m_HP <= 0)
				{
					// 골드 갱신
					GetGold(unit[i]);
					unit[i].m_state = 2;
					Lib.FxPlay(15, false);				
				}
			}
			
		}		
		m_bSkillAllPoison = true;
		m_SkillAllPoisonFrame = 0;

	}
	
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
		// The global slow timer uses the same duration as each unit's slow.
		m_bSkillAllSlowTime = m_SpecialTowerSkillData[m_bSpecialTowerSkillUseIdx][1];
		m_SkillAllSlowFrame   = 0;
		m_pGameEffect.IceInit();
	}
	
	void SetTowerSkillCamera()
	{
		// 사용한 스킬을 가진 특수 타워가 화면 안에 보이도록 카메라를 옮긴다
		for(int i = 0; i < m_TowerCnt; i++)
		{
			// Only towers with ID 6 or higher are matched against the skill.
			if(m_Tower[i].m_ID < 6) continue;
			else if(m_SpecialTowerSkill[m_bSpecialTowerSkillUseIdx] == m_Tower[i].m_towerData.m_SpecialAtk)
			{
				// The camera snaps to the map edge rather than centering on the tower. For
				// example, a 960-pixel map on an 800-pixel screen gives X 160.
				if(m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE <= TGame.g_CameraX) TGame.g_CameraX = 0;				
				if(m_Tower[i].m_Pos.m_x * Define.TILE_WIDTH_SIZE + Define.TILE_WIDTH_SIZE >= TGame.g_CameraX+TGame.g_ScreenSize_W) TGame.g_CameraX = (m_MapWidthCnt * Define.TILE_WIDTH_SIZE)-TGame.g_ScreenSize_W;
				if(m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE <= TGame.g_CameraY) TGame.g_CameraY = 0;
				if(m_Tower[i].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + Define.TILE_HEIGHT_SIZE >= TGame.g_CameraY+TGame.g_ScreenSize_H) TGame.g_CameraY = (m_MapHeightCnt * Define.TILE_HEIGHT_SIZE)-TGame.g_ScreenSize_H;
				break;
			}
		}
	}
}
