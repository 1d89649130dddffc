/*
 * Shows a scrollable list of link banners on a fixed 1280x720 or 720x1280 layout and opens the
 * link behind a tapped banner. Init reads the link list, loads the sprites, sizes the scroll range
 * and switches the game size. Put is then called once per frame to draw, hit-test and scroll, and
 * returns the close button's release. Restore re-applies the layout, and Release frees the sprites
 * and puts back the game size saved by Init. All state is static, so only one such screen exists
 * at a time.
 */
package engine.app;

import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

import na.TowerDefencePlayEngFree.TowerDefence;

public class TMoreGame {
    /**
     * Banner frames are split across these sprites: frames 0 to 4 come from the first, 5 to 10
     * from the second and 11 to 16 from the third. The first sprite also supplies the header
     * (100), close button (101) and scroll thumb (102), and its frame 0 sets the size of every
     * list slot.
     */
    static TSprite[] clSpriteMore = new TSprite[3];
    static TSprite 	clSpriteTitle;
    /**
     * BannerY is the list offset, kept between -BannerRange and 0. In portrait, OldY and NewY hold
     * x coordinates. StartX and StartY hold where the current touch on a banner began.
     */
    static float 	BannerY, BannerRange, ScrollY, ScrollRange, OldY, NewY, StartY, StartX, Speed;
    static boolean 	DownMode, Landscape;
    static int 		GameWidth, GameHeight;
    /**
     * Entry i is the link opened for banner frame i.
     */
    static String[] LinkURL = new String[256];
    static SArea	stArea = new SArea();
    
