/*
 * Loads a sprite-based animation from a raw resource and plays it. Load parses the data into up to
 * 32 actions; each action is a list of frames, and each frame a list of parts (SBit) drawn from
 * one of three caller-supplied TSprite groups. PutFrame draws one frame with mirroring, zoom,
 * rotation and alpha applied. Put wraps PutFrame with per-call timing that advances CurrFrame and
 * counts loops. Load must succeed before drawing, and SetDelay and SetLoopNumber reset the timing
 * state Put relies on.
 */
package engine.app;

import java.io.InputStream;

public class TAni
{
	/**
	 * Sprite groups indexed by SBit.SpriteGroup; only 0 to 2 exist.
	 */
	public TSprite[]	lpSprite = new TSprite[3];
	/**
	 * Slots indexed by the action byte in the data. Actions absent from the data stay null, and
	 * drawing them returns false.
	 */
	public SAction[]	stAction = new SAction[32];
	
	/**
	 * Multiplier from the latest PutFrame call, applied as part alpha * Alpha / 255.
	 */
	public int			Alpha;

	public int			MasterDelay;

	/**
	 * Playback state for Put: CurrDelay counts the calls spent on CurrFrame of CurrAction.
	 */
	public int			CurrAction;
	public int			CurrFrame;
	public int			CurrDelay;

	public boolean		Pause;

	/**
	 * LoopNumber of 0 or less loops forever; otherwise Put reports done once LoopCount reaches it.
	 */
	public int			LoopNumber;
	public int			LoopCount;
	public int			Timer;

	public float		RotateX;
	public float		RotateY;

