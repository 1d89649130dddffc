package na.TowerDefencePlayEngFree;

import engine.app.TSystem;

public class Game_Tower {

	public static int m_SelectState;
	private static int m_SelectTowerIndex;
	private static int m_TowerCnt;					// 게임안의 타워수

	public static int NORMAL_TOWER_X		= Lib.ScaleSetToInteger(-3);
	public static int NORMAL_TOWER_Y		= Lib.ScaleSetToInteger(-50);
	public static int SPECIAL_TOWER_X		= Lib.ScaleSetToInteger(-3);
	public static int SPECIAL_TOWER_Y		= Lib.ScaleSetToInteger(39);
	public static int NORMAL_TOWER_W		= Lib.ScaleSetToInteger(47);
	public static int NORMAL_TOWER_H		= Lib.ScaleSetToInteger(50);
	public static int SELECT_X				= 0;
	public static int SELECT_Y				= 0;
	public static int UPGRADE_X				= Lib.ScaleSetToInteger(-4);
	public static int UPGRADE_Y				= Lib.ScaleSetToInteger(-60);
	public static int MAX_UPGRAGE_X			= Lib.ScaleSetToInteger(-6);
	public static int MAX_UPGRAGE_Y			= Lib.ScaleSetToInteger(-60);
	public static int SELL_X				= Lib.ScaleSetToInteger(-4);
	public static int SELL_Y				= Lib.ScaleSetToInteger(47);
	public static int NO_SELECT_X			= Lib.ScaleSetToInteger(3);
	public static int NO_SELECT_Y			= Lib.ScaleSetToInteger(-2);
	public static int NO_UPGRADE_X			= Lib.ScaleSetToInteger(4);
	public static int NO_UPGRADE_Y			= Lib.ScaleSetToInteger(7);
	public static int PRICE_UP_FONT_X		= Lib.ScaleSetToInteger(37);
	public static int PRICE_UP_FONT_Y		= Lib.ScaleSetToInteger(36);

	/**
	 * These state values pass through ScaleSetToInteger. m_SelectState must therefore be set from
	 * these fields, not from literal numbers, for the comparisons to match.
	 */
	public static int SELECT_TYPE			= Lib.ScaleSetToInteger(1);				// 타입 선택
	public static int SELECT_UPGRADE_SELL	= Lib.ScaleSetToInteger(4);

	private static Tower[] m_Tower = new Tower[150];
	private static Pos m_SelectTilePos = new Pos();
	private static int m_TowerSelectOffsetX;
	private static int m_TowerSelectOffsetY;
	private static int m_TowerUpgradeOffsetX;
	private static int m_TowerUpgradeOffsetY;
	private static int m_TowerSellOffsetX;
	private static int m_TowerSellOffsetY;
	private static int m_TowerSelectAniFrame;
	
	int[] thunderAniArray = {9,10,11};

