/*
 * Runs a three-tab shop screen: an upgrade tab that spends points on tower, start-gold and
 * point-gain levels, a mercenary tab that unlocks special towers, and an item tab that sells
 * consumables and opens paid-pack popups. All state is static. ShopSpriteSet must supply the
 * sprites before init builds the price tables, tab buttons and animations; after that, draw and
 * keyPress run each frame. keyPress sends push, move and release to the active tab, or only to the
 * popup while m_bPopup is set. Purchases change TGame's global data and save it at once, and the
 * cancel button releases the animations and ends the state.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TAni;
import engine.app.TInput;
import engine.app.TSprite;
import engine.app.TSystem;

public class Game_Shop {
	/**
	 * Menu sprite supplied by ShopSpriteSet. LoadData passes it to the first three shop
	 * animations, so it has to be set before init runs; otherwise those animations are loaded with
	 * the field's default null.
	 */
	public static TSprite	m_SprMenu;
	/**
	 * Item sprite supplied by ShopSpriteSet. LoadData uses it for all four animations, and
	 * ShopBtnDraw also draws the six pack images from it directly.
	 */
	public static TSprite	m_SprShopItem;
	
	// Game point display
	private static final int SHOP_GAMEPOINT_X =		Lib.ScaleSetToInteger(453);
	private static final int SHOP_GAMEPOINT_Y =		Lib.ScaleSetToInteger(30);
	
	// Upgrade	
	private static final int UPGRADE_TOWER_DATA_X =		Lib.ScaleSetToInteger(233);
	/**
	 * Three stat rows for the selected tower (damage, range, attack speed) share one x and sit 20
	 * layout units apart before scaling.
	 */
	private static final int UPGRADE_TOWER_DATA_Y1=		Lib.ScaleSetToInteger(197);
	private static final int UPGRADE_TOWER_DATA_Y2=		Lib.ScaleSetToInteger(217);
	private static final int UPGRADE_TOWER_DATA_Y3=		Lib.ScaleSetToInteger(237);
	
	/**
	 * Hit boxes for the eight upgrade cards across the top: six towers, then start gold (COIN) and
	 * point gain (GAMEPOINT), all sharing UPGRADE_TOWER_Y and UPGRADE_TOWER_H. Each X starts 50
	 * layout units after the previous one, matching the 74 + i*50 spacing of the level numbers in
	 * UpgradeBtnDraw. Every literal goes through Lib.ScaleSetToInteger, so these are unscaled
	 * layout coordinates, and each X or Y is paired with a larger W or H value.
	 */
	private static final int UPGRADE_TOWER_1_X =		Lib.ScaleSetToInteger(44);
	private static final int UPGRADE_TOWER_1_W =		Lib.ScaleSetToInteger(84);
	
	private static final int UPGRADE_TOWER_2_X =		Lib.ScaleSetToInteger(94);
	private static final int UPGRADE_TOWER_2_W =		Lib.ScaleSetToInteger(134);
	
	private static final int UPGRADE_TOWER_3_X =		Lib.ScaleSetToInteger(144);
	private static final int UPGRADE_TOWER_3_W =		Lib.ScaleSetToInteger(184);
	
	private static final int UPGRADE_TOWER_4_X =		Lib.ScaleSetToInteger(194);
	private static final int UPGRADE_TOWER_4_W =		Lib.ScaleSetToInteger(234);
	
	private static final int UPGRADE_TOWER_5_X =		Lib.ScaleSetToInteger(244);
	private static final int UPGRADE_TOWER_5_W =		Lib.ScaleSetToInteger(284);
	
	private static final int UPGRADE_TOWER_6_X =		Lib.ScaleSetToInteger(294);
	private static final int UPGRADE_TOWER_6_W =		Lib.ScaleSetToInteger(334);
	
	private static final int UPGRADE_COIN_X =			Lib.ScaleSetToInteger(344);
	private static final int UPGRADE_COIN_W =			Lib.ScaleSetToInteger(384);
	
	private static final int UPGRADE_GAMEPOINT_X =		Lib.ScaleSetToInteger(394);
	private static final int UPGRADE_GAMEPOINT_W =		Lib.ScaleSetToInteger(434);
	
	private static final int UPGRADE_TOWER_Y =		Lib.ScaleSetToInteger(74);
	private static final int UPGRADE_TOWER_H =		Lib.ScaleSetToInteger(120);
	
	private static final int UPGRADE_PRICE_X =			Lib.ScaleSetToInteger(410);
	private static final int UPGRADE_PRICE_Y =			Lib.ScaleSetToInteger(187);
	
	/**
	 * Position of the current value on the start-gold card. The next-level value is drawn 40
	 * scaled units to the right, and the same spot is reused for the point-gain card (index 7).
	 */
	private static final int UPGRADE_START_GOLD_X =		Lib.ScaleSetToInteger(291);
	private static final int UPGRADE_START_GOLD_Y =		Lib.ScaleSetToInteger(278);
	
	// MERCENARY
	private static final int MERCENARY_TOWER_1_X=		Lib.ScaleSetToInteger(33);
	private static final int MERCENARY_TOWER_1_W=		Lib.ScaleSetToInteger(99);
	
	private static final int MERCENARY_TOWER_2_X=		Lib.ScaleSetToInteger(102);
	private static final int MERCENARY_TOWER_2_W=		Lib.ScaleSetToInteger(168);
	
	private static final int MERCENARY_TOWER_3_X=		Lib.ScaleSetToInteger(171);
	private static final int MERCENARY_TOWER_3_W=		Lib.ScaleSetToInteger(237);
	
	private static final int MERCENARY_TOWER_4_X=		Lib.ScaleSetToInteger(242);
	private static final int MERCENARY_TOWER_4_W=		Lib.ScaleSetToInteger(308);
	
	private static final int MERCENARY_TOWER_5_X=		Lib.ScaleSetToInteger(311);
	private static final int MERCENARY_TOWER_5_W=		Lib.ScaleSetToInteger(377);
	
	private static final int MERCENARY_TOWER_6_X=		Lib.ScaleSetToInteger(381);
	private static final int MERCENARY_TOWER_6_W=		Lib.ScaleSetToInteger(447);
	
	/**
	 * Six mercenary cards share one row. Card 1 is the buy-all entry (selection 0), and cards 2 to
	 * 6 map through m_SpecialTowerIdx. Unlike the upgrade cards, no ownership test gates selecting
	 * them.
	 */
	private static final int MERCENARY_TOWER_Y=			Lib.ScaleSetToInteger(72);
	private static final int MERCENARY_TOWER_H=			Lib.ScaleSetToInteger(183);
	
	/**
	 * Stat rows for one mercenary, 21 layout units apart. They are filled only when a single
	 * mercenary (selection 1 to 5) is chosen, never for the buy-all card.
	 */
	private static final int SLOT_TOWER_DATA_X=			Lib.ScaleSetToInteger(206);
	private static final int SLOT_TOWER_DATA_Y1=		Lib.ScaleSetToInteger(204);
	private static final int SLOT_TOWER_DATA_Y2=		Lib.ScaleSetToInteger(225);
	private static final int SLOT_TOWER_DATA_Y3=		Lib.ScaleSetToInteger(246);
	
	/**
	 * Buy button of the mercenary tab. A push inside it only arms m_BtBuy; the purchase logic runs
	 * on release in MercenaryTouchUp.
	 */
	private static final int SLOT_BUY_X=				Lib.ScaleSetToInteger(367);
	private static final int SLOT_BUY_Y=				Lib.ScaleSetToInteger(211);
	private static final int SLOT_BUY_W=				Lib.ScaleSetToInteger(438);
	private static final int SLOT_BUY_H=				Lib.ScaleSetToInteger(253);
	
	//SHOP
	private static final int SHOP_PACK_1_X=				Lib.ScaleSetToInteger(26);
	/**
	 * Six paid-pack images in two rows of three, rows starting at y 58 and 99. ShopTouchDown tests
	 * them as one else-if chain, so at most one pack darkens per press. ShopTouchUp maps them, in
	 * order, to popup pages 0, 3, 4, 1, 5 and 6.
	 */
	private static final int SHOP_PACK_1_Y=				Lib.ScaleSetToInteger(58);
	private static final int SHOP_PACK_1_W=				Lib.ScaleSetToInteger(152);
	private static final int SHOP_PACK_1_H=				Lib.ScaleSetToInteger(94);
	
	private static final int SHOP_PACK_2_X=				Lib.ScaleSetToInteger(177);
	private static final int SHOP_PACK_2_Y=				Lib.ScaleSetToInteger(58);
	private static final int SHOP_PACK_2_W=				Lib.ScaleSetToInteger(303);
	private static final int SHOP_PACK_2_H=				Lib.ScaleSetToInteger(94);
	
	private static final int SHOP_PACK_3_X=				Lib.ScaleSetToInteger(328);
	private static final int SHOP_PACK_3_Y=				Lib.ScaleSetToInteger(58);
	private static final int SHOP_PACK_3_W=				Lib.ScaleSetToInteger(454);
	private static final int SHOP_PACK_3_H=				Lib.ScaleSetToInteger(94);

	private static final int SHOP_PACK_4_X=				Lib.ScaleSetToInteger(26);
	private static final int SHOP_PACK_4_Y=				Lib.ScaleSetToInteger(99);
	private static final int SHOP_PACK_4_W=				Lib.ScaleSetToInteger(152);
	private static final int SHOP_PACK_4_H=				Lib.ScaleSetToInteger(135);
	
	private static final int SHOP_PACK_5_X=				Lib.ScaleSetToInteger(177);
	private static final int SHOP_PACK_5_Y=				Lib.ScaleSetToInteger(99);
	private static final int SHOP_PACK_5_W=				Lib.ScaleSetToInteger(303);
	private static final int SHOP_PACK_5_H=				Lib.ScaleSetToInteger(135);
	
	private static final int SHOP_PACK_6_X=				Lib.ScaleSetToInteger(328);
	private static final int SHOP_PACK_6_Y=				Lib.ScaleSetToInteger(99);
	private static final int SHOP_PACK_6_W=				Lib.ScaleSetToInteger(454);
	private static final int SHOP_PACK_6_H=				Lib.ScaleSetToInteger(135);

	// Item
	private static final int SHOP_ITEM_1_X=				Lib.ScaleSetToInteger(32);
	private static final int SHOP_ITEM_1_W=				Lib.ScaleSetToInteger(88);
	
	private static final int SHOP_ITEM_2_X=				Lib.ScaleSetToInteger(92);
	private static final int SHOP_ITEM_2_W=				Lib.ScaleSetToInteger(148);
	
	private static final int SHOP_ITEM_3_X=				Lib.ScaleSetToInteger(152);
	private static final int SHOP_ITEM_3_W=				Lib.ScaleSetToInteger(208);
	
	private static final int SHOP_ITEM_4_X=				Lib.ScaleSetToInteger(211);
	private static final int SHOP_ITEM_4_W=				Lib.ScaleSetToInteger(267);
	
	private static final int SHOP_ITEM_5_X=				Lib.ScaleSetToInteger(270);
	private static final int SHOP_ITEM_5_W=				Lib.ScaleSetToInteger(326);
	
	private static final int SHOP_ITEM_6_X=				Lib.ScaleSetToInteger(331);
	private static final int SHOP_ITEM_6_W=				Lib.ScaleSetToInteger(387);
	
	private static final int SHOP_ITEM_7_X=				Lib.ScaleSetToInteger(391);
	private static final int SHOP_ITEM_7_W=				Lib.ScaleSetToInteger(447);
	
	/**
	 * Seven consumable cards share this row. The card index becomes m_StoreCur, where 0 is the
	 * all-item bundle and 1 to 6 are single items.
	 */
	private static final int SHOP_ITEM_Y=				Lib.ScaleSetToInteger(149);
	private static final int SHOP_ITEM_H=				Lib.ScaleSetToInteger(225);

	/**
	 * Buy button of the item tab. With the bundle card (m_StoreCur 0) selected, it opens popup
	 * page 2 instead of spending points.
	 */
	private static final int SHOP_BUY_X=				Lib.ScaleSetToInteger(373);
	private static final int SHOP_BUY_Y=				Lib.ScaleSetToInteger(250);
	private static final int SHOP_BUY_W=				Lib.ScaleSetToInteger(444);
	private static final int SHOP_BUY_H=				Lib.ScaleSetToInteger(292);
	
	// Shop popup
	private static final int SHOP_POPUP_BUY_X=			Lib.ScaleSetToInteger(326);
	/**
	 * Buy button inside the pack popup. The popup's close box uses Game_Popup's constants rather
	 * than a box defined here.
	 */
	private static final int SHOP_POPUP_BUY_Y=			Lib.ScaleSetToInteger(223);
	private static final int SHOP_POPUP_BUY_W=			Lib.ScaleSetToInteger(397);
	private static final int SHOP_POPUP_BUY_H=			Lib.ScaleSetToInteger(265);
	
	/**
	 * Three tab animations and the popup animation. LoadData fills them and ReleaseData frees them
	 * in reverse order. The upgrade tab's animation also draws the cancel button on every tab, as
	 * frame group 9.
	 */
	private static TAni		m_AniShopItem1=			new TAni();
	private static TAni		m_AniShopItem2=			new TAni();
	private static TAni		m_AniShopItem3=			new TAni();
	private static TAni		m_AniShopPopup=			new TAni();
	/**
	 * Active tab: SHOP_UPGRADE, SHOP_MERCENARY or SHOP_SHOP. Only the three Set methods change it,
	 * and both draw and keyPress switch on it.
	 */
	private static int		m_shopSate=				0;

	/**
	 * When true, the pack popup is modal: keyPress sends every touch to the popup handlers and the
	 * tab below gets none. Pack and buy releases set it; only the popup's close box clears it.
	 */
	private static boolean	m_bPopup=				false;
	/**
	 * Frame index of the cancel button art. It is 1 while a touch that started on the button is
	 * still inside and 0 otherwise; a release leaves the shop only when it is still 1.
	 */
	private static int		m_BtCencel=				0;
	
	/**
	 * Three tab buttons. keyPress tests them before any tab handler on a push, so tab switches
	 * happen on press rather than on release.
	 */
	private static Button[]	m_BtState=				new Button[3];
	
	////////////////////// UPGRADE CODE //////////////////////
	
	private static final int	SHOP_UPGRADE=		0;
	/**
	 * Upgrade card 0 to 7: indices below 6 are towers, 6 is start gold and 7 is point gain. The
	 * same index selects the row of m_UpgradePrice and the frame of the selection highlight.
	 */
	private static int			m_UpgradeSelectIndex=0;
	/**
	 * Upgrade button. Its m_Press field serves both as the frame index of the pressed art and as
	 * the armed flag checked on release.
	 */
	private static Button		m_BtnUpgrade=		new Button();

	/**
	 * Pressed state of the buy button, shared by the mercenary and item tabs. Each tab's Set
	 * method resets it, so a press cannot carry across a tab switch.
	 */
	private static int			m_BtBuy=			0;
	/**
	 * Pressed frame of the popup's buy button. Push sets it, move tracks it, and an armed release
	 * clears it.
	 */
	private static int			m_BtPopupBuy=		0;
	////////////////////// MERCENARY CODE ////////////////////
	private static final int	SHOP_MERCENARY=		1;
								
	/**
	 * Animation tick shared by the upgrade and mercenary tabs. The frame drawn is m_TowerFrame/2,
	 * so each animation frame is shown for two draw calls before the counter wraps to 0.
	 */
	private static int			m_TowerFrame=		0;
	
	/**
	 * Point cost indexed by [upgrade card][current level]. Level 10 is the cap and is never used
	 * as a column, because every lookup is guarded by a level below 10 test. Example: card 1 at
	 * level 4 costs m_UpgradePrice[1][4] = 260.
	 */
	private static int			m_UpgradePrice[][]=	new int[8][10];
	
	/**
	 * Point cost per mercenary slot, indexed by selection minus 1. Slot 0 is never charged,
	 * because MercenaryTouchUp never buys selection 1.
	 */
	private static int[]		m_BuySlotprice=		new int[5];
	/**
	 * Mercenary card 0 to 5. 0 is the buy-all pack; 1 to 5 pick slot m_MercenaSelectIndex-1 in the
	 * price and tower-index tables.
	 */
	private static int			m_MercenaSelectIndex=0;
	/**
	 * Maps mercenary slot 0 to 4 to a special tower index; MercenarySet fills it with 2, 3, 4, 0,
	 * 1. This index plus 6 is both the tower ID written into a slot and the row read from
	 * Define.g_TowerData.
	 */
	private static int			m_SpecialTowerIdx[]=new int[5];
	
	////////////////////// SHOP CODE ////////////////////
	private static final int	SHOP_SHOP=			2;
	/**
	 * Selected item card 0 to 6. 0 is the bundle; 1 to 6 each map to one item counter in ShopBuy
	 * and to row m_StoreCur-1 of Define.g_StorePrice.
	 */
	private static int			m_StoreCur=			0;
	/**
	 * Popup page 0 to 6. It is also the index into the store ID arrays in back() and is copied to
	 * Define.g_NetStoreIdx when the popup's buy is pressed.
	 */
	private static int			m_PackSelect=		0;
	/**
	 * Single-element arrays so that ShopPackUpdate can change each pack's fade frame through its
	 * parameter; Java passes an int by value, so a plain int field could not be updated that way.
	 * Frames run from 0 to 10.
	 */
	private static int			m_PackFrame1[]=		new int[1];
	private static int			m_PackFrame2[]=		new int[1];
	private static int			m_PackFrame3[]=		new int[1];

	private static int			m_PackFrame4[]=		new int[1];
	private static int			m_PackFrame5[]=		new int[1];
	private static int			m_PackFrame6[]=		new int[1];

	/**
	 * Per-pack touch flags, using the same one-element arrays. A flag is true from a push on that
	 * pack until the next release, which clears all six.
	 */
	private static boolean		m_bPackTouch1[]=	new boolean[1];
	private static boolean		m_bPackTouch2[]=	new boolean[1];
	private static boolean		m_bPackTouch3[]=	new boolean[1];

	private static boolean		m_bPackTouch4[]=	new boolean[1];
	private static boolean		m_bPackTouch5[]=	new boolean[1];
	private static boolean		m_bPackTouch6[]=	new boolean[1];

	static int					m_tutorialFrame=	0;
							
	
	Game_Shop()
	{
	    ;
	}
	
    /**
     * Fills the price tables and tab buttons, then loads the animations. Because LoadData reads
     * m_SprMenu and m_SprShopItem, ShopSpriteSet has to run before this. init does not reset the
     * tab or any selection, so those keep their earlier values unless a Set method runs.
     */
    public static void init()
    {
    	// Upgrade Gold
		m_UpgradePrice[0][0]=10;
		m_UpgradePrice[0][1]=130;
		m_UpgradePrice[0][2]=180;
		m_UpgradePrice[0][3]=230;
		m_UpgradePrice[0][4]=280;
		m_UpgradePrice[0][5]=330;
		m_UpgradePrice[0][6]=380;
		m_UpgradePrice[0][7]=430;
		m_UpgradePrice[0][8]=480;
		m_UpgradePrice[0][9]=550;
		
		// Rows are filled out of index order, but only the indices matter. Within each row the
		// cost rises with level, so a later upgrade never costs less than an earlier one on the
		// same card.
		m_UpgradePrice[2][0]=100;
		m_UpgradePrice[2][1]=170;
		m_UpgradePrice[2][2]=240; 
		m_UpgradePrice[2][3]=310; 
		m_UpgradePrice[2][4]=380;
		m_UpgradePrice[2][5]=450;
		m_UpgradePrice[2][6]=520;
		m_UpgradePrice[2][7]=590;
		m_UpgradePrice[2][8]=660;
		m_UpgradePrice[2][9]=720;
		
		m_UpgradePrice[1][0]=60;
		m_UpgradePrice[1][1]=110;
		m_UpgradePrice[1][2]=160;
		m_UpgradePrice[1][3]=210;
		m_UpgradePrice[1][4]=260;
		m_UpgradePrice[1][5]=300;
		m_UpgradePrice[1][6]=350;
		m_UpgradePrice[1][7]=400;
		m_UpgradePrice[1][8]=450;
		m_UpgradePrice[1][9]=500;
		
		m_UpgradePrice[3][0]=120;
		m_UpgradePrice[3][1]=200;
		m_UpgradePrice[3][2]=280;
		m_UpgradePrice[3][3]=360;
		m_UpgradePrice[3][4]=440;
		m_UpgradePrice[3][5]=520;
		m_UpgradePrice[3][6]=600;
		m_UpgradePrice[3][7]=680;
		m_UpgradePrice[3][8]=760;
		m_UpgradePrice[3][9]=840;

		m_UpgradePrice[4][0]=140;
		m_UpgradePrice[4][1]=225;
		m_UpgradePrice[4][2]=310;
		m_UpgradePrice[4][3]=395;
		m_UpgradePrice[4][4]=480;
		m_UpgradePrice[4][5]=565;
		m_UpgradePrice[4][6]=650;
		m_UpgradePrice[4][7]=735;
		m_UpgradePrice[4][8]=820;
		m_UpgradePrice[4][9]=900;

		m_UpgradePrice[5][0]=160;
		m_UpgradePrice[5][1]=250;
		m_UpgradePrice[5][2]=340;
		m_UpgradePrice[5][3]=430;
		m_UpgradePrice[5][4]=520;
		m_UpgradePrice[5][5]=610;
		m_UpgradePrice[5][6]=700;
		m_UpgradePrice[5][7]=790;
		m_UpgradePrice[5][8]=880;
		m_UpgradePrice[5][9]=1000;

		m_UpgradePrice[6][0]=150;
		m_UpgradePrice[6][1]=250;
		m_UpgradePrice[6][2]=350;
		m_UpgradePrice[6][3]=450;
		m_UpgradePrice[6][4]=550;
		m_UpgradePrice[6][5]=650;
		m_UpgradePrice[6][6]=750;
		m_UpgradePrice[6][7]=850;
		m_UpgradePrice[6][8]=950;
		m_UpgradePrice[6][9]=1100;

		m_UpgradePrice[7][0]=150;
		m_UpgradePrice[7][1]=280;
		m_UpgradePrice[7][2]=410;
		m_UpgradePrice[7][3]=540;
		m_UpgradePrice[7][4]=670;
		m_UpgradePrice[7][5]=800;
		m_UpgradePrice[7][6]=930;
		m_UpgradePrice[7][7]=1060;
		m_UpgradePrice[7][8]=1190;
		m_UpgradePrice[7][9]=1300;
		
    	// Slot 0 costs 0 and is never charged. Slots 1 to 4 are the point prices for the special
    	// towers at selections 2 to 5.
    	m_BuySlotprice[0]=0;
    	m_BuySlotprice[1]=1000;
    	m_BuySlotprice[2]=1300;
    	m_BuySlotprice[3]=1300;
    	m_BuySlotprice[4]=1300;
				
		m_BtState[0]=new Button();
		m_BtState[1]=new Button();
		m_BtState[2]=new Button();
		
		// Tab button rectangles in layout units, in tab order: upgrade, mercenary, item. keyPress
		// tests them in the same order.
		Lib.ButtonSet(m_BtState[0], 22, 12, 114, 48);
		Lib.ButtonSet(m_BtState[1], 128, 12, 208, 48);
		Lib.ButtonSet(m_BtState[2], 233, 12, 323, 48);
		
		LoadData();
    }
    
    /**
     * Stores the two sprites and, for the upgrade state, resets the upgrade tab through
     * UpgradeSet. The SHOP_UPGRADE case has no break and runs into default, which only breaks. Any
     * other state just stores the sprites and leaves m_shopSate unchanged.
     */
    public static void ShopSpriteSet(int state, TSprite sprMenu, TSprite SprShopItem)
    {
    	m_SprMenu=		sprMenu;
    	m_SprShopItem=	SprShopItem;
    	
    	switch(state)
    	{
    	case SHOP_UPGRADE:
    		UpgradeSet();
    	default:
    		break;
    	}	
    }
    
    /**
     * Loads the three tab animations and the popup from raw resources. The third animation takes
     * the first item sprite from Define instead of the UI sprite, and the popup takes Define's
     * popup sprite in place of m_SprMenu.
     */
    private static void LoadData()
    {
		m_AniShopItem1.Load(0, 0, m_SprMenu, m_SprShopItem, Define.g_SprUI, R.raw.shopitem01);
		m_AniShopItem2.Load(0, 0, m_SprMenu, m_SprShopItem, Define.g_SprUI, R.raw.shopitem02);
		m_AniShopItem3.Load(0, 0, m_SprMenu, m_SprShopItem, Define.g_SptItem[0], R.raw.shopitem03);
		m_AniShopPopup.Load(0, 0, Define.g_SprPopup, m_SprShopItem, Define.g_SprUI, R.raw.popup);
    }
    /**
     * Deletes the animations in reverse load order. Only the cancel paths call it, just before
     * GameState.EndGameState(3000). The animations are loaded again only by init.
     */
    private static void ReleaseData()
    {
		m_AniShopPopup.Delete();
		m_AniShopItem3.Delete();
		m_AniShopItem2.Delete();
		m_AniShopItem1.Delete();
    }

	/**
	 * Draws the active tab first and the popup second, so the popup always overlays the tab art.
	 */
	public static void draw()
	{
		switch(m_shopSate)
		{
		case SHOP_UPGRADE:
			UpgradeDraw();
			break;
		case SHOP_MERCENARY:
			MercenaryDraw();
			break;
		case SHOP_SHOP:
			ShopDraw();
			break;
		}	
		
		if(m_bPopup)	ShopPopupDraw();
	}
	
	public static void update()
    {
    	
    }
    
    /**
     * Reads touch 0 once per call and routes it by phase: push, release, then held or moving, as
     * one else-if chain, so each call handles a single phase. While Define.g_bNetStoreConnect is
     * true nothing is routed, and touches made during a store connection are dropped.
     */
    public static void keyPress()
    {
    	Pos touchPos=new Pos();  
    	
    	touchPos.m_x=(int)TInput.GetX(0);
    	touchPos.m_y=(int)TInput.GetY(0);
    	
    	if(!Define.g_bNetStoreConnect)
    	{
	    	if(Game_Main.g_bTutorial)
			{
				// touches are ignored while the tutorial runs
				if(!TInput.IsPush(0))
					TInput.IsUp(0);
			}
			else
			{
				if(m_bPopup)
				{
					// While the popup is open the tab buttons are not tested at all, so tabs
					// cannot be switched until the popup closes.
					if(TInput.IsPush(0))
						ShopPopupTouchDown(touchPos);
					else if(TInput.IsUp(0))
						ShopPopupTouchUp(touchPos);
					else if(TInput.IsUse(0))
						ShopPopupTouchMove(touchPos);
				}
				else
				{
			    	// On a push the tab buttons win. A touch on a tab switches tabs and is not
			    	// passed to the tab's own handler, so the Set method's flag resets are not
			    	// overwritten by the same press.
			    	if(TInput.IsPush(0))
			    	{
						if(Lib.PointBoxCollision(touchPos, m_BtState[0].m_x, m_BtState[0].m_y, m_BtState[0].m_w, m_BtState[0].m_h))
						{
							UpgradeSet();
							Lib.FxPlay(Define.SOUND_BUTTON, false);
						}
						else if(Lib.PointBoxCollision(touchPos, m_BtState[1].m_x, m_BtState[1].m_y, m_BtState[1].m_w, m_BtState[1].m_h))
						{
							MercenarySet();
							Lib.FxPlay(Define.SOUND_BUTTON, false);
						}
						else if(Lib.PointBoxCollision(touchPos, m_BtState[2].m_x, m_BtState[2].m_y, m_BtState[2].m_w, m_BtState[2].m_h))
						{
							ShopSet();
							Lib.FxPlay(Define.SOUND_BUTTON, false);
						}
						else
						{
					    	switch(m_shopSate)
							{
							case SHOP_UPGRADE:
								UpgradeTouchDown(touchPos);
								break;
							case SHOP_MERCENARY:
								MercenaryTouchDown(touchPos);
								break;
							case SHOP_SHOP:
								ShopTouchDown(touchPos);
								break;
							}
						}
			    	}
			    	else if(TInput.IsUp(0))
			    	{
						// Release and move go straight to the active tab; the tab buttons have no
						// release or move handling.
						switch(m_shopSate)
						{
						case SHOP_UPGRADE:
							UpgradeTouchUp(touchPos);
							break;
						case SHOP_MERCENARY:
							MercenaryTouchUp(touchPos);
							break;
						case SHOP_SHOP:
							ShopTouchUp(touchPos);
							break;
						}
			    	}
			    	else if(TInput.IsUse(0))
			    	{
						switch(m_shopSate)
						{
						case SHOP_UPGRADE:
							UpgradeTouchMove(touchPos);
							break;
						case SHOP_MERCENARY:
							MercenaryTouchMove(touchPos);
							break;
						case SHOP_SHOP:
							ShopTouchMove(touchPos);
							break;
						}
			    	}
				}
			}
    	}
    }		
    
    /**
     * Acts only on back code 1007. It passes the purchase and item IDs at index m_PackSelect to
     * the store dialog, where m_PackSelect is whatever the last pack or buy release chose. Other
     * codes are ignored.
     */
    public static void back()
    {	 
    	switch(GameState.g_BackCode)
    	{
    	case 1007:
    		TowerDefence.me.IAP_popPurchaseDlg(Define.Item_PID[m_PackSelect], Define.Item_ID[m_PackSelect]);
    		break;
    	}	
    }		
	
	void pause()
    {
        
    }

    void resume()
    {
        
    }

    
    ////////////////////// UPGRADE CODE //////////////////////
	private static void UpgradeSet()
	{
		// Switches to the upgrade tab and sets the upgrade button rectangle. m_UpgradeSelectIndex
		// is left as it was, so the last chosen card stays selected.
		m_shopSate=				SHOP_UPGRADE;
		Lib.ButtonSet(m_BtnUpgrade, 350, 214, 441, 255);

		m_BtCencel=				0;
	}
	
	/**
	 * Draw order matters: background, card strip, info and price, tower animation and stats, and
	 * finally the cancel button on top.
	 */
	private static void UpgradeDraw()
	{
		UpgradeBackDraw();
		UpgradeBtnDraw();
		UpgradeInfoDraw();
		UpgradeTowerDraw();
		UpgradeTowerDataDraw();

		Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 9, m_BtCencel, 255, 1.0f, 0, false);
	}
	
	private static void UpgradeBackDraw()
	{
		Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 0, 0, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 1, 0, 255, 1.0f, 0, false);
		// Current point balance, drawn at the same spot on all three tabs.
		Lib.DrawNumber(Define.g_AniFont, SHOP_GAMEPOINT_X, SHOP_GAMEPOINT_Y, 3, TGame.g_GameItemData.m_GamePoint, 12, 9, 255, 1.0f, false);
	}
	
	private static void UpgradeBtnDraw()
	{
		// Draws the highlight for the selected card, then one card per upgrade. Below level 10 a
		// card uses art group 3 with its level number; at 10 or above it uses group 4 with no
		// number. Example: tower 2 at level 4 draws 4 at x = 74 + 2*50 = 174 layout units.
		Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 2, m_UpgradeSelectIndex, 255, 1.0f, 0, false);
		for(int i=0; i<8; ++i)
		{
			if(i<6)
			{
				if(TGame.g_GameTowerData.m_NormalTowerLv[i]<10)
				{
					Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 3, i, 255, 1.0f, 0, false);
					Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(74 + i*50), Lib.ScaleSetToInteger(124), 3, TGame.g_GameTowerData.m_NormalTowerLv[i], 12, 0, 255, 1.0f, false);
				}
				else
					Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 4, i, 255, 1.0f, 0, false);
			}
			else if(i == 6)
			{
				// Cards 6 and 7 read their own level fields and use fixed number positions instead
				// of the 50-unit spacing.
				if(TGame.g_GameTowerData.m_StartGoldLv<10)
				{
					Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 3, i, 255, 1.0f, 0, false);
					Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(374), Lib.ScaleSetToInteger(125), 3, TGame.g_GameTowerData.m_StartGoldLv, 12, 0, 255, 1.0f, false);
				}
				else
					Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 4, i, 255, 1.0f, 0, false);
			}
			else if(i == 7)
			{
				if(TGame.g_GameTowerData.m_GamePointLv<10)
				{
					Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 3, i, 255, 1.0f, 0, false);
					Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(424), Lib.ScaleSetToInteger(125), 3, TGame.g_GameTowerData.m_GamePointLv, 12, 0, 255, 1.0f, false);
				}
				else
					Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 4, i, 255, 1.0f, 0, false);
			}
		}
		
		// Marks over the cards of towers 2 to 5 for newly unlocked towers. UpgradeTouchDown clears
		// each flag when its card is touched.
		if(TGame.g_GameData.m_bNewBombTower)
			Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(139), Lib.ScaleSetToInteger(102), 78, -1, 1.0f, 0, false);
		if(TGame.g_GameData.m_bNewArrowTower)
			Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(190), Lib.ScaleSetToInteger(102), 78, -1, 1.0f, 0, false);
		if(TGame.g_GameData.m_bNewThornTower)
			Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(102), 78, -1, 1.0f, 0, false);
		if(TGame.g_GameData.m_bNewThunderTower)
			Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(290), Lib.ScaleSetToInteger(102), 78, -1, 1.0f, 0, false);
	}
	
	private static void UpgradeInfoDraw()
	{
		// Tower cards show the price and the upgrade button only below level 10. At the cap
		// neither is drawn, and UpgradeTouchUp skips the purchase.
		if(m_UpgradeSelectIndex < 6)
		{
			Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 5, 0, 255, 1.0f, 0, false);
			Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 6, m_UpgradeSelectIndex, 255, 1.0f, 0, false);
			if(TGame.g_GameTowerData.m_NormalTowerLv[m_UpgradeSelectIndex] < 10)
			{
				// The price is read at the current level, so it is the cost of the next step.
				// Example: tower 0 at level 0 shows 10, and after one upgrade it shows 130.
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_PRICE_X, UPGRADE_PRICE_Y, 3, m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_NormalTowerLv[m_UpgradeSelectIndex]], 12, 9, 255, 1.0f, false);
				Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 8, m_BtnUpgrade.m_Press, 255, 1.0f, 0, false);
			}
			switch(m_UpgradeSelectIndex)
			{				
			case 0:
				if (!Define.g_bEnglish)
				    Lib.ExStringDraw("돌을 던져 주변을 지나가는 인간을 공격합니다.\n공중 지상 유닛 모두 공격 가능합니다.",
				            Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				else Lib.ExStringDraw("Throw stones at the enemy within range.\n" +
				        "Can attack flying enemies and the ground units.",
				            Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				break;
			case 1:
				if (!Define.g_bEnglish)
				    Lib.ExStringDraw("얼음 마법으로 인간들을 느리게 만듭니다.\n공중 지상 유닛 모두 공격 가능합니다.",
				            Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				else Lib.ExStringDraw("Cast ice spells to decrease movement speed.\n" +
				        "Can attack flying enemies and the ground units.",
				            Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				break;
			case 2:
				if (!Define.g_bEnglish)
				    Lib.ExStringDraw("폭탄을 던져 주변 인간에게 범위 공격합니다.\n지상 유닛만 공격이 가능합니다.",
				            Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				else Lib.ExStringDraw("Throw a bomb to damage multiple units.\n" +
	            		"Can attack the ground units only.",
	            			Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				break;
			case 3:
				if (!Define.g_bEnglish)
				    Lib.ExStringDraw("화살을 날려 공중 유닛을 공격을 합니다.\n공중 유닛만 공격이 가능합니다.",
				            Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				else Lib.ExStringDraw("Shoot a powerful arrow to attack flying\n" +
                		"enemies. Can attack flying enemies only.",
                			Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				break;
			case 4:
				if (!Define.g_bEnglish)
				    Lib.ExStringDraw("가시 마법으로 직선 공격을 합니다.\n지상 유닛만 공격이 가능합니다.",
				            Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				else Lib.ExStringDraw("Cast a thorn spell straightaway.\n" +
        				"Can attack the ground units only.",
        					Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				break;
			case 5:
				if (!Define.g_bEnglish)
				    Lib.ExStringDraw("전기 줄기를 날려 공격을 합니다.\n공중 지상 유닛 모두 공격 가능합니다.",
				            Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				else Lib.ExStringDraw("The lightning spell can hit a target.\n" +
                		"Can attack flying enemies and the ground units.",
                			Lib.ScaleSetToInteger(298), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 8);
				break;
			}
		}
		else if(m_UpgradeSelectIndex == 6)
		{
			// The start-gold card shows the current and next amounts, both computed as level*20 +
			// 40. Example: level 3 shows 100 and 120; at level 10 only 240 is drawn.
			Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 7, 0, 255, 1.0f, 0, false);
			if(TGame.g_GameTowerData.m_StartGoldLv < 10)
			{
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_PRICE_X, UPGRADE_PRICE_Y, 3, m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_StartGoldLv], 12, 9, 255, 1.0f, false);
				Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 8, m_BtnUpgrade.m_Press, 255, 1.0f, 0, false);
			}
			if (!Define.g_bEnglish)
			{
		        Lib.ExStringDraw("게임 시작시 지급되는 황금 씨앗의\n양을 증가 시킵니다.", Lib.ScaleSetToInteger(106),
		        		Lib.ScaleSetToInteger(237), 0, 10, 0xffffffff, 1.0f, 0, 0);
		        Lib.ExStringDraw("최초 황금 씨앗:", Lib.ScaleSetToInteger(136), Lib.ScaleSetToInteger(285), 0, 10,
		        		0xffffffff, 1.0f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Raises amount of golden seeds\nin the beginning.", Lib.ScaleSetToInteger(106),
						Lib.ScaleSetToInteger(237), 0, 10, 0xffffffff, 1.0f, 0, 0);
				Lib.ExStringDraw("Golden seed:", Lib.ScaleSetToInteger(136), Lib.ScaleSetToInteger(285), 0, 10,
						0xffffffff, 1.0f, 0, 0);
			}
			if(TGame.g_GameTowerData.m_StartGoldLv < 10)
			{
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_START_GOLD_X, UPGRADE_START_GOLD_Y, 3, TGame.g_GameTowerData.m_StartGoldLv*20 + 40, 12, 4, 255, 1.0f, false);
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_START_GOLD_X+Lib.ScaleSetToInteger(40), UPGRADE_START_GOLD_Y, 7, (TGame.g_GameTowerData.m_StartGoldLv+1)*20 + 40, 12, 4, 255, 1.0f, false);
				Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(312), Lib.ScaleSetToInteger(278), 77, -1, 1.0f, 0, false);
			}
			else
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_START_GOLD_X, UPGRADE_START_GOLD_Y, 3, TGame.g_GameTowerData.m_StartGoldLv*20 + 40, 12, 4, 255, 1.0f, false);
		}
		else if(m_UpgradeSelectIndex == 7)
		{
			Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 7, 1, 255, 1.0f, 0, false);
			if(TGame.g_GameTowerData.m_GamePointLv < 10)
			{
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_PRICE_X, UPGRADE_PRICE_Y, 3, m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_GamePointLv], 12, 9, 255, 1.0f, false);
				Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 8, m_BtnUpgrade.m_Press, 255, 1.0f, 0, false);
			}
			if (!Define.g_bEnglish)
			{
		        Lib.ExStringDraw("게임 중 더 많은 성스러운 잎을 얻을\n수 있습니다.", Lib.ScaleSetToInteger(106),
		        		Lib.ScaleSetToInteger(237), 0, 10, 0xffffffff, 1.0f, 0, 0);
		        Lib.ExStringDraw("성스러운 잎 획득 확률:", Lib.ScaleSetToInteger(95), Lib.ScaleSetToInteger(285), 0,
		        		10, 0xffffffff, 1.0f, 0, 0);
			}
			else
			{
				Lib.ExStringDraw("Increases the amount of holy leaves\nearned through game play.",
						Lib.ScaleSetToInteger(106), Lib.ScaleSetToInteger(237), 0, 10, 0xffffffff, 1.0f, 0, 0);
				Lib.ExStringDraw("Holy leaves:", Lib.ScaleSetToInteger(136), Lib.ScaleSetToInteger(285), 0, 10,
						0xffffffff, 1.0f, 0, 0);
			}
			
			// Point-gain figures use level*2 + 5. Level 3 shows 11 and 13; level 10 shows 25
			// alone.
			if(TGame.g_GameTowerData.m_GamePointLv < 10)
			{
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_START_GOLD_X, UPGRADE_START_GOLD_Y, 3, TGame.g_GameTowerData.m_GamePointLv*2 + 5, 12, 4, 255, 1.0f, false);
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_START_GOLD_X+Lib.ScaleSetToInteger(40), UPGRADE_START_GOLD_Y, 7, (TGame.g_GameTowerData.m_GamePointLv+1)*2 + 5, 12, 4, 255, 1.0f, false);
				Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(312), Lib.ScaleSetToInteger(278), 77, -1, 1.0f, 0, false);
			}
			else
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_START_GOLD_X, UPGRADE_START_GOLD_Y, 3, TGame.g_GameTowerData.m_GamePointLv*2 + 5, 12, 4, 255, 1.0f, false);
		}
		
		// Towers 2 to 5 that are not yet owned are redrawn greyed (RGB 120, 120, 120) over their
		// cards. Towers 0 and 1 get no such overlay.
		if(!TGame.g_GameTowerData.m_NormalTower[2])
			Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(144), Lib.ScaleSetToInteger(74), 11, TSystem.RGBAToColor(120, 120, 120, 255), 1.0f, 0, false);
		if(!TGame.g_GameTowerData.m_NormalTower[3])
			Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(195), Lib.ScaleSetToInteger(74), 17, TSystem.RGBAToColor(120, 120, 120, 255), 1.0f, 0, false);
		if(!TGame.g_GameTowerData.m_NormalTower[4])
			Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(245), Lib.ScaleSetToInteger(74), 10, TSystem.RGBAToColor(120, 120, 120, 255), 1.0f, 0, false);
		if(!TGame.g_GameTowerData.m_NormalTower[5])
			Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(295), Lib.ScaleSetToInteger(74), 13, TSystem.RGBAToColor(120, 120, 120, 255), 1.0f, 0, false);
	}
	
	private static void UpgradeTowerDraw()
	{
		// Animates tower cards only. The wrap point is twice the frame count from
		// GetFrameNumber(0) of that tower's animation, while the action drawn is 6 for tower 5 and
		// 18 for the others. The counter advances inside this draw call, so the playback speed
		// follows the draw rate.
		if(m_UpgradeSelectIndex < 6)
		{
			int aniFrame = Define.g_AniTower[m_UpgradeSelectIndex].GetFrameNumber(0)*2;
			if(m_UpgradeSelectIndex==5)
				Lib.GAniFrameDraw(Define.g_AniTower[m_UpgradeSelectIndex], Lib.ScaleSetToInteger(90), Lib.ScaleSetToInteger(257), 6, m_TowerFrame/2, 255, 1.0f, 0, false);
			else
				Lib.GAniFrameDraw(Define.g_AniTower[m_UpgradeSelectIndex], Lib.ScaleSetToInteger(90), Lib.ScaleSetToInteger(257), 18, m_TowerFrame/2, 255, 1.0f, 0, false);
				
			m_TowerFrame++;
			if(aniFrame <= m_TowerFrame)
				m_TowerFrame = 0;
		}
	}
	
	private static void UpgradeTowerDataDraw()
	{
		// At level 0 the base stats are shown. Above level 0, damage and range add m_StatAtkDmg
		// and m_StatAtkRange at index level-1, and attack speed subtracts m_StatAtkSpeed at that
		// index. A speed of 0 or less is shown as 1. Example: base speed 5 with a bonus of 6 gives
		// -1, shown as 1.
		if(m_UpgradeSelectIndex < 6)
		{
			int stat = TGame.g_GameTowerData.m_NormalTowerLv[m_UpgradeSelectIndex];
			int dmg;
			if(stat == 0)
			{
				// Dmg Value
				dmg = Define.g_TowerData[m_UpgradeSelectIndex].m_AtkDmg[0];
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_TOWER_DATA_X, UPGRADE_TOWER_DATA_Y1, 3, dmg, 12, 0, 255, 1.0f, false);
				
				// Range Value
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_TOWER_DATA_X, UPGRADE_TOWER_DATA_Y2, 3, Define.g_TowerData[m_UpgradeSelectIndex].m_AtkRange[0], 12, 0, 255, 1.0f, false);
							
				// Attack Speed Value
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_TOWER_DATA_X, UPGRADE_TOWER_DATA_Y3, 3, Define.g_TowerData[m_UpgradeSelectIndex].m_AtkSpeed[0], 12, 0, 255, 1.0f, false);
			}
			else
			{
				dmg= Define.g_TowerData[m_UpgradeSelectIndex].m_AtkDmg[0] + Define.g_TowerData[m_UpgradeSelectIndex].m_StatAtkDmg[stat-1];
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_TOWER_DATA_X, UPGRADE_TOWER_DATA_Y1, 3, dmg, 12, 0, 255, 1.0f, false);
				Lib.DrawNumber(Define.g_AniFont, UPGRADE_TOWER_DATA_X, UPGRADE_TOWER_DATA_Y2, 3, Define.g_TowerData[m_UpgradeSelectIndex].m_AtkRange[0] + Define.g_TowerData[m_UpgradeSelectIndex].m_StatAtkRange[stat-1], 12, 0, 255, 1.0f, false);
				if(Define.g_TowerData[m_UpgradeSelectIndex].m_AtkSpeed[0] - Define.g_TowerData[m_UpgradeSelectIndex].m_StatAtkSpeed[stat-1] <= 0)
					Lib.DrawNumber(Define.g_AniFont, UPGRADE_TOWER_DATA_X, UPGRADE_TOWER_DATA_Y3, 3, 1, 12, 0, 255, 1.0f, false);
				else
					Lib.DrawNumber(Define.g_AniFont, UPGRADE_TOWER_DATA_X, UPGRADE_TOWER_DATA_Y3, 3, Define.g_TowerData[m_UpgradeSelectIndex].m_AtkSpeed[0] - Define.g_TowerData[m_UpgradeSelectIndex].m_StatAtkSpeed[stat-1], 12, 0, 255, 1.0f, false);
			}
		}
	}
	
	/**
	 * The card checks are separate ifs, so where boxes overlap the last match wins. Tower cards
	 * can be selected only when owned; cards 6 and 7 always can. Touching tower 2 to 5 also clears
	 * that tower's new flag and saves the game data once.
	 */
	private static void UpgradeTouchDown(Pos touchPos)
	{
		// tower
		if(Lib.PointBoxCollision(touchPos, UPGRADE_TOWER_1_X, UPGRADE_TOWER_Y, UPGRADE_TOWER_1_W, UPGRADE_TOWER_H) && TGame.g_GameTowerData.m_NormalTower[0])
		{
			m_UpgradeSelectIndex= 0;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, UPGRADE_TOWER_2_X, UPGRADE_TOWER_Y, UPGRADE_TOWER_2_W, UPGRADE_TOWER_H) && TGame.g_GameTowerData.m_NormalTower[1])
		{
			m_UpgradeSelectIndex= 1;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, UPGRADE_TOWER_3_X, UPGRADE_TOWER_Y, UPGRADE_TOWER_3_W, UPGRADE_TOWER_H) && TGame.g_GameTowerData.m_NormalTower[2])
		{
			m_UpgradeSelectIndex= 2;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			if(TGame.g_GameData.m_bNewBombTower)
			{
				TGame.g_GameData.m_bNewBombTower=false;
				TGame.SaveGameData();
			}
		}
		if(Lib.PointBoxCollision(touchPos, UPGRADE_TOWER_4_X, UPGRADE_TOWER_Y, UPGRADE_TOWER_4_W, UPGRADE_TOWER_H) && TGame.g_GameTowerData.m_NormalTower[3])
		{
			m_UpgradeSelectIndex= 3;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			if(TGame.g_GameData.m_bNewArrowTower)
			{
				TGame.g_GameData.m_bNewArrowTower=false;
				TGame.SaveGameData();
			}
		}
		if(Lib.PointBoxCollision(touchPos, UPGRADE_TOWER_5_X, UPGRADE_TOWER_Y, UPGRADE_TOWER_5_W, UPGRADE_TOWER_H) && TGame.g_GameTowerData.m_NormalTower[4])
		{
			m_UpgradeSelectIndex= 4;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			if(TGame.g_GameData.m_bNewThornTower)
			{
				TGame.g_GameData.m_bNewThornTower=false;
				TGame.SaveGameData();
			}
		}
		if(Lib.PointBoxCollision(touchPos, UPGRADE_TOWER_6_X, UPGRADE_TOWER_Y, UPGRADE_TOWER_6_W, UPGRADE_TOWER_H) && TGame.g_GameTowerData.m_NormalTower[5])
		{
			m_UpgradeSelectIndex= 5;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
			if(TGame.g_GameData.m_bNewThunderTower)
			{
				TGame.g_GameData.m_bNewThunderTower=false;
				TGame.SaveGameData();
			}
		}
		
		if(Lib.PointBoxCollision(touchPos, UPGRADE_COIN_X, UPGRADE_TOWER_Y, UPGRADE_COIN_W, UPGRADE_TOWER_H))
		{
			m_UpgradeSelectIndex= 6;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		
		if(Lib.PointBoxCollision(touchPos, UPGRADE_GAMEPOINT_X, UPGRADE_TOWER_Y, UPGRADE_GAMEPOINT_W, UPGRADE_TOWER_H))
		{
			m_UpgradeSelectIndex= 7;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		
		// A push on the upgrade or cancel box only arms it; buying or leaving happens on release.
		if(Lib.PointBoxCollision(touchPos, m_BtnUpgrade.m_x, m_BtnUpgrade.m_y, m_BtnUpgrade.m_w, m_BtnUpgrade.m_h))
			m_BtnUpgrade.m_Press = 1;
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
			m_BtCencel = 1;
	}
	
	private static void UpgradeTouchMove(Pos touchPos)
	{
		// Lib.ButtonCheck updates the upgrade button while the finger moves. The cancel box is
		// tracked by hand with the same inside-or-outside rule.
		Lib.ButtonCheck(m_BtnUpgrade, touchPos.m_x, touchPos.m_y);
		
		if(!Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
			m_BtCencel = 0;
		else
			m_BtCencel = 1;
	}
	
	/**
	 * A release counts only inside the box and with m_Press still 1, so a release on the button
	 * whose push landed elsewhere does nothing. m_Press is cleared before the purchase. The button
	 * sound plays for any armed release, even at the level cap.
	 */
	private static void UpgradeTouchUp(Pos touchPos)
	{
		if(Lib.PointBoxCollision(touchPos, m_BtnUpgrade.m_x, m_BtnUpgrade.m_y, m_BtnUpgrade.m_w, m_BtnUpgrade.m_h) && m_BtnUpgrade.m_Press == 1)
		{
			m_BtnUpgrade.m_Press = 0;
			if(m_UpgradeSelectIndex < 6)
			{
				if(TGame.g_GameTowerData.m_NormalTowerLv[m_UpgradeSelectIndex] < 10)
				{
					// The cost is taken at the current level and checked against the balance, then
					// deducted before the level is raised. Example: with 300 points and tower 1 at
					// level 5 (price 300), the balance becomes 0 and the level becomes 6.
					if(m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_NormalTowerLv[m_UpgradeSelectIndex]]<=TGame.g_GameItemData.m_GamePoint)
					{
					    if(TGame.g_GameTowerData.m_NormalTowerLv[m_UpgradeSelectIndex] < 10)
						{
					    	TGame.g_GameItemData.m_GamePoint -= m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_NormalTowerLv[m_UpgradeSelectIndex]];
							TGame.g_GameTowerData.m_NormalTowerLv[m_UpgradeSelectIndex] += 1;
							// Tower upgrades may set the honor flag here; nothing in this class
							// clears it. All three data blocks are then saved, so the stored
							// points and levels change together.
							if(Define.HonorFullUpgrade())
							    Define.g_bISHonor = true;
							TGame.SaveGameData();
							TGame.SaveGameItemData();
							TGame.SaveGameTowerData();
						}
					}
					else
					{
						// With too few points an OK popup is shown; nothing is deducted and the
						// level stays.
						String[] msg={new String ()};
						if(!Define.g_bEnglish)	msg[0]=	"성스러운 잎이 부족합니다.";
						else msg[0]=	"You do not have enough\n" +
						"holy leaves.";
						GameState.g_gamePopup.PopupOKSet(msg, 1);
					}
				}
			}
			else if(m_UpgradeSelectIndex == 6)
			{
				// Start gold and point gain repeat the same cap test, price lookup and three saves
				// with their own level fields, but skip the honor check.
				if(TGame.g_GameTowerData.m_StartGoldLv < 10)
				{
					if(m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_StartGoldLv]<=TGame.g_GameItemData.m_GamePoint)
					{
						if(TGame.g_GameTowerData.m_StartGoldLv < 10)
						{
							TGame.g_GameItemData.m_GamePoint -= m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_StartGoldLv];
							TGame.g_GameTowerData.m_StartGoldLv += 1;
							TGame.SaveGameData();
							TGame.SaveGameItemData();
							TGame.SaveGameTowerData();
						}
					}
					else
					{
						String[] msg={new String ()};
						if(!Define.g_bEnglish)	msg[0]=	"성스러운 잎이 부족합니다.";
						else msg[0]=	"You do not have enough\n" +
						"holy leaves.";
						GameState.g_gamePopup.PopupOKSet(msg, 1);
					}
				}
			}
			else if(m_UpgradeSelectIndex == 7)
			{
				if(TGame.g_GameTowerData.m_GamePointLv < 10)
				{
					if(m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_GamePointLv]<=TGame.g_GameItemData.m_GamePoint)
					{
						if(TGame.g_GameTowerData.m_GamePointLv < 10)
						{
							TGame.g_GameItemData.m_GamePoint -= m_UpgradePrice[m_UpgradeSelectIndex][TGame.g_GameTowerData.m_GamePointLv];
							TGame.g_GameTowerData.m_GamePointLv += 1;
							TGame.SaveGameData();
							TGame.SaveGameItemData();
							TGame.SaveGameTowerData();
						}
					}
					else
					{
						String[] msg={new String ()};
						if(!Define.g_bEnglish)	msg[0]=	"성스러운 잎이 부족합니다.";
						else msg[0]=	"You do not have enough\n" +
						"holy leaves.";
						GameState.g_gamePopup.PopupOKSet(msg, 1);
					}
				}
			}
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		// Cancel is checked after any upgrade release. Because ReleaseData runs before
		// EndGameState, the animations stay unloaded until init runs again.
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
		{
			if(m_BtCencel == 1)
			{
				m_BtCencel = 0;
				Lib.FxPlay(Define.SOUND_BACK, false);
				ReleaseData();
				GameState.EndGameState(3000);
			}
		}
	}
    
    
    ////////////////////// MERCENARY CODE ////////////////////
	private static void MercenarySet()
	{
		// Enters the mercenary tab with the buy-all card selected and the pressed flags cleared.
		// m_SpecialTowerIdx is rebuilt on every call with the fixed order 2, 3, 4, 0, 1.
		m_shopSate=				SHOP_MERCENARY;
		m_SpecialTowerIdx[0]=	2;
		m_SpecialTowerIdx[1]=	3;
		m_SpecialTowerIdx[2]=	4;
		m_SpecialTowerIdx[3]=	0;
		m_SpecialTowerIdx[4]=	1;
		m_BtBuy=				0;
		m_BtCencel=				0;			
		m_MercenaSelectIndex=	0;		
	}
	
    private static void MercenaryBuy()
    {
    	// Expects m_MercenaSelectIndex from 1 to 5. It checks the balance again, deducts the slot
    	// price, raises m_OpenSlotCnt by 1, marks the special tower owned and writes tower ID
    	// index+6 into slot index-1. Example: selection 3 uses slot 2 and special tower 4, costs
    	// 1300, and writes tower ID 10.
    	if(TGame.g_GameItemData.m_GamePoint>=m_BuySlotprice[m_MercenaSelectIndex-1])
    	{
    		TGame.g_GameItemData.m_GamePoint-= m_BuySlotprice[m_MercenaSelectIndex-1];
    		TGame.g_GameTowerData.m_OpenSlotCnt+= 1;
    		
    		TGame.g_GameTowerData.m_SpecialTower[m_SpecialTowerIdx[m_MercenaSelectIndex-1]]=true;
    		TGame.g_GameTowerData.m_SlotTowerID[m_MercenaSelectIndex-1]= m_SpecialTowerIdx[m_MercenaSelectIndex-1]+6;

    		TGame.SaveGameData();
    		TGame.SaveGameItemData();
    		TGame.SaveGameTowerData();
    		
			String[] msg={new String ()};
			if(!Define.g_bEnglish)	msg[0]=	"용병을 구매 하셨습니다.";
			else msg[0]=	"Hire all mercenary towers.";
			GameState.g_gamePopup.PopupOKSet(msg, 1);
    	}
	}
    
	/**
	 * Same layering as the upgrade tab: background, cards, info, stats, then the cancel button.
	 */
	private static void MercenaryDraw()
	{
		MercenaryBackDraw();
		MercenaryBtnDraw();
		MercenaryInfoDraw();
		MercenaryTowerDataDraw();
		
		Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 9, m_BtCencel, 255, 1.0f, 0, false);
	}
	
	private static void MercenaryBackDraw()
	{
		Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 0, 0, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 1, 0, 255, 1.0f, 0, false);
		Lib.DrawNumber(Define.g_AniFont, SHOP_GAMEPOINT_X, SHOP_GAMEPOINT_Y, 3, TGame.g_GameItemData.m_GamePoint, 12, 9, 255, 1.0f, false);
	}
	
	private static void MercenaryBtnDraw()
	{
		// For each slot, special tower 1 uses animation action 4 and the others use action 12.
		// Only the selected card animates; the rest show frame 0. Owned towers get art group 4 and
		// unowned ones group 3, except slot 0, which gets neither.
		int aniFrame = 0;
		Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 2, m_MercenaSelectIndex, 255, 1.0f, 0, false);
		int i;
		for(i=0; i<5; ++i)
		{
			if(m_SpecialTowerIdx[i] == 1)
				aniFrame = Define.g_AniSpecialTower[m_SpecialTowerIdx[i]].GetFrameNumber(4)*2;
			else
				aniFrame = Define.g_AniSpecialTower[m_SpecialTowerIdx[i]].GetFrameNumber(12)*2;
						
			if(m_SpecialTowerIdx[i] == 1)
			{	
				if(m_MercenaSelectIndex == i+1)
					Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_SpecialTowerIdx[i]], Lib.ScaleSetToInteger(136+i*70), Lib.ScaleSetToInteger(130), 4, m_TowerFrame/2, 255, 1.0f, 0, false);	
				else
					Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_SpecialTowerIdx[i]], Lib.ScaleSetToInteger(136+i*70), Lib.ScaleSetToInteger(130), 4, 0, 255, 1.0f, 0, false);	
			}
			else
			{	
				if(m_MercenaSelectIndex == i+1)
					Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_SpecialTowerIdx[i]], Lib.ScaleSetToInteger(136+i*70), Lib.ScaleSetToInteger(130), 12, m_TowerFrame/2, 255, 1.0f, 0, false);
				else
					Lib.GAniFrameDraw(Define.g_AniSpecialTower[m_SpecialTowerIdx[i]], Lib.ScaleSetToInteger(136+i*70), Lib.ScaleSetToInteger(130), 12, 0, 255, 1.0f, 0, false);
			}
			if(TGame.g_GameTowerData.m_SpecialTower[m_SpecialTowerIdx[i]])
				Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 4, i+1, 255, 1.0f, 0, false);
			else if(i!=0)
				Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 3, i+1, 255, 1.0f, 0, false);
		}

		// aniFrame keeps the value from the last loop pass: slot 4, special tower 1, so
		// GetFrameNumber(4)*2. That value sets the wrap point for whichever card is animating.
		++m_TowerFrame;
		if(aniFrame <= m_TowerFrame)
			m_TowerFrame = 0;
			
		// After the loop i is 5, so this owned or unowned mark uses frame 6, the buy-all card's
		// position in the art.
		if(TGame.g_GameTowerData.m_SpecialTower[0] && TGame.g_GameTowerData.m_SpecialTower[1] && TGame.g_GameTowerData.m_SpecialTower[2] && TGame.g_GameTowerData.m_SpecialTower[3] && TGame.g_GameTowerData.m_SpecialTower[4])
		{
			Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 4, i+1, 255, 1.0f, 0, false);
		}
		else
			Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 3, i+1, 255, 1.0f, 0, false);
		
		// The selection highlight is drawn last, over the cards and marks.
		Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 5, m_MercenaSelectIndex, 255, 1.0f, 0, false);
	}
	
	private static void MercenaryInfoDraw()
	{
		Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 6, m_MercenaSelectIndex, 255, 1.0f, 0, false);
		// A single mercenary shows either an owned mark or the buy button; selection 1 shows
		// neither, matching MercenaryTouchUp, where it cannot be bought. The buy-all card shows
		// owned only when all five special towers are owned.
		if(m_MercenaSelectIndex != 0)
		{
			if(TGame.g_GameTowerData.m_SpecialTower[m_SpecialTowerIdx[m_MercenaSelectIndex-1]])
				Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 8, 0, 255, 1.0f, 0, false);
			else if(m_MercenaSelectIndex != 1)
				Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 7, m_BtBuy, 255, 1.0f, 0, false);
		}
		else		
		{
			if(TGame.g_GameTowerData.m_SpecialTower[0] && TGame.g_GameTowerData.m_SpecialTower[1] && TGame.g_GameTowerData.m_SpecialTower[2] && TGame.g_GameTowerData.m_SpecialTower[3] && TGame.g_GameTowerData.m_SpecialTower[4])
				Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 8, 0, 255, 1.0f, 0, false);
			else
				Lib.GAniFrameDraw(m_AniShopItem2, 0, 0, 7, m_BtBuy, 255, 1.0f, 0, false);
					
		}
	}
	
	private static void MercenaryTowerDataDraw()
	{
		// Stats come from Define.g_TowerData at special index + 6, the same offset MercenaryBuy
		// writes as the slot's tower ID. Selection 0 has no single tower, so no stats are drawn.
		if(m_MercenaSelectIndex != 0)
		{
			// Dmg, speed and range values
			Lib.DrawNumber(Define.g_AniFont, SLOT_TOWER_DATA_X, SLOT_TOWER_DATA_Y1, 3, Define.g_TowerData[m_SpecialTowerIdx[m_MercenaSelectIndex-1]+6].m_AtkDmg[0], 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, SLOT_TOWER_DATA_X, SLOT_TOWER_DATA_Y2, 3, Define.g_TowerData[m_SpecialTowerIdx[m_MercenaSelectIndex-1]+6].m_AtkSpeed[0], 12, 0, 255, 1.0f, false);
			Lib.DrawNumber(Define.g_AniFont, SLOT_TOWER_DATA_X, SLOT_TOWER_DATA_Y3, 3, Define.g_TowerData[m_SpecialTowerIdx[m_MercenaSelectIndex-1]+6].m_AtkRange[0], 12, 0, 255, 1.0f, false);
		}

		switch(m_MercenaSelectIndex)
		{
		case 0:
			if(!Define.g_bEnglish)	{
				Lib.ExStringDraw("모든 용병을 구입합니다.", Lib.ScaleSetToInteger(120), Lib.ScaleSetToInteger(230), 0, 10, 0xffffffff, 1.0f, 0 , 8);
			}
			else	{
				Lib.ExStringDraw("Hire all mercenary towers.", Lib.ScaleSetToInteger(120), Lib.ScaleSetToInteger(230), 0, 10, 0xffffffff, 1.0f, 0 , 8);
			}
			break;
		case 1:
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("일정시간 모든 타워들의 공격 속도를 빠르게 합니다.\n공중 지상 유닛 모두 공격 가능합니다.",
					Lib.ScaleSetToInteger(133), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Increases attack speeds of every tower temporarily.\n" +
        				"Can attack flying enemies and the ground units.",
        					Lib.ScaleSetToInteger(128), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case 2:
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("한 웨이브 모든 적에게 독가스를 살포해 체력을\n감소시킵니다. 공중 지상 유닛 모두 공격 가능합니다.",
					Lib.ScaleSetToInteger(133), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Throw toxic needles at the enemies to poison them.\n" +
        				"Can attack flying enemies and the ground units.",
        					Lib.ScaleSetToInteger(118), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case 3:
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("일정시간 화면안의 모든 크립의 이동속도를\n감소시킵니다. 공중 지상 유닛 모두 공격 가능합니다.",
					Lib.ScaleSetToInteger(133), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Casts a blizzard to slow down every enemy on the\n" +
        		"screen.Can attack flying enemies and the ground units.",
        			Lib.ScaleSetToInteger(115), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case 4:
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("일정시간 모든 타워들의 공격력을 증가시킵니다.\n지상 유닛만 공격 가능합니다.",
					Lib.ScaleSetToInteger(133), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Temporarily increase the attack powers of\n" +
        				"every tower. Can attack the grounds units only.",
        					Lib.ScaleSetToInteger(128), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case 5:
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("땅을 흔들어 모든 크립을 정지시킵니다.\n지상 유닛만 공격 가능합니다.",
					Lib.ScaleSetToInteger(133), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Cause an earthquake to stun all enemies in screen.\n" +
        				"Can attack the grounds units only.",
        					Lib.ScaleSetToInteger(128), Lib.ScaleSetToInteger(273), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		}
	}
	
	/**
	 * The card checks are independent ifs, and none depends on ownership, so any card can be
	 * inspected. A push on the buy box only arms m_BtBuy.
	 */
	private static void MercenaryTouchDown(Pos touchPos)
	{
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
			m_BtCencel = 1;
			
		if(Lib.PointBoxCollision(touchPos, MERCENARY_TOWER_1_X, MERCENARY_TOWER_Y, MERCENARY_TOWER_1_W, MERCENARY_TOWER_H))
		{
			m_MercenaSelectIndex= 0;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, MERCENARY_TOWER_2_X, MERCENARY_TOWER_Y, MERCENARY_TOWER_2_W, MERCENARY_TOWER_H))
		{
			m_MercenaSelectIndex= 1;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, MERCENARY_TOWER_3_X, MERCENARY_TOWER_Y, MERCENARY_TOWER_3_W, MERCENARY_TOWER_H))
		{
			m_MercenaSelectIndex= 2;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, MERCENARY_TOWER_4_X, MERCENARY_TOWER_Y, MERCENARY_TOWER_4_W, MERCENARY_TOWER_H))
		{
			m_MercenaSelectIndex= 3;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, MERCENARY_TOWER_5_X, MERCENARY_TOWER_Y, MERCENARY_TOWER_5_W, MERCENARY_TOWER_H))
		{
			m_MercenaSelectIndex= 4;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, MERCENARY_TOWER_6_X, MERCENARY_TOWER_Y, MERCENARY_TOWER_6_W, MERCENARY_TOWER_H))
		{
			m_MercenaSelectIndex= 5;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		
		if(Lib.PointBoxCollision(touchPos, SLOT_BUY_X, SLOT_BUY_Y, SLOT_BUY_W, SLOT_BUY_H))
		{
			m_BtBuy= 1;			
		}
	}
	
	private static void MercenaryTouchMove(Pos touchPos)
	{
		// Keeps both pressed flags in step with the finger, so the art lights only while the
		// finger is inside, and a release outside the box finds the flag at 0.
		if(!Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
			m_BtCencel =	0;
		else
			m_BtCencel =	1;
		
		if(!Lib.PointBoxCollision(touchPos, SLOT_BUY_X, SLOT_BUY_Y, SLOT_BUY_W, SLOT_BUY_H))
			m_BtBuy =		0;
		else
			m_BtBuy =		1;
	}
	
	private static void MercenaryTouchUp(Pos touchPos)
	{
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
		{
			if(m_BtCencel==1)
			{
				m_BtCencel= 0;
				Lib.FxPlay(Define.SOUND_BACK, false);
				ReleaseData();
				GameState.EndGameState(3000);
			}
		}
		
		if(Lib.PointBoxCollision(touchPos, SLOT_BUY_X, SLOT_BUY_Y, SLOT_BUY_W, SLOT_BUY_H))
		{
			// The buy-all card opens popup page 1 unless all five special towers are owned. For a
			// single slot, owned towers and selection 1 do nothing. Otherwise a short balance
			// shows an OK popup, and enough points call MercenaryBuy, which checks the balance
			// once more.
			if(m_BtBuy==1)
			{
				m_BtBuy= 0;
				if(m_MercenaSelectIndex == 0)
				{
					if(TGame.g_GameTowerData.m_SpecialTower[0] && TGame.g_GameTowerData.m_SpecialTower[1] && TGame.g_GameTowerData.m_SpecialTower[2] && TGame.g_GameTowerData.m_SpecialTower[3] && TGame.g_GameTowerData.m_SpecialTower[4])
					{
						String[] msg={new String ()};
						if(!Define.g_bEnglish)	msg[0]=	"이미 구매하였습니다.";
						else msg[0]=	"You already bought it.";
						GameState.g_gamePopup.PopupOKSet(msg, 1);
					}
					else
					{
						// The buy-all card uses popup page 1, the same page that the first pack of
						// the second row opens on the item tab.
						m_PackSelect=	1;
						m_bPopup=		true;
						Lib.FxPlay(Define.SOUND_BUTTON, false);
					}
				}
				else
				{
					if(!TGame.g_GameTowerData.m_SpecialTower[m_SpecialTowerIdx[m_MercenaSelectIndex-1]] && m_MercenaSelectIndex != 1)
					{
						if(m_MercenaSelectIndex != 1)
						{
							if(TGame.g_GameItemData.m_GamePoint<m_BuySlotprice[m_MercenaSelectIndex-1])
							{
								String[] msg={new String ()};
								if(!Define.g_bEnglish)	msg[0]=	"성스러운 잎이 부족합니다.";
								else msg[0]=	"You do not have enough\n" +
								"holy leaves.";
								GameState.g_gamePopup.PopupOKSet(msg, 1);
							}
							else
							{
								MercenaryBuy();
							}
						}
						Lib.FxPlay(Define.SOUND_BUTTON, false);
					}
				}
			}
		}
	}
    
    ////////////////////// SHOP CODE ////////////////////
    private static void ShopSet()
    {
		// Enters the item tab with every pack fade and touch flag cleared, the bundle card
		// selected and both pressed flags reset.
		m_shopSate=				SHOP_SHOP;
		
		m_PackFrame1[0]= 0;
		m_PackFrame2[0]= 0;
		m_PackFrame3[0]= 0;

		m_PackFrame4[0]= 0;
		m_PackFrame5[0]= 0;
		m_PackFrame6[0]= 0;

		m_bPackTouch1[0]= false;
		m_bPackTouch2[0]= false;
		m_bPackTouch3[0]= false;

		m_bPackTouch4[0]= false;
		m_bPackTouch5[0]= false;
		m_bPackTouch6[0]= false;

		m_StoreCur=				0;
		m_BtBuy=				0;
		m_BtCencel=				0;
    }
    
    /**
     * Charges price points and adds cnt to the counter chosen by m_StoreCur. Case 0 would add to
     * all six, but ShopTouchUp opens popup page 2 for that card instead of calling here. It saves
     * game and item data but not tower data, and shows an OK popup on both success and failure.
     * Counters have no upper limit here.
     */
    private static void ShopBuy(int price, int cnt)
    {
    	if(TGame.g_GameItemData.m_GamePoint>=price)
    	{
    		TGame.g_GameItemData.m_GamePoint-=			price;
    		
    		switch(m_StoreCur)
    		{
    		case	0:	// all items
    			TGame.g_GameItemData.m_LifeItemCnt+=		cnt;
    			TGame.g_GameItemData.m_BombItemCnt+=		cnt;
    			TGame.g_GameItemData.m_BoxItemCnt+=		cnt;
    			TGame.g_GameItemData.m_PoisonCnt+=		cnt;
    			TGame.g_GameItemData.m_BalloonCnt+=		cnt;
    			TGame.g_GameItemData.m_DeleteTileCnt+=	cnt;
    			break;
    		case	1:	// poison
    			TGame.g_GameItemData.m_PoisonCnt+=		cnt;
    			break;
    		case	2:	// time bomb
    			TGame.g_GameItemData.m_BombItemCnt+=		cnt;
    			break;
    		case	3:	// balloon
    			TGame.g_GameItemData.m_BalloonCnt+=		cnt;
    			break;
    		case	4:	// box
    			TGame.g_GameItemData.m_BoxItemCnt+=		cnt;
    			break;
    		case	5:	// delete tile
    			TGame.g_GameItemData.m_DeleteTileCnt+=	cnt;
    			break;
    		case	6:	// life
    			TGame.g_GameItemData.m_LifeItemCnt+=		cnt;
    			break;
    		}
    		
    		TGame.SaveGameData();
    		TGame.SaveGameItemData();
    		
			String[] msg={new String ()};
			if(!Define.g_bEnglish)	msg[0]=	"아이템을 구매 하셨습니다.";
			else msg[0]=	"You've bought item(s).";
			GameState.g_gamePopup.PopupOKSet(msg, 1);
    	}
    	else
    	{
			String[] msg={new String ()};
			if(!Define.g_bEnglish)	msg[0]=	"성스러운 잎이 부족합니다.";
			else msg[0]=	"You do not have enough\n" +
			"holy leaves.";
			GameState.g_gamePopup.PopupOKSet(msg, 1);
    	}
    }
    
    /**
     * Moves a pack's fade frame one step per draw: up toward 10 while touched, down toward 0
     * otherwise. The two tests are exclusive, so exactly one direction applies on each call.
     */
    private static void ShopPackUpdate(int[] frame, boolean[] touch)
    {
    	if(touch[0])
    	{
    		if(frame[0]<10)	++frame[0];
    	}
    	
    	if(!touch[0])
    	{
    		if(frame[0]>0)	--frame[0];
    	}
    }

	private static void ShopDraw()
	{
		ShopBackDraw();
		ShopBtnDraw();
		ShopInfoDraw();

		Lib.GAniFrameDraw(m_AniShopItem1, 0, 0, 9, m_BtCencel, 255, 1.0f, 0, false);
	}
	
	private static void ShopBackDraw()
	{
		Lib.GAniFrameDraw(m_AniShopItem3, 0, 0, 0, 0, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniShopItem3, 0, 0, 1, 0, 255, 1.0f, 0, false);
		Lib.DrawNumber(Define.g_AniFont, SHOP_GAMEPOINT_X, SHOP_GAMEPOINT_Y, 3, TGame.g_GameItemData.m_GamePoint, 12, 9, 255, 1.0f, false);
	}
	
	private static void ShopBtnDraw()
	{
		// Each RGB channel of a pack's tint is 255 - frame*10, giving 255 at frame 0 and 155 at
		// frame 10. The images are drawn before ShopPackUpdate runs, so each draw shows the
		// previous step's value.
		Lib.GImageDraw(m_SprShopItem, SHOP_PACK_1_X, SHOP_PACK_1_Y, 6, TSystem.RGBAToColor(255-m_PackFrame1[0]*10, 255-m_PackFrame1[0]*10, 255-m_PackFrame1[0]*10, 255), 1.0f, 0, false);
		Lib.GImageDraw(m_SprShopItem, SHOP_PACK_2_X, SHOP_PACK_2_Y, 10, TSystem.RGBAToColor(255-m_PackFrame2[0]*10, 255-m_PackFrame2[0]*10, 255-m_PackFrame2[0]*10, 255), 1.0f, 0, false);
		Lib.GImageDraw(m_SprShopItem, SHOP_PACK_3_X, SHOP_PACK_3_Y, 8, TSystem.RGBAToColor(255-m_PackFrame3[0]*10, 255-m_PackFrame3[0]*10, 255-m_PackFrame3[0]*10, 255), 1.0f, 0, false);

		Lib.GImageDraw(m_SprShopItem, SHOP_PACK_4_X, SHOP_PACK_4_Y, 7, TSystem.RGBAToColor(255-m_PackFrame4[0]*10, 255-m_PackFrame4[0]*10, 255-m_PackFrame4[0]*10, 255), 1.0f, 0, false);
		Lib.GImageDraw(m_SprShopItem, SHOP_PACK_5_X, SHOP_PACK_5_Y, 11, TSystem.RGBAToColor(255-m_PackFrame5[0]*10, 255-m_PackFrame5[0]*10, 255-m_PackFrame5[0]*10, 255), 1.0f, 0, false);
		Lib.GImageDraw(m_SprShopItem, SHOP_PACK_6_X, SHOP_PACK_6_Y, 9, TSystem.RGBAToColor(255-m_PackFrame6[0]*10, 255-m_PackFrame6[0]*10, 255-m_PackFrame6[0]*10, 255), 1.0f, 0, false);
		
		ShopPackUpdate(m_PackFrame1, m_bPackTouch1);
		ShopPackUpdate(m_PackFrame2, m_bPackTouch2);
		ShopPackUpdate(m_PackFrame3, m_bPackTouch3);

		ShopPackUpdate(m_PackFrame4, m_bPackTouch4);
		ShopPackUpdate(m_PackFrame5, m_bPackTouch5);
		ShopPackUpdate(m_PackFrame6, m_bPackTouch6);

		// Selected item highlight and buy button art, with frames taken from m_StoreCur and
		// m_BtBuy.
		Lib.GAniFrameDraw(m_AniShopItem3, 0, 0, 3, m_StoreCur, 255, 1.0f, 0, false);
		Lib.GAniFrameDraw(m_AniShopItem3, 0, 0, 5, m_BtBuy, 255, 1.0f, 0, false);
	}
	
	private static void ShopInfoDraw()
	{
		Lib.GAniFrameDraw(m_AniShopItem3, 0, 0, 4, m_StoreCur, 255, 1.0f, 0, false);
		// The bundle card (0) has no stock line; cards 1 to 6 print the matching item counter at
		// one fixed spot.
		if(m_StoreCur != 0)
		{
			if(!Define.g_bEnglish)	{
				Lib.ExStringDraw("보유량:", Lib.ScaleSetToInteger(204), Lib.ScaleSetToInteger(259), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Stack:", Lib.ScaleSetToInteger(218), Lib.ScaleSetToInteger(259), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
		}
		
		switch(m_StoreCur)
		{
		case	0:
			if(!Define.g_bEnglish)	{
				Lib.ExStringDraw("모든 아이템이 들어있는 묶음할인 상품입니다.", Lib.ScaleSetToInteger(119),
						Lib.ScaleSetToInteger(280), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("This package contains all items with sale.", Lib.ScaleSetToInteger(119),
						Lib.ScaleSetToInteger(280), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case	1:
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(264), Lib.ScaleSetToInteger(251), 3, TGame.g_GameItemData.m_PoisonCnt, 12, 0, 255, 1.0f, false);
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("맵에 독 폭탄을 설치해 적을 중독 시킵니다.", Lib.ScaleSetToInteger(119),
					Lib.ScaleSetToInteger(280), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Place the toxic bombs to poison\nthe enemies.",
						Lib.ScaleSetToInteger(119), Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case	2:
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(264), Lib.ScaleSetToInteger(251), 3, TGame.g_GameItemData.m_BombItemCnt, 12, 0, 255, 1.0f, false);
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("맵에 시한폭탄을 설치해 즉사 시킵니다.", Lib.ScaleSetToInteger(119),
					Lib.ScaleSetToInteger(280), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Installs a time bomb killing all enemies\nexcept for bosses.",
						Lib.ScaleSetToInteger(119), Lib.ScaleSetToInteger(270),	0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case	3:
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(264), Lib.ScaleSetToInteger(251), 3, TGame.g_GameItemData.m_BalloonCnt, 12, 0, 255, 1.0f, false);
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("맵에 풍선을 터트려 적에게 스턴을 겁니다.", Lib.ScaleSetToInteger(119),
					Lib.ScaleSetToInteger(280), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Pop the balloon to stun enemies.", Lib.ScaleSetToInteger(119),
						Lib.ScaleSetToInteger(280),	0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case	4:
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(264), Lib.ScaleSetToInteger(251), 3, TGame.g_GameItemData.m_BoxItemCnt, 12, 0, 255, 1.0f, false);
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("이동경로에 박스를 설치하여 이동을 막습니다.", Lib.ScaleSetToInteger(119),
					Lib.ScaleSetToInteger(280), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("The brick blocks the path of\nthe enemies", Lib.ScaleSetToInteger(119),
						Lib.ScaleSetToInteger(270), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case	5:
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(264), Lib.ScaleSetToInteger(251), 3, TGame.g_GameItemData.m_DeleteTileCnt, 12, 0, 255, 1.0f, false);
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("설치 못하는 곳을 설치 가능 하도록 만듭니다.", Lib.ScaleSetToInteger(119),
					Lib.ScaleSetToInteger(280), 0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Remove obstacles to place\nelf towers.",	Lib.ScaleSetToInteger(119),
						Lib.ScaleSetToInteger(270),	0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		case	6:
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(264), Lib.ScaleSetToInteger(251), 3, TGame.g_GameItemData.m_LifeItemCnt, 12, 0, 255, 1.0f, false);
			if(!Define.g_bEnglish)	{
			    Lib.ExStringDraw("기지의 생명을 1 만큼 회복시킵니다.", Lib.ScaleSetToInteger(119),
					Lib.ScaleSetToInteger(280),	0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			else	{
				Lib.ExStringDraw("Recover 1 life for the base.", Lib.ScaleSetToInteger(119),
						Lib.ScaleSetToInteger(280),	0, 10, 0xffffffff, 1.0f, 0, 0);
			}
			break;
		}
	}
	
	private static void ShopTouchDown(Pos touchPos)
	{
		// A pack hit restarts that pack's fade at 0 and marks it touched. Packs, item cards, buy
		// and cancel are tested as separate groups, so one press can register in one of each group
		// where boxes overlap.
		if(Lib.PointBoxCollision(touchPos, SHOP_PACK_1_X, SHOP_PACK_1_Y, SHOP_PACK_1_W, SHOP_PACK_1_H))
		{
			m_PackFrame1[0]= 0;
			m_bPackTouch1[0]= true;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_2_X, SHOP_PACK_2_Y, SHOP_PACK_2_W, SHOP_PACK_2_H))
		{
			m_PackFrame2[0]= 0;
			m_bPackTouch2[0]= true;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_3_X, SHOP_PACK_3_Y, SHOP_PACK_3_W, SHOP_PACK_3_H))
		{
			m_PackFrame3[0]= 0;
			m_bPackTouch3[0]= true;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_4_X, SHOP_PACK_4_Y, SHOP_PACK_4_W, SHOP_PACK_4_H))
		{
			m_PackFrame4[0]= 0;
			m_bPackTouch4[0]= true;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_5_X, SHOP_PACK_5_Y, SHOP_PACK_5_W, SHOP_PACK_5_H))
		{
			m_PackFrame5[0]= 0;
			m_bPackTouch5[0]= true;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_6_X, SHOP_PACK_6_Y, SHOP_PACK_6_W, SHOP_PACK_6_H))
		{
			m_PackFrame6[0]= 0;
			m_bPackTouch6[0]= true;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		
		// Item
		if(Lib.PointBoxCollision(touchPos, SHOP_ITEM_1_X, SHOP_ITEM_Y, SHOP_ITEM_1_W, SHOP_ITEM_H))
		{
			m_StoreCur= 0;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_ITEM_2_X, SHOP_ITEM_Y, SHOP_ITEM_2_W, SHOP_ITEM_H))
		{
			m_StoreCur= 1;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_ITEM_3_X, SHOP_ITEM_Y, SHOP_ITEM_3_W, SHOP_ITEM_H))
		{
			m_StoreCur= 2;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_ITEM_4_X, SHOP_ITEM_Y, SHOP_ITEM_4_W, SHOP_ITEM_H))
		{
			m_StoreCur= 3;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_ITEM_5_X, SHOP_ITEM_Y, SHOP_ITEM_5_W, SHOP_ITEM_H))
		{
			m_StoreCur= 4;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_ITEM_6_X, SHOP_ITEM_Y, SHOP_ITEM_6_W, SHOP_ITEM_H))
		{
			m_StoreCur= 5;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_ITEM_7_X, SHOP_ITEM_Y, SHOP_ITEM_7_W, SHOP_ITEM_H))
		{
			m_StoreCur= 6;
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		
		if(Lib.PointBoxCollision(touchPos, SHOP_BUY_X, SHOP_BUY_Y, SHOP_BUY_W, SHOP_BUY_H))
		{
			m_BtBuy= 1;
		}
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
			m_BtCencel= 1;
	}
	
	private static void ShopTouchMove(Pos touchPos)
	{
		if(!Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
			m_BtCencel =	0;
		else
			m_BtCencel =	1;
			
		if(!Lib.PointBoxCollision(touchPos, SHOP_BUY_X, SHOP_BUY_Y, SHOP_BUY_W, SHOP_BUY_H))
			m_BtBuy =	0;
		else
			m_BtBuy =	1;
	}
	
	private static void ShopTouchUp(Pos touchPos)
	{
		// A pack opens its popup only when the release is over it and its touch flag was set by
		// the push, so a press that began elsewhere does nothing. Packs 1 and 4 answer "already
		// bought" instead once all five special towers are owned.
		if(Lib.PointBoxCollision(touchPos, SHOP_PACK_1_X, SHOP_PACK_1_Y, SHOP_PACK_1_W, SHOP_PACK_1_H))
		{
			if(m_bPackTouch1[0])
			{
				if(TGame.g_GameTowerData.m_SpecialTower[0] && TGame.g_GameTowerData.m_SpecialTower[1] && TGame.g_GameTowerData.m_SpecialTower[2] && TGame.g_GameTowerData.m_SpecialTower[3] && TGame.g_GameTowerData.m_SpecialTower[4])
				{
					String[] msg={new String ()};
					if(!Define.g_bEnglish)	msg[0]=	"이미 구매하였습니다.";
					else msg[0]=	"You already bought it.";
					GameState.g_gamePopup.PopupOKSet(msg, 1);
				}
				else
				{
					m_PackSelect= 0;
					m_bPopup= true;
				}
			}
		}		
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_2_X, SHOP_PACK_2_Y, SHOP_PACK_2_W, SHOP_PACK_2_H))
		{
			if(m_bPackTouch2[0])
			{
				// Packs 2, 3, 5 and 6 open their pages without any ownership check.
				m_PackSelect= 3;
				m_bPopup= true;
			}
		}
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_3_X, SHOP_PACK_3_Y, SHOP_PACK_3_W, SHOP_PACK_3_H))
		{
			if(m_bPackTouch3[0])
			{
				m_PackSelect= 4;
				m_bPopup= true;
			}
		}
		
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_4_X, SHOP_PACK_4_Y, SHOP_PACK_4_W, SHOP_PACK_4_H))
		{
			if(m_bPackTouch4[0])
			{
				if(TGame.g_GameTowerData.m_SpecialTower[0] && TGame.g_GameTowerData.m_SpecialTower[1] && TGame.g_GameTowerData.m_SpecialTower[2] && TGame.g_GameTowerData.m_SpecialTower[3] && TGame.g_GameTowerData.m_SpecialTower[4])
				{
					String[] msg={new String ()};
					if(!Define.g_bEnglish)	msg[0]=	"이미 구매하였습니다.";
					else msg[0]=	"You already bought it.";
					GameState.g_gamePopup.PopupOKSet(msg, 1);
				}
				else
				{
					m_PackSelect= 1;
					m_bPopup= true;
				}
			}
		}
		
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_5_X, SHOP_PACK_5_Y, SHOP_PACK_5_W, SHOP_PACK_5_H))
		{
			if(m_bPackTouch5[0])
			{
				m_PackSelect= 5;
				m_bPopup= true;
			}
		}
		
		else if(Lib.PointBoxCollision(touchPos, SHOP_PACK_6_X, SHOP_PACK_6_Y, SHOP_PACK_6_W, SHOP_PACK_6_H))
		{
			if(m_bPackTouch6[0])
			{
				m_PackSelect= 6;
				m_bPopup= true;
			}
		}
		
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
		{
			if(m_BtCencel == 1)
			{
				m_BtCencel= 0;
				Lib.FxPlay(Define.SOUND_BACK, false);
				ReleaseData();
				GameState.EndGameState(3000);
			}
		}
		
		if(Lib.PointBoxCollision(touchPos, SHOP_BUY_X, SHOP_BUY_Y, SHOP_BUY_W, SHOP_BUY_H))
		{
			if(m_BtBuy==1)
			{
				Lib.FxPlay(Define.SOUND_BUTTON, false);
				m_BtBuy=			0;

				// A single item costs a fixed 50 points and adds the ea count from row
				// m_StoreCur-1, column 0 of Define.g_StorePrice. The bundle card opens popup page
				// 2 instead.
				if(m_StoreCur!=0)
				{	
					ShopBuy(	50,
								Define.g_StorePrice[m_StoreCur-1][0].ea
							);
				}
				else
				{
					m_PackSelect=		2;
					m_bPopup=			true;
				}
			}
		}
		
		// Every release clears all touch flags, so darkened packs fade back over the next ten
		// draws.
		m_bPackTouch1[0]= false;
		m_bPackTouch2[0]= false;
		m_bPackTouch3[0]= false;

		m_bPackTouch4[0]= false;
		m_bPackTouch5[0]= false;
		m_bPackTouch6[0]= false;
	}
	
	private static void ShopPopupDraw()
	{
		// The popup art frame and its text both follow m_PackSelect, and the buy button frame
		// follows m_BtPopupBuy. Several Korean pages add a red discount label that the English
		// pages do not have.
		if(m_bPopup)
		{
			Lib.GAniFrameDraw(m_AniShopPopup, 0, 0, 0, m_PackSelect, 255, 1.0f, 0, false);
			switch(m_PackSelect)
			{
			case	0:
				if(!Define.g_bEnglish)	{
			        Lib.ExStringDraw("모든 아이템을 한곳으로 모아 저렴한 가격으로\n만들어진 팩으로 엘프들을 강하게 만들어 주세요.",
					    Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255, 1.0f, 0, 8);
					Lib.ExStringDraw("42 %  할인", Lib.ScaleSetToInteger(205), Lib.ScaleSetToInteger(230), 0, 10, 0xff0000ff, 1.0f, 0, 0);
				}
				else	{
					Lib.ExStringDraw("You can get every item in this one package!", Lib.ScaleSetToInteger(240),
							Lib.ScaleSetToInteger(110), 0, 10, 255, 1.0f, 0, 8); 
				}
				break;
			case	1:
				if(!Define.g_bEnglish)	{
			        Lib.ExStringDraw("엘프들을 돕는 특별한 용병들을 한번에 구입 할 수\n있는 기회!\n할인 된 가격으로 만나보세요!",
					    Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255, 1.0f, 0, 8);
					Lib.ExStringDraw("38 %  할인", Lib.ScaleSetToInteger(205), Lib.ScaleSetToInteger(230), 0, 10, 0xff0000ff, 1.0f, 0, 0);
				}
				else	{
					Lib.ExStringDraw("A chance to hire every special mercenary towers\n" +
							"in one package!\nDon't miss this sale!",
							Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
							1.0f, 0, 8);
				}
				break;
			case	2:
				if(!Define.g_bEnglish)	{
			        Lib.ExStringDraw("최고의 전략을 만드는 아이템을 저렴한 가격으로!\n" +
					    "모든 아이템을 단 한 번의 구매로 해결!\n보너스로 성스러운 잎 까지 드려요.",
					        Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
					        1.0f, 0, 8);
					Lib.ExStringDraw("43 %  할인", Lib.ScaleSetToInteger(205), Lib.ScaleSetToInteger(230), 0, 10, 0xff0000ff, 1.0f, 0, 0);
				}
				else	{
					Lib.ExStringDraw("Buy an item package at an inexpensive price for\n" +
							"valuable strategic use!\n" +
							"Extra holy leaves will be given as a bonus!",
							Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
							1.0f, 0, 8);
				}
				break;
			case	3:
				if(!Define.g_bEnglish)	{
			        Lib.ExStringDraw("엘프들을 더욱 강하게 만들고, 아이템과 용병을\n구입할 수 있는 성스러운 잎 상품입니다.",
					    Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
							1.0f, 0, 8);					
				}
				else	{
					Lib.ExStringDraw("Holy leaves are currency in this game.\n" +
							"You can upgrade elf towers, hire mercenary\n" +
							"towers and buy items with holy leaves.",
							Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
							1.0f, 0, 8);
				}
				break;
			case	4:
				if(!Define.g_bEnglish)	{
			        Lib.ExStringDraw("엘프들을 더욱 강하게 만들고, 아이템과 용병을\n"
			        		+"구입할 수 있는 성스러운 잎 상품입니다.",
			        		Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
			        		1.0f, 0, 8);
					Lib.ExStringDraw("12 %  할인", Lib.ScaleSetToInteger(205), Lib.ScaleSetToInteger(230), 0, 10, 0xff0000ff, 1.0f, 0, 0);
				}
				else	{
					Lib.ExStringDraw("Holy leaves are currency in this game.\n" +
							"You can upgrade elf towers, hire mercenary\n" +
							"towers and buy items with holy leaves.",
							Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
							1.0f, 0, 8);
				}
				break;
			case	5:
				if(!Define.g_bEnglish)	{
			        Lib.ExStringDraw("엘프들을 더욱 강하게 만들고, 아이템과 용병을\n"
			        +"구입할 수 있는 성스러운 잎 상품입니다.",
			        Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
			        1.0f, 0, 8);
					Lib.ExStringDraw("20 %  할인", Lib.ScaleSetToInteger(205), Lib.ScaleSetToInteger(230), 0, 10, 0xff0000ff, 1.0f, 0, 0);
				}
				else	{
					Lib.ExStringDraw("Holy leaves are currency in this game.\n" +
							"You can upgrade elf towers, hire mercenary\n" +
							"towers and buy items with holy leaves.",
							Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
							1.0f, 0, 8);
				}
				break;
			case	6:
				if(!Define.g_bEnglish)	{
			        Lib.ExStringDraw("엘프들을 더욱 강하게 만들고, 아이템과 용병을\n"
			        		+"구입할 수 있는 성스러운 잎 상품입니다.",
			        		Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
			        		1.0f, 0, 8);
					Lib.ExStringDraw("25 %  할인", Lib.ScaleSetToInteger(205), Lib.ScaleSetToInteger(230), 0, 10, 0xff0000ff, 1.0f, 0, 0);
				}
				else	{
					Lib.ExStringDraw("Holy leaves are currency in this game.\n" +
							"You can upgrade elf towers, hire mercenary\n" +
							"towers and buy items with holy leaves.",
							Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(110), 0, 10, 255,
							1.0f, 0, 8);
				}
				break;
			}
			Lib.GAniFrameDraw(m_AniShopPopup, 0, 0, 1, m_BtPopupBuy, 255, 1.0f, 0, false);
		}
	}
	
	private static void ShopPopupTouchDown(Pos touchPos)
	{
		if(m_bPopup)
		{
			// Only the popup's buy box is armed on push; the close box acts on release alone.
			if(Lib.PointBoxCollision(touchPos, SHOP_POPUP_BUY_X, SHOP_POPUP_BUY_Y, SHOP_POPUP_BUY_W, SHOP_POPUP_BUY_H))
			{
				m_BtPopupBuy= 1;
			}
		}
	}
	
	private static void ShopPopupTouchMove(Pos touchPos)
	{
		if(m_bPopup)
		{
			if(!Lib.PointBoxCollision(touchPos, SHOP_POPUP_BUY_X, SHOP_POPUP_BUY_Y, SHOP_POPUP_BUY_W, SHOP_POPUP_BUY_H))
				m_BtPopupBuy =		0;
			else
				m_BtPopupBuy =		1;
		}
	}
	
	private static void ShopPopupTouchUp(Pos touchPos)
	{
		if(m_bPopup)
		{
			// The close box hides the popup. The buy press does not, so the popup stays open until
			// it is closed.
			if(Lib.PointBoxCollision(touchPos, Game_Popup.POPUP_CLOSE_X, Game_Popup.POPUP_CLOSE_Y, Game_Popup.POPUP_CLOSE_W, Game_Popup.POPUP_CLOSE_H))
			{
				m_bPopup= false;
				Lib.FxPlay(Define.SOUND_BACK, false);
			}
			
			if(Lib.PointBoxCollision(touchPos, SHOP_POPUP_BUY_X, SHOP_POPUP_BUY_Y, SHOP_POPUP_BUY_W, SHOP_POPUP_BUY_H))
			{
				if(m_BtPopupBuy == 1)
				{
					m_BtPopupBuy= 0;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
					// The chosen page is recorded for the store code before any check, so
					// g_NetStoreIdx changes even on the lite path.
					Define.g_NetStoreIdx = m_PackSelect;
					// With g_bLite set, an OK popup replaces any purchase step for every page.
					if(Define.g_bLite)		// Lite 버전 예외 처리
				    {
        		        String[] msg={new String ()};
		                msg[0]=	"정식 버전에서만 이용이\n가능합니다.";
		                GameState.g_gamePopup.PopupOKSet(msg, 1);
                    }
					else
					{
						switch(m_PackSelect)
						{
						// Pages 0 and 1 skip the confirmation when their option flag shows the
						// pack was bought before, and call Define.NetItemBuy directly. Every other
						// page always asks through a yes/no popup at the same scaled position.
						case	0:                    	
							if(!TGame.g_GameOption.m_bPremium_Pack_Buy)                        
							{
        		                String[] msg={new String ()};
	                            if(!Define.g_bEnglish)	{
		                            msg[0]=	"아이템 구매 시 현금 9900 원이\n"
		                            +"결제됩니다.( 부가세 포함)\n"
		                            +"( 구매후 청약철회 불가)";
                           	    }
	                            else	{
                                    msg[0]= "Would you like to purchase\n"
                                    + "this item?";
                                }
		                        GameState.g_gamePopup.PopupYesNoSet(msg, 1, Lib.ScaleSetToInteger(160),
		                            Lib.ScaleSetToInteger(130));								                     	 
							}
							else
								Define.NetItemBuy();
							break;
						case	1:     
							if(!TGame.g_GameOption.m_bMercenary_Pack_Buy)                        
							{
        		                String[] msg={new String ()};
	                            if(!Define.g_bEnglish)	{
		                            msg[0]=	"아이템 구매 시 현금 6000 원이\n"
		                            +"결제됩니다.( 부가세 포함)\n"
		                            +"( 구매후 청약철회 불가)";
                           	    }
	                            else	{
                                    msg[0]= "Would you like to purchase\n"
                                    + "this item?";
                                }
		                        GameState.g_gamePopup.PopupYesNoSet(msg, 1, Lib.ScaleSetToInteger(160),
		                            Lib.ScaleSetToInteger(130));								                       	 
							}
							else
								Define.NetItemBuy();
							break;
						case	2:
                            String[] msg={new String ()};
	                        if(!Define.g_bEnglish)	{
		                        msg[0]=	"아이템 구매 시 현금 3000 원이\n"
	                                +"결제됩니다.( 부가세 포함)\n"
	                                +"( 구매후 청약철회 불가)";
                           	}
	                        else	{
                                msg[0]= "Would you like to purchase\n"
                                + "this item?";
                            }
		                    GameState.g_gamePopup.PopupYesNoSet(msg, 1, Lib.ScaleSetToInteger(160),
			                    Lib.ScaleSetToInteger(130));								
							break;
							
						case	3:
	                        String[] msg1={new String ()};
		                    if(!Define.g_bEnglish)	{
			                    msg1[0]=	"아이템 구매 시 현금 1000 원이\n"
		                    +"결제됩니다.( 부가세 포함)\n"
		                    +"( 구매후 청약철회 불가)";
                               	}
		                    else	{
                                    msg1[0]= "Would you like to purchase\n"
                                    + "this item?";
                                }
			                 GameState.g_gamePopup.PopupYesNoSet(msg1, 1, Lib.ScaleSetToInteger(160),
				                 Lib.ScaleSetToInteger(130));								                     		
							break;
							
						case	4:
	                        String[] msg2={new String ()};
		                    if(!Define.g_bEnglish)	{
			                    msg2[0]=	"아이템 구매 시 현금 3500 원이\n"
		                        +"결제됩니다.( 부가세 포함)\n"
		                        +"( 구매후 청약철회 불가)";
                               	}
		                    else	{
                                    msg2[0]= "Would you like to purchase\n"
                                    + "this item?";
                                }
			                GameState.g_gamePopup.PopupYesNoSet(msg2, 1, Lib.ScaleSetToInteger(160),
				                Lib.ScaleSetToInteger(130));								                     			    
							break;
							
						case	5:		
	                        String[] msg3={new String ()};
		                    if(!Define.g_bEnglish)	{
			                    msg3[0]=	"아이템 구매 시 현금 9500 원이\n"
		                        +"결제됩니다.( 부가세 포함)\n"
		                        +"( 구매후 청약철회 불가)";
                               	}
		                    else	{
                                    msg3[0]= "Would you like to purchase\n"
                                    + "this item?";
                            }
			                GameState.g_gamePopup.PopupYesNoSet(msg3, 1, Lib.ScaleSetToInteger(160),
				                Lib.ScaleSetToInteger(130));										                             						
							break;
							
						case	6:		
	                        String[] msg4={new String ()};
		                    if(!Define.g_bEnglish)	{
			                    msg4[0]=	"아이템 구매 시 현금 20000 원이\n"
		                        +"결제됩니다.( 부가세 포함)\n"
		                        +"( 구매후 청약철회 불가)";
                               	}
		                    else	{
                                    msg4[0]= "Would you like to purchase\n"
                                    + "this item?";
                                }
			                GameState.g_gamePopup.PopupYesNoSet(msg4, 1, Lib.ScaleSetToInteger(160),
				                Lib.ScaleSetToInteger(130));										                             						
							break;							
						default:
							break;
						}
					}
				}
			}
		}
	}
}
