package unnamed;

/** Shows what the game was started with: a local game, or the table chosen in TableListScreen. */
public final class GameScreen extends SimpleScreen {
	public GameScreen() {
		super(Game.current.settings.networkState.enabled
			? "Table " + Game.current.selectedTableName + "\nCode " + Game.current.selectedTableCode
				+ "\nLimit " + Game.current.selectedTableLimit
			: "Local game", null);
	}

	public BaseScreen next() {
		return new MainMenuScreen();
	}
}
