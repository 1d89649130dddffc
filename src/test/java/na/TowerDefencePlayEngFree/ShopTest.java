package na.TowerDefencePlayEngFree;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/**
 * The shop's research upgrade, mercenary and item, bought with holy leaves
 * (g_GameItemData.m_GamePoint), each saved; each refused when the leaves fall short.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest
{
	Device d = new Device();

	@After
	public void Stop()	{ d.Stop(); }

	static void ToShop(Device d) throws Exception
	{
		InMap.ToTitle(d);
		d.Tap(434, 207);	// TITTLE_BUTTON_SHOP (406,180)-(463,234)
		d.Frames(2);
		assertEquals("TITLE > TITLE > SHOP", d.States());
	}

	/** A tap; with pOK, the OK popup it opens is checked and closed. */
	void Tap(int x, int y, boolean pOK)
	{
		d.Tap(x, y);
		d.Frames(2);
		if (!pOK) return;
		assertEquals("TITLE > TITLE > SHOP > POPUP", d.States());
		d.Tap(240, 204);	// POPUP_OK (211,189)-(270,219)
		d.Frames(2);
		assertEquals("TITLE > TITLE > SHOP", d.States());
	}

	byte[] Saved(String pName) throws Exception
	{
		return Files.readAllBytes(new File(d.Activity.getFilesDir(), pName).toPath());
	}

	@Test
	public void BuyWithLeavesAndRefuse() throws Exception
	{
		ToShop(d);
		GameItemData g = TGame.g_GameItemData;
		GameTowerData t = TGame.g_GameTowerData;
		int poison = g.m_PoisonCnt;
		g.m_GamePoint = 10 + 1000 + 50;	// earned in play: one upgrade, one mercenary, one item

		Tap(395, 234, false);	// upgrade tab, tower 0 selected: the upgrade button (350,214)-(441,255), 10 leaves
		Tap(168, 30, false);	// mercenary tab
		Tap(204, 128, false);	// the third box: special tower 3 (slot 1), 1000 leaves
		Tap(402, 232, true);	// SLOT_BUY
		Tap(278, 30, false);	// shop tab
		Tap(120, 187, false);	// the second box: poison, 3 for 50 leaves
		Tap(408, 271, true);	// SHOP_BUY

		TGame.LoadGameItemData();
		TGame.LoadGameTowerData();
		assertEquals(0, g.m_GamePoint);
		assertEquals(1, t.m_NormalTowerLv[0]);
		assertTrue(t.m_SpecialTower[3]);
		assertEquals(2, t.m_OpenSlotCnt);
		assertEquals(9, t.m_SlotTowerID[1]);
		assertEquals(poison + 3, g.m_PoisonCnt);

		// With no leaves left, each is refused ("not enough holy leaves") and nothing changes.
		byte[] items = Saved("ItemSave.dat"), towers = Saved("towerSave.dat");
		Tap(408, 271, true);	// the item again
		Tap(168, 30, false);
		Tap(274, 128, false);	// the fourth box: special tower 4 (slot 2), 1300 leaves
		Tap(402, 232, true);
		Tap(75, 30, false);		// upgrade tab
		Tap(395, 234, true);	// tower 0 to level 2, 130 leaves
		assertArrayEquals(items, Saved("ItemSave.dat"));
		assertArrayEquals(towers, Saved("towerSave.dat"));
		assertEquals(0, g.m_GamePoint);
		assertEquals(poison + 3, g.m_PoisonCnt);
		assertEquals(1, t.m_NormalTowerLv[0]);
		assertFalse(t.m_SpecialTower[4]);
	}
}
