/*
 * Static helpers the game calls for drawing, sound, random numbers, collision tests, sorting,
 * button hit tests and byte conversion. Most drawing helpers take a bCamera flag that subtracts
 * TGame.g_CameraX/Y before forwarding to TSprite, TAni or TDraw. Some helpers scale values through
 * ScaleSetToInteger, which doubles them when TGame.APPZOOM is 1. The play helpers check the option
 * flags in TGame.g_GameOption first. Random numbers come from a linear congruential generator
 * whose state lives in the shared static g_seed. IntersectCircle reads a Box as centre plus
 * half-extents, while PointBoxCollision and BoundCheck read m_w/m_h as right and bottom
 * coordinates.
 */
package na.TowerDefencePlayEngFree;

import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TDraw;
import engine.app.TSound;
import engine.app.TSprite;
import engine.app.TSystem;

public class Lib {

	/**
	 * Pi rounded to float precision.
	 */
	public static final float	PI			= 3.1415927f;
	/**
	 * State of the linear congruential generator shared by RandomSetSeed and RandomNext; it stays
	 * within 0..10000000 once seeded.
	 */
	public static int			g_seed;
	
	/**
	 * Binds the first imgCnt GImage entries to one sprite sheet, giving entry i the frame ID
	 * idx[i]; img and idx need at least imgCnt elements, and the img entries must already exist.
	 */
	public static void SpriteImageSet(
			GImage[] img,
			int imgCnt,
			TSprite ptSpt,
			int[] idx)
	{
		for (int i = 0; i < imgCnt; i++)
		{
			img[i].ptSpr = ptSpt;
			img[i].ID = idx[i];
		}
	}
	
	public static int imagePercentage(int num, int maxNum, int imageMaxNum)
	{
		// Scales num/maxNum onto 0..imageMaxNum with integer division at each step, e.g. num 37,
		// maxNum 100, imageMaxNum 50 gives 3700/100=37, 37*50=1850, 1850/100=18; a maxNum of zero
		// throws ArithmeticException.
		int total = num * 100 / maxNum * imageMaxNum / 100;
		// Negative results clamp to 0; results above imageMaxNum are not capped.
		if(total < 0)
			total = 0;
		
		return total;
	}
	
	/**
	 * Fills a rectangle in the RGBA colour built from the four components; the camera offset is
	 * subtracted first, then position and size go through ScaleSetToInteger, so with APPZOOM 1, x
	 * 100 and camera 30 the fill starts at 140.
	 */
	public static void DrawFillRect(int x, int y, int w, int h, int color1, int color2, int color3, int color4, boolean bCamera)
	{
		if(!bCamera)
			TDraw.Fill(ScaleSetToInteger(x), ScaleSetToInteger(y), ScaleSetToInteger(w), ScaleSetToInteger(h), TSystem.RGBAToColor(color1, color2, color3, color4));
		else
			TDraw.Fill(ScaleSetToInteger(x - TGame.g_CameraX), ScaleSetToInteger(y - TGame.g_CameraY), ScaleSetToInteger(w), ScaleSetToInteger(h), TSystem.RGBAToColor(color1, color2, color3, color4));
	}
	
	/**
	 * Same fill as the overload above, but every value reaches TDraw.Fill unscaled; only the
	 * camera offset is applied.
	 */
	public static void DrawFillRect(int x, int y, int w, int h, int color1, int color2, int color3, int color4, boolean bCamera, boolean bScale)
	{
		if(!bCamera)
			TDraw.Fill(x, y, w, h, TSystem.RGBAToColor(color1, color2, color3, color4));
		else
			TDraw.Fill(x - TGame.g_CameraX, y - TGame.g_CameraY, w, h, TSystem.RGBAToColor(color1, color2, color3, color4));
	}

	public static void DrawRect(int x, int y, int w, int h, int color1, int color2, int color3, int color4, boolean bCamera)
	{
		
		
		// Outline built from four 1-pixel fills: top, bottom at y+h, left, and right at x+w, so it
		// covers w+1 by h+1 pixels with no scaling.
		if(!bCamera){
			TDraw.Fill(x, y, w, 1, TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x, y + h, w, 1, TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x, y, 1, h, TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x + w, y, 1, h, TSystem.RGBAToColor(color1, color2, color3, color4));
		}else{
			TDraw.Fill(x - TGame.g_CameraX, y - TGame.g_CameraY, w, 1, TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x - TGame.g_CameraX, y + h - TGame.g_CameraY, w, 1, TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x - TGame.g_CameraX, y - TGame.g_CameraY, 1, h, TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x + w - TGame.g_CameraX, y - TGame.g_CameraY, 1, h, TSystem.RGBAToColor(color1, color2, color3, color4));
		}
	}
	
