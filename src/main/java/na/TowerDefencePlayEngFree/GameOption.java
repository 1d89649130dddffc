package na.TowerDefencePlayEngFree;

/////////////////////// 게임 최초 데이터
class GameOption
{
	/**
	 * Sound settings and purchase flags; all start false until set.
	 */
	boolean m_bIsSound;				//	 효과 음 사용
	boolean m_bIsFx;
	
	boolean m_bMercenary_Pack_Buy;			//	용병 팩
	boolean m_bPremium_Pack_Buy;			//	프리미엄 팩
	
	boolean m_bFirst;
}
