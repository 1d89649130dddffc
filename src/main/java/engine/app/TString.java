/*
 * Draws a string with sprite frames. The frames come either from a font sheet indexed by character
 * code at one fixed width, or from separate frame ranges for capitals, lowercase letters and
 * digits, each with its own width. Which Init ran decides the mode; Put measures the string for
 * alignment first, then draws the glyphs from left to right.
 */
package engine.app;

public class TString {
	int Char1Frame;
	int Char2Frame;
	int NumberFrame;
	/**
	 * Set by the one-argument Init; Put then ignores the three range starts.
	 */
	boolean FontFile;
	public TSprite lpSprite;
	
	public void Init(TSprite pSprite)
	{
		lpSprite = pSprite;
		FontFile = true;
	}
	
	public void Init(TSprite pSprite, int pChar1Frame, int pChar2Frame, int pNumberFrame)
	{
		lpSprite = pSprite;
		Char1Frame = pChar1Frame;
		Char2Frame = pChar2Frame;
		NumberFrame = pNumberFrame;
		FontFile = false;
	}
	
	/**
	 * Alignment 3 moves pX left by the whole width and 8 by half of it; any other value draws from
	 * pX. pX is an int, so the shift truncates the float width.
	 */
	public void Put(int pX, int pY, int pColor, float pZoom, int pAlign, String pString)
	{
		int i;
		float Size = 0;
		int StrLen = pString.length();
		
		
		if(FontFile) {
            // Every character is measured with frame 0's width; for example, two characters at
            // width 8 and zoom 2 measure 32.
            Size = lpSprite.GetFrameWidth(0) * StrLen * pZoom;
            switch(pAlign)
            {
                case 3:
                    pX -= Size;
                    break;
                case 8:
                    pX -= (Size / 2);
                    break;
                default:
                    break;
            }

            for (i = 0; i < StrLen; i++) {
                // The frame index is the character code minus 32, so a space maps to frame 0.
                lpSprite.Put(pX + lpSprite.GetFrameWidth(0) * i * pZoom, pY, pString.charAt(i) - 32, pColor, pZoom, 0.0f, 7);
            }
            return;
        }
		// Each glyph advances one pixel less than its frame width and a space advances 3, all
		// times zoom; other characters add nothing and are not drawn. For example, "Ab" with
		// widths 9 and 7 at zoom 2 measures 28, so alignment 8 moves pX back 14.
		for(i=0; i<StrLen; i++)
		{
			if(pString.charAt(i) >= 'A' && pString.charAt(i) <= 'Z')
			{	Size += (lpSprite.GetFrameWidth(Char1Frame + pString.charAt(i) - 'A') - 1) * pZoom;	}
			else if(pString.charAt(i) >= 'a' && pString.charAt(i) <= 'z')
			{	Size += (lpSprite.GetFrameWidth(Char2Frame + pString.charAt(i) - 'a') - 1) * pZoom;	}
			else if(pString.charAt(i) >= '0' && pString.charAt(i) <= '9')
			{	Size += (lpSprite.GetFrameWidth(NumberFrame + pString.charAt(i) - '0') - 1) * pZoom;	}
			else if(pString.charAt(i) == ' ')
			{	Size += 3 * pZoom;	}
		}
		switch(pAlign)
		{
			case 3:
				pX -= Size;
				break;
			case 8:
				pX -= (Size / 2);
				break;
			default:
				break;
		}
		// An empty string stops here, before charAt(0) is read.
		if(StrLen == 0)
		{	return;	}
		float AddX = 0;
		// Drawing starts half the first glyph's advance to the left of pX; for example, a capital
		// of width 9 at zoom 1 gives -4.
		if(pString.charAt(0) >= 'A' && pString.charAt(0) <= 'Z')
		{	AddX = -((lpSprite.GetFrameWidth(Char1Frame + pString.charAt(0) - 'A') - 1) * pZoom) / 2;	}
		else if(pString.charAt(0) >= 'a' && pString.charAt(0) <= 'z')
		{	AddX = -((lpSprite.GetFrameWidth(Char2Frame + pString.charAt(0) - 'a') - 1) * pZoom) / 2;	}
		else if(pString.charAt(0) >= '0' && pString.charAt(0) <= '9')
		{	AddX = -((lpSprite.GetFrameWidth(NumberFrame + pString.charAt(0) - '0') - 1) * pZoom) / 2;	}
		else if(pString.charAt(0) == ' ')
		{	AddX = -(3 * pZoom) / 2;							}
		for(i=0; i<StrLen; i++)
		{
			if(pString.charAt(i) >= 'A' && pString.charAt(i) <= 'Z')
			{	
				lpSprite.Put(pX + AddX, pY, Char1Frame+pString.charAt(i)-'A', pColor, pZoom, 0.0f, 7);
				AddX += (lpSprite.GetFrameWidth(Char1Frame+pString.charAt(i)-'A') - 1) * pZoom;
			}
			else if(pString.charAt(i) >= 'a' && pString.charAt(i) <= 'z')
			{	
				lpSprite.Put(pX + AddX, pY, Char2Frame+pString.charAt(i)-'a', pColor, pZoom, 0.0f, 7);
				AddX += (lpSprite.GetFrameWidth(Char2Frame+pString.charAt(i)-'a') - 1) * pZoom;
			}
			else if(pString.charAt(i) >= '0' && pString.charAt(i) <= '9')
			{	
				lpSprite.Put(pX + AddX, pY, NumberFrame+pString.charAt(i)-'0', pColor, pZoom, 0.0f, 7);
				AddX += (lpSprite.GetFrameWidth(NumberFrame+pString.charAt(i)-'0') - 1) * pZoom;
			}
			else if(pString.charAt(i) == ' ')
			{	AddX += 3 * pZoom;	}
		}
	}
}
