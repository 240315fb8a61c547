package unnamed;

import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/** Runs the MIDlet in MicroEmulator's headless device, in this JVM, and presses its keys. */
final class Phone {
	static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, CLEAR = -8;

	/** Starts the MIDlet with the shipped JAD, its server port replaced, and waits for the main menu. */
	static void start(int port) throws Exception {
		String jad = new String(Files.readAllBytes(Paths.get("src/main/resources/game.jad"))).replace("8765", "" + port);
		File file = File.createTempFile("game", ".jad");
		file.deleteOnExit();
		Files.write(file.toPath(), jad.getBytes());
		Headless.main(new String[] { "--appclassloader", "system", "unnamed.GameMIDlet", "--propertiesjad", file.getPath() });
		waitFor(MainMenuScreen.class);
	}

	static void press(int... keyCodes) {
		for (int keyCode : keyCodes)
			Game.current.keyPressed(keyCode);
	}

	static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
		}
	}

	/** Waits until a screen of the class is current and has finished sliding in. */
	static <T extends BaseScreen> T waitFor(Class<T> screen) throws InterruptedException {
		waitUntil(screen.getSimpleName(), () -> screen.isInstance(ScreenManager.current) && ((BaseScreen)ScreenManager.current).state == 0);
		return screen.cast(ScreenManager.current);
	}
}
