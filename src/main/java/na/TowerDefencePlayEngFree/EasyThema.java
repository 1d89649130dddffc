/*
 * Two 6-by-10 int tables, score and grade, zero-filled when the object is created.
 */
package na.TowerDefencePlayEngFree;

class EasyThema
{
	int m_EasyScore[][] = new int[6][10];
	int m_EasyGrade[][] = new int[6][10];
}
