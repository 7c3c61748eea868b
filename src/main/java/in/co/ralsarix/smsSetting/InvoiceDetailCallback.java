/*
 * Receives the result of an invoice detail fetch; the failure side comes from ErrorListener.
 */
package in.co.ralsarix.smsSetting;

import in.co.ralsarix.webservice.ErrorListener;

public interface InvoiceDetailCallback extends ErrorListener {
    void onInvoiceDetail(InvoiceDetailResponse invoiceDetailResponse);
}
