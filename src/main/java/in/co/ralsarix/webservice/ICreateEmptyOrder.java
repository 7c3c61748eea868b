package in.co.ralsarix.webservice;

import in.co.ralsarix.instoresale.OrderIdRequest2;

/**
 * Delivers an OrderIdRequest2 result; failures arrive through the inherited reportError callback.
 */
public interface ICreateEmptyOrder extends ErrorListener {
    void onCreateSuccess(OrderIdRequest2 response);
}
