/*
 * Runs one purchase request to a game server on its own thread. run() calls Connect(), which opens
 * a socket and writes a single framed request. The request carries the phone number, two fixed tag
 * fields, the item code and the item ID. run() then polls Update() every 100 ms. Update() gathers
 * reply bytes in m_RecvBuf, decodes the 16-byte header once it is available, and marks success and
 * closes once the declared length is buffered. Close() clears m_bConnect, which ends the polling,
 * and m_bComplete turns true only as run() finishes.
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

public class JellyKTShop extends Thread
{
	private String		m_ArgPhoneNum;
	private int			m_ItemID;
	private String		m_ItemCodeID;
	
	
	Socket				m_Client;	// 소켓
	DataInputStream 	m_StreamRecv;
	DataOutputStream 	m_StreamSend;

	/**
	 * Reply buffer allocated in Connect; m_RecvSize counts the bytes already stored, and the next
	 * read appends at that offset.
	 */
	byte[]				m_RecvBuf;
	short				m_RecvSize;
	boolean				m_bConnect;
	byte                           m_Buf;

	/**
	 * Size and command of the latest reply, decoded from little-endian in Update.
	 */
	short				m_PacketSize;
	short				m_Cmd;

	public  int     	m_GiftCount = 0;
	public  int[]    	m_Gift = new int[256];
	public  String    	m_Notice;
	public  byte[]		m_byteNotice;
	/**
	 * Cleared at the start of run and Connect, and set true only as the last step of run, so
	 * m_bSuccess is final once this is true.
	 */
	public  boolean     m_bComplete;
	public  boolean     m_bSuccess;	
	
	private boolean 		m_ArgbFirstSMSOK;
	private boolean 		m_ArgbFirstCacaoOK;
	private boolean 		m_ArgbNoticeOnly;
	
	/**
	 * XOR key for EncodeOllehPhoneNumber, one entry per input byte position.
	 */
	byte[] m_OllehEncriptCode = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};


	
	
	public JellyKTShop(String phoneNum, int itemID, String itemCodeID )
	{
		m_ArgPhoneNum=phoneNum;
		m_ItemID=itemID;
		m_ItemCodeID=itemCodeID;

	}
	

	/**
	 * Resets the status flags, opens the socket and sends the whole request in one write. The
	 * frame is a 16-byte header followed by length-prefixed fields. The header is filled last
	 * because its size fields depend on the final index. Any exception leaves m_bConnect false, so
	 * Update does nothing and run ends at once; this includes a body that runs past the 512-byte
	 * array.
	 */
	public void Connect()
	{
		String phoneNum=m_ArgPhoneNum;	
		
		m_bSuccess	= false;
		m_bConnect	= false;
		m_bComplete = false;

		try {
			m_Cmd				= 0;
			m_PacketSize 		= 0;
			m_RecvSize   		= 0;

			m_Client = new Socket("game-server.example", 21001);

			m_RecvBuf = new byte[4096];

			m_StreamRecv = new DataInputStream(m_Client.getInputStream());
			m_StreamSend = new DataOutputStream(m_Client.getOutputStream());
			
			TSystem.Debug("ABCDEFG", "Co" + "============================----------------------------------------------");
			// The body starts after the 16 header bytes, which are written once the body length is
			// known.
			int index = 16;//header
			
			byte[] sendData = new byte[512];			
			
			byte[] phoneNumBytes;
			phoneNumBytes =phoneNum.getBytes();
			// Each variable field is preceded by a one-byte length, and the cast keeps only the
			// low eight bits of the count.
			sendData[index++] =(byte)phoneNumBytes.length;
			System.arraycopy( phoneNumBytes, 0, sendData, index, phoneNumBytes.length );
			index +=phoneNumBytes.length;
			
			// Two fixed fields follow, a 3-byte one and a 6-byte one, each with its own length
			// byte.
			sendData[index++] =(byte)3;    //CID			
			sendData[index++] =(byte)'S';
			sendData[index++] =(byte)'K';
			sendData[index++] =(byte)'T';
			sendData[index++] =(byte)6; //len
			sendData[index++] =(byte)'A';
			sendData[index++] =(byte)'E';
			sendData[index++] =(byte)'L';
			sendData[index++] =(byte)'F';
			sendData[index++] =(byte)'E';
			sendData[index++] =(byte)'F';	
			byte[] codeBytes; 
			codeBytes = m_ItemCodeID.getBytes();
			sendData[index++] =(byte)codeBytes.length;
			System.arraycopy( codeBytes, 0, sendData, index, codeBytes.length );
			index +=codeBytes.length;

	        // The item ID goes out as four little-endian bytes, the same order used for the header
	        // shorts.
	        ByteBuffer buff4 = ByteBuffer.allocate(4);
	        buff4.order(ByteOrder.LITTLE_ENDIAN); 
	        buff4.putInt(m_ItemID);
	        byte[] bytea = buff4.array();
			System.arraycopy( bytea, 0, sendData, index, 4 );
			index +=4;
			((Buffer) buff4).flip();
			
			// A single ASCII '0' ends the body; index now equals the total frame length.
			sendData[index++] =(byte)'0';
			
			short cmd        = 10800;
			// Example: an 11-byte phone number and a 2-byte item code give index 16+12+4+7+3+4+1 =
			// 47, so size is 34 and SKTPacketSize is 35.
			short size       = (short)(index-13); //packet size
			short SKTPacketSize  = (short)(index-12)  ; 
			
			sendData[0] = 'D';
			sendData[1] = 'P'; 

			// Bytes 2 to 11 form a ten-byte text field; positions after the digits written below
			// stay 0.
			for(int i=0;i<10;i++)
				sendData[2+i] = 0;  //UDID 뎁스

			String sktPacketSize; 
			// This length is written as decimal ASCII digits, e.g. 35 becomes '3','5' at bytes 2
			// and 3.
			sktPacketSize = SKTPacketSize+""; //string
			byte[] sktPacketSizeBytes = sktPacketSize.getBytes();	
			System.arraycopy( sktPacketSizeBytes, 0, sendData, 2, sktPacketSizeBytes.length );

			// Bytes 12-13 carry size and bytes 14-15 carry cmd, both little-endian.
			ByteBuffer buff = ByteBuffer.allocate(2);
	        buff.order(ByteOrder.LITTLE_ENDIAN); 
	        buff.putShort(size);
	        bytea = buff.array();
			System.arraycopy( bytea, 0, sendData, 12, 2 );
			((Buffer) buff).flip();
			
	        // The flip just above reset the position to 0, so cmd overwrites the same two-byte
	        // array after size was already copied out of it.
	        buff.putShort(cmd);
	        bytea = buff.array();
			System.arraycopy( bytea, 0, sendData, 14, 2 );
			((Buffer) buff).flip();
			

						
			

			TSystem.Debug("ABCDEFG", "Connect Suc0" + "============================----------------------------------------------");
			// Only index bytes are sent, not the whole array, and m_bConnect is set only after the
			// write and flush succeed.
			m_StreamSend.write(sendData, 0, index);
			m_StreamSend.flush();
		    m_bConnect = true;
			
		    TSystem.Debug("ABCDEFG", "Connect Suc" + "============================----------------------------------------------");


		} catch (Exception e) {
			TSystem.Debug("ABCDEFG", e.toString() + "============================----------------------------------------------");
			// m_Client is null when the Socket constructor itself failed, and Close dereferences
			// it.
			if(m_Client != null)
				Close();
		}
		
		
	}
	
	/**
	 * Returns the phone number's default-charset bytes, each XORed with the key entry at the same
	 * position. The input must not be longer than the key's 24 entries, or indexing the key
	 * throws.
	 */
	byte[] EncodeOllehPhoneNumber(String phoneNum)
	{
		byte[] pPhoneNum;
		
		pPhoneNum = phoneNum.getBytes();

		for(int i = 0; i < pPhoneNum.length; i++)
			pPhoneNum[i] ^= m_OllehEncriptCode[i];

		return pPhoneNum;
	}

	/**
	 * One polling step called repeatedly by run. It returns true while polling should go on. It
	 * returns false once the connection is closed by end of stream, an IOException or a complete
	 * reply.
	 */
	public boolean Update()
    {
        if(m_bConnect)
        {
            TSystem.Debug("ABCDEFG", "0" + "============================----------------------------------------------");
            
            int ret = 0; 
            
            
            try {
            	TSystem.Debug("ABCDEFG", "1" + "============================----------------------------------------------");
            	// Appends after the bytes already held. A reply longer than 4096 bytes cannot be
            	// held in full. If an IOException is thrown, the connection is closed.
            	ret = m_StreamRecv.read(m_RecvBuf, (int)m_RecvSize, m_RecvBuf.length - m_RecvSize); //데이터 수신시 버퍼에 저장, 버퍼보다 큰 데이터 다 못 받음
      	TSystem.Debug("ABCDEFG", ret + "F"  + "============================----------------------------------------------");
            } catch (IOException e) {
            	Close();
        TSystem.Debug("ABCDEFG", "Err : " + e.toString());

            	e.printStackTrace();
           }
            
            TSystem.Debug("ABCDEFG",  ret + "D" + "============================----------------------------------------------");
            

            // ret is also 0 after an IOException, but Close has then cleared m_bConnect, so the
            // final return stops the polling.
            if(ret==0)  //소켓닫힐때?
            	TSystem.Debug("ABCDEFG", "Ret____0"  + "============================----------------------------------------------");

            
            // A negative count means the peer closed the stream.
            if(ret < 0)
            {
                   TSystem.Debug("ABCDEFG", "2"  + "============================----------------------------------------------");
	    	    	Close();	//받은쪽에서 close
	        		return m_bConnect;
            }
            else if(ret > 0)
            {
                    TSystem.Debug("ABCDEFG", "3"  + "============================----------------------------------------------");
                    // The short cast stays in range because a read never runs past the 4096-byte
                    // buffer.
                    m_RecvSize = (short) (m_RecvSize + ret);
					
                    // The header is parsed only when this single read delivered more than 16
                    // bytes. Bytes from several smaller reads are kept, but this call does not
                    // parse them.
                    if(ret > 16) {
                        try
                        {
                        	TSystem.Debug("ABCDEFG", "4"  + "============================----------------------------------------------");
                            ByteArrayInputStream inputS = new ByteArrayInputStream( m_RecvBuf, 0, m_RecvSize );
                            DataInputStream iStream = new DataInputStream(inputS);
                            // Skips the 'DP' marker and the ten-byte text field to reach the size
                            // and command shorts.
                            iStream.skipBytes(12);                          
                            
                            // DataInputStream reads big-endian, so each short is swapped: bytes
                            // 0x22 0x00 read as 0x2200 and become 34.
                            m_PacketSize = ChangeEndian_Short( iStream.readShort());
                            m_Cmd        = ChangeEndian_Short( iStream.readShort());
                            
                            TSystem.Debug("ABCDEFG", ""+m_PacketSize );
                            TSystem.Debug("ABCDEFG", ""+m_Cmd );
                            
                            
                            // The reply counts as complete once the buffer holds the declared size
                            // plus the 12 bytes before the size field. Until then Update returns
                            // true and run polls again.
                            if(m_RecvSize >= m_PacketSize + 12 )
                            {
                            	TSystem.Debug("ABCDEFG", "5"  + "============================----------------------------------------------");
                            	// The byte after the header is read but not stored.
                            	iStream.readByte();
                                m_bSuccess = true;
                                
                                TSystem.Debug("ABCDEFG", "6"  + "============================----------------------------------------------");
                                // Closing here makes the return value false, which ends run's loop
                                // with m_bSuccess set.
                                Close();
                                return m_bConnect;
                            }
                        }
                        catch (IOException e)
                        {
                        	 TSystem.Debug("ABCDEFG", "Err : " + e.toString());

                             e.printStackTrace();
                        }
                    }
            }
        }
        return m_bConnect;
    }
	
	
	
	
	
	
	
	
    /**
     * Reverses byte order by writing big-endian and reading back little-endian, e.g. 0x11223344
     * becomes 0x44332211.
     */
    public int ChangeEndian_Int( int value )
    {
        int       t;


        ByteBuffer buff = ByteBuffer.allocate(4);
        buff.order(ByteOrder.BIG_ENDIAN); 
        buff.putInt(value);
        buff.order(ByteOrder.LITTLE_ENDIAN); 
		((Buffer) buff).flip();
		t = buff.getInt();

        return t;
    }

    /**
     * The same swap for a short: 0x1234 becomes 0x3412.
     */
    public short ChangeEndian_Short( short value )
    {
        short       t;


        ByteBuffer buff = ByteBuffer.allocate(2);
        buff.order(ByteOrder.BIG_ENDIAN); 
        buff.putShort(value);
        buff.order(ByteOrder.LITTLE_ENDIAN); 
        ((Buffer) buff).flip();
        t = buff.getShort();
    	

        return t;
    }



	
	
	 /**
	  * Clears m_bConnect before closing, so the flag is false even if close throws. m_Client must
	  * be non-null, and each caller here reaches this only after the socket exists.
	  */
	 public void Close()
	 {
	   try{
	         m_bConnect = false;
	         m_Client.close();
	   }
	   catch(IOException e)
	   {
	           e.printStackTrace();
	   }

	 }

		public void run() 
		{ 
			m_bComplete = false;
			Connect();
			
			try
			{
				int updateCount=0;
				while(Update())
				{
					// Pass 82 (updateCount 81) closes the socket, after 81 sleeps of 100 ms, about
					// 8.1 seconds.
					if(updateCount>80)
					{
						Close();
						break;						
					}
					updateCount++;
					
					TSystem.Debug("JellyConnector", "JellyConnector_run()");
					Thread.sleep(100);
				}
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			if(m_bSuccess)
				TSystem.Debug("ABCDEFG", "Success"+"=========================");
			else
				TSystem.Debug("ABCDEFG", "Fail"+"--------------------------------------------------"+"========================================");
			

			// Set last, after the outcome is final.
			m_bComplete = true;
		}	

	
}
