/*
 * Result-popup values for score, best score, grade and game points; init zeroes every field and
 * clears the new-score flag.
 */
package na.TowerDefencePlayEngFree;

class PopupResult {

	int m_Frame;
	int m_ScoreLength;
	int m_ScoreLengthCount;
	int m_Score;
	int m_ScoreCount;
	int m_BestScore;
	int m_Grade;
	int m_GamePoint;
	boolean m_bNewScoreDraw;


	void init()
	{
		m_BestScore = 0;
		m_Score = 0;
		m_Grade = 0;
		m_GamePoint = 0;
		m_Frame = 0;
		m_ScoreLength = 0;
		m_ScoreLengthCount = 0;
		m_ScoreCount = 0;
		m_bNewScoreDraw = false;
	}

};
