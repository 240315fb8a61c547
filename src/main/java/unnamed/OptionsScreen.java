/*
 * A two-item menu: OK on the first item plays the main menu's tune, and OK on the second stops all
 * sound.
 */
package unnamed;

/** Turns the sound on and off; only Back leaves. */
public final class OptionsScreen extends SimpleScreen {
	public OptionsScreen() {
		super(null, new String[] { "Sound on", "Sound off" });
	}

	/**
	 * Keys act only in state 0; taking OK here keeps SimpleScreen from leaving, so only Back opens
	 * next().
	 */
	public void handleKey(int keyCode) {
		if (state == 0 && (keyCode == 0x800000 || keyCode == 0x4000000)) {
			if (menu.getSelected() == 0)
				game.sound.playSound(game.tune, -1);
			else
				game.sound.stopAll();
			return;
		}
		super.handleKey(keyCode);
	}

	public BaseScreen next() {
		return new MainMenuScreen();
	}
}