    /**
     * Returns false, before the game size is changed, if the list can't be read, holds no first
     * entry, or a requested sprite fails to load.
     */
    public static boolean Init(int pTitleSprID, int pMoreSprID1, int pMoreSprID2, int pMoreSprID3, int pMoreLinkID, boolean pLandscape) {
        GameWidth = TDraw.Width;
        GameHeight = TDraw.Height;
        clSpriteMore[0] = new TSprite();
        clSpriteMore[1] = new TSprite();
        clSpriteMore[2] = new TSprite();
        clSpriteTitle = new TSprite();
        Landscape = pLandscape;
        Scanner scan = null;
        try {
            String	DownFilePath = TowerDefence.me.getDir("Download", 0).getAbsolutePath();
            BufferedReader fp;
            // a downloaded link list takes precedence over the bundled raw resource
            if(TSystem.IsFileExists(DownFilePath+"/moregamelink.dat") == true) {
                fp = new BufferedReader(new FileReader(DownFilePath+"/moregamelink.dat"));
            } else {
                InputStream InStream = TDraw.Context.getResources().openRawResource(pMoreLinkID);
                fp = new BufferedReader(new InputStreamReader(InStream));
            }
            scan = new Scanner(fp);

            // Scanner splits on whitespace, so each whitespace-free token fills one slot in file
            // order.
            for(int i = 0; (scan.hasNext() == true); i++) {
                LinkURL[i] = scan.next();
                if(LinkURL[i].length() <= 0) break;
            }
        } catch(Exception e) {
        	TSystem.Debug("TMoreGame::Init()", "\uf9cf\u2465\ubf31\u5bc3\ub6af\uc5eb \uf9cd\uacf9\uac95 \ufffd\ubea3\ub0ab\u5a9b\ufffd\ufffd\ub181\ub4bf\ufffd\ub348\ub58e. - "+e.getMessage());
            return false;
        } finally {
            if(scan != null) scan.close();
        }
        if(LinkURL[0] == null || LinkURL[0].length() == 0) return false;
        
        // A sprite ID of 0 skips that banner sprite. The title sprite is always required.
        if(pMoreSprID1 != 0 && !clSpriteMore[0].Load(1, "moregame1.spr4444", pMoreSprID1)) {
        	TSystem.Debug("TMoreGame::Init()", " \ufffd\u317d\ubd3d\ufffd\uc1f1\uc520\ufffd\uba83\ufffd \ufffd\uc38c\ubf31\ufffd\ufffd\ufffd\ufffd\ufffd\ub181\ub4bf\ufffd\ub348\ub58e.1");
            return false;
        }
        if(pMoreSprID2 != 0 && !clSpriteMore[1].Load(1, "moregame2.spr4444", pMoreSprID2)) {
        	TSystem.Debug("TMoreGame::Init()", " \ufffd\u317d\ubd3d\ufffd\uc1f1\uc520\ufffd\uba83\ufffd \ufffd\uc38c\ubf31\ufffd\ufffd\ufffd\ufffd\ufffd\ub181\ub4bf\ufffd\ub348\ub58e.2");
            return false;
        }        
        if(pMoreSprID3 != 0 && !clSpriteMore[2].Load(1, "moregame3.spr4444", pMoreSprID3)) {
        	TSystem.Debug("TMoreGame::Init()", " \ufffd\u317d\ubd3d\ufffd\uc1f1\uc520\ufffd\uba83\ufffd \ufffd\uc38c\ubf31\ufffd\ufffd\ufffd\ufffd\ufffd\ub181\ub4bf\ufffd\ub348\ub58e.3");
            return false;
        }
        if(!clSpriteTitle.Load(1, "moregametitle.spr4444", pTitleSprID)) {
        	TSystem.Debug("TMoreGame::Init()", " \ufffd\u317d\ubd3d\ufffd\uc1f1\uc520\ufffd\uba83\ufffd \ufffd\uc38c\ubf31\ufffd\ufffd\ufffd\ufffd\ufffd\ub181\ub4bf\ufffd\ub348\ub58e.4");
            return false;
        }
        DownMode = false;
        BannerY = 0f;
        BannerRange = 0f;
        // Each of frames 0 to 16 present in the sprite that draws it adds one slot to the list
        // length. A slot is frame 0 of the first sprite in height plus an 8 px gap.
        for(int i = 0; i < 17; i++) {
            if(i < 5 && clSpriteMore[0].GetFrameWidth(i) > 0) {
                BannerRange += clSpriteMore[0].GetFrameHeight(0) + 8;
            }
            if(i >= 5 && i < 11 && clSpriteMore[1].GetFrameWidth(i) > 0) {
                BannerRange += clSpriteMore[0].GetFrameHeight(0) + 8;
            }
            if(i >= 11 && clSpriteMore[2].GetFrameWidth(i) > 0) {
                BannerRange += clSpriteMore[0].GetFrameHeight(0) + 8;
            }
        }
        ScrollY = 0f;
        Speed = 0f;

        // Example: 12 banner frames with a 100 px frame 0 give BannerRange 12 × 108 = 1296. If
        // Height is 720, subtracting 634 leaves 662 px of travel.
        if(Landscape == true) {
            TDraw.SetGameSize(1280, 720);
            BannerRange -= TDraw.Height - 86;
            ScrollRange = TDraw.Height - 200;
        } else {
            TDraw.SetGameSize(720, 1280);
            BannerRange -= TDraw.Width - 86;
            ScrollRange = TDraw.Width - 200;
        }
        TowerDefence.me.SetScreenSize();
        TDraw.SetScreen(TDraw.GL, TowerDefence.me.ScreenWidth, TowerDefence.me.ScreenHeight);
        return true;
    }

    /**
     * Reloads all four sprites and re-applies the fixed layout size chosen by Init. It does not
     * recompute the scroll ranges.
     */
    public static void Restore() {
        clSpriteMore[0].Restore();
        clSpriteMore[1].Restore();
        clSpriteMore[2].Restore();
        clSpriteTitle.Restore();
        if(Landscape == true) {
            TDraw.SetGameSize(1280, 720);
        } else {
            TDraw.SetGameSize(720, 1280);
        }
    }