	public static void SoundPlay( int pChannel, boolean pLoop )
	{
		// Background music plays only while the sound option is on.
		if (TGame.g_GameOption.m_bIsSound)
			TBGM.Play(pLoop);
	}
	
	public static void FxPlay( int pChannel, boolean pLoop )
	{
		if (TGame.g_GameOption.m_bIsFx)
		{
			// A one-shot effect uses the single-argument TSound.Play; a looping request calls the
			// two-argument form with 100.
			if( !pLoop )
				TSound.Play( pChannel );
			else
				TSound.Play( pChannel, 100 );
		}
	}

	/**
	 * Stops background music through TBGM; none of the stop helpers check the option flags.
	 */
	public static void SoundStop( int pChannel )
	{
		TBGM.Stop();
	}
	
	public static void FxSoundStop( int pChannel )
	{
		TSound.Stop( pChannel );
	}
	
	public static void SoundAllStop()
	{
		TBGM.Stop();
	}

	/**
	 * Calls TSound.Stop with no channel, whereas FxSoundStop stops a single channel.
	 */
	public static void SoundStop()
	{
		TSound.Stop();
	}
	
	public static void GImageDraw(GImage Img, int pX, int pY, boolean bCamera, int pOption)
	{
		// Draws frame Img.ID of the image's sprite with opaque white colour, zoom 1 and no
		// rotation; bCamera subtracts the camera position.
		if(!bCamera){
			Img.ptSpr.Put(pX, pY, Img.ID, TSystem.RGBAToColor(255,255,255,255), 1.0f, 0.0f, pOption);
		}else{
			Img.ptSpr.Put(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Img.ID, TSystem.RGBAToColor(255,255,255,255), 1.0f, 0.0f, pOption);
		}
	}

	/**
	 * Separate width and height zoom factors go straight to TSprite.Put.
	 */
	public static void GImageDraw(GImage Img, int pX, int pY, int pColor, float pWZoom, float pHZoom, float pDegree, boolean bCamera, int pOption)
	{
		if(!bCamera){
			Img.ptSpr.Put(pX, pY, Img.ID, pColor, pWZoom, pHZoom, pDegree, pOption);
		}else{
			Img.ptSpr.Put(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Img.ID, pColor, pWZoom, pHZoom, pDegree, pOption);
		}
	}

	public static void GImageDraw(GImage Img, int pX, int pY, int pColor, float pZoom, float pDegree, boolean bCamera)
	{
		GImageDraw(Img, pX, pY, pColor, pZoom, pDegree, bCamera, 0);
	}
	
	/**
	 * pZoom is used for both axes; the seven-argument overload above forwards here with option 0.
	 */
	public static void GImageDraw(GImage Img, int pX, int pY, int pColor, float pZoom, float pDegree, boolean bCamera, int pOption)
	{
		if(!bCamera){
			Img.ptSpr.Put(pX, pY, Img.ID, pColor, pZoom, pZoom, pDegree, pOption);
		}else{
			Img.ptSpr.Put(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Img.ID, pColor, pZoom, pZoom, pDegree, pOption);
		}
	}

	public static void GImageDraw(TSprite Img, int pX, int pY, int pFrame, int pColor, float pZoom, float pDegree, boolean bCamera)
	{
		GImageDraw(Img, pX, pY, pFrame, pColor, pZoom, pDegree, bCamera, 0);
	}
	
	/**
	 * Draws an explicit frame of a TSprite rather than a GImage's bound ID; the eight-argument
	 * form above uses option 0.
	 */
	public static void GImageDraw(TSprite Img, int pX, int pY, int pFrame, int pColor, float pZoom, float pDegree, boolean bCamera, int pOption)
	{
		if(!bCamera){
			Img.Put(pX, pY, pFrame, pColor, pZoom, pZoom, pDegree, pOption);
		}else{
			Img.Put(pX - TGame.g_CameraX, pY - TGame.g_CameraY, pFrame, pColor, pZoom, pZoom, pDegree, pOption);
		}
	}
	
