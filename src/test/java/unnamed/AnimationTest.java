/*
 * Tests of Animation built from Frames. A fixed two-frame fixture is rendered at chosen elapsed
 * times into row-major ARGB pixel arrays, and single pixels are checked against a white
 * background. The fixture is also rescaled, advanced past its end with and without looping, and
 * rejected when its duration is zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnimationTest {

	private static final int WHITE = 0xFFFFFFFF;

	/** 10x10, 1 s: a 2x2 red square moving x 0->8 and fading in; from 500 ms a 2x2 blue square at (0, 6) tinted half red. */
	private static Animation animation() {
		// At 500 ms x is interpolated halfway, 0 + (8 - 0) * 0.5 = 4, so the square covers columns
		// 4 and 5.
		Frame moving = new Frame(Image.create(2, 2, 0xFFFF0000), 0, 1000, new Frame.Value(0, 8), new Frame.Value(0, 0));
		moving.alpha = new Frame.Value(0, 255);
		// The tests expect this frame to be absent at 0 ms and drawn at 500 ms.
		Frame tinted = new Frame(Image.create(2, 2, 0xFF0000FF), 500, -1, new Frame.Value(0, 0), new Frame.Value(6, 6));
		tinted.tint = new Frame.Value(0x80FF0000, 0x80FF0000);
		return Animation.create(1000, new Frame[] { moving, tinted }, new Dimension(10, 10));
	}

	private static int at(int[] px, int width, int x, int y) {
		// Pixels are row-major, so (5, 1) in a 10-wide image is index 1 * 10 + 5 = 15.
		return px[y * width + x];
	}

	@Test
	public void rendersFramesAtElapsedTime() {
		Animation a = animation();
		a.setElapsed(0);
		int[] px = a.render();
		assertEquals(100, px.length);
		assertEquals(WHITE, at(px, 10, 0, 0)); // alpha 0: not drawn
		assertEquals(WHITE, at(px, 10, 0, 6)); // tinted frame not started

		a.setElapsed(500);
		px = a.render();
		assertEquals(WHITE, at(px, 10, 0, 0));
		assertEquals(WHITE, at(px, 10, 3, 0));
		assertEquals(0xFFFF8080, at(px, 10, 4, 0)); // x 4, alpha 127 over white
		assertEquals(0xFFFF8080, at(px, 10, 5, 1));
		assertEquals(WHITE, at(px, 10, 6, 0));
		assertEquals(0xFF80007F, at(px, 10, 1, 7)); // blue tinted half-way to red
	}

	@Test
	public void resizedScalesFrames() {
		Animation a = animation();
		a.setElapsed(500);
		// Doubling both sides doubles positions and sizes, so the square at x 4 becomes columns 8
		// to 11.
		int[] px = a.resized(20, 20).render();
		assertEquals(400, px.length);
		assertEquals(WHITE, at(px, 20, 7, 0));
		assertEquals(0xFFFF8080, at(px, 20, 8, 0)); // x 4 * 2, 4x4
		assertEquals(0xFFFF8080, at(px, 20, 11, 3));
		assertEquals(WHITE, at(px, 20, 12, 0));
	}

	@Test
	public void advanceLoopsUntilStopped() throws InterruptedException {
		Animation a = animation();
		a.setElapsed(990);
		assertTrue(at(a.render(), 10, 7, 0) != WHITE);
		// Sleeping 150 ms lets advance() carry the clock from 990 past the 1000 ms duration, so
		// this step relies on wall-clock time rather than setElapsed.
		Thread.sleep(150);
		assertTrue(a.advance());
		assertEquals(WHITE, at(a.render(), 10, 7, 0)); // back at 0

		a.stopLooping(true);
		a.setElapsed(990);
		Thread.sleep(150);
		// After stopLooping(true), the same overrun is expected to return false and hold the last
		// frame instead of wrapping to 0.
		assertFalse(a.advance());
		assertTrue(at(a.render(), 10, 7, 0) != WHITE); // still at the end
	}

	@Test(expected = IllegalArgumentException.class)
	public void zeroDurationIsRejected() {
		Animation.create(0, new Frame[0], new Dimension(1, 1));
	}
}
