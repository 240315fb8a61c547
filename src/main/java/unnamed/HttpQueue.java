/*
 * Runs HTTP requests one at a time on a single background thread and reports back through
 * listeners and the event queue. Callers add requests under a shared lock into a four-slot ring;
 * the first add starts the worker and later ones wake it. The worker takes requests in id order
 * using nextIndex, posts a progress event per stage, and finishes each with completeRequest and a
 * result code. shutdown stops the loop and cancels every slot, and takeRequest lets a receiver
 * fetch a finished request by id.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// ============================================================================
// HTTP request queue
// ============================================================================
public final class HttpQueue implements Runnable {
	/**
	 * Ring of four slots; a request's slot is its id & 3, so request 4 reuses slot 0.
	 */
	public HttpRequest[] requests;
	public int requestCount = 0;
	private int nextIndex = 0;

	private Object lock;
	private Thread worker;
	private boolean running = true;

	private static HttpQueue instance = null;

	private HttpRequest pending;

	public static HttpQueue getInstance() {
		if (instance == null)
			instance = new HttpQueue();
		return instance;
	}

	private HttpQueue() {
		this.lock = new Object();
		this.requests = new HttpRequest[4];
		for (int i = 0; i < 4; i++)
			this.requests[i] = new HttpRequest();
	}

	private void addRequest(int method, String url, byte[] body, ResponseListener listener) {
		addRequestWithListener(method, url, body, listener, null);
	}

	public final void addRequestWithListener(int method, String url, byte[] body,
			ResponseListener listener, ContainedWidget widget) {
		HttpRequest req = new HttpRequest(method, url, body, listener, widget);
		synchronized (lock) {
			// The slot comes from the two low bits, so count 5 gives slot 1. notify is called
			// inside the synchronized block because Object.notify requires holding the lock.
			int slot = 3 & requestCount;
			requests[slot] = req;
			req.id = requestCount;
			requestCount++;
			if (worker != null) {
				lock.notify();
			} else {
				worker = new Thread(this);
				worker.start();
			}
		}
	}

	public final void addGetRequest(String url, ResponseListener listener) {
		addRequest(0, url, null, listener);
	}

	private void cancelAll() {
		synchronized (lock) {
			// wasActive is true if any slot was not yet canceled; only then is a -3 "User
			// Canceled" result delivered for the current request.
			boolean wasActive = !requests[3 & nextIndex].canceled;
			for (int i = 0; i < 4; i++) {
				wasActive = wasActive || !requests[i].canceled;
				requests[i].canceled = true;
			}
			lock.notify();
			// shutdown clears running before calling here, so on that path no cancel result is
			// delivered.
			if (wasActive && nextIndex < requestCount && running) {
				completeRequest(requests[3 & nextIndex], -3, "User Canceled".getBytes());
			}
		}
	}

	public final void run() {
		while (running) {
			if (nextIndex < requestCount) {
				HttpRequest req = requests[3 & nextIndex];

				String url = req.url;
				byte[] body = req.body;

				// Cache-bust with random query param
				if (url.indexOf('?') != -1) {
					StringBuffer sb = new StringBuffer(5);
					Random rng = new Random();
					for (int i = 0; i < 5; i++)
						sb.append((char)(109 + (rng.nextInt() % 12)));
					url = url + "&random=" + sb;
				}

				HttpConnection conn = null;
				DataInputStream dis = null;
				boolean skipInc = false;

				// Every continue inside this try still runs the finally block, which advances
				// nextIndex and closes the connection, so canceled or failed requests are skipped
				// rather than retried.
				try {
					// --- open connection ---
					if (req.canceled)
						continue;
					notifyState(req, 0);
					conn = (HttpConnection) Connector.open(url);
					Thread.yield();

					if (conn == null)
						throw new Exception("Couldn't open connection.");

					if (body == null)
						conn.setRequestMethod("GET");
					else
						conn.setRequestMethod("POST");

					conn.setRequestProperty("Accept-Language", "en-US");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					conn.setRequestProperty("Connection", "close");

					// --- write body ---
					if (req.canceled)
						continue;
					notifyState(req, 1);

					if (body != null) {
						DataOutputStream dos = conn.openDataOutputStream();
						try {
							dos.write(body);
						} finally {
							dos.close();
						}
					}

					// --- get response code ---
					notifyState(req, 2);
					int respCode = conn.getResponseCode();
					// Any status other than 200 completes with code -4 and the status text; a 404,
					// for example, yields "Response Code: 404".
					if (respCode != HttpConnection.HTTP_OK) {
						if (!req.canceled)
							completeRequest(req, -4, ("Response Code: " + respCode).getBytes());
						continue;
					}

					// --- read response ---
					notifyState(req, 3);
					AppUtil.sleep(1500);

					dis = conn.openDataInputStream();
					if (req.canceled)
						continue;

					// Try to get content length
					int contentLen = -2;
					try {
						String contentLenField = conn.getHeaderField("Content-Length");
						if (contentLenField != null)
							contentLen = Integer.parseInt(contentLenField);
					} catch (Exception e) {
						contentLen = -1;
					}
					if (req.canceled)
						continue;

					byte[] responseData;
					if (contentLen > 0) {
						responseData = readUpTo(dis, contentLen);
					} else {
						// Read up to 10000 bytes
						responseData = new byte[10000];
						int offset = 10000;
						try { offset = dis.read(responseData); } catch (EOFException ee) {}
						if (offset > 0) {
							// A completely filled buffer is cut at its first zero byte, if it has one.
							if (offset == 10000) {
								// Find null terminator
								int trimmedLen = -1;
								// Scans for the first zero byte: if it sits at index 37 the
								// response becomes 37 bytes; with no zero byte the length stays
								// 10000.
								do { trimmedLen++; } while (trimmedLen < 10000 && responseData[trimmedLen] != 0);
								offset = trimmedLen;
							}
							byte[] trimmed = new byte[offset];
							System.arraycopy(responseData, 0, trimmed, 0, offset);
							responseData = trimmed;
						}
					}

					// --- complete ---
					if (!req.canceled) {
						if (!req.canceled) {
							// On success the connection is closed and nextIndex advances before
							// the listener runs; skipInc stops the finally block from advancing it
							// a second time.
							closeQuietly(conn, dis);
							if (!req.canceled) {
								nextIndex++;
								skipInc = true;
								completeRequest(req, 0, responseData);
								continue;
							}
						}
					}
					continue;

				} catch (IOException ioe) {
					if (!req.canceled)
						completeRequest(req, -1, ioe.toString().getBytes());
				} catch (Exception e) {
					if (!req.canceled)
						completeRequest(req, -2, e.toString().getBytes());
				} finally {
					if (!skipInc) nextIndex++;
					closeQuietly(conn, dis);
				}
			} else {
				// Wait for a request
				synchronized (lock) {
					while (nextIndex >= requestCount && running) {
						try { lock.wait(); } catch (InterruptedException e) {}
					}
				}
			}
		}
	}

	/**
	 * Reads in chunks of up to 1024 bytes and stops at the limit or at end of stream; a limit of
	 * 2500 takes reads of 1024, 1024 and 452 when full chunks arrive.
	 */
	private static byte[] readUpTo(DataInputStream in, int limit) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int remaining = limit;
		while (remaining > 0) {
			int n = in.read(buf, 0, Math.min(buf.length, remaining));
			if (n < 0) break;
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	private static void closeQuietly(HttpConnection conn, DataInputStream dis) {
		try {
			if (dis != null) dis.close();
			if (conn != null) conn.close();
		} catch (Exception e) {}
	}

	public static void shutdown() {
		if (instance == null) return;
		instance.running = false;
		instance.cancelAll();
	}

	/**
	 * Result codes: 0 success, -1 IOException, -2 other exception, -3 cancel, -4 non-200 status.
	 * Event 0x0f is posted only when the listener returns true, and anything the listener throws
	 * is swallowed so the worker keeps running.
	 */
	private static void completeRequest(HttpRequest req, int resultCode, byte[] response) {
		req.response = response;
		req.resultCode = resultCode;
		try {
			if (req.listener.handleResponse(req))
				EventQueue.enqueue(0x0f, req.id, 0);
		} catch (Throwable t) {}
	}

	/**
	 * Stage values posted with event 0x0e: 0 opening, 1 sending, 2 awaiting status, 3 reading.
	 */
	private static void notifyState(HttpRequest req, int state) {
		if (req.canceled) return;
		EventQueue.enqueue(0x0e, req.id, state);
	}

	// ---- Request retrieval ----
	public final HttpRequest takeRequest(int id, boolean asNew) {
		if (id == -1) {
			HttpRequest r = pending;
			pending = null;
			return r;
		}
		HttpRequest req = requests[3 & id];
		// With asNew the slot gets a fresh object, so the queue no longer references the returned
		// request.
		if (asNew) {
			requests[3 & id] = new HttpRequest();
		}
		return req;
	}

	// ---- URL encoding utility ----
	public static final String encodeUrl(String str) {
		if (str == null) return null;
		byte[] bytes;
		try { bytes = str.getBytes("UTF-8"); } catch (UnsupportedEncodingException e) { bytes = str.getBytes(); }
		int len = bytes.length;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			char c;
			// ASCII letters and digits pass through, a space becomes '+', and every other byte
			// becomes '%' plus lowercase hex; "a b/é" encodes to "a+b%2f%c3%a9".
			if ((c = (char)(bytes[i] & 0xff)) < 0x80 && (Character.isDigit(c) || Character.isLowerCase(c) || Character.isUpperCase(c)))
				sb.append(c);
			else if (c == ' ')
				sb.append('+');
			else {
				sb.append('%');
				if (c < 0x10) sb.append('0');
				sb.append(Integer.toHexString(c));
			}
		}
		return sb.toString();
	}
}
