/*
 * Holds the game's shared constants and global asset tables, and loads and releases sprites,
 * animations, sounds, tower stats and shop prices. GLoadFirstImage has to run before GLoadImage,
 * because the menu and popup animations bound in GLoadImage draw from g_SprPopup, which
 * GLoadFirstImage loads. GLoadImage then calls GSpritreImageSeting and StorePriceSet once the
 * sheets they read are loaded, and GReleaseData deletes what both loaders created. LoadTowerData
 * decodes one binary raw resource per tower into g_TowerData. The remaining static methods read
 * and change progress held on TGame: score and interest arithmetic, achievement checks with their
 * banner, and the grants made after a network purchase.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSound;
import engine.app.TSprite;
import engine.app.TSystem;

import java.io.InputStream;

/**
 * Every member is static, so the class acts as one global table shared by all screens. The object
 * arrays declared here start with null slots and are filled in GLoadImage, StorePriceSet or
 * LoadTowerData.
 */
public class Define 
{
	//-----------------------------------------------------------------------
	//** Define(); Define const
	//-----------------------------------------------------------------------
	// ; 각종 탭정의
	public final static int TILE_WIDTH_CNT 		   		= 24;			// ; 타일 가로수 
	/**
	 * The grid is TILE_WIDTH_CNT by TILE_HEIGHT_CNT cells. The pixel sizes that pass through
	 * Lib.ScaleSetToInteger are static finals, so they are computed once when the class is first
	 * initialised and never change afterwards.
	 */
	public final static int TILE_HEIGHT_CNT 		   	= 16;			// ; 타일 세로수	
	public final static int TILE_WIDTH_SIZE 		   	= Lib.ScaleSetToInteger(40);					// ; 타일 가로 크기 40
	public final static int TILE_HEIGHT_SIZE 		   	= Lib.ScaleSetToInteger(40);				// ; 타일 세로 크기 40
	public final static float ATTACK_RANGE 			    = 0.2f;				// ; 공격범위

	
	public final static int UNIT_DELAY					= 2;				// ; 유니트 ai 주기
	public final static int MISSILE_DELAY				= 1;				// ; 미사일 ai 주기
	public final static int MISSILE_THUNDER_DELAY		= 16;				// ; 번개 델레이
	public final static int TOWER_DELAY					= 1;				// ; 타워 ai 주기
	public final static int MAP_DELAY					= 2;				// ; 맵 ai 주기
	
	public final static float UNIT_SIZE         		= 0.8f;				// ; 유니트 사이즈
	public final static float TIP_SIZE                  = 1.5f;             // ; 팁 사이즈
	
	public final static float TOWER_SIZE         		= 1.0f;				// ; 타워 사이즈
	public final static float MISSILE_SIZE         		= 1.0f;				// ; 미사일 사이즈
	public final static float BOSS_SIZE         		= 1.0f;				// ; 보스 사이즈
	
	
	public final static int BUILD_MAX_TOWER	    		= 150;				// ; 맵에 타워 설치 할 수 있는 최대 개수
	/**
	 * TOWER_MAX_CNT counts normal and special towers together (6 + 5 = 11). g_TowerData and the
	 * resource list in LoadTowerData are sized by it, with ids 0 to 5 for the normal kinds and 6
	 * to 10 for the special ones, as the slot ids written in NetItemBuy show.
	 */
	public final static int TOWER_MAX_CNT       		= 11;				// ; 일러진 타워 갯수
	public final static int TOWER_NORMAL_CNT	    	= 6;				// ; 일러진 타워 갯수(일반)
	/**
	 * The normal tower ids are listed out of numeric order (THUNDER 5 comes before THRON 4).
	 * g_AniTower slots and the SOUND_ ids 0 to 5 use the same numbers for the same kinds, so the
	 * three sets must stay in step.
	 */
	public final static int TOWER_STONE			    	= 0;				// ; 일러진 타워 종류(돌)
	public final static int TOWER_ICE			    	= 1;				// ; 일러진 타워 종류(얼음)
	public final static int TOWER_BOMB			    	= 2;				// ; 일러진 타워 종류(폭탄)
	public final static int TOWER_ARROW			    	= 3;				// ; 일러진 타워 종류(화살)
	public final static int TOWER_THUNDER		    	= 5;				// ; 일러진 타워 종류(번개)	
	public final static int TOWER_THRON			    	= 4;				// ; 일러진 타워 종류(가시나무)
	
	public final static int TOWER_MISSILE_CNT			= 5;                // ; 미사일 종류
	
	/**
	 * Matches the five per-level entries read for damage, speed, range, cool time and skill data
	 * in LoadTowerData. HonorFullUpgrade compares tower levels against twice this value (10).
	 */
	public final static int TOWER_MAX_LV	    		= 5;				// ; 타워 최대업레벨
	public final static int TOWER_MAX_STAT				= 10;				// ; 타워 최대 스텟 수치
	public final static int TOWER_SLOT_CNT				= 6;				// ; 타워 슬롯 갯수
	public final static int TOWER_ATK_RANGE     		= Lib.ScaleSetToInteger(3);                // ; 타워 사거리 몇 빡 나가는지
	public final static int TOWER_BOT_DISTANCE  		= Lib.ScaleSetToInteger(30);                // ; 타워 바닥으로 부터 높이 설정
	public final static int TOWER_ATK_UP_Y				= Lib.ScaleSetToInteger(15);				// ; 타워 공격 이미지 출력 Y 축 좌표
	public final static int MISSILE_SPEED				= Lib.ScaleSetToInteger(20);                // ; 미사일 스피드
	public final static int TOWER_ATTACK_FRAME			= 3;				// ; 타워 공격 지연 시간
	public final static int TOWER_SELL_PER				= 50;				// ; 타워 판매 가격
	
	public final static int SPECIAL_TOWER_CNT    		= 5;				// ; 특수 타워 갯수
	/**
	 * Special tower ids 0 to 4 index g_AniSpecialTower, g_imgSpecialTower and g_imgSKill, all
	 * three sized by SPECIAL_TOWER_CNT.
	 */
	public final static int SPECIAL_TOWER_FIRE			= 0;                // ; 특수 타워 종류(불)
	public final static int SPECIAL_TOWER_FOOT			= 1;                // ; 특수 타워 종류(발)
	public final static int SPECIAL_TOWER_GUN			= 2;                // ; 특수 타워 종류(총)
	public final static int SPECIAL_TOWER_POISON		= 3;                // ; 특수 타워 종류(독)
	public final static int SPECIAL_TOWER_BEAR			= 4;                // ; 특수 타워 종류(곰)
	
	public final static int SPECIAL_TOWER_MAX_LV		= 3;				// ; 특수 타워 최대 업 레벨
	public final static int SPECIAL_SKILL_MAX_CNT		= 4;				// ; 특수 타워 스텟 업그레이드 최대 개수
	
	/**
	 * Tile values a map cell can hold. NONE_TILE is 0, so a zero-filled map reads as empty
	 * terrain.
	 */
	public final static int START_TILE         			= 2;				// ; 스타트 타일값
	public final static int END_TILE					= 3;				// ; 도착지 타일값
	
	public final static int NO_BUILD_TILE				= 4;				// ; 빌드 할 수 없는 타일값
	public final static int DELETE_TILE					= 5;				// ; 각종 아이템에 의해 사라지느 지형값
	public final static int MOVE_TILE					= 1;				// ; 유니트 이동 타일값
	public final static int NONE_TILE					= 0;				// ; 타민값(지형없음)
	
	/**
	 * ATTR_GROUND is 0, so these values cannot be combined as bit flags; ATTR_GROUND_AIR is its
	 * own value, 2.
	 */
	public final static int ATTR_GROUND					= 0;				// ; 유니트 속성(지상)
	public final static int ATTR_AIR					= 1;				// ; 유니트 속성(공중)
	public final static int ATTR_GROUND_AIR				= 2;				// ; 유니트 속성(지상+공중)
	public final static int ATTR_BOSS					= 3;				// ; 유니트 속성(보스)
	public final static int ATTR_JOL					= 4;
	public final static int ATTR_AIR_BOSS				= 5;				// ; 유니트 속성(공중 보스)
	
	public final static int UNIT_MAX_CNT        		= 30;				// ; 나올 수 잇는 유닛 타임의 따른 최대마리수
	public final static int UNIT_TYPE_CNT       		= 20;				// ; 유닛 타입(레벨로 가름)
	public final static int UNIT_MAX_WAVE_CNT   		= 70;				// ; 한 테마 총 몇 웨이브 나오는지
	public final static int FREEZE_CHANCE	   			= 20;				// ; 프레즈 확률
	public final static int FREEZE_TIME 	    		= 100;				// ; 프레즈 걸릴 경우 멈춰 잇는 시간
	public final static int UNIT_ICE_TIME 	    		= 100;				// ; 프레즈 중첩 시간(중첩 될 경우 시간이 초기화 된다)
	public final static int UNIT_POISON_TIME 	   		= 130;				// ; 포이즌 중첩 시간(중첩 될 경우 시간이 초기화 된다)
	public final static int UNIT_POISON_DMG_TIME   		= 60;				// ; 포이즌 데미지가 들어가는 프레임
	public final static int UNIT_DIE_FRAME		    	= 22;				// ; 죽을 때 애니메이션 뛰는 프레임(스킵)
	public final static int UNIT_COIN_FRAME		    	= 13;				// ; 죽을 때 코인 애니메이션 뛰는 프레임(스킵)
	public final static int UNIT_INTERVAL 	    		= Lib.ScaleSetToInteger(60);				// ; 유니트 나오는 간격 및 주기
	public final static int UNIT_BOT_DISTANCE 			= Lib.ScaleSetToInteger(8);					// ; 유니트 높이 이동 값
	public final static int UNIT_MIDDLE_OFFSET 			= Lib.ScaleSetToInteger(2);					// ; 유니트가 이미지 가운데 좌표를 구하기 위한 값
	public final static int UNIT_BOX_W 			   		= Lib.ScaleSetToInteger(30);				// ; 유니트 박스 가로 정보
	public final static int UNIT_BOX_H 			   		= Lib.ScaleSetToInteger(30);				// ; 유니트 박스 세로 정보
	public final static int BOSS_BOX_W 			   		= Lib.ScaleSetToInteger(40);				// ; 보스 박스 가로 정보
	public final static int BOSS_BOX_H 			   		= Lib.ScaleSetToInteger(40);				// ; 보스 박스 세로 정보
	public final static int HP_BAR_BOSS_SIZE_W 			= Lib.ScaleSetToInteger(30);				// ; 보스 HP 게이지 바 기본 가로 크기
	public final static int HP_BAR_BOSS_SIZE_H 			= Lib.ScaleSetToInteger(4);					// ; 보스 HP 게이지 바 기본 세로 크기
	public final static int HP_BAR_SIZE_W 				= Lib.ScaleSetToInteger(22);				// ; HP 게이지 바 기본 가로 크기
	public final static int HP_BAR_SIZE_H 				= Lib.ScaleSetToInteger(4);					// ; HP 게이지 바 기본 세로 크기
	