	/**
	 * Scratch values for decoding a part's tint in Load.
	 */
	public int TempColor;
	public byte TempLevel;
	/**
	 * Reads the whole resource, checks the header, then decodes action records until the buffer
	 * ends. Returns false if reading throws or the header constant does not match.
	 */
	public boolean Load(int pLoopNumber, int pDelay, TSprite pSprite1, TSprite pSprite2, TSprite pSprite3, int pResAniID)
	{
		byte[] tempBuffer ;
		
		try
		{
			InputStream Res = TDraw.Context.getResources().openRawResource(pResAniID);

			int ReadSize=1024;
			
			// The size comes from available(). Reads go in 1024-byte chunks, the last one shrunk
			// so it never passes the end, until the buffer is full or the stream ends.
			tempBuffer = new byte[Res.available()];
			
			
			int TotalCount = 0;
			while(true)
			{
				if(TotalCount + ReadSize > tempBuffer.length)
					ReadSize = tempBuffer.length - TotalCount;
				int Ret = Res.read(tempBuffer, TotalCount, ReadSize);
				if(Ret < 0)
					break;
				TotalCount += Ret;
				if(TotalCount == tempBuffer.length)
					break;
			}
			Res.close();
		}
		catch(Exception e)
		{
			TSystem.Debug("TAni::Load()", e.getMessage());
			return false;
		}

		int Pos = 0;
		int ID = TSystem.ByteToInt(tempBuffer, Pos);
		Pos += 4;
		// The first four bytes must equal this constant; the next 96 header bytes are skipped
		// unread.
		if(ID != 0xC07A) {
			TSystem.Debug("TAni::Load()", "ID가 맞지 않음 : " + pResAniID);
			return false;
		}
		
		Pos += 96;

		lpSprite[0] = pSprite1;
		lpSprite[1] = pSprite2;
		lpSprite[2] = pSprite3;

		while(Pos < tempBuffer.length)
		{
			// A record is an action byte and a frame count byte. Each frame then has a part count
			// byte, a delay byte and that many 21-byte part entries. A repeated action byte
			// replaces the earlier entry.
			byte Action = tempBuffer[Pos];
			Pos += 1;

			stAction[Action] = new SAction();
			stAction[Action].FrameNumber = TSystem.ByteToShort(tempBuffer[Pos]);
			Pos += 1;

			stAction[Action].stFrame = new SFrame[stAction[Action].FrameNumber];
						
			for(int Frame = 0; Frame < stAction[Action].FrameNumber; Frame++)
			{
				stAction[Action].stFrame[Frame] = new SFrame();
				stAction[Action].stFrame[Frame].BitNumber = TSystem.ByteToShort(tempBuffer[Pos]);
				Pos += 1;
				stAction[Action].stFrame[Frame].Delay = TSystem.ByteToShort(tempBuffer[Pos]);
				Pos += 1;

				stAction[Action].stFrame[Frame].stBit = new SBit[stAction[Action].stFrame[Frame].BitNumber];
				
				for(int Bit = 0; Bit < stAction[Action].stFrame[Frame].BitNumber; Bit++)
				{
					stAction[Action].stFrame[Frame].stBit[Bit] = new SBit();
					SBit lpBit = stAction[Action].stFrame[Frame].stBit[Bit];
					// Offsets and area sizes are divided by IMAGE_RATE; area Left and Top are not.
					lpBit.X = (short)(TSystem.ByteToShort(tempBuffer, Pos) / TDefine.IMAGE_RATE);
					Pos += 2;
					lpBit.Y = (short)(TSystem.ByteToShort(tempBuffer, Pos) / TDefine.IMAGE_RATE);
					Pos += 2;
					lpBit.SpriteGroup = tempBuffer[Pos];
					Pos += 1;
					lpBit.SpriteIndex = TSystem.ByteToShort(tempBuffer[Pos]);
					Pos += 1;
					lpBit.Alpha = TSystem.ByteToShort(tempBuffer[Pos]);
					Pos += 1;
					// Zoom is a percentage: 100 draws the part at its stored size.
					lpBit.Zoom = TSystem.ByteToShort(tempBuffer, Pos);
					Pos += 2;
					lpBit.Angle = TSystem.ByteToShort(tempBuffer, Pos);
					Pos += 2;

					
					
           					
					
					// The high nibble picks a ColorTable row and the low nibble an intensity from
					// 0 to 15; 0 means no tint.
					TempColor=(int)(tempBuffer[Pos]&0xFF);
					Pos += 1;
					
					if(TempColor != 0)
					{
						TempLevel = (byte)(TempColor & 0x0F);
						TempColor=(byte)(TempColor >> 4);
						
						// Each channel blends from 255 toward the table value: level 15 gives the
						// table value, and level 5 with a table value of 0 gives 255 - 255*5/15 =
						// 170. Color[0] takes column 2 and Color[2] column 0.
						lpBit.Color[0] = (short)(255 -(255-TDefine.ColorTable[TempColor][2])*TempLevel/15);
						lpBit.Color[1] = (short)(255 -(255 -TDefine.ColorTable[TempColor][1])*TempLevel /15);
						lpBit.Color[2] = (short)(255 - (255 -TDefine.ColorTable[TempColor][0])*TempLevel /15);
					}
					else
					{
						lpBit.Color[0] = 255;
						lpBit.Color[1] = 255;
						lpBit.Color[2] = 255;
					}
					lpBit.Option = TSystem.ByteToShort(tempBuffer[Pos]);
					Pos += 1;
					// The area is Left, Top, Width and Height as shorts at offsets 0, 2, 4 and 6,
					// consumed together by the single Pos += 8.
					lpBit.stArea.Left = TSystem.ByteToShort(tempBuffer, Pos + 0);
					lpBit.stArea.Top = TSystem.ByteToShort(tempBuffer, Pos + 2);
					lpBit.stArea.Width = TSystem.ByteToShort(tempBuffer, Pos + 4) / TDefine.IMAGE_RATE;
					lpBit.stArea.Height = TSystem.ByteToShort(tempBuffer, Pos + 6) / TDefine.IMAGE_RATE;
					Pos += 8;
				}
				
				
			}
		}

		// Timing restarts: SetLoopNumber zeroes LoopCount, and SetDelay clamps the delay and
		// zeroes Timer.
		CurrDelay = 0;
		SetLoopNumber(pLoopNumber);
		SetDelay(pDelay);
		Pause = false;
		return true;
	}


	/**
	 * Drops every reference to sprites and parsed data. It relies on each loaded action having
	 * filled frame and part arrays, as Load leaves them.
	 */
	public void Delete()
	{
		int i;
		for(i = 0; i < 3; i++)
			lpSprite[i] = null;

		for(i = 0; i < 32; i++)
		{
			if(stAction[i] != null)
			{
				for(int j = 0; j < stAction[i].FrameNumber; ++j)
				{
					for(int k = 0; k < stAction[i].stFrame[j].BitNumber; ++k)
						stAction[i].stFrame[j].stBit[k] = null;
					stAction[i].stFrame[j].stBit = null;
					stAction[i].stFrame[j] = null;
				}
				stAction[i].stFrame = null;
				stAction[i] = null;
			}
		}
		
	}

	public void SetLoopNumber(int pLoopNumber)
	{
		LoopNumber = pLoopNumber;
		LoopCount = 0;
	}

