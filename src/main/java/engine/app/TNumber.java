/*
 * Draws a non-negative integer with one sprite frame per digit (FrameIndex + digit). It zero-pads
 * to a requested width and aligns by the option's low four bits. With animation on, each digit
 * that differs from the previous value grows in steps on successive Put calls, then drops back to
 * normal size.
 */
package engine.app;

public class TNumber {
    TSprite     lpSprite;
    int Width, FrameIndex, Value, OldValue, OldNumSize;
    /**
     * Per-digit zoom factors: 1.00001 means changed but not yet growing, up to 1.4 while growing,
     * 0 once the growth has finished.
     */
    float[] 		ValueScale = new float[20];
    boolean 	Ani;
    String 		OldStrNum;
    public void Init(TSprite pSprite, int pWidth, int pFrameIndex, boolean pAni) {
        lpSprite = pSprite;
        for(int i = 0; i < 20; i++) ValueScale[i] = 1f;
        Width = pWidth;
        FrameIndex = pFrameIndex;
        Ani = pAni;
    }
    public void SetAni(boolean pAni) {
        Ani = pAni;
    }

    public void Put(float pX, float pY, int pValue, int pSize, int pColor, float pZoom) {
        Put(pX, pY, pValue, pSize, pColor, pZoom, 0);
    }
    /**
     * pOption's low nibble picks the alignment, and its higher bits are passed on to the sprite.
     */
    public void Put(float pX, float pY, int pValue, int pSize, int pColor, float pZoom, int pOption) {
        float	x = pX, centerX, centerY;
        int		i, NumWidth, NumSize, NewNum, OldNum;
        if(lpSprite == null) return;
        if(pValue < 0) pValue = 0;
        if(pValue != Value) {
            OldValue = Value; Value = pValue;
            OldStrNum = "" + OldValue;
            OldNumSize = OldStrNum.length();
            // Setting each scale just above 1 arms the grow branch for digits that differ.
            // Unchanged digits are drawn at this near-1 scale.
            for(i = 0; i < 20; i++) ValueScale[i] = 1.00001f;
        }
        String StrNum = "" + pValue;
        NumSize = StrNum.length();
        // Example: value 42 with pSize 5 draws 00042, while pSize 1 widens to 2.
        if(pSize == 0 || pSize < NumSize) pSize = NumSize;

        if(Width == 0) NumWidth = (int) (lpSprite.GetFrameWidth(FrameIndex) * pZoom);
        else NumWidth = (int) (Width * pZoom);
        centerX = pX + NumWidth / 2;
        centerY = pY + (lpSprite.GetFrameHeight(FrameIndex) * pZoom) / 2;
        // Case 0 puts the left edge at pX, case 2 the right edge at pX, and cases 1 and 8 centre
        // on pX. Cases 3–8 also raise the digits by half or all of their height. Any other nibble
        // leaves x at pX.
        switch(pOption & 0xf) {
            case 0: x = centerX; break;
            case 1: x = centerX - (NumWidth * pSize) / 2; break;
            case 2: x = centerX - (NumWidth * pSize); break;
            case 3: x = centerX - (NumWidth * pSize); centerY -= (int) ((lpSprite.GetFrameHeight(FrameIndex) * pZoom) / 2); break;
            case 4: x = centerX - (NumWidth * pSize); centerY -= (int) ((lpSprite.GetFrameHeight(FrameIndex) * pZoom)); break;
            case 5: x = centerX - (NumWidth * pSize) / 2; centerY -= (int) ((lpSprite.GetFrameHeight(FrameIndex) * pZoom)); break;
            case 6: x = centerX; centerY -= (int) ((lpSprite.GetFrameHeight(FrameIndex) * pZoom)); break;
            case 7: x = centerX; centerY -= (int) ((lpSprite.GetFrameHeight(FrameIndex) * pZoom) / 2); break;
            case 8: x = centerX - (NumWidth * pSize) / 2; centerY -= (int) ((lpSprite.GetFrameHeight(FrameIndex) * pZoom) / 2); break;
        }

        for(i = 0; i < pSize; i++) {
            if(i >= pSize - NumSize) NewNum = StrNum.charAt(i - (pSize - NumSize)) - 0x30;
            else NewNum = 0;
            // OldNumSize starts at 0, so before the first change every old digit reads as 0 and
            // the null OldStrNum is never indexed.
            if(i >= pSize - OldNumSize) OldNum = OldStrNum.charAt(i - (pSize - OldNumSize)) - 0x30;
            else OldNum = 0;
            if(Ani == true) {
                if(NewNum != OldNum) {
                    // Starting from 1.00001, five calls reach the 1.4 cap: about 1.08, 1.16, 1.24,
                    // 1.32, then 1.4.
                    if(ValueScale[i] > 1.0f) {
                        ValueScale[i] += 0.08f;
                        if(ValueScale[i] > 1.4f) ValueScale[i] = 1.4f;
                    } else {
                        ValueScale[i] = 1.0f;
                    }
                }
                // The low nibble, already used for layout here, is replaced by 8 in the flags
                // passed to the sprite.
                lpSprite.Put(x + (i * NumWidth), centerY, FrameIndex + NewNum, pColor, pZoom * ValueScale[i], 0f, (pOption & 0xff0) | 8);
                // After the 1.4 frame the scale drops to 0. Because OldStrNum is not updated, the
                // next call resets it to 1.0, and it stays at normal size.
                if(ValueScale[i] == 1.4f) {
                    OldValue = pValue; ValueScale[i] = 0f;
                }
            } else {
                lpSprite.Put(x + (i * NumWidth), centerY, FrameIndex + NewNum, pColor, pZoom, 0f, (pOption & 0xff0) | 8);
            }
        }
    }
}
