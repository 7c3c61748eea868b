/*
 * Gets the product added or updated by addUpdateProduct, on the main thread.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.microsite.ProductDetailResponse;

public interface IAddUpdateProduct extends ErrorListener {
    void onAddUpdate(ProductDetailResponse res);
}
