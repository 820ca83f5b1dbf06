/*
 * Shows the shared ScreenCanvas on every startApp but starts its loop only once, because startApp
 * runs again after each resume.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
	static final int Stage4 = 4;
	boolean started;

	protected void startApp() {
		Display.getDisplay(this).setCurrent(ScreenCanvas.getInstance());
		if (!started) {
			started = true;
			ScreenCanvas.getInstance().start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
