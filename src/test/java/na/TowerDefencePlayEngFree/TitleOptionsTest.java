package na.TowerDefencePlayEngFree;

import static na.TowerDefencePlayEngFree.LaunchTest.Options;
import static na.TowerDefencePlayEngFree.PauseResumeTest.MusicPlaying;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/**
 * The title's option panel toggles sound (the title music stops and starts
 * again) and effects, each saved to optionSave.dat.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleOptionsTest
{
	Device d = new Device();

	@After
	public void Stop()	{ d.Stop(); }

	void Tap(int x, int y)	{ d.Tap(x, y); d.Frames(2); }

	@Test
	public void soundAndEffectsTogglesAreSaved() throws Exception
	{
		InMap.ToTitle(d);
		assertTrue(MusicPlaying());
		// Free build: the lower boxes sit 40 px higher (m_freeOffset / 2).
		Tap(43, 240);			// option (17,213)-(70,268): the panel slides open
		d.Frames(16);
		Tap(104, 240);			// sound (82,216)-(126,267): off
		assertFalse(MusicPlaying());
		assertArrayEquals(new byte[]{0, 1}, Arrays.copyOf(Options(d), 2));
		Tap(104, 240);			// on: the title track again
		assertTrue(MusicPlaying());
		assertArrayEquals(new byte[]{1, 1}, Arrays.copyOf(Options(d), 2));
		Tap(166, 240);			// effects (141,220)-(191,263): off, the music plays on
		assertTrue(MusicPlaying());
		assertArrayEquals(new byte[]{1, 0}, Arrays.copyOf(Options(d), 2));
	}
}
