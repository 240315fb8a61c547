/*
 * Exercises the online features: rating, the table list, a reply sent with no length, and error
 * display. Most requests go to the GameServer stub, run as a child JVM on port 18765, while two
 * tests swap Game.current.serviceUrl to a throwaway local server and restore it in finally. rate
 * and openTableList walk the menus from the main menu, and rate reads the request it caused out of
 * HttpQueue by its count before the key press.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each test starts and ends on the main menu, with the server stand-in of stubs/ on port 18765. */
public class OnlineTest {
	static Process server;
	static File serverOut;

	@BeforeClass
	public static void startServerAndMidlet() throws Exception {
		serverOut = File.createTempFile("server", ".out");
		serverOut.deleteOnExit();
		// The stub runs from source through the java launcher, taking the port, session id and
		// table file as arguments; its standard output goes to a temp file that output() polls.
		server = new ProcessBuilder("java", "stubs/GameServer.java", "18765", "s1", "stubs/tables.txt")
			.redirectOutput(serverOut).start();
		waitUntil("the server", () -> output().contains("listening"));
		// start replaces 8765 in the JAD with 18765, so the MIDlet talks to the stub server.
		start(18765);
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	static String output() {
		try {
			return new String(Files.readAllBytes(serverOut.toPath()));
		} catch (Exception e) {
			// An unreadable file counts as no output yet, so waitUntil keeps polling instead of
			// failing.
			return "";
		}
	}

	/** Rates with the menu item `down` places below 10 and returns the request. */
	static HttpRequest rate(int down) throws Exception {
		// From the main menu, DOWN and FIRE open ProfileScreen, and DOWN and FIRE there open
		// RatingScreen.
		press(DOWN, FIRE);
		waitFor(ProfileScreen.class);
		press(DOWN, FIRE);
		waitFor(RatingScreen.class);
		for (int i = 0; i < down; i++)
			press(DOWN);
		HttpQueue queue = HttpQueue.getInstance();
		// The request count before FIRE is the index later handed to takeRequest for the request
		// this press adds.
		int sent = queue.requestCount;
		press(FIRE);
		waitUntil("the request", () -> queue.requestCount > sent);
		HttpRequest request = queue.takeRequest(sent, false);
		// response stays null until the reply has been read.
		waitUntil("the reply", () -> request.response != null);
		return request;
	}

	static void backToMainMenu() throws Exception {
		// FIRE on the result returns to ProfileScreen, then the right soft key returns to the main
		// menu.
		press(FIRE);
		waitFor(ProfileScreen.class);
		press(RIGHT_SOFT);
		waitFor(MainMenuScreen.class);
	}

	@Test
	public void ratingIsSentAndThanked() throws Exception {
		// rate(3) moves three places below 10, so the rating sent is 7, which the stub prints as
		// "rating 7" and answers with status 0.
		assertEquals(0, rate(3).resultCode);
		assertTrue(output().contains("rating 7"));
		assertEquals(" Rating Sent\nThank You", Game.current.titleBox.title);
		backToMainMenu();
	}

	static TableListScreen openTableList() throws Exception {
		// The profile screen's first item opens a ConfirmScreen, and confirming it opens
		// TableListScreen.
		press(DOWN, FIRE);
		waitFor(ProfileScreen.class);
		press(FIRE);
		waitFor(ConfirmScreen.class);
		press(FIRE);
		TableListScreen list = waitFor(TableListScreen.class);
		// Checked at once, while the request is still out and the timed loader is showing.
		assertTrue("the loader shows", EventQueue.isTimed());
		waitUntil("the list", () -> list.listLoaded);
		return list;
	}

	@Test
	public void tableListShowsAcceptedTablesAndStartsTheChosenOne() throws Exception {
		TableListScreen list = openTableList();
		// Only the first tableCount entries of tableNames hold this reply's tables.
		assertArrayEquals(new String[] { "Green Room", "Blue Room", "Gold Room" }, Arrays.copyOf(list.tableNames, list.tableCount));
		int level = Game.current.session.playerLevel;
		press(DOWN, FIRE);
		waitFor(GameScreen.class);
		assertEquals("Table Blue Room\nCode B2\nLimit 200", Game.current.titleBox.title);
		// Starting a table takes refreshCost off the player's level.
		assertEquals(level - Game.current.refreshCost, Game.current.session.playerLevel);
		press(RIGHT_SOFT);
		waitFor(MainMenuScreen.class);
	}

	@Test
	public void anEmptyTableListIgnoresTheSelectKey() throws Exception {
		// No table in the stub's file matches game type 9, so the list comes back empty; finally
		// puts back type 1, which the other tests use.
		Game.current.session.profile.gameType = 9;
		try {
			assertEquals(0, openTableList().tableCount);
			// FIRE on the empty list does nothing, so the right soft key goes back to
			// ConfirmScreen.
			press(FIRE, RIGHT_SOFT);
			waitFor(ConfirmScreen.class);
		} finally {
			Game.current.session.profile.gameType = 1;
		}
		// Two more right soft presses step back through ProfileScreen to the main menu.
		press(RIGHT_SOFT);
		waitFor(ProfileScreen.class);
		press(RIGHT_SOFT);
		waitFor(MainMenuScreen.class);
	}

	/**
	 * A raw socket answers in HTTP/1.0 with no Content-Length and about 10000 newline characters
	 * of padding. The client must therefore read until the connection closes to get the whole
	 * reply.
	 */
	@Test
	public void aLongReplyWithNoLengthIsRead() throws Exception {
		String serviceUrl = Game.current.serviceUrl;
		// Port 0 lets the system pick a free port.
		ServerSocket server = new ServerSocket(0);
		new Thread(() -> {
			try (Socket socket = server.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				// Skips the request line and headers up to the blank line before answering.
				while (request.readLine().length() > 0) {
				}
				char[] padding = new char[10000];
				Arrays.fill(padding, '\n');
				socket.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\nrate_game|0|Thank you|1" + new String(padding)).getBytes());
			} catch (Exception e) {
			}
		}).start();
		try {
			Game.current.serviceUrl = "http://localhost:" + server.getLocalPort() + "/";
			assertEquals(0, rate(0).resultCode);
			backToMainMenu();
		} finally {
			server.close();
			Game.current.serviceUrl = serviceUrl;
		}
	}

	@Test
	public void errorsShowOnScreen() throws Exception {
		String sessionId = Game.current.sessionId, serviceUrl = Game.current.serviceUrl;
		HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		failing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		try {
			Game.current.sessionId = "nobody";
			rate(0);
			waitUntil("the server's message", () -> "Unknown session".equals(Game.current.titleBox.title));
			backToMainMenu();

			// The session id goes back before the second half, so only the status code is at fault
			// there.
			Game.current.sessionId = sessionId;
			Game.current.serviceUrl = "http://localhost:" + failing.getAddress().getPort() + "/";
			assertEquals(-4, rate(0).resultCode);
			waitUntil("the response code", () -> "Response Code: 500".equals(Game.current.titleBox.title));
			backToMainMenu();
		} finally {
			failing.stop(0);
			Game.current.serviceUrl = serviceUrl;
		}
	}
}
