/*
 * Receives the merchant's table list; failures arrive through the inherited reportError.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.TableListResponse;

public interface IGetTable extends ErrorListener {
    void onGetTableSuccess(TableListResponse tableListResponse);
}
