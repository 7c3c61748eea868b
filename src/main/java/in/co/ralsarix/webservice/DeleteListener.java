/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface DeleteListener extends ErrorListener {
    void onDelete(BaseResponse response);
}
