package na.TowerDefencePlayEngFree;

public class Game_Tower
{ 
	static public int m_SelectState;							

	static public int SELECT_X						= 0;		 
	static public int SELECT_Y						= 0;		 
	/**
	 * These are pixel offsets from the tile's top-left corner, passed through
	 * Lib.ScaleSetToInteger. Towers 0 to 2 form the row above the tile and 3 to 5 the row below,
	 * at x -40, 0 and 40.
	 */
	static public int BUILD_TOWER_0_X				= Lib.ScaleSetToInteger(-40);
	static public int BUILD_TOWER_0_Y				= Lib.ScaleSetToInteger(-42);
	static public int BUILD_TOWER_1_X				= Lib.ScaleSetToInteger(0);
	static public int BUILD_TOWER_1_Y				= Lib.ScaleSetToInteger(-42);
	static public int BUILD_TOWER_2_X				= Lib.ScaleSetToInteger(40);
	static public int BUILD_TOWER_2_Y				= Lib.ScaleSetToInteger(-42);
	static public int BUILD_TOWER_3_X				= Lib.ScaleSetToInteger(-40);
	static public int BUILD_TOWER_3_Y				= Lib.ScaleSetToInteger(42);
	static public int BUILD_TOWER_4_X				= Lib.ScaleSetToInteger(0);
	static public int BUILD_TOWER_4_Y				= Lib.ScaleSetToInteger(42);
	static public int BUILD_TOWER_5_X				= Lib.ScaleSetToInteger(40);
	static public int BUILD_TOWER_5_Y				= Lib.ScaleSetToInteger(42);
	/**
	 * BUILD_TOWER_n is the top-left corner of a square of this width. Icons are placed at its
	 * centre (corner + W/2), while the price and the gold mark are placed from the corner.
	 */
	static public int BUILD_TOWER_W					= Lib.ScaleSetToInteger(40);
	static public int NO_SELECT_X  					= Lib.ScaleSetToInteger(3);
	static public int NO_SELECT_Y						= Lib.ScaleSetToInteger(-2);
	static public int PRICE_FONT_X					= Lib.ScaleSetToInteger(23);
	static public int PRICE_FONT_Y					= Lib.ScaleSetToInteger(27);

	static public int SELECT_TOWER					= Lib.ScaleSetToInteger(2);
	
	/**
	 * This is in tiles, not pixels. Every draw multiplies it by TILE_WIDTH_SIZE or
	 * TILE_HEIGHT_SIZE.
	 */
	static private Pos m_SelectTilePos						= new Pos();
	static private int m_TempSelectTower;
	/**
	 * These are added to every icon, price and gold mark, so the whole menu moves as one.
	 */
	static private int m_TowerSelectOffsetX				= 0;		 
	static private int m_TowerSelectOffsetY				= 0;		 
	 
