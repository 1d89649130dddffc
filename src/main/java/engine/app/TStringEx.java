/*
 * Draws text in the MS949 encoding from a bitmap font sprite: two-byte Hangul codes map to glyph
 * cells, and ASCII letters, digits and symbols map to cells placed after the 2350 Hangul glyphs.
 * Load must run first to set the sprite and the cell sizes. Put and PutArea each call Lenght to
 * measure every line, use the measured widths and the align code to choose each line's start x and
 * the block's top, then walk the bytes. For each glyph they write the shared stArea rectangle and
 * hand it to the sprite. PutArea also clips each glyph against a vertical band.
 */
package engine.app;

public class TStringEx {
    TSprite clSprite;  /* 한글 Loading */
    int HanWidth;        /* 한글 가로  */
    int EngWidth;        /* 영어 가로  */
    int CharHeight;      /* 글자 세로 */
    /**
     * Number of glyph cells in one row of the font image; turns a glyph number into a row and a
     * column.
     */
    int Col;
    int[] Ch;
    /**
     * One source rectangle reused for every glyph and rewritten before each draw, so draws on one
     * instance must not interleave.
     */
    SArea stArea;

    public TStringEx() {
        clSprite = new TSprite();
        Ch = new int[2];
        stArea = new SArea();
    }

    /**
     * Records cell sizes in image pixels; every method below multiplies them by pZoom itself.
     */
    public void Load(int pResID, int pWidth, int pHeight, int pCol) {
        clSprite.Load(true, pResID);
        HanWidth = pWidth;
        // Half-width cells for ASCII, so 24 becomes 12 and an odd 25 becomes 12.
        EngWidth = (pWidth / 2);
        CharHeight = pHeight;
        Col = pCol;
    }

    public void Restore() {
        clSprite.Restore();
    }

    public void Delete() {
        clSprite.Delete();
    }

    /**
     * Gives a letter's source width in image pixels, the same for all 26 letters of either case,
     * since both tables hold only 24. Dividing by .5f and then multiplying by .5f cancels out, so
     * the result is 24 / TDefine.IMAGE_RATE cut to an int. Any byte that is not a letter gets -1.
     */
    int EngilshLenght(char pT) {
        final short[] sWs = {24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24,
                24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24};
        final short[] sWl = {24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24,
                24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24, 24};

        if ((pT >= 'A') && (pT <= 'Z')) {
            return (int) (sWl[pT - 'A'] / .5f * .5f / TDefine.IMAGE_RATE);
        } else if ((pT >= 'a') && (pT <= 'z')) {
            return (int) (sWs[pT - 'a'] / .5f * .5f / TDefine.IMAGE_RATE);
        } else {
            return -1;
        }
    }

