package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;

import standin.Device;

/**
 * Test helper (not a test): plays from launch into theme 0 map 1, the way a player who has
 * cleared map 0 and finished the tutorials gets there.
 */
class InMap
{
	/**
	 * Closes the more-games view, waits out the logos, arranges the save (tutorial count after
	 * the map-1 tutorial, map 1 opened and preselected as NextMapOpen leaves it, then pArrange),
	 * and taps title start, theme start and map start; returns once the map's opening pan is over.
	 */
	static Device Enter(Runnable pArrange) throws Exception
	{
		Device d = new Device().Start();
		for (int i = 0; i < 300 && !Game_Title.m_bMoreGameView; i++) d.Frames(1);
		d.Tap(427, 285);	// the view's close button, frame 101 at the lower right
		d.Frames(200);		// logos, 90 + 90 frames
		TGame.g_GameData.m_TutorialCnt = 24;
		TGame.g_GameData.m_Thema[0].m_NormalOpenMap[1] = true;
		TGame.g_GameData.m_SelectThema = 0;
		TGame.g_GameData.m_SelectMap = 1;
		pArrange.run();
		d.Tap(400, 280);	// title start
		Until(d, "TITLE > TITLE > MENU");
		d.Tap(240, 290);	// theme start
		d.Frames(2);
		d.Tap(240, 290);	// map start
		Until(d, "TITLE > TITLE > MENU > MAIN");
		for (int i = 0; i < 100 && GameState.m_GameMain.m_bMapView; i++) d.Frames(1);
		assertEquals(1, TGame.g_SelectMap);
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
