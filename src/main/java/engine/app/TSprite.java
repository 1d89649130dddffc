/*
 * Loads a sprite sheet stored as the first entry of a zip stream into an OpenGL ES 1.0 texture,
 * and draws rectangular frames from it. The entry holds a 12-byte header (width, height, pixel
 * format), then a table of 256 frame rectangles of 8 bytes each, then raw pixels. The Load
 * overloads read the entry, fill stFrameArea, upload the pixels with glTexImage2D and pick the
 * filter; the resource-ID overload also takes a free slot in TDraw.Sprite/TDraw.SprID, and Delete
 * releases that slot and the texture. Put and PutArea do not touch GL: they append a record to
 * TSystem.g_MyDrawList, whose fields match the parameters of Self_Put0 and Self_PutArea0, which
 * issue the actual GL draw. Self_Put1 also draws directly. stPutArea keeps the screen rectangle of
 * the latest put, and the IsUse/IsPush/IsDown/IsUp queries test input against it. SetRestore flags
 * the sprite, and Restore uploads the pixels again into a new texture, using the size, format and
 * source kept from the load.
 */
package engine.app;

import android.content.Context;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.opengles.GL10;

import na.TowerDefencePlayEngFree.TowerDefence;

public class TSprite {
	/**
	 * Set to 256 by the resource-ID Load once its frame table is read; the string-named Load
	 * leaves it unchanged.
	 */
	public int mFrameCnt;

	/**
	 * Single-element array because glGenTextures and glDeleteTextures take an int array; -1 means
	 * no texture is held, which lets Self_Delete skip the delete.
	 */
	int ID[] = new int[1]; 
	/**
	 * Stored only by the overloads that take a CppID and returned by GetCppID; nothing else here
	 * reads it.
	 */
	int m_CppID;
	/**
	 * Width, Height and Format come from the sheet header and are kept for SelfRestore. Width and
	 * Height also divide frame pixel coordinates into 0..1 texture coordinates. ResID is the raw
	 * resource used when there is no downloaded file.
	 */
	int Format, Width, Height, ResID;
	/**
	 * Filter choice made at load time; draws also read it to pick the half-pixel texture inset.
	 */
	boolean Anti;
	/**
	 * Offset in sprite pixels added to half the frame size to form the rotation pivot; loads reset
	 * it to 0, and Self_Put0 and Self_PutArea0 overwrite it from their arguments.
	 */
	float RotateX, RotateY;
	/**
	 * Cached from TDraw.GL by each Load and by SelfRestore; the draw methods use this copy, so a
	 * Load must have run before any draw.
	 */
	GL10 GL;
	SurfaceView View;
	/**
	 * Sized at 4 bytes per float: 12 floats (four xyz corners) here, 8 floats (four uv pairs) in
	 * tempAreaRect, and 16 bytes (four 4-byte colours) in tempColors.
	 */
	ByteBuffer tempLocRect = ByteBuffer.allocateDirect(4*3*4);
	ByteBuffer tempAreaRect = ByteBuffer.allocateDirect(4*2*4);
	ByteBuffer tempColors = ByteBuffer.allocateDirect(4*4);
	FloatBuffer[] tempDefaultLocRect;		
	/**
	 * One SArea per frame. Each slot stays null until a Load fills the whole table, so frame
	 * queries and draws need a prior Load.
	 */
	SArea stFrameArea[] = new SArea[256];
	/**
	 * Scratch rectangle for Self_PutArea0: the source sub-rectangle in sheet pixels, i.e. the
	 * frame origin plus the caller's area offset.
	 */
	SArea stUserArea = new SArea();
	/**
	 * Screen rectangle (truncated to whole pixels) of the most recent put; the Is* input queries
	 * test against it, so they reflect where this sprite was last placed.
	 */
	public SArea stPutArea = new SArea();
	String ResName;
	
	/**
	 * Index of the TDraw slot this sprite occupies, or -1 when it is not registered; Delete uses
	 * it to free the slot.
	 */
	int self_Idx = -1;
	
	 /**
	  * Six copies of the same four (u,v) corner pairs covering the full texture.
	  */
	 float[] texCoords =  {1,0, 1,1, 0,1, 0,0
						,1,0, 1,1, 0,1, 0,0
						,1,0, 1,1, 0,1, 0,0
						,1,0, 1,1, 0,1, 0,0
						,1,0, 1,1, 0,1, 0,0
						,1,0, 1,1, 0,1, 0,0
						};

	/**
	 * Set by SetRestore and cleared by Restore, whether or not the restore succeeded.
	 */
	public boolean bRestore = false;
	/**
	 * Colour bytes for the four quad corners, filled in a, r, g, b order. GetAlpha reads entry 0,
	 * so it reports the alpha of the last tinted direct draw.
	 */
	byte[] bytetempColors = new byte[16];
	/**
	 * Scratch arrays reused on every draw instead of allocating: 4 corners × (u,v) here, and 4
	 * corners × (x,y,z) in floatLocRect.
	 */
	float[] floatAreaRect = new float[8];
	float[] floatLocRect = new float[12];
	/**
	 * Reused by the PutArea overload that takes the rectangle as four ints.
	 */
	SArea pPutArea = new SArea();

	/**
	 * Marks the texture as absent so Self_Delete does nothing before a successful texture
	 * creation.
	 */
	public TSprite(){
		ID[0] = -1;
	}
	public int GetCppID()
	{
		return m_CppID;
	}

	/**
	 * Used on failure paths. Errors from close are swallowed so the caller can still log the first
	 * error and return false.
	 */
	private static void CloseQuietly(InputStream pStream)
	{
		if (pStream == null) return;
		try { pStream.close(); } catch (Exception e) { }
	}
	
	/**
	 * 리소스의 스프라이트를 텍스쳐에 로드한다.
	 * @param pAnti true이면 선형 필터, false이면 최근접 필터를 사용한다.
	 * @param pResSpriteID 리소스ID
	 * @param CppID
	 * @return 로드 성공 여부
	 */
	public boolean Load(boolean pAnti, int pResSpriteID, int CppID)
	{
		// Stored before delegating, so the id is kept even when the load fails.
		m_CppID = CppID;
		return Load(pAnti, 0, 0, pResSpriteID);
	}
	
	public boolean Load(boolean pAnti, int pResSpriteID)
	{
		// Leaves m_CppID as it was (0 for a new sprite).
		return Load(pAnti, 0, 0, pResSpriteID);
	}

	/**
	 * 텍스쳐를 새로 설정할 때 사용한다.
	 */
	public void SetRestore()
	{
		bRestore = true;		
	}

	public boolean Restore()
	{
		// The flag is cleared after the attempt, so a failed restore is not retried unless
		// SetRestore is called again.
		boolean bRet = SelfRestore();
		bRestore = false;	
		return bRet;
	}

