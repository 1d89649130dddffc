/*
 * Runs the one popup layer that sits over the game: the integer m_Type picks which screen draw()
 * renders each frame and which touch handlers keyPress() calls. Each method that opens a popup
 * stores its type and per-popup state, sets m_bDrawPopup and pushes game state 3. PopupClose
 * clears the flag and ends that state with a code chosen by type, and most types also play a
 * sound. Shop and revive flows chain popups: a tap opens a yes/no or OK popup and sets a flag
 * (m_bBuyLeave, m_bBuyRevive, m_TempType). back() or PopupClose reads that flag later to decide
 * the outcome. Points, item counts and options live in static fields on TGame and Define, which
 * several popups read and change.
 */
package na.TowerDefencePlayEngFree;

import android.content.Intent;
import android.net.Uri;

import engine.app.TBGM;
import engine.app.TInput;

public class Game_Popup {

	/**
	 * Popup type ids stored in m_Type; draw, keyPress and PopupClose each switch on them.
	 * POPUP_HELP has an empty branch in all three, so it shows only the state underneath and
	 * closes without an end code.
	 */
	public static final int POPUP_GAMEMENU = 0;
	public static final int POPUP_HELP = 1;
	public static final int POPUP_OK = 2;
	public static final int POPUP_YESNO = 3;
	public static final int POPUP_RESULT = 4;
	public static final int POPUP_GAMEOVER = 5;
	public static final int POPUP_NEW_TOWER = 6;
	public static final int POPUP_GAME_BUY_ITEM = 7;
	public static final int POPUP_GMAE_BUY_LEAVES = 8;
	public static final int POPUP_GET_ITEM = 9;
	public static final int POPUP_ITEM_TUTORIAL = 10;
	public static final int POPUP_NEWTOWER_INFO = 11;
	public static final int POPUP_WARNING_INFO = 12;
	public static final int POPUP_NET_INFO = 13;
	public static final int POPUP_FULL_VER = 14;
	public static final int POPUP_SMS = 15;

	/**
	 * Default close box, tested on every touch release before the type's own release handler. It
	 * applies to every type except the five that use the second box below and POPUP_NET_INFO. All
	 * coordinates in this class go through Lib.ScaleSetToInteger, so they are written in one base
	 * layout and scaled at class load.
	 */
	public static final int POPUP_CLOSE_X = Lib.ScaleSetToInteger(369);
	public static final int POPUP_CLOSE_Y = Lib.ScaleSetToInteger(38);
	public static final int POPUP_CLOSE_W = Lib.ScaleSetToInteger(411);
	public static final int POPUP_CLOSE_H = Lib.ScaleSetToInteger(87);
	/**
	 * Second close box, used on release for new-tower, got-item, item-tutorial, warning and
	 * full-version popups in place of the default one.
	 */
	private final int POPUP_CLOSE_X2 = Lib.ScaleSetToInteger(307);
	private final int POPUP_CLOSE_Y2 = Lib.ScaleSetToInteger(66);
	private final int POPUP_CLOSE_W2 = Lib.ScaleSetToInteger(360);
	private final int POPUP_CLOSE_H2 = Lib.ScaleSetToInteger(123);
	/**
	 * Yes and No button boxes, shared by the yes/no popup and the SMS popup.
	 */
	private final int POPUP_YES_X = Lib.ScaleSetToInteger(167);
	private final int POPUP_YES_Y = Lib.ScaleSetToInteger(189);
	private final int POPUP_YES_W = Lib.ScaleSetToInteger(228);
	private final int POPUP_YES_H = Lib.ScaleSetToInteger(219);
	private final int POPUP_NO_X = Lib.ScaleSetToInteger(253);
	private final int POPUP_NO_Y = Lib.ScaleSetToInteger(189);
	private final int POPUP_NO_W = Lib.ScaleSetToInteger(316);
	private final int POPUP_NO_H = Lib.ScaleSetToInteger(219);
	/**
	 * OK button box, shared by OK and warning popups and by the network popup once it shows a
	 * result.
	 */
	private final int POPUP_OK_X = Lib.ScaleSetToInteger(211);
	private final int POPUP_OK_Y = Lib.ScaleSetToInteger(189);
	private final int POPUP_OK_W = Lib.ScaleSetToInteger(270);
	private final int POPUP_OK_H = Lib.ScaleSetToInteger(219);

	/**
	 * Number positions on the result and game-over screens; the GAMEPOINT line shows the balance
	 * before this game and the PLUSPOINT line the points gained.
	 */
	private final int POPUP_RESULT_GAMEPOINT_X = Lib.ScaleSetToInteger(354);
	private final int POPUP_RESULT_GAMEPOINT_Y = Lib.ScaleSetToInteger(248);
	private final int POPUP_RESULT_PLUSPOINT_X = Lib.ScaleSetToInteger(382);
	private final int POPUP_RESULT_PLUSPOINT_Y = Lib.ScaleSetToInteger(248);
	private final int POPUP_RESULT_BEST_SCORE_X = Lib.ScaleSetToInteger(342);
	private final int POPUP_RESULT_BEST_SCORE_Y = Lib.ScaleSetToInteger(156);
	private final int POPUP_RESULT_SCORE_X = Lib.ScaleSetToInteger(342);
	private final int POPUP_RESULT_SCORE_Y = Lib.ScaleSetToInteger(214);
	
	/**
	 * Default message anchor for OK and yes/no popups; the y value sets where the first line is
	 * drawn.
	 */
	private final int POPUP_OK_MSG_X = Lib.ScaleSetToInteger(160);
	private final int POPUP_OK_MSG_Y = Lib.ScaleSetToInteger(150);
	
	private final int POPUP_RESULT_DELAY = 3;
	/**
	 * POPUP_NEWRECORD_FRAME is the number of frames each animation cell is held, so a cell index
	 * is elapsed frames / 3. POPUP_NEWRECORD_DELAY is the wait before the new-record art appears.
	 * POPUP_GRADE_DELAY is the m_Result.m_Frame value at which the grade stars start.
	 */
	private final int POPUP_NEWRECORD_FRAME = 3;
	private final int POPUP_NEWRECORD_DELAY = 10;
	private final int POPUP_GRADE_DELAY = 30;
	/**
	 * Frames each cell of the game-over title animation is held.
	 */
	private final int POPUP_GAMEOVER_DELAY = 3;

	/**
	 * Indices into m_Button for the in-game menu; PopupGameMenuButtonDraw also uses index + 1 as
	 * the animation id for that button's art.
	 */
	private final int POPUP_GAMEMENU_RETRY = 0;
	private final int POPUP_GAMEMENU_FX = 1;
	private final int POPUP_GAMEMENU_SOUND = 2;
	private final int POPUP_GAMEMENU_EXIT = 3;

	/**
	 * m_TempType records that an OK popup was opened by the item shop, so closing that OK ends
	 * with code 1009 (back to the shop) instead of 1006.
	 */
	private int m_Type;
	private int m_TempType;
	/**
	 * True from any open call until PopupClose or a game-menu retry or exit; PopupOpenCheck
	 * returns it.
	 */
	private boolean m_bDrawPopup;
	/**
	 * Game-menu buttons; each m_Press is 0 or 1 and is drawn as the animation cell, and for sound
	 * and FX it mirrors the saved option.
	 */
	private Button m_Button[] = new Button[4];
	/**
	 * Score-counting animation state shared by the result and game-over popups; game over fills in
	 * only the points gained.
	 */
	private PopupResult m_Result = new PopupResult();
	/**
	 * Frame counter for the game-over title animation; it stops rising once the last cell is
	 * reached.
	 */
	private int m_GameOverFrame;
	private int m_NewTowerType;
	/**
	 * Looping cell counter for the tower preview, reset to 0 when a new-tower or tower-info popup
	 * opens.
	 */
	private int m_NewTowerFrame;
	private int m_ItemCnt;
	/**
	 * Selects the item art cell and description text in the got-item, tutorial and shop popups; in
	 * the shop 0–5 are single items and 6 is the bundle.
	 */
	private int m_ItemType;

	/**
	 * Press flags (0 or 1) for shop buttons, also drawn as the button's animation cell; both shop
	 * openers reset them so no button opens pressed.
	 */
	private int m_BtItemBuy1;
	private int m_BtItemBuy2;
	private int m_BtItemBuy3;
	private int m_BtItemBuy4;
	private int m_BtBuy;
	
	/**
	 * Up to ten message lines for OK and yes/no popups; only the first m_MsgLine are drawn.
	 */
	private String []m_Msg = new String[10];
	private int m_MsgLine;
	private int m_MsgX;
	private int m_MsgY;
	/**
	 * Press flags for Yes, No and OK; PopupClose reads m_BtYes and m_BtNo to pick the yes or no
	 * end code, so they must still be set when it runs.
	 */
	private int m_BtYes;
	private int m_BtNo;
	private int m_BtOk;

	private int m_BtFullVer; 
	
	/**
	 * Press flag for the revive button on the game-over popup, drawn as that button's cell.
	 */
	private int m_BtRevive;
	
	private int m_NetFrame;
	/**
	 * One of the NET_ constants; it decides what PopupNetWorkDraw shows and whether the OK button
	 * reacts.
	 */
	private int m_NetState;
	
	/**
	 * NET_CONNECT shows a receiving message with no button; NET_ITEM and NET_EXIT show m_ItemMsg
	 * with an OK button; NET_NOTICE has no draw branch, so only the frame appears.
	 */
	public static final int NET_CONNECT = 0;
	public static final int NET_NOTICE = 1;
	public static final int NET_ITEM = 2;
	public static final int NET_EXIT = 3;

	private int m_NetItemCnt;

	/**
	 * m_bBuyLeave marks an open leaf-pack confirmation and m_bBuyRevive an open revive flow;
	 * back() reads and clears them to decide what Yes, No or OK meant.
	 */
	private boolean m_bBuyLeave;
	private boolean m_bBuyRevive;

	/**
	 * Starts closed with the game-menu type. Every button and message slot is filled so later
	 * reads never meet a null element.
	 */
	Game_Popup() {

		m_Type = POPUP_GAMEMENU;
		m_TempType = POPUP_GAMEMENU;
		m_bDrawPopup = false;

		m_GameOverFrame = 0;
		m_NewTowerType = 0;
		m_NewTowerFrame = 0;
		m_ItemCnt = 0;
		m_ItemType = 0;

		m_BtItemBuy1 = 0;
		m_BtItemBuy2 = 0;
		m_BtItemBuy3 = 0;
		m_BtItemBuy4 = 0;
		
		m_BtBuy = 0;
		
		m_MsgLine = 0;
		m_MsgX = 0;
		m_MsgY = 0;
		
		m_BtYes = 0;
		m_BtNo = 0;
		m_BtOk = 0;
			
		m_BtFullVer = 0;
	
		m_BtRevive = 0;

		m_NetFrame = 0;
		m_NetState = 0;
		
		m_NetItemCnt = 0;
		
		m_bBuyLeave = false;
		m_bBuyRevive = false;
		
		for (int i = 0; i < m_Button.length; i++) {
			m_Button[i] = new Button();
		}

		for (int i = 0; i < m_Msg.length; i++) {
			m_Msg[i] = new String();
		}
	}

	/**
	 * Draws the state underneath first by stepping the push index down one, drawing, and stepping
	 * it back up, so the popup is drawn on top of the screen it covers. Restoring the index before
	 * the switch keeps later state calls pointing at the popup.
	 */
	void draw() {
		GameState.m_NowGameStatePushNo--;
		GameState.DrawGameState();
		GameState.m_NowGameStatePushNo++;

		// Types with no draw case here, such as POPUP_HELP, show only the screen underneath.
		switch (m_Type) {
		case POPUP_GAMEMENU:
			PopupGameMenuDraw();
			break;
		case POPUP_HELP:
			break;
		case POPUP_OK:
		case POPUP_WARNING_INFO:
			PopupOKDraw();
			break;
		case POPUP_YESNO:
			PopupYesNoDraw();
			break;
		case POPUP_RESULT:
			PopupGameResultDraw();
			break;
		case POPUP_GAMEOVER:
			PopupGameOverDraw();
			break;
		case POPUP_NEW_TOWER:
			PopupGameNewTowerDraw();
			break;
		case POPUP_GAME_BUY_ITEM:
			PopupItemBuyDraw();
			break;
		case POPUP_GMAE_BUY_LEAVES:
			PopupLeavesBuyDraw();
			break;
		case POPUP_GET_ITEM:
			PopupGetItemDraw();
			break;
		case POPUP_ITEM_TUTORIAL:
			PopupGetItemTutorialDraw();
			break;
		
		case POPUP_NEWTOWER_INFO:
			PopupNewTowerInfoDraw();
			break;
	
		case POPUP_NET_INFO:
			PopupNetWorkDraw();
			break;

		case POPUP_FULL_VER:
			PopupFullVerDraw();
			break;

		case POPUP_SMS:
			PopupSMSDraw();
			break;

		default:
			break;
		}
	}

