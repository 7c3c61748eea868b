/*
 * Gets a deleted open order's reply with its ApiRequest, on the main thread.
 */
package in.co.ralsarix.webservice;

public interface IDeleteEmptyOrder extends ErrorListener {
    void onDeleteEmptyOrder(GeneralResponse msg, ApiRequest request);
}