    /**
     * Must follow Init, because it sets back the GameWidth and GameHeight that Init captured
     * before switching the layout.
     */
    public static void Release() {
        clSpriteMore[0].Delete();
        clSpriteMore[1].Delete();
        clSpriteMore[2].Delete();
        clSpriteTitle.Delete();
        clSpriteMore[0] = null;
        clSpriteMore[1] = null;
        clSpriteMore[2] = null;
        clSpriteTitle = null;        
        
        TDraw.SetGameSize(GameWidth, GameHeight);
        TowerDefence.me.SetScreenSize();
        TDraw.SetScreen(TDraw.GL, TowerDefence.me.ScreenWidth, TowerDefence.me.ScreenHeight);
    }

    /**
     * pFrame is a banner frame index, used directly as the LinkURL index. Input is cleared after
     * the view intent starts so the same release is not handled again.
     */
    public static void GotoURL(int pFrame) {
        Uri uri = Uri.parse(LinkURL[pFrame]);
        BannerCounter	aBannerCounter = new BannerCounter(uri.toString());
        aBannerCounter.start();
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        TowerDefence.me.startActivity(i);
        TInput.Clear();
    }

    public static boolean Put() {
        return Landscape == true ? PutLandscape() : PutPotrait();
    }

    /**
     * Banners run top to bottom in a left column, with the first slot centred just below the
     * header frame 100.
     */
    private static boolean PutLandscape() {
        int	 StartBannerY = clSpriteMore[0].GetFrameHeight(100) + 16 + 16 + clSpriteMore[0].GetFrameHeight(0)/2;
        int	 StartScrollY = clSpriteMore[0].GetFrameHeight(100) + 16 + 16 + clSpriteMore[0].GetFrameHeight(102)/2;
        float x, y;
        TDraw.Fill(TSystem.RGBAToColor(32, 32, 32, 0xff));
        TSprite lpSprite = null;
        // Only i below 17 selects a sprite. For larger i, lpSprite stays null, so nothing is drawn
        // or hit-tested.
        for(int i = 0; i < 256; i++) {
            x = (clSpriteMore[0].GetFrameWidth(0) / 2) + 16;
            y = StartBannerY + BannerY + ((clSpriteMore[0].GetFrameHeight(0) + 8) * i);
            if(clSpriteMore[0] != null && i < 5) {
                clSpriteMore[0].Put(x, y, i, -1, 8);
                lpSprite = clSpriteMore[0];
            } else 
            if(clSpriteMore[1] != null && i < 11) {
                clSpriteMore[1].Put(x, y, i, -1, 8);
                lpSprite = clSpriteMore[1];
            } else 
            if(clSpriteMore[2] != null && i < 17) {
                clSpriteMore[2].Put(x, y, i, -1, 8);
                lpSprite = clSpriteMore[2];
            }
            
            // The hit box is frame i's own size centred on its draw point, so it can differ from
            // the fixed slot spacing.
            if(lpSprite != null) {
	            stArea.Left = (short) (x - (lpSprite.GetFrameWidth(i) / 2));
	            stArea.Top = (short) (y - (lpSprite.GetFrameHeight(i) / 2));
	            stArea.Width = (short) (lpSprite.GetFrameWidth(i));
	            stArea.Height = (short) (lpSprite.GetFrameHeight(i));
	            if(TInput.IsPush(0, stArea) == true) {
	            	StartX = TInput.GetX(0);
	            	StartY = TInput.GetY(0);
	            }
	            if(TInput.IsUse(0, stArea) == true) lpSprite.Put(x, y, i, -1, 1.05f, 0, 8);
	            // A release counts as a tap only within 32 px of the press on both axes, so a drag
	            // that started on a banner does not open its link.
	            if(TInput.IsUp(0, stArea) == true) {
	            	if(Math.abs(TInput.GetX(0) - StartX) < 32f && Math.abs(TInput.GetY(0) - StartY) < 32f) {
	            		GotoURL(i);
	            	}
	            }
	            lpSprite = null;
            }
        }

        // A press inside the left strip (list width plus 32 px, full height) starts a drag. A
        // release hands the last vertical move to Speed for coasting.
        if(TInput.IsPush(0, 0, 0, clSpriteMore[0].GetFrameWidth(0) + 16 + 16, TDraw.Height)) {
            NewY = TInput.GetY(0);
            OldY = TInput.GetY(0);
            DownMode = true;
        } else if(TInput.IsUp(0)) {
            OldY = NewY;
            NewY = TInput.GetY(0);
            Speed = TInput.GetMoveVert(0);
            DownMode = false;
        } else if(DownMode == true) {
            OldY = NewY;
            NewY = TInput.GetY(0);
            BannerY += (NewY - OldY);
        } else {
            if(Speed > 0) Speed -= 1.5f;
            else Speed += 1.5f;
            if(Math.abs(Speed) <= 1.5f) Speed = 0f;
            BannerY += Speed;
        }
        // Clamping comes after both dragging and coasting, so neither can push the list past
        // either end.
        if(BannerY < -BannerRange) BannerY = -BannerRange;
        if(BannerY > 0) BannerY = 0;
        // The header background is painted over the banners so that scrolled slots slide under it.
        TDraw.Fill(0, 0, clSpriteMore[0].GetFrameWidth(0) + 16, clSpriteMore[0].GetFrameHeight(100) + 16, TSystem.RGBAToColor(32, 32, 32, 0xff));
        clSpriteMore[0].Put(clSpriteMore[0].GetFrameWidth(100) / 2 + 16, clSpriteMore[0].GetFrameHeight(100) / 2 + 16, 100, -1, 8);
        // ScrollY runs from 0 to -ScrollRange as BannerY goes from 0 to -BannerRange. Subtracting
        // it moves the thumb down as the list scrolls.
        ScrollY = (BannerY / BannerRange) * ScrollRange;
        clSpriteMore[0].Put(clSpriteMore[0].GetFrameWidth(0) + 16 + 16, StartScrollY - ScrollY, 102, -1, 8);
        clSpriteTitle.Put(TDraw.Width - 20 - clSpriteTitle.GetFrameWidth(0) / 2, TDraw.Height/2, 0, -1, 8);

        // The close button (frame 101) is drawn last, enlarged by 1.05 while held. Its release is
        // the value Put returns.
        clSpriteMore[0].Put(TDraw.Width - 40 - clSpriteMore[0].GetFrameWidth(101) / 2, TDraw.Height - 32 - clSpriteMore[0].GetFrameHeight(101) / 2, 101, -1, 8);
        if(clSpriteMore[0].IsUse() == true) {
        	clSpriteMore[0].Put(TDraw.Width - 40 - clSpriteMore[0].GetFrameWidth(101) / 2, TDraw.Height - 32 - clSpriteMore[0].GetFrameHeight(101) / 2, 101, -1, 1.05f, 0, 8);
        }
        return clSpriteMore[0].IsUp();
    }