	public void SetDelay(int pDelay)
	{
		// Clamped to at least 1, so a frame's threshold (Delay + 1) * MasterDelay is never zero.
		MasterDelay = pDelay < 1 ? 1 : pDelay;

		Timer = 0;
	}

	/**
	 * pAction must name a loaded action; an empty slot throws NullPointerException.
	 */
	public int GetFrameNumber(int pAction)
	{
		return stAction[pAction].FrameNumber;
	}

	/**
	 * Restarts the current action at frame 0 with a fresh loop count; pAction is not read and
	 * CurrDelay is kept.
	 */
	public void ClearAction(int pAction)
	{
		LoopCount = CurrFrame = 0;
	}

	public void SetRotateXY(int pRotateX, int pRotateY)
	{
		RotateX = pRotateX;
		RotateY = pRotateY;
	}
	
	public TSprite GetSprite(int pGroup)
	{
		return pGroup >= 0 && pGroup < 3 ? lpSprite[pGroup] : null; 
	}	

	public boolean PutFrame(float pX, float pY, int pAction, int pFrame, int pColor, float pZoom, float pDegree, int pMirror)
	{
		return PutFrame(pX, pY, pAction, pFrame, pColor, pZoom, pZoom, pDegree, pMirror);
	}
	
	/**
	 * Draws every part of one frame and returns true if pFrame was past the last frame, in which
	 * case frame 0 is drawn. pMirror 16 negates X offsets, 32 negates Y offsets and 48 negates
	 * both.
	 */
	public boolean PutFrame(float pX, float pY, int pAction, int pFrame, int pAlpha, float pZoomHorz, float pZoomVert, float pDegree, int pMirror)
	{
		if(stAction[pAction]!=null)
		{
			int Option;

			Alpha = pAlpha;

			boolean IsEnd = pFrame >= stAction[pAction].FrameNumber;
			if(IsEnd)
				pFrame = 0;

			for(int i = 0; i < stAction[pAction].stFrame[pFrame].BitNumber; i++)
			{				
				SBit lpBit = stAction[pAction].stFrame[pFrame].stBit[i];
				
				Option = 0;
				// Part option bit 0x10 is passed to the sprite as flag 0x200.
				if((lpBit.Option & 0x10) != 0)
					Option |= 0x200;

				int X = lpBit.X;
				int Y = lpBit.Y;

				if(pMirror == 16)
					X = -X;
				else if(pMirror == 32)
					Y = -Y;
				else if(pMirror == 48)
				{
					X = -X;
					Y = -Y;
				}

				// Part bits 0x40 and 0x80 combine with pMirror 0, 16, 32 or 48. The result is
				// pMirror XOR 0x30 when both bits are set, XOR 0x20 for 0x40 alone and XOR 0x10
				// for 0x80 alone. For example, 0x40 with pMirror 16 gives 0x30.
				if((lpBit.Option & 0x40) != 0 && (lpBit.Option & 0x80) != 0)
				{
					if(pMirror == 16)
						Option |= 0x20;
					else if(pMirror == 32)
						Option |= 0x10;
					else if(pMirror == 48)
						Option |= 0x00;
					else
						Option |= 0x30;
				}
				else if((lpBit.Option & 0x40) != 0)
				{
					if(pMirror == 16)
						Option |= 0x30;
					else if(pMirror == 32)
						Option |= 0x00;
					else if(pMirror == 48)
						Option |= 0x10;
					else if(pMirror == 0)
						Option |= 0x20;
				}
				else if((lpBit.Option & 0x80) != 0)
				{
					if(pMirror == 16)
						Option |= 0x00;
					else if(pMirror == 32)
						Option |= 0x30;
					else if(pMirror == 48)
						Option |= 0x20;
					else if(pMirror == 0)
						Option |= 0x10;
				}
				else
					Option |= pMirror;

				// Bit 1 sets the rotation pivot half the area height off the origin. It also
				// shifts y by BottomY, half the scaled height, negated when pMirror is 32 or 48.
				if((lpBit.Option & 1) != 0)
				{
					float BottomY;
					
					if(pMirror == 32 || pMirror == 48)
					{
						BottomY = -lpBit.stArea.Height / 2f * pZoomVert;
						lpSprite[lpBit.SpriteGroup].SetRotateXY(0, -lpBit.stArea.Height / 2f);
						
					}
					else
					{
						BottomY = (lpBit.stArea.Height) / 2f * pZoomVert;
						lpSprite[lpBit.SpriteGroup].SetRotateXY(0, -lpBit.stArea.Height / 2f);
					}

					// Parts are centred on their offset. For example, width 40, Zoom 100,
					// pZoomHorz 1, X 5 and pX 100 give 100 - 20 + 5 = 85. Part alpha 255 with
					// Alpha 128 gives 128.
					lpSprite[lpBit.SpriteGroup].Put(pX - (lpBit.stArea.Width * lpBit.Zoom) / 100f * pZoomHorz / 2 + X * pZoomHorz
						, pY - (lpBit.stArea.Height * lpBit.Zoom) / 100f * pZoomVert / 2 + Y * pZoomVert - BottomY
						, lpBit.SpriteIndex
						, TSystem.RGBAToColor((int)lpBit.Color[0], (int)lpBit.Color[1], (int)lpBit.Color[2], (int)(lpBit.Alpha * Alpha) / 255)
						, (lpBit.Zoom * pZoomHorz) / 100f
						, (lpBit.Zoom * pZoomVert) / 100f
						, lpBit.Angle + pDegree
						, Option);
				}
				else
				{
					lpSprite[lpBit.SpriteGroup].SetRotateXY(0, 0);

					lpSprite[lpBit.SpriteGroup].Put(pX - (lpBit.stArea.Width * lpBit.Zoom) / 100f / 2 * pZoomHorz + X * pZoomHorz
						, pY - (lpBit.stArea.Height * lpBit.Zoom) / 100f / 2 * pZoomVert + Y * pZoomVert
						, lpBit.SpriteIndex
						, TSystem.RGBAToColor((int)lpBit.Color[0], (int)lpBit.Color[1], (int)lpBit.Color[2], (int)(lpBit.Alpha * Alpha) / 255)
						, (lpBit.Zoom * pZoomHorz) / 100f
						, (lpBit.Zoom * pZoomVert) / 100f
						, lpBit.Angle + pDegree
						, Option);
				}
			}

			return IsEnd;
		}
		else
			return false;
		
	}	
	
