package unnamed;

// ============================================================================
// The smaller screens: a text shown full screen in the title box, or a menu
// ============================================================================
/**
 * They slide in and out as MainMenuScreen does. OK (fire, left soft key) and Back (right soft key,
 * clear) leave, Back with leaving set, and the end of the slide opens next().
 */
public abstract class SimpleScreen extends BaseScreen {
	public final String text;
	public final String[] items;
	public Menu menu;

	/** With items the screen shows a menu of them and no text. */
	public SimpleScreen(String text, String[] items) {
		this.text = text;
		this.items = items;
	}

	public abstract BaseScreen next();

	public void init() {
		super.init();
		if (items != null) {
			menu = new Menu(this);
			int padding = game.font.getWidth() + 4;
			menu.setBounds(padding, 124, 240 - padding * 2, game.contentHeight - 4);
			menu.style.normalColor = game.palette[2];
			menu.style.hidden = true;
			menu.style.focusColor = -16711817;
			for (int i = 0; i < items.length; i++)
				menu.addItem(items[i]);
		}
		createPanels();
		setFullScreen(false);
		saveCommands();
		setActiveWidget(menu);
		state = 3;
		advanceState(false);
		beginCloseTransition();
	}

	public void onShown() {
		Game.applyState(4, 2);
		saveMenu();
		if (menu == null) {
			setTitle(text);
			setFullScreenRegion(true, 4, 2);
		}
		refresh();
	}

	public void handleKey(int keyCode) {
		super.handleKey(keyCode);
		if (state != 0) return;
		switch (keyCode) {
			case 0x800000:
			case 0x4000000:
				leaving = false;
				break;
			case 0x1000000:
			case 0x2000000:
				leaving = true;
				break;
			default:
				return;
		}
		setFullScreen(false);
		restoreMenu();
		restoreCommands();
		beginOpenTransition();
	}

	public void releaseMemory() {
		super.releaseMemory();
		ScreenManager.show(next());
	}
}
