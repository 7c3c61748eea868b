/*
 * ErrorListener callback that receives a BaseResponse through onModelSync.
 */
package in.co.ralsarix.webservice;

public interface ModelSyncListener extends ErrorListener {
    void onModelSync(BaseResponse baseResponse);
}
