/*
 * Runs the player character one tick at a time. update reads the shared held-key flags in
 * EstateCost, plays out whichever state is active (the Act 16 slide, a jump, a running attack,
 * attack frames) and otherwise walks, asking ScreenCanvas to scroll the map at the edges. fire,
 * kick, jump and forceBlast only start states, and update then advances them, with Act serving as
 * both the state and the frame index. paint draws the current frame, any fist effects and the
 * force squares.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Hero extends Personality {
	static Image[] imageH;
	static int currScreenMoveWidth;
	static int[] effectX;
	static int[] effectY;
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
	int effectStep;
	Image imageEffect;

	public Hero(Image[] imgs, Image effect) {
		super(imgs);
		imageH = imgs;
		imageEffect = effect;
		posX = 40;
		posY = 160;
		MoveSpeed = 4;
		LifeValues = LifeCasing = 100;
		Offense = 10;
		DefenseForce = 2;
		currScreenMoveWidth = 0;
		// Parked at -1000 so the three squares, which paint always draws, stay off screen until
		// forceBlast places them.
		effectX = new int[] { -1000, -1000, -1000 };
		effectY = new int[3];
	}

	public void update(ScreenCanvas g) {
		if (effectStep != 0) {
			for (int i = 0; i < effectX.length; i++) {
				effectX[i] += effectStep;
			}
			// The squares travel as one, so only the first is tested; once it leaves the screen
			// they are parked off screen again.
			if (effectX[0] < -30 || effectX[0] > ScreenCanvas.ScreenWidth) {
				effectStep = 0;
				effectX = new int[] { -1000, -1000, -1000 };
			}
		}
		if (Act == 16) {
			// Slides 3 px per tick opposite the facing side from temp: tempAct reaches 6 after six
			// ticks, so the hero ends 18 px away, clamped to the screen.
			posX = Math.max(0, Math.min(ScreenCanvas.ScreenWidth - getWidth(), temp + (way == 0 ? -3 : 3) * ++tempAct));
			if (tempAct > 5) {
				endAttack();
				EstateCost.isAttacker = false;
			}
			return;
		}
		if (Tall) {
			// A jump lasts 12 ticks; paint lifts the hero by tempAct*(12-tempAct), which is 0 at
			// both ends and 36 px at tick 6.
			if (++tempAct > 12) {
				Tall = false;
				tempAct = 0;
			}
			return;
		}
		if (EstateCost.HeroRunningAttack) {
			moveX(way == 0 ? 6 : -6, g);
			// Moves 6 px per tick for nine ticks while Act stays 5, since this branch returns
			// before the frames advance.
			if (++tempAct4 > 8) {
				endAttack();
			}
			return;
		}
		if (Act > 4) {
			// Each attack frame shows for three ticks; a punch runs frames 5 to 10 and a kick or
			// jump attack runs 12 to 15.
			if (++tempAct > 2) {
				tempAct = 0;
				if (Act == 10 || Act == 15) {
					endAttack();
				} else {
					Act++;
				}
			}
			return;
		}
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
		// Walking cycles Act through 1, 2, 3, 4 and back to 1, and releasing every direction key
		// resets it to 0.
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
			// currScreenMoveWidth counts how far the map has scrolled, so scrolling back stops at
			// the start: with 2 left and dx -4, only 2 px are scrolled.
			g.mapMoveRight = Math.min(-dx, currScreenMoveWidth);
			currScreenMoveWidth -= g.mapMoveRight;
		} else {
			posX = Math.max(0, Math.min(ScreenCanvas.ScreenWidth - getWidth(), posX + dx));
		}
	}

	boolean ready() {
		// True only when no attack frame, jump or running attack is in progress, so a new action
		// cannot cut into one.
		return Act < 5 && !Tall && !EstateCost.HeroRunningAttack;
	}

	void endAttack() {
		Act = 0;
		tempAct = 0;
		EstateCost.linkFist = EstateCost.HeroJumpAttack = EstateCost.HeroRunningAttack = false;
	}

	/*
	 * FIRE: punch, combo, running attack, or jump attack in the air
	 */
	void fire() {
		if (Tall) {
			Tall = false;
			EstateCost.HeroJumpAttack = true;
			Act = 12;
			tempAct = 0;
		} else if (Act > 4 && Act < 11) {
			// During punch frames, a second press only sets the combo flag; it does not restart
			// the punch.
			EstateCost.linkFist = isConcatenationAttacker;
		} else if (ready()) {
			EstateCost.HeroRunningAttack = EstateCost.LEFT || EstateCost.RIGHT;
			tempAct4 = 0;
			tempAct = 0;
			Act = 5;
		}
	}

	void kick() {
		if (ready()) {
			Act = 12;
			tempAct = 0;
		}
	}

	void jump() {
		if (ready()) {
			Tall = true;
			Act = 0;
			tempAct = 0;
		}
	}

	/*
	 * Spends the top full force bar: three 30x30 squares travel ahead of the hero
	 */
	void forceBlast() {
		// Scans from the last bar down and spends only the first full one, so the bars empty from
		// the top; if none is at 100, nothing happens.
		for (int i = HeroInternalForce.length - 1; i >= 0; i--) {
			if (HeroInternalForce[i] == 100) {
				HeroInternalForce[i] = 0;
				NumberHeroForce = i;
				effectStep = way == 0 ? 8 : -8;
				for (int j = 0; j < effectX.length; j++) {
					effectX[j] = posX;
					// Stacks the squares vertically at posY-40, posY-10 and posY+20, all starting
					// at the hero's x.
					effectY[j] = posY - 40 + j * 30;
				}
				return;
			}
		}
	}

	public void paint(Graphics g) {
		tool.PaintAImage(g, imageH[Act], posX, posY + GameAttribute.MoveY[MoveOffset + Act]
				- (Tall ? tempAct * (12 - tempAct) : 0), getWidth(), getHeight(), 0);
		if (initiativeAttack) {
			tempAct1 = paintEffect(g, tempAct1);
			// Each effect keeps its own counter, and its flag clears once paintEffect returns 6.
			initiativeAttack = tempAct1 >> 1 != 3;
		}
		if (JumpingEffect) {
			tempAct2 = paintEffect(g, tempAct2);
			JumpingEffect = tempAct2 >> 1 != 3;
		}
		if (RunningAttack) {
			tempAct3 = paintEffect(g, tempAct3);
			RunningAttack = tempAct3 >> 1 != 3;
		}
		g.setColor(0xffff80);
		for (int i = 0; i < effectX.length; i++) {
			g.fillRect(effectX[i], effectY[i], 30, 30);
		}
	}

	/*
	 * One step of a 3-frame effect at the hero's fist, as Enemy.paintEffect draws it
	 */
	int paintEffect(Graphics g, int t) {
		// The counter stops at 6, where t>>1 is 3; t values 1 to 5 draw frames 0, 0, 1, 1, 2, so
		// each frame shows about two paints.
		if (t >> 1 != 3) {
			t++;
		}
		if (t >> 1 != 3) {
			tool.PaintAImage(g, imageEffect, way == 1 ? posX - imageEffect.getWidth() / 3 + 10 : posX + getWidth() - 15,
					posY, 32, 48, t >> 1);
		}
		return t;
	}
}