    /**
     * Fills pLenght with the widest x reached on each line, pCnt[0] with the line count and
     * pHeight[0] with CharHeight * pZoom per line. The text can hold at most 16 lines, the size of
     * LineW and of the caller's arrays. If encoding fails, the outputs are left as they were.
     */
    void Lenght(String pString, float pH, float pZoom, float[] pLenght, int[] pCnt, float[] pHeight) {
        float[] LineW = new float[16];
        float LineH = CharHeight * pZoom;
        int nLineCnt = 0;
        byte[] szBuffer;
        try {
            szBuffer = pString.getBytes("MS949");
        } catch (Exception e) {
            return;
        }
        int i = 0;
        float CurrX = 0;
        float CurrY = 0;
        while (i < szBuffer.length) {
            // A byte of 0x80 or more is the lead of a two-byte character: it counts one full
            // Hangul cell, and the extra i++ skips its trail byte.
            if ((szBuffer[i] & 0xff) >= 0x80) {
                CurrX += HanWidth * pZoom;
                if (LineW[nLineCnt] < java.lang.Math.abs(CurrX)) {
                    LineW[nLineCnt] = java.lang.Math.abs(CurrX);
                }
                i++;
            } else if ((szBuffer[i] >= 'a') && (szBuffer[i] <= 'z')) {
                if (szBuffer[i] == ' ') {
                    CurrX += EngWidth * pZoom / 2;
                } else {
                    // The integer halving happens before the zoom, so a letter width of 24 adds 12
                    // * pZoom.
                    CurrX += EngilshLenght((char) (szBuffer[i])) / 2 * pZoom;
                    if (LineW[nLineCnt] < java.lang.Math.abs(CurrX)) {
                        LineW[nLineCnt] = java.lang.Math.abs(CurrX);
                    }
                }
            } else if ((szBuffer[i] >= 'A') && (szBuffer[i] <= 'Z')) {
                if (szBuffer[i] == ' ') {
                    CurrX += EngWidth * pZoom / 2;
                } else {
                    CurrX += EngilshLenght((char) (szBuffer[i])) / 2 * pZoom;
                    if (LineW[nLineCnt] < java.lang.Math.abs(CurrX)) {
                        LineW[nLineCnt] = java.lang.Math.abs(CurrX);
                    }
                }
            } else if (szBuffer[i] == '\n') {
                CurrX = 0;
                CurrY += (CharHeight + pH) * pZoom;
                // A newline closes the current line, so "가a\nb" gives two lines and a height of 2
                // * CharHeight * pZoom.
                LineH += CharHeight * pZoom;
                nLineCnt++;
            } else if (szBuffer[i] == ' ') {
                // Spaces move x but never raise the line width, so trailing spaces do not widen a
                // line for alignment.
                CurrX += EngWidth * pZoom / 2;
            } else {
                // Digits, punctuation and any other byte count as half of HanWidth, halved as an
                // int before the zoom.
                CurrX += (HanWidth / 2) * pZoom;
                if (LineW[nLineCnt] < java.lang.Math.abs(CurrX)) {
                    LineW[nLineCnt] = java.lang.Math.abs(CurrX);
                }
            }
            i++;
        }
        // nLineCnt was the index of the last line, so adding one gives the count. With HanWidth
        // 24, pZoom 1 and letter width 24, "가a\nb" gives widths 36 and 12 and a count of 2.
        nLineCnt++;
        for (i = 0; i < nLineCnt; i++) {
            pLenght[i] = LineW[i];
        }
        pCnt[0] = nLineCnt;
        pHeight[0] = LineH;
    }

