/*
 * Shows a loading screen while spreading resource loading over successive update calls. LoadingSet
 * chooses one of four load sequences, resets the step counter to 0 and pushes game state 4. Each
 * update then runs the work tied to the current step and advances the counter, and step 4 calls
 * GameState.EndGameState(2000). draw reads the same counter to pick the progress animation frame,
 * then shows the tip that init chose at random, in Korean or English. All state is static and
 * shared by these methods.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TDraw;

public class Game_Loading{
	
	/**
	 * Selects which LOADING_ sequence update runs; only LoadingSet changes it.
	 */
	private static int m_state = 0;
	/**
	 * Step counter that update advances once per non-skipped frame and draw uses as the animation
	 * frame; step 0 does no load work in any sequence.
	 */
	private static int m_ProcessIndex = 0;
	
	/**
	 * Values passed to LoadingSet to choose the sequence in update.
	 */
	public static final int LOADING_FIRST = 0;
	public static final int LOADING_TITLE = 1;
	public static final int LOADING_MENU = 2;
	public static final int LOADING_MAIN = 3;
	
	/**
	 * Index of the tip shown by the switch in draw; it keeps its last value until init runs again.
	 */
	private static int m_TipNum = 0;
	
	/**
	 * Taking the remainder by 15 maps the random number onto the tip cases 0 to 14 in draw, so
	 * adding a tip means changing this divisor as well as the switch.
	 */
	public static void init()
	{
		// tip 랜덤값
		m_TipNum = Lib.RandomNext()%15;//number of tips
	}
	
	public static void draw()
	{
		// Covers the whole screen first so the popup and text are drawn over a cleared background
		// each frame.
		TDraw.Fill(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, 0xff);
			
		// 진행도 표시
		if(m_ProcessIndex < 4)
		{	
			// The frame number equals the load step, for example frame 2 after two updates; from
			// step 4 on no progress frame is drawn.
			Lib.GAniFrameDraw(Define.g_AniLoading, 0, 0,	0, m_ProcessIndex, 255, 1.0f, 0, false, 0);
		}
		
		//Tip Popup place
		Lib.GImageDraw(Define.g_SprPopup, Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(167), 40,-1,1.5f, 0,false, 8);
		
		// Drawn after the scaled popup image so it layers on top, before the tip text.
		Lib.GImageDraw(Define.g_SprPopup,	Lib.ScaleSetToInteger(117), Lib.ScaleSetToInteger(131), 41,-1,1.0f,	0, false, 8);	
		
		// Every case draws at the same point (240, 160), picks Korean unless Define.g_bEnglish is
		// true, and uses \n to break the tip into lines.
		switch(m_TipNum)
		{
			case 0:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("엘프연구를 통해 엘프들을 더욱\n강하게 만들 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("The Elf research will make\nelves stronger.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 1:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("용병들의 스킬을 사용하면 게임을\n수월하게 즐길 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("You can defend yourself easier\nwith mercenary towers skills.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 2:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("아이템을 사용하면 긴급한 상황을\n지혜롭게 벗어날 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("Use your item wisely to\nescape from crisis.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 3:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("성스러운 잎을 업그레이드 하면 더\n많은 성스러운 잎을 얻을 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("If you upgrade holy leaves you\nwill gain more holy leaves from playing.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 4:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("일시정지 한 상태에서도 엘프타워를\n건설 할 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("You can build elf towers\nwhen paused.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 5:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("아이서 엘프를 업그레이드 하면 적들을\n더욱 느리게 만들 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("If you upgrade icer you can\nmake enemies slower.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 6:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("샤프슈터는 공중 유닛에게 특별히\n강한 데미지를 줍니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("Sharp shooter is specialized\nto kill flying enemies.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 7:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("언제든지 게임을 종료해도 자동저장되어\n이어 하실 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("Don't worries whenever you quit because\nthere is auto save function for continue.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 8:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("노멀모드를 모두 정복하면 크레이지\n모드를 즐길 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("You can play crazy mode after clearing\nevery stage in normal mode.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 9:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("크레이지모드에서는 웨이브가 끝날\n때마다 황금씨앗에 비례하여 이자가 붙습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("In crazy mode, gain extra goldenseeds\nat end of wave based on left life points.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 10:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("업적을 달성하면 성스러운 잎을 얻을\n수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("If you achieve honor you will gain\nmassive holy leaves from it.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 11:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("삽 아이템을 사용하면 중요한곳에\n엘프타워를 소환 할 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("Use shovel item to build elf tower\nat important place.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 12:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("아이템 버튼을 통해 아이템 창을\n숨길 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("Use item button for hid / reveal\nitem window.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;	
			case 13:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("X1 X2 버튼을 통해 게임의 속도를\n조절 할 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("You can adjust game speed\nwith X1 X2 button.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
			case 14:
				if(Define.g_bEnglish==false)
					Lib.ExStringDraw("묶음 아이템을 통해 보다 저렴하게\n아이템을 구매하실 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				else
					Lib.ExStringDraw("Package items are on sale. You can\nbuy item with more reasonable price.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 0, 10, -1, 1.0f, 0, 8);
				break;
		}		
	}
	
	public static void update()
	{
		// When rendering is skipped no load work is done and the counter does not advance, so a
		// step never runs without a matching frame.
		if(TDraw.RenderSkip == false)
		{
		switch(m_state)
		{
			// The first load does the most work: title data, sprites and saved game data, play,
			// item, tower and option data at step 1, images at step 2, tower definitions at step
			// 3, and it finishes at step 4.
			case LOADING_FIRST:
			if(m_ProcessIndex==1)	{	
				//Title image data load
				Game_Title.LoadData();
				Game_Title.SpritreImageSeting();
				
				TGame.LoadGameData();
				TGame.LoadGamePlayData();
				TGame.LoadGameItemData();
				TGame.LoadGameTowerData();
				TGame.LoadGameOption();
			}
			else if(m_ProcessIndex==2)
				Define.GLoadImage();
			else if(m_ProcessIndex==3){
				Define.LoadTowerData();
			}
			else if(m_ProcessIndex==4)
			{
				GameState.EndGameState(2000);
			}
				// Increments after step 4 as well, so later updates match no step and load nothing
				// again.
				m_ProcessIndex++;
			break;	
			// Step 3 has no work here, giving one extra frame before the state ends.
			case LOADING_TITLE:
				if(m_ProcessIndex==1)	{	
					//Title image data load
					Game_Title.LoadData();
				}
				else if(m_ProcessIndex==2)
					Game_Title.SpritreImageSeting();
				else if(m_ProcessIndex==4)
				{
					GameState.EndGameState(2000);
				}
				m_ProcessIndex++;
				break;
			// Menu and main loads do all their work at step 1; steps 2 and 3 only advance the
			// progress frame.
			case LOADING_MENU:
				if(m_ProcessIndex==1)
					Game_Menu.LoadData();
				else if(m_ProcessIndex==4)
					GameState.EndGameState(2000);
				m_ProcessIndex++;
				break;
			case LOADING_MAIN:
				if(m_ProcessIndex==1)
					GameState.m_GameMain.LoadData();
				else if(m_ProcessIndex==4)
					GameState.EndGameState(2000);
				m_ProcessIndex++;
				break;
		}
		}
	}
	
	
	/**
	 * The loading screen ignores keys, back, pause and resume, so these hooks are empty.
	 */
	public static void keyPress() {}
	
	 public static void back()
	{
	}
	
	public static void pause()
	{
	}
	
	public static void resume()
	{
	}
	
	/**
	 * Must run before update drives a load; calling it during a load restarts from step 0 with the
	 * new sequence. It does not call init, so the tip only changes if init is called separately.
	 */
	public static void LoadingSet(int state)
	{
		m_state = state;
		m_ProcessIndex = 0;
		
		GameState.PushGameState(4);
	}
}
