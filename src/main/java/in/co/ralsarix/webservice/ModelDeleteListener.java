/*
 * ErrorListener callback that receives a BaseResponse through onModelDelete.
 */
package in.co.ralsarix.webservice;

public interface ModelDeleteListener extends ErrorListener {
    void onModelDelete(BaseResponse baseResponse);
}
