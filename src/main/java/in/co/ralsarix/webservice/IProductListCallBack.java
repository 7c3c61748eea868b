/*
 * Receives a page of products from GetProducts or GetProductList, on the main thread.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.microsite.ProductListResponse;

public interface IProductListCallBack extends ErrorListener {
    void onProductListSuccess(ProductListResponse resp);
}
