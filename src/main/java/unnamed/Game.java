package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// ============================================================================
// Game canvas: paints the current screen, turns keys into events and holds the
// settings read from the JAD
// ============================================================================
public final class Game extends BaseCanvas {
	public static Game current;
	/** Key bits of event 8 beside those the screens test: 0x800000 fire, 0x4000000 left soft key,
	 * 0x2000000 right soft key, 0x1000000 clear. */
	public static final int KEY_UP = 0x100000;
	public static final int KEY_DOWN = 0x200000;

	public Sprite topSprite;
	public Sprite bottomSprite;
	public final TitleBox titleBox = new TitleBox();
	public final Widget logo = new Widget();
	public int contentTop;
	public int contentHeight;
	public final TextFont font = new TextFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	public final int[] palette = { 0x000000, 0xFFFFFF, 0xB0B0B0 };
	public final GameSettings settings = new GameSettings();
	public boolean startGame;
	public boolean optionsFlag;
	public boolean exitPending;
	public String serviceUrl;
	public String baseUrl;
	public String gamePath;
	public String sessionId;
	public final Session session = new Session();
	public String selectedTableName;
	public String selectedTableCode;
	public int selectedTableLimit;
	public int refreshCost;
	public final SoundManager sound = new SoundManager();
	/** The SoundManager index of the main menu's tune. */
	public final int tune;
	private final FrameSprite loader = new FrameSprite();
	private boolean loading;

	public static final class Session {
		public int playerLevel;
		public final Profile profile = new Profile();
	}

	public static final class Profile {
		public String userName;
		public int gameType;
		public int level;
	}

	/** BaseCanvas.midlet must be set first: the settings come from its JAD. */
	public Game() throws IOException {
		setFullScreenMode(true);
		screenTextColor = 0xFFFFFF;
		topSprite = new Sprite("/top.png", 1);
		bottomSprite = new Sprite("/bottom.png", 1);
		contentTop = topSprite.height;
		contentHeight = 297 - topSprite.height - bottomSprite.height;
		logo.sprite = new Sprite("/logo.png", 1);
		logo.setBounds(0, 0, logo.sprite.width, logo.sprite.height);
		loader.setSprite(new Sprite("/loader.png", 4));
		loader.setPosition((240 - loader.sprite.width) / 2, contentTop + 4);
		serviceUrl = AppUtil.getStringProperty(midlet, "Service-URL");
		baseUrl = AppUtil.getStringProperty(midlet, "Base-URL");
		gamePath = AppUtil.getStringProperty(midlet, "Game-Path");
		sessionId = AppUtil.getStringProperty(midlet, "Session-Id");
		session.profile.userName = AppUtil.getStringProperty(midlet, "User-Name");
		session.profile.gameType = AppUtil.getIntProperty(midlet, "Game-Type");
		session.profile.level = AppUtil.getIntProperty(midlet, "Level");
		session.playerLevel = AppUtil.getIntProperty(midlet, "Player-Level");
		refreshCost = AppUtil.getIntProperty(midlet, "Refresh-Cost");
		tune = sound.createPlayer("/tune.mid", 0, "audio/midi");
	}

	/** Timed mode repaints every ms milliseconds. */
	public static void setLoading(boolean on, int ms) {
		EventQueue.setTimed(on, ms);
	}

	public static void showLoader() {
		current.loading = true;
		setLoading(true, 150);
	}

	public static void hideLoader() {
		current.loading = false;
		setLoading(false, 0);
	}

	/** The current screen's active widget. */
	public static ContainedWidget currentMenu() {
		return ScreenManager.current.activeWidget;
	}

	public static HttpQueue getHttpQueue() {
		return HttpQueue.getInstance();
	}

	public static String formatLevel(int level) {
		return "Level " + level;
	}

	/** Asks the phone to put the game in the background. */
	public static void notifyBack() {
		Display.getDisplay(midlet).setCurrent(null);
	}

	/** Sets the soft-key labels, indexes into settings.labels. */
	public static void applyState(int left, int right) {
		current.titleBox.left = left;
		current.titleBox.right = right;
		current.repaint();
	}

	public final void quit() {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}

	public final void postEvent(int type, int arg) {
		EventQueue.enqueue(type, arg, 0);
	}

	/** Opens the table chosen in TableListScreen. */
	public final void startTable() {
		settings.networkState.enabled = true;
		startGame = true;
		ScreenManager.show(new GameScreen());
	}

	protected final void keyPressed(int keyCode) {
		int key;
		if (keyCode == -6) key = 0x4000000;
		else if (keyCode == -7) key = 0x2000000;
		else if (keyCode == -8) key = 0x1000000;
		else {
			int action = getGameAction(keyCode);
			key = action == FIRE ? 0x800000 : action == UP ? KEY_UP : action == DOWN ? KEY_DOWN : 0;
		}
		if (key != 0) EventQueue.enqueue(8, key, 0);
	}

	/** The screen's shape, the logo, the screen's widgets, the title box, and the loader on top. */
	protected final void paint(Graphics g) {
		WidgetContainer screen = ScreenManager.current;
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (screen == null) return;
		screen.paint(g);
		logo.paint(g);
		screen.paintScreen(g);
		titleBox.paint(g);
		if (loading) {
			loader.paint(g);
			loader.nextFrame();
		}
	}
}
