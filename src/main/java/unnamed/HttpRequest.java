package unnamed;

// ============================================================================
// One HTTP request of HttpQueue and, once done, its result
// ============================================================================
public final class HttpRequest {
	public int id;
	public String url;
	/** The POST body, null for GET. */
	public byte[] body;
	public boolean canceled;
	/** The reply body, or the error text when resultCode is negative. */
	public byte[] response;
	public int resultCode;
	public ResponseListener listener;

	public HttpRequest() {}

	/** The method follows from the body, and the widget is not kept. */
	public HttpRequest(int method, String url, byte[] body, ResponseListener listener, ContainedWidget widget) {
		this.url = url;
		this.body = body;
		this.listener = listener;
	}
}