	/**
	 * 타워의 공격사거리 표시
	 */
	void TowerAtkRange()
	{
		float s = 1.0f;
		// An index of -1 means no tower is selected. It must be checked before m_Tower is indexed.
		if((m_SelectTowerIndex != -1) && (m_SelectState == SELECT_UPGRADE_SELL))
		{
			// Attack type 4 shows four area images around the tower, rotated 0, 270, 180 and 90
			// degrees, instead of a range circle.
			if(m_Tower[m_SelectTowerIndex].m_towerData.m_atkType == 4)
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA], (m_Tower[m_SelectTowerIndex].m_Pos.m_x + 1) * Define.TILE_WIDTH_SIZE, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE, -1, 1.0f, 0.0f, true);
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA], (m_Tower[m_SelectTowerIndex].m_Pos.m_x - 1) * Define.TILE_WIDTH_SIZE, (m_Tower[m_SelectTowerIndex].m_Pos.m_y - 2) * Define.TILE_HEIGHT_SIZE, -1, 1.0f, 270.0f, true);
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA], (m_Tower[m_SelectTowerIndex].m_Pos.m_x - 3) * Define.TILE_WIDTH_SIZE, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE, -1, 1.0f, 180.0f, true);
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA], (m_Tower[m_SelectTowerIndex].m_Pos.m_x - 1) * Define.TILE_WIDTH_SIZE, (m_Tower[m_SelectTowerIndex].m_Pos.m_y + 2) * Define.TILE_HEIGHT_SIZE, -1, 1.0f, 90.0f, true);
			}
			else
			{
				// This is a grow-in effect. s runs 0, 0.2, 0.4, 0.6 and 0.8 over the first five
				// frames, so frame 0 is invisible, and from frame 5 on it stays 1.0. The counter
				// is shared with TowerTypeDraw.
				if(m_TowerSelectAniFrame < 5)
				{
					s = (float)m_TowerSelectAniFrame * 0.2f;
					m_TowerSelectAniFrame++;
				}
				// The scale is range / 10 * 2 * 0.2 * s, which is range * 0.04 * s. A range of 50
				// at full grow gives 2.0.
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_CIRCLE], m_Tower[m_SelectTowerIndex].m_AtkCircle.m_x, m_Tower[m_SelectTowerIndex].m_AtkCircle.m_y, -1, ((float)(TowerGetAtkRange(m_SelectTowerIndex) / 10.0f) * 2.0f) * 0.2f * s, 0, true, 8);
			}
		}
	}

	/**
	 * 타워 타입을 선택한다
	 */
	void TowerTypeDraw()
	{
		float s = 1.0f;
		boolean res = false;
		if(m_SelectState == SELECT_TYPE)
		{
			if(m_TowerSelectAniFrame < 5)
			{
				s = (float)m_TowerSelectAniFrame * 0.2f;
				m_TowerSelectAniFrame++;
			}
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_SELECT], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SELECT_X, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE+ SELECT_Y , -1, 1.0f, 0.0f, true);
			// Both buttons are offset by half of NORMAL_TOWER_W and NORMAL_TOWER_H and scale with
			// s. The selection frame above stays at 1.0.
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NORMAL], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + NORMAL_TOWER_X + NORMAL_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + NORMAL_TOWER_Y+ NORMAL_TOWER_H / 2 + m_TowerSelectOffsetY, -1, 1.0f * s, 0.0f, true, 8);
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_SPECIAL], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SPECIAL_TOWER_X + NORMAL_TOWER_W / 2 + m_TowerSelectOffsetX, m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SPECIAL_TOWER_Y + NORMAL_TOWER_H / 2 + m_TowerSelectOffsetY, -1, 1.0f * s, 0.0f, true, 8);
			
			// If all six slots are 0, the "no" mark is drawn over the special-tower button.
			for( int i = 0 ; i < 6 ; i++)
			{
				if(Game_Main.g_SlotTowerID[i] != 0) 
				{
					res = true;
				}
			}
			
			if(!res )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO], m_SelectTilePos.m_x * Define.TILE_WIDTH_SIZE + SPECIAL_TOWER_X + m_TowerSelectOffsetX + NO_SELECT_X + Lib.ScaleSetToInteger(3), m_SelectTilePos.m_y * Define.TILE_HEIGHT_SIZE + SPECIAL_TOWER_Y + m_TowerSelectOffsetY + NO_SELECT_Y + 12, -1, 1.0f, 0.0f, true);				
			}

		}
	}

	/**
	 * 타워 업그레이드 및 판매확인을 표시
	 */
	void TowerUpgradeDraw()
	{
		if((m_SelectTowerIndex != -1) && (m_SelectState == SELECT_UPGRADE_SELL))
		{
			// Towers with ID 6 or more cap at level 3 and the rest at level 5. The next upgrade's
			// price is m_UpNeedGold[m_Lv - 1], so m_Lv must be at least 1. The table needs an
			// entry for every level below the cap.
			if(m_Tower[m_SelectTowerIndex].m_ID >= 6)
			{
				if(m_Tower[m_SelectTowerIndex].m_Lv < 3)
				{
					Lib.GAniFrameDraw(Define.g_AniUI , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + m_TowerUpgradeOffsetY, 1, 0, 255, 1.0f, 0, true);
					NoSelectDraw(m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + NO_UPGRADE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + NO_UPGRADE_Y + m_TowerUpgradeOffsetY, Define.g_TowerData[m_Tower[m_SelectTowerIndex].m_ID].m_UpNeedGold[m_Tower[m_SelectTowerIndex].m_Lv - 1]);
					Lib.DrawNumber(Define.g_AniFont, m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + PRICE_UP_FONT_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + PRICE_UP_FONT_Y + m_TowerUpgradeOffsetY, 3, Define.g_TowerData[m_Tower[m_SelectTowerIndex].m_ID].m_UpNeedGold[m_Tower[m_SelectTowerIndex].m_Lv - 1], 12, 4, 0xff, 1, true);			
				}
				else
				{
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_MAX] , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + MAX_UPGRAGE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + MAX_UPGRAGE_Y + m_TowerUpgradeOffsetY, -1, 1.0f, 0.0f, true);
				}
			}
			else
			{
				if(m_Tower[m_SelectTowerIndex].m_Lv < 5)
				{
					Lib.GAniFrameDraw(Define.g_AniUI , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + m_TowerUpgradeOffsetY, 1, 0, 255, 1.0f, 0, true);
					NoSelectDraw(m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + NO_UPGRADE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + NO_UPGRADE_Y + m_TowerUpgradeOffsetY, Define.g_TowerData[m_Tower[m_SelectTowerIndex].m_ID].m_UpNeedGold[m_Tower[m_SelectTowerIndex].m_Lv - 1]);
					Lib.DrawNumber(Define.g_AniFont, m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + UPGRADE_X + PRICE_UP_FONT_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + UPGRADE_Y + PRICE_UP_FONT_Y + m_TowerUpgradeOffsetY, 3, Define.g_TowerData[m_Tower[m_SelectTowerIndex].m_ID].m_UpNeedGold[m_Tower[m_SelectTowerIndex].m_Lv - 1], 12, 4, 0xff, 1, true);
				}
				else
				{
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_MAX] , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + MAX_UPGRAGE_X + m_TowerUpgradeOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + MAX_UPGRAGE_Y + m_TowerUpgradeOffsetY, -1, 1.0f, 0.0f, true);
				}
			}
			
			// The sell button and price are shown at every level, including max.
			Lib.GAniFrameDraw(Define.g_AniUI , m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + SELL_X + m_TowerSellOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + SELL_Y + m_TowerSellOffsetY, 0, 1, 255, 1.0f, 0, true);
			Lib.DrawNumber(Define.g_AniFont, m_Tower[m_SelectTowerIndex].m_Pos.m_x * Define.TILE_WIDTH_SIZE + SELL_X + PRICE_UP_FONT_X + m_TowerSellOffsetX, m_Tower[m_SelectTowerIndex].m_Pos.m_y * Define.TILE_HEIGHT_SIZE + SELL_Y + PRICE_UP_FONT_Y + m_TowerSellOffsetY, 3, GetSellPrice(m_SelectTowerIndex), 12, 4, 0xff, 1, true);
		}
	}

	/**
	 * 타워 미사일 표시
	 */
	void TowerMissileDraw()
	{
		// Only the first m_TowerCnt entries are read, so they must be filled. The array holds at
		// most 150.
		for(int i = 0; i < m_TowerCnt; i++)
		{
			// Each tower has five missile slots, and only those in state 1 are drawn.
			for(int k = 0; k < 5; k++)
			{
				if(m_Tower[i].m_missile[k].m_state == 1)
				{
					// Types 0, 1 and 3 use the else branch with a fixed frame. Types 2, 4, 5, 6, 9
					// and 10 are drawn below. Any other type draws nothing.
					if((m_Tower[i].m_towerData.m_atkType != 3) && (m_Tower[i].m_towerData.m_atkType != 0) && (m_Tower[i].m_towerData.m_atkType != 1))
					{
						if(m_Tower[i].m_towerData.m_atkType == 6)	
							Lib.GAniFrameDraw(Define.g_AniMissile[2], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 0 , 0, 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);
						else if(m_Tower[i].m_towerData.m_atkType == 9)
							Lib.GAniFrameDraw(Define.g_AniMissile[2], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 1 , 0, 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);
						else if(m_Tower[i].m_towerData.m_atkType == 10)
						{
							// A freezing missile uses row 3 instead of row 2.
							if(m_Tower[i].m_missile[k].m_bFreeze)
								Lib.GAniFrameDraw(Define.g_AniMissile[2], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 3 , 0, 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);
							else
								Lib.GAniFrameDraw(Define.g_AniMissile[2], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 2 , 0, 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);	
						}else if(m_Tower[i].m_towerData.m_atkType == 5)
						{
							// 전기 들어가는 부분 
							m_Tower[i].m_missile[k].m_Vector.m_x = (m_Tower[i].m_missile[k].m_objectiveBox.m_x + (m_Tower[i].m_missile[k].m_objectiveBox.m_w - m_Tower[i].m_missile[k].m_objectiveBox.m_x) / 2) - m_Tower[i].m_missile[k].m_StartPos.m_x; 			
							// The target centre is x + (w - x) / 2, so m_w and m_h act as right
							// and bottom edges, not sizes. For example, x = 100 and w = 140 give
							// 120. The vector runs from the bolt's start to that centre.
							m_Tower[i].m_missile[k].m_Vector.m_y = (m_Tower[i].m_missile[k].m_objectiveBox.m_y + (m_Tower[i].m_missile[k].m_objectiveBox.m_h - m_Tower[i].m_missile[k].m_objectiveBox.m_y) / 2) - m_Tower[i].m_missile[k].m_StartPos.m_y; 	

							m_Tower[i].m_missile[k].m_TotalDistance = (int)Math.sqrt((float)(m_Tower[i].m_missile[k].m_Vector.m_x * m_Tower[i].m_missile[k].m_Vector.m_x) + (m_Tower[i].m_missile[k].m_Vector.m_y * m_Tower[i].m_missile[k].m_Vector.m_y));									 


							// AniFrame % 3 cycles the bolt through sprite frames 9, 10 and 11.
							int thunderFrame = thunderAniArray[(m_Tower[i].m_missile[k].m_AniFrame / 1) % 3 ]; 
							int Width	 = Define.g_SprMissile[0].GetFrameWidth(thunderFrame );
							int Height	 = Define.g_SprMissile[0].GetFrameHeight(thunderFrame );			

							int Addx = 1;
							// This puts the rotation pivot halfway along the bolt. It is reset to
							// 0,0 after the draw so that other uses of g_SprMissile[0] are not
							// rotated around this pivot.
							Define.g_SprMissile[0].SetRotateXY(0, m_Tower[i].m_missile[k].m_TotalDistance * Addx / 2 );

							int alpha = 255;

							// The bolt fades in 25 alpha per frame, from 0 up to 225, then stays
							// at 255 from frame 10.
							if(m_Tower[i].m_missile[k].m_AniFrame < 10)
								alpha = m_Tower[i].m_missile[k].m_AniFrame * 25;
							else
								alpha = 255;

							// This crops a strip TotalDistance tall from the bottom of the frame,
							// so the bolt's length tracks the target distance. This call subtracts
							// the camera offset itself.
							Define.g_SprMissile[0].PutArea(
									m_Tower[i].m_missile[k].m_Pos.m_x - TGame.g_CameraX,
									m_Tower[i].m_missile[k].m_Pos.m_y - TGame.g_CameraY,
									thunderFrame, 
									0,
									(short)(Height - (m_Tower[i].m_missile[k].m_TotalDistance * Addx)),
									(short)Width, 
									(short)(m_Tower[i].m_missile[k].m_TotalDistance  * Addx),
									TSystem.RGBAToColor(255, 255, 255, alpha),
									1.0f,
									(float)m_Tower[i].m_missile[k].m_Angle,
									5);

							Define.g_SprMissile[0].SetRotateXY(0, 0);						

							// A spark is drawn at the bolt's start, and the next line draws one at
							// the target centre. Both cycle through five frames.
							Lib.GAniFrameDraw(Define.g_AniMissile[0], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, 20, (m_Tower[i].m_missile[k].m_AniFrame / 1) % 5, alpha, 1.0f, 0.0f, true);
                            Lib.GAniFrameDraw(Define.g_AniMissile[0], m_Tower[i].m_missile[k].m_objectiveBox.m_x + (m_Tower[i].m_missile[k].m_objectiveBox.m_w - m_Tower[i].m_missile[k].m_objectiveBox.m_x) / 2, 
                            		                                  m_Tower[i].m_missile[k].m_objectiveBox.m_y + (m_Tower[i].m_missile[k].m_objectiveBox.m_h - m_Tower[i].m_missile[k].m_objectiveBox.m_y) / 2, 20, (m_Tower[i].m_missile[k].m_AniFrame / 1) % 5, alpha, 1.0f, 0.0f, true);
							
                            
						}
						// 일반 미사일
						else if(m_Tower[i].m_towerData.m_atkType == 2)	
							Lib.GAniFrameDraw(Define.g_AniMissile[0], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, (m_Tower[i].m_towerData.m_atkType * 5) + (m_Tower[i].m_Lv - 1), m_Tower[i].m_missile[k].m_AniFrame / 1, 255, 1.0f, 0.0f, true);
						// 화염방사기
						else if(m_Tower[i].m_towerData.m_atkType == 4)	
							Lib.GAniFrameDraw(Define.g_AniMissile[1], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, (m_Tower[i].m_Lv - 1) * 4 + m_Tower[i].m_missile[k].m_Direction, (m_Tower[i].m_missile[k].m_AniFrame - 1) / 1, 255, 1.0f, 0.0f, true);
					}
					else
					{
						// Types 0, 1 and 3 draw frame 0 of row atkType * 5 + level - 1, rotated to
						// the missile's angle.
						Lib.GAniFrameDraw(Define.g_AniMissile[0], m_Tower[i].m_missile[k].m_Pos.m_x, m_Tower[i].m_missile[k].m_Pos.m_y, (m_Tower[i].m_towerData.m_atkType * 5) + (m_Tower[i].m_Lv - 1), 0 , 255, 1.0f, m_Tower[i].m_missile[k].m_Angle, true);
					}
				}
			}
		}
	}

}
