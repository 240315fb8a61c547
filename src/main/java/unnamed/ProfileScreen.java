/*
 * A menu of online tables and rating under a header with the JAD user name and player level; Back
 * returns to the main menu.
 */
package unnamed;

/** The player's name and level, and the online jobs. */
public final class ProfileScreen extends SimpleScreen {
	public ProfileScreen() {
		super(null, new String[] { "Online tables", "Rate the game" });
	}

	public void init() {
		super.init();
		HeaderLabel header = new HeaderLabel(this);
		// The header ends at y 120, just above the menu that SimpleScreen.init places at y 124.
		header.setBounds(0, 106, 240, 14);
		header.setText(game.session.profile.userName + " " + Game.formatLevel(game.session.playerLevel));
	}

	public BaseScreen next() {
		if (leaving) return new MainMenuScreen();
		return menu.getSelected() == 0 ? new ConfirmScreen() : new RatingScreen();
	}
}
