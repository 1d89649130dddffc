/*
 * Rectangle fields plus an int press state; no methods, fields are set directly.
 */
package na.TowerDefencePlayEngFree;

class Button
{
	int m_Press;
	int m_x;
	int m_y;
	int m_w;
	int m_h;
	
}
