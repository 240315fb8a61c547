package unnamed;

import javax.microedition.midlet.MIDlet;

// ============================================================================
// Static utility helpers
// ============================================================================
public final class AppUtil {
	/** Sleep for the given number of milliseconds */
	public static final void sleep(int ms) {
		// A value of zero or less returns at once, and an interrupt just ends the sleep early.
		try { if (ms > 0) Thread.sleep(ms); }
		catch (InterruptedException e) {}
	}

	/** Read a JAD property and parse as int. Returns -1 on failure. */
	public static final int getIntProperty(MIDlet app, String name) {
		// A missing or non-numeric property gives -1, which is the same result as a property set
		// to "-1".
		try {
			String val = app.getAppProperty(name);
			return Integer.parseInt(val);
		} catch (Exception e) {
			return -1;
		}
	}

	/** Read a JAD property as boolean (case-insensitive "true" check). */
	public static final boolean getBooleanProperty(MIDlet app, String name, boolean defaultVal) {
		String val = getStringProperty(app, name);
		if (val == null) return defaultVal;
		// The match ignores case, so "TRUE" counts. Any other present value gives false, not
		// defaultVal.
		return "true".equals(val.toLowerCase());
	}

	/** Read a JAD property as string. Returns null on failure. */
	public static final String getStringProperty(MIDlet app, String name) {
		try {
			return app.getAppProperty(name);
		} catch (Exception e) {
			return null;
		}
	}
}
