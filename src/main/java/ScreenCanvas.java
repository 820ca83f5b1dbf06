import com.dratevik.games.engine.ECanvas;
import com.dratevik.games.engine.EStageManager;

public class ScreenCanvas extends ECanvas {
	static int ScreenWidth = 240;
	static int ScreenHeight = 320;
	static ScreenCanvas Instance;
	static Hero hero;
	static int killEnemy;
	static int currEnemy;
	static boolean drawJianTou;
	int stageID = 1;
	int mapMoveLeft;
	int mapMoveRight;
	int mapMoveup;
	int mapMoveDown;

	public ScreenCanvas() {
		super(new EStageManager());
		Instance = this;
		setSleepInterval(50);
	}

	public static ScreenCanvas getInstance() {
		if (Instance == null) {
			new ScreenCanvas();
		}
		return Instance;
	}
}
