package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

import engine.app.TSystem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** The menu's theme, map and mode select (Game_Menu). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	Device d = new Device();

	@After
	public void Stop()	{ d.Stop(); }

	void Tap(int x, int y)	{ d.Tap(x, y); d.Frames(1); }

	/** A drag along y from x0 to x1 in one move, as the carousels read it (TouchDown, TouchMove, TouchUp). */
	void Drag(int x0, int y, int x1)
	{
		d.Down(x0, y);	d.Frames(1);
		d.Move(x1, y);	d.Frames(1);
		d.Up(x1, y);	d.Frames(1);
	}

	void Until(BooleanSupplier c)
	{
		for (int i = 0; i < 600 && !c.getAsBoolean(); i++) d.Frames(1);
		assertTrue(c.getAsBoolean());
	}

	/** Wave file's first record, its max HP (Game_Map.MapLoad: the third int). */
	int FirstHp(int pRes) throws Exception
	{
		byte[] b = new byte[12];
		try (InputStream in = d.Activity.getResources().openRawResource(pRes)) { in.read(b); }
		return TSystem.ByteToInt(b, 8);
	}

	@Test
	public void LockedThemeAndMapRefuseAndAnOpenMapStartsInEasyAndNormal() throws Exception
	{
		InMap.ToTitle(d);
		// a player past map 0 and both tutorials of theme 0: map 1 open and last selected (as InMap)
		TGame.g_GameData.m_Thema[0].m_NormalOpenMap[1] = true;
		TGame.g_GameData.m_SelectMap = 1;
		TGame.g_GameData.m_TutorialCnt = 24;
		Tap(400, 280);				// the title's start (340..477 x 245..318)
		Until(() -> d.States().equals("TITLE > TITLE > MENU"));

		Drag(400, 150, 150);		// theme 1, locked
		Tap(240, 290);				// start (174..306 x 267..317): a message, nothing else
		assertEquals("TITLE > TITLE > MENU > POPUP", d.States());
		Tap(240, 204);				// its OK
		assertEquals("TITLE > TITLE > MENU", d.States());

		Drag(150, 150, 400);		// theme 0
		Tap(240, 290);				// into its maps, at map 1
		Drag(300, 100, 200);		// map 2, locked
		Tap(240, 290);
		d.Frames(5);
		assertEquals("TITLE > TITLE > MENU", d.States());
		assertEquals(0, TGame.g_SelectMap);

		Drag(200, 100, 300);		// map 1
		Tap(80, 200);				// easy (38..128 x 186..223)
		Tap(240, 290);
		Until(() -> d.States().equals("TITLE > TITLE > MENU > MAIN"));
		assertFalse(TGame.g_bHardMode);
		assertEquals(0, TGame.g_SelectTheme);
		assertEquals(1, TGame.g_SelectMap);
		assertEquals(FirstHp(R.raw.uni_e_0_1), GameState.m_GameMain.m_pGameUnit.m_UnitData[0].m_MaxHP);

		// back through the pause menu's exit; the menu reopens at map 1
		Until(() -> !GameState.m_GameMain.m_bMapView);
		Tap(455, 18);
		Tap(325, 90);
		Until(() -> d.States().equals("TITLE > TITLE > MENU"));
		Tap(80, 245);				// normal (38..128 x 228..265)
		Tap(240, 290);
		Until(() -> d.States().equals("TITLE > TITLE > MENU > MAIN"));
		assertTrue(TGame.g_bHardMode);
		assertEquals(1, TGame.g_SelectMap);
		assertEquals(FirstHp(R.raw.uni_0_1), GameState.m_GameMain.m_pGameUnit.m_UnitData[0].m_MaxHP);
	}
}
