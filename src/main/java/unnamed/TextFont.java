/*
 * Wraps a Font for the text helpers and gives a per-character width.
 */
package unnamed;

import javax.microedition.lcdui.Font;

// ============================================================================
// Text font
// ============================================================================
public final class TextFont {
	public final Font font;

	public TextFont(Font font) {
		this.font = font;
	}

	/** The width of one character. */
	public final int getWidth() {
		// 'M' is a wide glyph, so this width is generous; SimpleScreen pads its menu by it.
		return font.charWidth('M');
	}
}
