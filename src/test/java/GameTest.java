/*
 * Drives the real canvas, hero, enemies and articles by calling the game stage's update directly,
 * then checks positions, life values and shared flags. Each test builds a fresh ScreenCanvas after
 * clearing every static EstateCost flag, so that no held key or attack state carries over from an
 * earlier test. Helpers place a single active enemy, kill a wave, or walk on until the next wave
 * begins. Key code -4 walks right and -5 attacks, as the scrolling and damage checks show.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratevik.games.engine.EStage;
import com.dratevik.games.engine.Host;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/*
 * The real game classes, stepped frame by frame; no loop thread runs here.
 */
public class GameTest {
	ScreenCanvas canvas;
	EStage stage;
	Hero hero;

	@BeforeClass
	public static void boot() {
		Host.boot();
	}

	@Before
	public void build() throws Exception {
		// Every EstateCost field is a static boolean, so a null target works for each.
		for (Field f : EstateCost.class.getDeclaredFields()) {
			f.setBoolean(null, false);
		}
		// The constructor also replaces the static Instance and hero.
		canvas = new ScreenCanvas();
		stage = canvas.getStage();
		hero = ScreenCanvas.hero;
	}

	/**
	 * No loop thread runs here, so frames advance only through this helper and paint is never
	 * called.
	 */
	void step(int frames) {
		for (int i = 0; i < frames; i++) {
			stage.update();
		}
	}

	/**
	 * Zero life alone is not enough; one update lets the enemies act on it, after which currEnemy
	 * is 0.
	 */
	void killAll() {
		for (int i = 0; i < canvas.enemies.length; i++) {
			canvas.enemies[i].LifeValues = 0;
		}
		step(1);
	}

	/**
	 * Holds right until startWave refills currEnemy. The 200-frame cap stops a run that never
	 * reaches the next wave.
	 */
	void scrollOn() {
		canvas.keyPressed(-4);
		for (int i = 0; i < 200 && ScreenCanvas.currEnemy == 0; i++) {
			stage.update();
		}
		canvas.keyReleased(-4);
	}

	@Test
	public void walkingScrollsTheMapPastMidScreenAndBackNoFurther() {
		killAll();
		Article article = canvas.articles[0];
		article.posX = 200;
		article.posY = 250;
		canvas.keyPressed(-4);
		step(30);
		int x = hero.posX;
		int articleX = article.posX;
		step(5);
		assertTrue(x + hero.getWidth() / 2 >= ScreenCanvas.ScreenWidth / 2);
		assertEquals(x, hero.posX);
		// Five frames of scrolling move the article by 5 × MoveSpeed while the hero stays put.
		assertEquals(articleX - 5 * hero.MoveSpeed, article.posX);
		assertTrue(Hero.currScreenMoveWidth > 0);

		canvas.keyReleased(-4);
		canvas.keyPressed('4');
		step(100);
		// Walking back stops at x = 0, and the scroll returns fully, putting the article back at
		// 200.
		assertEquals(0, hero.posX);
		assertEquals(0, Hero.currScreenMoveWidth);
		assertEquals(200, article.posX);
		canvas.keyReleased('4');
		step(1);
		assertEquals(0, hero.Act);
	}

	@Test
	public void articleBarsTheStepUpAndNudgesTheHeroAside() {
		Article article = canvas.articles[0];
		article.posX = hero.posX;
		// The article's bottom sits 7 pixels above the hero's feet before the hero steps up.
		article.posY = hero.posY + hero.getHeight() - article.getHeight() - 7;
		canvas.keyPressed(-1);
		step(1);
		int y = hero.posY;
		int x = hero.posX;
		step(1);
		assertEquals(y, hero.posY);
		assertEquals(x + 2, hero.posX);
	}

	/*
	 * Enemy i facing the hero, dx from it; the other enemies are out of play
	 */
	Enemy foe(int i, int dx) {
		// All enemies are marked dead so that only enemy i acts, level with the hero.
		for (int j = 0; j < canvas.enemies.length; j++) {
			canvas.enemies[j].deadth = true;
		}
		Enemy e = canvas.enemies[i];
		e.deadth = false;
		e.posX = hero.posX + dx;
		e.posY = hero.posY;
		return e;
	}

