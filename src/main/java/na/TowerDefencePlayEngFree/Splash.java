/*
 * Splash record whose init() resets position and frame but leaves m_type unchanged.
 */
package na.TowerDefencePlayEngFree;

class Splash {
	int		m_x;
	int		m_y;
	int		m_type;
	int		m_frame;
	void init() {
		m_x = 0;
		m_y = 0;
		m_frame = 0;
	}
}
