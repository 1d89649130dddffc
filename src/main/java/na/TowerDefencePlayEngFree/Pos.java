/*
 * Mutable integer x/y pair used for positions and vectors.
 */
package na.TowerDefencePlayEngFree;

class Pos {
	int m_x;
	int m_y;
};
