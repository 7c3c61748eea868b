/*
 * Receives the open orders from Order/GetEmptyOrderList, with errors too on the main thread.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.instoresale.InstoreBillModelResponse;

public interface IGetEmptyOrderList extends ErrorListener {
    void onGetEmptyOrderList(InstoreBillModelResponse instoreBillModelResponse);
}
