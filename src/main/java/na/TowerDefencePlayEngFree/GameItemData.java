package na.TowerDefencePlayEngFree;

/**
 * Each item count sits next to a tutorial flag for that same item.
 */
class GameItemData
{
	int m_LifeItemCnt;		//	아이템 갯수
	boolean m_bLifeTutorial;

	int m_DeleteTileCnt;		//	타일 삭제 아이템
	boolean m_bDeleteTileTutorial;

	int m_BombItemCnt;			//	포탄 구매
	boolean m_bBombTutorial;

	int m_GamePoint;			//	보유 포인트
	
	int m_BalloonCnt;			//	보유 장애물 : 풍선
	boolean m_bBalloonTutorial;
	
	int m_BoxItemCnt;			//	보유 장애물 : 상자
	boolean m_bBoxTutorial;
	
	int m_PoisonCnt;			//	Poison
	boolean m_bPoisonTutorial;
}
