/*
 * Box item that reuses Article's scrolling and blocking, sits at posY 39, and animates once when
 * the hero first touches it.
 */
import javax.microedition.lcdui.Image;

public class Box extends Article{

	public Box(Image img, int width, int height) {
		super(img, width, height);
		isAct = false;
		Number=0;
	}
	@Override
	public void update(Hero hero, ScreenCanvas g) {
		super.update(hero, g);
		if (collideWith(hero) && !isAct)
		{
			// Number latches the first touch, so later touches start nothing until init resets it.
			if(Number==0)
			{
				isAct = true;
				Number=1;
			}
		}
		if(hero.Act>7 && isAct)
		{
			if (hero.Act < 16) {
				// While hero.Act is 8 to 15, steps through six frames per update and stops on
				// frame 2, e.g. 0, 1, 2.
				Act=(Act+1)%6;
				if(Act==2)
				{
					isAct= false;
				}
			}
		}
	}
	@Override
	public void init()
	{
		posY= 39;
		Act=0;
		isAct = false;
		Number=0;
		do{
			posX= Math.abs(random.nextInt() % (ScreenCanvas.ScreenWidth * 2)) ;
		}while(posX<ScreenCanvas.ScreenWidth);
	}
}
