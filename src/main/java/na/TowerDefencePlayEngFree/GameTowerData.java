/*
 * Tower unlock flags, levels and slot IDs in six- and five-entry arrays, plus counters.
 */
package na.TowerDefencePlayEngFree;

class GameTowerData
{
	boolean m_NormalTower[] = new boolean[6];
	int m_NormalTowerLv[] = new int[6];
	boolean m_SpecialTower[] = new boolean[5];
	int m_SlotTowerID[] = new int[6];
	int m_OpenSlotCnt;
	int m_GamePointLv;

	int m_StartGoldLv;
}
