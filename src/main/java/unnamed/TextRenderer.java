package unnamed;

import javax.microedition.lcdui.Graphics;

// ============================================================================
// Text drawing
// ============================================================================
public final class TextRenderer {
	/** align is a Graphics anchor. */
	public static final void drawText(Graphics g, String s, int x, int y, TextFont font, int color, int align) {
		g.setFont(font.font);
		g.setColor(color);
		g.drawString(s, x, y, align);
	}

	/** Places one line by the horizontal part of align, centred vertically in bounds. */
	public static final void drawTextInBounds(Graphics g, String s, Rect bounds, TextFont font, int color, int align) {
		int x = bounds.x;
		if ((align & Graphics.HCENTER) != 0) x += bounds.width / 2;
		else if ((align & Graphics.RIGHT) != 0) x += bounds.width;
		int y = bounds.y + (bounds.height - font.font.getHeight()) / 2;
		drawText(g, s, x, y, font, color, (align & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) | Graphics.TOP);
	}
}
