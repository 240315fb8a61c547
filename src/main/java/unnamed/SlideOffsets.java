package unnamed;

// ============================================================================
// Slide offsets of the top and bottom panels, for 40-pixel panel sprites
// ============================================================================
public final class SlideOffsets {
	/** Index 3 is where createPanels puts the panels, 7 is off screen and 0 to 2 are further in. */
	public static final int[] topSlideY = { 30, 20, 10, 0, -10, -20, -30, -40 };
	public static final int[] bottomSlideY = { 227, 237, 247, 257, 267, 277, 287, 297 };
}
