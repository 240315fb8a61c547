package unnamed;

import javax.microedition.lcdui.Canvas;

// ============================================================================
// Base canvas
// ============================================================================
public abstract class BaseCanvas extends Canvas {
	public static GameMIDlet midlet;
	/** The normal colour that BaseScreen.init gives every screen. */
	public int screenTextColor;
}
