package unnamed;

import static unnamed.Phone.*;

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
		for (int item = 0; item < screens.length; item++) {
			for (int i = 0; i < item; i++)
				press(DOWN);
			press(FIRE);
			waitFor(screens[item].asSubclass(BaseScreen.class));
			press(RIGHT_SOFT);
			waitFor(MainMenuScreen.class);
		}
	}
}
