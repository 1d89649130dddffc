package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** A hired special tower (the foot tower, ID 7, skill 2 all-stun) built by taps, one of a kind, and its skill with its cooldown. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTowerTest
{
	Device d;

	void Tap(int x, int y)
	{
		d.Tap(x, y);
		d.Frames(1);
	}

	/** Tile (x,4): its type menu, the special button (tile + (-3,39), 47x50), slot 0 (tile + (-40,-42), 40x42). */
	void BuildSpecial(int x)
	{
		InMap.Tile(d, x, 4);
		Tap(x * 40 + 20, 224);
		assertEquals(Game_Tower.SELECT_SPECIAL, Game_Tower.m_SelectState);
		Tap(x * 40 - 20, 140);
	}

	@Test
	public void specialTowerAndItsSkill() throws Exception
	{
		d = InMap.Enter(() -> {
			// as Game_Shop hires the foot tower (display slot 4)
			TGame.g_GameTowerData.m_SpecialTower[1] = true;
			TGame.g_GameTowerData.m_SlotTowerID[4] = 7;
			TGame.g_GameTowerData.m_OpenSlotCnt++;
		});
		try
		{
			Tap(400, 18);	// pause
			BuildSpecial(2);
			assertEquals(190 - 80, Game_Main.m_Gold);
			assertEquals(1, TGame.g_UseSpecialTower);
			BuildSpecial(3);	// a second one of the same kind is refused
			assertEquals(110, Game_Main.m_Gold);
			assertEquals(1, TGame.g_UseSpecialTower);

			Tap(466, 100);	// skill button 0: (446,80), 40x40
			InMap.Until(d, "TITLE > TITLE > MENU > MAIN > POPUP");	// its first-use note
			assertEquals(1, TGame.g_GameData.m_UseSkill);
			assertEquals(true, TGame.g_GameData.m_bSkillStun);
			Unit u = GameState.m_GameMain.m_pGameUnit.m_Unit[0];
			assertEquals(1, u.m_state);	// stunned
			assertEquals(60, u.m_StunTime);	// the foot tower's level-1 skill data
			Tap(390, 62);	// close
			InMap.Until(d, "TITLE > TITLE > MENU > MAIN");
			for (int i = 0; i < 100 && Game_Main.g_bUseSkill; i++) d.Frames(1);
			assertEquals(false, Game_Main.g_bUseSkill);

			Tap(466, 100);	// cooling down: refused
			d.Frames(5);
			assertEquals(1, TGame.g_GameData.m_UseSkill);
		}
		finally
		{
			d.Stop();
		}
	}
}
