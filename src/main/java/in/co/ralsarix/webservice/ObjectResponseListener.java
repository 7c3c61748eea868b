package in.co.ralsarix.webservice;

/**
 * Implementers must handle onResponse, the inherited onKeyValue, and reportError from
 * ErrorListener.
 */
public interface ObjectResponseListener extends KeyValueListener {
    void onResponse(BaseResponse response, Object data);
}
