/*
 * Keeps one unit's changing state: two positions, hit points, animation counters, status timers
 * and movement fields, plus a UnitData reference; init resets all but that reference in place.
 */
package na.TowerDefencePlayEngFree;

class Unit
{
	/**
	 * After init, m_Dir holds 0, the value of DIR_UP.
	 */
	static final int DIR_UP = 0;
	static final int DIR_DOWN = 1;
	static final int DIR_LEFT = 2;
	static final int DIR_RIGHT = 3;
	static final int DIR_UPLEFT = 4;
	static final int DIR_UPRIGHT = 5;
	static final int DIR_DOWNLEFT = 6;
	static final int DIR_DOWNRIGHT = 7;
	/**
	 * After init, m_state holds 0, the value of UNIT_MOVE.
	 */
	static final int UNIT_MOVE = 0;
	static final int UNIT_STUN = 1;
	static final int UNIT_DIE = 2;
	static final int UNIT_FREEZE = 3;
	static final int UNIT_JOL = 14;
	byte m_ID;
	Pos m_Pos = new Pos();
	int m_HP;
	int m_Frame;
	int m_AniFrame;
	int m_state;
	boolean m_bIsDamage;
	UnitData m_unitData;
	int m_Slow;
	int m_StunTime;
	int m_SlowTime;
	int m_StunFrame;
	int m_SlowFrame;
	int m_PoisonDmg;
	int m_PoisonTime;
	int m_FreezeTime;
	int m_MissileType;
	Pos m_TilePos = new Pos();
	byte m_MoveWay;
	int m_MoveTile;
	int m_Dir;
	int m_ImgMirro;
	boolean m_bBoss;
	boolean m_bGamePoint;
	int m_Width;
	int m_Heigth;

	/**
	 * Sets every field except m_unitData to zero or false; both Pos objects are reused with their
	 * coordinates cleared, not replaced.
	 */
	void init()
	{
		m_ID = 0;
		m_HP = 0;
		m_Pos.m_x = 0;
		m_Pos.m_y = 0;
		m_TilePos.m_x = 0;
		m_TilePos.m_y = 0;
		m_Frame = 0;
		m_AniFrame = 0;
		m_state = 0;
		m_bIsDamage = false;
		m_Slow = 0;
		m_StunTime = 0;
		m_StunFrame = 0;
		m_SlowTime = 0;
		m_SlowFrame = 0;
		m_MissileType = 0;
		m_PoisonDmg = 0;
		m_PoisonTime = 0;
		m_FreezeTime = 0;

		this.m_MoveWay = 0;
		this.m_MoveTile = 0;
		
		this.m_Dir = 0;
		this.m_ImgMirro = 0;
		
		this.m_Width = 0;
		this.m_Heigth = 0;
		
		this.m_bBoss = false;
		
		this.m_bGamePoint = false;
		
	}
}
