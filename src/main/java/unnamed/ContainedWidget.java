package unnamed;

// ============================================================================
// Contained widget (belongs to a WidgetContainer)
// ============================================================================
public class ContainedWidget extends Widget {
	public WidgetContainer container;
	/**
	 * bounds holds absolute coordinates. Setters add the container's raw position, getters
	 * subtract it, and getRawX/getRawY return the absolute value.
	 */
	public byte state;
	public int layout;

	public ContainedWidget(WidgetContainer container) {
		this.container = container;
		this.state = -1;
		if (container != null) {
			// Styling starts from the container's style at construction time.
			super.style.copyFrom(this.container.style);
			container.add(this);
		}
	}

	/** Copy relative bounds and offset by container position */
	public void copyBounds(Rect r) {
		super.copyBounds(r);
		if (container != null) {
			bounds.x += container.getRawX();
			bounds.y += container.getRawY();
		}
	}

	/** Set bounds relative to container (offset by container position) */
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		if (container != null) {
			bounds.x += container.getRawX();
			bounds.y += container.getRawY();
		}
	}

	/** Get bounds relative to container (absolute minus container offset) */
	public final Rect getBounds() {
		Rect r = bounds.copy();
		if (container != null) {
			r.x -= container.getRawX();
			r.y -= container.getRawY();
		}
		return r;
	}

	/** Set Y relative to container */
	public void setY(int y) {
		bounds.y = y;
		if (container != null) bounds.y += container.getRawY();
	}

	/** Get X relative to container */
	public final int getX() {
		return container != null ? bounds.x - container.getRawX() : bounds.x;
	}

	/** Get Y relative to container */
	public final int getY() {
		return container != null ? bounds.y - container.getRawY() : bounds.y;
	}

	public final int getRawX() { return super.getX(); }
	public final int getRawY() { return super.getY(); }

	/**
	 * Type 8 is a key, type 16 is a timer tick with id -1, and type 5 is a timer whose id comes in
	 * key.
	 */
	public void handleEvent(int type, int key, int extra) {
		switch (type) {
			case 8:  handleKey(key); break;
			case 16: onTimer(-1); break;
			case 5:  onTimer(key); break;
		}
	}

	public void onActivate() {}
	public void handleKey(int keyCode) {}
	public void onTimer(int timerId) {}

	public void refresh() {
		if (container != null) container.refresh();
	}
}