	/**
	 * Draws the Left/Top/Width/Height sub-area of the image's frame via PutArea, with the same
	 * camera handling; unlike its neighbours this is an instance method.
	 */
	void GImageAreaDraw(GImage Img, int pX, int pY, short Left, short Top, short Width, short Height, int pColor, float pZoom, float pDegree, boolean bCamera, int pOption)
	{
		if(!bCamera){
			Img.ptSpr.PutArea(pX, pY, Img.ID, Left, Top, Width, Height, pColor, pZoom, pDegree, pOption);
		}else{
			Img.ptSpr.PutArea(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Img.ID, Left, Top, Width, Height, pColor, pZoom, pDegree, pOption);
		}
	}	
	
	/**
	 * Draws one frame of an animation action with an alpha value; this overload uses option 0.
	 */
	public static void GAniFrameDraw(TAni Ani, int pX, int pY, int Action, int pFrame, int alpha, float pZoom, float pDegree, boolean bCamera)
	{
		GAniFrameDraw(Ani, pX, pY, Action, pFrame, alpha, pZoom, pDegree, bCamera, 0);
	}
	
	public static void GAniFrameDraw(TAni Ani, int pX, int pY, int Action, int pFrame, int alpha, float pZoom, float pDegree, boolean bCamera, int pOption)
	{
		if(!bCamera)
		{
			Ani.PutFrame(pX, pY, Action, pFrame, alpha, pZoom, pDegree, pOption);
		}
		else
		{
			Ani.PutFrame(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Action, pFrame, alpha, pZoom, pDegree, pOption);
		}
	}
	
	/**
	 * Variant with separate width and height zoom.
	 */
	public static void GAniFrameDraw(TAni Ani, int pX, int pY, int Action, int pFrame, int alpha, float pWZoom, float pHZoom, float pDegree, boolean bCamera, int pOption)
	{
		if(!bCamera)
		{
			Ani.PutFrame(pX, pY, Action, pFrame, alpha, pWZoom, pHZoom, pDegree, pOption);
		}
		else
		{
			Ani.PutFrame(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Action, pFrame, alpha, pWZoom, pHZoom, pDegree, pOption);
		}
	}
	
	public static void RotateZoomDraw(TSprite pSprite, int x, int y, int RotateX, int RotateY, int Frame, int pColor, float pWZoom, float pHZoom, float pDegree, boolean bCamera, int pOption)
	{
		// Sets the sprite's rotation pivot before drawing.
		pSprite.SetRotateXY(RotateX, RotateY);
		
		if(!bCamera)
		{
			pSprite.Put(x, y, Frame, pColor, pWZoom, pHZoom, pDegree, pOption);
		}
		else
		{
			pSprite.Put(x - TGame.g_CameraX, y - TGame.g_CameraY, Frame, pColor, pWZoom, pHZoom, pDegree, pOption);
		}
		
		// Resets the pivot to (0,0) so that later draws of this shared sprite do not rotate about
		// RotateX/RotateY.
		pSprite.SetRotateXY(0, 0);
	}
	
	// type 7 draws the digits rightwards from x, type 3 lays them out so the number ends at x
	public static void DrawNumber(TAni Ani, int x, int y, int type, int value, int numSize, int actionNum, int alpha, float pZoom, boolean bCamera)
	{
		int valueLength = 0;
		int temp = value;
		int destx = 0;
		int num = 1;
		int count;
		int j;
		int i;
		int number;
		
		// Digit spacing is numSize passed through ScaleSetToInteger.
		i = ScaleSetToInteger(numSize);
		
		// Negative values print a message and draw nothing.
		if(value < 0)
			System.out.print("Number Overflow\n");
		else
		{
			// Uses a do-while so that 0 still counts as one digit.
			do{
				valueLength++;
				temp /= 10;
			}while(temp != 0);
			
	 		// Walks from the most significant digit down: num becomes 10^(count-1), and
	 		// (value/num)%10 picks that digit, which serves as the frame index within actionNum.
	 		for(count = valueLength; count > 0; count--)
			{
				for(j=0; j<count-1; j++)
					num *= 10;
				number = (value/num)%10;
				
				if(type == 7)
				{
					GAniFrameDraw(Ani, x+destx, y, actionNum, number, alpha, pZoom, 0.0f, bCamera, 0);
					destx += i;
				}
				else if(type == 3)
				{
					// Example with spacing 10: value 305 draws 3 at x-20, 0 at x-10 and 5 at x.
					destx = -((count-1)*i);
					GAniFrameDraw(Ani, x+destx, y, actionNum, number, alpha, pZoom, 0.0f, bCamera, 0);
				}
	
				// num is reset because the inner loop multiplies it up again for the next digit.
				num =1;
			}
		}
	}

