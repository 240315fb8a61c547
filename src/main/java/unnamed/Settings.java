package unnamed;

public interface Settings {
	/** colors[0] is the fill and text colour of GameSettings. */
	int[] colors = { 0xFFFFFF };
}