	public boolean Put(float pX, float pY, int pAction, int pColor, float pZoom, float pDegree, int pMirror)
	{
		return Put(pX, pY, pAction, pColor, pZoom, pZoom, pDegree, pMirror);	
	}
	
	/**
	 * Draws the current frame and advances timing by one call. It returns true only after
	 * LoopNumber loops, and then draws nothing. The call that completes the last loop still
	 * returns false.
	 */
	public boolean Put(float pX, float pY, int pAction, int pColor, float pZoomHorz, float pZoomVert, float pDegree, int pMirror)
	{
		if(stAction[pAction]==null)
			return false;
		
		if(LoopNumber > 0 && LoopCount >= LoopNumber)
			return true;
		
		// Switching action restarts at frame 0 with a zero delay count; LoopCount is kept.
		if(CurrAction != pAction)
		{
			CurrAction = pAction;
			CurrFrame = CurrDelay = 0;
		}
		
		PutFrame(pX, pY, pAction, CurrFrame, pColor, pZoomHorz, pZoomVert, pDegree, pMirror);
		
		// While paused the frame is still drawn, but timing does not advance.
		if(Pause)
			return false;
		
		// A frame lasts (Delay + 1) * MasterDelay + 1 calls: with Delay 2 and MasterDelay 1,
		// CurrDelay counts 0, 1 and 2, and the fourth call moves on.
		if(CurrDelay >= (stAction[pAction].stFrame[CurrFrame].Delay + 1) * MasterDelay)
		{
			CurrFrame++;
			CurrDelay = 0;
			// Wrapping to frame 0 counts one completed loop.
			if(stAction[pAction].FrameNumber == CurrFrame)
			{
				CurrFrame = 0;
				LoopCount++;
			}
		}
		else
			CurrDelay++;
		
		return false;			
	}


	/**
	 * One action, with its frames in play order; Load makes FrameNumber equal stFrame.length.
	 */
	public class SAction
	{
		SFrame[]			stFrame;
		short 				FrameNumber;
	};
	
	/**
	 * One frame: its Delay feeds Put's threshold, and its BitNumber parts are drawn in array
	 * order.
	 */
	public class SFrame
	{
		SBit[]				stBit;
		short 				Delay;
		short 				BitNumber;
	};
	
	/**
	 * One drawn part. X and Y offset it from the draw origin, and Zoom is a percentage. Angle is
	 * added to the caller's degree, and stArea's size is used to centre the part.
	 */
	public class SBit
	{
		SArea 				stArea = new SArea();
		short 				SpriteIndex;
		short 				X;
		short 				Y;
		byte 				SpriteGroup;
		short 				Zoom;
		short 				Angle;
		short 				Alpha;
		short[] 			Color = new short[3];
		short 				Option;
	};
}
