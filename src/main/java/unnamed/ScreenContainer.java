package unnamed;

import javax.microedition.lcdui.Graphics;

// ============================================================================
// Screen container: the root widget container of a screen, with draw helpers
// ============================================================================
public class ScreenContainer extends WidgetContainer {
	/**
	 * While this is null every draw helper below does nothing, so releaseGraphics turns drawing
	 * off.
	 */
	public Graphics graphics;
	public Game game;
	public HttpQueue httpQueue;

	public ScreenContainer() {
		// With no container, child offsets use this screen's own position, which init sets to the
		// origin.
		super(null);
	}

	/** Capture references from Game singleton, clear sprite, set bounds */
	public void init() {
		super.init();
		// Game references are taken in init, not the constructor, so Game.current must be set
		// before init runs.
		game = Game.current;
		sprite = null;
		// The screen always covers a fixed 240x297 area at the origin.
		setBounds(0, 0, 240, 297);
		httpQueue = Game.getHttpQueue();
	}

	public final void releaseGraphics() {
		graphics = null;
	}

	/** Draw filled rect */
	public final void fillRect(int x, int y, int w, int h, int color) {
		if (graphics != null) {
			graphics.setColor(color);
			graphics.fillRect(x, y, w, h);
		}
	}

	/** Draw rect outline */
	public final void drawRectOutline(int x, int y, int w, int h, int color) {
		if (graphics != null) {
			graphics.setColor(color);
			// The -1 keeps the outline within w by h pixels, since drawRect covers one extra pixel
			// on each axis.
			graphics.drawRect(x, y, w - 1, h - 1);
		}
	}

	/** Draw a sprite frame at pixel position */
	public final void drawSprite(Sprite spr, int frame, int x, int y) {
		if (graphics != null)
			spr.draw(graphics, frame, x, y);
	}

	/** Draw text at pixel position */
	public final void drawText(String text, int x, int y, TextFont font, int color, int align) {
		if (graphics != null)
			TextRenderer.drawText(graphics, text, x, y, font, color, align);
	}

	/** Draw text within a bounding rect with alignment */
	public final void drawTextInBounds(String text, Rect bounds, TextFont font, int color, int align) {
		if (graphics != null)
			TextRenderer.drawTextInBounds(graphics, text, bounds, font, color, align);
	}

	/** Draw a directional arrow */
	public final void drawArrow(int x, int y, int dir, int color) {
		if (graphics != null)
			Widget.drawArrow(graphics, x, y, dir, color);
	}

	/** Draw a line */
	public final void drawLine(int x1, int y1, int x2, int y2, int color) {
		if (graphics != null) {
			graphics.setColor(color);
			graphics.drawLine(x1, y1, x2, y2);
		}
	}
}
