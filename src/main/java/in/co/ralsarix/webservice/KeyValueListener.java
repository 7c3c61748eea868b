package in.co.ralsarix.webservice;

/**
 * Passes an error message with the request it belongs to; other failures go to reportError.
 */
public interface KeyValueListener extends ErrorListener {
    void onErrorWithApi(String msg, Object request);
}
