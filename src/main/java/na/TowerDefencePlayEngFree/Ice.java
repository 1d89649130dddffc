package na.TowerDefencePlayEngFree;

class Ice {

	final static int MAX_ICE_SHAPE = 3;
	final static int MAX_ICE_CNT = 100;
	final static int MAX_ICE_SPEED = 7;

	int m_shape; // 얼음모양.
	int m_x; 	 // 얼음 x 좌표.
	int m_y;	 // 얼음 y 좌표.
	int m_speed; // 얼음 속도.
	int m_reachY;// 얼음 목적지 y 좌표.
	int m_frame; // 얼음 프레임
	boolean m_bHide;

	/**
	 * Zeroes every field so a pooled instance can be reused.
	 */
	void init() {
		m_shape = 0;
		m_x = 0;
		m_y = 0;
		m_speed = 0;
		m_reachY = 0;
		m_frame = 0;
		m_bHide = false;
	}
}