	public final static int MISSILE_GUN_FRAME    		= 6;                // ; 미사일 향해 가는 프레임
	public final static int MISSILE_FOOT_FRAME   		= 8;               	// ; 미사일 향해 가는 프레임
	public final static int MISSILE_THRON_FRAME   		= 2;               	// ; 미사일 향해 가는 프레임
	
	public final static int MISSILE_BOMB_W   	 		= Lib.ScaleSetToInteger(32);              	// ; 폭탄 미사일 가로 범위
	public final static int MISSILE_BOMB_H   	 		= Lib.ScaleSetToInteger(40);               	// ; 폭탄 미사일 세로 범위
	public final static int MISSILE_BOMB_MAX_H   		= Lib.ScaleSetToInteger(50);                // ; 폭탄 미사일 최대 올라가는 범위
	public final static int MISSILE_BOMB_SPEED   		= Lib.ScaleSetToInteger(5);                // ; 폭탄 미사일 날라가는 스피드
	
	public final static int MISSILE_THUNDER_W   		= Lib.ScaleSetToInteger(30);                // ; 번개 박스 가로 범위
	public final static int MISSILE_THUNDER_H  			= Lib.ScaleSetToInteger(160);                // ; 번개 박스 세로 범위
	
	public final static int GAME_SPEED_X1		 		= 1;				// ; 배속 x1
	public final static int GAME_SPEED_X2		 		= 2;				// ; 배속 x2
	
	public final static int GAME_POINT_LV				= 2;				// ; 게임점수 타워 레벨 업시 필요한 점수
	public final static int START_GAME_POINT_PER		= 5;				// ; 시작 게임 점수 비율(클리어한 최대 스테이지에 따라 몇 %가 들어가는지)
	public final static int START_GOLD_LV		        = 20;			// ; 시작 골드 레벨
	
	/**
	 * GoldInterest uses GOLD_INTEREST as a percentage per remaining life, and MAX_INTEREST caps
	 * the amount paid in one call.
	 */
	public final static int GOLD_INTEREST				= 3;			// ;gold 이자율
	public final static int GOLD_INTEREST_FRAME			= 500;			// ; 이자 타이머 프레임
	public final static int NEXT_WAVE_TIME				= 50;			// ; 다음 웨이브로 넘어가는 몬스터 딜레이 타임
	public final static int WAVE_WAIT_TIME				= 100;			// ; 웨이브 지연 시간
	public final static int GOLD_INTEREST_MAX			= 150;			// ; 최대 이자
	public final static int MAX_INTEREST				= 1000;			// ; 한 번에 받을 수 있는 최대 이자액
	
	public final static int WAVE_RESUME					= 0;			// ; 스테이지 resume 코드
	public final static int ONE_WAVE_END				= 1;			// ; 한 사이클 끝날 때 값
	public final static int ALL_WAVE_END				= 2;			// ; 한 스테이지 끝날 때 값
	
	/**
	 * SOUND_ values are the slot ids passed first to TSound.Load in GLoadImage. Effects and stage
	 * music use 0 to 31, with SOUND_WIN at 31 after the skill sounds. The SOUND_BG_ ids from 40 up
	 * are not loaded in GLoadImage.
	 */
	public final static int SOUND_STONE 	        	= 0;			// ;돌
	public final static int SOUND_ICE                  	= 1;			// ;얼음 
	public final static int SOUND_BOMB                 	= 2;			// ;폭탄
	public final static int SOUND_ARROW               	= 3;			// ;화살
	public final static int SOUND_THRON               	= 4;			// ;가시나무
	public final static int SOUND_THUNDER               = 5;			// ;번개
	public final static int SOUND_FIRE                 	= 6;			// ;dragon (불) 
	public final static int SOUND_FOOT                 	= 7;			// ;dragon (발) 
	public final static int SOUND_TREE                 	= 8;			// ;(나무)
	public final static int SOUND_POISON                = 9;			// ;(독)
	public final static int SOUND_FREEZE                = 10;			// ;(얼음)
	public final static int SOUND_SIREN                 = 11;			// ;(싸이렌)
	public final static int SOUND_FOREST                = 12;			// ;(테마 1스테이지 bgm)
	public final static int SOUND_DESERT			    = 13;			// ;(테마 2스테이지 bgm)
	public final static int SOUND_ICEHOME			    = 14;			// ;(테마 3스테이지 bgm)
	public final static int SOUND_DIE			    	= 15;			// ;(다 죽었음)
	public final static int SOUND_BUTTON			    = 16;			// ;(버튼)
	public final static int SOUND_BACK				    = 17;			// ;(뒤로)
	public final static int SOUND_GAMEOVER			    = 18;			// ;(게임오버)
	public final static int SOUND_WIN			    	= 31;			// ;(이기면)
	public final static int SOUND_ITEM_BALLON          	= 19;			// ;(아이템 (풍선)) 
	public final static int SOUND_ITEM_BOMB          	= 20;			// ;(폭탄)
	public final static int SOUND_ITEM_BOX			    = 21;			// ;(아이템 (넓은박스))
	public final static int SOUND_ITEM_HEART			= 22;			// ;(하트)
	public final static int SOUND_ITEM_POISON			= 23;			// ;(독 발사)
	public final static int SOUND_ITEM_SAP			    = 24;			// ;(나뭇잎)
	public final static int SOUND_TOWER_UP			    = 25;			// ;(타워 업)
	public final static int SOUND_SKILL_BLIZZARD	    = 26;			// ;(블리자드) 
	public final static int SOUND_SKILL_EARTHQUAKE	    = 27;			// ;(지진)
	public final static int SOUND_SKILL_GAS         	= 28;
	public final static int SOUND_SKILL_POWER         	= 29;
	public final static int SOUND_SKILL_SPEED         	= 30;

	
	public final static int SOUND_BG_TITLE			    = 40;			// ;(타이틀)
	public final static int SOUND_BG_THEME			    = 41;			// ;(테마기본 스테이지 배경음)
	public final static int SOUND_BG_FOREST			    = 42;			// ;(테마 1스테이지 bgm)
	public final static int SOUND_BG_DESERT			    = 43;			// ;(테마 2스테이지 bgm)
	public final static int SOUND_BG_ICE			    = 44;			// ;(테마 3스테이지 bgm)
	
	
////////////////////////////////////////////////////////////////////////////	
	public final static int TUTORIAL_STONE	   			= 0;		// ;(스톤타워)
	/**
	 * These ids are sparse and not in declaration order; TUTORIAL_HARD (24) is listed before
	 * TUTORIAL_START_2 (23).
	 */
	public final static int TUTORIAL_ICE	            = 5;		// ;(아이스타워)
	public final static int TUTORIAL_ITEM_ONOFF			= 9;		// ;(아이템 버튼 설명)
	public final static int TUTORIAL_START_1	        = 11;		// ;(타워 업그레이드 및 설치 빌드 설명)
	public final static int TUTORIAL_TOWER_LVUP	        = 12;		// ;(타워 레벨업 설명)
	public final static int TUTORIAL_ITEM_SAP			= 16;		// ;(아이템 타워 위 클릭 설명)
	public final static int TUTORIAL_SPECIAL_TOWER	    = 19;		// ;(특수타워 설명)
	public final static int TUTORIAL_HARD	        	= 24;
	public final static int TUTORIAL_START_2	        = 23;
	public final static int TUTORIAL_START_3	        = 27;		// ;(스피드 및 흡혈좀비 파워좀비 등장 설명)

	/**
	 * Codes 0 to 7 line up with the eight entries of Item_PID and Item_ID and with the
	 * g_NetStoreIdx cases handled in NetItemBuy.
	 */
	public final static int PURCHASE_ITEM_PREMIUM	   	= 0;		// ;구입제품  0 = 프리미엄팩
	public final static int PURCHASE_ITEM_MERCENARY	   	= 1;		// ;구입제품  1 = 용병팩
	public final static int PURCHASE_ITEM_PACK	       	= 2;		// ;구입제품  2 = 보급팩
	public final static int PURCHASE_ITEM_GAMEPOINT_1  	= 3;		// ;구입제품  3 = 게임포인트		
	public final static int PURCHASE_ITEM_GAMEPOINT_2  	= 4;		// ;구입제품  4 = 게임포인트	
	public final static int PURCHASE_ITEM_GAMEPOINT_3  	= 5;		// ;구입제품  5 = 게임포인트	
	public final static int PURCHASE_ITEM_GAMEPOINT_4  	= 6;		// ;구입제품  6 = 게임포인트	
	public final static int PURCHASE_ITEM_REVIVE  	    = 7;		// ;구입제품  7 = 부활	
	
