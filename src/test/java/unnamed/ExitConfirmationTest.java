/*
 * Checks that leaving the game asks first: the right soft key from the main menu opens a
 * full-screen question, CLEAR puts the focus back on the menu, and the left soft key on the
 * question ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitConfirmationTest {
	@Test
	public void exitAsksFirstAndOkEndsTheMidlet() throws Exception {
		start(8765);
		MainMenuScreen screen = waitFor(MainMenuScreen.class);
		press(RIGHT_SOFT);
		waitUntil("the question", () -> screen.fullScreen);
		assertEquals("Are you sure you wish to leave the game?", Game.current.titleBox.title);
		press(CLEAR);
		waitUntil("the menu", () -> !screen.fullScreen && screen.activeWidget == screen.menu);

		// DOWN five times then FIRE reaches the same question through the menu's sixth item.
		press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		waitUntil("the question", () -> screen.fullScreen);
		press(LEFT_SOFT);
		waitUntil("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != BaseCanvas.midlet);
		assertEquals(SlideOffsets.topSlideY[7], screen.topPanel.getY());
	}
}
