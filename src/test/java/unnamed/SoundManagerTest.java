package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Test;

public class SoundManagerTest {
	final SoundManager sound = new SoundManager();

	/** A device player that keeps the MMAPI states and reports its start to the listener. */
	Player addPlayer() {
		int[] state = { Player.REALIZED };
		Player player = (Player)Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
					case "getState": return state[0];
					case "prefetch": case "stop": state[0] = Player.PREFETCHED; break;
					case "deallocate": state[0] = Player.REALIZED; break;
					case "start":
						state[0] = Player.STARTED;
						sound.playerUpdate((Player)proxy, PlayerListener.STARTED, null);
				}
				return null;
			});
		if (sound.playerCount == 0) sound.players = new PlaybackSlot[4];
		sound.players[sound.playerCount] = new PlaybackSlot(player, true, sound.playerCount, "/tune.wav", "audio/x-wav");
		sound.playerCount++;
		return player;
	}

	@Test
	public void playSoundStopsTheOtherActivePlayerFirst() {
		Player first = addPlayer(), second = addPlayer();
		sound.playSound(0, -1);
		sound.playSound(1, 1);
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
			assertEquals(i, sound.createPlayer("/tune.wav", 0, "audio/x-wav"));
		assertEquals(8, sound.players.length);
	}
}
