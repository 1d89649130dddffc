package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;

import standin.Device;

/**
 * Test helper (not a test): plays from launch into theme 0 map 1 (or another map of theme 0), the
 * way a player who has cleared map 0 and finished the tutorials gets there.
 */
class InMap
{
	/**
	 * Goes to the title (ToTitle), arranges the save (tutorial count after
	 * the map-1 tutorial, map 1 opened and preselected as NextMapOpen leaves it, then pArrange),
	 * and taps title start, theme start and map start; returns once the map's opening pan is over.
	 */
	static Device Enter(Runnable pArrange) throws Exception
	{
		return Enter(1, pArrange);
	}

	static Device Enter(int pMap, Runnable pArrange) throws Exception
	{
		Device d = ToTitle(new Device());
		TGame.g_GameData.m_TutorialCnt = 24;
		TGame.g_GameData.m_Thema[0].m_NormalOpenMap[pMap] = true;
		TGame.g_GameData.m_SelectThema = 0;
		TGame.g_GameData.m_SelectMap = pMap;
		pArrange.run();
		d.Tap(400, 280);	// title start
		Until(d, "TITLE > TITLE > MENU");
		d.Tap(240, 290);	// theme start
		d.Frames(2);
		d.Tap(240, 290);	// map start
		Until(d, "TITLE > TITLE > MENU > MAIN");
		for (int i = 0; i < 100 && GameState.m_GameMain.m_bMapView; i++) d.Frames(1);
		assertEquals(pMap, TGame.g_SelectMap);
		return d;
	}

	/** From start to the title's main screen, through the more-games view and the logo. */
	static Device ToTitle(Device d) throws Exception
	{
		d.Start();
		for (int i = 0; i < 300 && !Game_Title.m_bMoreGameView; i++) d.Frames(1);
		LaunchTest.CloseMoreGames(d);
		d.Frames(Game_Title.TITLE_LOGO_FRAME + 2);
		assertEquals(2, LaunchTest.TitleState());	// TITLE_MAIN
		return d;
	}

	static void Until(Device d, String pStates)
	{
		for (int i = 0; i < 300 && !d.States().equals(pStates); i++) d.Frames(1);
		assertEquals(pStates, d.States());
	}

	/** A tap on a tile's centre. */
	static void Tile(Device d, int x, int y)
	{
		d.Tap(x * 40 + 20, y * 40 + 20);
		d.Frames(1);
	}
}
