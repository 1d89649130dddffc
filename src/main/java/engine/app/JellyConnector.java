/*
 * Runs on its own thread to send one request over TCP and parse the single reply into gift records
 * and a notice text. run calls Connect, which builds a 16-byte header and a body of
 * length-prefixed strings and flag bytes, then calls Update repeatedly. Update appends incoming
 * bytes to m_RecvBuf until the length given in the reply header is reached, then fills
 * m_GiftCount, m_Gift, m_Notice and m_byteNotice and closes the socket. m_bComplete is set only at
 * the end of run, after these results are written, just before message 100 is posted to the game's
 * handler.
 */
package engine.app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import na.TowerDefencePlayEngFree.TowerDefence;

public class JellyConnector extends Thread{

	Socket				m_Client;

	byte[]				m_RecvBuf;
	/**
	 * Bytes received so far into m_RecvBuf; each read appends at this offset, so a reply split
	 * over several reads is reassembled.
	 */
	short				m_RecvSize;
	
	DataInputStream		m_StreamRecv;
	DataOutputStream	m_StreamSend;
	
	boolean				m_bConnect;
	public boolean				m_bSuccess;
	public boolean				m_bComplete;
	
	byte				m_Buf;
	
	short				m_PacketSize;
	short				m_Cmd;
	
	public int		m_GiftCount				= 0;
	/**
	 * Flat array of four ints per gift, gift i in slots 4i to 4i+3, so at most 64 gifts fit;
	 * Update rejects larger counts.
	 */
	public int[]    m_Gift				= new int[256];
	
	public byte[]		m_byteNotice;
	public String		m_Notice;

	private String m_ArgPhoneNum;
	private boolean m_ArgbFirstSMSOK;
	private boolean m_ArgbFirstCacaoOK;
	private boolean m_ArgbNoticeOnly;
	
	public JellyConnector(String a_PhoneNum)
	{
		m_ArgPhoneNum = a_PhoneNum;
		m_ArgbFirstSMSOK = false;
		m_ArgbFirstCacaoOK = false;
		m_ArgbNoticeOnly = false;
	}
	
	public JellyConnector(String a_PhoneNum, boolean bFirstSMSOK, boolean bFirstCacaoOK, boolean bNoticeOnly)
	{
		m_ArgPhoneNum = a_PhoneNum;
		m_ArgbFirstSMSOK = bFirstSMSOK;
		m_ArgbFirstCacaoOK = bFirstCacaoOK;
		m_ArgbNoticeOnly = bNoticeOnly;
	}
	
	/**
	 * Stores the flags so the plain Connect() reads them, then connects.
	 */
	public void Connect(boolean bFirstSMSOK, boolean bFirstCacaoOK, boolean bNoticeOnly)
	{
		m_ArgbFirstSMSOK = bFirstSMSOK;
		m_ArgbFirstCacaoOK = bFirstCacaoOK;
		m_ArgbNoticeOnly = bNoticeOnly;
		Connect();
	}
	
