package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** A stone tower built, upgraded and sold by taps on theme 0 map 1; gold and tile refusals. */
@RunWith(RobolectricTestRunner.class)
public class TowerTest
{
	Device d;

	/** Tile (2,4): its type menu, the normal-tower button (tile + (-3,-50), 47x50), build slot 0 (tile + (-40,-42), 40x42). */
	void Build()
	{
		InMap.Tile(d, 2, 4);
		assertEquals(Game_Tower.SELECT_TYPE, Game_Tower.m_SelectState);
		Tap(100, 135);
		assertEquals(Game_Tower.SELECT_TOWER, Game_Tower.m_SelectState);
		Tap(60, 140);
	}

	void Tap(int x, int y)
	{
		d.Tap(x, y);
		d.Frames(1);
	}

	/** The tower's tile opens the upgrade/sell buttons only where a tower stands. */
	boolean Standing()
	{
		InMap.Tile(d, 2, 4);
		boolean b = Game_Tower.m_SelectState == Game_Tower.SELECT_UPGRADE_SELL;
		Tap(240, 10);	// a tap outside the buttons closes either menu
		assertEquals(Game_Tower.SELECT_NONE, Game_Tower.m_SelectState);
		return b;
	}

	@Test
	public void buildUpgradeSellTakeAndRefundGold() throws Exception
	{
		d = InMap.Enter(() -> {});
		try
		{
			Tap(400, 18);	// pause: no kills or interest move the gold
			assertEquals(true, Game_Main.g_bGamePause);
			assertEquals(40 + 150, Game_Main.m_Gold);

			Build();
			assertEquals(160, Game_Main.m_Gold);	// stone costs 30
			InMap.Tile(d, 2, 4);
			Tap(96, 120);	// upgrade: tile + (-4,-60), 40x42
			assertEquals(140, Game_Main.m_Gold);	// level 2 costs 20
			InMap.Tile(d, 2, 4);
			Tap(96, 228);	// sell: tile + (-4,47), 40x42
			assertEquals(140 + (30 + 20) / 2, Game_Main.m_Gold);
			assertEquals(false, Standing());

			InMap.Tile(d, 4, 3);	// road: no menu
			assertEquals(Game_Tower.SELECT_NONE, Game_Tower.m_SelectState);
			InMap.Tile(d, 1, 4);	// obstacle
			assertEquals(Game_Tower.SELECT_NONE, Game_Tower.m_SelectState);

			Game_Main.m_Gold = 29;
			Build();
			assertEquals(29, Game_Main.m_Gold);
			assertEquals(false, Standing());

			Game_Main.m_Gold = 30;
			Build();
			assertEquals(0, Game_Main.m_Gold);
			InMap.Tile(d, 2, 4);
			Tap(96, 120);	// upgrade refused
			assertEquals(0, Game_Main.m_Gold);
			InMap.Tile(d, 2, 4);
			Tap(96, 228);
			assertEquals(30 / 2, Game_Main.m_Gold);	// still level 1
		}
		finally
		{
			d.Stop();
		}
	}
}
