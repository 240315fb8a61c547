package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// ============================================================================
// Menu: a column of items, one of them selected
// ============================================================================
public final class Menu extends MenuFlags {
	public Vector labels = new Vector();
	public Vector ids = new Vector();
	public int selectedIndex;
	/** The selection marker's animation frame, 0 to 3. */
	public int frame;
	/** Zero until arrange runs; then items are spread over the menu's height. */
	private int itemHeight;

	public Menu(WidgetContainer container) {
		super(container);
	}

	public final void addItem(String label, int id) {
		labels.addElement(label);
		ids.addElement(new Integer(id));
	}

	/** The item's id is its index. */
	public final void addItem(String label) {
		addItem(label, labels.size());
	}

	public final void arrange() {
		itemHeight = bounds.height / labels.size();
	}

	/** The selected item's id. */
	public final int getSelected() {
		return ((Integer)ids.elementAt(selectedIndex)).intValue();
	}

	public final void handleKey(int keyCode) {
		int last = labels.size() - 1;
		if (keyCode == Game.KEY_UP)
			selectedIndex = selectedIndex > 0 ? selectedIndex - 1 : wrapAround ? last : 0;
		else if (keyCode == Game.KEY_DOWN)
			selectedIndex = selectedIndex < last ? selectedIndex + 1 : wrapAround ? 0 : last;
		else
			return;
		refresh();
	}

	/** The selected item is drawn in the focus colour, with an arrow that frame moves. */
	public final void paint(Graphics g) {
		paintShape(g);
		TextFont font = Game.current.font;
		int fontHeight = font.font.getHeight();
		int h = itemHeight > 0 ? itemHeight : fontHeight + 2;
		for (int i = 0; i < labels.size(); i++) {
			int y = bounds.y + i * h;
			int color = i == selectedIndex ? style.focusColor : style.normalColor;
			TextRenderer.drawText(g, (String)labels.elementAt(i), bounds.x + bounds.width / 2, y + (h - fontHeight) / 2,
				font, color, Graphics.HCENTER | Graphics.TOP);
			if (i == selectedIndex)
				drawArrow(g, bounds.x + 7 + frame * 2, y + h / 2, 1, color);
		}
	}
}
