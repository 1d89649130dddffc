/*
 * Holds an open flag and three parallel ten-slot arrays of normal-mode open state, score and
 * grade, indexed alike.
 */
package na.TowerDefencePlayEngFree;

class Thema {
	boolean		m_bOpen;
	boolean		m_NormalOpenMap[] = new boolean[10];
	int			m_NormalScore[] = new int[10];
	int			m_NormalGrade[] = new int[10];
}
