package na.TowerDefencePlayEngFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BannerServer;
import standin.Device;

/**
 * A more-games slot and the title's banner open their links (raw moregamelink and
 * bannerlink) as ACTION_VIEW, and the click counter (BannerServer stand-in) is told.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest
{
	@Test
	public void SlotAndBannerOpenTheirLinks() throws Exception
	{
		Device d = new Device().Start();
		try
		{
			for (int i = 0; i < 50 && !Game_Title.m_bMoreGameView; i++) d.Frames(1);
			// Slot 1 of the more-games list, 1280x720: x 16 + 560/2, y 152 + 128 (moregame1
			// frame 0 is 560x120); on the 480x320 screen (111, 124).
			d.Tap(111, 124);
			d.Frames(1);
			AssertView(d, "http://www.example.org/game2");
			// Dragged up to its end, the list of 17 slots (moregame1-3 frames 0-16) ends with
			// slot 16 at y 152 - (17 * 128 - 634) + 16 * 128 = 658; on the 480x320 screen 292.
			for (int i = 0; i < 3; i++)
			{
				d.Down(111, 300);
				d.Frames(1);
				d.Move(111, 20);
				d.Frames(1);
				d.Up(111, 20);
				d.Frames(30);
			}
			d.Tap(111, 292);
			d.Frames(1);
			AssertView(d, "http://www.example.org/game17");
			// Close (moregame1 frame 101), the logo, then the banner's shutter opens.
			d.Tap(427, 285);
			d.Frames(130);
			// The banner's box: frame 0 (320x50) zoomed to 0.7 of the width, less the shutter.
			d.Tap(100, 25);
			d.Frames(1);
			AssertView(d, "http://www.example.com/game1");
			for (long End = System.currentTimeMillis() + 10000; BannerServer.Clicks.size() < 3 && System.currentTimeMillis() < End; ) Thread.sleep(50);
			// TBanner.GotoURL tells the counter "banner", not the link.
			assertTrue(BannerServer.Clicks.toString(), BannerServer.Clicks.contains("ELFAND http://www.example.org/game2"));
			assertTrue(BannerServer.Clicks.toString(), BannerServer.Clicks.contains("ELFAND banner"));
		}
		finally
		{
			d.Stop();
		}
	}

	static void AssertView(Device d, String pURL)
	{
		Intent i = shadowOf(d.Activity).getNextStartedActivity();
		assertNotNull(i);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(pURL, i.getDataString());
	}
}
