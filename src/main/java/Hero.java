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
	}
}
