/*
 * Receives the product categories for a merchant's mccId, on the main thread.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.microsite.ProductCategoryResponse;

public interface IGetProductCategory extends ErrorListener {
    void onGetBusinessSuccess(ProductCategoryResponse res);
}
