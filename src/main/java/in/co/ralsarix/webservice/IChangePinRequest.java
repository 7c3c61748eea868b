package in.co.ralsarix.webservice;

/**
 * The reply to an MPIN change; failures come through the inherited reportError.
 */
public interface IChangePinRequest extends ErrorListener {
    void onChangeRequest(GeneralResponse resp);
}