    /**
     * Draws pString with its anchor at (pX, pY). pAlign sets each line's start, is also passed on
     * to the sprite, and unknown codes leave every line at x 0 with pY unchanged. A null string
     * draws nothing.
     */
    public void Put(int pX, int pY, int pLineWidth, int pColor, float pZoom, int pAlign, String pString) {
        float[] LineW = new float[16];
        int[] pTempCnt = new int[1];
        float[] pTempHeight = new float[1];
        byte[] szBuffer;
        if (pString == null) return;
        try {
            szBuffer = pString.getBytes("MS949");
        } catch (Exception e) {
            return;
        }
        int nLineCnt;
        int Location;

        // Measures first, because right-aligned and centred lines need every line width before the
        // first glyph is drawn.
        Lenght(pString, 10, pZoom, LineW, pTempCnt, pTempHeight);
        nLineCnt = pTempCnt[0];
        int[] StartPx = new int[16];
        float LineH = CharHeight * pZoom;
        // Horizontally, 0, 6 and 7 start each line at pX, 1, 5 and 8 centre each line on pX, and 2,
        // 3 and 4 end each line at pX. Vertically, 0, 3, 7 and 8 move up half a line, and 4, 5 and
        // 6 move up a full line.
        switch (pAlign) {
            case 0:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = pX;
                }
                pY -= (int) (LineH / 2);
                break;
            case 1:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i] / 2);
                }
                break;
            case 2:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i]);
                }
                break;
            case 3:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i]);
                }
                pY -= (int) (LineH / 2);
                break;
            case 4:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i]);
                }
                pY -= (int) LineH;
                break;
            case 5:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i] / 2);
                }
                pY -= (int) LineH;
                break;
            case 6:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = pX;
                }
                pY -= (int) LineH;
                break;
            case 7:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = pX;
                }
                pY -= (int) (LineH / 2);
                break;
            case 8:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i] / 2);
                }
                pY -= (int) (LineH / 2);
                break;
        }
        nLineCnt = 0;
        int i = 0;
        float CurrX = StartPx[nLineCnt];
        float CurrY = pY;
        while (i < szBuffer.length) {
            if ((szBuffer[i] & 0xff) >= 0x80) {
                /* 완성형 코드를 글꼴 이미지 내 글자 번호로 변환 */
                Location = (((szBuffer[i] & 0xff) - 0xB0) * 94 + (szBuffer[i + 1] & 0xff) - 0xA1);
                // The glyph number becomes a cell position: with Col 50, Location 94 (bytes 0xB1
                // 0xA1) is column 44 of row 1. Lead bytes below 0xB0 give a negative number.
                stArea.Left = (short) ((Location % Col) * HanWidth);
                stArea.Top = (short) ((Location / Col) * CharHeight);
                stArea.Width = (short) HanWidth;
                stArea.Height = (short) CharHeight;
                clSprite.PutArea(CurrX, CurrY, 0, stArea, pColor, pZoom, (float) 0, pAlign);
                CurrX += HanWidth * pZoom;
                // Skips the trail byte. A lead byte must be followed by one, or the read of i + 1
                // runs past the buffer.
                i++;
            } else if ((szBuffer[i] >= 'a') && (szBuffer[i] <= 'z')) {
                if (szBuffer[i] == ' ') {
                    CurrX += EngWidth * pZoom / 2;
                } else {
                    /* 한글 2350자 뒤에 ASCII 글자가 있음 */
                    Location = szBuffer[i] - '!' + 2350;
                    stArea.Left = (short) ((Location % Col) * HanWidth);
                    stArea.Top = (short) ((Location / Col) * CharHeight);
                    stArea.Width = (short) (EngilshLenght((char) (szBuffer[i])));
                    stArea.Height = (short) CharHeight;
                    clSprite.PutArea(CurrX, CurrY, 0, stArea, pColor, pZoom, (float) 0, pAlign);
                    // Drawing moves on a full EngWidth, while Lenght measured this letter at half
                    // its letter width.
                    CurrX += EngWidth * pZoom;
                }
            } else if ((szBuffer[i] >= 'A') && (szBuffer[i] <= 'Z')) {
                if (szBuffer[i] == ' ') {
                    CurrX += EngWidth * pZoom / 2;
                } else {
                    Location = szBuffer[i] - '!' + 2350;
                    // Uppercase glyphs take the middle of their cell: the left edge moves by half
                    // of the space the letter leaves in HanWidth.
                    stArea.Left = (short) ((Location % Col) * HanWidth + (HanWidth - EngilshLenght((char) (szBuffer[i]))) / 2);
                    stArea.Top = (short) ((Location / Col) * CharHeight);
                    stArea.Width = (short) (EngilshLenght((char) (szBuffer[i])));
                    stArea.Height = (short) CharHeight;
                    clSprite.PutArea((int) CurrX, (int) CurrY, 0, stArea, pColor, pZoom, (float) 0, pAlign);
                    CurrX += EngWidth * pZoom;
                }
            } else if (szBuffer[i] == 10) {
                nLineCnt++;
                CurrX = StartPx[nLineCnt];
                // Each new line starts at its own aligned x and drops one cell height plus a gap
                // of 10 / TDefine.IMAGE_RATE, all scaled by the zoom.
                CurrY += (CharHeight + 10 / TDefine.IMAGE_RATE) * pZoom;
            } else if (szBuffer[i] == ' ') {
                CurrX += EngWidth * pZoom / 2;
            } else {
                // Digits and symbols take a full Hangul-width cell. '0' (48) becomes glyph 2365,
                // and control bytes below '!' other than newline fall below 2350, into the Hangul
                // cells.
                Location = szBuffer[i] - '!' + 2350;
                stArea.Left = (short) ((Location % Col) * HanWidth);
                stArea.Top = (short) ((Location / Col) * CharHeight);
                stArea.Width = (short) HanWidth;
                stArea.Height = (short) CharHeight;
                clSprite.PutArea((int) CurrX, (int) CurrY, 0, stArea, pColor, pZoom, (float) 0, pAlign);
                CurrX += EngWidth * pZoom;
            }
            i++;
        }
    }

    /**
     * Draws like Put, but each glyph is cut to the band from Top down to Height, where Height is
     * compared as an absolute y and not as a size from Top.
     */
    public void PutArea(int pX, int pY, int pLineWidth, short Top, short Left, short Width, short Height, int pColor, float pZoom, int pAlign, String pString) {
        // Ratio of image rows to screen rows used by the clipping below. At 1 the source rectangle
        // is trimmed by the same count of screen rows.
        int imgSize = 1;
        float[] LineW = new float[16];
        int[] pTempCnt = new int[1];
        float[] pTempHeight = new float[1];
        byte[] szBuffer;
        if (pString == null) return;
        try {
            szBuffer = pString.getBytes("MS949");
        } catch (Exception e) {
            return;
        }
        int nLineCnt;
        int Location;

        Lenght(pString, 10, pZoom, LineW, pTempCnt, pTempHeight);
        nLineCnt = pTempCnt[0];
        int[] StartPx = new int[16];
        float LineH = CharHeight * pZoom;
        switch (pAlign) {
            case 0:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = pX;
                }
                pY -= (int) (LineH / 2);
                break;
            case 1:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i] / 2);
                }
                break;
            case 2:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i]);
                }
                break;
            case 3:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i]);
                }
                pY -= (int) (LineH / 2);
                break;
            case 4:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i]);
                }
                pY -= (int) LineH;
                break;
            case 5:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i] / 2);
                }
                pY -= (int) LineH;
                break;
            case 6:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = pX;
                }
                pY -= (int) LineH;
                break;
            case 7:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = pX;
                }
                pY -= (int) (LineH / 2);
                break;
            case 8:
                for (int i = 0; i < nLineCnt; i++) {
                    StartPx[i] = (int) (pX - LineW[i] / 2);
                }
                pY -= (int) (LineH / 2);
                break;
        }
        nLineCnt = 0;
        int i = 0;
        float CurrX = StartPx[nLineCnt];
        float CurrY = pY;
        while (i < szBuffer.length) {
            if ((szBuffer[i] & 0xff) >= 0x80) {
                /* 완성형 코드를 글꼴 이미지 내 글자 번호로 변환 */
                Location = (((szBuffer[i] & 0xff) - 0xB0) * 94 + (szBuffer[i + 1] & 0xff) - 0xA1);
                stArea.Left = (short) ((Location % Col) * HanWidth);
                stArea.Top = (short) ((Location / Col) * CharHeight);
                stArea.Width = (short) HanWidth;
                stArea.Height = (short) CharHeight;
                // A glyph that starts above Top loses its top rows and is drawn lower by the same
                // amount. With Top 100 and CurrY 90, ten rows are cut and the rest is drawn at y
                // 100. A glyph wholly above Top ends with a height of zero or less.
                int offestY = 0;
                /* 영역 위/아래로 벗어난 부분을 잘라냄 */
                if (CurrY < Top) {
                    stArea.Top += (Top - CurrY) * imgSize;
                    stArea.Height -= (Top - CurrY) * imgSize;
                    offestY = (int) (Top - CurrY);
                }
                // Trims the rows that pass Height: at CurrY 190 with a 24-row glyph and Height
                // 200, 14 rows are cut and 10 remain.
                if (stArea.Height / imgSize + CurrY > Height) {
                    stArea.Height -= ((stArea.Height / imgSize + CurrY) - Height) * imgSize;
                }
                clSprite.PutArea(CurrX, CurrY + offestY, 0, stArea, pColor, pZoom, (float) 0, pAlign);
                CurrX += HanWidth * pZoom;
                i++;
            } else if ((szBuffer[i] >= 'a') && (szBuffer[i] <= 'z')) {
                if (szBuffer[i] == ' ') {
                    CurrX += EngWidth * pZoom / 2;
                } else {
                    /* 한글 2350자 뒤에 ASCII 글자가 있음 */
                    Location = szBuffer[i] - '!' + 2350;
                    stArea.Left = (short) ((Location % Col) * HanWidth);
                    stArea.Top = (short) ((Location / Col) * CharHeight);
                    stArea.Width = (short) (EngilshLenght((char) (szBuffer[i])));
                    // Letters and symbols use one row more than CharHeight here; Hangul glyphs
                    // keep CharHeight.
                    stArea.Height = (short) (CharHeight + 1);
                    int offestY = 0;
                    if (CurrY < Top) {
                        stArea.Top += (Top - CurrY) * imgSize;
                        stArea.Height -= (Top - CurrY) * imgSize;
                        offestY = (int) (Top - CurrY);
                    }
                    if (stArea.Height / imgSize + CurrY > Height) {
                        stArea.Height -= ((stArea.Height / imgSize + CurrY) - Height) * imgSize;
                    }
                    clSprite.PutArea(CurrX, CurrY + offestY, 0, stArea, pColor, pZoom, (float) 0, pAlign);
                    CurrX += EngWidth * pZoom;
                }
            } else if ((szBuffer[i] >= 'A') && (szBuffer[i] <= 'Z')) {
                if (szBuffer[i] == ' ') {
                    CurrX += EngWidth * pZoom / 2;
                } else {
                    Location = szBuffer[i] - '!' + 2350;
                    stArea.Left = (short) ((Location % Col) * HanWidth + (HanWidth - EngilshLenght((char) (szBuffer[i]))) / 2);
                    stArea.Top = (short) ((Location / Col) * CharHeight);
                    stArea.Width = (short) (EngilshLenght((char) (szBuffer[i])));
                    stArea.Height = (short) (CharHeight + 1);
                    int offestY = 0;
                    if (CurrY < Top) {
                        stArea.Top += (Top - CurrY) * imgSize;
                        stArea.Height -= (Top - CurrY) * imgSize;
                        offestY = (int) (Top - CurrY);
                    }
                    if (stArea.Height / imgSize + CurrY > Height) {
                        stArea.Height -= ((stArea.Height / imgSize + CurrY) - Height) * imgSize;
                    }
                    clSprite.PutArea((int) CurrX, (int) CurrY + offestY, 0, stArea, pColor, pZoom, (float) 0, pAlign);
                    // Uppercase letters here move on by half the letter width, the same as Lenght
                    // measures them, while lowercase letters and symbols move on a full EngWidth.
                    CurrX += EngilshLenght((char) (szBuffer[i])) / 2 * pZoom;
                }
            } else if (szBuffer[i] == 10) {
                nLineCnt++;
                CurrX = StartPx[nLineCnt];
                CurrY += (CharHeight + 10 / TDefine.IMAGE_RATE) * pZoom;
            } else if (szBuffer[i] == ' ') {
                CurrX += EngWidth * pZoom / 2;
            } else {
                // Digits and symbols use the same glyph numbering as in Put, with the same
                // clipping as the letters.
                Location = szBuffer[i] - '!' + 2350;
                stArea.Left = (short) ((Location % Col) * HanWidth);
                stArea.Top = (short) ((Location / Col) * CharHeight);
                stArea.Width = (short) HanWidth;
                stArea.Height = (short) (CharHeight + 1);
                int offestY = 0;
                if (CurrY < Top) {
                    stArea.Top += (Top - CurrY) * imgSize;
                    stArea.Height -= (Top - CurrY) * imgSize;
                    offestY = (int) (Top - CurrY);
                }
                if (stArea.Height / imgSize + CurrY > Height) {
                    stArea.Height -= ((stArea.Height / imgSize + CurrY) - Height) * imgSize;
                }
                clSprite.PutArea((int) CurrX, (int) CurrY + offestY, 0, stArea, pColor, pZoom, (float) 0, pAlign);
                CurrX += EngWidth * pZoom;
            }
            i++;
        }
    }
}
