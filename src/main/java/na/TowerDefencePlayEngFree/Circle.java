/*
 * Centre coordinates and radius as plain int fields, with no methods.
 */
package na.TowerDefencePlayEngFree;

class Circle
{
	int m_x;
	int m_y;
	int m_radius;
}
