package unnamed;

// ============================================================================
// Screen manager: the current screen and the events that go to it
// ============================================================================
public final class ScreenManager {
	public static WidgetContainer current;

	/** Event 2 quits and 4 repaints; every other event goes to the current screen. */
	public static void dispatch(int type, int arg1, int arg2) {
		if (type == 2)
			Game.current.quit();
		else if (type == 4)
			update();
		else if (current != null)
			current.handleMessage(type, arg1, arg2);
	}

	public static void update() {
		Game.current.repaint();
	}

	/** The screen is initialised before it becomes current, so paint never sees it half made. */
	public static void show(WidgetContainer screen) {
		screen.init();
		current = screen;
		update();
	}
}
