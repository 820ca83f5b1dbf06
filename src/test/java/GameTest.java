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
		for (Field f : EstateCost.class.getDeclaredFields()) {
			f.setBoolean(null, false);
		}
		canvas = new ScreenCanvas();
		stage = canvas.getStage();
		hero = ScreenCanvas.hero;
	}

	void step(int frames) {
		for (int i = 0; i < frames; i++) {
			stage.update();
		}
	}

	@Test
	public void walkingScrollsTheMapPastMidScreenAndBackNoFurther() {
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
		assertEquals(articleX - 5 * hero.MoveSpeed, article.posX);
		assertTrue(Hero.currScreenMoveWidth > 0);

		canvas.keyReleased(-4);
		canvas.keyPressed('4');
		step(100);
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
		article.posY = hero.posY + hero.getHeight() - article.getHeight() - 7;
		canvas.keyPressed(-1);
		step(1);
		int y = hero.posY;
		int x = hero.posX;
		step(1);
		assertEquals(y, hero.posY);
		assertEquals(x + 2, hero.posX);
	}
}
