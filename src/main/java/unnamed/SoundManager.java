/*
 * Keeps a growable table of PlaybackSlot entries, each holding a Player built from a class
 * resource. Starting a slot stops the previously started one if it is still active. When the
 * device refuses to prefetch or realize a player, room is freed by deallocating or closing the
 * slot in a given state with the oldest lastUsed time. Closed slots are rebuilt from their
 * resource when next played. As listener of each player it forwards events to the owning slot, and
 * vibration goes through the Display of BaseCanvas.midlet.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundManager implements PlayerListener {
    public PlaybackSlot[] players;
    public PlaybackSlot currentPlayer;
    public int currentLoops;
    public int playerCount;

    /**
     * A started player is left alone, so its loop count is not changed.
     * On any failure currentPlayer becomes null.
     */
    private void startPlayer(final PlaybackSlot currentPlayer, final int loops) {
        try {
            if (currentPlayer.getPlayer().getState() == Player.STARTED) {
                return;
            }
            // A closed or unrealized player is realized first, which rebuilds a closed one.
            if (currentPlayer.getPlayer().getState() == Player.CLOSED || currentPlayer.getPlayer().getState() == Player.UNREALIZED) {
                this.realizePlayer(currentPlayer);
            }
            if (currentPlayer.getPlayer().getState() != Player.PREFETCHED) {
                try {
                    currentPlayer.getPlayer().prefetch();
                }
                catch (MediaException ex) {
                    this.deallocateOldest(Player.PREFETCHED);
                    currentPlayer.getPlayer().prefetch();
                }
            }
            try {
                currentPlayer.getPlayer().setLoopCount(loops);
            }
            catch (Exception ex2) {}
            currentPlayer.getPlayer().start();
            this.currentPlayer = currentPlayer;
            this.currentLoops = loops;
        }
        catch (Exception ex3) {
            this.currentPlayer = null;
        }
    }

    /**
     * The current time is the starting bound, so only slots last used strictly earlier qualify,
     * and -1 means none matched. Slots in that state last used at 100 and 50 yield the index of
     * the one at 50.
     */
    private int findOldestInState(final int state) {
        long oldestTime = System.currentTimeMillis();
        int oldestIndex = -1;
        for (int i = 0; i < this.playerCount; ++i) {
            if (this.players[i].getPlayer().getState() == state && oldestTime > this.players[i].lastUsed) {
                oldestTime = this.players[i].lastUsed;
                oldestIndex = i;
            }
        }
        return oldestIndex;
    }

    /**
     * Frees the oldest matching slot's resources but keeps its player. Returns that slot's index,
     * or -1 when none matched or a call threw.
     */
    private int deallocateOldest(final int state) {
        try {
            final int oldestInState = this.findOldestInState(state);
            if (oldestInState != -1) {
                this.players[oldestInState].getPlayer().deallocate();
            }
            return oldestInState;
        }
        catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Closing leaves the slot closed, so realizePlayer rebuilds it from its resource on next
     * use.
     */
    private int closeOldest(final int state) {
        try {
            final int oldestInState = this.findOldestInState(state);
            if (oldestInState != -1) {
                this.players[oldestInState].getPlayer().deallocate();
                this.players[oldestInState].getPlayer().close();
            }
            return oldestInState;
        }
        catch (Exception ex) {
            return -1;
        }
    }

    /**
     * The array starts with 4 slots on the first call and doubles when full: 4, 8, 16. playerCount
     * grows only on success, so a failing resource returns -1 and uses no index.
     */
    public final int createPlayer(final String resourceName, final int unusedFlag, final String mimeType) {
        if (this.playerCount == 0) {
            this.players = new PlaybackSlot[4];
        }
        try {
            final Player player = Manager.createPlayer(this.getClass().getResourceAsStream(resourceName), mimeType);
            final PlaybackSlot playbackSlot = new PlaybackSlot(player, true, this.playerCount, resourceName, mimeType);
            player.addPlayerListener(this);
            if (this.playerCount == this.players.length) {
                final PlaybackSlot[] larger = new PlaybackSlot[this.players.length << 1];
                System.arraycopy(this.players, 0, larger, 0, this.players.length);
                this.players = larger;
            }
            this.players[this.playerCount] = playbackSlot;
            return this.playerCount++;
        }
        catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Retries until realize succeeds or nothing more can be closed. Each failure closes the oldest
     * realized slot, or else the oldest prefetched one, then closes this slot's player so the next
     * pass rebuilds it from its resource.
     */
    private boolean realizePlayer(final PlaybackSlot playbackSlot) {
        boolean retry = true;
        while (retry) {
            try {
                if (playbackSlot.getPlayer().getState() == Player.CLOSED) {
                    playbackSlot.player = Manager.createPlayer(this.getClass().getResourceAsStream(playbackSlot.resourceName), playbackSlot.mimeType);
                    playbackSlot.getPlayer().addPlayerListener(this);
                }
                playbackSlot.getPlayer().realize();
                return true;
            }
            catch (Exception ex) {
                if (this.closeOldest(Player.REALIZED) == -1 && this.closeOldest(Player.PREFETCHED) == -1) {
                    retry = false;
                }
                if (retry) {
                    playbackSlot.getPlayer().deallocate();
                    playbackSlot.getPlayer().close();
                }
            }
        }
        return false;
    }

    public final void playSound(final int index, final int loops) {
        // -1, the failure value of createPlayer, is ignored.
        if (index == -1) {
            return;
        }
        try {
            final PlaybackSlot currentPlayer = this.getCurrentPlayer();
            // A still-active current slot other than the requested one is stopped before the new
            // one starts.
            if (currentPlayer != null && currentPlayer != this.players[index]) {
                stopAndDeallocate(currentPlayer);
            }
            this.startPlayer(this.players[index], loops);
        }
        catch (Exception ex) {}
    }

    private void stopPlayer(final int index) {
        stopAndDeallocate(this.players[index]);
    }

    /**
     * Only a started player is stopped and deallocated. Errors are swallowed, so stopAll carries
     * on across slots.
     */
    private static void stopAndDeallocate(final PlaybackSlot playbackSlot) {
        try {
            final int state = playbackSlot.getPlayer().getState();
            if (state == Player.STARTED || state == -1L) {
                playbackSlot.getPlayer().stop();
                playbackSlot.getPlayer().deallocate();
            }
        }
        catch (Exception ex) {}
    }

    public final void stopAll() {
        for (int i = 0; i < this.playerCount; ++i) {
            this.stopPlayer(i);
        }
    }

    private PlaybackSlot findByPlayer(final Player player) {
        for (int i = 0; i < this.playerCount; ++i) {
            if (this.players[i].getPlayer() == player) {
                return this.players[i];
            }
        }
        return null;
    }

    public final void playerUpdate(final Player player, final String event, final Object eventData) {
        final PlaybackSlot slot = this.findByPlayer(player);
        if (slot == null) {
            return;
        }
        slot.onEvent(event);
        // The event name is matched by substring, which catches the durationUpdated event, and the
        // slot caches the new duration.
        if (event != null && event.indexOf("duration") != -1) {
            try {
                slot.duration = slot.getPlayer().getDuration();
            }
            catch (Exception ex) {}
        }
    }

    /**
     * A slot counts as current only while isActive reports true.
     */
    private PlaybackSlot getCurrentPlayer() {
        if (this.currentPlayer == null) {
            return null;
        }
        if (this.currentPlayer.isActive()) {
            return this.currentPlayer;
        }
        return null;
    }

    public final boolean hasCurrentPlayer() {
        return this.getCurrentPlayer() != null;
    }

    /**
     * Returns false when the device declines or the call throws.
     */
    public static boolean vibrate(final int duration) {
        boolean vibrate = false;
        try {
            vibrate = Display.getDisplay(BaseCanvas.midlet).vibrate(duration);
        }
        catch (Throwable t) {}
        return vibrate;
    }

    /**
     * A duration of 0 stops a running vibration.
     */
    public static boolean cancelVibration() {
        try {
            return Display.getDisplay(BaseCanvas.midlet).vibrate(0);
        }
        catch (Throwable t) {
            return false;
        }
    }

    /**
     * If the remembered slot is no longer active, getCurrentPlayer returns null, and startPlayer's
     * catch clears currentPlayer instead of playing.
     */
    public final void replayCurrent() {
        if (this.currentPlayer == null) {
            return;
        }
        this.startPlayer(this.getCurrentPlayer(), this.currentLoops);
    }
}
