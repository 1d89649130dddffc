package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import engine.app.TDraw;
import engine.app.TMoreGame;
import engine.app.TSprite;
import engine.app.TSystem;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Jobs 1 and 14: the first start writes the default saves, asks the billing side for both packs and reaches the title; its English text is drawn from the font it loads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	Device d = new Device();

	@After
	public void Stop()	{ d.Stop(); }

	/** optionSave.dat's five flags: sound, effects, first run, premium pack, mercenary pack. */
	static byte[] Options(Device d) throws Exception
	{
		return Arrays.copyOf(Files.readAllBytes(new File(d.Activity.getFilesDir(), "optionSave.dat").toPath()), 5);
	}

	/** Taps the more-games view's close box (moregame1 frame 101, placed in its 1280x720 layout). */
	static void CloseMoreGames(Device d) throws Exception
	{
		Field f = TMoreGame.class.getDeclaredField("clSpriteMore");
		f.setAccessible(true);
		TSprite s = ((TSprite[])f.get(null))[0];
		int x = 1280 - 40 - s.GetFrameWidth(101) / 2, y = 720 - 32 - s.GetFrameHeight(101) / 2;
		d.Tap(x * 480 / 1280, y * 320 / 720);
		d.Frames(1);
	}

	static int TitleState() throws Exception
	{
		Field f = Game_Title.class.getDeclaredField("m_state");
		f.setAccessible(true);
		return f.getInt(null);
	}

	@Test
	public void firstStartSavesDefaultsFindsNoPackAndReachesTitle() throws Exception
	{
		d.Start();
		assertArrayEquals(new byte[]{1, 1, 1, 0, 0}, Options(d));	// first-run check: no pack owned
		d.Frames(10);
		assertTrue(Game_Title.m_bMoreGameView);
		assertEquals(1280, TDraw.Width);
		for (String n : new String[]{"save.dat", "easysave.dat", "ItemSave.dat", "towerSave.dat", "optionSave.dat"})
			assertTrue(n, new File(d.Activity.getFilesDir(), n).exists());

		CloseMoreGames(d);
		assertFalse(Game_Title.m_bMoreGameView);
		assertEquals(480, TDraw.Width);
		assertEquals(View.VISIBLE, d.Activity.findViewById(R.id.adView).getVisibility());
		d.Frames(Game_Title.TITLE_LOGO_FRAME + 2);
		assertEquals("TITLE > TITLE", d.States());
		assertEquals(2, TitleState());	// TITLE_MAIN

		// Loop asked for both packs (one a frame): still not owned, and so saved.
		assertFalse(TGame.g_GameOption.m_bPremium_Pack_Buy || TGame.g_GameOption.m_bMercenary_Pack_Buy);
		assertArrayEquals(new byte[]{1, 1, 1, 0, 0}, Options(d));

		// The saves read back hold the first-run defaults.
		TGame.g_GameData.m_Thema[0].m_bOpen = false;
		TGame.g_GameItemData.m_DeleteTileCnt = TGame.g_GameTowerData.m_OpenSlotCnt = -1;
		assertTrue(TGame.LoadGameData());
		TGame.LoadGameItemData();
		TGame.LoadGameTowerData();
		assertTrue(TGame.g_GameData.m_Thema[0].m_bOpen && TGame.g_GameData.m_Thema[0].m_NormalOpenMap[0]);
		assertFalse(TGame.g_GameData.m_Thema[1].m_bOpen || TGame.g_GameData.m_Thema[0].m_NormalOpenMap[1]);
		assertEquals(0, TGame.g_GameItemData.m_GamePoint);	// free build
		assertEquals(10, TGame.g_GameItemData.m_DeleteTileCnt);
		assertEquals(3, TGame.g_GameItemData.m_PoisonCnt);
		assertEquals(1, TGame.g_GameTowerData.m_OpenSlotCnt);
		assertTrue(TGame.g_GameTowerData.m_NormalTower[1]);
		assertFalse(TGame.g_GameTowerData.m_NormalTower[2]);

		// The font loaded at start: each letter is cut from its own cell, and a line ended at
		// x 200 (measured by Lenght) ends there as drawn (Put's advance).
		String text = "Touch";
		TSystem.g_DrawListCount = 0;
		TGame.g_String.Put(200, 100, 0, 0, 1, 2, text);
		assertEquals(text.length(), TSystem.g_DrawListCount);
		float step = TSystem.g_MyDrawList[1].pX - TSystem.g_MyDrawList[0].pX;
		for (int i = 0; i < text.length(); i++)
		{
			int cell = (text.charAt(i) - '!' + 2350) % 85 * Define.FONT_WIDTH_SIZE;
			int left = TSystem.g_MyDrawList[i].pArea.Left, width = TSystem.g_MyDrawList[i].pArea.Width;
			assertTrue(text.charAt(i) + " cut " + left + "+" + width, cell <= left && left + width <= cell + Define.FONT_WIDTH_SIZE);
			assertEquals(TSystem.g_MyDrawList[0].pX + i * step, TSystem.g_MyDrawList[i].pX, 0.01f);
		}
		assertEquals(200, TSystem.g_MyDrawList[text.length() - 1].pX + step, 0.01f);
		TSystem.g_DrawListCount = 0;
	}
}
