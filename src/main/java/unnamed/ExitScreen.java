package unnamed;

/** Nothing opens it: the main menu confirms its exit itself. It quits. */
public final class ExitScreen extends BaseScreen {
	public ExitScreen(int code) {
	}

	public final void init() {
		super.init();
		game.quit();
	}
}