	void keyPress() {
		
		// The touch position is read before the store guard below, but nothing uses it while that
		// guard returns.
		Pos touchPos = new Pos();
		touchPos.m_x = (int)TInput.GetX(0);
		touchPos.m_y = (int)TInput.GetY(0);

		// input is ignored while the store connection is in progress
		if (Define.g_bNetStoreConnect == true)
			return;


		// Press, release and hold are exclusive else-if branches, so each call handles one phase
		// of touch 0. Most popups follow the same pattern: press marks a button, hold tracks
		// whether the finger is still on it, and release acts only if it is both pressed and under
		// the finger.
		if (TInput.IsPush(0)) {

			switch (m_Type) {

			// The game menu gets push = true on both press and hold, so these phases only mark
			// buttons; every menu action happens on release.
			case POPUP_GAMEMENU:
				PopupGameMenuKeyPress(touchPos.m_x, touchPos.m_y, true);
				break;
			
			// The SMS popup reuses the yes/no handlers and boxes; PopupClose tells the two apart
			// by m_Type.
			case POPUP_SMS:
				PopupYesNoTouchDown(touchPos);
				break;
				
			// The result popup ignores press and hold; on release only the close box does
			// anything.
			case POPUP_RESULT:
				break;

			case POPUP_GAMEOVER:
				PopupGameOverTouchDown(touchPos);
				break;
			
			case POPUP_OK:
			case POPUP_WARNING_INFO:
				PopupOKTouchDown(touchPos);
				break;
			
			case POPUP_YESNO:
				PopupYesNoTouchDown(touchPos);
				break;
			
			case POPUP_GAME_BUY_ITEM:
				PopupItemTouchDown(touchPos);
				break;
			
			case POPUP_GMAE_BUY_LEAVES:	
				PopupLeavesTouchDown(touchPos);
				break;
								
			case POPUP_NET_INFO:
				PopupNetTouchDown(touchPos);
				break;
			case POPUP_FULL_VER:
				PopupFullVerTouchDown(touchPos);
				break;
			
			default:
				break;
			}
		} else if (TInput.IsUp(0)) {
			// On release the close box is tested before any per-type handler. A hit closes the
			// popup and skips that handler, so a button inside the close box cannot also fire.
			boolean bClose = false;
			if(m_Type == POPUP_NEW_TOWER ||
				m_Type == POPUP_GET_ITEM ||
				m_Type == POPUP_ITEM_TUTORIAL ||
				m_Type == POPUP_WARNING_INFO || m_Type == POPUP_FULL_VER){
				if(Lib.PointBoxCollision
					(touchPos, POPUP_CLOSE_X2,POPUP_CLOSE_Y2,POPUP_CLOSE_W2,POPUP_CLOSE_H2))
						bClose = true;
			}else{
				// The network popup has no close box and can only be left through its OK button,
				// which reacts only after the data state has moved past NET_CONNECT.
				if(m_Type != POPUP_NET_INFO){
					if(Lib.PointBoxCollision
						(touchPos, POPUP_CLOSE_X,POPUP_CLOSE_Y,POPUP_CLOSE_W,POPUP_CLOSE_H))
							bClose = true;
				}
			}				
			
			// PopupClose runs with m_Type unchanged, so its switch sees the popup that was just
			// showing.
			if(bClose){
				PopupClose();
			}else{
				switch (m_Type) {
				case POPUP_GAMEMENU:
					PopupGameMenuKeyPress(touchPos.m_x, touchPos.m_y, false);
					break;
					
				case POPUP_SMS:
					PopupYesNoTouchUp(touchPos);
					break;
					
				case POPUP_RESULT:
					break;

				case POPUP_GAMEOVER:
					PopupGameOverTouchUp(touchPos);
					break;
				
				case POPUP_OK:
				case POPUP_WARNING_INFO:
					PopupOKTouchUp(touchPos);
					break;
				
				case POPUP_YESNO:
					PopupYesNoTouchUp(touchPos);
					break;
				
				case POPUP_GAME_BUY_ITEM:
					PopupItemTouchUp(touchPos);
					break;
				
				case POPUP_GMAE_BUY_LEAVES:
					PopupLeavesTouchUp(touchPos);
					break;
					
				case POPUP_NET_INFO:
					PopupNetTouchUp(touchPos);
					break;
					
				case POPUP_FULL_VER:
					PopupFullVerTouchUp(touchPos);
					break;
			
				default:
					break;
				}
			}
		} else if (TInput.IsUse(0)) {
			
			switch (m_Type) {
			case POPUP_GAMEMENU:
				PopupGameMenuKeyPress(touchPos.m_x, touchPos.m_y, true);
				break;
				
			case POPUP_SMS:
				PopupYesNoTouchMove(touchPos);
				break;
					
			case POPUP_RESULT:
				break;

			case POPUP_GAMEOVER:
				PopupGameOverTouchMove(touchPos);
				break;
			
			case POPUP_OK:
			case POPUP_WARNING_INFO:
				PopupOKTouchMove(touchPos);
				break;
			
			case POPUP_YESNO:
				PopupYesNoTouchMove(touchPos);
				break;
				
			case POPUP_GAME_BUY_ITEM:
				PopupItemTouchMove(touchPos);
				break;
			
			case POPUP_GMAE_BUY_LEAVES:
				PopupLeavesTouchMove(touchPos);
				break;
				
			case POPUP_NET_INFO:
				PopupNetTouchMove(touchPos);
				break;
			case POPUP_FULL_VER:
				PopupFullVerTouchMove(touchPos);
				break;
		
			default:
				break;
			}
		}
	}

	/**
	 * Reacts to GameState.g_BackCode. Codes 1006–1010 are the ones PopupClose passes to
	 * EndGameState for OK (1006), yes (1007), no (1008), item shop (1009) and leaves shop (1010).
	 * m_bBuyLeave and m_bBuyRevive decide whether a yes or no belonged to a leaf purchase or a
	 * revive.
	 */
	void back() {

		switch(GameState.g_BackCode){
		
		// 1006, an OK closed outside the item shop: if the revive flow set m_bBuyRevive (the OK
		// shown when points are short), the flag is cleared and PopupClose runs for the current
		// popup.
		case 1006:
			if(m_bBuyRevive == true){
				m_bBuyRevive = false;
				PopupClose();
			}
			break;
			
		// 1007, Yes: the leaf-pack path has priority over revive.
		case 1007:

			if(m_bBuyLeave == true){
				m_bBuyLeave = false;
					
					// Starts the platform purchase dialog for the pack chosen in
					// PopupLeavesTouchUp, which set g_NetStoreIdx to 3–6; the same index selects
					// both the product id and the item id.
					TowerDefence.me.IAP_popPurchaseDlg(Define.Item_PID[Define.g_NetStoreIdx],Define.Item_ID[Define.g_NetStoreIdx]);

				PopupClose();
			
			}else if(m_bBuyRevive == true){
				// Revive confirmed: the 150 taken here is the same amount PopupGameOverTouchUp
				// checked before offering the yes/no. For example, a balance of 200 drops to 50,
				// and the state then ends with code 1030.
				m_bBuyRevive = false;
				
				TGame.g_GameItemData.m_GamePoint -= 150;
				Lib.FxPlay(Define.SOUND_BACK, false);
				GameState.EndGameState(1030);
			}
			break;
			
		// 1008, No: clears whichever flow flag is set and closes the popup without a purchase or
		// revive.
		case 1008:
			if(m_bBuyLeave){
				m_bBuyLeave = false;
				
				PopupClose();
			
			}else if(m_bBuyRevive){
				m_bBuyRevive = false;
				
				PopupClose();
			}
			break;
			
		// Shop closes are passed on to EndGameState with the same code.
		case 1009:
			GameState.EndGameState(1009);
			break;
			
		case 1010:
			GameState.EndGameState(1010);
			break;
			
		default:
			
			break;
		}
	}

	void pause() {

	}

	void resume() {

	}

	/**
	 * Generic opener. Only the game menu needs setup here, which loads its button boxes and option
	 * states. The state push comes last, after m_Type and the flag are set.
	 */
	void PopupSet(int type) {

		m_Type = type;
		m_bDrawPopup = true;

		switch (m_Type) {
		case POPUP_GAMEMENU:
			PopupGameMenuSet();
			break;

		case POPUP_HELP:
			break;

		default:
			break;
		}

		GameState.PushGameState(3);
	}

	/**
	 * Game over has no score, so the score fields are zeroed and only gamePoint is kept;
	 * PopupGameOverPointDraw uses it to split the balance into before and gained.
	 */
	void PopupGameOverSet(int gamePoint) {

		m_GameOverFrame = 0;

		m_Type = POPUP_GAMEOVER;
		m_bDrawPopup = true;

		m_BtRevive = 0;
		
		m_Result.m_BestScore = 0;
		m_Result.m_Score = 0;
		m_Result.m_Grade = 0;
		m_Result.m_GamePoint = gamePoint;

		m_Result.m_Frame = 0;
		m_Result.m_ScoreLength = 0;
		m_Result.m_ScoreLengthCount = 0;
		m_Result.m_ScoreCount = 0;

		m_Result.m_bNewScoreDraw = false;

		GameState.PushGameState(3);
	}

	/**
	 * Resets the score-counting animation and counts the score's decimal digits. The do-while
	 * counts at least one digit, so a score of 0 gives length 1 and still animates one digit. For
	 * example, 305 goes 305 → 30 → 3 → 0, so the length is 3.
	 */
	void PopupResultSet(int bestScore, int score, int grade, int gamePoint) {

		int temp = score;
		
		m_Type = POPUP_RESULT;
		m_bDrawPopup = true;

		m_Result.m_BestScore = bestScore;
		m_Result.m_Score = score;
		m_Result.m_Grade = grade;
		m_Result.m_GamePoint = gamePoint;

		m_Result.m_Frame = 0;
		m_Result.m_ScoreLength = 0;
		m_Result.m_ScoreLengthCount = 0;
		m_Result.m_ScoreCount = 0;

		m_Result.m_bNewScoreDraw = false;

		do {
			m_Result.m_ScoreLength++;
			temp /= 10;

		} while (temp != 0);

		
		GameState.PushGameState(3);
	}

	/**
	 * The new tower is shown in a looping preview; m_NewTowerFrame restarts at 0 so the loop
	 * begins at its first cell.
	 */
	void PopupNewTowerSet(int towerType) {
		
		m_Type = POPUP_NEW_TOWER;
		m_bDrawPopup = true;

		m_NewTowerType = towerType;
		m_NewTowerFrame = 0;

		GameState.PushGameState(3);
	}

	/**
	 * Stores the item kind and the count that PopupGetItemDraw puts into its message.
	 */
	void PopupGetItemSet(int type, int cnt) {
		
		m_Type = POPUP_GET_ITEM;
		m_bDrawPopup = true;

		m_ItemType = type;
		m_ItemCnt = cnt;

		GameState.PushGameState(3);
	}

	/**
	 * The item kind chooses both the art cell and the description text in
	 * PopupGetItemTutorialDraw.
	 */
	void PopupItemTutorialSet(int type) {
		
		m_Type = POPUP_ITEM_TUTORIAL;
		m_bDrawPopup = true;

		m_ItemType = type;

		GameState.PushGameState(3);
	}

	/**
	 * Same tower preview as the new-tower popup, drawn higher and with a name and description.
	 */
	void PopupNewTowerInfoSet(int type) {
		
		m_Type = POPUP_NEWTOWER_INFO;
		m_bDrawPopup = true;

		m_NewTowerType = type;
		m_NewTowerFrame = 0;

		GameState.PushGameState(3);
	}