	/**
	 * NetItemBuy passes BCODE_POPUP_REVIVE to GameState.EndGameState after a revive purchase. The
	 * popup codes run 1000 to 1018, then jump to 1020 and 1030.
	 */
	public final static int BCODE_MAIN_END		        = 100;		// ;MAIN ENDING 코드
	public final static int BCODE_MAIN_EXIT		        = 101;		// ;MAIN EXIT 코드	
	public final static int BCODE_MENU_END		        = 200;		// ;MENU ENDING 코드
	public final static int BCODE_POPUP_END		        = 1000;		// ;POPUP ITEM ENDING	
	public final static int BCODE_POPUP_RETRY			= 1001;		// ;POPUP RETRY 
	public final static int BCODE_POPUP_BACK_MENU		= 1002;		// ;POPUP_BACK_MENU
	public final static int BCODE_POPUP_RESULT			= 1003;		// ;POPUP_RESULT
	public final static int BCODE_POPUP_GAMEOVER		= 1004;		// ;POPUP_GAMEOVER
	public final static int BCODE_POPUP_NEWTOWER		= 1005;		// ;POPUP_NEWTOWER
	public final static int BCODE_POPUP_OK				= 1006;		// ;POPUP_OK
	public final static int BCODE_POPUP_YES				= 1007;		// ;POPUP_YES
	public final static int BCODE_POPUP_NO				= 1008;		// ;POPUP_NO
	public final static int BCODE_POPUP_ITEM			= 1009;		// ;POPUP ITEM
	public final static int BCODE_POPUP_LEAVES			= 1010;		// ;POPUP LEAVES
	public final static int BCODE_POPUP_GET_ITEM		= 1011;		// ;POPUP GET ITEM
	public final static int BCODE_POPUP_ITEM_TUTORIAL	= 1012;		// ;POPUP ITEM TUTORIAL
	public final static int BCODE_POPUP_TOWER_INFO		= 1013;		// ;POPUP TOWER INFO
	public final static int BCODE_POPUP_WARNING_INFO	= 1014;		// ;POPUP WARNING INFO
	public final static int BCODE_POPUP_CREDITS			= 1015;		// ;POPUP_CREDITS	
	public final static int BCODE_POPUP_NOTICE			= 1016;		// ;공지 사항
	public final static int BCODE_SMS_YES				= 1017;		// ;문자 야
	public final static int BCODE_SMS_NO				= 1018;		// ;문자 노
	public final static int BCODE_POPUP_FULL_VER		= 1020;		// ;완전판 구매
	public final static int BCODE_POPUP_REVIVE			= 1030;		// ;부활

	public final static int BCODE_LOADING_OK		    = 2000;		// ;로딩 OK

	public final static int BCODE_SHOP_OK		    	= 3000;		// ;상점 onPurchase OK

	public final static int UI_WHITE_NUM				= 0;		//; 폰트 : 흰색 0~9
	public final static int UI_YELLOW_NUM				= 4;		//; 폰트 : 노란색 0~9
	public final static int UI_RED_NUM					= 8;		//; 폰트 : 빨간색 0~9
	public final static int UI_GREEN_NUM				= 9;		//; 폰트 : 초록색 0~9
	
	public final static float MINI_MAP_SIZE				= 1.25f;	//; 미니 맵 사이즈
	/**
	 * Maps per theme; every honor check that scans progress loops its map index over this count.
	 */
	public final static int MAP_MAX_CNT					= 10;		//; 맵 갯수 
	/**
	 * Both theme counts are 6, but this class only uses THEMA_MAX_CNT. Its half (3) sizes
	 * g_AniHome and splits themes into indexes 0 to 2 and 3 to 5 for the clear honors.
	 */
	public final static int THEMA_MAX_CNT				= 6;		//; 테마 갯수
	public final static int THEME_MAX_CNT				= 6;		//; 테마 갯수
	
	public final static int END_WAVE_FRAME				= 50;		//; 웨이브 끝났을때 딜레이 프레임
	public final static int START_WAVE_FRAME			= 200;		//; 스타트 웨이브(시작됬을때..)

	public final static float FONT_SIZE		 			= 1.0f;			// ; 폰트 사이즈
	public final static float THEME_SIZE		 		= 1.6f;			// ; 테마 사이즈
	public final static float UI_SIZE		 			= 1.0f;			// ; UI 사이즈
	public final static float EFFECT_SIZE		 		= 1.2f;			// ; 이펙트 사이즈
	
	/**
	 * Glyph cell size given to TGame.g_String.Load in GLoadFirstImage, doubled when TGame.APPZOOM
	 * is 1.
	 */
	public final static int FONT_WIDTH_SIZE				= 12; 			//; 폰트 인덱스 값

	public final static int MISSILE_MAX_CNT      		= 6;                // ; 최대 미사일 수

	
//////////////////////////////////////////////////////////////////////////////
//- Tower
	public static TSprite[] g_SprTower 					= new TSprite[3];
	/**
	 * Slots are filled by TOWER_ id in GLoadImage, not in loading order.
	 */
	public static TAni[] g_AniTower  					= new TAni[TOWER_NORMAL_CNT];
	public static TAni[] g_AniSpecialTower 				= new TAni[SPECIAL_TOWER_CNT];
	
//- Home
	public static TSprite g_SptHome						= new TSprite();
	/**
	 * THEMA_MAX_CNT / 2 gives three slots. These match the three home resources loaded in
	 * GLoadImage and the fixed loop of 3 that creates the objects.
	 */
	public static TAni[] g_AniHome 						= new TAni[THEMA_MAX_CNT / 2];
	
//- Normal UI
	public static TSprite g_SprUI				         = new TSprite();            
	public static TSprite g_SprFont				         = new TSprite();
	public static TSprite g_SprPopup				     = new TSprite();
	public static TAni g_AniUI					         = new TAni();  
	public static TAni g_AniFont				         = new TAni();
	public static TAni g_AniGameMenu					 = new TAni();
	public static TAni g_AniResult				     	 = new TAni();
	public static TAni g_AniGameOver				     = new TAni();
	public static TAni g_AniNewTower				     = new TAni();
	public static TAni g_AniPopup				         = new TAni();
	public static TAni g_AniText				         = new TAni();
	public static TAni g_AniLoading				         = new TAni();
	public static TAni g_AniItem				         = new TAni();
	
	/**
	 * GSpritreImageSeting fills all 33 slots from g_SprUI using a 33-entry index table.
	 * GLoadImage's creation loop also runs to 33, so all three figures have to agree.
	 */
	public static GImage[] g_imgUI						 = new GImage[33];        
	public static GImage[] g_imgSpecialTower			 = new GImage[SPECIAL_TOWER_CNT];
	public static GImage[] g_imgSKill					 = new GImage[SPECIAL_TOWER_CNT];
	
//- Ingame UI
	public static TSprite[] g_SprMissile 			     = new TSprite[2];
	/**
	 * Filled in GLoadImage's shared loop of 3, together with g_SprTower, g_AniHome and g_imgIce,
	 * so all four arrays must keep a length of 3.
	 */
	public static TAni[] g_AniMissile 			         = new TAni[3];
	public static TAni g_AniEffect 			       	     = new TAni();
	public static TAni g_AniUpEffect 			     	 = new TAni();
	public static TAni g_AniUnitStun 			     	 = new TAni();
	public static TAni g_AniTowerAtkSpeed 			     = new TAni();
	public static TAni g_AniStart 						 = new TAni();
	public static TAni g_AniTutorial				     = new TAni();
	
	public static GImage[] g_imgIce			     		 = new GImage[3];
	
	public static TSprite[] g_SptItem			     	 = new TSprite[1];
	
    /**
     * Item_PID and Item_ID are parallel tables indexed 0 to 7 by the PURCHASE_ITEM_ codes; entry 7
     * repeats the values of entry 3.
     */
    public final static String Item_PID[] = {"pack_001", "pack_002", "pack_003", "leaf_0001", "leaf_0002", "leaf_0007","leaf_0006","leaf_0001"};  //0~7
	public final static String Item_ID[]  = {"1578", "1579", "1580", "1581", "1582", "1583", "1584", "1581"};  //0~7
	//-----------------------------------------------------------------------
	//** Tower Data
	//-----------------------------------------------------------------------
	public static TowerData[] g_TowerData = new TowerData[TOWER_MAX_CNT];

