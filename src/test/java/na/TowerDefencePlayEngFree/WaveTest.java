package na.TowerDefencePlayEngFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** The first wave of theme 0 map 1 (normal) walks its path past one stone tower. */
@RunWith(RobolectricTestRunner.class)
public class WaveTest
{
	/** mapd_0_1's path: (0,2) to (4,2), down to (4,5), on to the home at (10,5). */
	static List<String> Path()
	{
		List<String> p = new ArrayList<>();
		for (int x = 0; x <= 4; x++) p.add(x + "," + 2);
		for (int y = 3; y <= 5; y++) p.add(4 + "," + y);
		for (int x = 5; x <= 10; x++) p.add(x + "," + 5);
		return p;
	}

	@Test
	public void UnitsWalkThePathDieForGoldAndCostALifeAtHome() throws Exception
	{
		Device d = InMap.Enter(() -> {});
		try
		{
			// a stone tower (30 gold) on tile (3,3): its normal-tower button (tile + (-3,-50), 47x50), slot 0 (tile + (-40,-42), 40x42)
			InMap.Tile(d, 3, 3);
			d.Tap(140, 95);
			d.Frames(1);
			d.Tap(100, 100);
			d.Frames(1);
			assertEquals(40 + 150 - 30, Game_Main.m_Gold);
			d.Tap(340, 18);	// double speed (313..368 x 1..36)
			d.Frames(1);

			// each unit's tiles (by its centre, once on the map) while it walks, and how it stops
			Unit[] u = GameState.m_GameMain.m_pGameUnit.m_Unit;
			List<List<String>> Walked = new ArrayList<>();
			int Killed = 0, Home = 0;
			for (int i = 0; i < 8; i++) Walked.add(new ArrayList<>());
			for (int f = 0; f < 1000 && Killed + Home < 8; f++)
			{
				d.Frames(1);
				for (int i = 0; i < 8; i++)
				{
					List<String> w = Walked.get(i);
					String t = u[i].m_TilePos.m_x + "," + u[i].m_TilePos.m_y;
					if (w.contains("stop")) continue;
					if (u[i].m_state == Game_Unit.UNIT_MOVE_STOP)
					{
						assertEquals(Path().subList(0, u[i].m_HP <= 0 ? w.size() : Path().size()), w);
						if (u[i].m_HP <= 0) Killed++; else Home++;
						w.add("stop");
					}
					else if (u[i].m_Pos.m_x + u[i].m_Width / 2 >= 0 && (w.isEmpty() || !w.get(w.size() - 1).equals(t))) w.add(t);
				}
			}
			assertTrue(Killed > 0 && Killed < 8);
			assertEquals(40 + 150 - 30 + 5 * Killed, Game_Main.m_Gold);	// 5 gold a unit in this wave
			assertEquals(10 - Home, Game_Main.m_Life);
		}
		finally
		{
			d.Stop();
		}
	}
}
