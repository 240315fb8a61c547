package unnamed;

public interface Labels {
	/** Soft-key labels, indexed by Game.applyState and setFullScreenRegion; -1 shows none. */
	String[] defaults = { "", "", "Back", "Cancel", "OK", "Exit", "", "", "", "" };
	/** The rating labels. */
	String[] items = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
}