	@Test
	public void enemyWalksToTheHeroPausesAndComesBackFromFarOff() {
		Enemy e = foe(0, 150);
		int x = e.posX;
		step(e.StickTimer);
		// With StickTimer 60 and speed 2, the enemy starting 150 away walks 120 and stops facing
		// the hero with way 1. It then holds still for the next 10 frames.
		assertEquals(x - e.StickTimer * e.MoveSpeed, e.posX);
		assertEquals(1, e.way);
		x = e.posX;
		step(10);
		assertEquals(x, e.posX);

		// An enemy far off to the left is moved at once to at least 50 pixels past the right edge.
		// A newly built enemy's init places it there too.
		e = foe(1, -300);
		step(1);
		assertTrue(e.posX >= ScreenCanvas.ScreenWidth + 50);

		e = new Enemy(Enemy.imageH[0], 32, 48);
		e.init();
		assertTrue(e.posX >= ScreenCanvas.ScreenWidth + 50);
	}

	@Test
	public void punchHurtsTheEnemyItFacesOnly() {
		Enemy front = foe(0, 10);
		Enemy behind = canvas.enemies[1];
		behind.deadth = false;
		behind.posX = hero.posX - 10;
		behind.posY = hero.posY;
		canvas.keyPressed(-5);
		step(5);
		// Only the enemy in front takes Offense - DefenseForce; the one behind keeps all 30.
		assertEquals(30 - (hero.Offense - front.DefenseForce), front.LifeValues);
		assertEquals(30, behind.LifeValues);
		assertTrue(hero.initiativeAttack);
	}

	@Test
	public void kickAddsTwo() {
		Enemy e = foe(0, 10);
		canvas.keyPressed('1');
		step(5);
		assertEquals(30 - (hero.Offense - e.DefenseForce + 2), e.LifeValues);
	}

	@Test
	public void comboKnocksTheEnemyBack() {
		Enemy e = foe(0, 10);
		canvas.keyPressed(-5);
		step(5);
		// A second attack after a hit starts a combo, which lifts the enemy 10 pixels and throws
		// it to the right.
		canvas.keyPressed(-5);
		assertTrue(EstateCost.linkFist);
		step(10);
		assertEquals(hero.posY - 10, e.posY);
		assertEquals(hero.posX + 10 + 12 + 20, e.posX);
	}

	@Test
	public void jumpAndRunningAttacksHurt() throws Exception {
		Enemy e = foe(0, 10);
		canvas.keyPressed('3');
		step(2);
		canvas.keyPressed(-5);
		assertTrue(EstateCost.HeroJumpAttack);
		step(3);
		// A jump attack lands two hits, worth +4 and +2 over the base damage.
		assertEquals(30 - (hero.Offense - e.DefenseForce + 4) - (hero.Offense - e.DefenseForce + 2), e.LifeValues);
		assertTrue(hero.JumpingEffect);

		// Rebuilds the canvas so the running attack starts from a clean state.
		build();
		e = foe(0, 40);
		canvas.keyPressed(-4);
		canvas.keyPressed(-5);
		assertTrue(EstateCost.HeroRunningAttack);
		step(5);
		assertEquals(30 - (hero.Offense - e.DefenseForce + 4) - (hero.Offense - e.DefenseForce), e.LifeValues);
		assertTrue(hero.RunningAttack);
	}

	@Test
	public void forceBlastHurtsAnEnemyInsideItsSquare() {
		Enemy e = foe(0, 40);
		canvas.keyPressed('0');
		// Launching spends the first gauge at once. After it empties, a second press does not
		// bring the effect back on screen.
		assertEquals(0, hero.HeroInternalForce[0]);
		step(10);
		assertEquals(30 - 10, e.LifeValues);
		step(30);
		assertTrue(Hero.effectX[0] < -100);
		canvas.keyPressed('0');
		step(1);
		assertTrue(Hero.effectX[0] < -100);
	}

