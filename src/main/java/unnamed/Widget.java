/*
 * Base drawable element that holds a style, absolute bounds, visibility, an optional sprite and a
 * shape code that paint uses to choose what to draw. paint defaults to paintShape, and the static
 * drawArrow helper is shared with other drawing code.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// ============================================================================
// UI element base widget (position, style, visibility, sprite)
// ============================================================================
public class Widget {
	public Style style;
	public Rect bounds;
	public boolean visible = true;
	public Sprite sprite;
	public int arcSize;
	public int shape;

	public Widget() {
		this.style = new Style();
		// Shape 1 is a plain filled rectangle with no border.
		this.shape = 1;
		this.bounds = new Rect();
		this.sprite = null;
	}

	/** Copy bounds data from a Rect */
	public void copyBounds(Rect r) { bounds.copyFrom(r); }

	public void setBounds(int x, int y, int w, int h) {
		bounds.x = x;
		bounds.y = y;
		bounds.width = w;
		bounds.height = h;
	}

	public int getX() { return bounds.x; }
	public int getY() { return bounds.y; }
	public final int getWidth() { return bounds.width; }
	public final int getHeight() { return bounds.height; }

	public void paint(Graphics g) { paintShape(g); }

	/** Paint the widget's shape (rect, rounded, etc.) with style colors */
	public final void paintShape(Graphics g) {
		if (!visible) return;
		// A sprite takes precedence over the shape and is drawn at bounds.x/y using its current
		// frame; style.hidden suppresses only the shape.
		if (sprite != null) {
			sprite.draw(g, sprite.frame, bounds.x, bounds.y);
			return;
		}
		if (!style.hidden) {
			// Shapes 1, 2, 5 and 6 fill a rectangle; 2 adds a full outline, 5 adds top and bottom
			// edges, and 6 adds left and right edges. A shape outside 1 to 6 draws nothing.
			if (shape == 2 || shape == 1 || shape == 5 || shape == 6) {
				// Solid rect with optional border
				g.setColor(style.fillColor);
				g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
				if (shape == 2) {
					g.setColor(style.borderColor);
					// drawRect spans width+1 pixels, so subtracting one keeps the outline inside
					// the filled area.
					g.drawRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
				}
				if (shape == 5) {
					g.setColor(style.borderColor);
					g.drawLine(bounds.x, bounds.y,
						bounds.x + bounds.width - 1, bounds.y);
					g.drawLine(bounds.x, bounds.y + bounds.height - 1,
						bounds.x + bounds.width - 1, bounds.y + bounds.height - 1);
				}
				if (shape == 6) {
					g.setColor(style.borderColor);
					g.drawLine(bounds.x, bounds.y, bounds.x, bounds.y + bounds.height - 1);
					g.drawLine(bounds.x + bounds.width - 1, bounds.y,
						bounds.x + bounds.width - 1, bounds.y + bounds.height - 1);
				}
			} else if (shape == 4 || shape == 3) {
				// Rounded rect
				g.setColor(style.fillColor);
				g.fillRoundRect(bounds.x, bounds.y, bounds.width, bounds.height, arcSize, arcSize);
				if (shape == 4) {
					g.setColor(style.borderColor);
					g.drawRoundRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1,
						arcSize, arcSize);
				}
			}
		}
	}

	// ---- Static utilities ----

	/** Draw a small directional arrow at (x, y). dir: 0=left,1=right,2=up,3=down */
	public static final void drawArrow(Graphics g, int x, int y, int dir, int color) {
		// Each arrow is four lines growing from the tip at (x, y), 1, 3, 5 and 7 pixels long,
		// since line i runs from -i to +i. An unknown dir only sets the color.
		g.setColor(color);
		switch (dir) {
			case 0: // left arrow
				for (int i = 0; i < 4; i++)
					g.drawLine(x + i, y - i, x + i, y + i);
				break;
			case 1: // right arrow
				for (int i = 0; i < 4; i++)
					g.drawLine(x - i, y - i, x - i, y + i);
				break;
			case 2: // up arrow
				for (int i = 0; i < 4; i++)
					g.drawLine(x - i, y + i, x + i, y + i);
				break;
			case 3: // down arrow
				for (int i = 0; i < 4; i++)
					g.drawLine(x - i, y - i, x + i, y - i);
				break;
		}
	}
}
