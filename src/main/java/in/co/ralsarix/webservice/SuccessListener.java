package in.co.ralsarix.webservice;

/**
 * Success callback carrying a GeneralResponse; failures come through the inherited reportError.
 */
public interface SuccessListener extends ErrorListener {
    void onApiSuccess(GeneralResponse response);
}
