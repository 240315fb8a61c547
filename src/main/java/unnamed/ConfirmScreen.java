package unnamed;

/** Asks whether to join an online table; OK opens the table list. */
public final class ConfirmScreen extends SimpleScreen {
	public ConfirmScreen() {
		super("Join an online table?\nStarting one costs " + Game.current.refreshCost + " of your level.", null);
	}

	public BaseScreen next() {
		return leaving ? new ProfileScreen() : new TableListScreen();
	}
}
