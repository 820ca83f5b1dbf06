import javax.microedition.lcdui.Image;

public class Hero extends Personality {
	static Image[] imageH;
	static int currScreenMoveWidth;
	static int[] effectX = { -1000, -1000, -1000 };
	static int[] effectY = { -1000, -1000, -1000 };
	int MoveBound = 40;
	int MoveDown = 300;
	int[] HeroInternalForce = { 100, 0, 0 };
	int NumberHeroForce;
	boolean Tall;
	boolean RunningAttack;
	boolean JumpingEffect;
	boolean initiativeAttack;
	boolean isConcatenationAttacker;
	int temp;
	int tempAct;
	int tempAct1;
	int tempAct2;
	int tempAct3;
	int tempAct4;
	Image imageEffect;

	public Hero(Image[] imgs, Image effect) {
		super(imgs);
		imageH = imgs;
		imageEffect = effect;
		posX = 40;
		posY = 160;
		MoveSpeed = 4;
		currScreenMoveWidth = 0;
	}

	public void update(ScreenCanvas g) {
		if (EstateCost.RIGHT) {
			setPersonalityWay(0);
			moveX(MoveSpeed, g);
		}
		if (EstateCost.LEFT) {
			setPersonalityWay(1);
			moveX(-MoveSpeed, g);
		}
		if (EstateCost.UP && !EstateCost.UpStop) {
			if (posY > MoveBound) {
				posY = Math.max(MoveBound, posY - MoveSpeed);
			} else if (g.mapY < 80) {
				g.mapMoveDown = MoveSpeed;
			}
		}
		if (EstateCost.DOWN) {
			if (posY < MoveDown - getHeight()) {
				posY = Math.min(MoveDown - getHeight(), posY + MoveSpeed);
			} else if (g.mapY > 0) {
				g.mapMoveup = MoveSpeed;
			}
		}
		Act = EstateCost.UP || EstateCost.DOWN || EstateCost.LEFT || EstateCost.RIGHT ? Act % 4 + 1 : 0;
	}

	/*
	 * Moves the hero along x, or scrolls the map where it would cross a margin
	 */
	void moveX(int dx, ScreenCanvas g) {
		if (dx > 0 && posX + getWidth() / 2 >= ScreenCanvas.ScreenWidth / 2 && ScreenCanvas.currEnemy == 0) {
			g.mapMoveLeft = dx;
			currScreenMoveWidth += dx;
			ScreenCanvas.drawJianTou = false;
		} else if (dx < 0 && posX <= 0) {
			g.mapMoveRight = Math.min(-dx, currScreenMoveWidth);
			currScreenMoveWidth -= g.mapMoveRight;
		} else {
			posX = Math.max(0, Math.min(ScreenCanvas.ScreenWidth - getWidth(), posX + dx));
		}
	}
}
