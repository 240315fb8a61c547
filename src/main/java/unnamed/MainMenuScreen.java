/*
 * Main menu screen: init builds a menu of six items, starts the animation timer and centers the
 * logo, and handleKey either confirms a choice or opens a full-screen exit question. Each
 * confirmed choice starts a transition. releaseMemory, which runs when the screen is torn down,
 * then opens the next screen based on the selection, or quits the game when leaving is set.
 */
package unnamed;

// ============================================================================
// Main Menu screen
// ============================================================================
public final class MainMenuScreen extends BaseScreen implements Labels, Settings {
	public Menu menu;
	public Timer timer;
	private long exitRequestTime = -1L;

	public final void init() {
		super.init();

		// Create menu with buttons centered horizontally
		int menuTop = game.contentTop + 2;
		// padding cancels out in menuLeft: with a font width of 8, padding is 12, the menu is 216
		// wide and its left edge is at 12.
		int padding = game.font.getWidth() + 4;
		int menuWidth = 240 - padding * 2;
		int menuLeft = (240 - menuWidth) / 2;

		menu = new Menu(this);
		menu.wrapAround = false;
		menu.setBounds(menuLeft, menuTop, menuWidth, game.contentHeight - 4);
		menu.style.normalColor = game.palette[2];
		menu.style.borderColor = -1;
		menu.style.hidden = true;
		menu.layout = 1;
		menu.style.focusBorderColor = -1;
		menu.style.focusColor = -16711817;
		menu.style.disabledColor = -8355712;
		menu.style.flags = 65536;

		// Add menu items
		menu.addItem("Play", 1);
		menu.addItem("Profile", 2);
		menu.addItem("Options", 3);
		menu.addItem("Help", 4);
		menu.addItem("About", 5);
		menu.addItem("Exit", 7);
		menu.arrange();

		createPanels();

		// Start animation timer
		timer = Timer.create(5000);
		timer.schedule(300L, true);

		setFullScreen(false);
		saveCommands();

		// Center logo horizontally
		int logoW = game.logo.getWidth();
		int logoH = game.logo.getHeight();
		game.logo.setBounds((240 - logoW) / 2, game.contentTop, logoW, logoH);

		setActiveWidget(menu);
		state = 3;
		advanceState(false);
		beginCloseTransition();
	}

	public final void handleKey(int keyCode) {
		if (state != 0) return;

		if (fullScreen) {
			// Fullscreen dialog - only respond to OK/Cancel
			switch (keyCode) {
				case 0x800000:
				case 0x4000000:
					setFullScreen(false);
					// Setting leaving to true makes releaseMemory quit the game instead of opening
					// another screen.
					leaving = true;
					restoreMenu();
					restoreCommands();
					beginOpenTransition();
					return;
				case 0x1000000:
				case 0x2000000:
					setFullScreen(false);
					setActiveWidget(menu);
					return;
			}
			return;
		}

		super.handleKey(keyCode);
		switch (keyCode) {
			case 0x800000:
			case 0x4000000: {
				int sel = menu.getSelected();
				// The Exit item asks for confirmation instead of starting a transition.
				if (sel == 7) {
					// Exit
					confirmExit();
					return;
				}
				leaving = false;
				restoreMenu();
				restoreCommands();
				beginOpenTransition();
				break;
			}
			case 0x1000000:
			case 0x2000000:
				confirmExit();
				break;
		}
	}

	public final void onShown() {
		Game.applyState(4, 5);
		saveMenu();
		refresh();
	}

	public final void releaseMemory() {
		timer.cancel();
		super.releaseMemory();

		if (leaving) {
			game.quit();
			return;
		}

		int sel;
		// Selections 0 and 1 both start a GameScreen; only selection 0 sets networkState.enabled.
		switch (sel = menu.getSelected()) {
			case 0:
			case 1:
				game.settings.networkState.enabled = (sel == 0);
				game.startGame = true;
				ScreenManager.show(new GameScreen());
				break;
			case 2:
				ScreenManager.show(new ProfileScreen());
				break;
			case 3:
				game.optionsFlag = true;
				ScreenManager.show(new OptionsScreen());
				break;
			case 4:
				ScreenManager.show(new HelpScreen());
				break;
			case 5:
				ScreenManager.show(new AboutScreen());
				break;
			case 6:
				ScreenManager.show(new ExitScreen(99));
				break;
		}
	}

	private void confirmExit() {
		setTitle("Are you sure you wish to leave the game?");
		setActiveWidget(null);
		// The full-screen branch of handleKey answers this question: confirm keys quit, and cancel
		// keys return focus to the menu.
		setFullScreenRegion(true, 4, 2);
	}

	public final void onTimer(int timerId) {
		if (timerId == 5001) advanceState(true);

		if (timerId == 5000) {
			// Steps the frame through 0..3; from 3, (3+1)&3 wraps to 0.
			menu.frame = menu.frame + 1 & 3;
			refresh();
		}

		// Force-exit timeout (3 seconds after requesting exit)
		if (exitRequestTime != -1L && System.currentTimeMillis() - exitRequestTime >= 3000L) {
			exitRequestTime = -1L;
			game.postEvent(2, -1);
		}

		// Handle pending exit flag
		if (game.settings.mode == 1 && game.exitPending) {
			game.exitPending = false;
			Game.notifyBack();
			exitRequestTime = System.currentTimeMillis();
		}
	}
}
