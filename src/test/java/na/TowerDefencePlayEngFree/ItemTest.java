package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** The item bar on theme 0 map 1, one of each item, each with its refusals. */
@RunWith(RobolectricTestRunner.class)
public class ItemTest
{
	static final String MAIN = "TITLE > TITLE > MENU > MAIN", POPUP = MAIN + " > POPUP";
	/** Button centres on the bar (Game_UI.UI_*_ITEM, y 288..320). */
	static final int POISON = 116, BOMB = 166, BALLOON = 216, BOX = 266, SHOVEL = 316, HEART = 366, Y = 304;
	Device d;

	void Tap(int x, int y)
	{
		d.Tap(x, y);
		d.Frames(1);
	}

	/** Pressed on an item's button, dragged and released at (x,y). */
	void Drag(int pItem, int x, int y)
	{
		d.Down(pItem, Y);
		d.Frames(1);
		d.Move(x, y);
		d.Frames(1);
		d.Up(x, y);
		d.Frames(1);
	}

	GameItemData Items()	{ return TGame.g_GameItemData; }

	@Test
	public void eachItemAndItsRefusals() throws Exception
	{
		d = InMap.Enter(() -> {
			// one of each, as bought in the shop
			Items().m_PoisonCnt = Items().m_BombItemCnt = Items().m_BalloonCnt = 1;
			Items().m_BoxItemCnt = Items().m_DeleteTileCnt = Items().m_LifeItemCnt = 1;
		});
		try
		{
			Tap(400, 18);	// pause
			for (int x : new int[]{POISON, BOMB, BALLOON, BOX, SHOVEL, HEART})
			{
				Tap(x, Y);	// the first touch explains the item
				assertEquals(POPUP, d.States());
				Tap(333, 94);	// its close box
				assertEquals(MAIN, d.States());
			}

			Tap(HEART, Y);	// refused at full life
			assertEquals(1, Items().m_LifeItemCnt);
			Game_Main.m_Life = 9;
			Tap(HEART, Y);
			assertEquals(10, Game_Main.m_Life);
			assertEquals(0, Items().m_LifeItemCnt);

			Tap(POISON, Y);	// let go on its own button: put back
			assertEquals(false, Game_Main.g_bPoisonItemSetup);
			Drag(POISON, 100, 100);
			assertEquals(true, Game_Main.g_bPoisonItemSetup);
			Tap(BOMB, Y);
			assertEquals(false, Game_Main.g_bBombItemSetup);
			Drag(BOMB, 200, 100);
			assertEquals(true, Game_Main.g_bBombItemSetup);
			Tap(BALLOON, Y);
			assertEquals(false, Game_Main.g_bBalloonItemSetup);
			Drag(BALLOON, 300, 100);
			assertEquals(true, Game_Main.g_bBalloonItemSetup);
			assertEquals(0, Items().m_PoisonCnt + Items().m_BombItemCnt + Items().m_BalloonCnt);

			Drag(BOX, 100, 180);	// buildable ground (2,4): refused
			assertEquals(1, Items().m_BoxItemCnt);
			Drag(BOX, 260, 220);	// road (6,5)
			assertEquals(0, Items().m_BoxItemCnt);
			assertEquals(true, Game_Main.g_bBoxItemSetup);

			Drag(SHOVEL, 100, 180);	// not an obstacle: refused
			assertEquals(1, Items().m_DeleteTileCnt);
			int Points = Items().m_GamePoint;
			Drag(SHOVEL, 380, 140);	// the obstacle at (9,3)
			assertEquals(0, Items().m_DeleteTileCnt);
			for (int i = 0; i < 100 && Game_Main.g_bDeleteTileSetUp; i++) d.Frames(1);
			assertEquals(0, GameState.m_GameMain.m_pGameMap.m_TotalMoveWay[9][3]);
			assertEquals(true, Items().m_GamePoint > Points);
			InMap.Tile(d, 9, 3);	// now buildable
			assertEquals(Game_Tower.SELECT_TYPE, Game_Tower.m_SelectState);
			Tap(240, 10);

			for (int x : new int[]{POISON, BOMB, BALLOON, BOX, SHOVEL, HEART})
			{
				Tap(x, Y);	// none left: the buy-item popup
				assertEquals(POPUP, d.States());
				Tap(390, 62);
				assertEquals(MAIN, d.States());
			}

			TGame.LoadGameItemData();	// as saved
			assertEquals(0, Items().m_PoisonCnt + Items().m_BombItemCnt + Items().m_BalloonCnt
				+ Items().m_BoxItemCnt + Items().m_DeleteTileCnt + Items().m_LifeItemCnt);
			assertEquals(true, Items().m_bPoisonTutorial && Items().m_bLifeTutorial);

			// the shovel's cooldown runs one step a frame while play goes on
			assertEquals(false, Game_Main.g_bGamePause);
			int Cool = Game_Main.g_DeleteTileCoolTime;
			d.Frames(10);
			assertEquals(Cool - 10, Game_Main.g_DeleteTileCoolTime);
		}
		finally
		{
			d.Stop();
		}
	}
}
