package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// ============================================================================
// Title and soft-key box, drawn by Game over every screen
// ============================================================================
public final class TitleBox extends ContainedWidget {
	public String title = "";
	/** When set the title covers the content area. */
	public boolean fullScreen;
	/** Soft-key labels as indexes into GameSettings.labels, -1 for none: Game.applyState sets the
	 * first pair, setFullScreenRegion the pair shown in full screen. */
	public int left = -1;
	public int right = -1;
	public int fullLeft = -1;
	public int fullRight = -1;

	public TitleBox() {
		super(null);
	}

	/** Lines break at '\n' and, where too wide, at spaces. */
	public final void setTitle(String text) {
		title = text;
	}

	public final void setFullScreenRegion(boolean value, int left, int right) {
		fullScreen = value;
		fullLeft = left;
		fullRight = right;
	}

	public final void paint(Graphics g) {
		Game game = Game.current;
		Font font = game.font.font;
		int color = game.settings.textColor;
		if (fullScreen) {
			g.setColor(style.fillColor);
			g.fillRect(0, game.contentTop, 240, game.contentHeight);
			Vector lines = new Vector();
			for (int start = 0, end; start < title.length(); start = end + 1) {
				int lineEnd = title.indexOf('\n', start);
				end = lineEnd == -1 ? title.length() : lineEnd;
				int space;
				while (font.substringWidth(title, start, end - start) > 232 && (space = title.lastIndexOf(' ', end - 1)) > start)
					end = space;
				lines.addElement(title.substring(start, end));
			}
			int y = game.contentTop + (game.contentHeight - lines.size() * font.getHeight()) / 2;
			for (int i = 0; i < lines.size(); i++)
				TextRenderer.drawText(g, (String)lines.elementAt(i), 120, y + i * font.getHeight(), game.font, color,
					Graphics.HCENTER | Graphics.TOP);
		}
		drawLabel(g, fullScreen ? fullLeft : left, 2, Graphics.LEFT);
		drawLabel(g, fullScreen ? fullRight : right, 238, Graphics.RIGHT);
	}

	private static void drawLabel(Graphics g, int label, int x, int align) {
		Game game = Game.current;
		if (label >= 0)
			TextRenderer.drawText(g, game.settings.labels[label], x, 295, game.font, game.settings.textColor, align | Graphics.BOTTOM);
	}
}
