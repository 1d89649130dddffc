package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Theme 0 map 4, which starts with a special tower (ID 6 at (9,5)): the three-tower limit counts it, and five kinds sold in turn keep their cooldowns. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTowerSaleTest
{
	Device d;

	void Tap(int x, int y)
	{
		d.Tap(x, y);
		d.Frames(1);
	}

	/** Tile (x,4): its special button (tile + (-3,39)), then special slot k (tile + Game_Tower.BUILD_TOWER_k, 40x42). */
	void BuildSpecial(int x, int k)
	{
		int[][] Slot = {{-40, -42}, {0, -42}, {40, -42}, {-40, 42}, {0, 42}};
		InMap.Tile(d, x, 4);
		Tap(x * 40 + 20, 224);
		assertEquals(Game_Tower.SELECT_SPECIAL, Game_Tower.m_SelectState);
		Tap(x * 40 + Slot[k][0] + 20, 160 + Slot[k][1] + 21);
	}

	/** The tower's tile, then its sell button (tile + (-4,47), 40x42). */
	void Sell(int x, int y)
	{
		InMap.Tile(d, x, y);
		Tap(x * 40 + 16, y * 40 + 68);
	}

	@Test
	public void presetTowerCountsAndFiveKindsSold() throws Exception
	{
		d = InMap.Enter(4, () -> {
			for (int i = 0; i < 5; i++) TGame.g_GameTowerData.m_SpecialTower[i] = true;
			TGame.g_GameData.m_bFirePopup = true;	// its news seen on an earlier visit
		});
		try
		{
			Tap(400, 18);	// pause
			Game_Main.m_Gold = 5000;
			assertEquals(1, TGame.g_UseSpecialTower);
			BuildSpecial(2, 1);	// ID 7
			BuildSpecial(3, 2);	// ID 8
			assertEquals(3, TGame.g_UseSpecialTower);
			int Gold = Game_Main.m_Gold;
			BuildSpecial(5, 3);	// a fourth is refused
			assertEquals(Gold, Game_Main.m_Gold);
			assertEquals(3, TGame.g_UseSpecialTower);

			Sell(9, 5);
			Sell(2, 4);
			Sell(3, 4);
			assertEquals(0, TGame.g_UseSpecialTower);
			BuildSpecial(5, 3);	// ID 9
			Sell(5, 4);
			BuildSpecial(5, 4);	// ID 10
			assertEquals(1, TGame.g_UseSpecialTower);
			Sell(5, 4);	// the fifth kind sold
			assertEquals(0, TGame.g_UseSpecialTower);
			InMap.Tile(d, 5, 4);	// no tower left there: the type menu opens
			assertEquals(Game_Tower.SELECT_TYPE, Game_Tower.m_SelectState);
		}
		finally
		{
			d.Stop();
		}
	}
}
