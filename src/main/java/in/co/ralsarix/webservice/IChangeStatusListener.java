package in.co.ralsarix.webservice;

/**
 * Implementers must handle onChangedStatus (with the request handed back), the inherited
 * onErrorWithApi, and reportError from ErrorListener.
 */
public interface IChangeStatusListener extends KeyValueListener {
    void onChangedStatus(GeneralResponse resp, Object req);
}