	static private int m_TowerSelectAniFrame				= 0;		 
	/**
	 * This draws nothing unless m_SelectState equals SELECT_TOWER. Otherwise it draws the tower
	 * preview with its attack area, the selection frame, and a build icon with price for each
	 * unlocked tower.
	 */
	void BuildTowerSelectDraw()
	{ 
		if( m_SelectState == SELECT_TOWER )
		{			

			// The build icons grow in over the first five frames.
			float towerAniScale=1.0f;
			if( m_TowerSelectAniFrame < 5 )
			{
				// Icons scale 0.0, 0.2, 0.4, 0.6, 0.8 on frames 0 to 4, then stay at 1.0. The
				// counter stops at 5, and only advances while this state is drawn.
				towerAniScale = m_TowerSelectAniFrame*0.2f;
				m_TowerSelectAniFrame++;
			}
			 
			// The index goes into g_AniTower and g_TowerData, so anything outside 0..5 skips only
			// the preview. The selection frame and build icons below still draw.
			if( m_TempSelectTower >= 0 && m_TempSelectTower <= 5 )
			{
				 
				// The preview is centred across the tile and offset down from its top edge by
				// TOWER_BOT_DISTANCE.
				Lib.GAniFrameDraw(Define.g_AniTower[m_TempSelectTower],
									Define.TILE_WIDTH_SIZE*m_SelectTilePos.m_x+(Define.TILE_WIDTH_SIZE/2),
									Define.TILE_HEIGHT_SIZE*m_SelectTilePos.m_y+Define.TOWER_BOT_DISTANCE,
									0,
									0,
									160,
									1.0f,
									0.0f,
									true);

				// Attack type 4 shows four attack areas around the tile; the others show a range circle.
				if( Define.g_TowerData[m_TempSelectTower].m_atkType == 4)
				{
					 
					// The four area images sit at tile offsets (+1,0), (-1,-2), (-3,0) and
					// (-1,+2), rotated 0, 270, 180 and 90 degrees. An offset and its rotation must
					// change together.
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA],
									Define.TILE_WIDTH_SIZE * (m_SelectTilePos.m_x+1),
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y,
									-1,
									1.0f,
									0.0f, 
									true);

					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA],
									Define.TILE_WIDTH_SIZE * (m_SelectTilePos.m_x-1),
									Define.TILE_HEIGHT_SIZE* (m_SelectTilePos.m_y-2),
									-1,
									1.0f,
									270.0f,
									true);

					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA],
									Define.TILE_WIDTH_SIZE * (m_SelectTilePos.m_x-3),
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y,
									-1,
									1.0f,
									180.0f,
									true);

					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ATK_AREA],
									Define.TILE_WIDTH_SIZE * (m_SelectTilePos.m_x-1),
									Define.TILE_HEIGHT_SIZE*(m_SelectTilePos.m_y+2),
									-1,
									1.0f,
									90.0f,
									true);
				}
				else
				{
					float scale=0;

					int towerStat = TGame.g_GameTowerData.m_NormalTowerLv[m_TempSelectTower];

					int statRange = 0;

					// Level 0 adds no range bonus. Level n reads m_StatAtkRange[n-1], so the bonus
					// table holds one entry per level from 1 up.
					if (towerStat != 0)
						 statRange = Define.g_TowerData[m_TempSelectTower].m_StatAtkRange[towerStat-1];

					int range = Define.g_TowerData[m_TempSelectTower].m_AtkRange[0]+statRange;

					// The drawn scale is 0.2 * (range / 10 * 2), which is 0.04 per range unit. For
					// example, a range of 50 gives scale 10 and draws the circle at 2.0.
					scale = range/ 10.0f;
					scale = scale * 2.0f;

					// The circle is centred on the tile, unlike the selection frame, which starts
					// at the tile's corner plus SELECT_X and SELECT_Y.
					Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_CIRCLE],
									Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(Define.TILE_WIDTH_SIZE/2),
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(Define.TILE_HEIGHT_SIZE/2),
									-1,
									0.2f*scale,
									0.0f,
									true,
									8); 
				}
			}
			 
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_SELECT],
							Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+SELECT_X,
							Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+SELECT_Y,
							-1,
							1.0f,
							0.0f, 
							true);

			// Each icon uses the same index for m_NormalTower, g_TowerData and BUILD_TOWER_n. A
			// locked tower gets no icon, no price and no gold mark.
			if( TGame.g_GameTowerData.m_NormalTower[0] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_STONE],
									Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_0_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_0_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
									-1,
									1.0f*towerAniScale,
									0.0f,
									true,
									8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_0_X+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_0_Y+m_TowerSelectOffsetY,
									Define.g_TowerData[0].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_0_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_0_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[0].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}
			
			if( TGame.g_GameTowerData.m_NormalTower[2] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_BOMB],
									Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_2_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_2_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
									-1,
									1.0f*towerAniScale,
									0.0f,
									true,
									8);	

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_2_X+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_2_Y+m_TowerSelectOffsetY,
									Define.g_TowerData[2].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_2_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_2_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[2].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}
			
			if( TGame.g_GameTowerData.m_NormalTower[1] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ICE],
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_1_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_1_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
								-1,
								1.0f*towerAniScale,
								0.0f,
								true,
								8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_1_X+m_TowerSelectOffsetX,
									Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_1_Y+m_TowerSelectOffsetY,
									Define.g_TowerData[1].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_1_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_1_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[1].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}

			if( TGame.g_GameTowerData.m_NormalTower[3] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_ARROW],
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_3_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_3_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
								-1,
								1.0f*towerAniScale,
								0.0f,
								true,
								8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_3_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_3_Y+m_TowerSelectOffsetY,
								Define.g_TowerData[3].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_3_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_3_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[3].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}

			if( TGame.g_GameTowerData.m_NormalTower[4] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_THRON],
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_4_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_4_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
								-1,
								1.0f*towerAniScale,
								0.0f,
								true,
								8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_4_X+m_TowerSelectOffsetX,
							Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_4_Y+m_TowerSelectOffsetY,
							Define.g_TowerData[4].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_4_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_4_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[4].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}

			if( TGame.g_GameTowerData.m_NormalTower[5] == true )
			{
				Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_THUNDER],
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+(BUILD_TOWER_5_X+(BUILD_TOWER_W/2))+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE* m_SelectTilePos.m_y+(BUILD_TOWER_5_Y+(BUILD_TOWER_W/2))+m_TowerSelectOffsetY,
								-1,
								1.0f*towerAniScale,
								0.0f,
								true,
								8);

				NoSelectDraw( Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_5_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_5_Y+m_TowerSelectOffsetY,
								Define.g_TowerData[5].m_BuildNeedGold);

				Lib.DrawNumber(Define.g_AniFont,
								Define.TILE_WIDTH_SIZE * m_SelectTilePos.m_x+BUILD_TOWER_5_X+PRICE_FONT_X+m_TowerSelectOffsetX,
								Define.TILE_HEIGHT_SIZE * m_SelectTilePos.m_y+BUILD_TOWER_5_Y+PRICE_FONT_Y+m_TowerSelectOffsetY,
								3,
								Define.g_TowerData[5].m_BuildNeedGold,
								12,
								4,
								255,
								1.0f,
								true);
			}
		}
	}

	// Marks a build icon as unaffordable when the player lacks the gold for it.
	void NoSelectDraw( int towerDrawPosX, int towerdrawPosY, int needGold )
	{
		// The comparison is strict, so gold exactly equal to the cost counts as affordable and
		// gets no mark.
		if( Game_Main.m_Gold < needGold )
		{
			Lib.GImageDraw(Define.g_imgUI[Game_UI.UI_IMG_NO],
							NO_SELECT_X+towerDrawPosX,
							NO_SELECT_Y+towerdrawPosY,
							-1, 
							1.0f,
							0.0f,
							true);
		}
	}

}
