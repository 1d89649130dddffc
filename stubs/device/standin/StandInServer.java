package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of the stand-ins for the game's TCP servers: listens on the address that stubs/hosts gives
 * the host name, and serves one connection after another on its own thread. Packet and
 * ReadPacket speak the framing of JellyConnector and JellyKTShop: "DP", the packet size as
 * decimal text in ten bytes, then at 12 the body size (packet length - 13) and at 14 the command,
 * both little-endian shorts.
 */
public abstract class StandInServer extends Thread
{
	ServerSocket Server;

	public StandInServer(String pHost, int pPort) throws IOException
	{
		Server = new ServerSocket();
		Server.setReuseAddress(true);
		Server.bind(new InetSocketAddress(pHost, pPort));
		setDaemon(true);
		start();
	}

	abstract void Serve(DataInputStream pIn, OutputStream pOut) throws IOException;

	public void run()
	{
		while (!Server.isClosed())
		{
			try (Socket Client = Server.accept())
			{
				Client.setSoTimeout(10000);
				Serve(new DataInputStream(Client.getInputStream()), Client.getOutputStream());
			}
			catch (IOException e)
			{
			}
		}
	}

	public void Stop()
	{
		try
		{
			Server.close();
		}
		catch (IOException e)
		{
		}
	}

	static byte[] ReadPacket(DataInputStream pIn) throws IOException
	{
		byte[] Header = new byte[16];
		pIn.readFully(Header);
		int Size = ByteBuffer.wrap(Header, 12, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
		byte[] Packet = new byte[Size + 13];
		System.arraycopy(Header, 0, Packet, 0, 16);
		pIn.readFully(Packet, 16, Packet.length - 16);
		return Packet;
	}

	static byte[] Packet(int pCmd, byte[] pBody)
	{
		ByteBuffer Packet = ByteBuffer.allocate(16 + pBody.length).order(ByteOrder.LITTLE_ENDIAN);
		Packet.put((byte)'D').put((byte)'P').put(String.valueOf(Packet.capacity() - 12).getBytes());
		Packet.position(12);
		Packet.putShort((short)(Packet.capacity() - 13)).putShort((short)pCmd).put(pBody);
		return Packet.array();
	}

	/**
	 * Waits for the game to close its side, so the reply is never cut short.
	 */
	static void Drain(DataInputStream pIn) throws IOException
	{
		while (pIn.read() >= 0);
	}
}
