/*
 * Keeps an obstacle item fixed on the scrolling map and blocks the hero against it. Each update
 * first shifts the item by the screen's map-scroll amounts. Then, on overlap, it compares the
 * hero's next foot line with the item's bottom edge, sets the shared EstateCost.UpStop flag and
 * pushes the hero sideways. init places the item at a random spot.
 */
import com.dratevik.games.engine.ECanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * 物品
 *
 */
public class Article extends Personality {
	static Article Instance = null;
	Random random = new Random();
	
	public Article(Image img) {
		super(img);
	}

	public Article(Image[] imgs) {
		super(imgs);
	}

	public Article(Image img, int width, int height) {
		super(img, width, height);
	}
	boolean isAct;
	byte Number;
	public void update(Hero hero, ScreenCanvas g) {
		follerMapMove(g);
		if (collideWith(hero)) {
			// Foot line is hero height + posY + the MoveY step for the current move and frame;
			// this band is the 4 pixels just below the item's bottom, e.g. bottom 100 catches 101
			// to 104.
			if (hero.getHeight() + hero.posY + GameAttribute.MoveY[hero.MoveOffset
					+ hero.Act] > posY
					+ getHeight()
					&& hero.getHeight()
							+ hero.posY
							+ GameAttribute.MoveY[hero.MoveOffset + hero.Act]
							< posY + getHeight() + 5) {
				EstateCost.UpStop = true;
				
				if (!EstateCost.RIGHT && !EstateCost.LEFT
						&& EstateCost.UP) {
					// Pressing only UP shifts the hero 2 pixels: left when way is 1, otherwise
					// right.
					if (1 == hero.way) {
						hero.posX = hero.posX - 2;
					} else {
						hero.posX = hero.posX + 2;
					}
				}

			} else if (hero.getHeight() + hero.posY
							+ GameAttribute.MoveY[hero.MoveOffset + hero.Act]
							> posY + getHeight() - 5
					&& hero.getHeight() + hero.posY
							+ GameAttribute.MoveY[hero.MoveOffset + hero.Act]
							< posY
							+ getHeight())
			 {
				
				if (!EstateCost.RIGHT && !EstateCost.LEFT
						&& EstateCost.DOWN) {
					if (1 == hero.way) {
						hero.posX = hero.posX - 2;
					} else {
						hero.posX = hero.posX + 2;
					}
				}
			}
			else
			{
				// UpStop is only cleared here, by an overlap outside both bands; without a
				// collision it is left unchanged.
				EstateCost.UpStop = false;
			}
		}
		

	}
	@Override
	public void paint(Graphics g, ECanvas canvas) {
		super.paint(g, canvas);
	}
	public void follerMapMove(ScreenCanvas g)
	{
		if (g.mapMoveLeft > 0)
		{
			posX-=g.mapMoveLeft;
		}
		if (g.mapMoveDown > 0)
		{
			posY+=g.mapMoveDown;
		}
		if (g.mapMoveRight > 0)
		{
			posX+=g.mapMoveRight;
		}
		if (g.mapMoveup > 0)
		{
			posY-=g.mapMoveup;
		}
	}
	public void init()
	{
		Act=0;
		isAct = false;
		Number=0;
		do{
			// Retries until posX is in [ScreenWidth, 2*ScreenWidth) and posY is in
			// [ScreenHeight/2, ScreenHeight-50], one screen to the right in the lower half.
			posX= Math.abs(random.nextInt() % (ScreenCanvas.ScreenWidth * 2)) ;
			posY = 60+  Math.abs(random.nextInt() % (ScreenCanvas.ScreenHeight * 2));
		}while(posX<ScreenCanvas.ScreenWidth || posY>ScreenCanvas.ScreenHeight-50 || posY < ScreenCanvas.ScreenHeight / 2);
	}
}
