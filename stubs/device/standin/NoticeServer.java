package standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the notice and gift server (gsvr.example:21001, engine.app.JellyConnector, command
 * 18000): answers each request with the gifts and the notice of the text file Notice names, one
 * item a line: "gift TYPE COUNT" (the record {TYPE, COUNT, 0, 0}; TowerDefence.NetGiftSet reads
 * the first two ints) and "notice TEXT" (lines joined by a newline); '#' starts a comment. With
 * no file it sends no gifts and an empty notice. The reply: gift count (one byte), four
 * little-endian ints a gift, notice length (little-endian short), notice in EUC-KR.
 */
public class NoticeServer extends StandInServer
{
	public static File Notice;

	public NoticeServer() throws IOException
	{
		super("gsvr.example", 21001);
	}

	void Serve(DataInputStream pIn, OutputStream pOut) throws IOException
	{
		ReadPacket(pIn);
		List<int[]> Gift = new ArrayList<>();
		String Text = null;
		for (String Line : Notice == null ? List.<String>of() : Files.readAllLines(Notice.toPath()))
		{
			String[] w = Line.replaceAll("#.*", "").trim().split("\\s+", 2);
			if (w[0].equals("gift"))
			{
				String[] n = w[1].split("\\s+");
				Gift.add(new int[]{Integer.parseInt(n[0]), Integer.parseInt(n[1]), 0, 0});
			}
			else if (w[0].equals("notice")) Text = Text == null ? w[1] : Text + "\n" + w[1];
		}
		byte[] Bytes = (Text == null ? "" : Text).getBytes("EUC-KR");
		ByteBuffer Body = ByteBuffer.allocate(3 + Gift.size() * 16 + Bytes.length).order(ByteOrder.LITTLE_ENDIAN);
		Body.put((byte)Gift.size());
		for (int[] g : Gift) for (int v : g) Body.putInt(v);
		Body.putShort((short)Bytes.length).put(Bytes);
		pOut.write(Packet(18000, Body.array()));
		pOut.flush();
		Drain(pIn);
	}
}