	public void Connect()
	{
		String a_PhoneNum = m_ArgPhoneNum;		
		boolean bFirstSMSOK = m_ArgbFirstSMSOK;
		boolean bFirstCacaoOK = m_ArgbFirstCacaoOK;
		boolean bNoticeOnly = m_ArgbNoticeOnly;
		
		// Resets the outcome flags so a repeated Connect starts from failure; m_bConnect turns
		// true only once the request is sent.
		m_bSuccess = false;
		m_bConnect = false;
		m_bComplete = false;
		try
		{
			m_Cmd		= 0;
			m_PacketSize= 0;
			m_RecvSize	= 0;
			
			m_Client = new Socket("gsvr.example", 21001);

			m_RecvBuf			= new byte[4096];
			m_StreamRecv		= new DataInputStream(m_Client.getInputStream());
			m_StreamSend		= new DataOutputStream(m_Client.getOutputStream());
			TSystem.Debug("ABCDEFG","Co============================----------------------------------------------");
			
			// body starts after the 16-byte header
			int nIndex = 16;
			
			byte[] SendBuff		= new byte[512];
			byte[] b_PhoneNum 	= a_PhoneNum.getBytes();
			
			// Example: an 11-byte phone number puts 11 at offset 16 and the digits at 17 to 27,
			// leaving nIndex at 28.
			SendBuff[nIndex++] = (byte)b_PhoneNum.length;

			System.arraycopy(b_PhoneNum, 0, SendBuff, nIndex, b_PhoneNum.length);
			nIndex += b_PhoneNum.length;
			
			// Next come three fixed length-prefixed strings of 3, 6 and 6 bytes, then three 0/1
			// flag bytes and a trailing '0' character.
			SendBuff[nIndex++] = 3;

			SendBuff[nIndex++] = 'S';
			SendBuff[nIndex++] = 'K';
			SendBuff[nIndex++] = 'T';

			SendBuff[nIndex++] = 6;	
			
			SendBuff[nIndex++] = 'A';
			SendBuff[nIndex++] = 'E';
			SendBuff[nIndex++] = 'L';
			SendBuff[nIndex++] = 'F';
			SendBuff[nIndex++] = 'E';
			SendBuff[nIndex++] = 'F';
			
			
			SendBuff[nIndex++] = 6;
			SendBuff[nIndex++] = 'V';
			SendBuff[nIndex++] = '1';
			SendBuff[nIndex++] = '.';
			SendBuff[nIndex++] = '0';
			SendBuff[nIndex++] = '.';
			SendBuff[nIndex++] = '0';
			
			byte FCacao = 0;
			byte FSMS = 0;
			byte NoticeOnly = 0;
			if(bFirstSMSOK == true) FSMS = 1;
			if(bFirstCacaoOK == true) FCacao = 1;
			if(bNoticeOnly == true) NoticeOnly = 1;
			SendBuff[nIndex++] = FSMS;
			SendBuff[nIndex++] = FCacao;
			SendBuff[nIndex++] = NoticeOnly;
			
			SendBuff[nIndex++] = '0';
			
			short nCmd = 18000;
			// Worked example: an 11-byte phone number gives nIndex 16 + 12 + 4 + 7 + 7 + 3 + 1 =
			// 50, so the body size is 37 and nSize is 38.
			short nPacketBodySize = (short) (nIndex - 13);
			short nSize = (short) (nIndex - 12);
			
			// header: "DP" tag, size as ASCII text, body size and command (little endian)
			SendBuff[0] = 'D';
			SendBuff[1] = 'P';
			
			// A short has at most five digits, so the size text never fills this ten-byte field
			// and the rest stays zero; for size 38 only bytes 2 and 3 hold '3' and '8'.
			for(int i=0; i<10; ++i)
				SendBuff[i+2] = 0;
			
			String SizeStr = new String("" + nSize);
			byte[] SizeConv = SizeStr.getBytes();
			System.arraycopy(SizeConv, 0, SendBuff, 2, SizeConv.length);
			
			// flip after each putShort resets the position to 0 so the same two-byte buffer can be
			// written again; without it the second putShort would overflow.
			ByteBuffer buff = ByteBuffer.allocate(2);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            buff.putShort(nPacketBodySize);
            System.arraycopy(buff.array(), 0, SendBuff, 12, 2);
            ((Buffer) buff).flip();
            
            buff.putShort(nCmd);
            System.arraycopy(buff.array(), 0, SendBuff, 14, 2);
            ((Buffer) buff).flip();
			

            TSystem.Debug("ABCDEFG", "Connect Suc0============================----------------------------------------------");
            
			// Only the nIndex bytes actually filled are sent, not the whole 512-byte buffer.
			m_StreamSend.write(SendBuff, 0, nIndex);
			m_StreamSend.flush();
			m_bConnect = true;
			TSystem.Debug("ABCDEFG","Connect Suc============================----------------------------------------------");
		}
		catch(Exception e)
		{
			TSystem.Debug("ABCDEFG", e.toString() + "============================----------------------------------------------");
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
		TSystem.Debug("ABCDEFG","0============================----------------------------------------------");
		int nRet = 0;
		
		try 
		{
			TSystem.Debug("ABCDEFG","1============================----------------------------------------------");
			// read blocks until data arrives; once the buffer is full it asks for zero bytes and
			// returns 0, which changes nothing and the method returns true.
			nRet = m_StreamRecv.read(m_RecvBuf, m_RecvSize, m_RecvBuf.length - m_RecvSize);
			
			TSystem.Debug("ABCDEFG",nRet + "F============================----------------------------------------------");
		} catch (IOException e) 
		{
			// An IOException is treated like end of stream, so the connection is closed below.
			nRet = -1;
			TSystem.Debug("ABCDEFG", "Err : " + e.toString());
			e.printStackTrace();
		}
		TSystem.Debug("ABCDEFG",nRet + "D============================----------------------------------------------");
		if(nRet == 0)
		{
			TSystem.Debug("ABCDEFG","Ret____0============================----------------------------------------------");
		}
		
		if(nRet < 0)
		{
			TSystem.Debug("ABCDEFG","2============================----------------------------------------------");
			Close();
			return m_bConnect;
		}else if(nRet > 0)
		{
			TSystem.Debug("ABCDEFG","3============================----------------------------------------------");
			m_RecvSize += nRet;
			
			// The header is 16 bytes, so parsing waits until more than that has arrived, and the
			// header is re-parsed from the buffer start on every call.
			if(m_RecvSize > 16)
			{
				try
				{				
					TSystem.Debug("ABCDEFG","4============================----------------------------------------------");
					ByteArrayInputStream inputS	= new ByteArrayInputStream(m_RecvBuf, 0, m_RecvSize);
					DataInputStream iStream		= new DataInputStream(inputS);
					
					iStream.skipBytes(12);
					// DataInputStream reads big-endian while these header fields are
					// little-endian, so each value is byte-swapped.
					m_PacketSize	= ChangeEndian_Short(iStream.readShort());
					m_Cmd			= ChangeEndian_Short(iStream.readShort());
					TSystem.Debug("ABCDEFG", m_PacketSize + "");
					TSystem.Debug("ABCDEFG", m_Cmd + "");
					// The reply counts as complete once the buffer holds the size field plus 12
					// bytes; until then the method returns true and run reads again.
					if(m_RecvSize >= m_PacketSize + 12)
					{
						TSystem.Debug("ABCDEFG","5============================----------------------------------------------");
						// readByte is signed, so counts above 127 arrive negative and are
						// rejected, as are counts over 64 that would overrun m_Gift.
						int nGiftCount	= iStream.readByte();
						if(nGiftCount < 0 || nGiftCount * 4 > m_Gift.length)
						{
							TSystem.Debug("ABCDEFG", "Invalid gift count : " + nGiftCount);
							Close();
							return m_bConnect;
						}
						m_GiftCount		= nGiftCount;
						TSystem.Debug("ABCDEFG", "===========================m_GiftCount : " + m_GiftCount);
						
						for(int iSlotCnt = 0; iSlotCnt < m_GiftCount; ++iSlotCnt)
						{
							
							m_Gift[(iSlotCnt * 4) + 0] = ChangeEndian_Int(iStream.readInt());
							m_Gift[(iSlotCnt * 4) + 1] = ChangeEndian_Int(iStream.readInt());
							m_Gift[(iSlotCnt * 4) + 2] = ChangeEndian_Int(iStream.readInt());
							m_Gift[(iSlotCnt * 4) + 3] = ChangeEndian_Int(iStream.readInt());
															
							TSystem.Debug("ABCDEFG", "Gift_Idx : " + m_Gift[(iSlotCnt * 4) + 0] + ", " + 
													  m_Gift[(iSlotCnt * 4) + 1] + ", " + 
													  m_Gift[(iSlotCnt * 4) + 2] + ", " + 
													  m_Gift[(iSlotCnt * 4) + 3]);
						}
						
						// The notice is a little-endian short length followed by that many bytes;
						// a negative length closes the connection instead of allocating.
						short ch = ChangeEndian_Short(iStream.readShort());
						if(ch < 0)
						{
							TSystem.Debug("ABCDEFG", "Invalid notice length : " + ch);
							Close();
							return m_bConnect;
						}
						byte[] b = new byte[ch];
						
						for(int a =0; a<ch; ++a)
							b[a] = iStream.readByte();
						
						// The bytes are decoded as EUC-KR, carriage returns become spaces, and the
						// text is encoded again as KSC5601 for m_byteNotice.
						m_Notice = new String(b, 0, ch, "euc-kr");
						m_Notice = m_Notice.replace('\r', ' ');
						
						m_byteNotice = m_Notice.getBytes("KSC5601");
						m_bSuccess = true;
						
						TSystem.Debug("ABCDEFG","6============================----------------------------------------------");
					
						// Close clears m_bConnect, so the returned false ends the loop in run.
						Close();

						return m_bConnect;
					}
				} catch (IOException e) 
				{
					// A parse failure, such as a count claiming more bytes than have arrived,
					// lands here; it is logged and the method still returns true, so run keeps
					// reading.
					TSystem.Debug("ABCDEFG", "Err : " + e.toString());
					e.printStackTrace();
				}
			}
		}
		return m_bConnect;
	}
	
	/**
	 * Writes the int big-endian and reads it back little-endian, reversing its four bytes; for
	 * example 0x01000000 becomes 1, since changing the order after putInt leaves the stored bytes
	 * as they are.
	 */
	public int ChangeEndian_Int(int a_Int)
	{
		ByteBuffer buff = ByteBuffer.allocate(4);
        buff.order(ByteOrder.BIG_ENDIAN);
        buff.putInt(a_Int);
        
        buff.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buff).flip();
        int t = buff.getInt();
        return t;
	}
	
