package unnamed;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

// ============================================================================
// Playback slot: one sound of SoundManager and its player
// ============================================================================
public final class PlaybackSlot {
	/** SoundManager makes a new player from resourceName and mimeType when this one is closed. */
	public Player player;
	public final String resourceName;
	public final String mimeType;
	/** When the player last started. */
	public long lastUsed;
	public long duration;
	/** Cleared once the player ends, fails or closes; a stopped player stays active. */
	private boolean active;

	public PlaybackSlot(Player player, boolean active, int index, String resourceName, String mimeType) {
		this.player = player;
		this.active = active;
		this.resourceName = resourceName;
		this.mimeType = mimeType;
	}

	public final Player getPlayer() {
		return player;
	}

	public final void onEvent(String event) {
		if (PlayerListener.STARTED.equals(event)) {
			active = true;
			lastUsed = System.currentTimeMillis();
		} else if (PlayerListener.END_OF_MEDIA.equals(event) || PlayerListener.ERROR.equals(event)
				|| PlayerListener.CLOSED.equals(event)) {
			active = false;
		}
	}

	public final boolean isActive() {
		return active;
	}
}
