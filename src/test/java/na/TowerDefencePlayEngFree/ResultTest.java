package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Theme 0 map 1 (normal): game over, its revive and the way back to the menu; a win, its save and the next map. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest
{
	static final String MAIN = "TITLE > TITLE > MENU > MAIN";
	Device d;

	@After
	public void Stop()	{ if (d != null) d.Stop(); }

	void Tap(int x, int y)	{ d.Tap(x, y); d.Frames(1); }

	/** With no tower, at double speed (313..368 x 1..36), until the game-over popup. */
	void Lose()
	{
		Tap(340, 18);
		for (int i = 0; i < 1500 && !d.States().equals(MAIN + " > POPUP"); i++) d.Frames(1);
		assertEquals(MAIN + " > POPUP", d.States());
		assertEquals(0, Game_Main.m_Life);
	}

	/** Map start on the map select (still map 1), the opening pan, then Lose. */
	void Replay()
	{
		Tap(240, 290);
		InMap.Until(d, MAIN);
		for (int i = 0; i < 100 && GameState.m_GameMain.m_bMapView; i++) d.Frames(1);
		assertEquals(1, TGame.g_SelectMap);
		Lose();
	}

	/** A stone tower: the tile, its menu's normal-tower button (tile + (-3,-50), 47x50), slot 0 (tile + (-40,-42), 40x42). */
	void Build(int x, int y)
	{
		InMap.Tile(d, x, y);
		Tap(x * 40 + 20, y * 40 - 25);
		Tap(x * 40 - 20, y * 40 - 20);
	}

	@Test
	public void GameOverRevivesForLeavesOrGoesBackAWinIsSavedAndOpensTheNextMap() throws Exception
	{
		d = InMap.Enter(() -> {});
		Lose();
		// revive (269..334 x 190..227) with no holy leaves: a notice, whose OK (211..270 x 189..219) leaves the map
		Tap(300, 208);
		assertEquals(MAIN + " > POPUP > POPUP", d.States());
		Tap(240, 204);
		InMap.Until(d, "TITLE > TITLE > MENU");
		assertEquals(0, TGame.g_GameItemData.m_GamePoint);
		Replay();
		// the game over's close box (369..411 x 38..87) goes back to the map select
		Tap(390, 60);
		InMap.Until(d, "TITLE > TITLE > MENU");
		Replay();

		// 150 holy leaves (arranged) buy the revive (yes 167..228 x 189..219): 10 lives, play goes on
		TGame.g_GameItemData.m_GamePoint = 150;
		Tap(300, 208);
		Tap(197, 204);
		assertEquals(MAIN, d.States());
		assertEquals(10, Game_Main.m_Life);
		assertEquals(0, TGame.g_GameItemData.m_GamePoint);

		// gold for ten stone towers (arranged), built while paused (383..423 x 1..36); warnings closed (307..360 x 66..123)
		Tap(400, 18);
		Game_Main.m_Gold = 300;
		int[][] Towers = {{2, 3}, {3, 3}, {5, 3}, {6, 3}, {2, 4}, {3, 4}, {5, 4}, {6, 4}, {7, 4}, {8, 4}};
		for (int[] t : Towers) Build(t[0], t[1]);
		assertEquals(0, Game_Main.m_Gold);
		Tap(400, 18);
		for (int i = 0; i < 3000 && (Game_Main.m_bWaveEnd != 2 || d.States().equals(MAIN)); i++)
		{
			if (d.States().equals(MAIN)) d.Frames(1);
			else Tap(333, 94);
		}
		assertEquals(MAIN + " > POPUP", d.States());	// the result

		// save.dat: score and grade (all 10 lives: 3) of theme 0 map 1, map 2 opened and preselected; the leaves banked
		TGame.LoadGameData();
		TGame.LoadGameItemData();
		assertTrue(Game_Main.m_Score > 0);
		assertEquals(Game_Main.m_Score, TGame.g_GameData.m_Thema[0].m_NormalScore[1]);
		assertEquals(3, TGame.g_GameData.m_Thema[0].m_NormalGrade[1]);
		assertTrue(TGame.g_GameData.m_Thema[0].m_NormalOpenMap[2]);
		assertEquals(2, TGame.g_GameData.m_SelectMap);
		assertEquals(Game_Main.m_GetPoint, TGame.g_GameItemData.m_GamePoint);	// first clear: life + 40 and the kills' leaves
		assertTrue(Game_Main.m_GetPoint >= 10 + 40);

		// every normal tower owned (arranged): leaving earns honor 0 and its points, saved
		for (int i = 0; i < 6; i++) TGame.g_GameTowerData.m_NormalTower[i] = true;
		int Points = TGame.g_GameItemData.m_GamePoint;

		// closing the result, the item reward and the new tower returns to the map select, on map 2
		Tap(390, 60);
		Tap(333, 94);
		Tap(333, 94);
		InMap.Until(d, "TITLE > TITLE > MENU");
		TGame.LoadGameData();
		TGame.LoadGameItemData();
		assertTrue(TGame.g_GameData.m_HonorOn[0]);
		assertEquals(Points + TGame.g_HonorGetPoint[0], TGame.g_GameItemData.m_GamePoint);
		Tap(240, 290);
		InMap.Until(d, MAIN + " > POPUP");	// map 2 opens with the news of the bomb tower
		assertEquals(2, TGame.g_SelectMap);
	}
}