	/**
	 * Loads only the popup sheet, the loading animation and the string font. GLoadImage later
	 * binds several menu animations to g_SprPopup, so this method has to run first. When
	 * TGame.APPZOOM is 1 the font cells are 24 by 24; otherwise they are 12 by 12.
	 */
	public static void GLoadFirstImage()
	{
		//; Popup
		g_SprPopup.Load(true, R.drawable.menu001);
		g_AniLoading.Load(0,0, g_SprPopup, null, null, R.raw.loading);
		if (TGame.APPZOOM == 1)
			TGame.g_String.Load(R.drawable.font, FONT_WIDTH_SIZE*2, FONT_WIDTH_SIZE*2, 85);
		else
			TGame.g_String.Load(R.drawable.font, FONT_WIDTH_SIZE, FONT_WIDTH_SIZE, 85);
	}
	
	
	/**
	 * Creates the objects in each asset array, loads sprite sheets before the animations that use
	 * them, fills the UI image tables and store prices, then registers every sound effect. Each
	 * animation Load receives the TSprite sheets it draws from, with null for an unused position,
	 * so a sheet has to be loaded before any animation that takes it. StorePriceSet runs from
	 * here, so g_bEnglish must be set before this call for the English leaf prices to apply.
	 */
	public static void GLoadImage()
	{
//- Spt Array
		for(int i = 0; i < 3; i++)
		{
			//- Tower
			g_SprTower[i] 			= new TSprite();
		//- Home
			g_AniHome[i] 			= new TAni();
		//- Ingame UI
			g_AniMissile[i]         = new TAni();
			
		//- UI
			g_imgIce[i]       		= new GImage();
			
		}
		// Every slot must hold an object before the Load calls below; calling Load on a null slot
		// would throw.
		for(int i = 0; i < TOWER_NORMAL_CNT; i++)
		{
			g_AniTower[i] 	   = new TAni();
		}
		
		for(int i = 0; i < SPECIAL_TOWER_CNT; i++)
		{
			g_AniSpecialTower[i] 	   = new TAni();
		}
		
		// 33 matches g_imgUI's length and the count later passed to Lib.SpriteImageSet.
		for(int i = 0; i < 33; i++)
		{
			g_imgUI[i]			       = new GImage();
		}
		
		for(int i = 0; i < SPECIAL_TOWER_CNT; i++)
		{
			g_imgSpecialTower[i]	   = new GImage();
			g_imgSKill[i]	   		   = new GImage();
		}
		
		//- Effect Load
		g_SprMissile[0] = new TSprite();
		g_SprMissile[1] = new TSprite();
		// Both missile sheets are loaded before any animation below uses them. g_AniUpEffect and
		// g_AniUnitStun take g_SprMissile[0] in the second sheet position instead of the first.
		g_SprMissile[0].Load(true, R.drawable.wep001);
		g_SprMissile[1].Load(true, R.drawable.wep002);
				
		g_AniMissile[0].Load(0,0, g_SprMissile[0], null, null, R.raw.wep001);
		g_AniMissile[1].Load(0,0, g_SprMissile[0], null, null, R.raw.wep002);
		g_AniMissile[2].Load(0,0, g_SprMissile[0], null, null, R.raw.wep003);
		g_AniEffect.Load(0,0, g_SprMissile[0], null, null, R.raw.eft001);
		g_AniUpEffect.Load(0,0, g_SprMissile[1], g_SprMissile[0], null, R.raw.eft002);
		g_AniUnitStun.Load(0,0, null, g_SprMissile[0], null, R.raw.stun);
		g_AniTowerAtkSpeed.Load(0,0, g_SprMissile[0], null, null, R.raw.skilleft);
		
		//- Tower Load
		g_SprTower[0].Load(true, R.drawable.twr001);
		g_SprTower[1].Load(true, R.drawable.twr002);
		g_SprTower[2].Load(true, R.drawable.twr003);
		
		// Tower animations are loaded by TOWER_ id rather than in order. Slot 5 (TOWER_THUNDER)
		// takes the laser resource and slot 4 (TOWER_THRON) the magic one. Each normal tower draws
		// from tower sheets 0 and 1 and missile sheet 0.
		g_AniTower[0].Load(0,1, g_SprTower[0], g_SprMissile[0], g_SprTower[1], R.raw.twr001stone);
		g_AniTower[2].Load(0,1, g_SprTower[0], g_SprMissile[0], g_SprTower[1], R.raw.twr002bomb);
		g_AniTower[5].Load(0,1, g_SprTower[0], g_SprMissile[0], g_SprTower[1], R.raw.twr003laser);
		g_AniTower[3].Load(0,1, g_SprTower[0], g_SprMissile[0], g_SprTower[1], R.raw.twr004arrow);
		g_AniTower[1].Load(0,1, g_SprTower[0], g_SprMissile[0], g_SprTower[1], R.raw.twr005ice);
		g_AniTower[4].Load(0,1, g_SprTower[0], g_SprMissile[0], g_SprTower[1], R.raw.twr006magic);
		
		// Special towers 0 to 2 draw from tower sheets 0 and 1, and towers 1 and 2 also use the
		// missile sheet. Towers 3 and 4 use tower sheet 2 alone.
		g_AniSpecialTower[0].Load(0,1, g_SprTower[0], g_SprTower[1], null, R.raw.twr101dragon);
		g_AniSpecialTower[1].Load(0,1, g_SprTower[0], g_SprMissile[0], g_SprTower[1], R.raw.twr102dragon);
		g_AniSpecialTower[2].Load(0,1, g_SprTower[0], g_SprMissile[0], g_SprTower[1], R.raw.twr103tree);
		g_AniSpecialTower[3].Load(0,1, g_SprTower[2], null, null, R.raw.twr104cac);
		g_AniSpecialTower[4].Load(0,1, g_SprTower[2], null, null, R.raw.twr105bear);
		
		g_SptItem[0]	= new TSprite();
		// g_SprUI and g_SptItem[0] must be loaded before the UI, popup and item animations below,
		// and before GSpritreImageSeting reads g_SprUI.
		g_SprUI.Load(true, R.drawable.gui000);
		g_SprFont.Load(true, R.drawable.gui001);
		g_SptItem[0].Load(true,R.drawable.shopitem);
	
		g_AniUI.Load(0,0, g_SprUI, null, null, R.raw.gui000);
		g_AniFont.Load(0,0,  g_SprFont, null, null, R.raw.gui001);
		// g_SprPopup was already loaded in GLoadFirstImage, so these popup animations use it here
		// without reloading it.
		g_AniGameMenu.Load(0,0, g_SprPopup, null, null, R.raw.menu000);
		g_AniResult.Load(0,0, g_SprPopup, null, null, R.raw.menu001);
		g_AniGameOver.Load(0,0, g_SprPopup, g_SptHome, null, R.raw.menu002);
		g_AniNewTower.Load(0,0, g_SprPopup, g_SptItem[0], null, R.raw.menu003);
		g_AniPopup.Load(0,0, g_SprPopup, null, g_SptItem[0], R.raw.menu004);
		g_AniText.Load(0,0, null, g_SprUI, null, R.raw.name000);
		g_AniStart.Load(0,0, g_SprUI, null, null, R.raw.start);
		
		g_SptHome.Load(true, R.drawable.tem001ent);
		g_AniHome[0].Load(0,0, g_SptHome, null, null, R.raw.tem001ent);
		g_AniHome[1].Load(0,0, g_SptHome, null, null, R.raw.tem002sphinx);
		g_AniHome[2].Load(0,0, g_SptHome, null, null, R.raw.tem003penguin);
		
		g_AniItem.Load(0,0,g_SptItem[0], null, null, R.raw.shopitem);
		g_AniTutorial.Load(0,0,g_SprUI, null, null, R.raw.tut001);
		
		// Runs only after g_SprUI and g_SprMissile[0] are loaded, because it cuts its image tables
		// from those sheets.
		GSpritreImageSeting();
		StorePriceSet();
		
		// Each sound id comes from a SOUND_ constant, and every call passes the same 1 and 100 as
		// its last two arguments.
		TSound.Load(SOUND_STONE,  R.raw.stone, 1, 100);
		TSound.Load(SOUND_ICE,  R.raw.ice, 1, 100);
		TSound.Load(SOUND_BOMB,  R.raw.bomb, 1, 100);
		TSound.Load(SOUND_ARROW,  R.raw.arrow, 1, 100);
		TSound.Load(SOUND_THRON,  R.raw.thron, 1, 100);
		TSound.Load(SOUND_THUNDER,  R.raw.thunder, 1, 100);
		TSound.Load(SOUND_FOOT,  R.raw.foot, 1, 100);
		TSound.Load(SOUND_TREE,  R.raw.tree, 1, 100);
		TSound.Load(SOUND_POISON,  R.raw.poison, 1, 100);
		TSound.Load(SOUND_FREEZE,  R.raw.bear, 1, 100);
		TSound.Load(SOUND_FIRE,  R.raw.rdrogon, 1, 100);
		TSound.Load(SOUND_SIREN,  R.raw.siren, 1, 100);
		TSound.Load(SOUND_FOREST,  R.raw.forest, 1, 100);
		TSound.Load(SOUND_DESERT,  R.raw.desert, 1, 100);
		TSound.Load(SOUND_ICEHOME,  R.raw.icehome, 1, 100);
		TSound.Load(SOUND_DIE,  R.raw.die, 1, 100);
		TSound.Load(SOUND_BUTTON,  R.raw.button, 1, 100);
		TSound.Load(SOUND_BACK,  R.raw.back, 1, 100);
		TSound.Load(SOUND_GAMEOVER,  R.raw.gameover, 1, 100);
		TSound.Load(SOUND_WIN,  R.raw.win, 1, 100);
		TSound.Load(SOUND_ITEM_BALLON,  R.raw.item_ballon, 1, 100);
		TSound.Load(SOUND_ITEM_BOMB,  R.raw.item_bomb, 1, 100);
		TSound.Load(SOUND_ITEM_BOX,  R.raw.item_box, 1, 100);
		TSound.Load(SOUND_ITEM_HEART,  R.raw.item_heart, 1, 100);
		TSound.Load(SOUND_ITEM_POISON,   R.raw.item_poison, 1, 100);
		TSound.Load(SOUND_ITEM_SAP,  R.raw.item_sap, 1, 100);
		TSound.Load(SOUND_TOWER_UP,  R.raw.tower_up, 1, 100);
		TSound.Load(SOUND_SKILL_BLIZZARD,  R.raw.skill_blizzard, 1, 100);
		TSound.Load(SOUND_SKILL_EARTHQUAKE,  R.raw.skill_earthquake, 1, 100);
		TSound.Load(SOUND_SKILL_GAS,  R.raw.skill_gas, 1, 100);
		TSound.Load(SOUND_SKILL_POWER,  R.raw.skill_pow, 1, 100);
		TSound.Load(SOUND_SKILL_SPEED,  R.raw.skill_speed, 1, 100);
	}
	
	/**
	 * Builds index tables and passes each to Lib.SpriteImageSet together with a destination array,
	 * a count and a source sheet. It produces 33 UI images, five skill icons and five special
	 * tower icons from g_SprUI, and three ice images from g_SprMissile[0]. In every call the count
	 * equals both the destination length and the idx length.
	 */
	public static void GSpritreImageSeting()
	{
		// idx[0] is never assigned, so it keeps Java's default of 0 for g_imgUI[0].
		int[] idx = new int[33];
		
		//- Tower Create Settings
		idx[1] = 5;
		idx[2] = 6;
		
		idx[3] = 7;
		idx[4] = 8;
		idx[5] = 9;
		idx[6] = 10;
		idx[7] = 11;
		idx[8] = 12;
		
		//- Tower Level Settings
		idx[9] = 13;
		idx[10] = 14;
		idx[11] = 15;
		idx[12] = 16;
		
		idx[13] = 17;
		idx[14] = 18;
		idx[15] = 19;
		idx[16] = 20;
		
		idx[17] = 21;
		idx[18] = 22;
		idx[19] = 23;
		idx[20] = 24;
		
		idx[21] = 25;
		idx[22] = 26;
		idx[23] = 30;
		
		idx[24] = 31;
		idx[25] = 32;
		idx[26] = 34;
		
		idx[27] = 47;
		idx[28] = 48;
		idx[29] = 49;
		
		idx[30] = 56;
		idx[31] = 57;
		idx[32] = 62;
		
	
		// The 33-entry table is not used again; idx is reassigned to a fresh array for each
		// remaining set.
		Lib.SpriteImageSet(g_imgUI, 33, g_SprUI, idx);
		
		//- Skill
		idx = new int[5];
		
		idx[0] = 27;
		idx[1] = 28;
		idx[2] = 29;
		idx[3] = 69;
		idx[4] = 72;
		
		Lib.SpriteImageSet(g_imgSKill, SPECIAL_TOWER_CNT, g_SprUI, idx);
		
		//- Special Tower
		idx = new int[5];
		
		idx[0] = 14;
		idx[1] = 15;
		idx[2] = 16;
		idx[3] = 70;
		idx[4] = 73;
		
		Lib.SpriteImageSet(g_imgSpecialTower, SPECIAL_TOWER_CNT, g_SprUI, idx);
		
		//- Ice
		idx = new int[3];
		
		idx[0] = 101;
		idx[1] = 105;
		idx[2] = 106;
		
		// Three ice images, matching g_imgIce's fixed length of 3.
		Lib.SpriteImageSet(g_imgIce, 3, g_SprMissile[0], idx);		//; 3 고정 종류 3가지
	}
	
