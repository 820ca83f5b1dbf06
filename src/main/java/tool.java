import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class tool {
	/*
	 * Draws frame "frame" of img (w x h frames, left to right, row by row)
	 */
	static void PaintAImage(Graphics g, Image img, int x, int y, int w, int h, int frame) {
		int cols = img.getWidth() / w;
		g.setClip(x, y, w, h);
		g.drawImage(img, x - frame % cols * w, y - frame / cols * h, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, ScreenCanvas.ScreenWidth, ScreenCanvas.ScreenHeight);
	}
}
