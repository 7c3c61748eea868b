/*
 * RefreshListener, not ErrorListener, extended with a CallTimeListResponse callback.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.CallTimeListResponse;

public interface ServiceResultListener extends RefreshListener {
    void onServiceResult(CallTimeListResponse callTimeListResponse);
}