	/**
	 * Deletes what GLoadFirstImage and GLoadImage loaded, broadly in reverse order. Tower, missile
	 * and effect animations go before the tower and missile sheets they were bound to.
	 * g_AniLoading and g_SprPopup, the first assets loaded, are deleted last. Sounds and
	 * g_TowerData are left untouched.
	 */
	public static void GReleaseData()
	{
		g_AniTutorial.Delete();
		g_AniItem.Delete();
		g_SptItem[0].Delete();
		
		g_AniHome[2].Delete();
		g_AniHome[1].Delete();
		g_AniHome[0].Delete();
		g_SptHome.Delete();
		
		g_AniStart.Delete();
		g_AniText.Delete();
		
		g_AniPopup.Delete();
		g_AniNewTower.Delete();
		g_AniGameOver.Delete();
		g_AniResult.Delete();
		g_AniGameMenu.Delete();
		
		g_AniFont.Delete();
		g_AniUI.Delete();

		g_SprFont.Delete();
		g_SprUI.Delete();
		// Special and normal tower animations are deleted ahead of g_SprTower and g_SprMissile,
		// the sheets they reference.
		g_AniSpecialTower[4].Delete();
		g_AniSpecialTower[3].Delete();
		g_AniSpecialTower[2].Delete();
		g_AniSpecialTower[1].Delete();
		g_AniSpecialTower[0].Delete();		
		g_AniTower[4].Delete();
		g_AniTower[1].Delete();
		g_AniTower[3].Delete();
		g_AniTower[5].Delete();
		g_AniTower[2].Delete();
		g_AniTower[0].Delete();
		
		g_SprTower[0].Delete();
		g_SprTower[1].Delete();
		g_SprTower[2].Delete();
		
		g_AniMissile[0].Delete();
		g_AniMissile[1].Delete();
		g_AniMissile[2].Delete();
		g_AniEffect.Delete();
		g_AniUpEffect.Delete();
		g_AniUnitStun.Delete();
		g_AniTowerAtkSpeed.Delete();
		
		// The missile sheets are deleted after every tower, missile and effect animation that
		// referenced them.
		g_SprMissile[0].Delete();
		g_SprMissile[1].Delete();
		g_AniLoading.Delete();
		g_SprPopup.Delete();
	}
	
	/**
	 * Seven rows of three price tiers, created and filled in StorePriceSet. g_Leaves holds four
	 * leaf bundles whose priceType and price depend on g_bEnglish.
	 */
	public static StorePrice[][] g_StorePrice	   			= new StorePrice[7][3];
	public static StorePrice[] g_Leaves	   					= new StorePrice[4];
	
	/**
	 * g_HonorFrame counts banner frames for HonorDraw, and g_bISHonor switches the banner on.
	 * HonorCheckt sets the flag, and HonorDraw clears both once the frame count reaches 160.
	 */
	public static int g_HonorFrame							= 0;
	public static boolean g_bISHonor    					= false;
	
	/**
	 * While g_bNetNoticeConnect is set, NetStoreUpdate polls for the gift result. The flag is
	 * cleared once that result has been read.
	 */
	public static boolean g_bNetNoticeConnect				= false; //;공지 사항 진입 인증
	public static boolean g_bNetStoreConnect				= false; //;상점 진입 인증
	/**
	 * Selects which purchase NetItemBuy applies, using the PURCHASE_ITEM_ numbering.
	 */
	public static int g_NetStoreIdx							= 0;
	public static int g_GiftItemCnt 	 					= 0;   //; 선물 갯수
	
	/**
	 * Holds up to 100 gift rows of two ints, filled by TowerDefence.me.NetGiftSet. g_GiftItemCnt
	 * holds the count reported for them.
	 */
	public static int g_GiftItem[][] 		        		= new int[100][2]; //; 100개 + idx, cnt data
	public static int g_sndButton = 0;
	
	public static boolean g_bLite 	 					= false;
	public static boolean g_bFree 	 					= false;
	public static boolean g_bEnglish					= false;
	public static boolean g_bSmallHeap					= false;
	public static boolean g_LiteEnd 	 				= false;


	
	/**
	 * Reads the eleven raw tower resources fully into memory and decodes each one into a fresh
	 * TowerData at the same index. If opening or reading throws, the method logs the message and
	 * returns at once, so that tower and every later slot of g_TowerData keep whatever they held
	 * before the call. Each resource must hold its length-prefixed header plus 69 four-byte values
	 * for decoding to stay inside the buffer.
	 */
	public static void LoadTowerData()
    {
        InputStream       Res;
        int        	  	  ReadSize;
        int        		  TotalCount;
        int        		  ReadPos;
        int        		  i;
        int               idx = 0;
        byte[]		 	  ReadBuffer;
        int[] 			  resId = {R.raw.tow1, R.raw.tow2, R.raw.tow3, R.raw.tow4, R.raw.tow5, 
        		R.raw.tow6, R.raw.tow7, R.raw.tow8, R.raw.tow9, R.raw.tow10, R.raw.tow11};
        
        for(i = 0; i < TOWER_MAX_CNT; i++)
        {
        	//------------------------------------------------------------------
        	//- Roll In
            //------------------------------------------------------------------
            try
            {
            	
                //---------------------------------------------
                //- File Open
                //---------------------------------------------
                Res        = TDraw.Context.getResources().openRawResource(resId[i]);
                // The buffer is sized once, from available() at open, and the loop below stops
                // when exactly that many bytes have been read.
                ReadBuffer = new byte[Res.available()];

                //---------------------------------------------
                //- File Read
                //---------------------------------------------
                TotalCount = 0;
				// Reads in chunks of up to 1024 bytes and shrinks the last chunk so it never
				// passes the buffer end. For example, a 2500-byte resource is read as 1024, 1024,
				// then 452 bytes. A negative return means end of stream and ends the loop early.
				ReadSize   = 1024;
                while(true)
                {
                    if((TotalCount + ReadSize) > ReadBuffer.length)
                        ReadSize = ReadBuffer.length - TotalCount;
                    
                    int Ret = Res.read(ReadBuffer, TotalCount, ReadSize);
                    if(Ret < 0)
                        break;
                    
                    TotalCount += Ret;
                    if(TotalCount == ReadBuffer.length)
                        break;
				}
                
                //---------------------------------------------
                //- File Close
                //---------------------------------------------
                Res.close();
            }
            catch(Exception e)
            {
                TSystem.Debug("Tower::Load()", e.getMessage());
                
                return;
            }
            
        	//------------------------------------------------------------------
        	//- Read Data
            //------------------------------------------------------------------
            ReadPos = 0;

            // The slot gets a new object on every load. Its array fields are written by index
            // straight away, so TowerData itself has to allocate them.
            g_TowerData[i] 							= new TowerData();
            // ; 앞의 길이 값만큼 건너뛴다
            ReadPos									+= (4 + (TSystem.ByteToInt(ReadBuffer, ReadPos)));
            
            // ReadPos first skipped 4 bytes for the leading length plus that many bytes, so a
            // stored 12 leaves ReadPos at 16. Every field from here on is a 4-byte int read in a
            // fixed order, so adding, dropping or reordering one shifts all the fields after it.
            g_TowerData[i].m_Attr					= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            idx																				+= 4;
            g_TowerData[i].m_atkType				= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            idx																				+= 4;
            g_TowerData[i].m_SplashRange			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;

            g_TowerData[i].m_SpecialAtk				= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            
            // Damage, speed and range each follow as five per-level values, one for each level up
            // to TOWER_MAX_LV.
            g_TowerData[i].m_AtkDmg[0]			 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkDmg[1]			 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkDmg[2]			 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkDmg[3]			 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkDmg[4]			 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            
            g_TowerData[i].m_AtkSpeed[0]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkSpeed[1]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkSpeed[2]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkSpeed[3]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkSpeed[4]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            
            g_TowerData[i].m_AtkRange[0]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkRange[1]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkRange[2]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkRange[3]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_AtkRange[4]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            

            // One build cost, then four upgrade costs, one for each step between the five levels.
            g_TowerData[i].m_BuildNeedGold			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            
            g_TowerData[i].m_UpNeedGold[0]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_UpNeedGold[1]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_UpNeedGold[2]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_UpNeedGold[3]			= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            
            // Cool time and the two skill data tables again have five per-level entries each.
            g_TowerData[i].m_SkillCoolTime[0]	 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillCoolTime[1]	 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillCoolTime[2]	 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillCoolTime[3]	 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillCoolTime[4]	 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            
            g_TowerData[i].m_SkillData1[0]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillData1[1]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillData1[2]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillData1[3]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillData1[4]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            
            g_TowerData[i].m_SkillData2[0]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillData2[1]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillData2[2]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillData2[3]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            g_TowerData[i].m_SkillData2[4]	 	    = TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
            

			// The ten stat entries are stored interleaved as damage, speed, range triples for each
			// k, not as three separate blocks, so 30 ints close the record. In full, the record
			// after the header is 4 + 15 + 1 + 4 + 15 + 30 = 69 ints, or 276 bytes.
			for(int k = 0; k < TOWER_MAX_STAT; k++)
			{
	            g_TowerData[i].m_StatAtkDmg[k] 		= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
	            g_TowerData[i].m_StatAtkSpeed[k] 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
	            g_TowerData[i].m_StatAtkRange[k] 	= TSystem.ByteToInt(ReadBuffer, ReadPos); ReadPos += 4;
			}
        }
    }
	
