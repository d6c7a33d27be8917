package app.network.contract;

/**
 * Receives the outcome of one API call: the body on success, a message on error.
 */
public interface ApiCallback<T> {
    /**
     * Gets the parsed body of a successful call.
     */
    void onSuccess(T body);

    /**
     * Gets a message instead of onSuccess when the call fails.
     */
    void onError(String msg);
}