	public static void DrawNumber(TAni Ani, int x, int y, int type, float value, int numSize, int actionNum, int alpha, float pZoom, boolean bCamera)
	{
		int valueLength = 0;
		// Splits off the integer part and the first two decimal digits, both truncated; 3.75f
		// gives 3 and 75.
		int intTemp = (int)value;
		int floatTemp = (int)((value-intTemp)*100);
		int temp = intTemp;
		int destx = 0;
		int num = 1;
		int count;
		int j;
		int i;
		int number;
		
		i = ScaleSetToInteger(numSize);
		
		if(value < 0.0f)
			System.out.print("Number Overflow\n");
		else
		{
			do{
				valueLength++;
				temp /= 10;
			}while(temp != 0);

	 		for(count = valueLength; count > 0; count--)
			{
				for(j=0; j<count-1; j++)
					num *= 10;
				number = (intTemp/num)%10;
				
				if(type == 7)
				{
					GAniFrameDraw(Ani, x+destx, y, actionNum, number, alpha, pZoom, 0.0f, bCamera);
					destx += i;
				}
				else if(type == 3)
				{
					// Right-aligned integer digits leave room for the two decimal digits plus a
					// 6-unit gap: with spacing 10, 3.75 puts 3 at x-26, then 7 at x-10 and 5 at x.
					destx = -((count+2-1)*i + 6);
					GAniFrameDraw(Ani, x+destx, y, actionNum, number, alpha, pZoom, 0.0f, bCamera);
				}
	
				num = 1;
			}
			
			num = 1;
			// Left-to-right layout inserts an unscaled 6-unit gap between integer and decimal
			// digits; no decimal-point glyph is drawn.
			if(type == 7)
				destx += 6;
			// Always draws exactly two decimal digits, so 2.5 shows as 2, 5, 0.
			for(count = 2; count > 0; count--)
			{
				for(j=0; j<count-1; j++)
					num *= 10;
				number = (floatTemp/num)%10;
				
				if(type == 7)
				{
					GAniFrameDraw(Ani, x+destx, y, actionNum, number, alpha, pZoom, 0.0f, bCamera);
					destx += i;
				}
				else if(type == 3)
				{
					destx = -((count-1)*i);
					GAniFrameDraw(Ani, x+destx, y, actionNum, number, alpha, pZoom, 0.0f, bCamera);
				}

				num =1;
			}
		}
	}
	
	public static void RandomSetSeed()
	{
		int seed;

		// Seeds from the engine's random value made non-negative, reduces it modulo 10000001, then
		// advances one generator step.
		seed=TSystem.Random();
		if (seed < 0)
			seed=-seed;

		g_seed = seed % 10000001;
		g_seed = (211 * g_seed + 37173533) % 10000001;
	}
	
	public static int RandomNext()
	{
		// 211*10000000+37173533 = 2147173533 fits in an int, so the step cannot overflow while
		// g_seed stays in 0..10000000; from 0 the next value is 37173533 % 10000001 = 7173530.
		g_seed = (211 * g_seed + 37173533) % 10000001;
		return g_seed;
	}
	
	public static long GetTime()
	{
		// Wall-clock milliseconds, so differences measure elapsed time but can jump if the system
		// clock changes.
		long time = System.currentTimeMillis();
		return time;
	}
	
	public static boolean isPointInside(Circle circle, float x, float y)
	{
        float distX = x - circle.m_x;
        float distY = y - circle.m_y;

        // Compares squared distance with squared radius to avoid a square root; a point exactly on
        // the circle counts as inside.
        float squareR = (distX * distX) + (distY * distY);

        
        if (squareR <= (circle.m_radius * circle.m_radius))
            return true;
        else
            return false;
    }
	
