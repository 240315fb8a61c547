package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// ============================================================================
// The MIDlet: creates the Game, starts the event queue and opens the main menu
// ============================================================================
public final class GameMIDlet extends MIDlet {
	/** The first start opens the main menu; a start after pauseApp plays the sound again. */
	protected void startApp() {
		if (Game.current != null) {
			Game.current.sound.replayCurrent();
			return;
		}
		BaseCanvas.midlet = this;
		try {
			Game.current = new Game();
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
		Display.getDisplay(this).setCurrent(Game.current);
		ScreenManager.show(new MainMenuScreen());
		EventQueue.start();
		Game.current.sound.playSound(Game.current.tune, -1);
	}

	protected void pauseApp() {
		Game.current.sound.stopAll();
	}

	public void destroyApp(boolean unconditional) {
		Game.current.sound.stopAll();
		HttpQueue.shutdown();
		EventQueue.stop();
	}
}
