/*
 * ErrorListener callback that receives a BaseResponse through onModelSaved.
 */
package in.co.ralsarix.webservice;

public interface ModelSaveListener extends ErrorListener {
    void onModelSaved(BaseResponse baseResponse);
}
