import org.junit.Test;
import org.microemu.app.Headless;

/*
 * The game as MicroEmulator starts it; Surefire gives each test class a JVM of its own,
 * so the loop thread started here ends with it.
 */
public class StartTest {
	@Test(timeout = 30000)
	public void gameMidletShowsTheRunningGame() throws Exception {
		// The real MIDlet is started headless; the test then waits until its canvas is shown.
		Headless.main(new String[] { "--usesystemclassloader", "GameMidlet" });
		while (ScreenCanvas.Instance == null || !ScreenCanvas.Instance.isShown()) {
			Thread.sleep(20);
		}
		ScreenCanvas canvas = ScreenCanvas.Instance;
		int x = ScreenCanvas.hero.posX;
		canvas.keyPressed(-4);
		// The hero moving after right is pressed proves the loop runs; the 30 s timeout fails the
		// test otherwise.
		while (ScreenCanvas.hero.posX == x) {
			Thread.sleep(20);
		}
	}
}
