/*
 * ErrorListener callback that receives a QrPrintResponse through onServiceOption.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.QrPrintResponse;

public interface ServiceOptionListener extends ErrorListener {
    void onServiceOption(QrPrintResponse qrPrintResponse);
}