	/**
	 * Treats the box as centre (m_x, m_y) with half-width m_w and half-height m_h.
	 */
	public static boolean IntersectCircle(Box box, Circle circle)
	{
        int xZone;
        int yZone;
        int zone;
        boolean collisionDetected = false;
        float distX;
        float distY;
        int cornerX;

        if (circle.m_x < (box.m_x - box.m_w))
            xZone = 0;
        else if (circle.m_x > (box.m_x + box.m_w))
            xZone = 2;
        else
            xZone = 1;

        if (circle.m_y < (box.m_y - box.m_h))
            yZone = 0;
        else if (circle.m_y > (box.m_y + box.m_h))
            yZone = 2;
        else
            yZone = 1;

        // Splits the plane into a 3x3 grid around the box: zone 4 is the box itself, 1 and 7 are
        // directly above and below, 3 and 5 are left and right, and 0, 2, 6, 8 are the corners.
        zone = xZone + (yZone * 3);

        switch (zone)
        {
            // The circle centre lies within the box's x-span, so only the vertical gap matters.
            case 1:
            case 7:
            	distY = Math.abs(circle.m_y - box.m_y);
                if (distY <= circle.m_radius + box.m_h)
                    collisionDetected = true;
                break;

            case 3:
            case 5:
            	distX = Math.abs(circle.m_x - box.m_x);
                if (distX <= circle.m_radius + box.m_w)
                    collisionDetected = true;
                break;
            case 4:
                collisionDetected = true;
                break;
            // Corner zones test the nearest box corner against the circle, e.g. box centre (0,0)
            // with half-extents 10 and a circle at (14,14) radius 6: zone 8, corner (10,10),
            // squared distance 32 <= 36, so they collide.
            default:
                if (zone == 0 || zone == 6)
                    cornerX = (int)(int)(box.m_x - box.m_w);
                else
                    cornerX = box.m_x + box.m_w;

                if( isPointInside(circle, cornerX,
                        (zone == 0 || zone == 2)
                            ? box.m_y - box.m_h
                            : box.m_y + box.m_h ) )
                {
                    collisionDetected = true;
                }
                break;

        }

        return collisionDetected;
    }
	
	/**
	 * Inclusive test that reads m_x/m_y as left/top and m_w/m_h as right/bottom coordinates, not
	 * as sizes.
	 */
	public static boolean PointBoxCollision(Pos pos, Box box)
	{
		if( pos.m_x >= box.m_x && pos.m_x <= box.m_w
				&& pos.m_y >= box.m_y && pos.m_y <= box.m_h)
			return true;		
		return false;
	}
	
	/**
	 * w and h land in m_w/m_h and are therefore compared as right and bottom coordinates.
	 */
	public static boolean PointBoxCollision(Pos pos, int x, int y, int w, int h)
	{
		Box box = new Box();
		box.m_x = x;
		box.m_y = y;
		box.m_w = w;
		box.m_h = h;
		
		return PointBoxCollision(pos, box);
	}
	
	/**
	 * Axis-aligned overlap test with m_w/m_h as right/bottom edges; boxes that only touch along an
	 * edge count as overlapping.
	 */
	public static boolean BoundCheck(Box box1, Box box2)
	{
		if(box1.m_x <= box2.m_w && box1.m_w >= box2.m_x && box1.m_y <= box2.m_h && box1.m_h >= box2.m_y)
			return true;
		return false;
	}

	/**
	 * Exchange sort of the first Cnt elements into descending order, in place, with O(Cnt^2)
	 * comparisons; a Cnt of 0 or 1 leaves the array unchanged.
	 */
	void SortDown(int[] Array, int Cnt)
	{
		int i,k;

		for(i=0;i<Cnt-1;i++)
			for(k=i+1;k<Cnt;k++)
		if(Array[i] < Array[k]){
			int temp;
			temp = Array[k];
			Array[k] = Array[i];
			Array[i] = temp;
		}
	}
	
	/**
	 * Ascending counterpart of SortDown: after pass i, Array[i] holds the smallest of the
	 * remaining elements.
	 */
	public static void SortUp(int[] Array, int Cnt)
	{
		int i,k;

		for(i=0;i<Cnt-1;i++)
			for(k=i+1;k<Cnt;k++)
		if(Array[i] > Array[k]){
			int temp;
			temp = Array[k];
			Array[k] = Array[i];
			Array[i] = temp;
		}
	}
	
