/*
 * ErrorListener callback that receives a BaseResponse through onModelUpdated.
 */
package in.co.ralsarix.webservice;

public interface ModelUpdateListener extends ErrorListener {
    void onModelUpdated(BaseResponse baseResponse);
}
