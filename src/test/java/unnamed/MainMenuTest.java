/*
 * Drives the main menu of one MIDlet, started once for the whole class, so each test must end back
 * on the main menu for the next one. One test opens and leaves each of the first five items'
 * screens; the other turns the tune off and on again from the options screen and watches the
 * device player's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {
	@BeforeClass
	public static void startMidlet() throws Exception {
		start(8765);
	}

	@Test
	public void eachItemOpensItsScreenAndBackReturns() throws Exception {
		Class<?>[] screens = { GameScreen.class, ProfileScreen.class, OptionsScreen.class, HelpScreen.class, AboutScreen.class };
		// Item n is reached by n DOWN presses and FIRE, so this expects each return to land on the
		// first item again; for example, item 3 is DOWN, DOWN, DOWN, FIRE and gives HelpScreen.
		for (int item = 0; item < screens.length; item++) {
			for (int i = 0; i < item; i++)
				press(DOWN);
			press(FIRE);
			waitFor(screens[item].asSubclass(BaseScreen.class));
			press(RIGHT_SOFT);
			waitFor(MainMenuScreen.class);
		}
	}

	@Test
	public void optionsTurnTheTuneOffAndOnAgain() throws Exception {
		// Takes the device player behind the current tune's slot, whose state reads STARTED while
		// playing and REALIZED once stopped.
		Player tune = Game.current.sound.players[Game.current.tune].getPlayer();
		waitUntil("the tune", () -> tune.getState() == Player.STARTED);
		press(DOWN, DOWN, FIRE);
		waitFor(OptionsScreen.class);
		press(DOWN, FIRE);
		waitUntil("the tune to stop", () -> tune.getState() == Player.REALIZED);
		press(UP, FIRE, FIRE);
		waitUntil("the tune again", () -> tune.getState() == Player.STARTED);
		// Turning the tune back on must not add a player: the count stays at 1.
		assertEquals(1, Game.current.sound.playerCount);
		press(RIGHT_SOFT);
		waitFor(MainMenuScreen.class);
	}
}
