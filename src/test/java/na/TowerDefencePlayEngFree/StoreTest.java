package na.TowerDefencePlayEngFree;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BillingServer;
import standin.Device;

/**
 * Packs and holy leaves bought through the store (IAP_popPurchaseDlg, JellyKTShop, the
 * billing stand-in). Unpaid, nothing is granted; paid, by this test's own call, the pack is
 * granted once.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
	Device d = new Device();

	@After
	public void Stop()	{ d.Stop(); }

	void Tap(int x, int y, String pStates)
	{
		d.Tap(x, y);
		d.Frames(2);
		assertEquals(pStates, d.States());
	}

	/** Yes on the purchase question; waits (bounded) for the store request to end. */
	void Yes(String pStates, String pCode) throws Exception
	{
		int n = BillingServer.Requests.size();
		d.Tap(197, 204);	// POPUP_YES (167,189)-(228,219)
		d.Frames(1);
		for (long End = System.currentTimeMillis() + 20000; Define.g_bNetStoreConnect && System.currentTimeMillis() < End; Thread.sleep(10))
			d.Frames(1);
		assertFalse(Define.g_bNetStoreConnect);
		d.Frames(2);
		assertEquals(pStates, d.States());
		assertEquals(n + 1, BillingServer.Requests.size());
		assertTrue(new String(BillingServer.Requests.get(n), StandardCharsets.ISO_8859_1).contains(pCode));
	}

	byte[] Saved(String pName) throws Exception
	{
		return Files.readAllBytes(new File(d.Activity.getFilesDir(), pName).toPath());
	}

	@Test
	public void PacksAndLeaves() throws Exception
	{
		ShopTest.ToShop(d);
		GameItemData g = TGame.g_GameItemData;
		int poison = g.m_PoisonCnt, leaves = g.m_GamePoint;
		String Shop = "TITLE > TITLE > SHOP", Popup = Shop + " > POPUP";
		Tap(278, 30, Shop);		// shop tab
		Tap(89, 76, Shop);		// pack 1, the premium pack (m_PackSelect 0)
		Tap(361, 244, Popup);	// the pack popup's buy button: the purchase question

		// Unpaid: the request goes out, nothing is granted or saved.
		byte[] items = Saved("ItemSave.dat"), towers = Saved("towerSave.dat"), option = Saved("optionSave.dat");
		Yes(Shop, "pack_001");
		assertArrayEquals(items, Saved("ItemSave.dat"));
		assertArrayEquals(towers, Saved("towerSave.dat"));
		assertArrayEquals(option, Saved("optionSave.dat"));
		assertFalse(TGame.g_GameOption.m_bPremium_Pack_Buy);
		assertFalse(new File(d.Activity.getFilesDir(), "purchase.cfg").exists());

		// Paid: the pack is granted, flagged and saved.
		BillingServer.SetPaid(true);
		Tap(361, 244, Popup);
		Yes(Popup, "pack_001");
		Tap(240, 204, Shop);	// POPUP_OK (211,189)-(270,219)
		TGame.LoadGameOption();
		TGame.LoadGameItemData();
		TGame.LoadGameTowerData();
		assertTrue(TGame.g_GameOption.m_bPremium_Pack_Buy);
		assertEquals(poison + 30, g.m_PoisonCnt);
		assertEquals(leaves + 1000, g.m_GamePoint);
		for (boolean b : TGame.g_GameTowerData.m_SpecialTower) assertTrue(b);
		assertTrue(new File(d.Activity.getFilesDir(), "purchase.cfg").exists());

		// The same pack again: "already bought", no request, nothing added.
		int n = BillingServer.Requests.size();
		Tap(390, 62, Shop);		// the pack popup's close box, POPUP_CLOSE (369,38)-(411,87)
		Tap(89, 76, Popup);
		Tap(240, 204, Shop);
		assertEquals(n, BillingServer.Requests.size());
		assertEquals(poison + 30, g.m_PoisonCnt);
		assertEquals(leaves + 1000, g.m_GamePoint);

		// Holy leaves through the menu's leaves popup (still paid): 500 leaves (g_Leaves[0]).
		Tap(37, 296, "TITLE > TITLE");	// the shop's cancel button (12,275)-(63,317)
		d.Tap(408, 281);				// TITTLE_BUTTON_START (340,245)-(477,318)
		d.Frames(10);
		assertEquals("TITLE > TITLE > MENU", d.States());
		Tap(447, 292, "TITLE > TITLE > MENU > POPUP");	// the theme screen's leaves button (430,275)-(464,310)
		Tap(198, 133, "TITLE > TITLE > MENU > POPUP > POPUP");	// 500 leaves (174,115)-(223,151)
		Yes("TITLE > TITLE > MENU > POPUP", "leaf_0001");
		TGame.LoadGameItemData();
		assertEquals(leaves + 1500, g.m_GamePoint);
	}
}
