/*
 * Wraps one prefetched WAV player; if loading fails, player stays null, play does nothing and
 * isPlay returns false.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Sound {
	Player player;

	public Sound(String fileName) {
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(fileName), "audio/x-wav");
			player.prefetch();
		} catch (Exception e) {
			player = null;
		}
	}

	public void play() {
		if (player == null) {
			return;
		}
		try {
			// Stopping and rewinding first makes every call replay the sound from the start.
			player.stop();
			player.setMediaTime(0);
			player.start();
		} catch (Exception e) {
		}
	}

	public boolean isPlay() {
		return player != null && player.getState() == Player.STARTED;
	}
}
