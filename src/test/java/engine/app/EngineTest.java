/*
 * Checks the touch life cycle and draw-list order by calling TDraw, TInput and TSystem directly
 * against a proxy GL that records draws. Each test calls TDraw.Init and TSystem.CreateDrawList
 * first, because the engine keeps its state in statics that one test leaves behind for the next.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import na.TowerDefencePlayEngFree.R;

/** The rules that every screen rests on: the touch life cycle and the order of the draw list. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	List<String> draws = new ArrayList<>();
	boolean textured;

	/** A GL that only notes, per glDrawArrays, whether a texture was on, and hands out texture names. */
	GL10 recordingGL()
	{
		// Only these four calls are looked at; any other GL call does nothing and returns null.
		return (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> {
			switch (m.getName())
			{
				case "glEnable":		if ((Integer)a[0] == GL10.GL_TEXTURE_2D) textured = true; break;
				case "glDisable":		if ((Integer)a[0] == GL10.GL_TEXTURE_2D) textured = false; break;
				// Here a[1] is the names array and a[2] its offset, so every texture name given
				// out is 7.
				case "glGenTextures":	((int[])a[1])[(Integer)a[2]] = 7; break;
				case "glDrawArrays":	draws.add(textured ? "sprite" : "fill"); break;
			}
			return null;
		});
	}

	@Test
	public void touchIsMappedToGameCoordinatesAndHeldFromPushToRelease()
	{
		TDraw.Init(RuntimeEnvironment.getApplication(), recordingGL(), 480, 320, 30);
		// A 960x640 surface over the 480x320 game halves each touch, so (200,100) becomes
		// (100,50).
		TDraw.SetScreen(TDraw.GL, 960, 640);
		TSystem.CreateDrawList();
		TInput.Init(15, 1);

		TInput.Add(TDefine.TOUCH_DOWN, 0, 200, 100);
		assertEquals(100f, TInput.GetX(0), 0.01f);
		assertEquals(50f, TInput.GetY(0), 0.01f);
		// The area from (90,40) to (110,60) holds (100,50); the area at the origin does not.
		assertTrue(TInput.IsPush(0, 90, 40, 20, 20));
		assertFalse(TInput.IsPush(0, 0, 0, 20, 20));

		TDraw.RenderSkip = true;	// a step that is not drawn still uses the push up
		TDraw.Begin();
		TDraw.End();
		assertFalse(TInput.IsPush(0));
		assertTrue(TInput.IsUse(0));

		TInput.Add(TDefine.TOUCH_MOVE, 0, 240, 100);
		// 240 surface pixels map to 120, which is 20 past the 100 of the push.
		assertEquals(20f, TInput.GetMoveHorz(0), 0.01f);
		TInput.Add(TDefine.TOUCH_UP, 0, 240, 100);
		assertTrue(TInput.IsUp(0));
		// UP counts as neither PUSH nor USE, so a touch is no longer held in its release step.
		assertFalse(TInput.IsUse(0));
		TDraw.Begin();
		TDraw.End();
		assertFalse(TInput.IsUp(0));
		assertEquals(0f, TInput.GetMoveHorz(0), 0.01f);
	}

	@Test
	public void drawListIsDrawnInOrderWithFillsInTheirPlace()
	{
		TDraw.Init(RuntimeEnvironment.getApplication(), recordingGL(), 480, 320, 30);
		TDraw.SetScreen(TDraw.GL, 480, 320);
		TSystem.CreateDrawList();
		TSprite sprite = new TSprite();
		assertTrue(sprite.Load(true, R.drawable.menu001));
		int frameBefore = TSystem.FRAME;

		TDraw.RenderSkip = false;
		TDraw.Begin();
		sprite.Put(100, 100, 40, -1);
		TDraw.Fill(0f, 0f, 50, 50, 0xFF0000FF);
		sprite.Put(120, 120, 41, -1);
		assertTrue(draws.isEmpty());	// nothing is drawn before End
		TDraw.End();

		// DrawFill turns texturing off only around its own quad, so the next sprite draws textured
		// again.
		assertEquals(List.of("sprite", "fill", "sprite"), draws);
		assertEquals(7, TDraw.BindTextureID);
		assertEquals(frameBefore + 1, TSystem.FRAME);
	}
}
