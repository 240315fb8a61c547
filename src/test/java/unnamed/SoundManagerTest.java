/*
 * Tests SoundManager on its own, without the MIDlet, using the tune resource: playing one sound
 * stops the other active player, replayCurrent restarts the sound that stopAll stopped, and
 * createPlayer grows its slot array.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundManagerTest {
	final SoundManager sound = new SoundManager();

	/** A device player for the tune, made as Game makes it. */
	Player addPlayer() {
		int index = sound.createPlayer("/tune.mid", 0, "audio/midi");
		return sound.players[index].getPlayer();
	}

	@Test
	public void playSoundStopsTheOtherActivePlayerFirst() {
		Player first = addPlayer(), second = addPlayer();
		sound.playSound(0, -1);
		sound.playSound(1, -1);
		assertEquals(Player.REALIZED, first.getState());
		assertEquals(Player.STARTED, second.getState());
	}

	@Test
	public void replayCurrentAfterStopAllPlaysTheCurrentSoundAgain() {
		Player tune = addPlayer();
		sound.playSound(0, -1);
		sound.stopAll();
		assertEquals(Player.REALIZED, tune.getState());
		sound.replayCurrent();
		assertEquals(Player.STARTED, tune.getState());
	}

	@Test
	public void createPlayerGrowsTheSlotsPastFour() {
		for (int i = 0; i < 5; i++)
			assertEquals(i, sound.createPlayer("/tune.mid", 0, "audio/midi"));
		// The fifth player needs a slot past the first four, after which the array holds 8.
		assertEquals(8, sound.players.length);
	}
}