	/**
	 * Stores the button rectangle scaled by ScaleSetToInteger and clears its pressed flag.
	 */
	public static void ButtonSet(Button button, int x, int y, int w, int h)
	{
		button.m_x = ScaleSetToInteger(x);
		button.m_y = ScaleSetToInteger(y);
		button.m_w = ScaleSetToInteger(w);
		button.m_h = ScaleSetToInteger(h);
		button.m_Press = 0;
	}
	
	/**
	 * Sets m_Press to 1 or 0 on every call, comparing the unscaled x, y against the stored values
	 * and treating m_w/m_h as right and bottom coordinates.
	 */
	public static void ButtonCheck(Button button, int x, int y)
	{
		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;
		
		if(PointBoxCollision(pos, button.m_x, button.m_y, button.m_w, button.m_h))
			button.m_Press = 1;
		else
			button.m_Press = 0;
	}
	
	/**
	 * Draws pMsg glyph by glyph from one sprite sheet whose frames form blocks for upper case,
	 * lower case, digits and punctuation; pMsg must be non-empty, since msg[0] is read
	 * unconditionally.
	 */
	public static void DrawText(
			int x,
			int y,
			int pColor,
			float pZoom,
			int pAlign,
			String pMsg,
			TSprite pSprite,
			int char1Frame,
			int char2Frame,
			int numberFrame,
			int specialFrame)
	{
		int strLen = pMsg.length();
		char[] msg = pMsg.toCharArray();
		float size = 0;
		float AddX = 0;
		int textGap = 4;

		// Strings over 256 characters log a debug message and draw nothing.
		if (strLen > 256) {
			TSystem.Debug("Lib", "텍스트 길이 초과");
			return;
		}
		
		// Only letters and digits are measured for alignment: letters shrink by textGap, digits
		// use their full width, and punctuation and spaces add nothing.
		for(int i=0; i<strLen; i++)
		{
			if(msg[i] >= 'A' && msg[i] <= 'Z')
			{
				size += (pSprite.GetFrameWidth((msg[i]) + char1Frame - 65) - textGap) * pZoom;
			}
			else if(msg[i] >= 'a' && msg[i] <= 'z')
			{
				size += (pSprite.GetFrameWidth((msg[i]) + char2Frame - 97) - textGap) * pZoom;
			}
			else if(msg[i] >= '0' && msg[i] <= '9')
			{
				size += pSprite.GetFrameWidth((msg[i]) + numberFrame - 48) * pZoom;
			}
		}				
			
		// Align 3 ends the measured text at x, and 8 centres it on x; any other value starts at x.
		switch(pAlign)
		{
		case 3:
			x -= size;
			break;
		case 8:
			x -= size / 2;
			break;
		}
		
		

		// The starting offset is minus half the first glyph's width, or 1.5*pZoom for a leading
		// space.
		if(msg[0] >= 'A' && msg[0] <= 'Z')
			AddX =  -(pSprite.GetFrameWidth((msg[0]) + char1Frame - 65) * pZoom) / 2;
		else if(msg[0] >= 'a' && msg[0] <= 'z')
			AddX =  -(pSprite.GetFrameWidth((msg[0]) + char2Frame - 97) * pZoom) / 2;
		else if(msg[0] >= '0' && msg[0] <= '9')
			AddX =  -(pSprite.GetFrameWidth((msg[0]) + numberFrame - 48) * pZoom) / 2;
		else if(msg[0] >= '!' && msg[0] <= '/')
			AddX =  -(pSprite.GetFrameWidth((msg[0]) + specialFrame - 33 + 0) * pZoom) / 2;
		else if(msg[0] >= ':' && msg[0] <= '@')
			AddX =  -(pSprite.GetFrameWidth((msg[0]) + specialFrame - 58 + 16) * pZoom) / 2;
		else if(msg[0] >= '[' && msg[0] <= '`')
			AddX =  -(pSprite.GetFrameWidth((msg[0]) + specialFrame - 91 + 24) * pZoom) / 2;
		else if(msg[0] >= '{' && msg[0] <= '~')
			AddX =  -(pSprite.GetFrameWidth((msg[0]) + specialFrame - 123 + 30) * pZoom) / 2;
		else if(msg[0] == ' ')
			AddX =  -(3 * pZoom) / 2;
	
		for(int i=0; i<strLen; i++)
		{
			// Each glyph is drawn at the running offset, which then advances by its frame width
			// minus textGap, scaled by pZoom.
			if(msg[i] >= 'A' && msg[i] <= 'Z')
			{
				pSprite.Put((int)AddX + x, y, (msg[i]) + char1Frame - 65, pColor, pZoom, 0, 6);
				AddX += (pSprite.GetFrameWidth((msg[i]) + char1Frame - 65) - textGap) * pZoom;
			}
			else if(msg[i] >= 'a' && msg[i] <= 'z')  
			{
				pSprite.Put((int)AddX + x, y, (msg[i]) + char2Frame - 97, pColor, pZoom, 0, 6);
				AddX += (pSprite.GetFrameWidth((msg[i]) + char2Frame - 97) - textGap) * pZoom;
			}
			else if(msg[i] >= '0' && msg[i] <= '9')
			{
				pSprite.Put((int)AddX + x, y, (msg[i]) + numberFrame - 48, pColor, pZoom, 0, 6);
				AddX += (pSprite.GetFrameWidth((msg[i]) + numberFrame - 48) - textGap) * pZoom;
			}
			else if(msg[i] >= '!' && msg[i] <= '/')
			{
				// Punctuation maps into the specialFrame block: '!'..'/' from offset 0, ':'..'@'
				// from 16, '['..'`' from 24 and '{'..'~' from 30, so '?' uses specialFrame+21.
				pSprite.Put((int)AddX + x, y, (msg[i]) + specialFrame - 33 + 0, pColor, pZoom, 0, 6);
				AddX += (pSprite.GetFrameWidth((msg[i]) + specialFrame - 33 + 0) - textGap) * pZoom;
			}
			else if(msg[i] >= ':' && msg[i] <= '@')
			{
				pSprite.Put((int)AddX + x, y, (msg[i]) + specialFrame - 58 + 16, pColor, pZoom, 0, 6);
				AddX += (pSprite.GetFrameWidth((msg[i]) + specialFrame - 58 + 16) - textGap) * pZoom;
			}
			else if(msg[i] >= '[' && msg[i] <= '`')
			{
				pSprite.Put((int)AddX + x, y, (msg[i]) + specialFrame - 91 + 24, pColor, pZoom, 0, 6);
				AddX += (pSprite.GetFrameWidth((msg[i]) + specialFrame - 91 + 24) - textGap) * pZoom;
			}
			else if(msg[i] >= '{' && msg[i] <= '~')
			{
				pSprite.Put((int)AddX + x, y, (msg[i]) + specialFrame - 123 + 30, pColor, pZoom, 0, 6);
				AddX += (pSprite.GetFrameWidth((msg[i]) + specialFrame - 123 + 30) - textGap) * pZoom;
			}
			else if(msg[i] == ' ')
			{
				// A space draws nothing and advances a fixed 10 units times pZoom.
				AddX += 10 * pZoom;
			}
		}
	}
	
