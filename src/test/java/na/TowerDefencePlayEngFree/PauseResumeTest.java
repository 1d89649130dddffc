package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import engine.app.TBGM;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** After the activity is paused and resumed the title goes on where it was. */
@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest
{
	Device d = new Device();

	@After
	public void Stop()	{ d.Stop(); }

	static boolean MusicPlaying() throws Exception
	{
		Field f = TBGM.class.getDeclaredField("Player");
		f.setAccessible(true);
		return ((MediaPlayer)f.get(null)).isPlaying();
	}

	@Test
	public void titleGoesOnAfterPauseAndResume() throws Exception
	{
		InMap.ToTitle(d);
		assertTrue(MusicPlaying());
		int Textures = d.GL.Texture.size();

		d.Pause();
		assertFalse(MusicPlaying());
		d.Frames(5);
		d.Resume();
		d.Frames(1);
		assertEquals("TITLE > TITLE", d.States());
		assertEquals(2, LaunchTest.TitleState());	// TITLE_MAIN
		assertEquals(Textures, d.GL.Texture.size());	// every sprite is back in the new GL context
		assertTrue(MusicPlaying());

		d.Tap(408, 280);	// the start button, 340..477 x 245..318
		d.Frames(1);
		assertTrue(d.States(), d.States().startsWith("TITLE > TITLE > MENU"));
	}
}
