/*
 * ErrorListener callback that receives a BaseResponse through onModelAction.
 */
package in.co.ralsarix.webservice;

public interface ModelActionListener extends ErrorListener {
    void onModelAction(BaseResponse baseResponse);
}
