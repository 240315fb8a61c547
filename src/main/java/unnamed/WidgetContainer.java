package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// ============================================================================
// Widget container: holds child widgets and gives the key focus to one of them
// ============================================================================
public class WidgetContainer extends ContainedWidget {
	public Vector children = new Vector();
	/** The child that gets the keys; null for none. */
	public ContainedWidget activeWidget;

	public WidgetContainer(WidgetContainer container) {
		super(container);
	}

	public void init() {
		children.removeAllElements();
		activeWidget = null;
	}

	public final void add(ContainedWidget child) {
		children.addElement(child);
	}

	/** The root container repaints the screen. */
	public void refresh() {
		if (container != null)
			container.refresh();
		else
			ScreenManager.update();
	}

	public final void setActiveWidget(ContainedWidget widget) {
		activeWidget = widget;
	}

	public final void showMenu(ContainedWidget widget) {
		setActiveWidget(widget);
		refresh();
	}

	public void handleKey(int keyCode) {
		if (activeWidget != null)
			activeWidget.handleKey(keyCode);
	}

	public void handleMessage(int type, int arg1, int arg2) {
		handleEvent(type, arg1, arg2);
	}

	/** Paints the children in the order they were added; Game paints the container's own shape. */
	public void paintScreen(Graphics g) {
		for (int i = 0; i < children.size(); i++)
			((Widget)children.elementAt(i)).paint(g);
	}
}
