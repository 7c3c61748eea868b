/*
 * Callback receiving a plain BaseResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

public interface SubmitListener extends ErrorListener {
    void onSubmit(BaseResponse response);
}