	/**
	 * Rebuilds the texture from the fields saved by an earlier load (Width, Height, Format, Anti,
	 * ResID, ResName). The header and frame table are skipped, not reread, so stFrameArea keeps
	 * its values. A new texture name is generated into ID[0].
	 */
	public boolean SelfRestore()
	{
		ZipInputStream ZipStream = null;
		InputStream InStream = null;
		// Takes the current TDraw.GL so the upload goes to the GL object in use now, not the one
		// cached at load.
		GL = 	TDraw.GL;
		//--------------------------------------------------------
		// Create texture
		GL.glGenTextures(1, ID, 0);
		// Binding comes before glTexImage2D and glTexParameterf because both act on the texture
		// bound to GL_TEXTURE_2D.
		GL.glBindTexture(GL10.GL_TEXTURE_2D, ID[0]);
		GL.glEnable(GL10.GL_BLEND);
		//--------------------------------------------------------

		byte []ReadBuffer;
		int TotalCount;
		try {
			
			// Resource Load


			if (ResName != null)			// 업그레이드 리소스 로드
			{
				// A file with the name ResName in the app's private Download directory takes
				// priority. Without it, or when ResName is null, the raw resource ResID is read.
				File file = new File(TowerDefence.me.getDir("Download", Context.MODE_PRIVATE), ResName);
				if (file.isFile())		// 업그레이드 리소스가 있다면
				{
					InStream = new FileInputStream(file);
				}
				else					// 업그레이드 리소스가 없다면
				{
					InStream = TDraw.Context.getResources().openRawResource(ResID);
				}
			}
			else			// 일반 리소스 로드(컴파일 제공 리소스)
			{
				InStream = TDraw.Context.getResources().openRawResource(ResID);
			}

			// Only the first zip entry is used; an empty archive throws, and the catch returns
			// false.
			ZipStream = new ZipInputStream(InStream);
			
			// Zip Read
			do {
				ZipEntry entry = ZipStream.getNextEntry();
				if (entry == null) throw new IOException("No zip entry");
				if (entry != null)
				{
					// ZipEntry.getSize() returns -1 when the local header does not carry the size;
					// new byte[-1] then throws and the catch returns false.
					final int ALLCNT = (int)entry.getSize();
					ReadBuffer = new byte[ALLCNT];
					int ReadSize = 1024;
					int Ret;
					TotalCount = 0;
					while (true)
					{
						// Reads in chunks of at most 1024 bytes, shrinking the last one to what is
						// left: a 2500-byte entry is read as 1024, 1024, then 452. If the stream
						// ends early, the rest of the buffer stays zero.
						if (TotalCount + ReadSize > ReadBuffer.length) ReadSize = ReadBuffer.length - TotalCount;
						Ret = ZipStream.read(ReadBuffer, TotalCount, ReadSize);
						if (Ret < 0) break;
						TotalCount += Ret;
						if (TotalCount == ReadBuffer.length) break;
					}
					// Leaves the outer loop after the first entry is read.
					break;
				}
			} while (true);
			
			
			
			ZipStream.close();
			InStream.close();
		}
		catch (Exception e) {
			TSystem.Debug("TSprite::Restore()", e.getMessage());
			CloseQuietly(ZipStream);
			CloseQuietly(InStream);
			return false;
		}

		// 데이터 처리 (헤더 12바이트와 프레임 정보 256개를 건너뛴다)

		int ReadPos = 2060;
		// The pixel data starts right after the header and the frame table: 12 + 256 × 8 = 2060
		// bytes, the same offset the loader reaches after its frame loop. A direct buffer is used
		// because GL reads native memory, and rewind puts the position back at 0 so the upload
		// starts at the first pixel.
		ByteBuffer ImageBuffer = ByteBuffer.allocateDirect(ReadBuffer.length-ReadPos);
		ImageBuffer.put(ReadBuffer, ReadPos, ReadBuffer.length - ReadPos);
		ImageBuffer.rewind();

		// Format codes: 0 RGBA8888, 1 RGBA4444, 2 RGBA5551, 3 RGB565, 4 RGB888 (three unsigned
		// bytes). Any other value leaves the texture without an image.
		switch(Format)
		{
			case 0 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE , ImageBuffer); break;
			case 1 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_4_4_4_4 , ImageBuffer); break;
			case 2 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_5_5_5_1 , ImageBuffer); break;
			case 3 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, Width, Height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, ImageBuffer); break;
			case 4 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, Width, Height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE , ImageBuffer); break;
		}

		// Repeats the filter chosen at load time; a new texture starts with default filters.
		if (Anti)
		{
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		}
		else
		{
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		}

		return true;
	}
	
	/**
	 * Returns a new SIZE holding the frame's width and height in sheet pixels; idx must be 0..255.
	 */
	public SIZE Get_SpriteSize(int idx)
	{
		return Self_Get_SpriteSize(idx);
	}
	public SIZE Self_Get_SpriteSize(int idx)
	{
		SIZE sz = new SIZE();
		sz.cx = stFrameArea[idx].Width;
		sz.cy = stFrameArea[idx].Height;
		return sz;
	}
	public int GetFrameCnt(){

		return mFrameCnt;
	}
	
	/**
	 * Returns the live table entry, not a copy; changes to it alter how later draws cut and place
	 * that frame.
	 */
	public SArea GetRectValue(int idx)
	{
		return stFrameArea[idx];
	}
	/**
	 * 리소스의 스프라이트를 텍스쳐에 로드하고 TDraw의 스프라이트 목록에 등록한다.
	 * @param pAnti true이면 선형 필터, false이면 최근접 필터를 사용한다.
	 * @param pCol 
	 * @param pRow 
	 * @param pResSpriteID 텍스쳐 이미지를 로딩할 리소스ID 
	 * @param CppID
	 * @return 로딩 성공 여부 (true/false)
	 */
	public boolean Load(boolean pAnti, int pCol, int pRow, int pResSpriteID, int CppID)
	{
		m_CppID = CppID;
		return Load(pAnti, pCol,  pRow,  pResSpriteID) ;
	}
	/**
	 * Resets all 256 frame entries, creates and binds a texture, reads the sheet when the resource
	 * id is positive, uploads it, sets the filters and registers the sprite in the first free
	 * TDraw slot.
	 */
	public boolean Load(boolean pAnti, int pCol, int pRow, int pResSpriteID)
	{
		GL = 	TDraw.GL;
		int Frame;

		// Set Frame Area (256개 고정)
		for (Frame=0; Frame < 256; Frame++) stFrameArea[Frame] = new SArea();

		//--------------------------------------------------------
		// Create texture
		GL.glGenTextures(1, ID, 0);
		GL.glBindTexture(GL10.GL_TEXTURE_2D, ID[0]); 
		// Blending is switched on globally here, so each Load leaves GL_BLEND enabled.
		GL.glEnable(GL10.GL_BLEND);
		//--------------------------------------------------------

		if (pResSpriteID > 0)
		{
			// Reached only for a positive resource id. With 0 or less, the texture gets filters
			// but no image, and every frame keeps width 0, so Self_Put rejects every frame.
			byte []ReadBuffer;
			InputStream Zip = null;
			ZipInputStream Res = null;
			int TotalCount;
			try {
				// Resource Load

				Zip = TDraw.Context.getResources().openRawResource(pResSpriteID);
				Res = new ZipInputStream(Zip);
				
				// Zip Read
				do {
					ZipEntry entry = Res.getNextEntry();
					if (entry == null) throw new IOException("No zip entry");
					if (entry != null)
					{
						final int ALLCNT = (int)entry.getSize();
						ReadBuffer = new byte[ALLCNT];
						int ReadSize = 1024;
						int Ret;
						TotalCount = 0;
						while (true)
						{
							if (TotalCount + ReadSize > ReadBuffer.length) ReadSize = ReadBuffer.length - TotalCount;
							Ret = Res.read(ReadBuffer, TotalCount, ReadSize);
							if (Ret < 0) break;
							TotalCount += Ret;
							if (TotalCount == ReadBuffer.length) break;
						}
						break;
					}
				} while (true);
				
				Res.close();
				Zip.close();
			}
			catch (Exception e) {
				TSystem.Debug("TSprite::Load()", e.getMessage());
				CloseQuietly(Res);
				CloseQuietly(Zip);
				return false;
			}

			// Prewrite Area
			Width  = TSystem.ByteToInt(ReadBuffer, 0);
			Height = TSystem.ByteToInt(ReadBuffer, 4);
			Format = TSystem.ByteToInt(ReadBuffer, 8);
			// Frame table starts right after the 12-byte header.
			int ReadPos = 12;



			for (Frame=0; Frame < 256; Frame++)
			{
				// Each entry is four 2-byte values: left, top, width and height in sheet pixels.
				// Entry n starts at 12 + 8n, so frame 3 is read from offsets 36..43.
				stFrameArea[Frame].Left   = TSystem.ByteToShort(ReadBuffer, ReadPos + 0);
				stFrameArea[Frame].Top    = TSystem.ByteToShort(ReadBuffer, ReadPos + 2);
				stFrameArea[Frame].Width  = TSystem.ByteToShort(ReadBuffer, ReadPos + 4);
				stFrameArea[Frame].Height = TSystem.ByteToShort(ReadBuffer, ReadPos + 6);
				ReadPos += 8;
			}
			// The loop always finishes at 256, so every loaded sheet reports 256 frames, including
			// empty ones.
			mFrameCnt = Frame;

			// 프레임 정보 뒤의 이미지 데이터
			ByteBuffer ImageBuffer = ByteBuffer.allocateDirect(ReadBuffer.length-ReadPos);
			// ReadPos is 2060 here, so the buffer holds everything after the frame table.
			ImageBuffer.put(ReadBuffer, ReadPos, ReadBuffer.length - ReadPos);
			ImageBuffer.rewind();

			// Format codes for this overload: 0 RGBA8888, 1 RGBA4444, 2 RGBA5551, 3 RGB565, as in
			// SelfRestore. Any other value uploads no image.
			switch(Format)
			{
				case 0 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE , ImageBuffer); break;
				case 1 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_4_4_4_4 , ImageBuffer); break;
				case 2 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_5_5_5_1 , ImageBuffer); break;
				case 3 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB , Width, Height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, ImageBuffer); break;
			}

			// Resets position and limit only; the buffer memory is released with the object.
			ImageBuffer.clear();
		}

		if (pAnti)
		{
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		}
		else
		{
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		}


		// Stored after the upload; draws read it to choose the texture-coordinate inset, and
		// SelfRestore reads it to pick the filter.
		Anti = pAnti;
		RotateX = 0;
		RotateY = 0;
		// Kept for SelfRestore; ResName is not changed by this overload.
		ResID = pResSpriteID;


		// 비어 있는 슬롯에 스프라이트를 등록한다.
		for(int FrameCheck = 0; FrameCheck < 256; FrameCheck++){
			// Takes the first slot whose id is 0 and whose sprite is null. If all 256 are taken,
			// the sprite stays unregistered (self_Idx -1), but the method still returns true.
			if(TDraw.SprID[FrameCheck] == 0 && TDraw.Sprite[FrameCheck] == null){
				TDraw.SprID[FrameCheck] = pResSpriteID;
				TDraw.Sprite[FrameCheck] = this;
				self_Idx = FrameCheck;
				break;
			}
		}

		return true;
	}


	public void Delete()
	{

		// Frees the TDraw slot first, so the tables never hold a sprite whose texture is gone.
		if(self_Idx >= 0)
		{
			TDraw.Sprite[self_Idx] = null;
			TDraw.SprID[self_Idx] = 0;
			self_Idx = -1;
		}

		Self_Delete();
	}

	public void Self_Delete()
	{
		if (ID[0] >= 0)
		{
			// Uses TDraw.GL rather than the cached GL field.
			TDraw.GL.glDeleteTextures(1, ID, 0);
			// Resetting to -1 makes a second call do nothing.
			ID[0] = -1;
		}
	}

	public void SetRotateXY(float pX, float pY)
	{
		Self_SetRotateXY(pX, pY);
	}

	/**
	 * Sets the pivot offset read by Self_Put1 and captured by each queued Put record.
	 */
	public void Self_SetRotateXY(float pX, float pY)
	{
		RotateX = pX;
		RotateY = pY;
	}
	
	public  int GetAlpha(){
		// Masking turns the signed byte into 0..255; a stored byte of -1 gives 255. Before any
		// tinted draw the value is 0.
		int nAlpha = bytetempColors[0] & 0xFF;
		return nAlpha;
	}

	public int GetFrameWidth(int pFrame) {
		return stFrameArea[pFrame].Width;
	}

	public int GetFrameHeight(int pFrame)
	{
		return stFrameArea[pFrame].Height;
	}

	public boolean IsUse()
	{
		return IsUse(0);
	}

	public boolean IsUse(int pIndex)
	{
		// Input over the banner area belongs to the banner sprite alone. The banner test always
		// uses pointer 0, whatever pIndex is.
		if (this != TBanner.clSprite && TBanner.IsArea(TInput.GetX(0), TInput.GetY(0)))		// 배너 영역 위의 입력은 무시
		{
			return false;
		}
		// Hit-tests against stPutArea, so the result depends on where this sprite was last put.
		return TInput.IsUse(pIndex, stPutArea);
	}
	
	public boolean IsPush()
	{
		return IsPush(0);
	}

	public boolean IsPush(int pIndex)
	{
		if (this != TBanner.clSprite && TBanner.IsArea(TInput.GetX(0), TInput.GetY(0)))
		{
			return false;
		}
		return TInput.IsPush(pIndex, stPutArea);
	}
	public boolean IsDown()
	{
		return IsDown(0);
	}

	public boolean IsDown(int pIndex)
	{
		if (this != TBanner.clSprite && TBanner.IsArea(TInput.GetX(0), TInput.GetY(0)))
		{
			return false;
		}
		return TInput.IsDown(pIndex, stPutArea);
	}

	public boolean IsUp()
	{
		return IsUp(0);
	}

	public boolean IsUp(int pIndex)
	{
		if (this != TBanner.clSprite && TBanner.IsArea(TInput.GetX(0), TInput.GetY(0)))
		{
			return false;
		}
		return TInput.IsUp(pIndex, stPutArea);
	}

	public void Put(float pX, float pY, int pFrame, int pColor)
	{
		Self_Put(pX, pY, pFrame, pColor);
	}	

	/**
	 * The Put/Self_Put overloads pass down to the 8-argument Self_Put, filling in defaults on the
	 * way.
	 */
	public void Self_Put(float pX, float pY, int pFrame, int pColor)
	{
		// Defaults: zoom 1, no rotation, option 0 (top-left anchor, no flip, alpha blend).
		Put(pX, pY, pFrame, pColor, 1, 0, 0);
	}

	public void Put(float pX, float pY, int pFrame, int pColor, int pOption)
	{
		Self_Put(pX, pY, pFrame, pColor, pOption);
	}	

	public void Self_Put(float pX, float pY, int pFrame, int pColor, int pOption)
	{
		Put(pX, pY, pFrame, pColor, 1, 0, pOption);
	}
	public void Put(float pX, float pY, int pFrame, int pColor, float pZoom, float pDegree, int pOption)
	{
		Self_Put(pX, pY, pFrame, pColor, pZoom, pDegree, pOption);
	}

	public void Self_Put(float pX, float pY, int pFrame, int pColor, float pZoom, float pDegree, int pOption)
	{
		// One zoom value is used for both axes.
		Put(pX, pY, pFrame, pColor, pZoom, pZoom, pDegree, pOption);
	}

	public void Put(float pX, float pY, int pFrame, int pColor, float pWZoom, float pHZoom, float pDegree, int pOption)
	{
		Self_Put(pX, pY, pFrame, pColor, pWZoom, pHZoom, pDegree, pOption);
	}
	/**
	 * Queues the draw instead of issuing GL calls, and records the anchored screen rectangle in
	 * stPutArea.
	 */
	public void Self_Put(float pX, float pY, int pFrame, int pColor, float pWZoom, float pHZoom, float pDegree, int pOption)
	{
		if (TDraw.RenderSkip) return;
		// Frame indices outside 0..255 are logged and ignored.
		if(pFrame < 0 || pFrame >= 256)
		{
			TSystem.Debug("ERR_CODE","Self_Put() pFrame : "+pFrame);
			return;
		}
		
		// A width of 0 marks an unused frame entry, so nothing is queued for it.
		if (stFrameArea[pFrame].Width == 0)
		{
			TSystem.Debug("ERR_CODE", "Self_Put() NoLoad pFrame : " + pFrame);
			return;
		}

		float x, y, w, h;
		x = pX;
		y = pY;
		w = stFrameArea[pFrame].Width*pWZoom;
		h = stFrameArea[pFrame].Height*pHZoom;

		// The low four bits say which point of the scaled frame (pX, pY) marks. With a 40×20 frame
		// at zoom 1, option 8 and (100, 50), the top-left becomes (80, 40). Values 0 and 9..15
		// treat (pX, pY) as the top-left corner.
		switch(pOption & 0x0F)			// Put 위치 설정
		{
		case 1 :						// 가로가운데 출력
			
			x -= (float)((w)/2.0f);
			break;

		case 2 : 						// 오른쪽출력
			x -= (float)(w);
			break;

		case 3 : 						// 오른쪽 세로가운데 출력
			x -= (float)(w);
			y -= (float)(h/2.0f);
			break;

		case 4 :					// 오른쪽 아래 출력
			x -= (float)(w);
			y -= (float)(h);
			break;

		case 5 : 						// 가로가운데 아래
			x -= (float)(w/2.0f);
			y -= (float)(h);
			break;

		case 6 : 						// 아래 출력 
			y -= (float)(h);
			break;

		case 7 : 						// 세로가운데 출력
			y -= (float)((h)/2.0f);
			break;

		case 8 : 						// 한가운데 출력
			
			x -= (float)((w)/2.0f);
			y -= (float)((h)/2.0f);
			break;
		}


		// The casts cut off the fraction (toward zero). The area is recorded before any off-screen
		// test, so input hit-tests work even for sprites off screen.
		stPutArea.Left   = (short)x;
		stPutArea.Top    = (short)y;
		stPutArea.Width  = (short)w;
		stPutArea.Height = (short)h;

		// 그리기 목록에 추가
		int mDrawListIdx = TSystem.g_DrawListCount;

		// The record keeps the raw pX/pY and pOption, not the anchored x/y, so the anchoring is
		// applied again when the record is drawn. It also stores the current RotateX/RotateY and
		// uses nOff 0 for a whole frame.
		TSystem.g_MyDrawList[mDrawListIdx].ID			= ID[0];
		TSystem.g_MyDrawList[mDrawListIdx].sprite		= this;
		TSystem.g_MyDrawList[mDrawListIdx].pX			= pX;
		TSystem.g_MyDrawList[mDrawListIdx].pY			= pY;
		TSystem.g_MyDrawList[mDrawListIdx].pFrame		= pFrame;
		TSystem.g_MyDrawList[mDrawListIdx].pColor		= pColor;
		TSystem.g_MyDrawList[mDrawListIdx].pWZoom		= pWZoom;
		TSystem.g_MyDrawList[mDrawListIdx].pHZoom		= pHZoom;
		TSystem.g_MyDrawList[mDrawListIdx].pDegree		= pDegree;
		TSystem.g_MyDrawList[mDrawListIdx].pOption		= pOption;
		TSystem.g_MyDrawList[mDrawListIdx].pRotX		= RotateX;
		TSystem.g_MyDrawList[mDrawListIdx].pRotY		= RotateY;
		TSystem.g_MyDrawList[mDrawListIdx].nOff			= 0;
		
		// Each call uses one record; g_MyDrawList must have room at index g_DrawListCount.
		TSystem.g_DrawListCount++;
	}

	/**
	 * Draws one frame straight away through GL. It checks no frame range, so pFrame must be 0..255
	 * and loaded. It binds no texture, so the quad is drawn with whichever texture is currently
	 * bound.
	 */
	public void Self_Put0(float pX, float pY, int pFrame, int pColor, float pWZoom, float pHZoom, float pRotX, float pRotY, float pDegree, int pOption)
	{

		if (TDraw.RenderSkip) return;

		// Unpacks an ARGB int: 0x80FF4020 gives a=0x80, r=0xFF, g=0x40, b=0x20.
		byte a = (byte)((pColor & 0xFF000000) >>24);
		byte r = (byte)((pColor & 0x00FF0000) >>16);
		byte g  = (byte)((pColor & 0x0000FF00) >>8);
		byte b = (byte)(pColor & 0x000000FF);

		if(b == 0)
		{
			// For example, pure yellow 0xFFFFFF00 draws nothing, while -1 (0xFFFFFFFF) is drawn.
			return;							// 최하위 바이트가 0이면 그리지 않는다.
		}

		// Stored in the fields, so later reads of RotateX/RotateY see these values.
		RotateX = pRotX;
		RotateY = pRotY;

		float x,y,w,h;
		x = pX;
		y = pY;
		w = (float)(stFrameArea[pFrame].Width*pWZoom              );
		h = (float)(stFrameArea[pFrame].Height*pHZoom              );



		// Margin for rotated quads: 1.2 times the larger scaled side, so a rotated corner that
		// sticks out is not culled.
		float s = TSystem.MAX(w,h) * 1.2f;



		//Rendering Excution 
		switch(pOption & 0x0F)
		{
		case 1 :						// 가로가운데 출력
			x -= (float)((w)/2.0f);
			break;

		case 2 : 						// 오른쪽출력
			x -= (float)(w);
			break;

		case 3 : 						// 오른쪽 세로가운데 출력
			x -= (float)(w);
			y -= (float)(h/2.0f);
			break;

		case 4 :					// 오른쪽 아래 출력
			x -= (float)(w);
			y -= (float)(h);
			break;

		case 5 : 						// 가로가운데 아래
			x -= (float)(w/2.0f);
			y -= (float)(h);
			break;

		case 6 : 						// 아래 출력 
			y -= (float)(h);
			break;

		case 7 : 						// 세로가운데 출력
			y -= (float)((h)/2.0f);
			break;

		case 8 : 						// 한가운데 출력
			x -= (float)((w)/2.0f);
			y -= (float)((h)/2.0f);
			break;
		}



		// 영역을 넘어간 경우 그리지 않는다.
		if( pDegree != 0 || ( (x + w >= 0) && (y + h >= 0) && (x - w < TDraw.Width) && (y - h < TDraw.Height) )   )
		{
			// Without rotation, the frame is culled when its rectangle, grown by its own size,
			// misses the screen: with w=50, x=-90 gives x+w=-40 and is culled, while x=-40 is
			// kept. With rotation, the anchored point plus the pivot offset must lie within s of
			// the screen.
			if(pDegree == 0 || ( (RotateX + x + s >= 0) && (RotateY + y + s >= 0) && (RotateX + x - s < TDraw.Width) && (RotateY + y - s < TDraw.Height))) 
			{
				// 그린다
			}
			else
			{
				return;
			}
		}
		else
		{
			return;
		}

		// Unlike Self_Put, stPutArea is updated only when the frame passes the culling test.
		stPutArea.Left   = (short)x;
		stPutArea.Top    = (short)y;
		stPutArea.Width  = (short)w;
		stPutArea.Height = (short)h;


		// Set Rotate
		GL.glPushMatrix();

		// Set Blend Mode
		switch(pOption & 0xF00)
		{
		// Bits 8-11 choose the blend: 0 normal alpha, 0x100 leaves the destination unchanged,
		// 0x200 additive, 0x300 alpha-weighted additive, 0x400 multiply by the source colour. Any
		// other value keeps the previous blend function.
		case 0    : 	GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); break;
		case 256  : 	GL.glBlendFunc(GL10.GL_ZERO, GL10.GL_ONE); break;
		case 512  : 	GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE); break;
		case 768  : 	GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); break;
		case 1024 : 	GL.glBlendFunc(GL10.GL_ZERO, GL10.GL_SRC_COLOR); break;
		}


		//Translate position of x and y
		float cx = stFrameArea[pFrame].Width/2 + RotateX;
		// Pivot = half the frame size (integer division: width 31 gives 15) plus the rotation
		// offset.
		float cy = stFrameArea[pFrame].Height/2 + RotateY;

		// Set Position 
		// 좌표 이동
		GL.glTranslatef(x+cx*pWZoom, y+cy*pHZoom, 0);
		
		// GL applies the last-given transform to vertices first: corners are scaled, then rotated
		// about the pivot, then moved to x + cx·zoom, y + cy·zoom. This keeps the unrotated quad's
		// top-left at (x, y).
		GL.glRotatef(pDegree, 0.0f, 0.0f, 1.0f);	// 회전
		GL.glScalef((float)pWZoom, (float)pHZoom, 1.0f);	// 확대 축소

		// Corners are relative to the pivot, in the order top-left, top-right, bottom-left,
		// bottom-right, which a triangle strip turns into two triangles. A 40×20 frame with no
		// offset gives (-20,-10), (20,-10), (-20,10), (20,10).
		floatLocRect[0] = -cx;  floatLocRect[1] = -cy;  floatLocRect[2] = 0;
		floatLocRect[3] = (float)(stFrameArea[pFrame].Width-cx);  floatLocRect[4] = -cy;  floatLocRect[5] = 0;			// 오른쪽 위
		floatLocRect[6] = -cx;  floatLocRect[7] = (float)(stFrameArea[pFrame].Height-cy);  floatLocRect[8] = 0;		// 왼쪽 아래 
		floatLocRect[9] = (float)(stFrameArea[pFrame].Width-cx);  floatLocRect[10] = (float)(stFrameArea[pFrame].Height-cy);  floatLocRect[11] = 0;	// 오른쪽 아래 


		// Copies the corners into TDraw.vertexFloattBuffer, which the next line hands to
		// glVertexPointer.
		TDraw.getFloatBufferFromFloatArray(12, floatLocRect);

		// Vertex Array Define

		GL.glVertexPointer(3, GL10.GL_FLOAT, 0, TDraw.vertexFloattBuffer);
		GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		//---------------------------------------------------------------------

		// Texture Array Define

		x = (float)(stFrameArea[pFrame].Left)/Width    ;	//x : 텍스쳐 안에서 프레임의 시작 좌표 비율
		y = (float)(stFrameArea[pFrame].Top)/Height  ;

		// Frame size as a fraction of the sheet: a frame at Left 64, Width 32 in a 256-wide sheet
		// gives x=0.25 and w=0.125.
		w = (float)(stFrameArea[pFrame].Width)/Width;
		h = (float)(stFrameArea[pFrame].Height)/Height;

		// Texture Rect Add

		if (Anti)			//안티얼라이어싱. 테두리 픽셀이 번지지 않도록 반 픽셀 안쪽을 사용한다.
		{
			// In the same example the inset gives x = 64.5/256 and w = 31/256, so sampling stops
			// at pixel 95.5.
			x = (float)(stFrameArea[pFrame].Left+0.5)/Width    ;
			y = (float)(stFrameArea[pFrame].Top+0.5)/Height  ;
			w = (float)(stFrameArea[pFrame].Width-1)/Width   ;
			h = (float)(stFrameArea[pFrame].Height-1)/Height ;	
		}
		
		// Bits 4-5 mirror the frame by swapping texture coordinates: 0x10 left-right, 0x20
		// top-bottom, 0x30 both. Any other value in these bits keeps the coordinates from the
		// previous draw.
		switch(pOption & 0xF0)
		{
		case 0x00 :
			floatAreaRect[0] = x   ;floatAreaRect[1] =  y   ; 	//왼쪽 위
			floatAreaRect[2] = x+w ;floatAreaRect[3] =  y   ;	//오른쪽 위
			floatAreaRect[4] = x   ;floatAreaRect[5] =  y+h ;	//왼쪽 아래 	
			floatAreaRect[6] = x+w ;floatAreaRect[7] =  y+h ;	//오른쪽 아래
			break;
			
		case 0x10 : 
			floatAreaRect[0] = x+w;floatAreaRect[1] =  y   ; 	//왼쪽 위
			floatAreaRect[2] = x  ;floatAreaRect[3] =  y   ;	//오른쪽 위
			floatAreaRect[4] = x+w;floatAreaRect[5] =  y+h ;	//왼쪽 아래 	
			floatAreaRect[6] = x  ;floatAreaRect[7] =  y+h ;	//오른쪽 아래		
			break;
			
		case 0x20 :
			
			floatAreaRect[0] = x   ;floatAreaRect[1] =  y+h ; 	//왼쪽 위
			floatAreaRect[2] = x+w ;floatAreaRect[3] =  y+h ;	//오른쪽 위
			floatAreaRect[4] = x   ;floatAreaRect[5] =  y   ;	//왼쪽 아래 	
			floatAreaRect[6] = x+w ;floatAreaRect[7] =  y   ;	//오른쪽 아래	
			break;

		case 0x30 :

			floatAreaRect[0] = x+w;floatAreaRect[1] =  y+h ; 	//왼쪽 위
			floatAreaRect[2] = x  ;floatAreaRect[3] =  y+h ;	//오른쪽 위
			floatAreaRect[4] = x+w;floatAreaRect[5] =  y   ;	//왼쪽 아래 	
			floatAreaRect[6] = x  ;floatAreaRect[7] =  y   ;	//오른쪽 아래	
			break;
		}
			
		TDraw.getFloatBufferFromTextureArray(8, floatAreaRect);

		// Vertex Array Enable
		GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TDraw.texFloattBuffer);
		GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		//--------------------------------------------------------------------- 
		// Color Array Define

		if (-1 != pColor) 
		{
			// -1 (opaque white) uses TDraw's preset white buffer. Any other colour is copied to
			// all four corners so the quad gets a flat tint.
			bytetempColors[0] = a;
			bytetempColors[1] = r;
			bytetempColors[2] = g;
			bytetempColors[3] = b;
			bytetempColors[4] = a;
			bytetempColors[5] = r;
			bytetempColors[6] = g;
			bytetempColors[7] = b;
			bytetempColors[8] = a;
			bytetempColors[9] = r;
			bytetempColors[10] = g;
			bytetempColors[11] = b;
			bytetempColors[12] = a;
			bytetempColors[13] = r;
			bytetempColors[14] = g;
			bytetempColors[15] = b;

			TDraw.getFloatBufferFromColorArray(16, bytetempColors);

			GL.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, TDraw.colorByteBuffer);
		} 
		else 
		{ 
			// Rewinds the shared white buffer so GL reads it from the first byte.
			TDraw.DefaultcolorWhiteByteBuffer.position(0);
			GL.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, TDraw.DefaultcolorWhiteByteBuffer);
		}
		// The client states turned on here stay enabled after the method returns.
		GL.glEnableClientState(GL10.GL_COLOR_ARRAY);
		

		// Draw
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			// 삼각형 두 개로 사각형을 그린다.

		// Undoes the translate, rotate and scale; blend function and client states are not
		// restored.
		GL.glPopMatrix();			//현재 좌표계 및 메트릭스 상태로 복원
	}
	/**
	 * Draws one frame straight away, using the RotateX/RotateY fields as the pivot offset. Unlike
	 * Self_Put0, it binds this sprite's texture when needed, always applies pColor (no skip when
	 * the low byte is 0), and enables GL_TEXTURE_2D only for this draw.
	 */
	public void Self_Put1(float pX, float pY, int pFrame, int pColor, float pWZoom, float pHZoom, float pDegree, int pOption)
	{
		if (TDraw.RenderSkip) return;

		float x, y, w, h;
		x = pX;
		y = pY;
		w = stFrameArea[pFrame].Width*pWZoom;
		h = stFrameArea[pFrame].Height*pHZoom;

		float ww = TSystem.MAX(w, h) * 1.3f;			// 회전을 고려해 화면 밖 판정 범위를 크게 잡는다.
		switch(pOption & 0x0F)			// Put 위치 설정
		{
		case 1 : x -= w/2; break;
		case 2: x -= w; break;
		case 3: x -= w; y -= h/2; break;
		case 4: x -= w; y -= h; break;
		case 5: x -= w/2; y -= h; break;
		case 6: y -= h; break;
		case 7: y -= h/2; break;
		case 8: x -= w/2; y -= h/2; break;
		}

		// Without rotation, only the anchored top-left point is tested: it must lie within ww to
		// the left of or above the screen, and before its right and bottom edges. A 40×20 frame at
		// zoom 1 gives ww=52, so x=-60 is culled and x=-50 is kept.
		if(pDegree != 0 || ( (x >= -ww) && (y >= -ww) && (x < TDraw.Width) && (y < TDraw.Height) ))
		{
			// stPutArea is updated only when the frame is drawn.
			stPutArea.Left   = (short)x;
			stPutArea.Top    = (short)y;
			stPutArea.Width  = (short)w;
			stPutArea.Height = (short)h;
		}
		else
		{
			return;
		}

		GL.glPushMatrix();			// 현재 좌표계와 메트릭스 상태 저장

		// Skips the rebind when TDraw.BindTextureID already names this texture. This method does
		// not update that value itself.
		if (TDraw.BindTextureID != ID[0])		// 텍스쳐 등록
		{
			GL.glBindTexture(GL10.GL_TEXTURE_2D, ID[0]);
		}

		GL.glEnable(GL10.GL_TEXTURE_2D);		//2차원 텍스쳐를 사용할 수 있도록 한다.

		// Set Blend Mode
		switch(pOption & 0xF00)
		{
		case 0    : 	GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); break;
		case 256  : 	GL.glBlendFunc(GL10.GL_ZERO, GL10.GL_ONE); break;
		case 512  : 	GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE); break;
		case 768  : 	GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); break;
		case 1024 : 	GL.glBlendFunc(GL10.GL_ZERO, GL10.GL_SRC_COLOR); break;
		}

		float cx = stFrameArea[pFrame].Width/2 + RotateX;
		float cy = stFrameArea[pFrame].Height/2 + RotateY;

		// Set Position

		GL.glTranslatef(x+cx*pWZoom, y+cy*pHZoom, 0);
		GL.glRotatef(pDegree, 0.0f, 0.0f, 1.0f);		// 좌표상태를 회전시킨다.
		GL.glScalef((float)pWZoom, (float)pHZoom, 1.0f);		// 좌표상태를 확대축소시킨다.

		floatLocRect[0] = -cx;  floatLocRect[1] = -cy;  floatLocRect[2] = 0;
		floatLocRect[3] = (float)(stFrameArea[pFrame].Width-cx);  floatLocRect[4] = -cy;  floatLocRect[5] = 0;			// 오른쪽 위
		floatLocRect[6] = -cx;  floatLocRect[7] = (float)(stFrameArea[pFrame].Height-cy);  floatLocRect[8] = 0;		// 왼쪽 아래 
		floatLocRect[9] = (float)(stFrameArea[pFrame].Width-cx);  floatLocRect[10] = (float)(stFrameArea[pFrame].Height-cy);  floatLocRect[11] = 0;	// 오른쪽 아래 

		TDraw.getFloatBufferFromFloatArray(12, floatLocRect);

		// Vertex Array Define

		GL.glVertexPointer(3, GL10.GL_FLOAT, 0, TDraw.vertexFloattBuffer);
		GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		if (Anti)			//안티얼라이어싱. 테두리 픽셀이 번지지 않도록 반 픽셀 안쪽을 사용한다.
		{
			x = (float)(stFrameArea[pFrame].Left+0.5)/Width    ;
			y = (float)(stFrameArea[pFrame].Top+0.5)/Height  ;
			w = (float)(stFrameArea[pFrame].Width-1)/Width   ;
			h = (float)(stFrameArea[pFrame].Height-1)/Height ;	
		}
		else
		{
			x = (float)(stFrameArea[pFrame].Left)/Width    ;
			y = (float)(stFrameArea[pFrame].Top)/Height  ;
			w = (float)(stFrameArea[pFrame].Width)/Width   ;
			h = (float)(stFrameArea[pFrame].Height)/Height ;	
		}

		switch(pOption & 0xF0)				// 좌우/상하 반전
		{
		case 0x00 :
			floatAreaRect[0] = x   ;floatAreaRect[1] =  y   ; 	//왼쪽 위
			floatAreaRect[2] = x+w ;floatAreaRect[3] =  y   ;	//오른쪽 위
			floatAreaRect[4] = x   ;floatAreaRect[5] =  y+h ;	//왼쪽 아래 	
			floatAreaRect[6] = x+w ;floatAreaRect[7] =  y+h ;	//오른쪽 아래
			break;
		case 0x10 :
			floatAreaRect[0] = x+w;floatAreaRect[1] =  y   ; 	//왼쪽 위
			floatAreaRect[2] = x  ;floatAreaRect[3] =  y   ;	//오른쪽 위
			floatAreaRect[4] = x+w;floatAreaRect[5] =  y+h ;	//왼쪽 아래 	
			floatAreaRect[6] = x  ;floatAreaRect[7] =  y+h ;	//오른쪽 아래		
			break;
		case 0x20 :
			floatAreaRect[0] = x   ;floatAreaRect[1] =  y+h ; 	//왼쪽 위
			floatAreaRect[2] = x+w ;floatAreaRect[3] =  y+h ;	//오른쪽 위
			floatAreaRect[4] = x   ;floatAreaRect[5] =  y   ;	//왼쪽 아래 	
			floatAreaRect[6] = x+w ;floatAreaRect[7] =  y   ;	//오른쪽 아래	
			break;
		case 0x30 :
			floatAreaRect[0] = x+w;floatAreaRect[1] =  y+h ; 	//왼쪽 위
			floatAreaRect[2] = x  ;floatAreaRect[3] =  y+h ;	//오른쪽 위
			floatAreaRect[4] = x+w;floatAreaRect[5] =  y   ;	//왼쪽 아래 	
			floatAreaRect[6] = x  ;floatAreaRect[7] =  y   ;	//오른쪽 아래	
			break;
		}
		TDraw.getFloatBufferFromTextureArray(8, floatAreaRect);

		// Vertex Array Enable
		GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TDraw.texFloattBuffer);				
		GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		//color setting
		byte a = (byte)((pColor & 0xFF000000) >>24);
		byte r = (byte)((pColor & 0x00FF0000) >>16);
		byte g  = (byte)((pColor & 0x0000FF00) >>8);
		byte b = (byte)(pColor & 0x000000FF);
		
		// -1 gives 0xFF in all four bytes here, the same as the white buffer the other draw
		// methods use for -1.
		bytetempColors[0] = a;
		bytetempColors[1] = r;
		bytetempColors[2] = g;
		bytetempColors[3] = b;
		bytetempColors[4] = a;
		bytetempColors[5] = r;
		bytetempColors[6] = g;
		bytetempColors[7] = b;
		bytetempColors[8] = a;
		bytetempColors[9] = r;
		bytetempColors[10] = g;
		bytetempColors[11] = b;
		bytetempColors[12] = a;
		bytetempColors[13] = r;
		bytetempColors[14] = g;
		bytetempColors[15] = b;

		TDraw.getFloatBufferFromColorArray(16, bytetempColors);				//색상을 입히는 부분.

		GL.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, TDraw.colorByteBuffer);
		GL.glEnableClientState(GL10.GL_COLOR_ARRAY);

		// Draw
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			// 삼각형 두 개로 사각형을 그린다.

		// Vertex Array Disable

		GL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		GL.glDisable(GL10.GL_TEXTURE_2D);

		GL.glPopMatrix();			//현재 좌표계 및 메트릭스 상태로 복원
	}

	/**
	 * The PutArea and Self_PutArea overloads pass down to the 9-argument Self_PutArea, which
	 * queues a partial-frame draw.
	 */
	public void PutArea(float pX, float pY, int pFrame, SArea pArea, int pColor, int pOption)
	{
		Self_PutArea(pX, pY, pFrame, pArea, pColor, pOption);
	}

	public void Self_PutArea(float pX, float pY, int pFrame, SArea pArea, int pColor, int pOption)
	{
		// Defaults: zoom 1, no rotation, and (one level down) blocalPt false.
		PutArea(pX, pY, pFrame, pArea, pColor, 1, 0, pOption);
	}

	public void PutArea(float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pDegree, int pOption)
	{
		Self_PutArea(pX, pY, pFrame, pArea, pColor, pZoom, pDegree, pOption);
	}

	// 임시 영역(pPutArea)을 설정해 출력한다.
	public void PutArea(float pX, float pY, int pFrame, int Left, int Top, int Width, int Height, int pColor, float pZoom, float pDegree, int pOption)
	{
		// pPutArea is overwritten on every call. This is harmless for queued draws because
		// Self_PutArea copies the four values into the record.
		pPutArea.Left = Left;
		pPutArea.Top = Top;
		pPutArea.Width = Width;
		pPutArea.Height = Height;

		Self_PutArea(pX, pY, pFrame, pPutArea, pColor, pZoom, pDegree, pOption);
	}

	public void PutArea(float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pDegree, boolean blocalPt, int pOption)
	{
		Self_PutArea(pX, pY, pFrame, pArea, pColor, pZoom, pDegree, blocalPt, pOption);
	}

	public void Self_PutArea(float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pDegree, int pOption)
	{
		Self_PutArea(pX, pY, pFrame, pArea, pColor, pZoom, pDegree, false, pOption);
	}

	/**
	 * Queues a whole-frame or partial-frame draw. Unlike Self_Put, it does not update stPutArea,
	 * so input tests still use the previous put.
	 */
	public void Self_PutArea(float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pDegree, boolean blocalPt, int pOption)
	{
		if (TDraw.RenderSkip) return;
		if(pFrame < 0 || pFrame >= 256)
		{
			TSystem.Debug("ERR_CODE","Self_Put1() pFrame : "+pFrame);
			return;
		}
		if (stFrameArea[pFrame].Width == 0)
		{
			TSystem.Debug("ERR_CODE", "Self_Put1() NoLoad pFrame : " + pFrame);
			return;
		}

		// 그리기 목록에 추가
		int mDrawListIdx = TSystem.g_DrawListCount;

		TSystem.g_MyDrawList[mDrawListIdx].ID			= ID[0];
		TSystem.g_MyDrawList[mDrawListIdx].sprite		= this;
		TSystem.g_MyDrawList[mDrawListIdx].pX			= pX;
		TSystem.g_MyDrawList[mDrawListIdx].pY			= pY;
		TSystem.g_MyDrawList[mDrawListIdx].pFrame		= pFrame;
		TSystem.g_MyDrawList[mDrawListIdx].pColor		= pColor;
		TSystem.g_MyDrawList[mDrawListIdx].pWZoom		= pZoom;
		TSystem.g_MyDrawList[mDrawListIdx].pHZoom		= pZoom;
		TSystem.g_MyDrawList[mDrawListIdx].pDegree		= pDegree;
		TSystem.g_MyDrawList[mDrawListIdx].pOption		= pOption;
		TSystem.g_MyDrawList[mDrawListIdx].pRotX		= RotateX;
		TSystem.g_MyDrawList[mDrawListIdx].pRotY		= RotateY;

		// nOff tells a whole-frame record (0) from one carrying a sub-rectangle (1).
		if(pArea==null)
		{
			TSystem.g_MyDrawList[mDrawListIdx].nOff			= 0;
		}
		else
		{
			TSystem.g_MyDrawList[mDrawListIdx].nOff			= 1;
			TSystem.g_MyDrawList[mDrawListIdx].blocalPt		= blocalPt;
			// The area values are copied, so the caller may reuse or change pArea after the call.
			TSystem.g_MyDrawList[mDrawListIdx].pArea.Left	= pArea.Left;
			TSystem.g_MyDrawList[mDrawListIdx].pArea.Top	= pArea.Top;
			TSystem.g_MyDrawList[mDrawListIdx].pArea.Width	= pArea.Width;
			TSystem.g_MyDrawList[mDrawListIdx].pArea.Height = pArea.Height;
		}

		TSystem.g_DrawListCount++;
	}

	/**
	 * Draws part of a frame straight away. pArea is an offset and size relative to the frame's
	 * top-left corner; null means the whole frame. Like Self_Put0, it binds no texture.
	 */
	public void Self_PutArea0(float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pRotX, float pRotY, float pDegree, boolean blocalPt, int pOption)
	{
		if (TDraw.RenderSkip) return;

		byte a = (byte)((pColor & 0xFF000000) >>24);
		byte r = (byte)((pColor & 0x00FF0000) >>16);
		byte g  = (byte)((pColor & 0x0000FF00) >>8);
		byte b = (byte)(pColor & 0x000000FF);

		if(b == 0)
			return;
		RotateX = pRotX;
		RotateY = pRotY;

		if (pArea == null)
		{
			stUserArea.Left    = stFrameArea[pFrame].Left;
			stUserArea.Top     = stFrameArea[pFrame].Top;

			stUserArea.Width   = stFrameArea[pFrame].Width;
			stUserArea.Height  = stFrameArea[pFrame].Height;
		}
		else
		{
			// A frame at (64, 0) with pArea (8, 4, 16, 16) gives the source rectangle (72, 4,
			// 16×16) in sheet pixels.
			stUserArea.Left    = (short)(stFrameArea[pFrame].Left + pArea.Left);
			stUserArea.Top     = (short)(stFrameArea[pFrame].Top  + pArea.Top);

			stUserArea.Width   = pArea.Width;
			stUserArea.Height  = pArea.Height;
		}

		// An empty or negative sub-rectangle draws nothing.
		if ((stUserArea.Width <= 0) || (stUserArea.Height <= 0)) return;

		// The offset (stUserArea.Left minus the frame's Left, i.e. pArea.Left) must lie in
		// 0..frameWidth-1: for a 32-wide frame, 31 is accepted and 32 is rejected. Only the start
		// is checked; the width is used as given.
		if ((stFrameArea[pFrame].Width <= stUserArea.Left - stFrameArea[pFrame].Left) || (stUserArea.Left < stFrameArea[pFrame].Left)) return;
		if ((stFrameArea[pFrame].Height <= stUserArea.Top - stFrameArea[pFrame].Top) || (stUserArea.Top < stFrameArea[pFrame].Top)) return;

		float x,y,w,h;
		x = pX;
		y = pY;
		// The quad's screen size is the sub-rectangle scaled by zoom.
		w = stUserArea.Width*pZoom;
		h = stUserArea.Height*pZoom;

		// Rotation margin used only in the rotated culling test below.
		float s = TSystem.MAX(w,h) * 1.3f;
		// When blocalPt is false and an area is given, the anchor uses the area's size. Otherwise
		// it uses the whole frame's size, so the part is placed as if the full frame were
		// anchored. Each shift is cut to a whole number: 25 × 1.5 / 2 = 18.75 becomes 18.
		if (!blocalPt && pArea != null)
		{
			switch(pOption & 0x0F)			// Put 위치 설정
			{
			case 1 :						// 가로가운데 출력
				x -= (float)(int)((pArea.Width*pZoom)/2.0f);
				break;

			case 2 : 						// 오른쪽출력
				x -= (float)(int)(pArea.Width*pZoom);
				break;

			case 3 : 						// 오른쪽 세로가운데 출력
				x -= (float)(int)(pArea.Width*pZoom);
				y -= (float)(int)((pArea.Height*pZoom)/2.0f);
				break;

			case 4 :					// 오른쪽 아래 출력
				x -= (float)(int)(pArea.Width*pZoom);
				y -= (float)(int)(pArea.Height*pZoom);
				break;

			case 5 : 						// 가로가운데 아래
				x -= (float)(int)(pArea.Width*pZoom/2.0f);
				y -= (float)(int)(pArea.Height*pZoom);
				break;

			case 6 : 						// 아래 출력 
				y -= (float)(int)(pArea.Height*pZoom);
				break;

			case 7 : 						// 세로가운데 출력
				y -= (float)(int)((pArea.Height*pZoom)/2.0f);
				break;

			case 8 : 						// 한가운데 출력
				x -= (float)(int)((pArea.Width*pZoom)/2.0f);
				y -= (float)(int)((pArea.Height*pZoom)/2.0f);
				break;
			}
		}
		else
		{
			switch(pOption & 0x0F)			// Put 위치 설정
			{
			case 1 :						// 가로가운데 출력
				x -= (float)(int)((stFrameArea[pFrame].Width*pZoom)/2.0f);
				break;

			case 2 : 						// 오른쪽출력
				x -= (float)(int)(stFrameArea[pFrame].Width*pZoom);
				break;

			case 3 : 						// 오른쪽 세로가운데 출력
				x -= (float)(int)(stFrameArea[pFrame].Width*pZoom);
				y -= (float)(int)((stFrameArea[pFrame].Height*pZoom)/2.0f);
				break;

			case 4 :					// 오른쪽 아래 출력
				x -= (float)(int)(stFrameArea[pFrame].Width*pZoom);
				y -= (float)(int)(stFrameArea[pFrame].Height*pZoom);
				break;

			case 5 : 						// 가로가운데 아래
				x -= (float)(int)(stFrameArea[pFrame].Width*pZoom/2.0f);
				y -= (float)(int)(stFrameArea[pFrame].Height*pZoom);
				break;

			case 6 : 						// 아래 출력 
				y -= (float)(int)(stFrameArea[pFrame].Height*pZoom);
				break;

			case 7 : 						// 세로가운데 출력
				y -= (float)(int)(stFrameArea[pFrame].Height*pZoom/2.0f);
				break;

			case 8 : 						// 한가운데 출력
				x -= (float)(int)((stFrameArea[pFrame].Width*pZoom)/2.0f);
				y -= (float)(int)((stFrameArea[pFrame].Height*pZoom)/2.0f);
				break;
			}
		}
		// 영역을 넘어간 경우 그리지 않는다.
		if( pDegree != 0 || ( (x + w >= 0) && (y + h >= 0) && (x - w < TDraw.Width) && (y - h < TDraw.Height) )   )
		{
			// Unlike Self_Put0, the rotated test here leaves out the RotateX/RotateY offset.
			if (pDegree == 0 || ((x+s >= 0) && (y+s >= 0) && (x-s < TDraw.Width) && (y-s < TDraw.Height)) ) 
			{
				// 그린다
			}
			else
			{
				return;
			}
		}
		else
		{
			return;
		}

		stPutArea.Left   = (short)x;
		stPutArea.Top    = (short)y;
		stPutArea.Width  = (short)w;
		stPutArea.Height = (short)h;

		if (TDraw.RenderSkip) return;

		// Set Rotate
		GL.glPushMatrix();

		// Set Blend Mode
		switch(pOption & 0xF00)
		{
		case 0    : 	GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); break;
		case 256  : 	GL.glBlendFunc(GL10.GL_ZERO, GL10.GL_ONE); break;
		case 512  : 	GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE); break;
		case 768  : 	GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE); break;
		case 1024 : 	GL.glBlendFunc(GL10.GL_ZERO, GL10.GL_SRC_COLOR); break;
		}


		// Pivot = centre of the sub-rectangle plus the rotation offset, not the centre of the
		// whole frame.
		float cx = stUserArea.Width/2 + RotateX;
		float cy = stUserArea.Height/2 + RotateY;

		// Set Position

		GL.glTranslatef((float)(x+(cx*pZoom)), (float)(y+(cy*pZoom)), 0);
		GL.glRotatef(pDegree, 0.0f, 0.0f, 1.0f);
		GL.glScalef((float)pZoom, (float)pZoom, 1.0f);

		floatLocRect[0] = -cx;  floatLocRect[1] = -cy;  floatLocRect[2] = 0;
		floatLocRect[3] = (float)(stUserArea.Width-cx);  floatLocRect[4] = -cy;  floatLocRect[5] = 0;			// 오른쪽 위
		floatLocRect[6] = -cx;  floatLocRect[7] = (float)(stUserArea.Height-cy);  floatLocRect[8] = 0;		// 왼쪽 아래 
		floatLocRect[9] = (float)(stUserArea.Width-cx);  floatLocRect[10] = (float)(stUserArea.Height-cy);  floatLocRect[11] = 0;	// 오른쪽 아래 

		TDraw.getFloatBufferFromFloatArray(12, floatLocRect);

		// Vertex Array Define
		GL.glVertexPointer(3, GL10.GL_FLOAT, 0, TDraw.vertexFloattBuffer);
		GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		//---------------------------------------------------------------------

		// Texture Array Define

		if (Anti)
		{
			// Texture coordinates come from the sub-rectangle, with the same half-pixel inset when
			// Anti is set.
			x = (float)(stUserArea.Left+0.5)/Width    ;
			y = (float)(stUserArea.Top+0.5)/Height  ;
			w = (float)(stUserArea.Width-1)/Width   ;
			h = (float)(stUserArea.Height-1)/Height ;	
		}
		else
		{
			x = (float)(stUserArea.Left)/Width    ;
			y = (float)(stUserArea.Top)/Height  ;
			w = (float)(stUserArea.Width)/Width   ;
			h = (float)(stUserArea.Height)/Height ;	
		}

		switch(pOption & 0xF0)
		{
		case 0x00 :
			floatAreaRect[0] = x   ;floatAreaRect[1] =  y   ; 	//왼쪽 위
			floatAreaRect[2] = x+w ;floatAreaRect[3] =  y   ;	//오른쪽 위
			floatAreaRect[4] = x   ;floatAreaRect[5] =  y+h ;	//왼쪽 아래 	
			floatAreaRect[6] = x+w ;floatAreaRect[7] =  y+h ;	//오른쪽 아래
			break;
		case 0x10 :
			floatAreaRect[0] = x+w;floatAreaRect[1] =  y   ; 	//왼쪽 위
			floatAreaRect[2] = x  ;floatAreaRect[3] =  y   ;	//오른쪽 위
			floatAreaRect[4] = x+w;floatAreaRect[5] =  y+h ;	//왼쪽 아래 	
			floatAreaRect[6] = x  ;floatAreaRect[7] =  y+h ;	//오른쪽 아래		
			break;
		case 0x20 :
			floatAreaRect[0] = x   ;floatAreaRect[1] =  y+h ; 	//왼쪽 위
			floatAreaRect[2] = x+w ;floatAreaRect[3] =  y+h ;	//오른쪽 위
			floatAreaRect[4] = x   ;floatAreaRect[5] =  y   ;	//왼쪽 아래 	
			floatAreaRect[6] = x+w ;floatAreaRect[7] =  y   ;	//오른쪽 아래	
			break;
		case 0x30 :
			floatAreaRect[0] = x+w;floatAreaRect[1] =  y+h ; 	//왼쪽 위
			floatAreaRect[2] = x  ;floatAreaRect[3] =  y+h ;	//오른쪽 위
			floatAreaRect[4] = x+w;floatAreaRect[5] =  y   ;	//왼쪽 아래 	
			floatAreaRect[6] = x  ;floatAreaRect[7] =  y   ;	//오른쪽 아래	
			break;
		}
	
		TDraw.getFloatBufferFromTextureArray(8, floatAreaRect);

		// Vertex Array Enable
		GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TDraw.texFloattBuffer);
		GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		//color setting
		if (-1 != pColor)
		{
			// Same colour rule as Self_Put0: -1 uses the preset white buffer, any other value is
			// copied to each corner.
			bytetempColors[0] = a;
			bytetempColors[1] = r;
			bytetempColors[2] = g;
			bytetempColors[3] = b;
			bytetempColors[4] = a;
			bytetempColors[5] = r;
			bytetempColors[6] = g;
			bytetempColors[7] = b;
			bytetempColors[8] = a;
			bytetempColors[9] = r;
			bytetempColors[10] = g;
			bytetempColors[11] = b;
			bytetempColors[12] = a;
			bytetempColors[13] = r;
			bytetempColors[14] = g;
			bytetempColors[15] = b;

			TDraw.getFloatBufferFromColorArray(16, bytetempColors);
		
			GL.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, TDraw.colorByteBuffer);
		}
		else
		{
			TDraw.DefaultcolorWhiteByteBuffer.position(0);
			GL.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, TDraw.DefaultcolorWhiteByteBuffer);
		}

		GL.glEnableClientState(GL10.GL_COLOR_ARRAY);

		// Draw
		
		GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);			// 삼각형 두 개로 사각형을 그린다.

		GL.glPopMatrix();
	}

	public void GetRsourceID() {
	}

	public boolean Load(String pResName, int pResID) {

		// Option 1 turns on linear filtering; the column and row counts default to 1.
		return Load(1, 1, 1, pResName, pResID);
	}

	public boolean Load(int pOption, String pResName, int pResID) {
		return Load(pOption, 1, 1, pResName, pResID);
	}

	public boolean Load(int pCol, int pRow, String pResName, int pResID) {
		return Load(1, pCol, pRow, pResName, pResID);
	}

	/**
	 * Download 폴더에 pResName 파일이 있으면 그것을, 없으면 pResID 리소스를 텍스쳐에 로드한다.
	 */
	public boolean Load(int pOption, int pCol, int pRow, String pResName, int pResID)
	{
		// Becomes false only when a downloaded file is used; it changes only the log line at the
		// end.
		boolean ResLoadOk = true;
		ZipInputStream ZipStream = null;
		InputStream InStream = null;
		GL = 	TDraw.GL;
		int Frame;

		// Set Frame Area (256개 고정)
		for (Frame=0; Frame < 256; Frame++) stFrameArea[Frame] = new SArea();

		//--------------------------------------------------------
		// Create texture
		GL.glGenTextures(1, ID, 0);
		// Bound before the upload and the filter settings, which act on the bound texture.
		GL.glBindTexture(GL10.GL_TEXTURE_2D, ID[0]);
		GL.glEnable(GL10.GL_BLEND);
		//--------------------------------------------------------

		byte []ReadBuffer;
		int TotalCount;
		try {
			// Resource Load

			if (pResName != null)			// 업그레이드 리소스 로드
			{
				// Context.getDir creates the Download directory if it does not exist; the
				// downloaded file takes priority over the raw resource.
				File file = new File(TowerDefence.me.getDir("Download", Context.MODE_PRIVATE), pResName);
				if (file.isFile())		// 업그레이드 리소스가 있다면
				{
					ResLoadOk = false;
					InStream = new FileInputStream(file);
				}
				else					// 업그레이드 리소스가 없다면
				{
					InStream = TDraw.Context.getResources().openRawResource(pResID);
				}
			}
			else			// 일반 리소스 로드(컴파일 제공 리소스)
			{
				InStream = TDraw.Context.getResources().openRawResource(pResID);
			}

			ZipStream = new ZipInputStream(InStream);


			// Zip Read
			do {
				ZipEntry entry = ZipStream.getNextEntry();
				// A missing first entry throws, so the catch returns false before any header is
				// read.
				if (entry == null) throw new IOException("No zip entry");
				if (entry != null)
				{
					// getSize() of -1 (size not in the local header) makes the array allocation
					// throw, which the catch also turns into false.
					final int ALLCNT = (int)entry.getSize();
					ReadBuffer = new byte[ALLCNT];
					int ReadSize = 1024;
					int Ret;
					TotalCount = 0;
					while (true)
					{
						if (TotalCount + ReadSize > ReadBuffer.length) ReadSize = ReadBuffer.length - TotalCount;
						Ret = ZipStream.read(ReadBuffer, TotalCount, ReadSize);
						if (Ret < 0) break;
						TotalCount += Ret;
						if (TotalCount == ReadBuffer.length) break;
					}
					break;
				}
			} while (true);

			
			
			ZipStream.close();
			InStream.close();
		}
		catch (Exception e) {
			TSystem.Debug("TSprite::Load()", e.getMessage());
			CloseQuietly(ZipStream);
			CloseQuietly(InStream);
			return false;
		}


		// Prewrite Area

		Width  = TSystem.ByteToInt(ReadBuffer, 0);
		// Same header and frame-table layout as the resource-ID Load. This overload neither sets
		// mFrameCnt nor takes a TDraw slot, so Delete only removes the texture.
		Height = TSystem.ByteToInt(ReadBuffer, 4);
		Format = TSystem.ByteToInt(ReadBuffer, 8);
		int ReadPos = 12;



		for (Frame=0; Frame < 256; Frame++)
		{
			stFrameArea[Frame].Left   = TSystem.ByteToShort(ReadBuffer, ReadPos + 0);
			stFrameArea[Frame].Top    = TSystem.ByteToShort(ReadBuffer, ReadPos + 2);
			stFrameArea[Frame].Width  = TSystem.ByteToShort(ReadBuffer, ReadPos + 4);
			stFrameArea[Frame].Height = TSystem.ByteToShort(ReadBuffer, ReadPos + 6);
			ReadPos += 8;
		}


		// 프레임 정보 뒤의 이미지 데이터
		ByteBuffer ImageBuffer = ByteBuffer.allocateDirect(ReadBuffer.length-ReadPos);
		ImageBuffer.put(ReadBuffer, ReadPos, ReadBuffer.length - ReadPos);
		ImageBuffer.rewind();

		// Also accepts format 4 (RGB888); any other code leaves the texture without an image.
		switch(Format)
		{
		case 0 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE , ImageBuffer); break;
		case 1 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_4_4_4_4 , ImageBuffer); break;
		case 2 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_5_5_5_1 , ImageBuffer); break;
		case 3 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB , Width, Height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, ImageBuffer); break;
		case 4 	: GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB , Width, Height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE , ImageBuffer); break;
		}




		// Only bit 0 of pOption is read: it sets linear filtering and the half-pixel inset used by
		// later draws.
		Anti = (pOption & 1) != 0;
		if ((pOption & 1) != 0)
		{
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		}
		else
		{
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		}

		RotateX = 0;
		RotateY = 0;
		
		// Sets native byte order on the scratch buffers so floats written through views of them
		// land in the layout the device expects.
		tempLocRect.order(ByteOrder.nativeOrder());		//tempLocRect 데이터 순서를 현재 기기에서 사용하는 Order로 맞추어준다.
		tempAreaRect.order(ByteOrder.nativeOrder());

		ResID = pResID;
		// Kept so SelfRestore reopens the same downloaded file, or falls back to pResID when the
		// file is gone.
		ResName = pResName;
		// The log names the file for a downloaded sheet, and the resource id in hex otherwise.
		if(!ResLoadOk)
			TSystem.Debug("TSprite::Load()", "FileName : "+pResName+", Width : "+Width+", Height : "+Height+", Format : "+Format);
		else
			TSystem.Debug("TSprite::Load()", "ID : "+Integer.toHexString(pResID)+", Width : "+Width+", Height : "+Height+", Format : "+Format);
		return true;
	}

}
