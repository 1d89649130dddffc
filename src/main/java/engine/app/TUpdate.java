package engine.app;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches newer downloadable resources into getDir("Download") on a background thread, where
 * TBanner, TMoreGame and TSprite prefer them to the bundled ones. Layout under the given URL
 * (plain text lists, tokens separated by white space):
 *   <url>/version.txt            the versions on offer, e.g. "1.0.0 1.0.1"
 *   <url>/<version>/files.txt    that version's file names, e.g. "bannerlink.dat banner.spr4444"
 *   <url>/<version>/<name>.lzma  each file as .lzma (lzma_alone) with its size in the header
 * The highest listed version above the given one is fetched and each file stored as <name>.
 * A listed name must stand for a file directly in the Download folder; any other fails the update.
 * Files are written only after all of them have been fetched and decoded; on any failure the game
 * goes on with the files it has (the bundled resources unless an earlier update stored some).
 */
public class TUpdate {
	String		Version;
	String		UpdateURL;
	String		NewVersion;
	int			Step;
	String[]	FileList = new String[TDefine.UPDATE_MAX_FILE];
	byte[][]	FileData = new byte[TDefine.UPDATE_MAX_FILE][];
	int			FileCount;

	public TUpdate(String pVersion, String pURL, boolean pUnused)
	{
		Version	= pVersion;
		UpdateURL	= pURL;
		Step	= TDefine.UPDATE_STEP_VERSION;
		new Thread(new Runnable() { public void run() { Update(); } }).start();
	}

	void Update()
	{
		try
		{
			Scanner scan;
			// Gives the game's start-up the first moments.
			Thread.sleep(TDefine.UPDATE_STEP_WAIT);
			while(Step != TDefine.UPDATE_STEP_END)
			{
				switch(Step)
				{
				case TDefine.UPDATE_STEP_VERSION:
					scan = new Scanner(new String(Get(UpdateURL + "/version.txt"), "UTF-8"));
					NewVersion = Version;
					for(int i=0; i<TDefine.UPDATE_MAX_VERSION && scan.hasNext(); i++)
					{
						String v = scan.next();
						if(Compare(v, NewVersion) > 0)	NewVersion = v;
					}
					Step = Compare(NewVersion, Version) > 0 ? TDefine.UPDATE_STEP_LIST : TDefine.UPDATE_STEP_END;
					break;
				case TDefine.UPDATE_STEP_LIST:
					scan = new Scanner(new String(Get(UpdateURL + "/" + NewVersion + "/files.txt"), "UTF-8"));
					for(FileCount=0; FileCount<TDefine.UPDATE_MAX_FILE && scan.hasNext(); FileCount++)
					{	FileList[FileCount] = scan.next();	}
					Step = TDefine.UPDATE_STEP_FILE;
					break;
				case TDefine.UPDATE_STEP_FILE:
					File dir = TDraw.Context.getDir("Download", 0).getCanonicalFile();
					for(int i=0; i<FileCount; i++)
					{
						if(!new File(dir, FileList[i]).getCanonicalFile().getParentFile().equals(dir))
						{	throw new Exception("file name " + FileList[i]);	}
						byte[] lzma = Get(UpdateURL + "/" + NewVersion + "/" + FileList[i] + ".lzma");
						FileData[i] = new byte[TLzma.lzmaDecodeLength(lzma, 0)];
						if(TLzma.lzmaDecode(lzma, 0, FileData[i], 0) != TLzma.LZMA_RESULT_OK)
						{	throw new Exception("lzma " + FileList[i]);	}
					}
					for(int i=0; i<FileCount; i++)
					{
						FileOutputStream out = new FileOutputStream(new File(dir, FileList[i]));
						try
						{	out.write(FileData[i]);	}
						finally
						{	out.close();	}
					}
					Step = TDefine.UPDATE_STEP_END;
					break;
				}
			}
		}
		catch(Exception e)
		{
			TSystem.Debug("TUpdate::Update()", "" + e);
		}
	}

	static byte[] Get(String pURL) throws Exception
	{
		HttpURLConnection con = (HttpURLConnection)new URL(pURL).openConnection();
		try
		{
			InputStream in = con.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for(int n; (n = in.read(b)) > 0; )	buf.write(b, 0, n);
			return buf.toByteArray();
		}
		finally
		{	con.disconnect();	}
	}

	// Compares dotted versions part by part as numbers; a missing part counts as 0.
	static int Compare(String a, String b)
	{
		String[] x = a.split("\\."), y = b.split("\\.");
		for(int i=0; i<x.length || i<y.length; i++)
		{
			int d = (i<x.length ? Integer.parseInt(x[i]) : 0) - (i<y.length ? Integer.parseInt(y[i]) : 0);
			if(d != 0)	return d;
		}
		return 0;
	}
}
