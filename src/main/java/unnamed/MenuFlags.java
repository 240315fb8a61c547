package unnamed;

// ============================================================================
// Menu flags
// ============================================================================
public class MenuFlags extends ContainedWidget {
	/** When set, moving past the last item selects the first, and the other way round. */
	public boolean wrapAround;

	public MenuFlags(WidgetContainer container) {
		super(container);
	}
}