	/**
	 * Adds a life-weighted unit term to a gold term scaled by wave, and truncates to int only
	 * after summing. For example, unitCnt 5, life 3, wave 4 and gold 100 give (10 - 3) * 5 + 10 *
	 * 4 = 75. A life above 10 makes the first term negative.
	 */
	public static int GameScore(int unitCnt, int life, int wave, int gold)
	{
		int gameScore;
		
		gameScore = (int)((10 - life) * unitCnt + Math.sqrt(gold) * wave);
		
		return gameScore;
	}
	
	
	
	/**
	 * Pays GOLD_INTEREST percent of Game_Main.m_Gold for each remaining life, caps the amount at
	 * MAX_INTEREST, and records it in Game_Main.m_bInterest before adding it to the gold. With
	 * 2000 gold and 5 lives the result is 2000 * 15 / 100 = 300. With 10000 gold and 10 lives the
	 * raw 3000 is cut to 1000. The multiplication comes before the integer division, so small
	 * balances round down to 0; 5 gold with 1 life pays nothing.
	 */
	public static void GoldInterest(int life)
	{
		int interest = 0;
		
		interest = (Game_Main.m_Gold * (life * GOLD_INTEREST)) / 100;
		
		if(interest >= MAX_INTEREST) interest = MAX_INTEREST;
		
		Game_Main.m_bInterest = interest;
		Game_Main.m_Gold += interest;
	
	}
	
	/**
	 * Allocates all 7 x 3 price entries and the 4 leaf entries, then writes fixed type, quantity
	 * and price values. Rows 0 to 5 share the 50 and 500 tiers of type 0 and a 0.99 tier of type
	 * 1, with row 4 giving larger quantities. Row 6 holds three type 1 offers. Leaf bundles get
	 * priceType 1 with whole-number prices when g_bEnglish is false, and priceType 2 with
	 * fractional prices otherwise.
	 */
	private static void StorePriceSet()
	{	
		for(int i = 0; i < 7; i++)
			for(int k = 0; k < 3; k++)
				g_StorePrice[i][k] = new StorePrice();
		
		for(int i = 0; i < 4; i++)
			g_Leaves[i] = new StorePrice();
		
		//;					,	priceType
		//;					,	  ea 
		//;					, 	  price
		g_StorePrice[0][0].priceType 				= 0;
		g_StorePrice[0][0].ea						= 3;
		g_StorePrice[0][0].price					= 50;
		
		g_StorePrice[0][1].priceType 				= 0;
		g_StorePrice[0][1].ea						= 33;
		g_StorePrice[0][1].price					= 500;
		
		g_StorePrice[0][2].priceType 				= 1;
		g_StorePrice[0][2].ea						= 80;
		g_StorePrice[0][2].price					= 0.99f;
		
		g_StorePrice[1][0].priceType 				= 0;
		g_StorePrice[1][0].ea						= 3;
		g_StorePrice[1][0].price					= 50;
		
		g_StorePrice[1][1].priceType 				= 0;
		g_StorePrice[1][1].ea						= 33;
		g_StorePrice[1][1].price					= 500;
		
		g_StorePrice[1][2].priceType 				= 1;
		g_StorePrice[1][2].ea						= 80;
		g_StorePrice[1][2].price					= 0.99f;
		
		g_StorePrice[2][0].priceType 				= 0;
		g_StorePrice[2][0].ea						= 3;
		g_StorePrice[2][0].price					= 50;
		
		g_StorePrice[2][1].priceType 				= 0;
		g_StorePrice[2][1].ea						= 33;
		g_StorePrice[2][1].price					= 500;
		
		g_StorePrice[2][2].priceType 				= 1;
		g_StorePrice[2][2].ea						= 80;
		g_StorePrice[2][2].price					= 0.99f;
		
		g_StorePrice[3][0].priceType 				= 0;
		g_StorePrice[3][0].ea						= 3;
		g_StorePrice[3][0].price					= 50;
		
		g_StorePrice[3][1].priceType 				= 0;
		g_StorePrice[3][1].ea						= 33;
		g_StorePrice[3][1].price					= 500;
		
		g_StorePrice[3][2].priceType 				= 1;
		g_StorePrice[3][2].ea						= 80;
		g_StorePrice[3][2].price					= 0.99f;
		
		g_StorePrice[4][0].priceType 				= 0;
		g_StorePrice[4][0].ea						= 10;
		g_StorePrice[4][0].price					= 50;
		
		g_StorePrice[4][1].priceType 				= 0;
		g_StorePrice[4][1].ea						= 110;
		g_StorePrice[4][1].price					= 500;
		
		g_StorePrice[4][2].priceType 				= 1;
		g_StorePrice[4][2].ea						= 260;
		g_StorePrice[4][2].price					= 0.99f;
		
		g_StorePrice[5][0].priceType 				= 0;
		g_StorePrice[5][0].ea						= 3;
		g_StorePrice[5][0].price					= 50;
		
		g_StorePrice[5][1].priceType 				= 0;
		g_StorePrice[5][1].ea						= 33;
		g_StorePrice[5][1].price					= 500;
		
		g_StorePrice[5][2].priceType 				= 1;
		g_StorePrice[5][2].ea						= 80;
		g_StorePrice[5][2].price					= 0.99f;
		
		g_StorePrice[6][0].priceType 				= 1;
		g_StorePrice[6][0].ea						= 50;
		g_StorePrice[6][0].price					= 2.99f;
		
		g_StorePrice[6][1].priceType 				= 1;
		g_StorePrice[6][1].ea						= 20;
		g_StorePrice[6][1].price					= 0.99f;
		
		g_StorePrice[6][2].priceType 				= 1;
		g_StorePrice[6][2].ea						= 25;
		// NetItemBuy adds this entry's quantity (25) to each item count for store index 2.
		g_StorePrice[6][2].price					= 1.99f;

		if(!g_bEnglish)
		{
			g_Leaves[0].priceType 				= 1;
			g_Leaves[0].ea						= 500;
			g_Leaves[0].price					= 1000;
			
			g_Leaves[1].priceType 				= 1;
			g_Leaves[1].ea						= 2000;
			g_Leaves[1].price					= 3500;
			
			g_Leaves[2].priceType 				= 1;
			g_Leaves[2].ea						= 6000;
			g_Leaves[2].price					= 9500;
			
			g_Leaves[3].priceType 				= 1;
			g_Leaves[3].ea						= 13000;
			g_Leaves[3].price					= 20000;
		} else 
		{
			g_Leaves[0].priceType 				= 2;
			g_Leaves[0].ea						= 500;
			g_Leaves[0].price					= 0.99f;
			
			g_Leaves[1].priceType 				= 2;
			g_Leaves[1].ea						= 2000;
			g_Leaves[1].price					= 2.99f;
			
			g_Leaves[2].priceType 				= 2;
			g_Leaves[2].ea						= 6000;
			g_Leaves[2].price					= 8.99f;
			
			g_Leaves[3].priceType 				= 2;
			g_Leaves[3].ea						= 13000;
			g_Leaves[3].price					= 18.99f;
		}
	}

	//-----------------------------------------------------------------------
	//** Honor Method
	//-----------------------------------------------------------------------
	
	public static boolean HonorAllColleague()
	{
		// Each Honor method follows one pattern. An honor that is already on returns false without
		// being rechecked. Otherwise the condition is tested, the m_HonorOn slot is set, and on
		// success that slot's g_HonorGetPoint reward is added to m_GamePoint. So true is returned
		// only on the call that grants the honor. This one needs every m_NormalTower flag to be
		// true, and the loop stops at the first false flag.
		if(TGame.g_GameData.m_HonorOn[0])
			return false;
		else
		{
			boolean res = true;
			
			for(int i = 0; i < Define.TOWER_NORMAL_CNT; i++)
			{
				res = TGame.g_GameTowerData.m_NormalTower[i];
				
				if(!res)
					break;
			}
	
			// The flag is set first and reset if any tower was missing, so on return it equals
			// res.
			TGame.g_GameData.m_HonorOn[0] = true;
			if(!res)
				TGame.g_GameData.m_HonorOn[0] = false;
			else
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[0];
		}
		
		return TGame.g_GameData.m_HonorOn[0];
	}
	
	/**
	 * Granted once m_BossClearCnt reaches 50.
	 */
	public static boolean HonorBossKill()
	{
		if(TGame.g_GameData.m_HonorOn[1])
			return false;
		else
		{
			TGame.g_GameData.m_HonorOn[1] = false;
		
			if(TGame.g_GameData.m_BossClearCnt >= 50)
			{
				TGame.g_GameData.m_HonorOn[1] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[1];
			}
		}
		return TGame.g_GameData.m_HonorOn[1];
	}
	
