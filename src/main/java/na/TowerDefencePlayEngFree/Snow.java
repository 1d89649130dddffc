/*
 * Plain mutable record for one particle: shape, position, speed, horizontal direction and
 * animation frame. init() sets every field back to zero.
 */
package na.TowerDefencePlayEngFree;

// Single falling snow particle
class Snow {
	final static int MAX_SNOW_SHAPE = 7;
	final static int MAX_SNOW_CNT = 150;
	final static int MAX_SNOW_Y = 400;
	final static int MAX_SNOW_SPEED = 5;
	final static int MAX_SNOW_DIRECTION = 2;
	int		m_shape;
	int		m_x;
	int		m_y;
	int		m_speed;
	int		m_DirectionX;
	int		m_frame;
	void init() {
		m_shape			= 0;
		m_x				= 0;
		m_y				= 0;
		m_speed			= 0;
		m_DirectionX	= 0;
		m_frame			= 0;
	}
}
