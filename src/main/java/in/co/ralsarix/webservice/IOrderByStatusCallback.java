/*
 * Receives a page of online orders in one status, on the main thread.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.orders.OrderListResponse;

public interface IOrderByStatusCallback extends ErrorListener {
    void onOrderByStatusSuccess(OrderListResponse orderListResponse);
}
