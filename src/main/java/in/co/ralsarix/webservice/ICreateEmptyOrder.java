package in.co.ralsarix.webservice;

import in.co.ralsarix.instoresale.CreateEmptyOrderModelResponse;

/**
 * Delivers a CreateEmptyOrderModelResponse result; failures arrive through the inherited
 * reportError callback.
 */
public interface ICreateEmptyOrder extends ErrorListener {
    void onCreateSuccess(CreateEmptyOrderModelResponse response);
}
