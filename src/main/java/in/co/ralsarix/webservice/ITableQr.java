package in.co.ralsarix.webservice;

/**
 * Delivers the reply to saving the table list for table QR codes; failures arrive through the
 * inherited reportError callback.
 */
public interface ITableQr extends ErrorListener {
    void onTableQrSuccess(GeneralResponse response);
}
