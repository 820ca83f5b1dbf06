/*
 * Builds the game's canvas, loads the hero, four enemies and four articles, and installs a stage
 * that runs the game one frame per update. Keys set the held-direction flags in EstateCost or call
 * the hero's attack methods. Each update lets the hero move and report scrolling through the
 * mapMove fields, then moves the articles, runs every enemy's AI and advances waves. A wave ends
 * when currEnemy reaches zero; once the hero has then scrolled a full screen width, the next wave
 * starts at a raised stageID.
 */
import com.dratevik.games.engine.ECanvas;
import com.dratevik.games.engine.EKeyCode;
import com.dratevik.games.engine.ESprite;
import com.dratevik.games.engine.EStage;
import com.dratevik.games.engine.EStageManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScreenCanvas extends ECanvas {
	static int ScreenWidth = 240;
	static int ScreenHeight = 320;
	/**
	 * Set by the constructor itself, so getInstance finds it filled after building one canvas.
	 */
	static ScreenCanvas Instance;
	static Hero hero;
	/**
	 * startWave resets killEnemy to 0 and currEnemy to enemies.length; update treats currEnemy 0
	 * as a cleared wave.
	 */
	static int killEnemy;
	static int currEnemy;
	/**
	 * Set when a wave is cleared; while true, paint draws the yellow arrow at the right edge.
	 */
	static boolean drawJianTou;
	/**
	 * Starts at 1 and rises by one per cleared wave, capped at GameMidlet.Stage4; startWave
	 * derives each enemy's AI level from it.
	 */
	int stageID = 1;
	/**
	 * The four mapMove fields are zeroed at the start of every update, filled during hero.update,
	 * then folded into mapX and mapY.
	 */
	int mapMoveLeft;
	int mapMoveRight;
	int mapMoveup;
	int mapMoveDown;
	int mapX;
	/**
	 * 40 % 40 is 0, so the first horizontal grid line starts at y = 0.
	 */
	int mapY = 40;
	Article[] articles = new Article[4];
	Enemy[] enemies = new Enemy[4];

	public ScreenCanvas() {
		super(new EStageManager());
		Instance = this;
		setSleepInterval(50);
		setFullScreenMode(true);
		Image effect = ESprite.loadImage("/effect.png");
		// The hero gets 17 frame slots that all refer to one loaded image.
		hero = new Hero(frames("/hero.png", 17), effect);
		// One static image array is shared by all enemies.
		Enemy.imageH = frames("/enemy.png", 10);
		for (int i = 0; i < enemies.length; i++) {
			Enemy e = enemies[i] = new Enemy(Enemy.imageH, effect);
			e.WalkstartFrame = 2;
			e.EnemyWalkFrame = 5;
			e.EnemyAttackerFrame = 7;
			e.AttackerOtherAct = 7;
			e.AttackerAct = 8;
			e.DeadthAct = 9;
			e.drawLife = true;
			// Life and its maximum are both 30, so each enemy starts at full life.
			e.LifeValues = e.LifeCasing = 30;
			e.Offense = 5;
			e.DefenseForce = 2;
			e.MoveSpeed = 2;
			e.StickTimer = 60;
			// Enemy draw offsets follow the hero's: with DeadthAct 9, the largest index is 17 + 9
			// = 26, the last slot of GameAttribute.MoveY's 27.
			e.MoveOffset = 17;
		}
		// Runs after the enemy loop because startWave resets every slot of enemies.
		startWave();
		Image article = ESprite.loadImage("/article.png");
		Image box = ESprite.loadImage("/box.png");
		for (int i = 0; i < articles.length; i++) {
			// Slots 0 and 1 are plain articles; slots 2 and 3 are 32 by 40 boxes.
			articles[i] = i < 2 ? new Article(article) : new Box(box, 32, 40);
			articles[i].init();
		}
		// setCurrentStage also raises the manager's switched flag.
		stageMgr.setCurrentStage(new GameStage());
		getStage();
	}

	public static ScreenCanvas getInstance() {
		if (Instance == null) {
			new ScreenCanvas();
		}
		return Instance;
	}

	/*
	 * A wave of this stage: four fresh enemies
	 */
	void startWave() {
		// Every enemy returns to full life, alive, visible and at Act 0. Its AI level is stageID -
		// 1, capped at ATTACKER_HIGH, so stage 2 gives level 1.
		for (int i = 0; i < enemies.length; i++) {
			Enemy e = enemies[i];
			e.LifeValues = e.LifeCasing;
			e.deadth = false;
			e.visible = true;
			e.Act = 0;
			e.init();
			e.setEnemyAILevel(Math.min(stageID - 1, e.ATTACKER_HIGH));
		}
		killEnemy = 0;
		currEnemy = enemies.length;
	}

	static Image[] frames(String fileName, int count) {
		Image[] frames = new Image[count];
		frames[0] = ESprite.loadImage(fileName);
		for (int i = 1; i < count; i++) {
			frames[i] = frames[0];
		}
		return frames;
	}

	/*
	 * The game stage: keys, one frame of the game, and its painting
	 */
	class GameStage extends EStage {
		/**
		 * Directions only raise held flags, which keyReleased clears. Returning false for any
		 * other action lets the canvas pass the raw key on to handleKeyCode, as EngineTest's log
		 * shows.
		 */
		public boolean handleGameAction(int action) {
			switch (action) {
			case UP:
				EstateCost.UP = true;
				break;
			case DOWN:
				EstateCost.DOWN = true;
				break;
			case LEFT:
				EstateCost.LEFT = true;
				break;
			case RIGHT:
				EstateCost.RIGHT = true;
				break;
			case FIRE:
				hero.fire();
				break;
			default:
				return false;
			}
			return true;
		}

		/**
		 * Keys 2, 8, 4 and 6 go through handleGameAction, so they set the same flags that
		 * keyReleased clears for both arrow and number codes.
		 */
		public void handleKeyCode(int keyCode) {
			switch (keyCode) {
			case EKeyCode.KEY_NUM2:
				handleGameAction(UP);
				break;
			case EKeyCode.KEY_NUM8:
				handleGameAction(DOWN);
				break;
			case EKeyCode.KEY_NUM4:
				handleGameAction(LEFT);
				break;
			case EKeyCode.KEY_NUM6:
				handleGameAction(RIGHT);
				break;
			case EKeyCode.KEY_NUM5:
				hero.fire();
				break;
			case EKeyCode.KEY_NUM1:
				hero.kick();
				break;
			case EKeyCode.KEY_NUM3:
				hero.jump();
				break;
			case EKeyCode.KEY_NUM0:
				hero.forceBlast();
				break;
			}
		}

		public void keyReleased(int keyCode) {
			switch (keyCode) {
			case EKeyCode.KEY_UP:
			case EKeyCode.KEY_NUM2:
				EstateCost.UP = false;
				break;
			case EKeyCode.KEY_DOWN:
			case EKeyCode.KEY_NUM8:
				EstateCost.DOWN = false;
				break;
			case EKeyCode.KEY_LEFT:
			case EKeyCode.KEY_NUM4:
				EstateCost.LEFT = false;
				break;
			case EKeyCode.KEY_RIGHT:
			case EKeyCode.KEY_NUM6:
				EstateCost.RIGHT = false;
				break;
			}
		}

		/**
		 * Movement is read from the held flags each frame, so repeats need no handling.
		 */
		public void keyRepeated(int keyCode) {
		}

		public void update() {
			// Cleared before the hero runs, so only this frame's scroll is applied. Walking right
			// with speed 2 sets mapMoveLeft to 2 and adds 2 to mapX.
			mapMoveLeft = mapMoveRight = mapMoveup = mapMoveDown = 0;
			hero.update(ScreenCanvas.this);
			mapX += mapMoveLeft - mapMoveRight;
			mapY += mapMoveDown - mapMoveup;
			// Cleared after the hero has read it, so a value set during the article updates lasts
			// only until the hero's next update.
			EstateCost.UpStop = false;
			for (int i = 0; i < articles.length; i++) {
				articles[i].update(hero, ScreenCanvas.this);
				// An article fully past the left edge is recycled through init.
				if (articles[i].posX + articles[i].getWidth() < 0) {
					articles[i].init();
				}
			}
			if (currEnemy > 0) {
				for (int i = 0; i < enemies.length; i++) {
					Enemy e = enemies[i];
					e.EnemyAI(hero, ScreenCanvas.this);
					// The pre-increment makes a dead enemy vanish on the 21st frame after death.
					if (e.deadth && ++e.deadTimer > 20) {
						e.visible = false;
					}
				}
				// currEnemy can drop to zero during the loop above.
				if (currEnemy == 0) {
					drawJianTou = true;
					// Resetting the scroll count makes the next wave wait for a fresh full screen
					// of walking.
					Hero.currScreenMoveWidth = 0;
				}
			} else if (Hero.currScreenMoveWidth >= ScreenWidth) {
				// At Stage4 the cap repeats the Stage4 wave.
				stageID = Math.min(stageID + 1, GameMidlet.Stage4);
				startWave();
			}
		}

		public void paint(Graphics g, ECanvas canvas) {
			// The clip is reset first so the fill covers the whole screen.
			g.setClip(0, 0, ScreenWidth, ScreenHeight);
			g.setColor(0x407040);
			g.fillRect(0, 0, ScreenWidth, ScreenHeight);
			g.setColor(0x305830);
			// Vertical lines shift left as mapX grows. With mapX = 38 the first line is at -38;
			// two pixels later, at mapX = 40, it is at 0.
			for (int x = -(mapX % 40); x < ScreenWidth; x += 40) {
				g.drawLine(x, 0, x, ScreenHeight);
			}
			for (int y = mapY % 40; y < ScreenHeight; y += 40) {
				g.drawLine(0, y, ScreenWidth, y);
			}
			for (int i = 0; i < articles.length; i++) {
				articles[i].paint(g, canvas);
			}
			// Enemies are drawn only while a wave is live, so none appear once it is cleared.
			for (int i = 0; currEnemy > 0 && i < enemies.length; i++) {
				enemies[i].paint(g);
				enemies[i].paintEffect(g);
				enemies[i].paintIfEffect(g);
			}
			hero.paint(g);
			g.setColor(0xff0000);
			// One pixel per life point: the bar fills LifeValues pixels inside an outline
			// LifeCasing wide.
			g.fillRect(5, 5, hero.LifeValues, 5);
			g.setColor(0xffffff);
			g.drawRect(5, 5, hero.LifeCasing, 5);
			for (int i = 0; i < hero.HeroInternalForce.length; i++) {
				g.setColor(0xffff00);
				// Gauges sit 55 pixels apart. A value v fills v / 2 pixels of a 50-pixel frame, so
				// 4 fills 2.
				g.fillRect(5 + i * 55, 14, hero.HeroInternalForce[i] / 2, 4);
				g.setColor(0xffffff);
				g.drawRect(5 + i * 55, 14, 50, 4);
			}
			if (drawJianTou) {
				g.setColor(0xffff00);
				g.fillRect(190, 150, 25, 10);
				g.fillTriangle(215, 140, 235, 155, 215, 170);
			}
		}
	}
}
