/*
 * Static pixel helpers for MIDP images: packing and unpacking 0xRRGGBB colors, filling the
 * canvas's offscreen buffer, centring, alpha drawing, OR-based blending into a mutable image,
 * nearest-neighbour scaling and a block blur. The pixel routines read ARGB ints with Image.getRGB,
 * change them in an array, and write them back with drawRGB or createRGBImage with alpha
 * processing on. transparentColor is shared static state read by drawAlphaImage.
 */
package com.dratevik.games.engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EDraw {
	public static final int ALPHA_MAX = 255;
	public static final int ALPHA_MIN = 0;
	
	static int transparentColor = 0;

	public static int setTransparentColor(int color) {
		transparentColor = color;
		return color;
	}

	public static int getTransparentColor() {
		return transparentColor;
	}

	/**
	 * Inputs are not masked, so each component must be 0..255. For example, (255, 128, 0) gives
	 * 0xFF8000, from which getRed, getGreen and getBlue recover 255, 128 and 0.
	 */
	public static int makeColor(int red, int green, int blue) {
		return (red << 16) | (green << 8) | blue;
	}

	public static int getRed(int color) {
		return (color & 0x00ff0000) >> 16;
	}

	public static int getGreen(int color) {
		return (color & 0x0000ff00) >> 8;
	}

	public static int getBlue(int color) {
		return (color & 0x000000ff);
	}

	public static void fillScreen(int color) {
		ECanvas canvas = ECanvas.getInstance();
		// Fills the offscreen buffer rather than the screen, so the fill shows only when the
		// buffer is next copied to the display.
		Graphics g = canvas.getGraphics();
		int oldColor = g.getColor();
		g.setColor(color);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		g.setColor(oldColor);
	}

	public static void drawCenter(Graphics g, int desw, int desh, Image img) {
		// An image larger than the target gives a negative offset. For example, a 300-wide image
		// on a 240-wide target starts at x -30.
		int x = (desw - img.getWidth()) / 2;
		int y = (desh - img.getHeight()) / 2;
		g.drawImage(img, x, y, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * draw alpha image @param g : the destination grapics @param img : the src
	 * image @param level : alpha level AlPHA_MAX to ALPAH_MIN @param dx: x
	 * position in destination graphics @param dy : y position in destianation
	 * graphics
	 */
	public static void drawAlphaImage(Graphics g, Image img, int level, int dx,
			int dy) {
		if ((level > ALPHA_MAX) || (level < ALPHA_MIN))
			return;
		int w = img.getWidth();
		int h = img.getHeight();
		int[] rgbs = new int[w * h];
		img.getRGB(rgbs, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgbs.length; i++) 
		{
			// Fully transparent pixels and pixels whose RGB equals transparentColor keep their
			// alpha. Every other pixel gets level as its alpha, so level 128 turns 0xFF123456 into
			// 0x80123456.
			if ((rgbs[i] >> 24) != 0) 
			{
				if ((rgbs[i] & 0x00ffffff) != transparentColor)
					rgbs[i] = (level << 24) | (rgbs[i] & 0x00ffffff);
			}
		}
		g.drawRGB(rgbs, 0, w, dx, dy, w, h, true);
		rgbs = null;
	}

	public static void drawAddImage(Image desImg, Image img, int dx, int dy) {
		if (img == null || desImg == null)
			return;
		int w = img.getWidth();
		int h = img.getHeight();
		int[] rgbs = new int[w * h];
		img.getRGB(rgbs, 0, w, 0, 0, w, h);
		int[] des = new int[w * h];
		// Reads the same-sized block of the target at dx,dy, which must lie within desImg because
		// Image.getRGB rejects an area beyond the image. desImg must also be mutable for
		// getGraphics.
		desImg.getRGB(des, 0, w, dx, dy, w, h);
		for (int i = 0; i < des.length; i++)
			if ((rgbs[i] >> 24) != 0) 
			{
				// Bitwise OR of whole ARGB values, so channels only gain bits. For example,
				// 0xFF0000FF with 0xFF00FF00 gives 0xFF00FFFF.
				des[i] = des[i] | (rgbs[i]);
			}
		desImg.getGraphics().drawRGB(des, 0, w, dx, dy, w, h, true);
		rgbs = null;
		des = null;
	}

	public static void drawAddImage(Image desImg, int desX, int desY, int width,
			int height, Image img, int srcX, int srcY) {
		if (img == null || desImg == null)
			return;
		desImg.getGraphics().setClip(desX, desY, width, height);
		int w = img.getWidth();
		int h = img.getHeight();
		// The copy size is the smaller of image and box, less the source offset. For example, an
		// image 50 wide, a box 40 wide and srcX 10 give w 30.
		w = w < width ? w : width;
		h = h < height ? h : height;
		w-=srcX;
		h-=srcY;
		if( w<=0 || h<=0)
			return;
		int rgbs[] = new int[w * h];
		img.getRGB(rgbs, 0, w,srcX,srcY, w, h);
		int[] des = new int[w * h];
		desImg.getRGB(des, 0, w, desX, desY, w, h);
		for (int i = 0; i < des.length; i++)
			if ((rgbs[i] >> 24) != 0) 
			{
				des[i] = des[i] | (rgbs[i]);
			}
		desImg.getGraphics().drawRGB(des, 0, w, desX, desY, w, h, true);
		rgbs = null;
		des = null;
	}

	public static void drawAddImage(Image desImg, int desX, int desY, int width,
			int height, Image img, int srcX, int srcY, int sw, int sh, int frm) {
		if (img == null || desImg == null)
			return;
		desImg.getGraphics().setClip(desX, desY, width, height);
		int iw = img.getWidth();
		// Picks cell frm from a sheet of sw x sh cells laid out row by row. For example, iw 96 and
		// sw 32 give 3 columns, so frm 4 is column 1, row 1, at (32, sh).
		int posY = sh * (frm / (iw / sw));
		int posX = sw * (frm % (iw / sw));
		int w = sw;
		int h = sh;
		w = w < width ? w : width;
		h = h < height ? h : height;
		w-=srcX;
		h-=srcY;
		if( w<=0 || h<=0)
			return;
		int rgbs[] = new int[w * h];
		img.getRGB(rgbs, 0, w,posX+srcX,posY+ srcY, w, h);
		int[] des = new int[w * h];
		desImg.getRGB(des, 0, w, desX, desY, w, h);
		for (int i = 0; i < des.length; i++)
			if ((rgbs[i] >> 24) != 0) 
			{
				des[i] = des[i] | (rgbs[i]);
			}
		desImg.getGraphics().drawRGB(des, 0, w, desX, desY, w, h, true);
		rgbs = null;
		des = null;
	}

	public static void drawSubImage(Image desImg, Image img, int dx, int dy) {
		if (img == null || desImg == null)
			return;
		int w = img.getWidth();
		int h = img.getHeight();
		int[] rgbs = new int[w * h];
		img.getRGB(rgbs, 0, w, 0, 0, w, h);
		int[] des = new int[w * h];
		desImg.getRGB(des, 0, w, dx, dy, w, h);
		for (int i = 0; i < des.length; i++)
			if ((rgbs[i] >> 24) != 0) 
			{
				// ORs in the bitwise complement of the source. For example, source 0xFF00FF00
				// becomes 0x00FF00FF, so a 0xFF000000 target becomes 0xFFFF00FF.
				des[i] = des[i] | (~rgbs[i]);
			}
		desImg.getGraphics().drawRGB(des, 0, w, dx, dy, w, h, true);
		rgbs = null;
		des = null;
	}

	public static void drawSubImage(Image desImg, int desX, int desY, int width,
			int height, Image img, int srcX, int srcY) {
		if (img == null || desImg == null)
			return;
		desImg.getGraphics().setClip(desX, desY, width, height);
		int w = img.getWidth();
		int h = img.getHeight();
		w = w < width ? w : width;
		h = h < height ? h : height;
		w-=srcX;
		h-=srcY;
		if( w<=0 || h<=0)
			return;
		int[] rgbs = new int[w * h];
		img.getRGB(rgbs, 0, w, srcX, srcY, w, h);
		int[] des = new int[w * h];
		desImg.getRGB(des, 0, w, desX, desY, w, h);
		for (int i = 0; i < des.length; i++)
			if ((rgbs[i] >> 24) != 0) 
			{
				des[i] = des[i] | (~rgbs[i]);
			}
		desImg.getGraphics().drawRGB(des, 0, w, desX, desY, w, h, true);
		rgbs = null;
		des = null;
	}

	public static void drawSubImage(Image desImg, int desX, int desY, int width,
			int height, Image img, int srcX, int srcY, int sw, int sh, int frm) {
		if (img == null || desImg == null)
			return;
		desImg.getGraphics().setClip(desX, desY, width, height);
		int iw = img.getWidth();
		int posY = sh * (frm / (iw / sw));
		int posX = sw * (frm % (iw / sw));
		int w = sw;
		int h = sh;
		w = w < width ? w : width;
		h = h < height ? h : height;
		w-=srcX;
		h-=srcY;
		if( w<=0 || h<=0)
			return;
		int rgbs[] = new int[w * h];
		img.getRGB(rgbs, 0, w,posX+srcX,posY+ srcY, w, h);
		int[] des = new int[w * h];
		desImg.getRGB(des, 0, w, desX, desY, w, h);
		for (int i = 0; i < des.length; i++)
			if ((rgbs[i] >> 24) != 0) 
			{
				des[i] = des[i] | (~rgbs[i]);
			}
		desImg.getGraphics().drawRGB(des, 0, w, desX, desY, w, h, true);
		rgbs = null;
		des = null;
	}

	static int[] getPixels(Image img) {
		int w = img.getWidth();
		int h = img.getHeight();
		int[] ret = new int[w * h];
		img.getRGB(ret, 0, w, 0, 0, w, h);
		return ret;
	}

	static Image createImage(int[] pixels, int w, int h) {
		return Image.createRGBImage(pixels, w, h, true);
	}

	public static Image getScaleImage(Image src, int newWidth, int newHeight) {
		int sw = src.getWidth();
		int sh = src.getHeight();
		int[] pixels = new int[newWidth * newHeight];
		int[] srcPixels = getPixels(src);
		for (int desY = 0; desY < newHeight; desY++)
			for (int desX = 0; desX < newWidth; desX++) {
				// Nearest-neighbour scaling: each target pixel takes the source pixel at the
				// proportionally scaled integer position. For example, going from 100 to 50 wide
				// maps desX 10 to srcX 20.
				int srcX = (desX * sw / newWidth);
				int srcY = (desY * sh / newHeight);
				pixels[desY * newWidth + desX] = srcPixels[srcY * sw + srcX];
			}
		srcPixels = null;
		return createImage(pixels, newWidth, newHeight);
	}

	/**
	 * Averages each channel over the length x length block whose top-left is column x, row h, and
	 * returns RGB with zero alpha. The caller keeps each pixel's own alpha by masking before ORing
	 * the result in.
	 */
	static int getBlurBlockColor(int[] pixels, int x, int h, int width,
			int length) {
		int r = 0, g = 0, b = 0;
		for (int i = 0; i < length; i++)
			for (int j = 0; j < length; j++) {
				r += (pixels[h * width + x + i * width + j] >> 16) & 0xff;
				g += (pixels[h * width + x + i * width + j] >> 8) & 0xff;
				b += pixels[h * width + x + i * width + j] & 0xff;
			}
		int cnt = length * length;
		r /= cnt;
		g /= cnt;
		b /= cnt;
		return (r << 16) | (g << 8) | (b);
	}

	static Image getBlurEffectImage(Image src, int level) {
		int[] pixels = getPixels(src);
		int w = src.getWidth();
		int h = src.getHeight();
		// A block starts only while a full block plus one more pixel fits, so a strip at the right
		// and bottom edges keeps its pixels. For example, w 10 and level 5 blur only columns 0..4.
		// level must be positive, since 0 makes the average divide by zero.
		for (int i = 0; i < w - level; i += level)
			for (int j = 0; j < h - level; j += level) {
				int color = getBlurBlockColor(pixels, i, j, w, level);
				for (int ii = i; ii < i + level; ii++)
					for (int jj = j; jj < j + level; jj++) {
						pixels[jj * w + ii] &= 0xff000000;
						pixels[jj * w + ii] |= color;
					}
			}
		Image ret = createImage(pixels, w, h);
		pixels = null;
		return ret;
	}

	public static Image getEffectImage(Image src, int effect, int opt) {
		// Only effect 0 is handled, a blur with opt as the block size. Any other value returns src
		// itself.
		switch (effect) {
		case 0:
			return getBlurEffectImage(src, opt);
		}
		return src;
	}

}
