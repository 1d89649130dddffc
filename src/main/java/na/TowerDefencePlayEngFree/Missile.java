/*
 * Holds one missile's state: positions, size, target unit index, angle and vector, frame counters,
 * and a die/fly state.
 */
package na.TowerDefencePlayEngFree;

class Missile {

	static final int MISSILE_DIE		= 0;
	static final int MISSILE_FLY		= 1;
	
	Pos m_StartPos =new Pos();
	Pos m_Pos =new Pos();
	Pos m_CenterPos =new Pos();
	int m_Width;
	int m_Height;
	int m_TargetUnitNum;
	int m_Direction;
	int m_Frame;
	int m_state;
	int m_TotalDistance;
	int m_AniFrame;
	Box m_objectiveBox =new Box();
	float m_Angle;
	float m_Radian;
	boolean m_bFreeze;
	Pos m_Vector =new Pos();			
};
