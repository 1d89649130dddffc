/*
 * Aggregate of game state: six Thema objects created eagerly, selection indices, sound flags,
 * counters, many boolean flags and two honor arrays. It has no methods; other code reads and
 * writes the fields directly, and every field not initialised here starts at false or zero.
 */
package na.TowerDefencePlayEngFree;

/////////////////////// 실질적 게임 데이터

class GameData
{
	Thema m_Thema[]  = {new Thema(), new Thema(), new Thema(), new Thema(),new Thema(), new Thema()};
	boolean m_bSaveDataCheck;
	int m_SelectThema;
	
	int m_SelectMap;
	boolean m_bIsSound;				//	 효과 음 사용
	boolean m_bIsFx;
	int m_TutorialCnt;
	
	int m_AllClearCnt;

	int m_BossClearCnt;
	int m_NoUseSpecialTower;
	int m_UseSkill;
	
	boolean m_ThemeIntro1;
	boolean m_ThemeIntro2;
	boolean m_ThemeIntro3;
	
	boolean m_bNewArrowTower;
	boolean m_bNewBombTower;
	boolean m_bNewThornTower;
	boolean m_bNewThunderTower;
	
	boolean m_bTreePopup;
	boolean m_bStonePopup;
	boolean m_bIcePopup;
	boolean m_bBombPopup;
	boolean m_bFastPopup;
	boolean m_bBearPopup;
	boolean m_bArrowPopup;
	boolean m_bThornPopup;
	boolean m_bFootPopup;
	boolean m_bPoisonPopup;
	boolean m_bFirePopup;
	boolean m_bAirPopup;
	boolean m_bThunderPopup;
	boolean m_bBossPopup;
	
	boolean m_bSkillPopup;
	
	boolean m_bSkillSpeedUp;
	boolean m_bSkillPowerUp;
	boolean m_bSkillSlow;
	boolean m_bSkillStun;
	boolean m_bSkillPoison;
	
	/**
	 * Both honor arrays hold 16 entries, so valid indices are 0 to 15.
	 */
	boolean m_HonorOn[] = new boolean[16];
	boolean m_HonorGet[] = new boolean[16];
}
