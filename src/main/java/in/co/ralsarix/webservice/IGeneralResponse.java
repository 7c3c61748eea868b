package in.co.ralsarix.webservice;

/**
 * Success callback carrying a GeneralResponse; failures come through the inherited reportError.
 */
public interface IGeneralResponse extends ErrorListener {
    void onApiSuccess(GeneralResponse response);
}
