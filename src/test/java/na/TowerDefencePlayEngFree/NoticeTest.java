package na.TowerDefencePlayEngFree;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/**
 * The title's notice button fetches the gifts (NoticeServer stand-in), adds them to the
 * items and saves them; with no number or no network the notice does not open.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest
{
	@Test
	public void GiftsAreAddedAndSaved() throws Exception
	{
		Device d = new Device();
		d.Notice = File.createTempFile("notice", ".txt");
		// poison +5; item box +2 to each of the six items; 300 holy leaves; the fire dragon
		Files.writeString(d.Notice.toPath(), "gift 0 5\ngift 6 2\ngift 11 300\ngift 9 1\nnotice hello\n");
		d.Start();
		try
		{
			Title(d);
			String Title = d.States();
			d.SetNumber(null);
			TapNotice(d);
			assertEquals(Title, d.States());
			d.SetNumber("01012345678");
			d.SetNetwork(false);
			TapNotice(d);
			assertEquals(Title, d.States());
			assertFalse(Define.g_bNetNoticeConnect);

			d.SetNetwork(true);
			GameItemData i = TGame.g_GameItemData;
			int Poison = i.m_PoisonCnt, Bomb = i.m_BombItemCnt, Life = i.m_LifeItemCnt, Leaves = i.m_GamePoint;
			assertFalse(TGame.g_GameTowerData.m_SpecialTower[0]);
			TapNotice(d);
			assertEquals(Title + " > POPUP", d.States());
			for (long End = System.currentTimeMillis() + 10000; Define.g_bNetNoticeConnect && System.currentTimeMillis() < End; )
			{
				d.Frames(1);
				Thread.sleep(20);
			}
			assertEquals(4, Define.g_GiftItemCnt);
			TGame.LoadGameItemData();
			TGame.LoadGameTowerData();
			assertEquals(Poison + 7, i.m_PoisonCnt);
			assertEquals(Bomb + 2, i.m_BombItemCnt);
			assertEquals(Life + 2, i.m_LifeItemCnt);
			assertEquals(Leaves + 300, i.m_GamePoint);
			assertTrue(TGame.g_GameTowerData.m_SpecialTower[0]);
		}
		finally
		{
			d.Stop();
		}
	}

	/**
	 * Closes the more-games view that opens after the first load (moregame1 frame 101 at
	 * 1280x720 - (40, 32) - half its 200x90, on the 480x320 screen) and waits out the logo.
	 */
	static void Title(Device d)
	{
		for (int i = 0; i < 50 && !Game_Title.m_bMoreGameView; i++) d.Frames(1);
		d.Tap(427, 285);
		d.Frames(110);
	}

	/**
	 * The notice button's box is (81, 267) - (125, 308), 40 up in the free build.
	 */
	static void TapNotice(Device d)
	{
		d.Tap(103, 247);
		d.Frames(2);
	}
}
