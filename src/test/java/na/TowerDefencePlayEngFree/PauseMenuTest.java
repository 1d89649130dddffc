/*
 * Drives the in-map pause menu with taps on the 480x320 screen and checks what each choice
 * changes: sound and effects toggle the music at once and are written as optionSave.dat's first
 * two bytes when the menu closes; retry restores the map's start; exit leaves for the menu with no
 * game to resume.
 */
package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import engine.app.TBGM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** The pause menu in a map (Game_Popup's game menu): sound, effects, retry, exit. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest
{
	/**
	 * Set only inside the test by InMap.Enter, so Stop checks for null in case Enter fails first.
	 */
	Device d;

	@After
	public void Stop()	{ if (d != null) d.Stop(); }

	void Tap(int x, int y)	{ d.Tap(x, y); d.Frames(1); }

	/**
	 * Reads TBGM's private static Player by reflection; no player yet counts as silent.
	 */
	static boolean Music() throws Exception
	{
		Field f = TBGM.class.getDeclaredField("Player");
		f.setAccessible(true);
		MediaPlayer p = (MediaPlayer)f.get(null);
		return p != null && p.isPlaying();
	}

	/** optionSave.dat: sound, then effects. */
	byte[] Options() throws Exception	{ return Files.readAllBytes(new File(d.Activity.getFilesDir(), "optionSave.dat").toPath()); }

	@Test
	public void SoundAndEffectsAreSavedRetryRestartsTheMapExitLeavesIt() throws Exception
	{
		d = InMap.Enter(() -> {});
		// Taken before any play, so retry can be checked to give back this starting gold.
		int Gold = Game_Main.m_Gold;
		assertTrue(Music());

		// the game menu (430..480 x 1..36): sound (114..188 x 156..241) and effects (274..369 x 165..233) off
		Tap(455, 18);
		assertEquals("TITLE > TITLE > MENU > MAIN > POPUP", d.States());
		Tap(150, 200);
		assertFalse(Music());
		Tap(320, 200);
		Tap(390, 60);				// close (369..411 x 38..87) saves them
		assertEquals("TITLE > TITLE > MENU > MAIN", d.States());
		assertEquals(0, Options()[0]);
		assertEquals(0, Options()[1]);
		assertFalse(Music());
		Tap(455, 18);
		Tap(150, 200);
		assertTrue(Music());
		Tap(320, 200);
		Tap(390, 60);
		assertEquals(1, Options()[0]);
		assertEquals(1, Options()[1]);

		// at double speed (313..368 x 1..36) the first wave walks home
		Tap(330, 18);
		// Waits at most 900 frames for the first wave to cost a life.
		for (int i = 0; i < 900 && Game_Main.m_Life == 10; i++) d.Frames(1);
		assertTrue(Game_Main.m_Life < 10);
		Tap(455, 18);
		Tap(148, 90);				// retry (114..181 x 53..126)
		assertEquals("TITLE > TITLE > MENU > MAIN", d.States());
		assertEquals(10, Game_Main.m_Life);
		assertEquals(0, Game_Main.m_WaveCnt);
		assertEquals(Gold, Game_Main.m_Gold);
		// Retry also drops the double speed back to 1.
		assertEquals(1, Game_Main.m_GameSpeed);

		Tap(455, 18);
		Tap(325, 90);				// exit (300..350 x 51..126)
		InMap.Until(d, "TITLE > TITLE > MENU");
		assertFalse(TGame.g_bResumeGame);
	}
}
