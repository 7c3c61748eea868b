/*
 * Receives a value list from GetValueList by group or GetBrands, on the main thread.
 */
package in.co.ralsarix.webservice;

public interface IValueTypeCallback extends ErrorListener {
    void onValueTypeSuccess(ValueListResponse response);
}
