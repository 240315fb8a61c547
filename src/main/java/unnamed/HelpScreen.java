/*
 * Lists the key bindings as full-screen text; either OK or Back returns to the main menu.
 */
package unnamed;

public final class HelpScreen extends SimpleScreen {
	public HelpScreen() {
		super("Up and down: choose\nFire or left soft key: OK\nRight soft key or clear: Back", null);
	}

	public BaseScreen next() {
		return new MainMenuScreen();
	}
}
