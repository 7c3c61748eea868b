package in.co.ralsarix.webservice;

import in.co.ralsarix.orders.OrderDetailResponse;

/**
 * Delivers one order; the list counterpart is IOrderByStatusCallback.
 */
public interface OrderDetailListener extends ErrorListener {
    void onOrderDetail(OrderDetailResponse orderDetailResponse);
}
