package unnamed;

public interface ResponseListener {
	/** Returning true posts event 15 with the request id. */
	boolean handleResponse(HttpRequest request);
}
