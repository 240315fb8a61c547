/*
 * Shows the MIDlet's name, version and vendor, read from its JAD, as full-screen text; leaving it
 * returns to the main menu.
 */
package unnamed;

public final class AboutScreen extends SimpleScreen {
	public AboutScreen() {
		super(AppUtil.getStringProperty(BaseCanvas.midlet, "MIDlet-Name") + "\nVersion "
			+ AppUtil.getStringProperty(BaseCanvas.midlet, "MIDlet-Version") + "\n"
			+ AppUtil.getStringProperty(BaseCanvas.midlet, "MIDlet-Vendor"), null);
	}

	public BaseScreen next() {
		return new MainMenuScreen();
	}
}