	/**
	 * Forwards to the shared TGame.g_String renderer with line width, colour, zoom and alignment.
	 */
	public static void ExStringDraw(String pString, int pX, int pY, int pLineWidth, int pH, int pColor, float pZoom, int nOption, int pAlign)
	{
		TGame.g_String.Put(pX, pY, pLineWidth, pColor, pZoom, pAlign, pString);
	}
	
	/**
	 * Like ExStringDraw, but passes the Left/Top/Width/Height area to PutArea.
	 */
	public static void ExAreaStringDraw(String pString, int pX, int pY, int pLineWidth, int pH, short Left, short Top, short Width, short Height, int pColor, float pZoom, int nOption, int pAlign)
	{
		TGame.g_String.PutArea(pX, pY, pLineWidth, Left, Top, Width, Height, pColor, pZoom, pAlign, pString);
	}
	
	/**
	 * Any nonzero byte reads as true, matching BooleanToByte, which writes 1 or 0 at pOffset.
	 */
	public static boolean ByteToBoolean(byte pValue)
	{
		return (pValue != 0 ? true : false);
	}
	
	public static void BooleanToByte(boolean pValue, byte[] pBuffer, int pOffset)
	{
		if(pValue)
			pBuffer[pOffset] = 1;
		else
			pBuffer[pOffset] = 0;
	}
	
	/**
	 * Doubles a value when TGame.APPZOOM is 1 and returns it unchanged otherwise, e.g. 40 becomes
	 * 80.
	 */
	public static int ScaleSetToInteger(int pValue)
	{
		return(TGame.APPZOOM == 1 ? (pValue * 2) : pValue);
	}
}