	/**
	 * Opens the item shop for one item kind; PopupItemTouchUp allows a point purchase only when
	 * itemType is below 6.
	 */
	void PopupItemSet(int itemType) {
		
		m_Type = POPUP_GAME_BUY_ITEM;
		m_bDrawPopup = true;
		
		m_ItemType = itemType;

		m_BtItemBuy1 = 0;
		m_BtItemBuy2 = 0;
		m_BtItemBuy3 = 0;
		m_BtItemBuy4 = 0;
		
		m_BtBuy = 0;

	
		GameState.PushGameState(3);
	}

	/**
	 * Opens the leaf shop. It can be opened over the item shop, and its four buttons reuse the
	 * shop press flags, which is why they are reset here.
	 */
	void PopupLeavesSet() {
		
		m_Type = POPUP_GMAE_BUY_LEAVES;
		m_bDrawPopup = true;

		m_BtItemBuy1 = 0;
		m_BtItemBuy2 = 0;
		m_BtItemBuy3 = 0;
		m_BtItemBuy4 = 0;
		
		m_BtBuy = 0;
		
		GameState.PushGameState(3);
	}
	
	/**
	 * Places the message at the default anchor.
	 */
	void PopupOKSet(String []msg, int lineNum){
		
		PopupOKSet(msg, lineNum, POPUP_OK_MSG_X,POPUP_OK_MSG_Y);
	}
	
	/**
	 * Copies lineNum references from msg, so lineNum must not exceed msg.length or the 10 slots in
	 * m_Msg, or an ArrayIndexOutOfBoundsException follows. Slots past lineNum keep old text but
	 * are not drawn. m_BtOk is cleared so the button opens unpressed.
	 */
	void PopupOKSet(String []msg, int lineNum,int x,int y){
		
		m_Type = POPUP_OK;
		m_bDrawPopup = true;
		
		for(int i=0;i<lineNum;i++){
			m_Msg[i] = null;
			m_Msg[i] = new String();
			m_Msg[i] = msg[i];
		}
		
		m_MsgLine = lineNum;
		m_MsgX = x;
		m_MsgY = y;
		m_BtOk = 0;
		
		GameState.PushGameState(3);
	}
	
	/**
	 * Shows a localized hint for type 0–3 through PopupOKSet, then changes the type so it behaves
	 * as a warning. That means it uses the second close box on release and ends with code 1014
	 * instead of 1006.
	 */
	void PopupWarningSet(int type){

		if(type == 0){
			if(Define.g_bEnglish == false){
				String msg1[] = {
						"더 강한 보스가 다가옵니다.",
						"엘프의 힘을 모아 보스를",
						"방어 합니다.",
				};

				// Three-line hints start at y 135.
				PopupOKSet(msg1,3,POPUP_OK_MSG_X,Lib.ScaleSetToInteger(135));
			}else{ 
				String msg1[] = {
						"Beware! A stronger boss",
						"is coming. Combine elf power",
						"to defeat the boss!"
				};
				
				PopupOKSet(msg1,3,POPUP_OK_MSG_X,Lib.ScaleSetToInteger(135));
			}
		}else if(type == 1){
			if(Define.g_bEnglish == false){
				String msg2[] = {
						"더 빠른 인간들이 다가옵니다.",
						"아이서를 소환하여 인간들을",
						"느리게 만들면 효과적으로 방어",
						"할 수 있습니다.",
				};
				
				// The four-line Korean hint starts at 120, one line spacing (15) above the
				// three-line hints.
				PopupOKSet(msg2,4,POPUP_OK_MSG_X,Lib.ScaleSetToInteger(120));
			}else{
				String msg2[] = {
						"Beware! Faster enemies are",
						"coming. Don't forget the Icer",
						"can slow down their",
						"movement."
				};
				
				PopupOKSet(msg2,4,POPUP_OK_MSG_X,Lib.ScaleSetToInteger(120));
			}
		}else if(type == 2){
			if(Define.g_bEnglish == false){
				String msg3[] = {
						"공중을 날아다니는 인간들입니다.",
						"샤프슈터를 소환하여 공중을",
						"효과적으로 막을 수 있습니다.",
				};
				
				PopupOKSet(msg3,3,POPUP_OK_MSG_X,Lib.ScaleSetToInteger(135));
			}else{
				String msg3[] = {
						"Beware! Some enemies are",
						"coming attack from the air",
						"The Sharp Shooter is useful to",
						"defeat enemies attacks from the air."
				};
				
				PopupOKSet(msg3,4,POPUP_OK_MSG_X,Lib.ScaleSetToInteger(135));
			}
		}else if(type == 3){
			if(Define.g_bEnglish == false){
				String msg4[] = {
						"더 빠른 인간들이 다가옵니다.",
						"특수 타워의 스킬을 사용하여", 
						"효과적으로 막을 수 있습니다.",
				};
				
				PopupOKSet(msg4,3,POPUP_OK_MSG_X,Lib.ScaleSetToInteger(135));
			}else{
				String msg4[] = {
						"Beware! Faster enemies are",
						"coming. ",
						"You can easily defeat them with",
						"skill of the mercenary tower."
				};
				
				PopupOKSet(msg4,4,POPUP_OK_MSG_X,Lib.ScaleSetToInteger(135));
			}
		}
		
		// Must run after PopupOKSet, which sets m_Type to POPUP_OK; draw and the touch handlers
		// treat the warning like OK, but close behavior differs.
		m_Type = POPUP_WARNING_INFO;
	}
	
	/**
	 * Places the question at the default anchor.
	 */
	void PopupYesNoSet(String []msg, int lineNum){
		
		PopupYesNoSet(msg, lineNum, POPUP_OK_MSG_X, POPUP_OK_MSG_Y);
	}
	
	/**
	 * Same line-copy rules as PopupOKSet. Both Yes and No start unpressed, so PopupClose can tell
	 * which one was released.
	 */
	void PopupYesNoSet(String []msg, int lineNum, int x, int y){
		
		m_Type = POPUP_YESNO;
		m_bDrawPopup = true;
		
		for(int i=0;i<lineNum;i++){
			m_Msg[i] = null;
			m_Msg[i] = new String();
			m_Msg[i] = msg[i];
		}
		
		m_MsgLine = lineNum;
		m_MsgX = x;
		m_MsgY = y;
		m_BtYes = 0;
		m_BtNo = 0;
		
		
		GameState.PushGameState(3);
	}
	
	/**
	 * Asks about SMS notices with fixed text drawn by PopupSMSDraw; Yes ends with 1017 and No with
	 * 1018.
	 */
	void PopupSMSSet(){
		
		m_Type = POPUP_SMS;
		m_bDrawPopup = true;

		m_BtYes = 0;
		m_BtNo = 0;
	
		GameState.PushGameState(3);
	}
	
	/**
	 * Reports whether a popup is currently marked open.
	 */
	boolean PopupOpenCheck() {
		return m_bDrawPopup;
	}

	/**
	 * Clears the open flag, then picks the end code from m_Type. For yes/no and SMS the code
	 * depends on which press flag is still 1, so callers must call this before clearing that flag.
	 */
	void PopupClose() {
		
		m_bDrawPopup = false;

		switch (m_Type) {
		
		case POPUP_GAMEMENU:
			// The game menu may have toggled sound or FX, so options are saved before leaving it.
			TGame.SaveGameOption();
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1000);
			break;

		case POPUP_HELP:
			break;

		case POPUP_OK:
			// This OK was opened by PopupBuyItem; ending with 1009 leaves through the shop, and
			// m_TempType is set back so a later OK uses 1006 again.
			if(m_TempType == POPUP_GAME_BUY_ITEM){
				Lib.FxPlay(Define.SOUND_BUTTON, false);
				GameState.EndGameState(1009);

				m_TempType = POPUP_OK;
			}else{
				Lib.FxPlay(Define.SOUND_BUTTON, false);
				GameState.EndGameState(1006);
			}
			break;
		
		// Yes wins if both flags were somehow 1; if neither is set, no end code is sent.
		case POPUP_YESNO:
				
			if(m_BtYes == 1){
				Lib.FxPlay(Define.SOUND_BUTTON, false);
				GameState.EndGameState(1007);
			}else if(m_BtNo == 1){
				Lib.FxPlay(Define.SOUND_BUTTON, false);
				GameState.EndGameState(1008);
			}
			break;
			
		case POPUP_RESULT:
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1003);
			break;
			
