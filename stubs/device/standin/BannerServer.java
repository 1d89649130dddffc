package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

/**
 * Stands in for the banner click counter (gsvr.example:26021, engine.app.BannerCounter): reads a
 * click (a one-byte length each for the product name and the URL, then both), keeps it in Clicks
 * as "NAME URL", and answers the one byte 1.
 */
public class BannerServer extends StandInServer
{
	public static final List<String> Clicks = Collections.synchronizedList(new ArrayList<>());

	public BannerServer() throws IOException
	{
		super("gsvr.example", 26021);
	}

	void Serve(DataInputStream pIn, OutputStream pOut) throws IOException
	{
		int Name = pIn.readUnsignedByte(), Url = pIn.readUnsignedByte();
		byte[] Text = new byte[Name + Url];
		pIn.readFully(Text);
		Clicks.add(new String(Text, 0, Name) + " " + new String(Text, Name, Url));
		pOut.write(1);
		pOut.flush();
		Drain(pIn);
	}
}
