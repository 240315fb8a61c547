/*
 * Holds the game's mutable settings and counters as public fields that other code reads and writes
 * directly. The constructor allocates the network state and the ten-slot label array, then calls
 * reset, which fills every field, including the ten label defaults and starting colors taken from
 * the implemented interfaces' constants.
 */
package unnamed;

// ============================================================================
// Game settings
// ============================================================================
public final class GameSettings implements Labels, Settings {
    public byte mode;
    public byte tab;
    public byte phase;
    public byte state;
    public byte level;
    public boolean dirty;
    public int fillColor;
    public int textColor;
    public String prefix;
    public String suffix;
    public int index;
    public String separator;
    public String placeholder;
    public int counter;
    public NetworkState networkState;
    public String[] labels;

    /**
     * networkState and labels must exist before reset runs, because reset writes into both.
     */
    public GameSettings() {
        networkState = new NetworkState();
        labels = new String[10];
        reset();
        AppUtil.getStringProperty(BaseCanvas.midlet, "CARRIER");
        mode = 0;
        state = 0;
    }

    /** Reset all state to initial values */
    public final void reset() {
        mode = 0;
        phase = 0;
        tab = 1;
        state = 1;
        AppUtil.getStringProperty(BaseCanvas.midlet, "CARRIER");
        state = 0;
        level = 6;
        fillColor = colors[0];
        textColor = colors[0];
        prefix = " ";
        suffix = " ";
        // Copies references only; defaults must hold at least ten entries or this loop throws.
        for (int i = 0; i < 10; i++) labels[i] = defaults[i];
        networkState.enabled = false;
        networkState.count = 0;
        networkState.step = 0;
        networkState.label = " ";
        networkState.code = 0;
        index = 0;
        separator = "-";
        placeholder = "-";
        dirty = false;
        counter = 0;
    }
}
