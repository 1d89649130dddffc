/*
 * Mutable tower state: position, direction, level, animation and effect frames, a missile pool and
 * an attack circle. The constructor creates the Pos, all five Missile objects and the Circle, so
 * those references start non-null. Every other field keeps its Java default.
 */
package na.TowerDefencePlayEngFree;

class Tower {
	static final int TOWER_STAY				= 0;
	static final int TOWER_ATTACK			= 1;
	static final int TOWER_SKILL			= 2;
	static final int RIGHT_BOTTOM	= 0;
	static final int RIGHT_TOP 		= 1;
	static final int BOTTOM 		= 2;
	static final int LEFT_TOP 		= 3;
	static final int LEFT_BOTTOM 	= 4;
	
	float		m_Angle;
	byte		m_ID;
	int			m_sndEffect;
	Pos			m_Pos;
	boolean	 	m_bAttack;			//현재 어택타워인가?
	int			m_ImgMirro;
	
	int	m_Width;
	int	m_Heigth;
	//다음, 사용할 미사일 타입
	Missile	m_missile[];
	int		m_MissileNum;
	int		m_NextMissileNum;	//Missile[m_NextMissileNum]
	
	int			m_AtkFrame;
	int			m_Dir;
	int			m_Lv;
	
	//Skill
	boolean		m_bEffUpgrade;
	boolean		m_bEffBuild;
	int			m_EftFrame;
	
	//Tower
	TowerData	m_towerData;
	int			m_State;
	int			m_AniFrame;
	Circle		m_AtkCircle;		// 사정거리,
	Tower() {
		m_Pos	= new Pos();
		// Fixed pool of five, so any index into it must be 0 to 4.
		m_missile = new Missile[5];
		for(int i = 0; i < 5; i++) {
			m_missile[i] = new Missile();
		}
		m_AtkCircle = new Circle();
	}
	
	
}
