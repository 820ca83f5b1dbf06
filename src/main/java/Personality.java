/*
 * Base character that draws either one strip image, with frames of a fixed size picked by Act, or
 * an array holding one image per Act, whose size then follows the current image. paint shifts y by
 * GameAttribute.MoveY[MoveOffset + Act] and skips drawing while the character is invisible.
 */
import com.dratevik.games.engine.ECanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Base of Hero, Enemy and Article
 */
public class Personality {
	static Image[] imageH;
	Image image;
	Image[] images;
	int frameWidth;
	int frameHeight;
	int posX;
	int posY;
	int Act;
	int MoveOffset;
	int way;
	boolean visible = true;
	boolean deadth;
	int deadTimer;
	int LifeValues;
	int LifeCasing;
	int Offense;
	int DefenseForce;
	int MoveSpeed;
	int StickTimer;
	int EnemyAILevel;

	public Personality(Image img) {
		this(img, img.getWidth(), img.getHeight());
	}

	public Personality(Image[] imgs) {
		images = imgs;
	}

	public Personality(Image img, int width, int height) {
		image = img;
		frameWidth = width;
		frameHeight = height;
	}

	public int getX() {
		return posX;
	}

	public int getY() {
		return posY;
	}

	public int getWidth() {
		// With an image array, size changes with Act, so collisions and clamping use the current
		// frame's bounds.
		return images == null ? frameWidth : images[Act].getWidth();
	}

	public int getHeight() {
		return images == null ? frameHeight : images[Act].getHeight();
	}

	public boolean collideWith(Personality p) {
		// Strict comparisons, so boxes that only touch do not collide: one at x 0 with width 10
		// and another at x 10 miss.
		return posX < p.posX + p.getWidth() && p.posX < posX + getWidth()
				&& posY < p.posY + p.getHeight() && p.posY < posY + getHeight();
	}

	public void setPersonalityWay(int way) {
		this.way = way;
	}

	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		int y = posY + GameAttribute.MoveY[MoveOffset + Act];
		if (images == null) {
			tool.PaintAImage(g, image, posX, y, frameWidth, frameHeight, Act);
		} else {
			tool.PaintAImage(g, images[Act], posX, y, getWidth(), getHeight(), 0);
		}
	}

	public void paint(Graphics g, ECanvas canvas) {
		paint(g);
	}
}