	/**
	 * Needs a positive m_NormalScore on each of the 10 maps in themes 0 to 2 (THEMA_MAX_CNT / 2 =
	 * 3); one zero or negative score keeps the honor off. The loop never breaks early, so all 30
	 * scores are read.
	 */
	public static boolean HonorGameClear()
	{
		if(TGame.g_GameData.m_HonorOn[2])
			return false;
		else
		{
			boolean res = true;
			
			for(int i = 0; i < Define.THEMA_MAX_CNT / 2; i++)
				for(int k = 0; k < Define.MAP_MAX_CNT; k++)
					if(TGame.g_GameData.m_Thema[i].m_NormalScore[k] <= 0)
						res = false;
	
			if(!res)
				TGame.g_GameData.m_HonorOn[2] = false;
			else
			{
				TGame.g_GameData.m_HonorOn[2] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[2];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[2];
	}
	
	/**
	 * Requires all five m_SpecialTower unlock flags. NetItemBuy store index 0 or 1 sets all five
	 * at once.
	 */
	public static boolean HonorAllSpecialTower()
	{
		if(TGame.g_GameData.m_HonorOn[3])
			return false;
		else
		{
			boolean res = true;
			
			for(int i = 0; i < Define.SPECIAL_TOWER_CNT; i++)
			{
				res = TGame.g_GameTowerData.m_SpecialTower[i];
				
				if(!res)
					break;
			}
	
			if(!res)
				TGame.g_GameData.m_HonorOn[3] = false;
			else
			{
				TGame.g_GameData.m_HonorOn[3] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[3];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[3];
	}
	
	/**
	 * Granted when TGame.g_UseSpecialTower reaches 2.
	 */
	public static boolean HonorUse2SpecialTower()
	{
		if(TGame.g_GameData.m_HonorOn[4])
			return false;
		else
		{
			
			TGame.g_GameData.m_HonorOn[4] = false;
		
			if(TGame.g_UseSpecialTower >= 2)
			{
				TGame.g_GameData.m_HonorOn[4] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[4];
			}

		}
		return TGame.g_GameData.m_HonorOn[4];
	}
	
	/**
	 * Same test as HonorGameClear, but over themes 3 to 5, the upper half of THEMA_MAX_CNT.
	 */
	public static boolean HonorHardGameClear()
	{
		if(TGame.g_GameData.m_HonorOn[5])
			return false;
		else
		{
			boolean res = true;
			
			for(int i = Define.THEMA_MAX_CNT / 2; i < Define.THEMA_MAX_CNT; i++)
				for(int k = 0; k < Define.MAP_MAX_CNT; k++)
					if(TGame.g_GameData.m_Thema[i].m_NormalScore[k] <= 0)
						res = false;
	
			if(!res)
				TGame.g_GameData.m_HonorOn[5] = false;
			else
			{
				TGame.g_GameData.m_HonorOn[5] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[5];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[5];
	}

	/**
	 * Unlike the other checks, one tower is enough here: res becomes true if any m_NormalTowerLv
	 * entry is at least TOWER_MAX_LV * 2, which is 10.
	 */
	public static boolean HonorFullUpgrade()
	{
		if(TGame.g_GameData.m_HonorOn[6])
			return false;
		else
		{
			boolean res = false;
			
			for(int i = 0; i < Define.TOWER_NORMAL_CNT; i++)
			{
				if(TGame.g_GameTowerData.m_NormalTowerLv[i] >= Define.TOWER_MAX_LV * 2)
					res = true;
			}
			
			TGame.g_GameData.m_HonorOn[6] = false;
			
			if(res)
			{
				TGame.g_GameData.m_HonorOn[6] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[6];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[6];
	}
	
	/**
	 * The reward is added on top of the 3000 or more game points that qualified.
	 */
	public static boolean HonorRich()
	{
		if(TGame.g_GameData.m_HonorOn[7])
			return false;
		else
		{
			TGame.g_GameData.m_HonorOn[7] = false;
		
			if(TGame.g_GameItemData.m_GamePoint >= 3000)
			{
				TGame.g_GameData.m_HonorOn[7] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[7];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[7];
	}

	/**
	 * Granted once m_NoUseSpecialTower reaches 20.
	 */
	public static boolean HonorNoSpecialTower()
	{
		if(TGame.g_GameData.m_HonorOn[8])
			return false;
		else
		{
			TGame.g_GameData.m_HonorOn[8] = false;
		
			if(TGame.g_GameData.m_NoUseSpecialTower >= 20)
			{
				TGame.g_GameData.m_HonorOn[8] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[8];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[8];
	}

	/**
	 * Uses honor slot 10, while HonorItemUse below uses slot 9, so slot numbers do not follow
	 * method order.
	 */
	public static boolean HonorFiveMin()
	{
		if(TGame.g_GameData.m_HonorOn[10])
			return false;
		else
		{
			TGame.g_GameData.m_HonorOn[10] = false;
		
			if(TGame.g_WaitFiveMin == true)
			{
				TGame.g_GameData.m_HonorOn[10] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[10];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[10];
	}
	
	/**
	 * Granted once TGame.g_UseItemCnt reaches 10.
	 */
	public static boolean HonorItemUse()
	{
		if(TGame.g_GameData.m_HonorOn[9])
			return false;
		else
		{
			TGame.g_GameData.m_HonorOn[9] = false;
		
			if(TGame.g_UseItemCnt >= 10)
			{
				TGame.g_GameData.m_HonorOn[9] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[9];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[9];
	}
	
	/**
	 * Granted once m_UseSkill reaches 200.
	 */
	public static boolean HonorSkillUse()
	{
		if(TGame.g_GameData.m_HonorOn[11])
			return false;
		else
		{
			TGame.g_GameData.m_HonorOn[11] = false;
		
			if(TGame.g_GameData.m_UseSkill >= 200)
			{
				TGame.g_GameData.m_HonorOn[11] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[11];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[11];
	}
	
	/**
	 * Theme 0 and its paired theme 3 both need an m_NormalGrade of exactly 3 on every map. Any
	 * other grade, higher or lower, blocks the honor.
	 */
	public static boolean HonorAllClearTheme1()
	{
		if(TGame.g_GameData.m_HonorOn[12])
			return false;
		else
		{
			boolean res = true;
						
					for(int k = 0; k < Define.MAP_MAX_CNT; k++)
					{
						if(TGame.g_GameData.m_Thema[0].m_NormalGrade[k] != 3)
							res = false;
					
						if(TGame.g_GameData.m_Thema[3].m_NormalGrade[k] != 3)
							res = false;
					}
	
			if(!res)
				TGame.g_GameData.m_HonorOn[12] = false;
			else
			{
				TGame.g_GameData.m_HonorOn[12] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[12];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[12];
	}
	
	/**
	 * Same check, for themes 1 and 4.
	 */
	public static boolean HonorAllClearTheme2()
	{
		if(TGame.g_GameData.m_HonorOn[13])
			return false;
		else
		{
			boolean res = true;
			
					for(int k = 0; k < Define.MAP_MAX_CNT; k++)
					{
						if(TGame.g_GameData.m_Thema[1].m_NormalGrade[k] != 3)
							res = false;
					
						if(TGame.g_GameData.m_Thema[4].m_NormalGrade[k] != 3)
							res = false;
					
					}
	
			if(!res)
				TGame.g_GameData.m_HonorOn[13] = false;
			else
			{
				TGame.g_GameData.m_HonorOn[13] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[13];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[13];
	}
	/**
	 * Same check, for themes 2 and 5.
	 */
	public static boolean HonorAllClearTheme3()
	{
		if(TGame.g_GameData.m_HonorOn[14])
			return false;
		else
		{
			boolean res = true;
			
					for(int k = 0; k < Define.MAP_MAX_CNT; k++)
					{
						if(TGame.g_GameData.m_Thema[2].m_NormalGrade[k] != 3)
							res = false;
					
						if(TGame.g_GameData.m_Thema[5].m_NormalGrade[k] != 3)
							res = false;
					}
	
			if(!res)
				TGame.g_GameData.m_HonorOn[14] = false;
			else
			{
				TGame.g_GameData.m_HonorOn[14] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[14];
			}
		}
		
		return TGame.g_GameData.m_HonorOn[14];
	}

	/**
	 * Depends only on slots 12, 13 and 14. HonorCheckt evaluates it outside its else-if chain, so
	 * it can be granted in the same call that sets the last of those three.
	 */
	public static boolean HonorAllClearTheme()
	{
		if(TGame.g_GameData.m_HonorOn[15])
			return false;
		else
		{
			TGame.g_GameData.m_HonorOn[15] = false;
		
			if(TGame.g_GameData.m_HonorOn[12] && TGame.g_GameData.m_HonorOn[13] && TGame.g_GameData.m_HonorOn[14])
			{
				TGame.g_GameData.m_HonorOn[15] = true;
				TGame.g_GameItemData.m_GamePoint += TGame.g_HonorGetPoint[15];
			}

		}
		
		return TGame.g_GameData.m_HonorOn[15];
	}

	/**
	 * Runs at most one of the seven chained checks per call, because the first one that grants
	 * ends the chain; the rest are retried on later calls. HonorAllClearTheme is evaluated
	 * separately afterwards, and the other Honor methods are not called from here. When anything
	 * is granted, the banner flag is raised and both game data and item data are saved, so the new
	 * flag and reward points persist. The return value is true on every path.
	 */
	public static boolean HonorCheckt()
	{
		boolean res = false;
		
		if(HonorAllColleague()) res = true;
		else if(HonorGameClear()) res = true;
		else if(HonorAllSpecialTower()) res = true;
		else if(HonorHardGameClear()) res = true;
		else if(HonorAllClearTheme1()) res = true;
		else if(HonorAllClearTheme2()) res = true;
		else if(HonorAllClearTheme3()) res = true;
		
		if(HonorAllClearTheme()) res = true;
		
		if(res)
		{
			g_bISHonor = true;
			TGame.SaveGameData();
			TGame.SaveGameItemData();
		}
		
		return true;
	}
	
	/**
	 * Called once per frame. It draws a banner with an item-sheet icon and a message that slides
	 * down from y -80 to -2 over frames 0 to 39. The banner holds at 0 for frames 40 to 119,
	 * slides back up to -78 over frames 120 to 159, and at frame 160 turns itself off. While
	 * g_bISHonor is false, it only keeps the counter at 0.
	 */
	public static void HonorDraw()
	{
		if(g_bISHonor == false)
			g_HonorFrame = 0;
		else
		{
			if(g_HonorFrame < 40)
			{
				// The icon and text are placed 3 and 20 below the box top, and both follow the
				// same sliding y value as the box.
				Lib.DrawFillRect(140, (g_HonorFrame * 2) - 80, 200, 40, 0, 0, 0, 180, false);
				Lib.GImageDraw(g_SptItem[0], Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(((g_HonorFrame * 2) - 80) + 3), 17, -1, 1, 0, false, 0);
				Lib.ExStringDraw("업적을 달성 하셨습니다.", Lib.ScaleSetToInteger(180), Lib.ScaleSetToInteger(((g_HonorFrame * 2) - 80) + 20), 0, 10, 0xffffffff, 1, 0, 0);
				
			}
			else if(g_HonorFrame < 120)
			{
				// Hold phase: the box stays fully on screen at y 0.
				Lib.DrawFillRect(140, 0, 200, 40, 0, 0, 0, 180, false);
				Lib.GImageDraw(g_SptItem[0], Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(3), 17, -1, 1, 0, false, 0);
				Lib.ExStringDraw("업적을 달성 하셨습니다.", Lib.ScaleSetToInteger(180), Lib.ScaleSetToInteger(20), 0, 10, 0xffffffff, 1, 0, 0);
			}
			else if(g_HonorFrame < 160)
			{
				// (120 - g_HonorFrame) * 2 runs 0, -2, down to -78 as the frame goes from 120 to
				// 159.
				Lib.DrawFillRect(140, (120 - g_HonorFrame) * 2, 200, 40, 0, 0, 0, 180, false);
				Lib.GImageDraw(g_SptItem[0], Lib.ScaleSetToInteger(145), Lib.ScaleSetToInteger(((120 - g_HonorFrame) * 2) + 3), 17, -1, 1, 0, false, 0);
				Lib.ExStringDraw("업적을 달성 하셨습니다.", Lib.ScaleSetToInteger(180), Lib.ScaleSetToInteger((120 - g_HonorFrame) * 2 + 20), 0, 10, 0xffffffff, 1, 0, 0);
			}
			else
			{
				g_bISHonor = false;
				g_HonorFrame = 0;
			}
			
			// Incremented after drawing, so the first visible frame uses g_HonorFrame 0. After the
			// reset at 160 the counter becomes 1, but the next call sets it back to 0 because the
			// flag is now false.
			g_HonorFrame++;
		}
	}

	/**
	 * Polls on each call while g_bNetNoticeConnect is set, and acts only when
	 * TowerDefence.me.NetWorkSuccess() returns false. It then reads the gift count. If there are
	 * gifts, it copies them into g_GiftItem and sets popup state 2; if there are none, it sets
	 * state 3. It then clears the flag so the result is handled only once.
	 */
	public static void NetStoreUpdate()
	{
		// No braces are used, so everything below belongs to the inner if.
		if(g_bNetNoticeConnect)
			if(TowerDefence.me.NetWorkSuccess() == false)
			{

				g_GiftItemCnt 	= TowerDefence.me.NetGiftCount();
				
				if(g_GiftItemCnt != 0)
				{
					TowerDefence.me.NetGiftSet(g_GiftItem);
					GameState.g_gamePopup.PopupNetStateSet(2);
				}
				else
					GameState.g_gamePopup.PopupNetStateSet(3);
				
					
				g_bNetNoticeConnect = false;
			}
	}
	/**
	 * Applies the purchase named by g_NetStoreIdx and saves it, then shows a result message in the
	 * language chosen by g_bEnglish. Store index 7 changes no data here and ends the game state
	 * with BCODE_POPUP_REVIVE instead. The message is chosen after the rewards are written. The
	 * already-bought text appears only for indexes 0 and 1, when their TGame.g_GameOption purchase
	 * flag is set. Indexes outside 0 to 7 change nothing and show the generic bought message.
	 */
	public static void NetItemBuy()
	{
		if(g_NetStoreIdx == 0)
		{
			// Opens 5 slots, unlocks every special tower, and fills slots 0 to 4 with tower ids 8,
			// 9, 10, 6 and 7: TOWER_MAX_CNT minus 3, 2 and 1, then TOWER_NORMAL_CNT and one above
			// it.
			TGame.g_GameTowerData.m_OpenSlotCnt = 5;
			
			TGame.g_GameTowerData.m_SpecialTower[0] = true;
			TGame.g_GameTowerData.m_SpecialTower[1] = true;
			TGame.g_GameTowerData.m_SpecialTower[2] = true;
			TGame.g_GameTowerData.m_SpecialTower[3] = true;
			TGame.g_GameTowerData.m_SpecialTower[4] = true;
		
			TGame.g_GameTowerData.m_SlotTowerID[0] = TOWER_MAX_CNT - 3;
			TGame.g_GameTowerData.m_SlotTowerID[1] = TOWER_MAX_CNT - 2;
			TGame.g_GameTowerData.m_SlotTowerID[2] = TOWER_MAX_CNT - 1;
			TGame.g_GameTowerData.m_SlotTowerID[3] = TOWER_NORMAL_CNT;
			TGame.g_GameTowerData.m_SlotTowerID[4] = TOWER_NORMAL_CNT + 1;
		
			// Index 0 adds 30 of each of the six item kinds and 1000 game points on top of the
			// unlock; index 1 below gives the unlock alone.
			TGame.g_GameItemData.m_PoisonCnt 		+= 30;
			TGame.g_GameItemData.m_BombItemCnt 		+= 30;
			TGame.g_GameItemData.m_BalloonCnt 		+= 30;
			TGame.g_GameItemData.m_BoxItemCnt		+= 30;
			TGame.g_GameItemData.m_DeleteTileCnt	+= 30;
			TGame.g_GameItemData.m_LifeItemCnt		+= 30;
			
			TGame.g_GameItemData.m_GamePoint 		+= 1000;
		
			TGame.SaveGameTowerData();
			TGame.SaveGameItemData();
		}
		
		
		if(g_NetStoreIdx == 1)
		{
			TGame.g_GameTowerData.m_OpenSlotCnt = 5;
			
			TGame.g_GameTowerData.m_SpecialTower[0] = true;
			TGame.g_GameTowerData.m_SpecialTower[1] = true;
			TGame.g_GameTowerData.m_SpecialTower[2] = true;
			TGame.g_GameTowerData.m_SpecialTower[3] = true;
			TGame.g_GameTowerData.m_SpecialTower[4] = true;
		
			TGame.g_GameTowerData.m_SlotTowerID[0] = TOWER_MAX_CNT - 3;
			TGame.g_GameTowerData.m_SlotTowerID[1] = TOWER_MAX_CNT - 2;
			TGame.g_GameTowerData.m_SlotTowerID[2] = TOWER_MAX_CNT - 1;
			TGame.g_GameTowerData.m_SlotTowerID[3] = TOWER_NORMAL_CNT;
			TGame.g_GameTowerData.m_SlotTowerID[4] = TOWER_NORMAL_CNT + 1;

			
			TGame.SaveGameItemData();
			TGame.SaveGameTowerData();
		}
		
		if(g_NetStoreIdx == 2)
		{
			// Index 2 adds the quantity of g_StorePrice[6][2] (25) to each item kind, plus 500
			// game points.
			TGame.g_GameItemData.m_PoisonCnt 		+= g_StorePrice[6][2].ea;
			TGame.g_GameItemData.m_BombItemCnt 		+= g_StorePrice[6][2].ea;
			TGame.g_GameItemData.m_BalloonCnt 		+= g_StorePrice[6][2].ea;
			TGame.g_GameItemData.m_BoxItemCnt		+= g_StorePrice[6][2].ea;
			TGame.g_GameItemData.m_DeleteTileCnt	+= g_StorePrice[6][2].ea;
			TGame.g_GameItemData.m_LifeItemCnt		+= g_StorePrice[6][2].ea;
			
			TGame.g_GameItemData.m_GamePoint 		+= 500;
			
			TGame.SaveGameItemData();
		}
		
		if(g_NetStoreIdx == 3)
		{
			// Indexes 3 to 6 add the quantities of g_Leaves[0] to g_Leaves[3] (500, 2000, 6000 and
			// 13000) as game points. These quantities are the same in both g_bEnglish branches of
			// StorePriceSet.
			TGame.g_GameItemData.m_GamePoint 		+= g_Leaves[0].ea;
			
			TGame.SaveGameItemData();
		}
		
		if(g_NetStoreIdx == 4)
		{
			TGame.g_GameItemData.m_GamePoint 		+= g_Leaves[1].ea;
			
			TGame.SaveGameItemData();
		}
		
		if(g_NetStoreIdx == 5)
		{
			TGame.g_GameItemData.m_GamePoint 		+= g_Leaves[2].ea;
			
			TGame.SaveGameItemData();
		}
		
		if(g_NetStoreIdx == 6)
		{
			TGame.g_GameItemData.m_GamePoint 		+= g_Leaves[3].ea;
			
			TGame.SaveGameItemData();
		}
		
		if(g_NetStoreIdx == 7)
			GameState.EndGameState(BCODE_POPUP_REVIVE);
		else
		if(g_NetStoreIdx == 3 || g_NetStoreIdx == 4 || g_NetStoreIdx == 5 || g_NetStoreIdx == 6)
		{
			String[] msg = {""};
			if(g_bEnglish == false)
				msg[0] = "성스러운 잎을 구매 하셨습니다.";
			else
				msg[0] = "You've bought holy leaves.";
			
			// PopupOKSet receives a one-element message array and the line count 1.
			GameState.g_gamePopup.PopupOKSet(msg, 1);
		}
		else
		if(TGame.g_GameOption.m_bPremium_Pack_Buy == true && g_NetStoreIdx == 0)
		{
			String[] msg = {""};
			if(g_bEnglish == false)
				msg[0] = "이미 구입한 아이템 입니다.";
			else
				msg[0] = "You've bought item(s).";
			
			GameState.g_gamePopup.PopupOKSet(msg, 1);
		}
		else
		if(TGame.g_GameOption.m_bMercenary_Pack_Buy == true && g_NetStoreIdx == 1)
		{
			String[] msg = {""};
			if(g_bEnglish == false)
				msg[0] = "이미 구입한 아이템 입니다.";
			else
				msg[0] = "You've bought item(s).";
			
			GameState.g_gamePopup.PopupOKSet(msg, 1);
		}
		else
		{
			String[] msg = {""};
			if(g_bEnglish == false)
				msg[0] = "아이템을 구매 하셨습니다.";
			else
				msg[0] = "You've bought item(s).";
			
			GameState.g_gamePopup.PopupOKSet(msg, 1);
		}
	}

}
