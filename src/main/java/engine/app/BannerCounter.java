/*
 * Runs on its own thread to report a URL to a server over TCP and wait for a one-byte answer. run
 * calls Connect, which logs Wi-Fi and mobile availability, connects with a five-second timeout and
 * sends a length-prefixed name and URL. Update then blocks for the single reply byte, records in
 * m_bSuccess whether it equals 1, and closes the socket, so the loop in run stops on its next
 * check.
 */
package engine.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import na.TowerDefencePlayEngFree.TowerDefence;

public class BannerCounter extends Thread{

	Socket				m_Client;

	DataInputStream		m_StreamRecv;
	DataOutputStream	m_StreamSend;
	
	/**
	 * Set only after the whole request is sent and cleared by Close; Update returns false at once
	 * while it is false.
	 */
	boolean				m_bConnect = false;
	boolean				m_bSuccess = false;
	
	byte				m_Buf;

	private String m_ArgURL;
	private String m_ProductName = "ELFAND";

	
	public BannerCounter(String url)
	{
		m_ArgURL = url;
	}
	
	public void Connect()
	{
		ConnectivityManager manager = (ConnectivityManager) TowerDefence.me.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		boolean bWifiEnable  = nInfo.isAvailable();
		boolean bWifiCon	 = nInfo.isConnected();

		nInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		boolean bInetEnabled = nInfo != null && nInfo.isAvailable();
		boolean bInetCon	 = nInfo != null && nInfo.isConnected();
		
		TSystem.Debug("ABCDEFG", 
				"Wifi\n" + 
				"Avail = " + bWifiEnable + "\n" +
				"Conn = " + bWifiCon + "\n" + 	
				"Mobile\n" + 
				"Avail = " + bInetEnabled + "\n" +
				"Conn = " + bInetCon
				);
		
		
		SocketAddress sockAddr = new InetSocketAddress("gsvr.example", 26021);
		try
		{
			m_Client = new Socket();

			Thread.sleep(300);

			m_Client.connect(sockAddr, 5000);
			TSystem.Debug("ABCDEFG", "BANNER 1");
			
			m_StreamRecv		= new DataInputStream(m_Client.getInputStream());
			m_StreamSend		= new DataOutputStream(m_Client.getOutputStream());

			int nIndex = 2;
			TSystem.Debug("ABCDEFG", "BANNER 2");
			// layout: product name length, URL length, product name, URL
			byte[] SendBuff		= new byte[512];
			// Both length bytes count characters, and the copies below reuse them as byte counts,
			// so they match only while each string encodes one byte per character; a URL over 127
			// characters wraps to a negative length, arraycopy throws, and the catch closes the
			// socket.
			SendBuff[0] = (byte)m_ProductName.length();
			SendBuff[1] = (byte)m_ArgURL.length();
			
			byte[] m_ProductNameByte = m_ProductName.getBytes();
			System.arraycopy(m_ProductNameByte, 0, SendBuff, nIndex, SendBuff[0]);
			nIndex += SendBuff[0];
			TSystem.Debug("ABCDEFG", "BANNER 3");
			
			byte[] m_UrlByte = m_ArgURL.getBytes();
			System.arraycopy(m_UrlByte, 0, SendBuff, nIndex, SendBuff[1]);
			// Example: with the 6-character product name and a 20-character URL, nIndex ends at 2
			// + 6 + 20 = 28, the number of bytes written.
			nIndex += SendBuff[1];
			
			m_StreamSend.write(SendBuff, 0, nIndex);
			m_StreamSend.flush();
			TSystem.Debug("ABCDEFG", "BANNER 4");
			m_bConnect = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			TSystem.Debug("ABCDEFG", "BANNER 9999");
			if(m_Client != null)
				Close();
		}
	}
	
	public boolean Update()
	{
		if(!m_bConnect)
		{
			return m_bConnect;
		}
		
		try
		{
			// readByte blocks until the server answers; if the stream ends first it throws, and
			// the catch closes the socket and returns false.
			Byte a = m_StreamRecv.readByte();
			if(a == 1)
				m_bSuccess = true;
			else
				m_bSuccess = false;
			
			// Closing clears m_bConnect, so the next call returns false and the loop in run ends
			// after one more sleep.
			Close();
			
			return true;
		} catch (IOException e) 
		{
			e.printStackTrace();
			Close();
		}
		return false;
	}
	
	public void Close()
	{
		try
		{
			// The flag is cleared before close so Update stops even if close throws.
			m_bConnect = false;
			m_Client.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void run()
	{
		Connect();
		try
		{
			int count = 0;
			while(Update())
			{
				if(count > 10) 
				{
					Close();
					return;
				}
				TSystem.Debug("JellyConnector", "JellyConnector_run()");
				Thread.sleep( 500);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
