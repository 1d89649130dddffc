/*
 * Six int settings for a unit type, reached through Unit.m_unitData.
 */
package na.TowerDefencePlayEngFree;

class UnitData {
	int m_Speed;
	int m_Gold;
	int m_MaxHP;
	int m_Attr;
	int m_Def;
	int m_Costume;
}
