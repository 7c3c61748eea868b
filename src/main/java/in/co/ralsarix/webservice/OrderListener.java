package in.co.ralsarix.webservice;

import in.co.ralsarix.orders.OrderListResponse;

/**
 * Delivers the whole order list; OrderDetailListener delivers a single order.
 */
public interface OrderListener extends ErrorListener {
    void onOrderUpdated(OrderListResponse orderListResponse);
}
