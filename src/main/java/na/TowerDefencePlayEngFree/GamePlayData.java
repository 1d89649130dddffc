/*
 * Per-play state: life, gold, score, wave count, three 150-entry tower arrays, delete-tile
 * positions and four-slot special tower arrays. It has no logic beyond its constructor.
 */
package na.TowerDefencePlayEngFree;

/////////////////////// 게임 최초 데이터

class GamePlayData
{
	int m_Life;
	int m_Gold;
	int m_Score;
	int m_GamePoint;
	int m_waveCnt;
	
	int m_TowerType[] = new int[150];		//	  스테이지 정보
	int m_TowerLv[] = new int[150];
	Pos m_TowerPos[] = new Pos[150];
	int m_TowerCnt;

	int m_SelectMap;
	int m_SelectTheme;
	
	boolean m_bResumeGame;
	
	int m_DeleteTileCnt;		//	타일 삭제 아이템
	Pos m_DeleteTile[];
	
	int m_SpecialTowerSkill[] = new int[4];
	int m_SpecialTowerSkillCnt;
	boolean m_bSpecialTowerSkillUse;
	int m_bSpecialTowerSkillUseIdx;
	
	int m_SpecialTowerSkillData[][] = new int[4][2];
	int m_SpecialTowerCoolTime[] = new int[4];
	int m_SpecialTowerFrame[] = new int[4];
	
	boolean m_HeartItemUse;
	
	boolean m_bHardMode;
	
	GamePlayData()
	{
		// A new array's elements start null, so each of the 150 tower slots and 20 delete-tile
		// slots gets its own Pos, letting callers write coordinates directly.
		for(int i = 0 ; i < 150; i++)
		{
			m_TowerPos[i] = new Pos();
		}
		
		m_DeleteTile = new Pos[20];

		for(int i = 0 ; i < 20; i++)
		{
			m_DeleteTile[i] = new Pos();
		}
	}
}
