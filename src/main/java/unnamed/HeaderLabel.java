package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// ============================================================================
// Header label: one centred line of text
// ============================================================================
public final class HeaderLabel extends ContainedWidget {
	public String text = "";

	public HeaderLabel(WidgetContainer container) {
		super(container);
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final boolean needsWrap(int width) {
		return Game.current.font.font.stringWidth(text) > width;
	}

	/** Shortens text until it and the suffix fit in width; mark puts ".." where it was cut. */
	public final void setTextWrapped(String text, int width, String suffix, boolean mark) {
		Font font = Game.current.font.font;
		String cut = mark ? ".." : "";
		int n = text.length();
		while (n > 0 && font.stringWidth(text.substring(0, n) + cut + suffix) > width)
			n--;
		this.text = text.substring(0, n) + cut + suffix;
	}

	public final void paint(Graphics g) {
		paintShape(g);
		TextRenderer.drawTextInBounds(g, text, bounds, Game.current.font, style.normalColor, Graphics.HCENTER);
	}
}