	@Test
	public void enemyAttackHurtsTheHeroUnlessInTheAirAndTheHeroRecovers() {
		Enemy e = foe(0, 10);
		// A jumping hero takes no damage. The second, grounded hit costs Offense - DefenseForce,
		// sets Act 16 and pushes the hero back; six frames later the hero recovers.
		canvas.keyPressed('3');
		e.Act = e.AttackerOtherAct;
		e.AttackerTimer = 4;
		step(1);
		assertEquals(100, hero.LifeValues);
		step(12);

		e.Act = e.AttackerOtherAct;
		e.AttackerTimer = 4;
		step(1);
		assertEquals(100 - (e.Offense - hero.DefenseForce), hero.LifeValues);
		assertEquals(16, hero.Act);
		assertTrue(EstateCost.isAttacker);
		step(1);
		assertTrue(hero.posX < hero.temp);
		step(6);
		assertEquals(0, hero.Act);
		assertTrue(!EstateCost.isAttacker);
	}

	@Test
	public void boxBreaksOnce() {
		// The lone enemy is kept 200 away so it cannot interfere. A broken box stays at Act 2 when
		// it is hit again.
		foe(0, 200);
		Article box = canvas.articles[2];
		box.posX = hero.posX;
		box.posY = hero.posY;
		canvas.keyPressed(-5);
		step(20);
		assertEquals(2, box.Act);
		canvas.keyPressed(-5);
		step(20);
		assertEquals(2, box.Act);
	}

	@Test
	public void fourthKillEndsTheWaveAndOpensTheWayOn() {
		canvas.keyPressed(-4);
		step(40);
		// With a wave alive, walking right does not scroll the map.
		assertEquals(0, canvas.mapMoveLeft);
		for (int i = 0; i < 3; i++) {
			canvas.enemies[i].LifeValues = 0;
		}
		step(21);
		assertTrue(!canvas.enemies[0].visible);
		assertEquals(3, ScreenCanvas.killEnemy);
		// Three kills leave currEnemy at 4; only the fourth drops it to 0. The fourth kill also
		// fills the second gauge to 4 and counts one hero force.
		assertEquals(4, ScreenCanvas.currEnemy);

		canvas.enemies[3].LifeValues = 0;
		step(1);
		assertEquals(0, ScreenCanvas.currEnemy);
		assertTrue(ScreenCanvas.drawJianTou);
		assertEquals(4, hero.HeroInternalForce[1]);
		assertEquals(1, hero.NumberHeroForce);
		step(1);
		// The next step scrolls again and clears the arrow.
		assertEquals(hero.MoveSpeed, canvas.mapMoveLeft);
		assertTrue(!ScreenCanvas.drawJianTou);
	}

	@Test
	public void wavesClimbAStageAScreenOnUpToStage4() {
		killAll();
		scrollOn();
		assertEquals(2, canvas.stageID);
		assertEquals(4, ScreenCanvas.currEnemy);
		assertEquals(0, ScreenCanvas.killEnemy);
		for (int i = 0; i < canvas.enemies.length; i++) {
			Enemy e = canvas.enemies[i];
			assertTrue(e.visible && !e.deadth && e.LifeValues == e.LifeCasing && e.posX > ScreenCanvas.ScreenWidth);
			// Stage 2 gives every new enemy AI level 1.
			assertEquals(1, e.EnemyAILevel);
		}
		killAll();
		scrollOn();
		killAll();
		scrollOn();
		assertEquals(GameMidlet.Stage4, canvas.stageID);
		assertEquals(2, canvas.enemies[0].EnemyAILevel);

		killAll();
		assertEquals(4, ScreenCanvas.killEnemy);
		assertEquals(0, ScreenCanvas.currEnemy);
		assertTrue(ScreenCanvas.drawJianTou);
		assertEquals(0, Hero.currScreenMoveWidth);
		scrollOn();
		// Clearing a wave at Stage4 starts another Stage4 wave of four.
		assertEquals(GameMidlet.Stage4, canvas.stageID);
		assertEquals(4, ScreenCanvas.currEnemy);
	}
}
