/*
 * One wave entry: a char ID and four byte move-way values.
 */
package na.TowerDefencePlayEngFree;

class UnitWaveData {
	char m_ID;
	byte m_MoveWay1;
	byte m_MoveWay2;
	byte m_MoveWay3;
	byte m_MoveWay4;
}
