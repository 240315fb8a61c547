package unnamed;

// ============================================================================
// Widget colours and flags
// ============================================================================
public final class Style {
	public int fillColor;
	public int normalColor;
	public int borderColor;
	public int focusBorderColor;
	public int focusColor;
	public int disabledColor;
	public int flags;
	/** A hidden style draws no shape; the widget's own content still draws. */
	public boolean hidden;

	public final void copyFrom(Style s) {
		fillColor = s.fillColor;
		normalColor = s.normalColor;
		borderColor = s.borderColor;
		focusBorderColor = s.focusBorderColor;
		focusColor = s.focusColor;
		disabledColor = s.disabledColor;
		flags = s.flags;
		hidden = s.hidden;
	}
}
