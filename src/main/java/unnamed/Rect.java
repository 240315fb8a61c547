/*
 * A mutable rectangle; copy returns a separate Rect with the same four fields, so changing one
 * leaves the other unchanged.
 */
package unnamed;

// ============================================================================
// Rectangle
// ============================================================================
public final class Rect {
	public int x;
	public int y;
	public int width;
	public int height;

	public final Rect copy() {
		Rect r = new Rect();
		r.copyFrom(this);
		return r;
	}

	public final void copyFrom(Rect r) {
		x = r.x;
		y = r.y;
		width = r.width;
		height = r.height;
	}
}
