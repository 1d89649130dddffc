/*
 * Runs the theme and map selection menus as static methods over shared static state, driven from
 * outside through init, LoadData, update, draw, keyPress and back. m_State picks the screen, and
 * only the theme and map screens have drawing and touch handlers; the upgrade, slot and store
 * values fall through every switch doing nothing. keyPress splits touches into down, move and up
 * handlers: buttons light on down, follow the finger on move and act on up. A touch inside a
 * carousel area instead starts a drag that scrolls themes or maps, snaps back inside draw, and can
 * switch the selection by distance, by a tap on the centre icon or by a quick flick. Sprites
 * loaded by LoadData are freed by ReleaseData, which the cancel and start paths call before they
 * leave the menu.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TSprite;
import engine.app.TSystem;

public class Game_Menu
{
	/**
	 * Screen values stored in m_State. Every switch in this class acts only on MENU_SELECT_THEME
	 * and MENU_SELECT_MAP, so any other value leaves the menu drawing only the tutorial layer and
	 * ignoring ordinary touches.
	 */
	public static final int MENU_SELECT_THEME					= 0x0;
	public static final int MENU_SELECT_MAP						= 0x1;
	public static final int MENU_UPGRADE						= 0x2;
	public static final int MENU_SELECT_SLOT					= 0x3;
	public static final int MENU_STORE							= 0x4;	
	
	/**
	 * Theme carousel drag area. In every X/Y/W/H group here W always exceeds X and H exceeds Y,
	 * and where a group is used W and H are passed as the third and fourth box arguments. They
	 * therefore act as the far edges: this box runs from x 0 to 480 and y 52 to 241 before
	 * scaling.
	 */
	public static final int THEME_SELECT_X						= 0;
	public static final int THEME_SELECT_Y						= 52;
	public static final int THEME_SELECT_W						= 480;
	public static final int THEME_SELECT_H						= 241;
			
	/**
	 * Spacing in pixels between neighbouring theme icons. The scroll amount equals it, so a drag
	 * of more than one full slot (over 210 pixels) moves the selection by one theme.
	 */
	public static final int THEME_INTERVAL						= 210;
	/**
	 * Unscaled x of the centred theme icon, at the middle of the 480-wide drag area.
	 */
	public static final int THEME_START_X						= 240;
	public static final int THEME_CHANGE_SCROLL_AMOUNT			= THEME_INTERVAL;
	
	/**
	 * Where the game point count is drawn on the theme screen.
	 */
	public static final int THEME_POINT_X						= 412;
	public static final int THEME_POINT_Y						= 285;
	
	/**
	 * Six themes, but LoadData builds them from three home animations and three minimap sheets.
	 * Themes 3 to 5 therefore show the same art as 0 to 2, and many branches pair index i with i +
	 * 3.
	 */
	public static final int THEME_MAX_CNT						= 6;
	
	/**
	 * Same values as the literal buy box that the theme touch handlers test.
	 */
	public static final int THEME_BUY_X							= 430;
	public static final int THEME_BUY_Y							= 275;
	public static final int THEME_BUY_W							= 464;
	public static final int THEME_BUY_H							= 310;
			
	/**
	 * Map carousel drag area, x 0..480 and y 55..159 unscaled.
	 */
	public static final int MAP_SELECT_X						= 0;
	public static final int MAP_SELECT_Y						= 55;
	public static final int MAP_SELECT_W						= 480;
	public static final int MAP_SELECT_H						= 159;
	
	/**
	 * Map icons are 144 pixels apart, but a drag of more than 80 pixels already switches maps. The
	 * map carousel therefore changes selection well before an icon reaches the next slot, unlike
	 * the theme carousel.
	 */
	public static final int MAP_INTERVAL						= 144;
	/**
	 * Unscaled x of the centred map icon while the carousel is moving.
	 */
	public static final int MAP_START_X							= 179;	
	/**
	 * Ten maps per theme. Map indices are clamped to 0..9, and setCur stops advancing at 9.
	 */
	public static final int MINIMAP_MAX_CNT						= 10;
	public static final int MAP_CHANGE_SCROLL_AMOUNT			= 80;
	/**
	 * Score position. MapScoreDraw prints both the normal and the easy score at
	 * MAP_NORMAL_SCORE_Y.
	 */
	public static final int MAP_SCORE_X							= 299;
	public static final int MAP_NORMAL_SCORE_Y					= 218;
	public static final int MAP_HARD_SCORE_Y					= 235;
	
	/**
	 * Easy and normal difficulty buttons. MapSelectTouchDown tests them and MapSelectButtonDraw
	 * draws them only while the theme index is below 3.
	 */
	public static final int MAP_SELECT_EASY_X					= 38;
	public static final int MAP_SELECT_EASY_Y					= 186;
	public static final int MAP_SELECT_EASY_W					= 128;
	public static final int MAP_SELECT_EASY_H					= 223;
	
	public static final int MAP_SELECT_NORMAL_X					= 38;
	public static final int MAP_SELECT_NORMAL_Y					= 228;
	public static final int MAP_SELECT_NORMAL_W					= 128;
	public static final int MAP_SELECT_NORMAL_H					= 265;
			
	/**
	 * Map screen cancel box, the same rectangle as the literal cancel box on the theme screen.
	 */
	public static final int MAP_SELECT_CENCEL_X					= 12;	
	public static final int MAP_SELECT_CENCEL_Y					= 275;
	public static final int MAP_SELECT_CENCEL_W					= 63;
	public static final int MAP_SELECT_CENCEL_H					= 317;
	
	/**
	 * Map screen start box, matching the theme screen's literal start box.
	 */
	public static final int MAP_SELECT_START_X					= 174;
	public static final int MAP_SELECT_START_Y					= 267;
	public static final int MAP_SELECT_START_W					= 306;
	public static final int MAP_SELECT_START_H					= 317;
	
	/**
	 * Map screen buy box. On touch up it opens the leaves popup in full builds, and a text popup
	 * when Define.g_bLite is set.
	 */
	public static final int MAP_SELECT_BUY_X					= 407;
	public static final int MAP_SELECT_BUY_Y					= 194;
	public static final int MAP_SELECT_BUY_W					= 441;
	public static final int MAP_SELECT_BUY_H					= 230;
	
	/**
	 * Store box. Releasing on it hands the menu sprites to the shop and pushes game state 5.
	 */
	public static final int MAP_SELECT_STORE_X					= 381;	
	public static final int MAP_SELECT_STORE_Y					= 266;
	public static final int MAP_SELECT_STORE_W					= 467;
	public static final int MAP_SELECT_STORE_H					= 316;	
	
	/**
	 * Tower button boxes. Of these, TutorialTouchDown tests the normal tower box at tutorial step
	 * 12.
	 */
	public static final int MAP_SELECT_SPECIAL_TOWER_X			= 412;	
	public static final int MAP_SELECT_SPECIAL_TOWER_Y			= 268;
	public static final int MAP_SELECT_SPECIAL_TOWER_W			= 458;
	public static final int MAP_SELECT_SPECIAL_TOWER_H			= 317;
	
	public static final int MAP_SELECT_NORMAL_TOWER_X			= 353;	
	public static final int MAP_SELECT_NORMAL_TOWER_Y			= 268;
	public static final int MAP_SELECT_NORMAL_TOWER_W			= 399;
	public static final int MAP_SELECT_NORMAL_TOWER_H			= 317;
	
	public static final int MAP_SELECT_BACK						= 0;
	public static final int MAP_SELECT_HARD						= 1;
	public static final int MAP_SELECT_NORMAL					= 2;
	public static final int MAP_SELECT_CENCEL					= 3;
	public static final int MAP_SELECT_START					= 4;
	public static final int MAP_SELECT_BUY						= 5;
	public static final int MAP_SELECT_STORE					= 6;
	public static final int MAP_SELECT_NORMAL_TOWER				= 6;
	public static final int MAP_SELECT_SPECIAL_TOWER			= 7;
	public static final int MAP_SELECT_POPUP_BACK				= 17;
	public static final int MAP_SELECT_GOLD_BACK				= 18;
	public static final int MAP_SELECT_GAMEPOINT_BACK			= 19;
	
	/**
	 * Action indices into m_AniMapSelect. MapSelectBackDraw uses MAP_THEME_BACK for the
	 * background, and the store button is drawn at MAP_THEME_BACK + 6.
	 */
	public static final int MAP_THEME_BACK						= 0x0;
	public static final int MAP_THEME_CENCEL					= 0x1;
	public static final int MAP_THEME_ENTER						= 0x2;
	public static final int MAP_THEME_BUY						= 0x3;
	public static final int MAP_THEME_NAME						= 0x4;
	public static final int MAP_THEME_LIGHT						= 0x5;
	
	/**
	 * Map screen point counter position. The new-tower marker is drawn 12 pixels to the right of
	 * it.
	 */
	public static final int POINT_X								= 390;
	public static final int POINT_Y								= 204;
	
	/**
	 * Full version button box, tested and drawn only when Define.g_bLite is set.
	 */
	public static final int FULL_VER_X							= 66;
	public static final int FULL_VER_Y							= 278;
	public static final int FULL_VER_W							= 171;
	public static final int FULL_VER_H							= 317;	
	
	/**
	 * UPGRADE_COIN_BTN and UPGRADE_GAMEPOINT_BTN share the values 6 and 7 with UPGRADE_LV and
	 * UPGRADE_UPGRADE. InitData uses them as row numbers 6 and 7 of m_UpgradePrice.
	 */
	public static final int UPGRADE_BACK						= 0x0;
	public static final int UPGRADE_CENCEL						= 0x1;
	public static final int UPGRADE_BUY							= 0x2;
	public static final int UPGRADE_TOWER_TYPE					= 0x3;
	public static final int UPGRADE_ATTACK_TYPE					= 0x4;
	public static final int UPGRADE_STAR						= 0x5;
	public static final int UPGRADE_LV							= 0x6;
	public static final int UPGRADE_UPGRADE						= 0x7;
	public static final int UPGRADE_AIR_GROUND					= 0x8;
	public static final int UPGRADE_TOWER_SELECT				= 0x9;
	public static final int UPGRADE_COIN_BTN					= 0x6;
	public static final int UPGRADE_GAMEPOINT_BTN				= 0x7;
	
	/**
	 * Upgrade button box, tested at tutorial step 14.
	 */
	public static final int UPGRADE_BTN_X						= 329;
	public static final int UPGRADE_BTN_Y						= 114;
	public static final int UPGRADE_BTN_W						= 419;
	public static final int UPGRADE_BTN_H						= 151;
	
	public static final int STORE_BACK							= 0x0;
	public static final int STORE_BUY							= 0x1;
	public static final int STORE_PRICE_1						= 0x2;
	public static final int STORE_PRICE_2						= 0x3;
	public static final int STORE_PRICE_3						= 0x4;
	public static final int STORE_BUY_1							= 0x5;
	public static final int STORE_BUY_2							= 0x6;
	public static final int STORE_BUY_3							= 0x7;
	
	public static final int STORE_ITEM_POISON					= 0x0;
	public static final int STORE_ITEM_BOMB						= 0x1;
	public static final int STORE_ITEM_BALLOON					= 0x2;
	public static final int STORE_ITEM_BOX						= 0x3;
	public static final int STORE_ITEM_DELETETILE				= 0x4;
	public static final int STORE_ITEM_HEART					= 0x5;
	public static final int STORE_ITEM_PACKAGE					= 0x6;
	public static final int STORE_ITME_ICON						= 0x8;
	public static final int STORE_ITME_NAME						= 0x9;
	public static final int STORE_ITME_TYPE						= 0xA;
	
	/**
	 * Seven store item boxes in a row at y 251..296. Each is 42 pixels wide, with gaps of 3 or 4
	 * pixels, starting at x 128.
	 */
	public static final int STORE_ITEM_1_X						= 128;
	public static final int STORE_ITEM_1_Y						= 251;
	public static final int STORE_ITEM_1_W						= 170;
	public static final int STORE_ITEM_1_H						= 296;
	
	public static final int STORE_ITEM_2_X						= 174;
	public static final int STORE_ITEM_2_Y						= 251;
	public static final int STORE_ITEM_2_W						= 216;
	public static final int STORE_ITEM_2_H						= 296;
	
	public static final int STORE_ITEM_3_X						= 219;
	public static final int STORE_ITEM_3_Y						= 251;
	public static final int STORE_ITEM_3_W						= 261;
	public static final int STORE_ITEM_3_H						= 296;
	
	public static final int STORE_ITEM_4_X						= 265;
	public static final int STORE_ITEM_4_Y						= 251;
	public static final int STORE_ITEM_4_W						= 307;
	public static final int STORE_ITEM_4_H						= 296;	
	
	public static final int STORE_ITEM_5_X						= 310;
	public static final int STORE_ITEM_5_Y						= 251;
	public static final int STORE_ITEM_5_W						= 352;
	public static final int STORE_ITEM_5_H						= 296;
	
	public static final int STORE_ITEM_6_X						= 356;
	public static final int STORE_ITEM_6_Y						= 251;
	public static final int STORE_ITEM_6_W						= 398;
	public static final int STORE_ITEM_6_H						= 296;
	
	public static final int STORE_ITEM_7_X						= 401;
	public static final int STORE_ITEM_7_Y						= 251;
	public static final int STORE_ITEM_7_W						= 443;
	public static final int STORE_ITEM_7_H						= 296;
	
	/**
	 * Three buy boxes stacked at x 395..447. Each is 36 pixels tall, and their tops are 45 apart
	 * (y 52, 97, 142).
	 */
	public static final int STORE_BUY_1_X						= 395;
	public static final int STORE_BUY_1_Y						= 52;
	public static final int STORE_BUY_1_W						= 447;
	public static final int STORE_BUY_1_H						= 88;
	
	public static final int STORE_BUY_2_X						= 395;
	public static final int STORE_BUY_2_Y						= 97;
	public static final int STORE_BUY_2_W						= 447;
	public static final int STORE_BUY_2_H						= 133;
	
	public static final int STORE_BUY_3_X						= 395;
	public static final int STORE_BUY_3_Y						= 142;
	public static final int STORE_BUY_3_W						= 447;
	public static final int STORE_BUY_3_H						= 178;
	
	public static final int UPGRADE_TOWER_NAME_X				= 167;
	public static final int UPGRADE_TOWER_NAME_Y				= 114;
	public static final int UPGRADE_PRICE_X						= 402;
	public static final int UPGRADE_PRICE_Y						= 81;
	
	public static final int UPGRADE_ATTR_X1						= 111;
	public static final int UPGRADE_ATTR_X2						= 131;
	public static final int UPGRADE_ATTR_Y						= 146;
	
	/**
	 * Left and right level arrow boxes, each 25 pixels tall; the left one is 27 wide and the right
	 * one 25.
	 */
	public static final int UPGRADE_LV_LEFT_X					= 50;
	public static final int UPGRADE_LV_LEFT_Y					= 175;
	public static final int UPGRADE_LV_LEFT_W					= 77;
	public static final int UPGRADE_LV_LEFT_H					= 200;
	public static final int UPGRADE_LV_RIGHT_X					= 130;
	public static final int UPGRADE_LV_RIGHT_Y					= 175;
	public static final int UPGRADE_LV_RIGHT_W					= 155;
	public static final int UPGRADE_LV_RIGHT_H					= 200;
	
	/**
	 * Per-level upgrade costs for each tower. InitData copies each ten-step list into one row of
	 * m_UpgradePrice, so stone level 1 costs 10 and level 10 costs 550.
	 */
	public static final int UPGRADE_STONE_1UP					= 10;
	public static final int UPGRADE_STONE_2UP					= 130;
	public static final int UPGRADE_STONE_3UP					= 180;
	public static final int UPGRADE_STONE_4UP					= 230;
	public static final int UPGRADE_STONE_5UP					= 280;
	public static final int UPGRADE_STONE_6UP					= 330;
	public static final int UPGRADE_STONE_7UP					= 380;
	public static final int UPGRADE_STONE_8UP					= 430;
	public static final int UPGRADE_STONE_9UP					= 480;
	public static final int UPGRADE_STONE_10UP					= 550;
	
	/**
	 * Bomb costs rise by 70 per level up to 660, then by 60 to reach 720.
	 */
	public static final int UPGRADE_BOMB_1UP					= 100;
	public static final int UPGRADE_BOMB_2UP					= 170;
	public static final int UPGRADE_BOMB_3UP					= 240;
	public static final int UPGRADE_BOMB_4UP					= 310;
	public static final int UPGRADE_BOMB_5UP					= 380;
	public static final int UPGRADE_BOMB_6UP					= 450;
	public static final int UPGRADE_BOMB_7UP					= 520;
	public static final int UPGRADE_BOMB_8UP					= 590;
	public static final int UPGRADE_BOMB_9UP					= 660;
	public static final int UPGRADE_BOMB_10UP					= 720;
	
	/**
	 * Ice costs rise by 50 per level, except the step from 260 to 300.
	 */
	public static final int UPGRADE_ICE_1UP						= 60;
	public static final int UPGRADE_ICE_2UP						= 110;
	public static final int UPGRADE_ICE_3UP						= 160;
	public static final int UPGRADE_ICE_4UP						= 210;
	public static final int UPGRADE_ICE_5UP						= 260;
	public static final int UPGRADE_ICE_6UP						= 300;
	public static final int UPGRADE_ICE_7UP						= 350;
	public static final int UPGRADE_ICE_8UP						= 400;
	public static final int UPGRADE_ICE_9UP						= 450;
	public static final int UPGRADE_ICE_10UP					= 500;
	
	/**
	 * Arrow costs rise by a steady 80 per level, from 120 to 840.
	 */
	public static final int UPGRADE_ARROW_1UP					= 120;
	public static final int UPGRADE_ARROW_2UP					= 200;
	public static final int UPGRADE_ARROW_3UP					= 280;
	public static final int UPGRADE_ARROW_4UP					= 360;
	public static final int UPGRADE_ARROW_5UP					= 440;
	public static final int UPGRADE_ARROW_6UP					= 520;
	public static final int UPGRADE_ARROW_7UP					= 600;
	public static final int UPGRADE_ARROW_8UP					= 680;
	public static final int UPGRADE_ARROW_9UP					= 760;
	public static final int UPGRADE_ARROW_10UP					= 840;
	
	/**
	 * THRON costs rise by 85 per level up to 820, then by 80 to 900.
	 */
	public static final int UPGRADE_THRON_1UP					= 140;
	public static final int UPGRADE_THRON_2UP					= 225;
	public static final int UPGRADE_THRON_3UP					= 310;
	public static final int UPGRADE_THRON_4UP					= 395;
	public static final int UPGRADE_THRON_5UP					= 480;
	public static final int UPGRADE_THRON_6UP					= 565;
	public static final int UPGRADE_THRON_7UP					= 650;
	public static final int UPGRADE_THRON_8UP					= 735;
	public static final int UPGRADE_THRON_9UP					= 820;
	public static final int UPGRADE_THRON_10UP					= 900;
	
	/**
	 * Thunder costs rise by 90 per level up to 880, then by 120 to 1000.
	 */
	public static final int UPGRADE_THUNDER_1UP					= 160;
	public static final int UPGRADE_THUNDER_2UP					= 250;
	public static final int UPGRADE_THUNDER_3UP					= 340;
	public static final int UPGRADE_THUNDER_4UP					= 430;
	public static final int UPGRADE_THUNDER_5UP					= 520;
	public static final int UPGRADE_THUNDER_6UP					= 610;
	public static final int UPGRADE_THUNDER_7UP					= 700;
	public static final int UPGRADE_THUNDER_8UP					= 790;
	public static final int UPGRADE_THUNDER_9UP					= 880;
	public static final int UPGRADE_THUNDER_10UP				= 1000;
	
	/**
	 * Coin costs rise by 100 per level up to 950, then by 150 to 1100.
	 */
	public static final int UPGRADE_COIN_1UP					= 150;
	public static final int UPGRADE_COIN_2UP					= 250;
	public static final int UPGRADE_COIN_3UP					= 350;
	public static final int UPGRADE_COIN_4UP					= 450;
	public static final int UPGRADE_COIN_5UP					= 550;
	public static final int UPGRADE_COIN_6UP					= 650;
	public static final int UPGRADE_COIN_7UP					= 750;
	public static final int UPGRADE_COIN_8UP					= 850;
	public static final int UPGRADE_COIN_9UP					= 950;
	public static final int UPGRADE_COIN_10UP					= 1100;
	
	/**
	 * Game point costs rise by 130 per level up to 1190, then by 110 to 1300.
	 */
	public static final int UPGRADE_GAMEPOINT_1UP				= 150;
	public static final int UPGRADE_GAMEPOINT_2UP				= 280;
	public static final int UPGRADE_GAMEPOINT_3UP				= 410;
	public static final int UPGRADE_GAMEPOINT_4UP				= 540;
	public static final int UPGRADE_GAMEPOINT_5UP				= 670;
	public static final int UPGRADE_GAMEPOINT_6UP				= 800;
	public static final int UPGRADE_GAMEPOINT_7UP				= 930;
	public static final int UPGRADE_GAMEPOINT_8UP				= 1060;
	public static final int UPGRADE_GAMEPOINT_9UP				= 1190;
	public static final int UPGRADE_GAMEPOINT_10UP				= 1300;
	
	/**
	 * Slot screen values. The slot state has no handler in any switch of this class.
	 */
	public static final int SLOT_WINDOW							= 13;
	public static final int SLOT_BACK							= 0x0;
	public static final int SLOT_CENCEL							= 0x1;
	public static final int SLOT_BUY							= 0x2;
	public static final int SLOT_TOWER_TYPE						= 0x3;
	public static final int SLOT_TOWER_BUY						= 0x4;
	public static final int SLOT_SMALL_QUESTION					= 0x7;
	public static final int SLOT_SMALL_BUY						= 0x8;
	public static final int SLOT_TOWER_NAME_X					= 193;
	public static final int SLOT_TOWER_NAME_Y					= 58;
	public static final int SLOT_TOWER_PRICE_X					= 401;
	public static final int SLOT_TOWER_PRICE_Y					= 82;
	
	public static final int SLOT_ATTR_X1						= 160;
	public static final int SLOT_ATTR_X2						= 108;
	public static final int SLOT_ATTR_Y							= 140;		
	public static final int SLOT_TOWER_ALL						= 12;
	public static final int SLOT_TOWER_ICE						= 9;
	public static final int SLOT_TOWER_FIRE						= 10;
	public static final int SLOT_TOWER_FOOT						= 11;
	public static final int SLOT_AIR_GROUND						= 6;		
	
	/**
	 * All-in-one box, x 128..213 and y 241..296 unscaled.
	 */
	public static final int SLOT_ALL_IN_ONE						= 14;
	public static final int SLOT_ALL_IN_ONE_W					= 213;
	public static final int SLOT_ALL_IN_ONE_H					= 296;
	public static final int SLOT_ALL_IN_ONE_X					= 128;
	public static final int SLOT_ALL_IN_ONE_Y					= 241;
	
	public static final int SLOT_LARGE_QUESTION					= 0x0;
	public static final int SLOT_LARGE_FIRE						= 0x1;
	public static final int SLOT_LARGE_FOOT						= 0x2;
	public static final int SLOT_LARGE_GUN						= 0x3;
	public static final int SLOT_LARGE_POISON					= 0x4;
	public static final int SLOT_LARGE_BEAR						= 0x5;
	public static final int SLOT_TOWER_SKILL_NAME				= 0x5;
	public static final int SLOT_HIRED							= 15;
	
	/**
	 * Currently centred theme (0..5) and map (0..9). init seeds them from saved game data, and the
	 * ChangeIndex methods clamp them.
	 */
	private static int m_SelectThemaIndex = 0;
	private static int m_SelectMapIndex	= 0;
	
	/**
	 * Button frame indices: 0 is drawn up and 1 is drawn pressed. Touch down sets 1, and touch
	 * move tracks whether the finger is still inside. Touch up acts only when the release lands in
	 * the box and the flag is still 1, so sliding off a button cancels it.
	 */
	private static int m_BtCencel						= 0;
	private static int m_BtStart						= 0;
	private static int m_BtBuy							= 0;
	private static int m_BtStore						= 0;
	/**
	 * m_BtNormal and m_BtEasy hold the difficulty choice rather than a press, and InitBtn leaves
	 * them alone. m_BtNormal == 1 selects the normal scores and grades and sets g_bHardMode at
	 * start.
	 */
	private static int m_BtNormal						= 0;
	private static int m_BtEasy							= 0;
	private static int m_BtFullVer						= 0;
	
	/**
	 * Menu sprites. Slot 0 holds either the full or the small-heap sheet, and slot 1 a second
	 * sheet. m_SprMap holds one minimap sheet per base theme.
	 */
	public static TSprite[] 	m_SprMenu			= {new TSprite(), new TSprite(), new TSprite()};
	public static TSprite[]		m_SprMap			= {new TSprite(), new TSprite(), new TSprite()};
	public static TSprite		m_SprShopItem		= new 	TSprite();		
	/**
	 * Animations bound to the sprites in LoadData. m_AniFullVer is loaded and deleted only when
	 * Define.g_bLite is set.
	 */
	private static TAni			m_AniThemeSelect	= new TAni();
	private static TAni			m_AniMapSelect		= new TAni();
	private static TAni			m_AniFullVer		= new TAni();
	/**
	 * References to the shared animations in Define.g_AniHome, repeated so that index i and i + 3
	 * point at the same object. ReleaseData does not delete them.
	 */
	private static TAni[]		m_AniHome			= new TAni[THEME_MAX_CNT];
			
	/**
	 * Image regions per theme and map, cut from the minimap sheets. LoadData rebuilds them with
	 * new GImage objects on every call.
	 */
	private static GImage[][] m_imgMiniMap			= new GImage[THEME_MAX_CNT][MINIMAP_MAX_CNT];
	private static GImage[][] m_imgMiniMapName		= new GImage[THEME_MAX_CNT][MINIMAP_MAX_CNT];
	private static GImage[] m_imgMiniMapLock		= {new GImage()};
	private static GImage[] m_imgMiniMapStar		= {new GImage()};
	/**
	 * Sixteen tower button regions cut from Define.g_SprUI.
	 */
	private static GImage[] m_imgNormalTowerButton	= new GImage[16];
	
	/**
	 * Current screen, one of the MENU_ values; init sets it to the theme screen.
	 */
	private static int m_State			= 0;
	
	/**
	 * Frame counter advanced by ThemeUpdate. The open centred theme animates at half this rate.
	 */
	private static int m_ThemeFrame						= 0;	
	/**
	 * Theme drag state. The flag is true between a touch down inside the carousel area and the
	 * matching touch up. The drawn offset is NowTouchX minus StartTouchX; after release
	 * ThemeSelectThemeDraw shrinks it to zero.
	 */
	private static boolean m_bSelectThemeTouched		= false;
	private static int m_SelectThemeStartTouchX			= 0;
	private static int m_SelectThemeNowTouchX			= 0;
	/**
	 * Five x positions filled on each draw: [1] is the centre, [0] and [2] are one slot left and
	 * right, and [3] and [4] two slots left and right. The touch handlers read [0] and [2] from
	 * the last draw to rebase a drag.
	 */
	private static int[] m_SelectThemeDrawX				= new int[THEME_MAX_CNT - 1];
	
	/**
	 * Map drag state, mirroring the theme fields. m_bSlowMove is shared by both carousels: it is
	 * set when a drag crossed the switch distance mid-move, so that the following touch up neither
	 * taps nor flicks.
	 */
	private static boolean m_bISelectMapTouched			= false;
	private static boolean m_bSlowMove					= false;
	private static int m_SelectMapStartTouchX			= 0;
	private static int m_SelectMapNowTouchX				= 0;
	/**
	 * Flick tracking shared by both carousels. m_AccelMovedX is the previous finger x, and
	 * m_AccelDirection is the sign of the latest move (-1 left, 1 otherwise, 0 until the first
	 * move event). m_AccelBeforeMovedX is a baseline that the draw methods refresh once 80 ms pass
	 * without movement.
	 */
	private static int m_AccelMovedX					= 0;
	private static int m_AccelBeforeMovedX				= 0;
	private static int m_AccelDirection					= 0;
	/**
	 * Same five-slot layout as m_SelectThemeDrawX, used for the map icons.
	 */
	private static int[] m_SelectMapDrawX				= new int[THEME_MAX_CNT - 1];
	
	/**
	 * m_NewFrame drives the bobbing new-tower marker through 0..20. m_LastMoveTime is the wall
	 * clock time in ms of the last drag move that changed x.
	 */
	private static int m_NewFrame						= 0;
	private static long m_LastMoveTime					= 0;
	
	/**
	 * Upgrade cost table. Rows 0 to 5 come from the STONE, ICE, BOMB, ARROW, THRON and THUNDER
	 * lists, and rows 6 and 7 from the coin and game point lists; columns are levels 1 to 10.
	 */
	private static int[][] m_UpgradePrice				= new int[8][10];
	
	/**
	 * Slot prices set by InitData: slot 0 is free and slots 1 to 4 cost 1000 each. The all-in-one
	 * price is held separately as a float.
	 */
	private static int[] m_BuySlotprice					= new int[5];
	private static float m_BuyALLinOnePrice				= 0;
	/**
	 * Fixed order set in init: 2, 3, 4, 0, 1.
	 */
	private static int[] m_SpecialTowerIdx				= new int[5];
	
	private static boolean m_bSlotSelectTower			= false;
	private static int m_SlotSelectIndex				= 0;
	private static int m_SlotSelectScorllCnt			= 0;
	private static int m_SlotCurFrame					= 0;
	
	private static int m_StoreCur						= 0;
	
	/**
	 * Tutorial arrow bob counter, 0..20, advanced by TutorialCurDraw.
	 */
	private static int m_tutorialFrame					= 0;
	
	/**
	 * Where the current drag began. Touch up compares the release against it to tell a tap (within
	 * 10 pixels on both axes) from a drag.
	 */
	private static Pos m_SelectThemePos					= new Pos();
	private static Pos m_SelectMapPos					= new Pos();
	
	/**
	 * Puts the menu on the theme screen with the saved theme and map, fills the price tables,
	 * selects normal difficulty and sets the special tower order. A fresh start requests loading
	 * step 2. A resumed game instead replaces the indices with the saved play data and pushes game
	 * state 2 at once.
	 */
	public static void init()
	{
		m_State = MENU_SELECT_THEME;		
		m_SelectThemaIndex = TGame.g_GameData.m_SelectThema;
		m_SelectMapIndex = TGame.g_GameData.m_SelectMap;
			
		InitData();
		
		// Normal is the default difficulty each time init runs.
		m_BtNormal = 1;
		m_BtEasy = 0;
		
		m_SpecialTowerIdx[0] = 2;
		m_SpecialTowerIdx[1] = 3;
		m_SpecialTowerIdx[2] = 4;
		m_SpecialTowerIdx[3] = 0;
		m_SpecialTowerIdx[4] = 1;
		
		if(!TGame.g_bResumeGame)
		{
			Game_Loading.LoadingSet(2);
		}
		else
		{
			// The play data selection overrides the general saved selection, so the indices match
			// the play session being resumed.
			m_SelectThemaIndex = TGame.g_GamePlayData.m_SelectTheme;
			m_SelectMapIndex = TGame.g_GamePlayData.m_SelectMap;
			GameState.PushGameState(2);
		}
	}
	
	/**
	 * Resets the slot frame and the buttons, then fills m_UpgradePrice row by row from the cost
	 * constants and sets the slot prices.
	 */
	private static void InitData()
	{
		m_SlotCurFrame = 0;
		InitBtn();
		
		// Rows are written in the order 0, 2, 1, 3, and so on. Row 1 still ends up holding ICE and
		// row 2 BOMB.
		m_UpgradePrice[0][0] = UPGRADE_STONE_1UP;
		m_UpgradePrice[0][1] = UPGRADE_STONE_2UP;
		m_UpgradePrice[0][2] = UPGRADE_STONE_3UP;
		m_UpgradePrice[0][3] = UPGRADE_STONE_4UP;
		m_UpgradePrice[0][4] = UPGRADE_STONE_5UP;
		m_UpgradePrice[0][5] = UPGRADE_STONE_6UP;
		m_UpgradePrice[0][6] = UPGRADE_STONE_7UP;
		m_UpgradePrice[0][7] = UPGRADE_STONE_8UP;
		m_UpgradePrice[0][8] = UPGRADE_STONE_9UP;
		m_UpgradePrice[0][9] = UPGRADE_STONE_10UP;
		
		m_UpgradePrice[2][0] = UPGRADE_BOMB_1UP;
		m_UpgradePrice[2][1] = UPGRADE_BOMB_2UP;
		m_UpgradePrice[2][2] = UPGRADE_BOMB_3UP;
		m_UpgradePrice[2][3] = UPGRADE_BOMB_4UP;
		m_UpgradePrice[2][4] = UPGRADE_BOMB_5UP;
		m_UpgradePrice[2][5] = UPGRADE_BOMB_6UP;
		m_UpgradePrice[2][6] = UPGRADE_BOMB_7UP;
		m_UpgradePrice[2][7] = UPGRADE_BOMB_8UP;
		m_UpgradePrice[2][8] = UPGRADE_BOMB_9UP;
		m_UpgradePrice[2][9] = UPGRADE_BOMB_10UP;
		
		m_UpgradePrice[1][0] = UPGRADE_ICE_1UP;
		m_UpgradePrice[1][1] = UPGRADE_ICE_2UP;
		m_UpgradePrice[1][2] = UPGRADE_ICE_3UP;
		m_UpgradePrice[1][3] = UPGRADE_ICE_4UP;
		m_UpgradePrice[1][4] = UPGRADE_ICE_5UP;
		m_UpgradePrice[1][5] = UPGRADE_ICE_6UP;
		m_UpgradePrice[1][6] = UPGRADE_ICE_7UP;
		m_UpgradePrice[1][7] = UPGRADE_ICE_8UP;
		m_UpgradePrice[1][8] = UPGRADE_ICE_9UP;
		m_UpgradePrice[1][9] = UPGRADE_ICE_10UP;
		
		m_UpgradePrice[3][0] = UPGRADE_ARROW_1UP;
		m_UpgradePrice[3][1] = UPGRADE_ARROW_2UP;
		m_UpgradePrice[3][2] = UPGRADE_ARROW_3UP;
		m_UpgradePrice[3][3] = UPGRADE_ARROW_4UP;
		m_UpgradePrice[3][4] = UPGRADE_ARROW_5UP;
		m_UpgradePrice[3][5] = UPGRADE_ARROW_6UP;
		m_UpgradePrice[3][6] = UPGRADE_ARROW_7UP;
		m_UpgradePrice[3][7] = UPGRADE_ARROW_8UP;
		m_UpgradePrice[3][8] = UPGRADE_ARROW_9UP;
		m_UpgradePrice[3][9] = UPGRADE_ARROW_10UP;
		
		m_UpgradePrice[4][0] = UPGRADE_THRON_1UP;
		m_UpgradePrice[4][1] = UPGRADE_THRON_2UP;
		m_UpgradePrice[4][2] = UPGRADE_THRON_3UP;
		m_UpgradePrice[4][3] = UPGRADE_THRON_4UP;
		m_UpgradePrice[4][4] = UPGRADE_THRON_5UP;
		m_UpgradePrice[4][5] = UPGRADE_THRON_6UP;
		m_UpgradePrice[4][6] = UPGRADE_THRON_7UP;
		m_UpgradePrice[4][7] = UPGRADE_THRON_8UP;
		m_UpgradePrice[4][8] = UPGRADE_THRON_9UP;
		m_UpgradePrice[4][9] = UPGRADE_THRON_10UP;
		
		m_UpgradePrice[5][0] = UPGRADE_THUNDER_1UP;
		m_UpgradePrice[5][1] = UPGRADE_THUNDER_2UP;
		m_UpgradePrice[5][2] = UPGRADE_THUNDER_3UP;
		m_UpgradePrice[5][3] = UPGRADE_THUNDER_4UP;
		m_UpgradePrice[5][4] = UPGRADE_THUNDER_5UP;
		m_UpgradePrice[5][5] = UPGRADE_THUNDER_6UP;
		m_UpgradePrice[5][6] = UPGRADE_THUNDER_7UP;
		m_UpgradePrice[5][7] = UPGRADE_THUNDER_8UP;
		m_UpgradePrice[5][8] = UPGRADE_THUNDER_9UP;
		m_UpgradePrice[5][9] = UPGRADE_THUNDER_10UP;
		
		// The coin and game point rows use the button constants 6 and 7 as their indices.
		m_UpgradePrice[UPGRADE_COIN_BTN][0] = UPGRADE_COIN_1UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][1] = UPGRADE_COIN_2UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][2] = UPGRADE_COIN_3UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][3] = UPGRADE_COIN_4UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][4] = UPGRADE_COIN_5UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][5] = UPGRADE_COIN_6UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][6] = UPGRADE_COIN_7UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][7] = UPGRADE_COIN_8UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][8] = UPGRADE_COIN_9UP;
		m_UpgradePrice[UPGRADE_COIN_BTN][9] = UPGRADE_COIN_10UP;
		
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][0] = UPGRADE_GAMEPOINT_1UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][1] = UPGRADE_GAMEPOINT_2UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][2] = UPGRADE_GAMEPOINT_3UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][3] = UPGRADE_GAMEPOINT_4UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][4] = UPGRADE_GAMEPOINT_5UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][5] = UPGRADE_GAMEPOINT_6UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][6] = UPGRADE_GAMEPOINT_7UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][7] = UPGRADE_GAMEPOINT_8UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][8] = UPGRADE_GAMEPOINT_9UP;
		m_UpgradePrice[UPGRADE_GAMEPOINT_BTN][9] = UPGRADE_GAMEPOINT_10UP;
		
		// Slot 0 costs nothing; each other slot costs 1000.
		m_BuySlotprice[0] = 0;
		m_BuySlotprice[1] = 1000;
		m_BuySlotprice[2] = 1000;
		m_BuySlotprice[3] = 1000;
		m_BuySlotprice[4] = 1000;
		
		m_BuyALLinOnePrice = 2.999f;
	}
	
	/**
	 * Clears every pressed flag, ends any drag and resets the slot and new-marker counters. It
	 * runs on each screen change so that no stale pressed frame or half-finished drag carries
	 * over. The difficulty flags are left unchanged.
	 */
	private static void InitBtn()
	{
		m_BtCencel	= 0;
		m_BtStart	= 0;
		m_BtBuy		= 0;
		m_BtStore	= 0;
		m_BtFullVer	= 0;
		m_bISelectMapTouched	= false;
		m_bSlowMove				= false;
		m_bSlotSelectTower		= false;
		m_SlotSelectIndex		= 0;
		m_SlotSelectScorllCnt	= 0;
		m_NewFrame = 0;
	}
	
	/**
	 * Chooses the centred map when the map screen opens. With true (back code 100), it steps to
	 * the next map if the current one has any nonzero normal or easy score, stopping at 9: map 3
	 * with normal score 1200 becomes 4, while map 9 stays 9. With false, it restores the saved map
	 * when the theme matches the saved theme, and starts at map 0 for any other theme.
	 */
	private static void setCur(boolean bGameClear)
	{
		if(bGameClear)
		{
			// Both score tables count, so a map scored only in easy mode also advances. The < 9
			// test keeps the index inside the ten maps.
			if((TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_NormalScore[m_SelectMapIndex] != 0 ||
				TGame.g_EasyGameData.m_EasyScore[m_SelectThemaIndex][m_SelectMapIndex] != 0) && 
				m_SelectMapIndex < 9)
				m_SelectMapIndex +=1;				
		}
		else if(!bGameClear)
		{
			if(TGame.g_GameData.m_SelectThema == m_SelectThemaIndex)
				m_SelectMapIndex = TGame.g_GameData.m_SelectMap;
			else if(TGame.g_GameData.m_SelectThema != m_SelectThemaIndex)
				m_SelectMapIndex = 0;
		}
	}
	
	/**
	 * Loads the sprite sheets, then the animations that draw from them, then cuts image regions
	 * for the minimaps, names, lock, star and tower buttons. Each sheet must be loaded before the
	 * Load or SpriteImageSet call that takes it.
	 */
	public static void LoadData()
	{
		// Small-heap devices load the alternate first menu sheet into the same slot; later code
		// uses m_SprMenu[0] either way.
		if(!Define.g_bSmallHeap)
			m_SprMenu[0].Load(true, R.drawable.gui002);
		else
			m_SprMenu[0].Load(true, R.drawable.gui0020);
		m_SprMenu[1].Load(true, R.drawable.gui003);		
		m_SprMap[0].Load(true, R.drawable.mini001);
		m_SprMap[1].Load(true, R.drawable.mini002);
		m_SprMap[2].Load(true, R.drawable.mini003);
		m_SprShopItem.Load(true, R.drawable.shopitem01);
		
		// The map animation draws from three sheets, so both menu sheets and Define.g_SprUI must
		// already be loaded at this point.
		m_AniThemeSelect.Load(0, 0, m_SprMenu[0], null, null, R.raw.select000);
		m_AniMapSelect.Load(0, 0, m_SprMenu[0], m_SprMenu[1], Define.g_SprUI, R.raw.ui001);
		
		if(Define.g_bLite)
			m_AniFullVer.Load(0, 0, Define.g_SprPopup, null, null, R.raw.notice);
		
		// Themes 3 to 5 reuse the three shared home animations by reference.
		m_AniHome[0] = Define.g_AniHome[0];
		m_AniHome[1] = Define.g_AniHome[1];
		m_AniHome[2] = Define.g_AniHome[2];
		m_AniHome[3] = Define.g_AniHome[0];
		m_AniHome[4] = Define.g_AniHome[1];
		m_AniHome[5] = Define.g_AniHome[2];
				
		// Frames 0..9 of a minimap sheet are the map pictures and frames 10..19 the map names, so
		// map k's name is frame k + 10.
		int[] idx= new int[MINIMAP_MAX_CNT];
		idx[0] = 0;
		idx[1] = 1;
		idx[2] = 2;
		idx[3] = 3;
		idx[4] = 4;
		idx[5] = 5;
		idx[6] = 6;
		idx[7] = 7;
		idx[8] = 8;
		idx[9] = 9;
		
		int mapNameidx[] = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
		int lockIdx[] = {15};
		int starIdx[] = {2};
		int towerIdx[] = {12, 36, 9, 37, 11, 38, 17, 39, 10, 40, 13, 41, 58, 59, 60, 61};
		
		// Fresh GImage objects are created on each call before SpriteImageSet fills them.
		for(int i = 0; i < THEME_MAX_CNT; i++)
		{
			for(int k = 0; k < MINIMAP_MAX_CNT; k++)
			{
				m_imgMiniMap[i][k] = new GImage();
				m_imgMiniMapName[i][k] = new GImage();
			}
		}
		
		for(int i = 0; i < 16; i++)
			m_imgNormalTowerButton[i] = new GImage();
		
		Lib.SpriteImageSet(m_imgMiniMap[0], MINIMAP_MAX_CNT, m_SprMap[0], idx);
		Lib.SpriteImageSet(m_imgMiniMapName[0], MINIMAP_MAX_CNT, m_SprMap[0], mapNameidx);
		Lib.SpriteImageSet(m_imgMiniMap[1], MINIMAP_MAX_CNT, m_SprMap[1], idx);
		Lib.SpriteImageSet(m_imgMiniMapName[1], MINIMAP_MAX_CNT, m_SprMap[1], mapNameidx);
		Lib.SpriteImageSet(m_imgMiniMap[2], MINIMAP_MAX_CNT, m_SprMap[2], idx);
		Lib.SpriteImageSet(m_imgMiniMapName[2], MINIMAP_MAX_CNT, m_SprMap[2], mapNameidx);	
		
		// Themes 3 to 5 cut the same regions from sheets 0 to 2.
		Lib.SpriteImageSet(m_imgMiniMap[3], MINIMAP_MAX_CNT, m_SprMap[0], idx);
		Lib.SpriteImageSet(m_imgMiniMapName[3], MINIMAP_MAX_CNT, m_SprMap[0], mapNameidx);
		Lib.SpriteImageSet(m_imgMiniMap[4], MINIMAP_MAX_CNT, m_SprMap[1], idx);
		Lib.SpriteImageSet(m_imgMiniMapName[4], MINIMAP_MAX_CNT, m_SprMap[1], mapNameidx);
		Lib.SpriteImageSet(m_imgMiniMap[5], MINIMAP_MAX_CNT, m_SprMap[2], idx);
		Lib.SpriteImageSet(m_imgMiniMapName[5], MINIMAP_MAX_CNT, m_SprMap[2], mapNameidx);	
	
		Lib.SpriteImageSet(m_imgMiniMapLock, 1, m_SprMenu[0], lockIdx);
		Lib.SpriteImageSet(m_imgMiniMapStar, 1, m_SprMenu[0], starIdx);
		Lib.SpriteImageSet(m_imgNormalTowerButton, 16, Define.g_SprUI, towerIdx);
	}
	
	/**
	 * Frees the animations before the sprites they draw from, roughly the reverse of LoadData,
	 * then stops the theme sound and the background music. The shared home animations and the
	 * GImage regions are not deleted here.
	 */
	private static void ReleaseData()
	{
		if(Define.g_bLite)
			m_AniFullVer.Delete();
		
		m_AniMapSelect.Delete();
		m_AniThemeSelect.Delete();
		
		m_SprShopItem.Delete();
		m_SprMap[2].Delete();
		m_SprMap[1].Delete();
		m_SprMap[0].Delete();
		m_SprMenu[1].Delete();
		m_SprMenu[0].Delete();
		
		Lib.SoundStop(Define.SOUND_BG_THEME);
		TBGM.Delete();
	}
	
	/**
	 * Per-frame logic. Only the theme screen has any: it advances the frame counter that animates
	 * the centred theme. Map screen motion happens inside draw instead.
	 */
	public static void update()
	{
		switch(m_State)
		{
		case MENU_SELECT_THEME:
			ThemeUpdate();
			break;
		case MENU_SELECT_MAP:
			break;
		case MENU_UPGRADE:
			break;
		case MENU_SELECT_SLOT:
			break;
		case MENU_STORE:
			break;
		}
	}
	
	/**
	 * Draws the current screen, then the tutorial layer last so it sits on top. The carousel
	 * snap-back and the flick baseline are updated inside the draw calls, so they move once per
	 * drawn frame.
	 */
	public static void draw()
	{
		switch(m_State)
		{
		case MENU_SELECT_THEME:
			ThemeSelectDraw();
			break;
		case MENU_SELECT_MAP:
			MapSelectDraw();
			break;
		case MENU_UPGRADE:
			break;
		case MENU_SELECT_SLOT:
			break;
		case MENU_STORE:
			break;
		}
		MapTutorialDraw();
		BtnUpdate();
	}
	
	/**
	 * Reacts to GameState.g_BackCode when control returns to the menu. Codes 100 and 101 reopen
	 * the map screen and request loading step 2; 100 also advances to the next scored map and
	 * turns the tutorial back on at step 12. Code 2000 shows at most one unlock popup on the first
	 * return, shows a full version popup when Define.g_LiteEnd is set, and starts the music for
	 * the current screen.
	 */
	public static void back()
	{
		switch(GameState.g_BackCode)
		{
		case 100:
			m_State = MENU_SELECT_MAP;			
			m_SlotCurFrame = 0;
			InitBtn();	
			
			setCur(true);
			
			// Tutorial mode resumes only when the tutorial is waiting at step 12.
			if(Game_Main.g_TutorialCnt == 12)
				Game_Main.g_bTutorial = true;
			
			Game_Loading.LoadingSet(2);
			break;
		case 101:
			m_State = MENU_SELECT_MAP;			
			m_SlotCurFrame = 0;
			InitBtn();	
			
			Game_Loading.LoadingSet(2);
			break;
		case 2000:
			// The unlock messages are checked only while TGame.g_bFirstMap is set, and the flag is
			// cleared at the end of this case.
			if(TGame.g_bFirstMap)
			{
				// res stays true only if all thirty normal maps of themes 0 to 2 have a nonzero
				// score. The first zero breaks out of both loops.
				boolean res = true;
				
				for(int i = 0; i < 3; i++)
				{
					for(int k = 0; k < 10; k++)
					{
						if(TGame.g_GameData.m_Thema[i].m_NormalScore[k] == 0)
						{
							res = false;
							break;
						}
					}
					
					if(!res)
						break;
				}
				
				// The branches are tried in order. With every normal map scored and the played
				// theme below 3, the crazy mode message wins, so the later messages show only
				// otherwise. Themes 0 and 3 give the desert message, themes 1 and 4 the artic
				// message, and theme 2 the note about finishing all normal levels.
				if(res && TGame.g_SelectTheme < 3)
				{
					String[] msg = {new String()};
					
					if(!Define.g_bEnglish)
						msg[0] = "\uD06C\uB808\uC774\uC9C0 \uBAA8\uB4DC\uAC00 \uC5F4\uB838\uC2B5\uB2C8\uB2E4.";
					else
						msg[0] = "Crazy mode is unlocked.";
					
					GameState.g_gamePopup.PopupOKSet(msg, 1);
				}				
				else if(TGame.g_SelectTheme == 0 || TGame.g_SelectTheme == 3)
				{
					String[] msg = {new String()};
					
					if(!Define.g_bEnglish)
						msg[0] = "\uC0AC\uB9C9 \uD14C\uB9C8\uAC00 \uC5F4\uB838\uC2B5\uB2C8\uB2E4.";
					else
						msg[0] = "Desert theme is unlocked.";
					
					GameState.g_gamePopup.PopupOKSet(msg, 1);
				}
				else if(TGame.g_SelectTheme == 1 || TGame.g_SelectTheme == 4)
				{
					String[] msg = {new String()};
					
					if(!Define.g_bEnglish)
						msg[0] = "\uBD81\uADF9 \uD14C\uB9C8\uAC00 \uC5F4\uB838\uC2B5\uB2C8\uB2E4.";
					else
						msg[0] = "Artic theme is unlocked.";
					
					GameState.g_gamePopup.PopupOKSet(msg, 1);
				}
				else if(TGame.g_SelectTheme == 2)
				{
					String[] msg = {new String()};
					
					if(!Define.g_bEnglish)
						msg[0] = "\uBAA8\uB4E0 \uB178\uBA40 \uB09C\uC774\uB3C4\uB97C \uC644\uB8CC\uD558\uBA74\n\uD06C\uB808\uC774\uC9C0 \uBAA8\uB4DC\uB97C \uC990\uAE38 \uC218\n\uC788\uC2B5\uB2C8\uB2E4.";
					else
						msg[0] = "You can play crazy mode after\nfinish all normal level.";
										
					GameState.g_gamePopup.PopupOKSet(msg, 1);
				}
			}
			
			// The full version popup is shown once, after which the flag is cleared.
			if(Define.g_LiteEnd)
			{
				GameState.g_gamePopup.PopupFullVerSet();
				Define.g_LiteEnd = false;
			}
			
			// The music is chosen from m_State, so the screen set by an earlier back code decides
			// between the title track and the theme track.
			ThemeSoundPlay();
			TGame.g_bFirstMap = false;
			break;
		}
	}
	
	/**
	 * Dispatches pointer 0 to the handlers for the current screen. Input is ignored while
	 * Define.g_bNetStoreConnect is set. Tutorial mode sends only down and up events, to the
	 * tutorial handlers, with no move handling. Push, release and hold are tested in that order,
	 * so each call runs at most one handler.
	 */
	public static void keyPress()
	{
		// Touch coordinates are truncated to whole pixels.
		Pos touchPos = new Pos();
		touchPos.m_x = (int) TInput.GetX(0);
		touchPos.m_y = (int) TInput.GetY(0);
		
		if(!Define.g_bNetStoreConnect)
		{
			if(Game_Main.g_bTutorial)
			{
				if(TInput.IsPush(0))
					TutorialTouchDown(touchPos);				
				else if(TInput.IsUp(0))
					TutorialTouchUp(touchPos);
			}
			else
			{
				if(TInput.IsPush(0))
				{
					switch(m_State)
					{
					case MENU_SELECT_THEME:
						ThemeSelectTouchDown(touchPos);
						break;
					case MENU_SELECT_MAP:
						MapSelectTouchDown(touchPos);
						break;
					case MENU_UPGRADE:
						break;
					case MENU_SELECT_SLOT:
						break;
					case MENU_STORE:
						break;
					}
				}
				else if(TInput.IsUp(0))
				{
					switch(m_State)
					{
					case MENU_SELECT_THEME:
						ThemeSelectTouchUp(touchPos);
						break;
					case MENU_SELECT_MAP:
						MapSelectTouchUp(touchPos);
						break;
					case MENU_UPGRADE:		
						break;
					case MENU_SELECT_SLOT:		
						break;
					case MENU_STORE:
						break;
					}
				}
				else if(TInput.IsUse(0))
				{
					switch(m_State)
					{
					case MENU_SELECT_THEME:
						ThemeSelectTouchMove(touchPos);
						break;
					case MENU_SELECT_MAP:
						MapSelectTouchMove(touchPos);
						break;
					case MENU_UPGRADE:
						break;
					case MENU_SELECT_SLOT:
						break;
					case MENU_STORE:
						break;
					}
				}
			}
		}
	}
	
	public static void pause()
	{
		
	}
	
	public static void resume()
	{
		
	}
	
	/**
	 * Replaces the background music for the current screen: the title track on the theme screen,
	 * and a per-theme track on the map screen, where themes i and i + 3 share music. Other states
	 * leave the music untouched. Each branch deletes the old BGM before loading the new one.
	 */
	public static void ThemeSoundPlay()
	{
		switch(m_State)
		{
		case MENU_SELECT_THEME:
			TBGM.Delete();
			TBGM.Load(R.raw.bgm_title, 100);			
			Lib.SoundPlay(Define.SOUND_BG_THEME, true);
			break;
		case MENU_SELECT_MAP:
			if(m_SelectThemaIndex == 0 || m_SelectThemaIndex == 3)
			{
				TBGM.Delete();
				TBGM.Load(R.raw.bgm_forest, 100);	
				
				Lib.SoundPlay(Define.SOUND_BG_FOREST, true);
			}
			else if(m_SelectThemaIndex == 1 || m_SelectThemaIndex == 4)
			{
				TBGM.Delete();
				TBGM.Load(R.raw.bgm_desert, 100);	
				
				Lib.SoundPlay(Define.SOUND_BG_DESERT, true);
			}
			else if(m_SelectThemaIndex == 2 || m_SelectThemaIndex == 5)
			{
				TBGM.Delete();
				TBGM.Load(R.raw.bgm_ice, 100);	
				
				Lib.SoundPlay(Define.SOUND_BG_ICE, true);
			}
			break;
		}
	}
	
	private static void BtnUpdate()
	{		
	}
	
	private static void ThemeUpdate()	
	{
		m_ThemeFrame+=1;
	}

	/**
	 * Draws back to front: background, then buttons, then the carousel, then the point counter on
	 * top.
	 */
	private static void ThemeSelectDraw()
	{
		ThemeSelectBackDraw();
		ThemeSelectButtonDraw();
		ThemeSelectThemeDraw();
		ThemeSelectPointDraw();
	}
	
	/**
	 * Draws the centred theme's background at full strength. While the carousel is offset, it
	 * blends in the neighbour the carousel is moving toward. Alpha grows with drag distance:
	 * length * 100 / 210 in integer maths, then times 2.55, so a 105-pixel drag gives 50 and then
	 * 127.
	 */
	private static void ThemeSelectBackDraw()
	{
		Lib.GAniFrameDraw(m_AniThemeSelect, 0, 0, 0, m_SelectThemaIndex, 255, 1.0f, 0.0f, false, 0);
		
		// At rest, an extra layer (action 5) is drawn instead of a neighbour.
		if(m_SelectThemeStartTouchX == m_SelectThemeNowTouchX)
			Lib.GAniFrameDraw(m_AniThemeSelect, 0, 0, 5, 0, 255, 1.0f, 0.0f, false, 0);
		else
		{
			int length = Math.abs(m_SelectThemeStartTouchX - m_SelectThemeNowTouchX);
			
			// A rightward offset reveals the previous theme and a leftward one the next; nothing
			// is blended past either end.
			if(m_SelectThemeNowTouchX - m_SelectThemeStartTouchX > 0 && (m_SelectThemaIndex - 1) >= 0)
				Lib.GAniFrameDraw(m_AniThemeSelect, 0, 0, 0, m_SelectThemaIndex - 1, (int) ((length * 100/THEME_CHANGE_SCROLL_AMOUNT) * 2.55), 1.0f, 0.0f, false, 0);
			else if(m_SelectThemeNowTouchX - m_SelectThemeStartTouchX < 0 && (m_SelectThemaIndex + 1) < THEME_MAX_CNT)
				Lib.GAniFrameDraw(m_AniThemeSelect, 0, 0, 0, m_SelectThemaIndex + 1, (int) ((length * 100/THEME_CHANGE_SCROLL_AMOUNT) * 2.55), 1.0f, 0.0f, false, 0);	
		}
	}
	
	/**
	 * Each button layer uses its pressed flag as the frame index, so 0 draws up and 1 draws
	 * pressed. The full version button is drawn only when Define.g_bLite is set.
	 */
	private static void ThemeSelectButtonDraw()
	{
		Lib.GAniFrameDraw(m_AniThemeSelect, 0, 0, 1, m_BtCencel, 255,1.0f, 0.0f, false, 0);
		Lib.GAniFrameDraw(m_AniThemeSelect, 0, 0, 2, m_BtStart, 255, 1.0f, 0.0f, false, 0);
		Lib.GAniFrameDraw(m_AniThemeSelect, 0, 0, 3, m_BtBuy, 255, 1.0f, 0.0f, false, 0);	
		
		if(Define.g_bLite)
			Lib.GAniFrameDraw(m_AniFullVer, Lib.ScaleSetToInteger(120), Lib.ScaleSetToInteger(296), 1, m_BtFullVer, 255, 1.0f, 0.0f, false);
	}
	
	/**
	 * Lays out the theme carousel around the current offset, then draws the neighbours, the centre
	 * icon and the lock marks. It also advances the snap-back and refreshes the flick baseline, so
	 * it must run every frame the theme screen is shown.
	 */
	private static void ThemeSelectThemeDraw()
	{
		// Once released, the offset shrinks each frame by a third of what is left, at least 1
		// pixel, until it reaches zero exactly. A gap of 30 closes as 30, 20, 14, 10, 7, 5, 4, 3,
		// 2, 1, 0.
		if(!m_bSelectThemeTouched && m_SelectThemeStartTouchX != m_SelectThemeNowTouchX)
		{
			int amount = Math.abs(m_SelectThemeStartTouchX - m_SelectThemeNowTouchX) / 3;
		
			if(amount <= 0)
				amount = 1;
			
			if(m_SelectThemeStartTouchX > m_SelectThemeNowTouchX)
				m_SelectThemeNowTouchX +=  amount;
			else
				m_SelectThemeNowTouchX -= amount;		
		}
		
		// addy is the horizontal drag offset. With offset 0, the centre sits at 240 unscaled, the
		// slots one out at 30 and 450, and the slots two out at -180 and 660.
		int addy = m_SelectThemeNowTouchX - m_SelectThemeStartTouchX;
		
		m_SelectThemeDrawX[1] = addy + THEME_START_X;
		m_SelectThemeDrawX[0] = m_SelectThemeDrawX[1] - THEME_INTERVAL;
		m_SelectThemeDrawX[2] = m_SelectThemeDrawX[1] + THEME_INTERVAL;
		m_SelectThemeDrawX[3] = m_SelectThemeDrawX[1] - (THEME_INTERVAL * 2);
		m_SelectThemeDrawX[4] = m_SelectThemeDrawX[1] + (THEME_INTERVAL * 2);
		
		// The neighbour set depends on the index, so no array is read outside 0..5. Theme 0 has
		// only right neighbours, 5 only left ones, 1 has a single left neighbour and 4 a single
		// right one. Neighbours use the still pose (action 2), with a lock if closed, at y
		// THEME_MAX_CNT + 149 = 155 unscaled.
		if(m_SelectThemaIndex == 0)
		{		
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex + 1], Lib.ScaleSetToInteger(m_SelectThemeDrawX[2]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false, 0);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex + 2], Lib.ScaleSetToInteger(m_SelectThemeDrawX[4]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false, 0);		
			
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[2]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex + 1);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[4]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex + 2);
		}
		else if(m_SelectThemaIndex == 5)
		{
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex - 1], Lib.ScaleSetToInteger(m_SelectThemeDrawX[0]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false, 0);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex - 2], Lib.ScaleSetToInteger(m_SelectThemeDrawX[3]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false, 0);		
			
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[0]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex - 1);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[3]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex - 2);
		}
		else if(m_SelectThemaIndex == 1)
		{
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex - 1], Lib.ScaleSetToInteger(m_SelectThemeDrawX[0]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex + 1], Lib.ScaleSetToInteger(m_SelectThemeDrawX[2]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex + 2], Lib.ScaleSetToInteger(m_SelectThemeDrawX[4]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[0]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex - 1);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[2]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex + 1);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[4]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex + 2);
		}
		else if(m_SelectThemaIndex == 4)
		{
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex - 1], Lib.ScaleSetToInteger(m_SelectThemeDrawX[0]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex - 2], Lib.ScaleSetToInteger(m_SelectThemeDrawX[3]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex + 1], Lib.ScaleSetToInteger(m_SelectThemeDrawX[2]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);			
			
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[0]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex - 1);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[3]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex - 2);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[2]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex + 1);			
		}
		else
		{
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex - 1], Lib.ScaleSetToInteger(m_SelectThemeDrawX[0]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex + 1], Lib.ScaleSetToInteger(m_SelectThemeDrawX[2]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex - 2], Lib.ScaleSetToInteger(m_SelectThemeDrawX[3]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex + 2], Lib.ScaleSetToInteger(m_SelectThemeDrawX[4]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false);
			
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[2]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex + 1);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[0]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex - 1);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[3]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex - 2);
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[4]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex + 2);
		}
		
		// At rest, the centre shows the running animation if the theme is open, or the still pose
		// with a lock if closed, plus the theme name layer. While moving, it always uses the still
		// pose.
		if(m_SelectThemeStartTouchX == m_SelectThemeNowTouchX)
		{
			if(TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_bOpen)
			{
				// Frame = m_ThemeFrame / 2 modulo the animation's frame count, so the animation
				// loops at half the update rate.
				Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex], Lib.ScaleSetToInteger(m_SelectThemeDrawX[1]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 0, (m_ThemeFrame/2 % m_AniHome[m_SelectThemaIndex].GetFrameNumber(0)), 255, 1.6f, 0.0f, false, 0);
			}
			else
			{
				Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex], Lib.ScaleSetToInteger(m_SelectThemeDrawX[1]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false, 0);			
				ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[1]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex);
			}
			
			Lib.GAniFrameDraw(m_AniThemeSelect, 0, 0, 4, m_SelectThemaIndex, 255, 1.0f, 0.0f, false, 0);
		}
		else
		{
			Lib.GAniFrameDraw(m_AniHome[m_SelectThemaIndex], Lib.ScaleSetToInteger(m_SelectThemeDrawX[1]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), 2, 0, 255, 1.6f, 0.0f, false, 0);	
			ThemeSelectThemeLockDraw(Lib.ScaleSetToInteger(m_SelectThemeDrawX[1]), Lib.ScaleSetToInteger(THEME_MAX_CNT + 149), m_SelectThemaIndex);
		}
		
		// The baseline holds still until the finger has paused for 80 ms. The flick test at touch
		// up measures distance from it.
		if(m_LastMoveTime + 80 < System.currentTimeMillis())
			m_AccelBeforeMovedX = m_SelectThemeNowTouchX;
	}
	
	/**
	 * Draws the lock 35 pixels left of and 27 pixels above the given point, at 1.25 scale, only
	 * for closed themes.
	 */
	private static void ThemeSelectThemeLockDraw(int x, int y, int index)
	{
		if(!TGame.g_GameData.m_Thema[index].m_bOpen)
		{
			Lib.GImageDraw(m_imgMiniMapLock[0], x - Lib.ScaleSetToInteger(35), y - Lib.ScaleSetToInteger(27), -1, 1.25f, 0.0f, false, 0);
		}
	}
	
	private static void ThemeSelectPointDraw()
	{
		Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(THEME_POINT_X), Lib.ScaleSetToInteger(THEME_POINT_Y), 3, TGame.g_GameItemData.m_GamePoint, 12, 9, 255, 1.0f, false);
	}
	
	/**
	 * Draws back to front: background, buttons, map carousel, points, then the score of the
	 * centred map.
	 */
	private static void MapSelectDraw()
	{
		MapSelectBackDraw();
		MapSelectButtonDraw();
		MapSelectMapDraw();
		PointDraw();		
		MapScoreDraw();
	}
	
	/**
	 * Themes 3 to 5 reuse background frames 0 to 2.
	 */
	private static void MapSelectBackDraw()
	{
		if(m_SelectThemaIndex < 3)
			Lib.GAniFrameDraw(m_AniMapSelect, 0, 0, MAP_THEME_BACK, m_SelectThemaIndex, 255, 1.0f, 0.0f, false, 0);
		else
			Lib.GAniFrameDraw(m_AniMapSelect, 0, 0, MAP_THEME_BACK, m_SelectThemaIndex - 3, 255, 1.0f, 0.0f, false, 0);
	}
	
	/**
	 * Difficulty buttons appear only for themes 0 to 2, matching the touch test in
	 * MapSelectTouchDown.
	 */
	private static void MapSelectButtonDraw()
	{
		if(m_SelectThemaIndex < 3)
		{
			Lib.GAniFrameDraw(m_AniMapSelect, 0, 0, 2, m_BtNormal, 255, 1.0f, 0.0f, false, 0);
			Lib.GAniFrameDraw(m_AniMapSelect, 0, 0, 1, m_BtEasy, 255, 1.0f, 0.0f, false, 0);
		}
		Lib.GAniFrameDraw(m_AniMapSelect, 0, 0, 3, m_BtCencel, 255, 1.0f, 0.0f, false, 0);
		Lib.GAniFrameDraw(m_AniMapSelect, 0, 0, 4, m_BtStart, 255, 1.0f, 0.0f, false, 0);
		Lib.GAniFrameDraw(m_AniMapSelect, 0, 0, 5, m_BtBuy, 255, 1.0f, 0.0f, false, 0);
		Lib.GAniFrameDraw(m_AniMapSelect, 0, 0, MAP_THEME_BACK + 6, m_BtStore, 255, 1.0f, 0.0f, false);
		
		if(Define.g_bLite)
			Lib.GAniFrameDraw(m_AniFullVer, Lib.ScaleSetToInteger(120), Lib.ScaleSetToInteger(296), 1, m_BtFullVer, 255, 1.0f, 0.0f, false);		
		
		// When any of the four new-tower flags is set, a marker bobs at x POINT_X + 12 near y 257.
		// m_NewFrame 0..9 lowers it by 0 to 4 pixels, and 10..20 raises it back from 5 to 0, after
		// which the counter wraps.
		if(TGame.g_GameData.m_bNewBombTower || TGame.g_GameData.m_bNewArrowTower || TGame.g_GameData.m_bNewThornTower || TGame.g_GameData.m_bNewThunderTower)
		{
			if(m_NewFrame < 10)
				Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(POINT_X + 12), Lib.ScaleSetToInteger((m_NewFrame/2) + 257), 78, -1, 1.0f, 0.0f, false);
			else
				Lib.GImageDraw(Define.g_SprUI, Lib.ScaleSetToInteger(POINT_X + 12), Lib.ScaleSetToInteger((20 - m_NewFrame)/2 + 257), 78, -1, 1.0f, 0.0f, false);
			
			m_NewFrame++;
			
			if(m_NewFrame > 20)
				m_NewFrame = 0;
		}
	}
	
	/**
	 * Same carousel logic as ThemeSelectThemeDraw, for the ten maps of the current theme, with
	 * slots 144 apart around x 179 at y 65. Closed maps are drawn grey with a lock, and each map
	 * shows its grade stars for the selected difficulty.
	 */
	private static void MapSelectMapDraw()
	{
		if(!m_bISelectMapTouched && m_SelectMapStartTouchX != m_SelectMapNowTouchX)
		{
			int amount = Math.abs(m_SelectMapStartTouchX - m_SelectMapNowTouchX) / 3;
		
			if(amount <= 0)				
				amount = 1;
			
			if(m_SelectMapStartTouchX > m_SelectMapNowTouchX)
				m_SelectMapNowTouchX += amount;
			else
				m_SelectMapNowTouchX -= amount;
		}
		
		int addy = m_SelectMapNowTouchX - m_SelectMapStartTouchX;
		
		m_SelectMapDrawX[1] = addy + MAP_START_X;
		m_SelectMapDrawX[0] = m_SelectMapDrawX[1] - MAP_INTERVAL;
		m_SelectMapDrawX[2] = m_SelectMapDrawX[1] + MAP_INTERVAL;
		m_SelectMapDrawX[3] = m_SelectMapDrawX[1] - (MAP_INTERVAL * 2);
		m_SelectMapDrawX[4] = m_SelectMapDrawX[1] + (MAP_INTERVAL * 2);
		
		// The index cases 0, 1, 8 and 9 drop the neighbours that would fall outside 0..9.
		if(m_SelectMapIndex == 0)
		{		
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex + 1], Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex + 1, 180), 1.0f, 0.0f, false, 0);
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex + 2], Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex + 2, 180), 1.0f, 0.0f, false, 0);		
			
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 1, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 2, false);
			
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 1, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 2, false);
		}
		else if(m_SelectMapIndex == 9)
		{
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex - 1], Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex - 1, 180), 1.0f, 0.0f, false, 0);
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex - 2], Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex - 2, 180), 1.0f, 0.0f, false, 0);		
			
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 1, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 2, false);
			
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 1, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 2, false);
		}
		else if(m_SelectMapIndex == 1)
		{
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex - 1], Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex - 1, 180), 1.0f, 0.0f, false, 0);
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex + 1], Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex + 1, 180), 1.0f, 0.0f, false, 0);		
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex + 2], Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex + 2, 180), 1.0f, 0.0f, false, 0);		
						
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 1, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 1, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 2, false);
			
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 1, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 1, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 2, false);
		}
		else if(m_SelectMapIndex == 8)
		{
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex - 1], Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex - 1, 180), 1.0f, 0.0f, false, 0);
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex - 2], Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex - 2, 180), 1.0f, 0.0f, false, 0);
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex + 1], Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex + 1, 180), 1.0f, 0.0f, false, 0);		

			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 1, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 2, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 1, false);
			
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 1, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 2, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 1, false);
		}
		else
		{
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex - 1], Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex - 1, 180), 1.0f, 0.0f, false, 0);
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex + 1], Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex + 1, 180), 1.0f, 0.0f, false, 0);
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex - 2], Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex - 2, 180), 1.0f, 0.0f, false, 0);
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex + 2], Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex + 2, 180), 1.0f, 0.0f, false, 0);			
			
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 1, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 1, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 2, false);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 2, false);
			
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[0]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 1, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[2]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 1, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[3]), Lib.ScaleSetToInteger(65), m_SelectMapIndex - 2, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[4]), Lib.ScaleSetToInteger(65), m_SelectMapIndex + 2, false);
		}
		
		// At rest, the centre map is drawn larger (1.25) at the fixed spot 163,52, with its name
		// at 240,171. While moving, it sits in the carousel slot at normal size.
		if(m_SelectMapStartTouchX == m_SelectMapNowTouchX)
		{			
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex], Lib.ScaleSetToInteger(163), Lib.ScaleSetToInteger(52), SetMapColor(m_SelectMapIndex, 255), 1.25f, 0.0f, false, 0);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(163), Lib.ScaleSetToInteger(52), m_SelectMapIndex, true);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(163), Lib.ScaleSetToInteger(52), m_SelectMapIndex, true);
			Lib.GImageDraw(m_imgMiniMapName[m_SelectThemaIndex][m_SelectMapIndex], Lib.ScaleSetToInteger(240), Lib.ScaleSetToInteger(171), SetMapColor(m_SelectMapIndex, 255), 1.0f, 0.0f, false, 8);
		}
		else
		{
			Lib.GImageDraw(m_imgMiniMap[m_SelectThemaIndex][m_SelectMapIndex], Lib.ScaleSetToInteger(m_SelectMapDrawX[1]), Lib.ScaleSetToInteger(65), SetMapColor(m_SelectMapIndex, 180), 1.0f, 0.0f, false, 0);
			MapSelectMapLockDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[1]), Lib.ScaleSetToInteger(65), m_SelectMapIndex, false);
			MapSelectMapStarDraw(Lib.ScaleSetToInteger(m_SelectMapDrawX[1]), Lib.ScaleSetToInteger(65), m_SelectMapIndex, false);
		}
		
		// Refreshes the flick baseline after an 80 ms pause, as on the theme screen.
		if(m_LastMoveTime + 80 < System.currentTimeMillis())
			m_AccelBeforeMovedX = m_SelectMapNowTouchX;
	}
	
	/**
	 * Tints a map image: full white for a map whose normal open flag is set, grey 120 otherwise,
	 * with the given alpha (180 for neighbours, 255 for the centre). The same open flag is used in
	 * easy and normal mode.
	 */
	private static int SetMapColor(int index, int alpha)
	{
		int color;
		
		if(TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_NormalOpenMap[index])
			color = TSystem.RGBAToColor(255, 255, 255, alpha);
		else
			color = TSystem.RGBAToColor(120, 120, 120, alpha);
		
		return color;
	}
	
	/**
	 * Draws the lock over closed maps. It is offset (43, 12) at 1.25 scale for the large centre
	 * map, and (35, 9) at 1.0 for carousel icons.
	 */
	private static void MapSelectMapLockDraw(int x, int y, int index, boolean large)
	{
		if(!TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_NormalOpenMap[index])
		{
			if(large)
				Lib.GImageDraw(m_imgMiniMapLock[0], Lib.ScaleSetToInteger(43) + x, Lib.ScaleSetToInteger(12) + y, -1, 1.25f, 0.0f, false, 0);
			else
				Lib.GImageDraw(m_imgMiniMapLock[0], Lib.ScaleSetToInteger(35) + x, Lib.ScaleSetToInteger(9) + y, -1, 1.0f, 0.0f, false, 0);
		}
	}
	
	/**
	 * Draws 1 to 3 stars above a map from the grade for the selected difficulty; any other grade,
	 * including 0, draws none. Large stars are 40 apart and centred on x + 58 (58; 38/78;
	 * 18/58/98). Small stars are about 32 apart around x + 46.
	 */
	private static void MapSelectMapStarDraw(int x, int y, int index, boolean large)
	{
		int grade;
		
		if(m_BtNormal == 1)
			grade = TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_NormalGrade[index];
		else
			grade = TGame.g_EasyGameData.m_EasyGrade[m_SelectThemaIndex][index];
		
		if(grade == 1)
		{
			if(large)
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(58) + x, y - Lib.ScaleSetToInteger(8), -1, 1.25f, 0.0f, false, 0);
			else
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(46) + x, y - Lib.ScaleSetToInteger(6), -1, 1.0f, 0.0f, false, 0);
		}
		else if(grade == 2)
		{
			if(large)
			{				
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(38) + x, y - Lib.ScaleSetToInteger(8), -1, 1.25f, 0.0f, false, 0);
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(78) + x, y - Lib.ScaleSetToInteger(8), -1, 1.25f, 0.0f, false, 0);
			}
			else
			{
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(30) + x, y - Lib.ScaleSetToInteger(6), -1, 1.0f, 0.0f, false, 0);
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(62) + x, y - Lib.ScaleSetToInteger(6), -1, 1.0f, 0.0f, false, 0);
			}
		}
		else if(grade == 3)
		{
			if(large)
			{				
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(18) + x, y - Lib.ScaleSetToInteger(8), -1, 1.25f, 0.0f, false, 0);
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(58) + x, y - Lib.ScaleSetToInteger(8), -1, 1.25f, 0.0f, false, 0);
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(98) + x, y - Lib.ScaleSetToInteger(8), -1, 1.25f, 0.0f, false, 0);
			}
			else
			{
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(14) + x, y - Lib.ScaleSetToInteger(6), -1, 1.0f, 0.0f, false, 0);
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(46) + x, y - Lib.ScaleSetToInteger(6), -1, 1.0f, 0.0f, false, 0);
				Lib.GImageDraw(m_imgMiniMapStar[0], Lib.ScaleSetToInteger(79) + x, y - Lib.ScaleSetToInteger(6), -1, 1.0f, 0.0f, false, 0);
			}
		}
	}
	
	/**
	 * Prints the centred map's score from the normal table when normal is selected, otherwise from
	 * the easy table.
	 */
	private static void MapScoreDraw()
	{
		if(m_BtNormal == 1)
		{
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(MAP_SCORE_X), Lib.ScaleSetToInteger(MAP_NORMAL_SCORE_Y), 3, TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_NormalScore[m_SelectMapIndex], 12, 0, 255, 1.0f, false);			
		}
		else	
		{
			Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(MAP_SCORE_X), Lib.ScaleSetToInteger(MAP_NORMAL_SCORE_Y), 3, TGame.g_EasyGameData.m_EasyScore[m_SelectThemaIndex][m_SelectMapIndex], 12, 0, 255, 1.0f, false);
		}
	}
	
	/**
	 * Overlays the tutorial while Game_Main.g_bTutorial is set. It draws a bobbing arrow at steps
	 * 12 and 14, then a panel, a translucent black box (alpha 85) at 10,217 and the instruction
	 * text for steps 12 to 15. Other step values get the panel and box without text or arrow.
	 */
	private static void MapTutorialDraw()
	{
		if(Game_Main.g_bTutorial)
		{
			if(Game_Main.g_TutorialCnt == 12)
			{
				// 1 + 2 * 2 = 5 makes the arrow bob along +y. Step 14 uses 1 + 1 * 2 = 3, which
				// bobs along -x.
				TutorialCurDraw(0, Game_Main.g_TutorialCnt, 1 + (2 *2));
			}
			else if(Game_Main.g_TutorialCnt == 14)
			{
				TutorialCurDraw(0, Game_Main.g_TutorialCnt, 1 + (1 * 2));
			}			
			
			Lib.GAniFrameDraw(Define.g_AniTutorial, 10, 211, 1, 1, 255, 1.0f, 0.0f, false);
			
			TDraw.Fill(10, 217, 241, 44, TSystem.RGBAToColor(0, 0, 0, 85));
			
			switch(Game_Main.g_TutorialCnt)
			{
			case 12:				
				Lib.ExStringDraw("화살표가 가리키는 위치를 터치합니다.", 25, 225, 0, 10, -1, 1.0f, 0, 0);
				break;
			case 13:				
				Lib.ExStringDraw("엘프를 업그레이드 할수 있는\n엘프 연구소 입니다.", 25, 235, 0, 10, -1, 1.0f, 0, 0);
				break;
			case 14:
				Lib.ExStringDraw("화살표가 가리키는 위치를 터치하여\n엘프를 업그레이드 하세요.", 25, 235, 0, 10, -1, 1.0f, 0, 0);
				break;
			case 15:
				Lib.ExStringDraw("엘프가 업그레이드 되었습니다.\n성스러운 잎을 모아 업그레이드 하세요.", 25, 235, 0, 10, -1, 1.0f, 0, 0);
				break;
			}
		}		
	}
	
	/**
	 * Draws the tutorial arrow with a back-and-forth bob. value runs 0..4 and then 5..0 over 21
	 * frames, and align picks the axis and sign: 7 is +x, 5 is +y, 3 is -x, 1 is -y, and any other
	 * value gives no offset. The offset is doubled, so at counter 7 with align 5 the arrow is
	 * drawn 6 pixels along +y.
	 */
	private static void TutorialCurDraw(int action, int frame, int align)
	{
		int x = 0;
		int y = 0;
		int value = (m_tutorialFrame < 10) ? m_tutorialFrame : 20-m_tutorialFrame;
		
		value /= 2;
		// The counter is advanced before the wrap check, so it runs 0..20 and resets after 20.
		m_tutorialFrame++;
		
		if(20 < m_tutorialFrame)
		{
			m_tutorialFrame = 0;
		}
		
		switch(align)
		{
		case 7:	x = value; break;
		case 5:	y = value; break;
		case 3:	x = -value; break;
		case 1:	y = -value; break;
		}
		
		Lib.GAniFrameDraw(Define.g_AniTutorial, x * 2, y * 2, action, frame, 255, 1.0f, 0.0f, false);
	}
	
	/**
	 * Draws the game points at the map screen position.
	 */
	private static void PointDraw()
	{
		Lib.DrawNumber(Define.g_AniFont, Lib.ScaleSetToInteger(POINT_X), Lib.ScaleSetToInteger(POINT_Y), 3, TGame.g_GameItemData.m_GamePoint, 12, 9, 255, 1.0f, false);
	}
	
	/**
	 * Marks buttons pressed and, inside the carousel area, starts a drag. The drag records the
	 * start x, resets flick tracking and keeps the down position for the tap test. Boxes are
	 * unscaled layout coordinates passed through Lib.ScaleSetToInteger to match screen touches.
	 * Pressed flags are only set here; move and up clear them.
	 */
	private static void ThemeSelectTouchDown(Pos touchPos)
	{
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
			m_BtCencel = 1;
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(267), Lib.ScaleSetToInteger(306), Lib.ScaleSetToInteger(317)))
			m_BtStart = 1;
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(430), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(464), Lib.ScaleSetToInteger(310)))
			m_BtBuy = 1;		
		
		// The drag area ends at y 241 and the buttons start at 267, so one down touch either
		// starts a drag or presses buttons.
		if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(THEME_SELECT_X), Lib.ScaleSetToInteger(THEME_SELECT_Y), Lib.ScaleSetToInteger(THEME_SELECT_W), Lib.ScaleSetToInteger(THEME_SELECT_H)))
		{			
			m_bSelectThemeTouched = true;
			m_SelectThemeStartTouchX = touchPos.m_x;		
			m_SelectThemeNowTouchX = touchPos.m_x;
			
			m_AccelMovedX = touchPos.m_x;
			m_AccelBeforeMovedX = touchPos.m_x;
			m_AccelDirection = 0;
			
			m_SelectThemePos.m_x = touchPos.m_x;
			m_SelectThemePos.m_y = touchPos.m_y;
		}
		if(Define.g_bLite)
		{
			if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(FULL_VER_X), Lib.ScaleSetToInteger(FULL_VER_Y), 
					Lib.ScaleSetToInteger(FULL_VER_W), Lib.ScaleSetToInteger(FULL_VER_H)))
				m_BtFullVer = 1;
		}
	}
	
	/**
	 * Without a drag, keeps each button's pressed flag in step with whether the finger is still
	 * over it. During a drag, it updates the offset and switches theme once the offset passes 210
	 * pixels either way, rebasing the start so the picture does not jump.
	 */
	private static void ThemeSelectTouchMove(Pos touchPos)
	{
		if(!m_bSelectThemeTouched)
		{
			if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
				m_BtCencel = 1;
			else
				m_BtCencel = 0;
			
			if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(267), Lib.ScaleSetToInteger(306), Lib.ScaleSetToInteger(317)))
				m_BtStart = 1;
			else
				m_BtStart = 0;
			
			if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(430), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(464), Lib.ScaleSetToInteger(310)))
				m_BtBuy = 1;		
			else
				m_BtBuy = 0;
			
			if(Define.g_bLite)
			{
				if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(FULL_VER_X), Lib.ScaleSetToInteger(FULL_VER_Y), 
						Lib.ScaleSetToInteger(FULL_VER_W), Lib.ScaleSetToInteger(FULL_VER_H)))
					m_BtFullVer = 1;
				else
					m_BtFullVer = 0;
			}			
		}
		else
		{	
			// Dragging toward a missing neighbour at either end is ignored, judged against the
			// start x.
			if(m_SelectThemaIndex == 0 && touchPos.m_x > m_SelectThemeStartTouchX ||
					m_SelectThemaIndex == (THEME_MAX_CNT - 1) && touchPos.m_x < m_SelectThemeStartTouchX)
				return;
			
			// Only a real change of x refreshes m_LastMoveTime, so a finger held still lets the 80
			// ms window lapse.
			if(m_SelectThemeNowTouchX != touchPos.m_x)
				m_LastMoveTime = System.currentTimeMillis();
			
			m_SelectThemeNowTouchX = touchPos.m_x;
			
			// Rebasing uses the last drawn positions. With the finger at 315 and the last draw at
			// offset 200, slot [0] sat at 230, so the new start is 315 + 240 - 230 = 325. The new
			// offset of -10 draws the previous theme, now centred, where it was last shown.
			if(m_SelectThemeNowTouchX - m_SelectThemeStartTouchX > THEME_CHANGE_SCROLL_AMOUNT)
			{ 
				m_SelectThemeNowTouchX = touchPos.m_x;
				m_SelectThemeStartTouchX = touchPos.m_x;			
				m_SelectThemeStartTouchX += THEME_START_X - m_SelectThemeDrawX[0];
				ThemeSelectChangeIndex(false);
				
				m_AccelBeforeMovedX = m_SelectThemeNowTouchX;
				// m_bSlowMove makes the coming touch up skip the tap and flick checks for this
				// drag.
				m_bSlowMove = true;
			}
			else if(m_SelectThemeNowTouchX - m_SelectThemeStartTouchX < -THEME_CHANGE_SCROLL_AMOUNT)
			{ 
				m_SelectThemeNowTouchX = touchPos.m_x;
				m_SelectThemeStartTouchX = touchPos.m_x;
				m_SelectThemeStartTouchX += THEME_START_X - m_SelectThemeDrawX[2];
				ThemeSelectChangeIndex(true);
				
				m_AccelBeforeMovedX = m_SelectThemeNowTouchX;
				m_bSlowMove = true;
			}
			
			// Any move that is not leftward counts as rightward (1), including a move event with
			// unchanged x.
			m_AccelDirection = m_AccelMovedX > touchPos.m_x ? -1 : 1;
			m_AccelMovedX = touchPos.m_x;
		}
	}
	
	/**
	 * Finishes a touch on the theme screen. A plain button acts only if the release lands on a
	 * button that was pressed. A drag ends with a tap on the centre icon, a flick, or nothing.
	 */
	private static void ThemeSelectTouchUp(Pos touchPos)
	{
		if(!m_bSelectThemeTouched)
		{
			if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(12), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(63), Lib.ScaleSetToInteger(317)))
			{
				if(m_BtCencel == 1)
				{
					m_BtCencel = 0;
					
					// Cancel plays the back sound, frees the menu resources and ends this game
					// state with code 200.
					Lib.FxPlay(Define.SOUND_BACK, false);
	                ReleaseData();
	                GameState.EndGameState(200);
				}
			}
			if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(174), Lib.ScaleSetToInteger(267), Lib.ScaleSetToInteger(306), Lib.ScaleSetToInteger(317)))
			{
				if(m_BtStart == 1)
				{
					Lib.FxPlay(Define.SOUND_BUTTON, false);
					m_BtStart = 0;			
					
					// Opening a theme resets difficulty to normal and swaps the title music for
					// the theme's music. m_State is set first so that ThemeSoundPlay takes the map
					// branch. setCur(false) then centres the map.
					if(TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_bOpen)
					{			
		                m_State = MENU_SELECT_MAP;
		                m_BtNormal = 1;
		        		m_BtEasy = 0;
		        						
		        		Lib.SoundStop(Define.SOUND_BG_THEME);
		        		ThemeSoundPlay();
		        		InitBtn();
		        		setCur(false);
					}
					else if(!TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_bOpen)
					{
						// Closed themes 3 to 5 and closed themes 0 to 2 get different messages.
						// The English texts say the first group needs all normal levels finished
						// and the second needs the previous theme finished.
						if(m_SelectThemaIndex > 2)
						{
							String[] msg = {new String()};
							
							if(!Define.g_bEnglish)
								msg[0] = "모든 노멀 난이도를 완료 후\n플레이 할 수 있습니다.";
							else
								msg[0] = "You can play this after\nfinish all normal level.";
							
							GameState.g_gamePopup.PopupOKSet(msg, 1);
						}
						else
						{
							String[] msg = {new String()};							
							
							if(!Define.g_bEnglish)
								msg[0] = "노멀 또는 이지난이도로\n이전 테마를 완료 후\n플레이 할 수 있습니다.";
							else
								msg[0] = "You can play this after\nfinish past theme with\nnormal or easy mode.";
							
							GameState.g_gamePopup.PopupOKSet(msg, 1);
						}						
					}							
				}
			}
			if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(430), Lib.ScaleSetToInteger(275), Lib.ScaleSetToInteger(464), Lib.ScaleSetToInteger(310)))
			{
				if(m_BtBuy == 1)
				{
					Lib.FxPlay(Define.SOUND_BUTTON, false);
					m_BtBuy = 0;	
					
					// Full builds open the leaves popup; lite builds show a notice instead.
					if(!Define.g_bLite)
						GameState.g_gamePopup.PopupLeavesSet();
					else
					{
						String[] msg = {new String()};
						msg[0] = "정식 버전에서만 이용이\n가능합니다.";
						GameState.g_gamePopup.PopupOKSet(msg, 1);
					}
				}
			}
			if(Define.g_bLite)
			{
				if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(FULL_VER_X), Lib.ScaleSetToInteger(FULL_VER_Y), 
						Lib.ScaleSetToInteger(FULL_VER_W), Lib.ScaleSetToInteger(FULL_VER_H)))
				{
					if(m_BtFullVer == 1)
					{
						Lib.FxPlay(Define.SOUND_BUTTON, false);
						m_BtFullVer = 0;					
						
						GameState.g_gamePopup.PopupFullVerSet();
					}
				}
			}
		}
		else
		{
			m_bSelectThemeTouched = false;
			
			// Tap test: a release within 10 pixels of the down point on both axes and inside the
			// centre icon box (x 132..352, y 55..257 unscaled) opens the theme if it is open.
			// Closed themes do nothing on a tap.
			if(!m_bSlowMove)
			{
				if(((m_SelectThemePos.m_x <= touchPos.m_x + 10 && m_SelectThemePos.m_x >= touchPos.m_x - 10 &&
						m_SelectThemePos.m_y <= touchPos.m_y + 10 && m_SelectThemePos.m_y >= touchPos.m_y - 10) &&
						Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(THEME_START_X - 108), Lib.ScaleSetToInteger(55), Lib.ScaleSetToInteger(THEME_START_X + 112), Lib.ScaleSetToInteger(257))))
				{
					if(TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_bOpen)
					{
						m_State = MENU_SELECT_MAP;
		                m_BtNormal = 1;
		        		m_BtEasy = 0;		                
		                						
		        		Lib.SoundStop(Define.SOUND_BG_THEME);
		        		ThemeSoundPlay();
		        		InitBtn();
		        		setCur(false);
					}
				}
				
				// Flick test: the last move was under 80 ms ago, some move happened, and the
				// finger is more than 30 pixels from the baseline. For example, baseline 200 and
				// finger at 240 with direction 1 steps back one theme. ThemeSelectChangeIndex
				// clamps the step at the ends.
				if(m_LastMoveTime + 80 > System.currentTimeMillis() && 
						m_AccelDirection != 0 && Math.abs(m_AccelBeforeMovedX - m_SelectThemeNowTouchX) > 30)
				{
					if(m_AccelDirection > 0)
					{
						m_SelectThemeNowTouchX = touchPos.m_x;
						m_SelectThemeStartTouchX = touchPos.m_x;			
						m_SelectThemeStartTouchX += THEME_START_X - m_SelectThemeDrawX[0];
						ThemeSelectChangeIndex(false);
					}
					else
					{
						m_SelectThemeNowTouchX = touchPos.m_x;
						m_SelectThemeStartTouchX = touchPos.m_x;
						m_SelectThemeStartTouchX += THEME_START_X - m_SelectThemeDrawX[2];
						ThemeSelectChangeIndex(true);						
					}
				}				
			}
			else
				m_bSlowMove = false;		
		}
	}
	
	/**
	 * Steps the theme index by one and clamps it to 0..5.
	 */
	private static void ThemeSelectChangeIndex(boolean plus)
	{
		if(plus)
		{
			m_SelectThemaIndex++;
			
			if(m_SelectThemaIndex > THEME_MAX_CNT - 1)
				m_SelectThemaIndex = THEME_MAX_CNT - 1;
		}
		else
		{
			m_SelectThemaIndex--;
			
			if(m_SelectThemaIndex < 0)
				m_SelectThemaIndex = 0;
		}
	}
	
	/**
	 * Map screen counterpart of ThemeSelectTouchDown. The difficulty buttons take effect on touch
	 * down, with a sound, while cancel, start, buy and store only mark themselves pressed. Boxes
	 * are unscaled constants multiplied by the integer scale.
	 */
	private static void MapSelectTouchDown(Pos touchPos)
	{
		int scale = Lib.ScaleSetToInteger(1);
		
		// The < 3 test keeps themes 3 to 5 on the difficulty they had when the map screen opened;
		// both theme screen start paths set normal.
		if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_NORMAL_X, scale * MAP_SELECT_NORMAL_Y, scale * MAP_SELECT_NORMAL_W, scale * MAP_SELECT_NORMAL_H) && m_SelectThemaIndex < 3)
		{
			m_BtNormal = 1;
			m_BtEasy = 0;
			
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_EASY_X, scale * MAP_SELECT_EASY_Y, scale * MAP_SELECT_EASY_W, scale * MAP_SELECT_EASY_H) && m_SelectThemaIndex < 3)
		{
			m_BtNormal = 0;
			m_BtEasy = 1;	
			
			Lib.FxPlay(Define.SOUND_BUTTON, false);
		}
		if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_CENCEL_X, scale * MAP_SELECT_CENCEL_Y, scale * MAP_SELECT_CENCEL_W, scale * MAP_SELECT_CENCEL_H))
			m_BtCencel = 1;
		if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_START_X, scale * MAP_SELECT_START_Y, scale * MAP_SELECT_START_W, scale * MAP_SELECT_START_H))
			m_BtStart = 1;
		if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_BUY_X, scale * MAP_SELECT_BUY_Y, scale * MAP_SELECT_BUY_W, scale * MAP_SELECT_BUY_H))
			m_BtBuy = 1;
		if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_STORE_X, scale * MAP_SELECT_STORE_Y, scale * MAP_SELECT_STORE_W, scale * MAP_SELECT_STORE_H))
			m_BtStore = 1;
		
		// The drag area ends at y 159 and every map button starts lower, so a drag never begins on
		// a button.
		if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_X, scale * MAP_SELECT_Y, scale * MAP_SELECT_W, scale * MAP_SELECT_H))
		{			
			m_bISelectMapTouched = true;
			m_SelectMapStartTouchX = touchPos.m_x;		
			m_SelectMapNowTouchX = touchPos.m_x;
			
			m_AccelMovedX = touchPos.m_x;
			m_AccelBeforeMovedX = touchPos.m_x;
			m_AccelDirection = 0;
			
			m_SelectMapPos.m_x = touchPos.m_x;
			m_SelectMapPos.m_y = touchPos.m_y;
		}
		
		if(Define.g_bLite)
		{
			if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(FULL_VER_X), Lib.ScaleSetToInteger(FULL_VER_Y), 
					Lib.ScaleSetToInteger(FULL_VER_W), Lib.ScaleSetToInteger(FULL_VER_H)))
				m_BtFullVer = 1;
		}
	}
	
	/**
	 * Same as ThemeSelectTouchMove, for maps. Either the button flags follow the finger, or the
	 * drag offset is updated and the map changes once it passes 80 pixels. Rebasing works the same
	 * way: a last drawn offset of 78 put slot [0] at 113, so the new offset is 113 - 179 = -66 and
	 * the map stays in place.
	 */
	private static void MapSelectTouchMove(Pos touchPos)
	{
		int scale = Lib.ScaleSetToInteger(1);
		
		if(!m_bISelectMapTouched)
		{
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_CENCEL_X, scale * MAP_SELECT_CENCEL_Y, scale * MAP_SELECT_CENCEL_W, scale * MAP_SELECT_CENCEL_H))
				m_BtCencel = 1;
			else
				m_BtCencel = 0;
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_START_X, scale * MAP_SELECT_START_Y, scale * MAP_SELECT_START_W, scale * MAP_SELECT_START_H))
				m_BtStart = 1;
			else
				m_BtStart = 0;
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_BUY_X, scale * MAP_SELECT_BUY_Y, scale * MAP_SELECT_BUY_W, scale * MAP_SELECT_BUY_H))
				m_BtBuy = 1;
			else
				m_BtBuy = 0;
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_STORE_X, scale * MAP_SELECT_STORE_Y, scale * MAP_SELECT_STORE_W, scale * MAP_SELECT_STORE_H))
				m_BtStore = 1;		
			else
				m_BtStore = 0;		
			
			if(Define.g_bLite)
			{
				if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(FULL_VER_X), Lib.ScaleSetToInteger(FULL_VER_Y), 
						Lib.ScaleSetToInteger(FULL_VER_W), Lib.ScaleSetToInteger(FULL_VER_H)))
					m_BtFullVer = 1;
				else
					m_BtFullVer = 0;
			}
		}
		else
		{
			// Dragging past map 0 or map 9 is ignored, judged against the start x.
			if(m_SelectMapIndex == 0 && touchPos.m_x > m_SelectMapStartTouchX ||
					m_SelectMapIndex == MINIMAP_MAX_CNT - 1 && touchPos.m_x < m_SelectMapStartTouchX)
				return;
			
			if(m_SelectMapNowTouchX != touchPos.m_x)
				m_LastMoveTime = System.currentTimeMillis();
			
			m_SelectMapNowTouchX = touchPos.m_x;
			
			if(m_SelectMapNowTouchX - m_SelectMapStartTouchX > MAP_CHANGE_SCROLL_AMOUNT)
			{ 
				m_SelectMapNowTouchX = touchPos.m_x;
				m_SelectMapStartTouchX = touchPos.m_x;			
				m_SelectMapStartTouchX += MAP_START_X - m_SelectMapDrawX[0];
				MapSelectChangeIndex(false);
				
				m_AccelBeforeMovedX = m_SelectMapNowTouchX;
				m_bSlowMove = true;
			}
			else if(m_SelectMapNowTouchX - m_SelectMapStartTouchX < -MAP_CHANGE_SCROLL_AMOUNT)
			{ 
				m_SelectMapNowTouchX = touchPos.m_x;
				m_SelectMapStartTouchX = touchPos.m_x;
				m_SelectMapStartTouchX += MAP_START_X - m_SelectMapDrawX[2];
				MapSelectChangeIndex(true);
				
				m_AccelBeforeMovedX = m_SelectMapNowTouchX;
				m_bSlowMove = true;
			}
			
			m_AccelDirection = m_AccelMovedX > touchPos.m_x ? -1 : 1;
			m_AccelMovedX = touchPos.m_x;
		}
	}
	
	/**
	 * Finishes a touch on the map screen. Buttons fire on release as on the theme screen. A drag
	 * ends in a tap that starts the centred map, a flick, or nothing.
	 */
	private static void MapSelectTouchUp(Pos touchPos)
	{
		int scale = Lib.ScaleSetToInteger(1);
		
		if(!m_bISelectMapTouched)
		{
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_CENCEL_X, scale * MAP_SELECT_CENCEL_Y, scale * MAP_SELECT_CENCEL_W, scale * MAP_SELECT_CENCEL_H))
			{
				if(m_BtCencel == 1)
				{
					m_BtCencel = 0;
					
					Lib.FxPlay(Define.SOUND_BACK, false);					
					// The theme's own sound is stopped first by the paired index test. m_State is
					// set before ThemeSoundPlay so that the title music is loaded.
					m_State = MENU_SELECT_THEME;
					
					if(m_SelectThemaIndex == 0 || m_SelectThemaIndex == 3)
						Lib.SoundStop(Define.SOUND_BG_FOREST);
					else if(m_SelectThemaIndex == 1 || m_SelectThemaIndex == 4)
						Lib.SoundStop(Define.SOUND_BG_DESERT);
					else if(m_SelectThemaIndex == 2 || m_SelectThemaIndex == 5)
						Lib.SoundStop(Define.SOUND_BG_ICE);
					
					ThemeSoundPlay();
					InitBtn();
				}
			}
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_START_X, scale * MAP_SELECT_START_Y, scale * MAP_SELECT_START_W, scale * MAP_SELECT_START_H))
			{
				if(m_BtStart == 1)
				{
					m_BtStart = 0;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
					
					// Starting needs the map's normal open flag in either difficulty. g_bHardMode
					// is true when normal is selected and false for easy. Resources are released
					// before TGame.PlayDataInit and the push of game state 2.
					if(TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_NormalOpenMap[m_SelectMapIndex])
					{							
						TGame.g_SelectTheme = m_SelectThemaIndex;
						TGame.g_SelectMap = m_SelectMapIndex;							
						
						if(m_BtNormal == 1)
							TGame.g_bHardMode = true;
						else
							TGame.g_bHardMode = false;
						
						ReleaseData();	    				
	    				TGame.PlayDataInit();
	                	GameState.PushGameState(2);
					}
				}
			}
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_BUY_X, scale * MAP_SELECT_BUY_Y, scale * MAP_SELECT_BUY_W, scale * MAP_SELECT_BUY_H))
			{
				if(m_BtBuy == 1)
				{
					Lib.FxPlay(Define.SOUND_BUTTON, false);
					m_BtBuy = 0;
					
					if(!Define.g_bLite)
						GameState.g_gamePopup.PopupLeavesSet();
					else
					{
						String[] msg = {new String()};
						msg[0] = "정식 버전에서만 이용이\n가능합니다.";
						GameState.g_gamePopup.PopupOKSet(msg, 1);
					}
				}
			}
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_STORE_X, scale * MAP_SELECT_STORE_Y, scale * MAP_SELECT_STORE_W, scale * MAP_SELECT_STORE_H))
			{
				if(m_BtStore == 1)
				{					
					m_BtStore = 0;
					Lib.FxPlay(Define.SOUND_BUTTON, false);
					
					// The shop receives this menu's first sheet and the shop item sprite. Nothing
					// is released here, so those sprites stay loaded for game state 5, and InitBtn
					// clears the store press.
					Game_Shop.ShopSpriteSet(0, m_SprMenu[0], m_SprShopItem);
					GameState.PushGameState(5);
					InitBtn();
				}
			}
			if(Define.g_bLite)
			{
				if(Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(FULL_VER_X), Lib.ScaleSetToInteger(FULL_VER_Y), 
						Lib.ScaleSetToInteger(FULL_VER_W), Lib.ScaleSetToInteger(FULL_VER_H)))
				{
					if(m_BtFullVer == 1)
					{
						Lib.FxPlay(Define.SOUND_BUTTON, false);
						m_BtFullVer = 0;					
						
						GameState.g_gamePopup.PopupFullVerSet();
					}
				}
			}
		}
		else
		{
			m_bISelectMapTouched = false;
			
			if(!m_bSlowMove)
			{
				// A tap on the centred map box (x 160..320, y 52..162 unscaled) starts the map
				// like the start button. It also calls TGame.SaveGamePlayData after PlayDataInit.
				if(((m_SelectMapPos.m_x <= touchPos.m_x + 10 && m_SelectMapPos.m_x >= touchPos.m_x - 10 &&
						m_SelectMapPos.m_y <= touchPos.m_y + 10 && m_SelectMapPos.m_y >= touchPos.m_y - 10) &&
						Lib.PointBoxCollision(touchPos, Lib.ScaleSetToInteger(MAP_START_X - 19), Lib.ScaleSetToInteger(MAP_SELECT_Y - 3), Lib.ScaleSetToInteger(MAP_START_X + 141), Lib.ScaleSetToInteger(162))))
				{
					if(TGame.g_GameData.m_Thema[m_SelectThemaIndex].m_NormalOpenMap[m_SelectMapIndex])
					{	
						TGame.g_SelectTheme = m_SelectThemaIndex;
						TGame.g_SelectMap = m_SelectMapIndex;							
						
						if(m_BtNormal == 1)
							TGame.g_bHardMode = true;
						else
							TGame.g_bHardMode = false;
						
						ReleaseData();
	                	TGame.PlayDataInit();
	                	TGame.SaveGamePlayData();
	                	GameState.PushGameState(2);
					}
				}
				
				// Same flick test as on the theme screen; MapSelectChangeIndex clamps the step to
				// 0..9.
				if(m_LastMoveTime + 80 > System.currentTimeMillis() && 
						m_AccelDirection != 0 && Math.abs(m_AccelBeforeMovedX - m_SelectMapNowTouchX) > 30)
				{
					if(m_AccelDirection > 0)
					{
						m_SelectMapNowTouchX = touchPos.m_x;
						m_SelectMapStartTouchX = touchPos.m_x;			
						m_SelectMapStartTouchX += MAP_START_X - m_SelectMapDrawX[0];
						MapSelectChangeIndex(false);
					}
					else
					{
						m_SelectMapNowTouchX = touchPos.m_x;
						m_SelectMapStartTouchX = touchPos.m_x;
						m_SelectMapStartTouchX += MAP_START_X - m_SelectMapDrawX[2];
						MapSelectChangeIndex(true);						
					}
				}
			}
			else
				m_bSlowMove = false;		
		}
	}
	
	/**
	 * Steps the map index by one and clamps it to 0..9.
	 */
	private static void MapSelectChangeIndex(boolean plus)
	{
		if(plus)
		{
			m_SelectMapIndex++;
			
			if(m_SelectMapIndex > MINIMAP_MAX_CNT - 1)
				m_SelectMapIndex = MINIMAP_MAX_CNT - 1;
		}
		else
		{
			m_SelectMapIndex--;
			
			if(m_SelectMapIndex < 0)
				m_SelectMapIndex = 0;
		}
	}
			
	/**
	 * At tutorial step 12 it tests the normal tower button box, and at step 14 the upgrade button
	 * box. Other steps test nothing.
	 */
	private static void TutorialTouchDown(Pos touchPos)
	{
		int scale = Lib.ScaleSetToInteger(1);
		
		switch(Game_Main.g_TutorialCnt)
		{
		case 12:
			if(Lib.PointBoxCollision(touchPos, scale * MAP_SELECT_NORMAL_TOWER_X, scale * MAP_SELECT_NORMAL_TOWER_Y, scale * MAP_SELECT_NORMAL_TOWER_W, scale * MAP_SELECT_NORMAL_TOWER_H))
			{
				 
			}
			break;
		case 14:
			if(Lib.PointBoxCollision(touchPos, scale * UPGRADE_BTN_X, scale * UPGRADE_BTN_Y, scale * UPGRADE_BTN_W, scale * UPGRADE_BTN_H))
			{
				 
			}
			break;
		}		
	}
	
	private static void TutorialTouchUp(Pos touchPos)
	{
	}
}