	/**
	 * Same byte swap for a short: bytes 0x25 0x00, read by readShort as 0x2500, come back as 37.
	 */
	public short ChangeEndian_Short(short a_Short)
	{
		ByteBuffer buff = ByteBuffer.allocate(2);
		buff.order(ByteOrder.BIG_ENDIAN);
		buff.putShort(a_Short);
		
		buff.order(ByteOrder.LITTLE_ENDIAN);
		((Buffer) buff).flip();
		short t = buff.getShort();
		
		return t;
	}
	
	public void Close()
	{
		try 
		{
			// Cleared before close so Update stops returning true even if close throws.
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
		m_bComplete = false;
		Connect();
		
		try
		{
			int count = 0;
			
			while(Update())
			{
				// The loop ends when Update returns false or after Update has returned true 82
				// times, with a 100 ms pause after each; because read blocks, these pauses do not
				// limit the total wait.
				if(count > 80) 
				{
					Close();
					break;
				}
				TSystem.Debug("JellyConnector", "JellyConnector_run()");
				++count;
				Thread.sleep( 100);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		// m_bSuccess is set only when a full reply was parsed, so a closed stream, rejected count
		// or exhausted loop all reach the failure branch.
		if(m_bSuccess == true)
		{
			TSystem.Debug("ABCDEFG","Pre Cnt--------------------------------------------------========================================: " + m_GiftCount);
					
			for(int i=0; i<m_GiftCount; ++i)
			{
				TSystem.Debug("ABCDEFG","Pre AAA--------------------------------------------------========================================");
				TSystem.Debug("ABCDEFG","+" + m_Gift[(i * 4) + 0]);
				TSystem.Debug("ABCDEFG","+" + m_Gift[(i * 4) + 1]);
				TSystem.Debug("ABCDEFG","+" + m_Gift[(i * 4) + 2]);
				TSystem.Debug("ABCDEFG","+" + m_Gift[(i * 4) + 3]);
				TSystem.Debug("ABCDEFG","-------------------------------------------------------========================================");
			}
			
			TSystem.Debug("ABCDEFG", "AAABBBCCCDDEEEE___" + m_Notice);
		}
		else
		{
			TSystem.Debug("ABCDEFG","Fail--------------------------------------------------========================================");
		}
		m_bComplete = true;
		TowerDefence.me.mHandler.sendEmptyMessage(100);
	}
	
}
