/*
 * ErrorListener callback that receives a BaseResponse through onModelNotify.
 */
package in.co.ralsarix.webservice;

public interface ModelNotifyListener extends ErrorListener {
    void onModelNotify(BaseResponse baseResponse);
}
