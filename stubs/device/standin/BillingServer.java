package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the billing server (game-server.example:21001, engine.app.JellyKTShop, command
 * 10800): keeps each purchase request in Requests and, unpaid, closes the connection without a
 * reply, so no purchase completes. Device.Start sets it unpaid; only a test's own SetPaid(true)
 * makes it send a complete reply.
 */
public class BillingServer extends StandInServer
{
	static volatile boolean Paid;
	public static final List<byte[]> Requests = Collections.synchronizedList(new ArrayList<>());

	public BillingServer() throws IOException
	{
		super("game-server.example", 21001);
	}

	public static void SetPaid(boolean pPaid)
	{
		Paid = pPaid;
	}

	void Serve(DataInputStream pIn, OutputStream pOut) throws IOException
	{
		Requests.add(ReadPacket(pIn));
		if (!Paid) return;
		pOut.write(Packet(10800, new byte[]{1}));
		pOut.flush();
		Drain(pIn);
	}
}
