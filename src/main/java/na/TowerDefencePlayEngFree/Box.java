/*
 * Mutable rectangle record: position and size as four int fields, no methods.
 */
package na.TowerDefencePlayEngFree;

////////////////// 기본구조
class Box
{
	int m_x;
	int m_y;
	int m_w;
	int m_h;
}
