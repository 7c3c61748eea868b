package in.co.ralsarix.webservice;

/**
 * Implementers must handle onChangedStatus, the inherited onErrorWithApi, and reportError from
 * ErrorListener.
 */
public interface ObjectResponseListener extends KeyValueListener {
    void onChangedStatus(GeneralResponse response, Object data);
}
