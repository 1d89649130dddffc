package na.TowerDefencePlayEngFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

import engine.app.TDraw;
import engine.app.TUpdate;
import standin.Device;
import standin.UpdateServer;

/**
 * A newer version on the update server (UpdateServer stand-in) brings a bannerlink.dat
 * whose links the title's banner then opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
	/** Offers version 1.0.1 in Dir (version.txt beside it): the list Names and bannerlink.dat.lzma of Links. */
	static void Offer(File Dir, String Names, byte[] Links) throws Exception
	{
		Dir.mkdirs();
		// The version list goes one level above Dir, so in the first test it is
		// banner/Elf/AnE/version.txt.
		Files.writeString(new File(Dir, "../version.txt").toPath(), "1.0.0 1.0.1\n");
		Files.writeString(new File(Dir, "files.txt").toPath(), Names + "\n");
		// The try closes the stream, which finishes the compressed file before any device asks for
		// it.
		try (LZMAOutputStream out = new LZMAOutputStream(new FileOutputStream(new File(Dir, "bannerlink.dat.lzma")), new LZMA2Options(), Links.length))
		{
			out.write(Links);
		}
	}

	@Test
	public void NewerBannerLinksAreUsed() throws Exception
	{
		// The English build (TDefine._ENGLISH_) asks .../banner/Elf/AnE.
		File Root = Files.createTempDirectory("updates").toFile();
		byte[] Links = "http://www.example.net/new1\nhttp://www.example.net/new2\n".getBytes();
		Offer(new File(Root, "banner/Elf/AnE/1.0.1"), "bannerlink.dat", Links);
		Device d = new Device();
		d.Updates = Root;
		d.Start();
		try
		{
			File Link = new File(d.Activity.getDir("Download", 0), "bannerlink.dat");
			// Link.length() is 0 while the file does not exist yet, so this loop waits up to 10 s
			// of wall clock for the update thread to fetch and unpack it.
			for (long End = System.currentTimeMillis() + 10000; Link.length() < Links.length && System.currentTimeMillis() < End; ) Thread.sleep(50);
			assertArrayEquals(Links, Files.readAllBytes(Link.toPath()));
			// Close the more-games view (moregame1 frame 101); the logo, then the banner opens.
			for (int i = 0; i < 50 && !Game_Title.m_bMoreGameView; i++) d.Frames(1);
			d.Tap(427, 285);
			d.Frames(130);
			// The banner's box: frame 0 (320x50) zoomed to 0.7 of the width, less the shutter.
			d.Tap(100, 25);
			d.Frames(1);
			// This gives the intent the banner tap started, or null if nothing was started.
			Intent i = shadowOf(d.Activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals("http://www.example.net/new1", i.getDataString());
		}
		finally
		{
			d.Stop();
		}
	}

	@Test
	public void ListedNameOutsideTheDownloadFolderFailsTheWholeUpdate() throws Exception
	{
		File Root = Files.createTempDirectory("updates").toFile(), Dir = new File(Root, "u/1.0.1");
		Offer(Dir, "bannerlink.dat ../bannerlink.dat", "http://www.example.net/new1\n".getBytes());
		// A second copy one level up gives the listed ../bannerlink.dat a file beside the version
		// folder.
		Files.copy(new File(Dir, "bannerlink.dat.lzma").toPath(), new File(Root, "u/bannerlink.dat.lzma").toPath());
		// No Device or activity is started here, so the engine's context is set directly.
		TDraw.Context = RuntimeEnvironment.getApplication();
		File Download = TDraw.Context.getDir("Download", 0), Outside = new File(Download, "../bannerlink.dat");
		UpdateServer.start(Root);
		try
		{
			new TUpdate("1.0.0", "http://updates.example/u", false);
			// The test waits up to 10 s for either the escaped file to appear or a log line under
			// the tag TUpdate::Update().
			for (long End = System.currentTimeMillis() + 10000; !Outside.exists() && ShadowLog.getLogsForTag("TUpdate::Update()").isEmpty() && System.currentTimeMillis() < End; ) Thread.sleep(50);
			assertFalse(Outside.exists());
			assertFalse(new File(Download, "bannerlink.dat").exists());
		}
		finally
		{
			UpdateServer.stop();
		}
	}
}
