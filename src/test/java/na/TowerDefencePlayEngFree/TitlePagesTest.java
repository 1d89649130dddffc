package na.TowerDefencePlayEngFree;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/**
 * Help pages and credits open from the title's option panel and close; on the honors
 * screen an earned honor is marked taken when tapped and saved by the back button. One flow:
 * methods of a class share the game's statics, and the first load happens once.
 */
@RunWith(RobolectricTestRunner.class)
public class TitlePagesTest
{
	static final int MAIN = 2, HELP = 3, HONOR = 4, CREDITS = 5;
	Device d = new Device();

	@After
	public void Stop()	{ d.Stop(); }

	int Page() throws Exception
	{
		Field f = Game_Title.class.getDeclaredField("m_HelpCur");
		f.setAccessible(true);
		return f.getInt(null);
	}

	void Tap(int x, int y)	{ d.Tap(x, y); d.Frames(2); }

	@Test
	public void helpPagesCreditsAndAnEarnedHonor() throws Exception
	{
		InMap.ToTitle(d);
		Tap(43, 240);			// option panel open
		d.Frames(16);
		Tap(276, 240);			// help (249,220)-(303,261)
		assertEquals(HELP, LaunchTest.TitleState());
		assertEquals(0, Page());
		Tap(97, 258);			// back at the first page: stays
		assertEquals(0, Page());
		Tap(380, 258);			// next
		assertEquals(1, Page());
		Tap(338, 258);			// fifth page button
		assertEquals(4, Page());
		Tap(380, 258);			// next at the last page: stays
		assertEquals(4, Page());
		Tap(97, 258);			// back
		assertEquals(3, Page());
		Tap(388, 63);			// close (367,39)-(409,88)
		assertEquals(MAIN, LaunchTest.TitleState());

		Tap(219, 240);			// credits (201,222)-(238,261)
		assertEquals(CREDITS, LaunchTest.TitleState());
		Tap(384, 67);			// close (356,38)-(412,96)
		assertEquals(MAIN, LaunchTest.TitleState());

		int Points = TGame.g_GameItemData.m_GamePoint;
		// Five minutes on the main screen (wall clock: its start is moved back) earn honor 10
		// and its points, saved at once.
		assertFalse(TGame.g_GameData.m_HonorOn[10]);
		Field f = Game_Title.class.getDeclaredField("m_StartTime");
		f.setAccessible(true);
		f.setLong(null, f.getLong(null) - 5 * 60 * 1000);
		d.Frames(1);
		TGame.LoadGameData();
		TGame.LoadGameItemData();
		assertTrue(TGame.g_GameData.m_HonorOn[10]);
		assertEquals(Points + 250, TGame.g_GameItemData.m_GamePoint);

		Tap(43, 175);			// honors (19,146)-(68,204)
		assertEquals(HONOR, LaunchTest.TitleState());
		Tap(272, 72);			// slot 0, not earned: not taken
		assertFalse(TGame.g_GameData.m_HonorGet[0]);
		Tap(390, 188);			// slot 10 (370,167)-(410,209): taken
		assertTrue(TGame.g_GameData.m_HonorGet[10]);
		Tap(37, 296);			// back (12,275)-(63,317) saves
		assertEquals(MAIN, LaunchTest.TitleState());
		TGame.g_GameData.m_HonorGet[10] = false;
		TGame.LoadGameData();
		TGame.LoadGameItemData();
		assertTrue(TGame.g_GameData.m_HonorGet[10]);
		assertFalse(TGame.g_GameData.m_HonorGet[0]);
		assertEquals(Points + 250, TGame.g_GameItemData.m_GamePoint);
	}
}
