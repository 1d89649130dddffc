package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertArrayEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** A pack the billing side reports as owned gets its flag set and saved, at the first-run check and in Loop's. */
@RunWith(RobolectricTestRunner.class)
public class OwnedPackTest
{
	Device d = new Device();

	@After
	public void Stop()
	{
		d.Stop();
		IAPBilling.SetOwned(Define.Item_PID[0], false);
		IAPBilling.SetOwned(Define.Item_PID[1], false);
	}

	@Test
	public void ownedPacksAreFlaggedAndSaved() throws Exception
	{
		IAPBilling.SetOwned(Define.Item_PID[0], true);
		d.Start();
		assertArrayEquals(new byte[]{1, 1, 1, 1, 0}, LaunchTest.Options(d));	// LoadGameOption's checkOwnedItem

		IAPBilling.SetOwned(Define.Item_PID[1], true);
		d.Frames(1);	// Loop asks for pack 0
		assertArrayEquals(new byte[]{1, 1, 1, 1, 0}, LaunchTest.Options(d));
		d.Frames(1);	// then for pack 1
		assertArrayEquals(new byte[]{1, 1, 1, 1, 1}, LaunchTest.Options(d));
		d.Frames(10);
		assertArrayEquals(new boolean[]{true, true}, new boolean[]{TGame.g_GameOption.m_bPremium_Pack_Buy, TGame.g_GameOption.m_bMercenary_Pack_Buy});
	}
}
