package in.co.ralsarix.webservice;

/**
 * Passes a string key with an untyped value; failures go to reportError.
 */
public interface KeyValueListener extends ErrorListener {
    void onKeyValue(String key, Object data);
}
