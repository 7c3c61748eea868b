package in.co.ralsarix.webservice;

/**
 * Delivers the reply to the bulk-upload sheet request (a CustomerEmail naming the address it went
 * to); failures go to reportError.
 */
public interface ISendProductExcel extends ErrorListener {
    void onExcelSendSuccess(GeneralResponse resp);
}
