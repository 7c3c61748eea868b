/*
 * ErrorListener callback that receives a BaseResponse through onModelChanged.
 */
package in.co.ralsarix.webservice;

public interface ModelChangeListener extends ErrorListener {
    void onModelChanged(BaseResponse baseResponse);
}