		case POPUP_GAMEOVER:
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1004);
			break;

		case POPUP_NEW_TOWER:
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1005);
			break;
		
		case POPUP_GAME_BUY_ITEM:
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1009);
			break;
		
		case POPUP_GMAE_BUY_LEAVES:
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1010);
			break;
		
		case POPUP_GET_ITEM:
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1011);
			break;
		
		case POPUP_ITEM_TUTORIAL:
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1012);
			break;
			
		case POPUP_NEWTOWER_INFO:
			Lib.FxPlay(Define.SOUND_BACK, false);
			GameState.EndGameState(1013);
			break;
		case POPUP_WARNING_INFO:
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			GameState.EndGameState(1014);
			break;
			
		case POPUP_NET_INFO:
			GameState.EndGameState(1016);
			break;
			
		case POPUP_FULL_VER:
			GameState.EndGameState(1020);
			break;

		case POPUP_SMS:
			
			if(m_BtYes == 1){
				Lib.FxPlay(Define.SOUND_BUTTON, false);
				GameState.EndGameState(1017);
			}else if(m_BtNo == 1){
				Lib.FxPlay(Define.SOUND_BUTTON, false);
				GameState.EndGameState(1018);
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Button boxes for the in-game menu. Sound and FX start drawn pressed when their option is on,
	 * so the art shows the current setting.
	 */
	void PopupGameMenuSet() {
		Lib.ButtonSet(m_Button[POPUP_GAMEMENU_RETRY],114, 53, 181, 126);
		Lib.ButtonSet(m_Button[POPUP_GAMEMENU_EXIT],300, 51, 350, 126);
		Lib.ButtonSet(m_Button[POPUP_GAMEMENU_SOUND],114, 156, 188, 241);
		Lib.ButtonSet(m_Button[POPUP_GAMEMENU_FX],274, 165, 369, 233);

		m_Button[POPUP_GAMEMENU_SOUND].m_Press = TGame.g_GameOption.m_bIsSound? 1 : 0;
		m_Button[POPUP_GAMEMENU_FX].m_Press = TGame.g_GameOption.m_bIsFx? 1 : 0;
	}

	void PopupGameMenuDraw() {
		PopupGameMenuBackDraw();
		PopupGameMenuButtonDraw();
	}

	void PopupGameMenuBackDraw() {
		Lib.GAniFrameDraw(Define.g_AniGameMenu, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);
	}

	void PopupGameMenuButtonDraw() {
		PopupGameMenuButtonDraw(POPUP_GAMEMENU_RETRY, m_Button[POPUP_GAMEMENU_RETRY].m_Press);
		PopupGameMenuButtonDraw(POPUP_GAMEMENU_FX, m_Button[POPUP_GAMEMENU_FX].m_Press);
		PopupGameMenuButtonDraw(POPUP_GAMEMENU_SOUND, m_Button[POPUP_GAMEMENU_SOUND].m_Press);
		PopupGameMenuButtonDraw(POPUP_GAMEMENU_EXIT, m_Button[POPUP_GAMEMENU_EXIT].m_Press);
	}

	void PopupGameMenuButtonDraw(int idx, int press) {
		Lib.GAniFrameDraw(Define.g_AniGameMenu, 0, 0, idx + 1, press, 255, 1.0f, 0.0f, false);
	}

	/**
	 * On press, only retry and exit are checked, because sound and FX act as toggles tested
	 * directly against their boxes on release. On release, the else-if chain runs at most one
	 * action: retry (1001), sound toggle, FX toggle, then exit (1002). Retry and exit clear
	 * m_bDrawPopup themselves instead of calling PopupClose, so options are not saved on those
	 * paths.
	 */
	void PopupGameMenuKeyPress(int x, int y, boolean push) {
		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;
		
		if (push == true) {
			Lib.ButtonCheck(m_Button[POPUP_GAMEMENU_RETRY], x, y);
			Lib.ButtonCheck(m_Button[POPUP_GAMEMENU_EXIT], x, y);
		} else {
			if (m_Button[POPUP_GAMEMENU_RETRY].m_Press == 1) {
				m_Button[POPUP_GAMEMENU_RETRY].m_Press = 1;
				m_bDrawPopup = false;
				GameState.EndGameState(1001);

			} else if (Lib.PointBoxCollision(pos, 
					m_Button[POPUP_GAMEMENU_SOUND].m_x, m_Button[POPUP_GAMEMENU_SOUND].m_y, 
					m_Button[POPUP_GAMEMENU_SOUND].m_w, m_Button[POPUP_GAMEMENU_SOUND].m_h) == true) {
				TGame.g_GameOption.m_bIsSound = !TGame.g_GameOption.m_bIsSound;
				m_Button[POPUP_GAMEMENU_SOUND].m_Press = TGame.g_GameOption.m_bIsSound? 1 : 0;
			
				Lib.FxPlay(Define.SOUND_BUTTON, false);

				// Sound off stops the theme's background track. Themes 0/3, 1/4 and 2/5 map to
				// forest, desert and ice, and any other theme value does nothing.
				if(TGame.g_GameOption.m_bIsSound == false){
					
					if(TGame.g_SelectTheme == 0 || TGame.g_SelectTheme == 3){
						Lib.SoundStop(Define.SOUND_BG_FOREST);
					}else if(TGame.g_SelectTheme == 1 || TGame.g_SelectTheme == 4){
						Lib.SoundStop(Define.SOUND_BG_DESERT);
					}else if(TGame.g_SelectTheme == 2 || TGame.g_SelectTheme == 5){
						Lib.SoundStop(Define.SOUND_BG_ICE);
					}
				}else{
					// Sound on reloads the theme's music into TBGM before playing, deleting what
					// was loaded before.
					if(TGame.g_SelectTheme == 0 || TGame.g_SelectTheme == 3){
						TBGM.Delete();
						TBGM.Load(R.raw.bgm_forest, 100);
						Lib.SoundPlay(Define.SOUND_BG_FOREST, true);
					}else if(TGame.g_SelectTheme == 1 || TGame.g_SelectTheme == 4){
						TBGM.Delete();
						TBGM.Load(R.raw.bgm_desert, 100);
						Lib.SoundPlay(Define.SOUND_BG_DESERT, true);
					}else if(TGame.g_SelectTheme == 2 || TGame.g_SelectTheme == 5){
						TBGM.Delete();
						TBGM.Load(R.raw.bgm_ice, 100);
						Lib.SoundPlay(Define.SOUND_BG_ICE, true);
					}
				}
				
			} else if (Lib.PointBoxCollision(pos,
					m_Button[POPUP_GAMEMENU_FX].m_x, m_Button[POPUP_GAMEMENU_FX].m_y, 
					m_Button[POPUP_GAMEMENU_FX].m_w, m_Button[POPUP_GAMEMENU_FX].m_h) == true) {
				// FX toggle only flips the option and its drawn state; the click sound plays
				// afterwards and follows the new setting, unlike the sound branch above.
				TGame.g_GameOption.m_bIsFx = !TGame.g_GameOption.m_bIsFx;
				m_Button[POPUP_GAMEMENU_FX].m_Press = TGame.g_GameOption.m_bIsFx? 1 : 0;
				
				Lib.FxPlay(Define.SOUND_BUTTON, false);

			} else if (m_Button[POPUP_GAMEMENU_EXIT].m_Press == 1) {
				m_Button[POPUP_GAMEMENU_EXIT].m_Press = 1;
				m_bDrawPopup = false;
				GameState.EndGameState(1002);
			}
		}
	}

	/**
	 * Order matters: ScoreDraw decides the new record and may move m_Result.m_Frame to the grade
	 * delay before the new-record and star draws read it in the same frame.
	 */
	void PopupGameResultDraw() {
		PopupGameResultBackDraw();
		PopupGameResultScoreDraw();
		PopupGameResultNewRecordDraw();
		PopupGameResultStarDraw();
		PopupGameResultGamePointDraw();
	}

	void PopupGameResultBackDraw() {
		Lib.GAniFrameDraw(Define.g_AniResult, 0, 0,0, 0, 255, 1.0f, 0.0f, false);
	}

	/**
	 * Counts the score up one digit at a time from the lowest place, one step per frame. While
	 * counting place k, it shows the counter in that place plus the true lower digits. Example for
	 * 305: place 0 shows 0 to 5, place 1 shows 5 (its digit is 0), and place 2 shows 5, 105, 205,
	 * 305. On the next frame the count equals the length and the final branch runs once.
	 */
	void PopupGameResultScoreDraw() {
		int number, i;
		int viewNumber = 0;
		int num = 1;

		if (m_Result.m_ScoreLengthCount == m_Result.m_ScoreLength) {
			viewNumber = m_Result.m_Score;

			// Only a strictly higher score is a new record; it replaces the best shown and starts
			// the new-record animation, which later advances m_Frame to the grade delay.
			if (m_Result.m_Score > m_Result.m_BestScore) {
				m_Result.m_BestScore = m_Result.m_Score;
				m_Result.m_bNewScoreDraw = true;

			} else {
				// 점수가 최고점이 아닐경우
				if (m_Result.m_bNewScoreDraw == false) {
					m_Result.m_Frame = POPUP_GRADE_DELAY;
				}
			}

			// Moving past the length makes this final-check branch run once; every later frame
			// takes the plain else below.
			m_Result.m_ScoreLengthCount++;

		} else if (m_Result.m_ScoreLengthCount < m_Result.m_ScoreLength) {
			for (i = 0; i < m_Result.m_ScoreLengthCount; i++) {
				num *= 10;
			}

			viewNumber = (m_Result.m_ScoreCount * num) + (m_Result.m_Score % num);

			number = (m_Result.m_Score / num) % 10;

			if (number == m_Result.m_ScoreCount) {
				m_Result.m_ScoreCount = 0;
				m_Result.m_ScoreLengthCount++;

			} else {
				m_Result.m_ScoreCount++;
			}

		} else {
			viewNumber = m_Result.m_Score;
		}

		Lib.DrawNumber(Define.g_AniFont, POPUP_RESULT_BEST_SCORE_X,POPUP_RESULT_BEST_SCORE_Y, 3, m_Result.m_BestScore,
				12, 0, 255, 1.0f, false);
		Lib.DrawNumber(Define.g_AniFont, POPUP_RESULT_SCORE_X,POPUP_RESULT_SCORE_Y, 3, viewNumber, 12, 0, 255,
				1.0f, false);
	}

	/**
	 * Waits 10 frames, then plays 3 cells for 3 frames each (frames 10–18) and then holds cell 2.
	 * It keeps advancing the shared counter up to 30 so the stars start after it. For example,
	 * frame 13 draws cell (13 - 10) / 3 = 1.
	 */
	void PopupGameResultNewRecordDraw() {
		if (m_Result.m_bNewScoreDraw == true) {
			if (m_Result.m_Frame < POPUP_NEWRECORD_DELAY) {
				m_Result.m_Frame++;

			} else {
				if (m_Result.m_Frame < POPUP_NEWRECORD_DELAY + POPUP_NEWRECORD_FRAME * 3) {
					Lib.GAniFrameDraw(Define.g_AniResult, 0, 0, 5, 
							(m_Result.m_Frame - POPUP_NEWRECORD_DELAY) / POPUP_NEWRECORD_FRAME, 255, 1.0f, 0.0f, false);
				} else {
					Lib.GAniFrameDraw(Define.g_AniResult, 0, 0, 5, 2, 255, 1.0f, 0.0f, false);
				}

				if (m_Result.m_Frame < POPUP_GRADE_DELAY) {
					m_Result.m_Frame++;
				}
			}
		}
	}

	/**
	 * From frame 30 the grade animation plays: grade 1–3 is used as the animation id, and its cell
	 * count comes from that animation. For example, grade 2 with 5 cells animates over frames
	 * 30–44, then holds cell 4 and draws cell 1 of animation 4. idx maps grades 1, 2, 3 to cells
	 * 2, 1, 0 of that extra art.
	 */
	void PopupGameResultStarDraw() {
		int frame = 0;
		int idx = 0;

		if (m_Result.m_Frame >= POPUP_GRADE_DELAY) {
			if (m_Result.m_Grade == 1) {
				frame = Define.g_AniResult.GetFrameNumber(1);
				idx = 2;
			} else if (m_Result.m_Grade == 2) {
				frame = Define.g_AniResult.GetFrameNumber(2);
				idx = 1;
			} else if (m_Result.m_Grade == 3) {
				frame = Define.g_AniResult.GetFrameNumber(3);
				idx = 0;
			}

			if (m_Result.m_Frame < POPUP_GRADE_DELAY + POPUP_NEWRECORD_FRAME * frame) {
				Lib.GAniFrameDraw(Define.g_AniResult, 0, 0, m_Result.m_Grade, 
						(m_Result.m_Frame - POPUP_GRADE_DELAY) / POPUP_NEWRECORD_FRAME, 
						255, 1.0f, 0.0f, false);
			} else {
				Lib.GAniFrameDraw(Define.g_AniResult, 0, 0, m_Result.m_Grade, 
						frame - 1, 255, 1.0f, 0.0f, false);

				Lib.GAniFrameDraw(Define.g_AniResult, 0, 0, 4, idx, 255, 1.0f, 0.0f, false);
			}

			m_Result.m_Frame++;
		}
	}

	/**
	 * The first number is the balance before this game (current balance minus points gained) and
	 * the second is the gain. For example, a balance of 500 with a gain of 120 shows 380 and 120.
	 * One more font cell is drawn 13 units left of the gain.
	 */
	void PopupGameResultGamePointDraw() {
		Lib.DrawNumber(Define.g_AniFont, POPUP_RESULT_GAMEPOINT_X, POPUP_RESULT_GAMEPOINT_Y, 3, 
				TGame.g_GameItemData.m_GamePoint - m_Result.m_GamePoint, 12, 9, 255, 1.0f, false);
		Lib.DrawNumber(Define.g_AniFont, POPUP_RESULT_PLUSPOINT_X, POPUP_RESULT_PLUSPOINT_Y, 7, m_Result.m_GamePoint, 
				12, 9, 255, 1.0f, false);
		Lib.GAniFrameDraw(Define.g_AniFont, POPUP_RESULT_PLUSPOINT_X - Lib.ScaleSetToInteger(13), POPUP_RESULT_PLUSPOINT_Y, 
				9, 10, 255, 1.0f, 0.0f, false);
	}

	/**
	 * Background and revive button first, then the title animation and point numbers on top.
	 */
	void PopupGameOverDraw() {
		PopupGameOverBackDraw();
		PopupGameOverTextDraw();
		PopupGameOverPointDraw();
	}

	void PopupGameOverBackDraw() {
		Lib.GAniFrameDraw(Define.g_AniGameOver, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);

		// Translucent black rectangle (alpha 50) drawn just before the revive button art, so the
		// button sits over it.
		Lib.DrawFillRect(Lib.ScaleSetToInteger(135), Lib.ScaleSetToInteger(184), 
				Lib.ScaleSetToInteger(210), Lib.ScaleSetToInteger(49), 
				0, 0, 0, 50, true, true);
		// m_BtRevive (0 or 1) picks the pressed or released cell of the revive button.
		Lib.GAniFrameDraw(Define.g_AniGameOver, 0, 0, 2, m_BtRevive, 255, 1.0f, 0.0f, false);
	}

	/**
	 * Plays each title cell for 3 frames, then holds the last cell; with 4 cells the animation
	 * runs for 12 frames. The counter stops rising once it reaches that limit.
	 */
	void PopupGameOverTextDraw() {
		if (m_GameOverFrame < Define.g_AniGameOver.GetFrameNumber(1) * POPUP_GAMEOVER_DELAY) {
			Lib.GAniFrameDraw(Define.g_AniGameOver, 0, 0, 1, 
					m_GameOverFrame / POPUP_GAMEOVER_DELAY, 255, 1.0f, 0.0f, false);
			m_GameOverFrame++;

		} else {
			Lib.GAniFrameDraw(Define.g_AniGameOver, 0, 0, 1, 
					Define.g_AniGameOver.GetFrameNumber(1) - 1, 255, 1.0f, 0.0f, false);
		}
	}

	void PopupGameOverPointDraw() {
		Lib.DrawNumber(Define.g_AniFont, POPUP_RESULT_GAMEPOINT_X, POPUP_RESULT_GAMEPOINT_Y, 3, 
				TGame.g_GameItemData.m_GamePoint - m_Result.m_GamePoint, 12, 9, 255, 1.0f, false);
		Lib.DrawNumber(Define.g_AniFont, POPUP_RESULT_PLUSPOINT_X, POPUP_RESULT_PLUSPOINT_Y, 7, m_Result.m_GamePoint, 
				12, 9, 255, 1.0f, false);
		Lib.GAniFrameDraw(Define.g_AniFont, POPUP_RESULT_PLUSPOINT_X - Lib.ScaleSetToInteger(13), POPUP_RESULT_PLUSPOINT_Y, 
				9, 10, 255, 1.0f, 0.0f, false);
	}

	/**
	 * The new-tower popup draws the preview at y 174, while the info popup uses 150.
	 */
	void PopupGameNewTowerDraw() {
		PopupGameNewTowerBackDraw();
		PopupGameNewTowerTowerDraw(174);
	}
		
	void PopupGameNewTowerBackDraw() {
		Lib.GAniFrameDraw(Define.g_AniNewTower, 0, 0,0, 0, 255, 1.0f, 0.0f, false);
		// The tower type doubles as the cell of the tower-name art.
		Lib.GAniFrameDraw(Define.g_AniText, Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(200), 0, 
				m_NewTowerType, 255, 1.0f, 0.0f, false, 8);
	}

	/**
	 * Types 0–5 index g_AniTower and types 6 and up index g_AniSpecialTower after subtracting 6.
	 * Each tower is drawn with a fixed animation id: 6 for regular type 5, 18 for the other
	 * regular types, 2 for special index 1 and 6 for the other specials. The loop length comes
	 * from animation 0's cell count, so with 8 cells the preview runs 0 to 7 and wraps.
	 */
	void PopupGameNewTowerTowerDraw(int y) {
		int frame = 0;

		if (m_NewTowerType < 6) {
			frame = Define.g_AniTower[m_NewTowerType].GetFrameNumber(0);

			if (m_NewTowerType == 5) {
				Lib.GAniFrameDraw(Define.g_AniTower[m_NewTowerType], Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(y), 
						6, m_NewTowerFrame, 255, 1.0f, 0.0f, false);
			} else {
				Lib.GAniFrameDraw(Define.g_AniTower[m_NewTowerType], Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(y), 
						18, m_NewTowerFrame, 255, 1.0f, 0.0f, false);
			}
		} else {
			frame = Define.g_AniSpecialTower[m_NewTowerType - 6].GetFrameNumber(0);

			if (m_NewTowerType - 6 == 1) {
				Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_NewTowerType - 6], Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(y), 
						2, m_NewTowerFrame, 255, 1.0f, 0.0f, false);
			} else {
				Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_NewTowerType - 6], Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(y), 
						6, m_NewTowerFrame, 255, 1.0f, 0.0f, false);
			}
		}

		m_NewTowerFrame++;

		if (frame <= m_NewTowerFrame) {
			m_NewTowerFrame = 0;
		}
	}

	/**
	 * Shared frame art with the item's cell, plus a localized line built from m_ItemCnt.
	 */
	void PopupGetItemDraw() {
		
		Lib.GAniFrameDraw(Define.g_AniNewTower, 0, 0,1, 0, 255, 1.0f, 0.0f, false);
		Lib.GAniFrameDraw(Define.g_AniNewTower, 0, 0, 2, m_ItemType, 255, 1.0f, 0.0f, false);
		
		if(Define.g_bEnglish == false){
			String tempMsg = "아이템을  " + m_ItemCnt + " 개 획득하였습니다.";
	
			Lib.ExStringDraw(tempMsg, Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 
					0, 10, 255, 1.0f, 0, 8);
		}else{
			String tempMsg = "You've just acquired" + m_ItemCnt + " item(s).";
			
			Lib.ExStringDraw(tempMsg, Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 
					0, 10, 255, 1.0f, 0, 8);
		}
	}

	/**
	 * Item kinds 0–5 each get a two-line localized description; any other kind shows only the art.
	 */
	void PopupGetItemTutorialDraw() {
		
		Lib.GAniFrameDraw(Define.g_AniNewTower, 0, 0,1, 0, 255, 1.0f, 0.0f, false);
		Lib.GAniFrameDraw(Define.g_AniNewTower, 0, 0, 2, m_ItemType, 255, 1.0f, 0.0f, false);
		
		switch(m_ItemType){
		
		case 0:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("맵에 독 폭탄을 설치하여\n적들을 중독 시킵니다.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Place the toxic bombs\nto poison the enemies.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}
			break;
		
		case 1:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("맵에 시한폭탄을 설치하여 보스를\n제외한 적들을 즉사 시킵니다.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Installs a time bomb killing\nall enemies except for bosses.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}
			break;
		
		case 2:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("맵에 풍선을 터트려\n적에게 스턴을 겁니다.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Pop the balloon\nto stun enemies.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}
			break;
			
		case 3:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("적을의 이동 경로에 벽을\n설치하여 길을 막습니다.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("he brick blocks the\npath of the enemies.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}
			break;
			
		case 4:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("맵에 설치하지 못하는 곳을\n설치 가능하도록 만듭니다.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Remove obstacles to place\nelf towers.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}
			break;
			
		case 5:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("기지의 생명을 1 만큼 회복시킵니다.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Recover 1 life for the base.", 
						Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(200), 0, 
						10, 255, 1.0f, 0, 8);
			}
			break;
		
	
		default:
			break;
		}
	}

	/**
	 * Tower types 0–10 each get a name line at y 170 and a description at y 205 under the preview;
	 * other types show only the frame and preview.
	 */
	void PopupNewTowerInfoDraw() {
		Lib.GAniFrameDraw(Define.g_AniNewTower, 0, 0, 3, 0, 255, 1.0f, 0.0f, false);
		PopupGameNewTowerTowerDraw(150);

		switch (m_NewTowerType) {
		
		
		case 0:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 삼손", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("힘이 좋아서 돌을 던져 주변을 지나가는 인간을\n공격합니다. 공중 지상 유닛 모두 공격 가능합니다.\n공격력은 비교적 약하지만 가격이 저렴해서\n많이 소환할 수 있습니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Samson", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Strong enough for throwing stones which can\nhit flying enemies and the ground units.\nLow damage but comes at a cheap price.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 1:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 아이서", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("얼음 마법으로 인간들을 느리게 만듭니다.\n공중 지상 유닛 모두 공격 가능합니다.\n업그레이드 하면 빠른 인간들을 더 느리게 만들 수 있습니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Icer", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Cast ice spells to decrease enemy movement.\nAble to hit flying enemies and ground units.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 2:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 범버", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("폭탄을 던져 폭탄이 터지는 주변 인간들을 모두\n공격합니다. 공중에 떠 있는 인간들은 공격 할 수\n없지만 한번에 많은인간을 공격 할 수 있습니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Bomber", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Throw explosive bombs which can\ndamage multiple ground units\nbut can't attack flying enemies.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 3:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 샤프슈터", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("화살을 날려 공중에 떠 있는 인간들에게 강한 공격을 합니다.\n지상을 걸어다니는 인간들을 공격 할 수 없지만, 공중에\n있는 인간들에게 특별히 강한 공격을 합니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Sharpshooter", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Shoot arrows at flying enemies.\nThey're designed to defeat flying enemies.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 4:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 스테플러", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("땅을 뚫고 나오는 가시 마법으로 직선상에 있는 인간들을\n모두 공격합니다.\n공중을 공격 할 수 없지만 강한 힘을 갖고 있습니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Stapler", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Cast a powerful thorn spell at ground units\nin a vertical or horizontal line.\nThe Thorn is powerful but can’t attack flying enemies.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 5:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 일렉트리션", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("주변에 인간들을 추적하는 전기 줄기를 날려, 계속적인\n피해를 줍니다.\n지상과 공중 모두 공격이 가능하고, 업그레이드를 하면\n전기줄기를 하나 더 소환 할 수 있습니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Eilectrician", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Cast the lightning spell to constant damage units\nover time. Can hit flying enemies and the\nground units.You can shoot an additional\nlighting ray after upgrading this tower.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 6:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 발그레용", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("주변에 용암덩이를 발사하여 용암이 터지는 주변 지상\n유닛에게 강한 피해를 줍니다.\n공중 유닛은 공격 할 수 없습니다.\n스킬 : 잠시동안 모든 엘프들의 파워를 강하게 만듭니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Fire dragon", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Breathes explosive lava that can damage\nmultiple ground units.\nBut it cannot be used to attack flying units.\nSkill : Increase attack powers of all elves\nfor a moment.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 7:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 묵직해용", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("하늘로 높이 점프 한 후 바닥을 찍어 주변 지상 유닛에게\n피해를 줍니다. 공중 유닛은 공격 할 수 없습니다.\n스킬 : 바닥을 강하게 내리찍어 모든 인간에게 스턴을\n걸어 정지시킵니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : T. Rex", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Jump into the air and land heavily\nto stomp and crush multiple ground units\nthat are within range.\nCannot be used to attack flying enemies.\nSkill : Start an earthquake to stun all enemies.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 8:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 나무몽", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("주변의 적에겍 총을 두번 쏩니다.\n지상과 공중 모두 공격 가능합니다.\n스킬 : 잠시동안 모든 엘프들의 공격속도를 빠르게\n만듭니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Stimulater", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Two shots are fired at enemies in range.\nCCan hit flying enemies and the ground units.\nSkill : Increase attack speeds of all elves\nfor a moment.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 9:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 피커", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("인간들에게 독가시를 날려 중독 피해를 줍니다.\n지상과 공중 모두 공격 할 수 있습니다.\n스킬 : 모든 인간들에게 독가스를 날려 피해를 줍니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Peaker", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Throw toxic needles at the enemies to poison them.\nCan hit flying enemies and the ground units.\nSkill : Fill toxic gas in every area to deal\ncontinuous damage.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;

		case 10:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("이름 : 콜디베어", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
			
				Lib.ExStringDraw("일정 확률로 얼음덩이를 던져 인간을 얼음속에 가두는\n공격을 합니다. 지상과 공중 모두 공격 할 수 있습니다.\n스킬 : 눈보라를 일으켜 모든 인간들을 느리게\n만듭니다.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Name : Coldybear", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 
					0, 10, 255, 1.0f, 0, 8);
				
				Lib.ExStringDraw("Throw ice which has a chance of freezing enemies.\nCan hit flying enemies and the ground units.\nSkill : Creates a Blizzard to slow down all the enemies.", 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(205), 
					0, 10, 255, 1.0f, 0, 8);
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Message lines stack downward from m_MsgY, one scaled 15 apart, with x fixed at 240. m_BtOk
	 * picks the OK button cell.
	 */
	void PopupOKDraw(){		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);
		
		int ofs = 0;
		for(int i = 0;i<m_MsgLine;i++){
			Lib.ExStringDraw(m_Msg[i], 
					Lib.ScaleSetToInteger(240), m_MsgY + ofs, 
					0, 10, 255, 1.0f, 0, 8);
			
			ofs += Lib.ScaleSetToInteger(15);
		}

		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 3, m_BtOk, 255, 1.0f, 0.0f, false);
		
	}

	/**
	 * A press inside the OK box marks it pressed; a press outside leaves it as it was.
	 */
	void PopupOKTouchDown(Pos touchPos) {
		if(Lib.PointBoxCollision(touchPos, POPUP_OK_X, POPUP_OK_Y, POPUP_OK_W, POPUP_OK_H) == true){
			m_BtOk = 1;
		}
	}
	/**
	 * Holding tracks the finger, so sliding off unpresses OK and sliding back presses it again.
	 */
	void PopupOKTouchMove(Pos touchPos) {
		if(Lib.PointBoxCollision(touchPos, POPUP_OK_X, POPUP_OK_Y, POPUP_OK_W, POPUP_OK_H) == false){
			m_BtOk = 0;
		}else{
			m_BtOk = 1;
		}
	}
	/**
	 * Closes only when the release is inside the box and the button is still pressed, so sliding
	 * off before lifting cancels.
	 */
	void PopupOKTouchUp(Pos touchPos) {
		if(Lib.PointBoxCollision(touchPos, POPUP_OK_X, POPUP_OK_Y, POPUP_OK_W, POPUP_OK_H) == true
				&& m_BtOk == 1){
			m_BtOk = 0;
			PopupClose();
		}
	}
	
	/**
	 * Same layout as the OK popup, with Yes and No cells drawn from their press flags.
	 */
	void PopupYesNoDraw(){		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);
	
		int ofs = 0;
		for(int i = 0;i<m_MsgLine;i++){
			Lib.ExStringDraw(m_Msg[i], 
					Lib.ScaleSetToInteger(240), m_MsgY + ofs, 
					0, 10, 255, 1.0f, 0, 8);
			ofs += 15;
		}
			
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 1, m_BtYes, 255, 1.0f, 0.0f, false);
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 2, m_BtNo, 255, 1.0f, 0.0f, false);
	}
	
	/**
	 * Fixed SMS consent text drawn in Korean whatever the language setting; the second line is
	 * placed by a different x and the last argument 0 instead of 8.
	 */
	void PopupSMSDraw(){		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);
	
		Lib.ExStringDraw("새로운 게임이나 이벤트  다양한", 
				Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255, 1.0f, 0, 8);
		Lib.ExStringDraw("소식을 S M S 로 수신하시겠습니까?", 
				Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(119), 0, 10, 255, 1.0f, 0, 0);
		Lib.ExStringDraw("고객의 정보는 이 외의 목적으로", 
				Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(140), 0, 10, 255, 1.0f, 0, 8);
		Lib.ExStringDraw("사용되지 않습니다.", 
				Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(155), 0, 10, 255, 1.0f, 0, 8);
		Lib.ExStringDraw("*수신 동의 시, 성스러운 잎", 
				Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(170), 0, 10, 255, 1.0f, 0, 8);
		Lib.ExStringDraw("300 개가 선물로 지급됩니다.", 
				Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(185), 0, 10, 255, 1.0f, 0, 8);
		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 1, m_BtYes, 255, 1.0f, 0.0f, false);
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 2, m_BtNo, 255, 1.0f, 0.0f, false);
	}
	
	/**
	 * Background and description first, then the price, balance and button cells on top.
	 */
	void PopupItemBuyDraw(){				
		PopupItemBuyBackDraw();
		PopupItemButtonDraw();
	}
	
	/**
	 * Animations 12 and 13 draw the item art for m_ItemType, and the switch adds two description
	 * lines; kind 6 describes the bundle.
	 */
	void PopupItemBuyBackDraw(){
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 4, 0, 255, 1.0f, 0.0f, false);		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 12, m_ItemType, 255, 1.0f, 0.0f, false);		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 13, m_ItemType, 255, 1.0f, 0.0f, false);		
		
		switch(m_ItemType){
		
		case 0:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("맵에 독 폭탄을 설치해", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("적을 중독 시킵니다.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Place the toxic bombs to ", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("poison the enemies.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}
			break;
		
		case 1:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("맵에 시한폭탄을 설치해", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("즉사 시킵니다.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Installs a time bomb killing", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("all enemies except for bosses.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}
			break;
		
		case 2:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("맵에 풍선을 터트려", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("적에게 스턴을 겁니다.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Pop the balloon to ", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("stun enemies.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}
			break;
			
		case 3:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("적들의 경로에 벽을 설치하여", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("이동을 막습니다.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("The brick blocks the ", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("path of the enemies.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}
			break;
			
		case 4:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("맵에 설치 못하는 곳을", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("설치 가능 하도록 만듭니다.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Remove obstacles to ", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("place elf towers.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}
			break;
		
		case 5:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("기지의 생명을 1 만큼", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("회복시킵니다.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Recover 1 life ", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85),0,10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("for the base.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100),0,10, 255,1.0f, 0, 8);
			}
			break;
	
		case 6:
			if(Define.g_bEnglish == false){
				Lib.ExStringDraw("모든 아이템이 들어있는", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85), 0, 10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("묶음할인 상품입니다.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100), 0, 10, 255,1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("This package contains", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85), 0, 10, 255,1.0f, 0, 8);
				Lib.ExStringDraw("all items with sale.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100), 0, 10, 255,1.0f, 0, 8);
			}
			break;
		
		default:
			break;
		}	
	}
	
	/**
	 * Shows the first price tier of g_StorePrice for this item: the price-type cell, the count and
	 * the price. It also draws the purchase button from m_BtItemBuy2, the current balance, and the
	 * button that opens the leaf shop from m_BtBuy.
	 */
	void PopupItemButtonDraw(){
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 6, Define.g_StorePrice[m_ItemType][0].priceType, 255, 1.0f, 0.0f, false);
		Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(155), Lib.ScaleSetToInteger(161), 3, Define.g_StorePrice[m_ItemType][0].ea, 12, 0, 255, 1.0f, false);
		Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(265), Lib.ScaleSetToInteger(161), 3, (int)Define.g_StorePrice[m_ItemType][0].price, 12, 9, 255, 1.0f, false);
		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 9, m_BtItemBuy2, 255, 1.0f, 0.0f, false);
		Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(340), Lib.ScaleSetToInteger(243), 3, TGame.g_GameItemData.m_GamePoint, 12, 9, 255, 1.0f, false);
		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 11, m_BtBuy, 255, 1.0f, 0.0f, false);
	}
	
	/**
	 * Spends points only if the balance covers the price, then adds cnt to the counter for
	 * m_ItemType and saves. For example, a balance of 500, price 200 and cnt 3 leave 300 and add
	 * 3. Both outcomes open an OK popup and set m_TempType afterwards, so closing that OK returns
	 * through the shop code 1009.
	 */
	void PopupBuyItem(int price, int cnt){		
		
		if(TGame.g_GameItemData.m_GamePoint >= (price)){
			TGame.g_GameItemData.m_GamePoint -= (price);
				
			switch(m_ItemType){
			
			case 0:
				TGame.g_GameItemData.m_PoisonCnt += cnt;
				break;
			case 1:
				TGame.g_GameItemData.m_BombItemCnt += cnt;
				break;
			case 2:
				TGame.g_GameItemData.m_BalloonCnt += cnt;
				break;
			case 3:
				TGame.g_GameItemData.m_BoxItemCnt += cnt;
				break;
			case 4:
				TGame.g_GameItemData.m_DeleteTileCnt += cnt;
				break;
			case 5:
				TGame.g_GameItemData.m_LifeItemCnt += cnt;
				break;
			
			default:
				break;
			}
		
			TGame.SaveGameItemData();
		
			String msg[] = {new String()};
			if(Define.g_bEnglish == false){
				msg[0] = "아이템을 구매 하셨습니다.";
			}else{
				msg[0] = "You bought the item(s).";
			}
			
			GameState.g_gamePopup.PopupOKSet(msg,1);
			m_TempType = POPUP_GAME_BUY_ITEM;

		}else{ 
			String msg[] = {new String()};
			if(Define.g_bEnglish == false){
				msg[0] = "성스러운 잎이 부족합니다.";
			}else{
				msg[0] = "You do not have enough\nholy leaves.";
			}
			
			GameState.g_gamePopup.PopupOKSet(msg,1);
			m_TempType = POPUP_GAME_BUY_ITEM;
			
		}			
	}
	
	/**
	 * Background first, then the four pack buttons and balance.
	 */
	void PopupLeavesBuyDraw(){			
		PopupLeavesBuyBackDraw();
		PopupLeavesBuyButtonDRaw();	
	}
	
	/**
	 * Uses cell 1 of the shop frame and animation 14 for the leaf shop; the Korean text has two
	 * lines and the English one.
	 */
	void PopupLeavesBuyBackDraw(){
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 4, 1, 255, 1.0f, 0.0f, false);		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 14, 0, 255, 1.0f, 0.0f, false);		
		
		if(Define.g_bEnglish == false){
			Lib.ExStringDraw("성스러운 잎을", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85), 0, 10, 255,1.0f, 0, 8);
			Lib.ExStringDraw("구매합니다.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(100), 0, 10, 255,1.0f, 0, 8);
		}else{
			Lib.ExStringDraw("Buy more holy leaves.", Lib.ScaleSetToInteger(244), Lib.ScaleSetToInteger(85), 0, 10, 255,1.0f, 0, 8);
		}
	}
	
	/**
	 * Four packs in a 2×2 grid taken from g_Leaves[0..3], with count above and price beside each
	 * icon. The English layout shifts the icons and adds an extra font cell next to each price.
	 */
	void PopupLeavesBuyButtonDRaw(){		
		
		if(Define.g_bEnglish == false){
			Lib.GImageDraw(Define.g_SptItem[0], Lib.ScaleSetToInteger(75),Lib.ScaleSetToInteger(133),15, -1, 1.0f, 0.0f, false);		
			Lib.GImageDraw(Define.g_SptItem[0], Lib.ScaleSetToInteger(237),Lib.ScaleSetToInteger(133),15, -1, 1.0f, 0.0f, false);
			Lib.GImageDraw(Define.g_SptItem[0], Lib.ScaleSetToInteger(75),Lib.ScaleSetToInteger(199),15, -1, 1.0f, 0.0f, false);
			Lib.GImageDraw(Define.g_SptItem[0], Lib.ScaleSetToInteger(237),Lib.ScaleSetToInteger(199),15, -1, 1.0f, 0.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(130), Lib.ScaleSetToInteger(113),3, Define.g_Leaves[0].ea , 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(292), Lib.ScaleSetToInteger(113),3, Define.g_Leaves[1].ea , 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(130), Lib.ScaleSetToInteger(179),3, Define.g_Leaves[2].ea , 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(292), Lib.ScaleSetToInteger(179),3, Define.g_Leaves[3].ea , 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(154), Lib.ScaleSetToInteger(140),3, (int)Define.g_Leaves[0].price , 12, 4, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(315), Lib.ScaleSetToInteger(140),3, (int)Define.g_Leaves[1].price , 12, 4, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(154), Lib.ScaleSetToInteger(206),3, (int)Define.g_Leaves[2].price , 12, 4, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(315), Lib.ScaleSetToInteger(206),3, (int)Define.g_Leaves[3].price , 12, 4, 255, 1.0f, false);
		}else{
			Lib.GImageDraw(Define.g_SptItem[0], Lib.ScaleSetToInteger(85),Lib.ScaleSetToInteger(133),12, -1, 1.0f, 0.0f, false);
			Lib.GImageDraw(Define.g_SptItem[0], Lib.ScaleSetToInteger(247),Lib.ScaleSetToInteger(133),12, -1, 1.0f, 0.0f, false);
			Lib.GImageDraw(Define.g_SptItem[0], Lib.ScaleSetToInteger(85),Lib.ScaleSetToInteger(199),12, -1, 1.0f, 0.0f, false);
			Lib.GImageDraw(Define.g_SptItem[0], Lib.ScaleSetToInteger(247),Lib.ScaleSetToInteger(199),12, -1, 1.0f, 0.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(130), Lib.ScaleSetToInteger(113),3, Define.g_Leaves[0].ea , 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(292), Lib.ScaleSetToInteger(113),3, Define.g_Leaves[1].ea , 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(130), Lib.ScaleSetToInteger(179),3, Define.g_Leaves[2].ea , 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(292), Lib.ScaleSetToInteger(179),3, Define.g_Leaves[3].ea , 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(154), Lib.ScaleSetToInteger(140),3, Define.g_Leaves[0].price, 12, 4, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(315), Lib.ScaleSetToInteger(140),3, Define.g_Leaves[1].price, 12, 4, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(154), Lib.ScaleSetToInteger(206),3, Define.g_Leaves[2].price, 12, 4, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(315), Lib.ScaleSetToInteger(206),3, Define.g_Leaves[3].price, 12, 4, 255, 1.0f, false);
			Lib.GAniFrameDraw(Define.g_AniFont, Lib.ScaleSetToInteger(138), Lib.ScaleSetToInteger(140), 7, 13, 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(Define.g_AniFont, Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(140), 7, 13, 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(Define.g_AniFont, Lib.ScaleSetToInteger(138), Lib.ScaleSetToInteger(206), 7, 13, 255, 1.0f, 0.0f, false);
			Lib.GAniFrameDraw(Define.g_AniFont, Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(206), 7, 13, 255, 1.0f, 0.0f, false);
		}
		
		// Pack buttons use animations 16–19 with their press flags as the cell.
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 16, m_BtItemBuy1, 255, 1.0f, 0.0f, false);		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 17, m_BtItemBuy2, 255, 1.0f, 0.0f, false);		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 18, m_BtItemBuy3, 255, 1.0f, 0.0f, false);		
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 19, m_BtItemBuy4, 255, 1.0f, 0.0f, false);				
		
		Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(340), Lib.ScaleSetToInteger(243), 3, TGame.g_GameItemData.m_GamePoint, 12, 9, 255, 1.0f, false);
	}
	
	void PopupLeavesBuyItem(int price, int cnt){}		
	
	/**
	 * Both boxes are tested separately, so each flag is set only if the press lands in its own
	 * box.
	 */
	void PopupYesNoTouchDown(Pos touchPos){
		if(Lib.PointBoxCollision(touchPos, POPUP_YES_X, POPUP_YES_Y, POPUP_YES_W, POPUP_YES_H) == true){
			m_BtYes = 1;
		}
		
		if(Lib.PointBoxCollision(touchPos, POPUP_NO_X, POPUP_NO_Y, POPUP_NO_W, POPUP_NO_H) == true){
			m_BtNo = 1;
		}
	}
	
	/**
	 * Holding recomputes both flags from the current point, so sliding between buttons moves the
	 * pressed state.
	 */
	void PopupYesNoTouchMove(Pos touchPos){
		if(Lib.PointBoxCollision(touchPos, POPUP_YES_X, POPUP_YES_Y, POPUP_YES_W, POPUP_YES_H) == false){
			m_BtYes = 0;
		}else{
			m_BtYes = 1;
		}
		
		if(Lib.PointBoxCollision(touchPos, POPUP_NO_X, POPUP_NO_Y, POPUP_NO_W, POPUP_NO_H) == false){
			m_BtNo = 0;
		}else{
			m_BtNo = 1;			
		}
	}
	
	/**
	 * PopupClose is called before the flag is cleared because it reads m_BtYes and m_BtNo to
	 * choose the end code.
	 */
	void PopupYesNoTouchUp(Pos touchPos){
		if(Lib.PointBoxCollision(touchPos, POPUP_YES_X, POPUP_YES_Y, POPUP_YES_W, POPUP_YES_H) == true
				&& m_BtYes == 1){
			PopupClose();
			m_BtYes = 0;
		}
		
		if(Lib.PointBoxCollision(touchPos, POPUP_NO_X, POPUP_NO_Y, POPUP_NO_W, POPUP_NO_H) == true
				&& m_BtNo == 1){
			PopupClose();
			m_BtNo = 0;
		}
	}
	
	/**
	 * Revive button box, tested the same way on press, hold and release.
	 */
	void PopupGameOverTouchDown(Pos touchPos) {
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(269), Lib.ScaleSetToInteger(190), Lib.ScaleSetToInteger(334), Lib.ScaleSetToInteger(227)) == true) {
			m_BtRevive = 1;
		}
	}
	
	void PopupGameOverTouchMove(Pos touchPos) {
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(269), Lib.ScaleSetToInteger(190), Lib.ScaleSetToInteger(334), Lib.ScaleSetToInteger(227)) == false) {
			m_BtRevive = 0;
		} else {
			m_BtRevive = 1;
		}
	}
	
	/**
	 * A completed revive tap sets m_bBuyRevive before either popup opens, so back() treats the
	 * next Yes, No or OK as part of the revive. With at least 150 points it asks to revive, and
	 * Yes leads to the deduction in back(). Otherwise it shows the not-enough-leaves OK.
	 */
	void PopupGameOverTouchUp(Pos touchPos) {
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(269), Lib.ScaleSetToInteger(190), Lib.ScaleSetToInteger(334), Lib.ScaleSetToInteger(227)) == true 
				&& m_BtRevive == 1) {
			m_BtRevive = 0;
			m_bBuyRevive = true;
			
			if(TGame.g_GameItemData.m_GamePoint >= 150){	
				String []msg = {new String()};
				if(Define.g_bEnglish == false){
					msg[0] = "성스러운 잎 150 개로\n부활 하시겠습니까?";
				}else{
					msg[0] = "Do you want to revive\nwith 150 holy leaves?";
				}
				
				GameState.g_gamePopup.PopupYesNoSet(msg, 1, 
						Lib.ScaleSetToInteger(160), Lib.ScaleSetToInteger(130));
			}else{
				String msg[] = {new String()};
				if(Define.g_bEnglish == false){
					msg[0] = "성스러운 잎이 부족합니다.";
				}else{
					msg[0] = "You do not have enough\nholy leaves.";
				}
				
				GameState.g_gamePopup.PopupOKSet(msg,1);			
			}		
		}
	}
	
	/**
	 * Four item-shop boxes: three in a column and one for the leaf-shop button. Only the second
	 * and the leaf-shop button act on release.
	 */
	void PopupItemTouchDown(Pos touchPos){
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281),Lib.ScaleSetToInteger(105), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(141)) == true){
			m_BtItemBuy1 = 1;
		}
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281), Lib.ScaleSetToInteger(150), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(186)) == true){
			m_BtItemBuy2 = 1;
		}
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281), Lib.ScaleSetToInteger(195), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(231)) == true){
			m_BtItemBuy3 = 1;
		}
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(358), Lib.ScaleSetToInteger(232), Lib.ScaleSetToInteger(392), Lib.ScaleSetToInteger(268)) == true){
			m_BtBuy = 1;
		}
	}
	
	void PopupItemTouchMove(Pos touchPos){
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281), Lib.ScaleSetToInteger(105), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(141)) == false){
			m_BtItemBuy1 = 0;
		}else{
			m_BtItemBuy1 = 1;
		}
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281), Lib.ScaleSetToInteger(150), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(186)) == false){
			m_BtItemBuy2 = 0;
		}else{
			m_BtItemBuy2 = 1;			
		}
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281), Lib.ScaleSetToInteger(195), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(231)) == false){
			m_BtItemBuy3 = 0;
		}else{
			m_BtItemBuy3 = 1;			
		}
		
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(358), Lib.ScaleSetToInteger(232), Lib.ScaleSetToInteger(392), Lib.ScaleSetToInteger(268)) == false){
			m_BtBuy = 0;
		}else{
			m_BtBuy = 1;			
		}
	}
	
	/**
	 * The first and third buttons only clear their flag on release.
	 */
	void PopupItemTouchUp(Pos touchPos){
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281), Lib.ScaleSetToInteger(105), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(141)) == true 
					&& m_BtItemBuy1 == 1){
			m_BtItemBuy1 = 0;
		}
		
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281), Lib.ScaleSetToInteger(150), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(186)) == true 
				&& m_BtItemBuy2 == 1){
			m_BtItemBuy2 = 0;
			
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			
			// The m_Type check keeps purchases to the item shop and to item kinds 0–5. Once
			// PopupBuyItem opens an OK popup, m_Type is no longer the shop, so the leaf-shop test
			// below cannot also fire on the same release.
			if(m_Type == POPUP_GAME_BUY_ITEM && m_ItemType < 6){
				PopupBuyItem((int)Define.g_StorePrice[m_ItemType][0].price, Define.g_StorePrice[m_ItemType][0].ea);
			}
		}
		
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(281), Lib.ScaleSetToInteger(195), Lib.ScaleSetToInteger(333), Lib.ScaleSetToInteger(231)) == true 
				&& m_BtItemBuy3 == 1){
			m_BtItemBuy3 = 0;
		}
		
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(358), Lib.ScaleSetToInteger(232), Lib.ScaleSetToInteger(392), Lib.ScaleSetToInteger(268)) == true 
				&& m_BtBuy == 1
				&& m_Type == POPUP_GAME_BUY_ITEM){
			m_BtBuy = 0;
			
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			
			// Opens the leaf shop over the item shop, replacing m_Type.
			GameState.g_gamePopup.PopupLeavesSet();
		}
		
		// This extra box closes on any release inside it, with no press needed.
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(356), Lib.ScaleSetToInteger(38), Lib.ScaleSetToInteger(412), Lib.ScaleSetToInteger(96)) == true){
			PopupClose();
		}
	}	
	
	/**
	 * Four pack boxes in a 2×2 grid, matching the drawn buttons.
	 */
	void PopupLeavesTouchDown(Pos touchPos){
		
	    if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(223), Lib.ScaleSetToInteger(151)) == true) {
			m_BtItemBuy1 = 1;
		}
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(336), Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(388), Lib.ScaleSetToInteger(151)) == true) {
			m_BtItemBuy2 = 1;
		}
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(181), Lib.ScaleSetToInteger(226), Lib.ScaleSetToInteger(217)) == true) {
			m_BtItemBuy3 = 1;
		}
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(336), Lib.ScaleSetToInteger(181), Lib.ScaleSetToInteger(388), Lib.ScaleSetToInteger(217)) == true) {
			m_BtItemBuy4 = 1;
		}
	}
	
	void PopupLeavesTouchMove(Pos touchPos){
			
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(223), Lib.ScaleSetToInteger(151)) == false) {
			m_BtItemBuy1 = 0;
		} else {
			m_BtItemBuy1 = 1;
		}
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(336), Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(388), Lib.ScaleSetToInteger(151)) == false) {
			m_BtItemBuy2 = 0;
		} else {
			m_BtItemBuy2 = 1;
		}
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(181), Lib.ScaleSetToInteger(226), Lib.ScaleSetToInteger(217)) == false) {
			m_BtItemBuy3 = 0;
		} else {
			m_BtItemBuy3 = 1;
		}
		
		if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(336), Lib.ScaleSetToInteger(181), Lib.ScaleSetToInteger(388), Lib.ScaleSetToInteger(217)) == false) {
			m_BtItemBuy4 = 0;
		} else {
			m_BtItemBuy4 = 1;
		}
	}
	
	/**
	 * Each pack button, when released while still pressed, sets g_NetStoreIdx to 3, 4, 5 or 6 and
	 * opens a purchase confirmation. The Korean text states the cash charge for that pack.
	 * m_bBuyLeave makes back() start the platform purchase on Yes. The m_Type check stops a second
	 * pack from firing on the same release, because PopupYesNoSet has already changed m_Type.
	 */
	void PopupLeavesTouchUp(Pos touchPos){
			
        if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(223), Lib.ScaleSetToInteger(151)) == true 
				&& m_BtItemBuy1 == 1) {
			m_BtItemBuy1 = 0;
			
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			
			if(m_Type == POPUP_GMAE_BUY_LEAVES){
				Define.g_NetStoreIdx = 3;
		
				String msg[] = {new String()};
				if(Define.g_bEnglish == false){
					msg[0] = "아이템 구매 시 현금 1000 원이\n결제됩니다.( 부가세 포함)\n( 구매후 청약철회 불가)";
				}else{
					msg[0] = "Would you like to purchase\nthis item?";
				}
				
				GameState.g_gamePopup.PopupYesNoSet(msg, 1, 
						Lib.ScaleSetToInteger(160), Lib.ScaleSetToInteger(130));
				m_bBuyLeave = true;
			}
			
		}
		
        if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(336), Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(388), Lib.ScaleSetToInteger(151)) == true 
				&& m_BtItemBuy2 == 1) {
			m_BtItemBuy2 = 0;
			
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			
			if(m_Type == POPUP_GMAE_BUY_LEAVES){
				// Second pack uses store index 4.
				Define.g_NetStoreIdx = 4;
	
				String msg[] = {new String()};
				if(Define.g_bEnglish == false){
					msg[0] = "아이템 구매 시 현금 3500 원이\n결제됩니다.( 부가세 포함)\n( 구매후 청약철회 불가)";
				}else{
					msg[0] = "Would you like to purchase\nthis item?";
				}
				
				GameState.g_gamePopup.PopupYesNoSet(msg, 1, 
						Lib.ScaleSetToInteger(160), Lib.ScaleSetToInteger(130));
		
				m_bBuyLeave = true;
			}
		}
		
        if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(181), Lib.ScaleSetToInteger(226), Lib.ScaleSetToInteger(217)) == true 
				&& m_BtItemBuy3 == 1) {
			m_BtItemBuy3 = 0;
			
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			
			if(m_Type == POPUP_GMAE_BUY_LEAVES){
				// Third pack uses store index 5.
				Define.g_NetStoreIdx = 5;
	
				String msg[] = {new String()};
				if(Define.g_bEnglish == false){
					msg[0] = "아이템 구매 시 현금 9500 원이\n결제됩니다.( 부가세 포함)\n( 구매후 청약철회 불가)";
				}else{
					msg[0] = "Would you like to purchase\nthis item?";
				}
				
				GameState.g_gamePopup.PopupYesNoSet(msg, 1, 
						Lib.ScaleSetToInteger(160), Lib.ScaleSetToInteger(130));
		
				m_bBuyLeave = true;
			}
			
		}
		
        if (Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(336), Lib.ScaleSetToInteger(181), Lib.ScaleSetToInteger(388), Lib.ScaleSetToInteger(217)) == true 
				&& m_BtItemBuy4 == 1) {
			m_BtItemBuy4 = 0;
			
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			
			if(m_Type == POPUP_GMAE_BUY_LEAVES){
				// Fourth pack uses store index 6.
				Define.g_NetStoreIdx = 6;
				
				String msg[] = {new String()};
				if(Define.g_bEnglish == false){
					msg[0] = "아이템 구매 시 현금 20000 원이\n결제됩니다.( 부가세 포함)\n( 구매후 청약철회 불가)";
				}else{
					msg[0] = "Would you like to purchase\nthis item?";
				}
				
				GameState.g_gamePopup.PopupYesNoSet(msg, 1, 
						Lib.ScaleSetToInteger(160), Lib.ScaleSetToInteger(130));
				
				m_bBuyLeave = true;
			}		
		}
	}

	/**
	 * Opens in the connecting state with no OK and no close box; PopupNetStateSet later moves it
	 * to a result. keyPress ignores all input while Define.g_bNetStoreConnect is true.
	 */
	void PopupNetWorkSet() {
		m_Type = POPUP_NET_INFO;
		m_bDrawPopup = true;
		
		m_NetState = NET_CONNECT;
		m_NetFrame = 0;
		m_BtOk = 0;

		GameState.PushGameState(3);
	}
	
	private String m_ItemMsg;
	/**
	 * Rebuilds m_ItemMsg for the new state. NET_EXIT shows an empty-gift line. NET_ITEM applies
	 * each gift: column 0 is the kind and column 1 the amount. Kinds 0–5 add to one counter, 6
	 * adds to all six, 7–10 unlock special towers 3, 4, 0 and 1, and 11 adds points. Each gift
	 * adds one text line, both data sets are saved, and a final acquired line is appended. At most
	 * 50 gifts fit in tempMsg.
	 */
	void PopupNetStateSet(int state) {

		String tempMsg[] = new String[50];
		m_ItemMsg = null;
		m_ItemMsg = new String();
		for(int i=0;i<tempMsg.length;i++){
			tempMsg[i] = new String();
		}
		
		m_NetState = state;
		
		if(state == NET_EXIT){
			
			if(Define.g_bEnglish == false){
				m_ItemMsg = "선물함이 비었습니다.";
			}else{ 
				m_ItemMsg = "To my regret, there is no gift.";
			}
		}
		
		if(state == NET_ITEM){
			
			// Example: gifts {0,5} and {11,100} add 5 poison bombs and 100 points, and the text
			// reads "Poison bomb : 5", "holy leaves : 100", then the acquired line. An unknown
			// kind adds nothing and leaves an empty line.
			for(int i=0;i <Define.g_GiftItemCnt;i++){
				
				switch(Define.g_GiftItem[i][0]){
				
				case 0:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "포이즌 밤 : " + Define.g_GiftItem[i][1];
					}else{
						tempMsg[i] = "Poison bomb : " + Define.g_GiftItem[i][1];
					}
					TGame.g_GameItemData.m_PoisonCnt += Define.g_GiftItem[i][1];
					break;
				case 1:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "다이너마이트 밤 : " + Define.g_GiftItem[i][1];
					}else{
						tempMsg[i] = "Dynamite : " + Define.g_GiftItem[i][1];
					}
					TGame.g_GameItemData.m_BombItemCnt += Define.g_GiftItem[i][1];
					break;
				case 2:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "충격 풍선 : " + Define.g_GiftItem[i][1];
					}else{
						tempMsg[i] = "Shock Balloon : " + Define.g_GiftItem[i][1];
					}
					TGame.g_GameItemData.m_BalloonCnt += Define.g_GiftItem[i][1];
					break;
				case 3:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "매직박스 : " + Define.g_GiftItem[i][1];
					}else{
						tempMsg[i] = "Magic box : " + Define.g_GiftItem[i][1];
					}
					TGame.g_GameItemData.m_BoxItemCnt += Define.g_GiftItem[i][1];
					break;
				case 4:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "삽 : " + Define.g_GiftItem[i][1];
					}else{
						tempMsg[i] = "Shovel : " + Define.g_GiftItem[i][1];
					}
					TGame.g_GameItemData.m_DeleteTileCnt += Define.g_GiftItem[i][1];
					break;
				case 5:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "생명의 열매 : " + Define.g_GiftItem[i][1];
					}else{
						tempMsg[i] = "Life fruit : " + Define.g_GiftItem[i][1];
					}
					TGame.g_GameItemData.m_LifeItemCnt += Define.g_GiftItem[i][1];
					break;
					
				case 6:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "아이템 상자 : " + Define.g_GiftItem[i][1];
					}else{
						tempMsg[i] = "Item Box : " + Define.g_GiftItem[i][1];
					}
					TGame.g_GameItemData.m_PoisonCnt += Define.g_GiftItem[i][1];
					TGame.g_GameItemData.m_BombItemCnt += Define.g_GiftItem[i][1];
					TGame.g_GameItemData.m_BalloonCnt += Define.g_GiftItem[i][1];
					TGame.g_GameItemData.m_BoxItemCnt += Define.g_GiftItem[i][1];
					TGame.g_GameItemData.m_DeleteTileCnt += Define.g_GiftItem[i][1];
					TGame.g_GameItemData.m_LifeItemCnt += Define.g_GiftItem[i][1];
					break;
					
				case 7:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "피커 타워";
					}else{
						tempMsg[i] = "Peaker";
					}
					TGame.g_GameTowerData.m_SpecialTower[3] = true;
					break;
				case 8:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "콜디베어";
					}else{
						tempMsg[i] = "Coldybear";
					}
					TGame.g_GameTowerData.m_SpecialTower[4] = true;
					break;
				case 9:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "발그레용";
					}else{
						tempMsg[i] = "Fire dragon";
					}
					TGame.g_GameTowerData.m_SpecialTower[0] = true;
					break;
				case 10:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "묵직해용";
					}else{
						tempMsg[i] = "T. Rex";
					}
					TGame.g_GameTowerData.m_SpecialTower[1] = true;
					break;
					
				case 11:
					if(Define.g_bEnglish == false){
						tempMsg[i] = "성스러운 잎 : " + Define.g_GiftItem[i][1];
					}else{
						tempMsg[i] = "holy leaves : " + Define.g_GiftItem[i][1];
					}

					TGame.g_GameItemData.m_GamePoint += Define.g_GiftItem[i][1];
					break;
				
				default:
					break;
				}
				
				m_ItemMsg += tempMsg[i];
				m_ItemMsg += '\n';
			}
			
			TGame.SaveGameItemData();
			TGame.SaveGameTowerData();
			
			if(Define.g_bEnglish == false){
				m_ItemMsg += "아이템을 받았습니다.";
			}else{
				m_ItemMsg += "You acquired the item(s).";
			}
		}

	}
	
	/**
	 * The connecting state shows only a text line; the result states show the OK button and
	 * m_ItemMsg, which PopupNetStateSet built.
	 */
	void PopupNetWorkDraw() {
		Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 0, 0, 255, 1.0f, 0.0f, false);
	
		switch(m_NetState){
			
		case NET_CONNECT:
			if(Define.g_bEnglish == false){
				
				Lib.ExStringDraw("서버에서 데이터를 수신중 입니다.", 
						Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 
						0, 10, 255, 1.0f, 0, 8);
			}else{
				Lib.ExStringDraw("Receiving data from server.", 
						Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(160), 
						0, 10, 255, 1.0f, 0, 8);
			}
			break;
		case NET_ITEM:
		case NET_EXIT:
			Lib.GAniFrameDraw(Define.g_AniPopup, 0, 0, 3, m_BtOk, 255, 1.0f, 0.0f, false);			
			Lib.ExStringDraw(m_ItemMsg, 
					Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(135), 
					0, 10, 255, 1.0f, 0, 8);
			break;
			
		default:
			break;
		}
	
	}
	/**
	 * The OK button reacts only after results have arrived, so it cannot be pressed while
	 * connecting.
	 */
	void PopupNetTouchDown(Pos touchPos) {
		if(m_NetState == NET_ITEM ||m_NetState == NET_EXIT){
			if(Lib.PointBoxCollision(touchPos, POPUP_OK_X, POPUP_OK_Y, POPUP_OK_W, POPUP_OK_H) == true){
				m_BtOk = 1;
			}
		}
	}
	
	void PopupNetTouchMove(Pos touchPos) {
		if(m_NetState == NET_ITEM ||m_NetState == NET_EXIT){
			if(Lib.PointBoxCollision(touchPos, POPUP_OK_X, POPUP_OK_Y, POPUP_OK_W, POPUP_OK_H) == false){
				m_BtOk = 0;
			}else{
				m_BtOk = 1;
			}
		}
	}
	
	/**
	 * Releasing OK ends the popup with code 1016.
	 */
	void PopupNetTouchUp(Pos touchPos) {
		if(m_NetState == NET_ITEM ||m_NetState == NET_EXIT){
			if(Lib.PointBoxCollision(touchPos, POPUP_OK_X, POPUP_OK_Y, POPUP_OK_W, POPUP_OK_H) == true
				&& m_BtOk == 1){
				m_BtOk = 0;
				PopupClose();
			}
		}
	}
		
	/**
	 * Opens the full-version prompt with its button unpressed; it closes through the second close
	 * box or the button.
	 */
	void PopupFullVerSet(){
		
		m_Type = POPUP_FULL_VER;
		m_bDrawPopup = true;
		
		m_BtFullVer = 0;
	
		GameState.PushGameState(3);	
	}
	
	/**
	 * Frame art, a fixed Korean text and the button cell from m_BtFullVer.
	 */
	void PopupFullVerDraw(){
		Lib.GAniFrameDraw(Define.g_AniNewTower, 0, 0,1, 0, 255, 1.0f, 0.0f, false);
		
		Lib.ExStringDraw("정식버전을 구매하시면\n더 많은 컨텐츠를 이용\n할 수 있습니다.", Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(140), 0, 10, 255,1.0f, 0, 8);
		
		Lib.GAniFrameDraw(Define.g_AniNewTower, 0, 0, 4, m_BtFullVer, 255, 1.0f, 0.0f, false);
	}
	
	void PopupFullVerTouchDown(Pos touchPos){
	
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(178), Lib.ScaleSetToInteger(158), Lib.ScaleSetToInteger(303), Lib.ScaleSetToInteger(224)) == true){
			m_BtFullVer = 1;
		}
	}

	void PopupFullVerTouchMove(Pos touchPos){
	
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(178), Lib.ScaleSetToInteger(158), Lib.ScaleSetToInteger(303), Lib.ScaleSetToInteger(224)) == false){
			m_BtFullVer = 0;
		}else{
			m_BtFullVer = 1;
		}
	}

	/**
	 * A completed tap opens a store page through an ACTION_VIEW intent started from the main
	 * activity, then closes the popup with code 1020.
	 */
	void PopupFullVerTouchUp(Pos touchPos){
		
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(178), Lib.ScaleSetToInteger(158), Lib.ScaleSetToInteger(303), Lib.ScaleSetToInteger(224)) == true 
					&& m_BtFullVer == 1){
			
			Uri uri = Uri.parse("http://www.tstore.co.kr/userpoc/mp.jsp?pid=0000254292");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			TowerDefence.me.startActivity(i);
			
			m_BtFullVer = 0;
			
			PopupClose();

		}
	}
}
