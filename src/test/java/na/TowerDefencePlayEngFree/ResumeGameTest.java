package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** A game left after a wave's end is offered on the next start (playSave.dat); declined, it is dropped. */
@RunWith(RobolectricTestRunner.class)
public class ResumeGameTest
{
	Device d;

	@After
	public void Stop()	{ if (d != null) d.Stop(); }

	void Tap(int x, int y)	{ d.Tap(x, y); d.Frames(1); }

	@Test
	public void TheNextStartOffersTheGameLeftAtAWaveEndAndDropsItWhenDeclined() throws Exception
	{
		d = InMap.Enter(() -> {});
		Tap(330, 18);				// double speed
		for (int i = 0; i < 900 && Game_Main.m_WaveCnt == 0; i++) d.Frames(1);
		assertEquals(1, Game_Main.m_WaveCnt);
		int Life = Game_Main.m_Life, Gold = Game_Main.m_Gold, Score = Game_Main.m_Score;

		// the player leaves; the next start is a new process, whose statics begin anew
		d.Controller.pause().stop().destroy();
		d.Stop();
		TowerDefence.FirstMode = true;
		GameState.m_NowGameStatePushNo = 0;
		TGame.g_GamePlayData = new GamePlayData();
		TGame.g_SelectMap = 0;
		TGame.g_bHardMode = false;
		Game_Main.m_WaveCnt = Game_Main.m_Life = Game_Main.m_Gold = Game_Main.m_Score = 0;
		d = InMap.ToTitle(new Device());
		Tap(400, 280);				// title start
		assertEquals("TITLE > TITLE > POPUP", d.States());
		Tap(197, 204);				// yes (167..228 x 189..219)
		InMap.Until(d, "TITLE > TITLE > MENU > MAIN");
		assertTrue(TGame.g_bResumeGame);
		assertEquals(1, TGame.g_SelectMap);
		assertTrue(TGame.g_bHardMode);
		assertEquals(1, Game_Main.m_WaveCnt);
		assertEquals(Life, Game_Main.m_Life);
		assertEquals(Gold, Game_Main.m_Gold);
		assertEquals(Score, Game_Main.m_Score);

		// out through the pause menu, the map's and the theme's cancel (12..63 x 275..317) to the title
		Tap(455, 18);
		Tap(325, 90);
		InMap.Until(d, "TITLE > TITLE > MENU");
		Tap(37, 296);
		Tap(37, 296);
		InMap.Until(d, "TITLE > TITLE");
		Tap(400, 280);
		assertEquals("TITLE > TITLE > POPUP", d.States());
		Tap(284, 204);				// no (253..316 x 189..219)
		InMap.Until(d, "TITLE > TITLE > MENU");
		assertFalse(TGame.g_bResumeGame);
		TGame.LoadGamePlayData();
		assertFalse(TGame.g_GamePlayData.m_bResumeGame);
	}
}
