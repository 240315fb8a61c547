package unnamed;

// ============================================================================
// The top (side 0) and bottom (side 1) sliding panels of a screen: a sprite that
// BaseScreen moves
// ============================================================================
public final class Panel extends ContainedWidget {
	public Panel(BaseScreen screen, byte side) {
		super(screen);
	}
}