    /**
     * The landscape layout turned 90 degrees: banners run right to left along the top, so frame
     * widths and heights swap roles throughout.
     */
    private static boolean PutPotrait() {
        int	 StartBannerY = TDraw.Width - 16 - clSpriteMore[0].GetFrameHeight(100) - 16 - clSpriteMore[0].GetFrameHeight(0)/2;
        int	 StartScrollY = TDraw.Width - 16 - clSpriteMore[0].GetFrameHeight(100) - 16 - clSpriteMore[0].GetFrameHeight(102)/2;
        float x, y;
        TDraw.Fill(TSystem.RGBAToColor(32, 32, 32, 0xff));
        TSprite lpSprite = null;
        for(int i = 0; i < 256; i++) {
            // Slots step leftwards from the right edge past the header. A negative BannerY moves
            // them right.
            x = StartBannerY - BannerY - ((clSpriteMore[0].GetFrameHeight(0) + 8) * i);
            y = (clSpriteMore[0].GetFrameWidth(0) / 2) + 16;
            if(clSpriteMore[0] != null && i < 5) {
                clSpriteMore[0].Put(x, y, i, -1, 1f, 90f, 8);
                lpSprite = clSpriteMore[0];
            } else 
            if(clSpriteMore[1] != null && i < 11) {
                clSpriteMore[1].Put(x, y, i, -1, 1f, 90f, 8);
                lpSprite = clSpriteMore[1];
            } else 
            if(clSpriteMore[2] != null && i < 17) {
                clSpriteMore[2].Put(x, y, i, -1, 1f, 90f, 8);
                lpSprite = clSpriteMore[2];
            }
            if(lpSprite != null) {
	            // The hit box uses frame height as width and frame width as height, matching the
	            // 90-degree draw.
	            stArea.Left = (short) (x - (lpSprite.GetFrameHeight(i) / 2));
	            stArea.Top = (short) (y - (lpSprite.GetFrameWidth(i) / 2));
	            stArea.Width = (short) (lpSprite.GetFrameHeight(i));
	            stArea.Height = (short) (lpSprite.GetFrameWidth(i));
	            if(TInput.IsPush(0, stArea) == true) {
	            	StartX = TInput.GetX(0);
	            	StartY = TInput.GetY(0);
	            }
	            if(TInput.IsUse(0, stArea) == true) lpSprite.Put(x, y, i, -1, 1.05f, 90f, 8);
	            if(TInput.IsUp(0, stArea) == true) {
	            	if(Math.abs(TInput.GetX(0) - StartX) < 32f && Math.abs(TInput.GetY(0) - StartY) < 32f) {
	            		GotoURL(i);
	            	}
	            }
	            lpSprite = null;
            }
        }

        // Dragging uses x within a top band as wide as the screen. BannerY is decreased by the
        // move so the list follows the finger.
        if(TInput.IsPush(0, 0, 0, TDraw.Width, clSpriteMore[0].GetFrameWidth(0) + 16 + 16)) {
            NewY = TInput.GetX(0);
            OldY = TInput.GetX(0);
            DownMode = true;
        } else if(TInput.IsUp(0)) {
            OldY = NewY;
            NewY = TInput.GetX(0);
            Speed = TInput.GetMoveHorz(0);
            DownMode = false;
        } else if(DownMode == true) {
            OldY = NewY;
            NewY = TInput.GetX(0);
            BannerY -= (NewY - OldY);
        } else {
            if(Speed > 0) Speed -= 1.5f;
            else Speed += 1.5f;
            if(Math.abs(Speed) <= 1.5f) Speed = 0f;
            BannerY -= Speed;
        }
        if(BannerY < -BannerRange) BannerY = -BannerRange;
        if(BannerY > 0) BannerY = 0;
        TDraw.Fill(TDraw.Width - 16 - clSpriteMore[0].GetFrameHeight(100), 0, clSpriteMore[0].GetFrameHeight(100) + 16, clSpriteMore[0].GetFrameWidth(0) + 16, TSystem.RGBAToColor(32, 32, 32, 0xff));
        clSpriteMore[0].Put(TDraw.Width - 16 - clSpriteMore[0].GetFrameHeight(100) / 2, clSpriteMore[0].GetFrameWidth(100) / 2 + 16, 100, -1, 1f, 90f, 8);
        ScrollY = (BannerY / BannerRange) * ScrollRange;
        // The thumb is added here rather than subtracted, because the list's axis runs opposite to
        // landscape.
        clSpriteMore[0].Put(StartScrollY + ScrollY, clSpriteMore[0].GetFrameWidth(0) + 16 + 16, 102, -1, 1f, 90f, 8);
        clSpriteTitle.Put(TDraw.Width/2, TDraw.Height - 20 - clSpriteTitle.GetFrameWidth(0) / 2, 0, -1, 1f, 90f, 8);

        clSpriteMore[0].Put(clSpriteMore[0].GetFrameHeight(101) / 2 + 32, TDraw.Height - 40 - clSpriteMore[0].GetFrameWidth(101) / 2, 101, -1, 1f, 90, 8);
        if(clSpriteMore[0].IsUse() == true) {
        	clSpriteMore[0].Put(clSpriteMore[0].GetFrameHeight(101) / 2 + 32, TDraw.Height - 40 - clSpriteMore[0].GetFrameWidth(101) / 2, 101, -1, 1.05f, 90, 8);
        }        
        return clSpriteMore[0].IsUp();
    }

}
