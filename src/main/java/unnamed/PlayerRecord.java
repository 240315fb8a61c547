/*
 * Plain data holder for one player: name, score, level, an unlocked flag, and width, height, flags
 * and version values, with no logic.
 */
package unnamed;

// ============================================================================
// PLAYER RECORD
// ============================================================================
public final class PlayerRecord {
    public String playerName;
    public int score;
    public int level;
    public boolean unlocked;
    public short width;
    public byte flags;
    public short height;
    public byte version;

    public PlayerRecord() {}
}
