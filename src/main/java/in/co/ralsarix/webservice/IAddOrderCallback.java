/*
 * Gets the generated bill's reply and the OrderSummary sent, on the main thread.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.instoresale.OrderIdRequest;

public interface IAddOrderCallback extends ErrorListener {
    void onAddOrderSuccess(OrderIdRequest response, Object data);
}
