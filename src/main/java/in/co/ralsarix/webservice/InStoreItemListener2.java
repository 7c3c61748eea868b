/*
 * Two callbacks, one for a ProductListResponse and one for a SearchTextRequest, plus inherited
 * error reporting.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.instoresale.ProductListResponse;
import in.co.ralsarix.instoresale.SearchTextRequest;

public interface InStoreItemListener2 extends ErrorListener {
    void onInStoreItem(ProductListResponse response);
    void onInStoreOffer(SearchTextRequest response);
}
