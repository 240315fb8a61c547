package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// ============================================================================
// Tab list: rows of cells in equal columns, one row selected
// ============================================================================
public final class TabList extends ContainedWidget {
	public int columns;
	public int selectedIndex;
	/** One vector of cells per column, made on the first setColumn. */
	private Vector[] cells;

	public TabList(WidgetContainer container) {
		super(container);
	}

	/** Adds a cell to the column; each row calls it once per column. */
	public final void setColumn(int col, String text) {
		if (cells == null) {
			cells = new Vector[columns];
			for (int i = 0; i < columns; i++)
				cells[i] = new Vector();
		}
		cells[col].addElement(text);
	}

	public final void handleKey(int keyCode) {
		int rows = cells == null ? 0 : cells[0].size();
		if (keyCode == Game.KEY_UP && selectedIndex > 0)
			selectedIndex--;
		else if (keyCode == Game.KEY_DOWN && selectedIndex < rows - 1)
			selectedIndex++;
		else
			return;
		refresh();
	}

	/** While the list has the key focus its selected row is drawn in the focus colour. */
	public final void paint(Graphics g) {
		paintShape(g);
		if (cells == null) return;
		TextFont font = Game.current.font;
		int w = bounds.width / columns;
		for (int c = 0; c < columns; c++) {
			for (int r = 0; r < cells[c].size(); r++) {
				int color = r == selectedIndex && container.activeWidget == this ? style.focusColor : style.normalColor;
				TextRenderer.drawText(g, (String)cells[c].elementAt(r), bounds.x + c * w + w / 2,
					bounds.y + r * font.font.getHeight(), font, color, Graphics.HCENTER | Graphics.TOP);
			}
		}
	}
}
