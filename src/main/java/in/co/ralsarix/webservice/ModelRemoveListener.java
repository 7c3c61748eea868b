/*
 * ErrorListener callback that receives a BaseResponse through onModelRemove.
 */
package in.co.ralsarix.webservice;

public interface ModelRemoveListener extends ErrorListener {
    void onModelRemove(BaseResponse baseResponse);
}
