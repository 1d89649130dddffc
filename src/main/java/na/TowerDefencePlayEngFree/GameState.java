/*
 * Keeps a stack of game-state codes and routes update, draw, back and key handling to whichever
 * screen is on top. PushGameState advances the top index before storing, so a push never writes
 * slot 0 and the first push lands in slot 1. Slot 0 keeps its default 0, so the title handlers are
 * dispatched before anything is pushed. EndGameState records a back code, drops the top entry and
 * calls back() on the state now exposed. The popup state can be drawn, backed and given keys, but
 * it is neither initialised on push nor updated.
 */
package na.TowerDefencePlayEngFree;

public class GameState 
{
	public static final int GAME_STATE_TITLE = 0;	// 타이틀
	public static final int GAME_STATE_MENU = 1;	// 메뉴
	public static final int GAME_STATE_MAIN = 2;	// 게임 메인
	public static final int GAME_STATE_POPUP = 3;	// 팝업
	public static final int GAME_STATE_LOADING = 4;	// 로딩
	public static final int GAME_STATE_SHOP = 5;	// 상점
	
	
	////////////////////////////
	public static int m_NowGameStatePushNo = 0;
	/**
	 * Ten slots with index 0 as the base; a push past index 9 throws
	 * ArrayIndexOutOfBoundsException, and ending at index 0 leaves the index at -1 so the next
	 * lookup throws.
	 */
	public static int[] m_GameState = new int[10];
	
	static Game_Main m_GameMain = new Game_Main();
	static Game_Popup g_gamePopup = new Game_Popup();
	
	////////////////////////////
	public static boolean m_bGamePause = false;
	public static int g_BackCode = 0;		//	게임 팝업이 끝났을때 뒤로 보낼 메세지 값

	////////////////////////// GAME_STATE ////////////////////////////////
	public static void PushGameState(int gs)
	{
		m_NowGameStatePushNo++;
		
		m_GameState[m_NowGameStatePushNo] = gs;
		
		switch(gs)
		{
			case GAME_STATE_TITLE:
				Game_Title.init();
				break;	
			case GAME_STATE_MENU:
				Game_Menu.init();
				break;
				
			case GAME_STATE_LOADING:
				Game_Loading.init();
				break;	
			case GAME_STATE_MAIN:
				m_GameMain.init();
				break;
				
			case GAME_STATE_SHOP:
				Game_Shop.init();
				break;
				
			
		}
	}

	public static void PauseState()
	{
		
	}
	
	public static void ResumeState()
	{
		
	}
	
	public static void UpdateGameState()
	{
		switch (m_GameState[m_NowGameStatePushNo])
		{
			case GAME_STATE_TITLE:
				Game_Title.update();
				break;
			case GAME_STATE_MENU:
				Game_Menu.update();
				break;
				
			case GAME_STATE_SHOP:
				Game_Shop.update();
				break;
			
			case GAME_STATE_LOADING:
				Game_Loading.update();
				break;	
			case GAME_STATE_MAIN:
				m_GameMain.update();
				break;		
		}
		// Runs after every update, whatever state is on top.
		Define.NetStoreUpdate();
	}
	
	public static void DrawGameState()
	{
		switch(m_GameState[m_NowGameStatePushNo])
		{
			case GAME_STATE_TITLE:
				Game_Title.draw();
				break;					
			
			case GAME_STATE_MENU:
				Game_Menu.draw();
				break;	
				
			case GAME_STATE_SHOP:
				Game_Shop.draw();
				break;	
			
			case GAME_STATE_LOADING:
				Game_Loading.draw();
				break;					
			case GAME_STATE_MAIN:
				m_GameMain.draw();
				break;	
		
			case GAME_STATE_POPUP:
				g_gamePopup.draw();
				break;
		}
		// Honor drawing comes after the state's own drawing; while a store connection is flagged,
		// a black full-screen rectangle at alpha 180 is drawn over everything.
		Define.HonorDraw();
		
		if(Define.g_bNetStoreConnect == true)
		{
			Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 0x0, 0x0, 0x0, 180, false);
		}
	}
	
	public static void EndGameState(int backCode)
	{
		g_BackCode = backCode;//	함수 인자에 따라 틀려진다.
		m_NowGameStatePushNo--;
		// g_BackCode is set before back() runs, so the exposed state can read it there.
		BackGameState();
	}
	public static void BackGameState()
	{
		switch (m_GameState[m_NowGameStatePushNo])
		{
			case GAME_STATE_TITLE:
				Game_Title.back();
				break;
			
			case GAME_STATE_MENU:
				Game_Menu.back();
				break;
				
			case GAME_STATE_SHOP:
				Game_Shop.back();
				break;
				
			case GAME_STATE_LOADING:
				Game_Loading.back();
				break;	
			case GAME_STATE_MAIN:
				m_GameMain.back();
				break;		

			case GAME_STATE_POPUP:
				g_gamePopup.back();
				break;
		}
	}
	
	public static void InputKeyGameState()
	{
		switch (m_GameState[m_NowGameStatePushNo])
		{
			case GAME_STATE_TITLE:
				Game_Title.keyPress();
				break;
			case GAME_STATE_MENU:
				Game_Menu.keyPress();
				break;
				
			case GAME_STATE_SHOP:
				Game_Shop.keyPress();
				break;
			case GAME_STATE_POPUP:
				g_gamePopup.keyPress();
				break;
			case GAME_STATE_LOADING:
				Game_Loading.keyPress();
				break;	
			case GAME_STATE_MAIN:
				m_GameMain.keyPress();
				break;		
		}
	}

}
