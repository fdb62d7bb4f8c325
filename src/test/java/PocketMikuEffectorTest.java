import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

import processing.core.PApplet;
import processing.event.MouseEvent;

/** Starts the sketch as the program does, uses it with the mouse and reads what the NSX-39 stand-in prints. */
public class PocketMikuEffectorTest {

	/** The sketch, except that its exit leaves the test JVM running. */
	static class Sketch extends PocketMikuEffector {
		volatile boolean exited;

		@Override
		protected void exitActual() {
			exited = true;
		}
	}

	/**
	 * Everything printed since the last reset, by every sketch the tests start; a test resets it
	 * before it acts.
	 */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	static Sketch sketch;
	static String started;

	@BeforeClass
	public static void startSketch() throws Exception {
		PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				printed.write(b);
			}
		}, true));
		sketch = start();
		started = printed.toString();
	}

	static Sketch start() throws Exception {
		Sketch s = new Sketch();
		PApplet.runSketch(new String[] { "--external", "PocketMikuEffector" }, s);
		// frameCount is above 2 only after setup() and at least two draw() calls, so the controls
		// exist and are drawn before any mouse event arrives.
		await("the first frames", () -> s.frameCount > 2);
		return s;
	}

	static void await(String what, BooleanSupplier done) throws Exception {
		// Tests the condition, then sleeps 50 ms, until it holds; after ten seconds the assertion
		// fails and shows all that was printed instead.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(50)) {
			assertTrue("no " + what + " in:\n" + printed, System.currentTimeMillis() < end);
		}
	}

	static void expect(String... messages) throws Exception {
		// For "B0 63 70" and "B0 62 03" the block is "NSX-39 <- B0 63 70\nNSX-39 <- B0 62 03\n",
		// so the messages must come one after the other, in that order.
		String lines = "NSX-39 <- " + String.join("\nNSX-39 <- ", messages) + "\n";
		await(lines, () -> printed.toString().contains(lines));
	}

	/** Waits for a whole frame that has the colour at (x, y): a read in the middle of draw() sees it half drawn. */
	static void colour(Sketch s, int x, int y, int argb) throws Exception {
		await(String.format("%08X at %d,%d", argb, x, y), () -> s.get(x, y) == argb);
	}

	static void mouse(Sketch s, int action, int x, int y) {
		s.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, PApplet.LEFT, 1));
	}

	/** Opens the dropdown whose bar is at (x, 50) and clicks its item in the given row. */
	static void choose(int x, int row) {
		printed.reset();
		// The first press lands 7 pixels into the bar and opens the list; the second aims at an
		// item's middle, taking the bar as 15 high and items as 20: row 2 gives 50 + 15 + 40 + 10
		// = 115.
		mouse(sketch, MouseEvent.PRESS, x + 10, 57);
		mouse(sketch, MouseEvent.PRESS, x + 10, 50 + 15 + row * 20 + 10);
	}

	/** Drags the knob whose top-left is (x, y) 20 pixels to the right. */
	static void turn(Sketch s, int x, int y) {
		printed.reset();
		// The press makes the knob the active control; the drag is measured from the press, so it
		// is +20 in x; the release drops the knob.
		mouse(s, MouseEvent.PRESS, x + 30, y + 30);
		mouse(s, MouseEvent.DRAG, x + 50, y + 30);
		mouse(s, MouseEvent.RELEASE, x + 50, y + 30);
	}

	@Test
	public void startShowsDropdownsKnobsAndLog() throws Exception {
		assertEquals(800, sketch.width);
		assertEquals(600, sketch.height);
		for (int x : new int[] { 50, 200, 350, 500 }) {
			colour(sketch, x + 90, 52, 0xFF3C3C3C);
		}
		int[][] knobs = { { 60, 150 }, { 210, 150 }, { 360, 150 }, { 360, 250 }, { 510, 150 }, { 510, 250 },
				{ 510, 350 }, { 660, 150 }, { 660, 250 }, { 660, 350 } };
		for (int[] knob : knobs) {
			colour(sketch, knob[0] + 30, knob[1] + 41, 0xFF00A064);
		}
	}

	@Test
	public void findsTheNsx39() throws Exception {
		assertTrue(started, started.contains("0\nNSX-39  - NSX-39 \nNSX-39 OK\n"));
		colour(sketch, 700, 85, 0xFF0000A0);
	}

	@Test
	public void withoutNsx39ThePort0GetsTheMessages() throws Exception {
		System.setProperty("nsx39.name", "Other port");
		try {
			printed.reset();
			Sketch other = start();
			assertTrue(printed.toString().startsWith("0\nOther port\n"));
			colour(other, 700, 85, 0xFFA00000);
			turn(other, 60, 150);
			expect("B0 5B 58");
		} finally {
			// Cleared even when the test fails, so later starts see the default name.
			System.clearProperty("nsx39.name");
		}
	}

	@Test
	public void reverbType() throws Exception {
		choose(50, 2);
		expect("F0 43 10 4C 02 01 00 13 00 F7");
		choose(50, 0);
		expect("F0 43 10 4C 02 01 00 00 00 F7");
	}

	@Test
	public void chorusType() throws Exception {
		choose(200, 3);
		expect("F0 43 10 4C 02 01 20 42 12 F7");
	}

	/** PITCH CHG1 lies over the VARIATION_SEND knob, so the open list must take the click first. */
	@Test
	public void variationType() throws Exception {
		choose(350, 6);
		expect("F0 43 10 4C 02 01 5A 01 F7", "F0 43 10 4C 02 01 40 50 10 F7");
		choose(350, 2);
		expect("F0 43 10 4C 02 01 5A 01 F7", "F0 43 10 4C 02 01 40 05 10 F7");
		choose(350, 3);
		expect("F0 43 10 4C 02 01 5A 01 F7", "F0 43 10 4C 02 01 40 43 08 F7");
		choose(350, 0);
		expect("F0 43 10 4C 02 01 5A 00 F7");
		// Exactly one line since choose reset the buffer: choosing row 0 sends only the first
		// message of the pairs above.
		assertEquals("NSX-39 <- F0 43 10 4C 02 01 5A 00 F7\n", printed.toString());
	}

	@Test
	public void vibratoType() throws Exception {
		choose(500, 3);
		expect("B0 63 70", "B0 62 03", "B0 06 00");
	}

	@Test
	public void effectLevels() throws Exception {
		turn(sketch, 60, 150);
		expect("B0 5B 58");
		turn(sketch, 210, 150);
		expect("B0 5D 58");
		turn(sketch, 360, 150);
		expect("B0 5E 19");
		turn(sketch, 360, 250);
		expect("F0 43 10 4C 02 01 56 58 F7");
	}

	@Test
	public void vibratoRateAndDelay() throws Exception {
		turn(sketch, 510, 150);
		expect("B0 63 70", "B0 62 04", "B0 06 58");
		turn(sketch, 510, 250);
		expect("B0 63 70", "B0 62 07", "B0 06 01");
		turn(sketch, 510, 350);
		expect("B0 63 70", "B0 62 07", "B0 26 19");
	}

	@Test
	public void pitchBendRange() throws Exception {
		turn(sketch, 660, 150);
		expect("B0 65 00", "B0 64 00", "B0 06 15");
	}

	@Test
	public void fineTune() throws Exception {
		turn(sketch, 660, 250);
		expect("B0 65 00", "B0 64 01", "B0 06 58");
		turn(sketch, 660, 350);
		expect("B0 65 00", "B0 64 01", "B0 26 19");
	}

	@Test
	public void closingTheWindowClosesTheOutput() throws Exception {
		Sketch closing = start();
		printed.reset();
		closing.frame.dispatchEvent(new WindowEvent(closing.frame, WindowEvent.WINDOW_CLOSING));
		await("exit", () -> closing.exited);
		assertTrue(printed.toString().contains("NSX-39 output closed\n"));
	}
}
