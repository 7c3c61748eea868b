package in.co.ralsarix.webservice;

import in.co.ralsarix.microsite.ProductListResponse;

/**
 * Delivers the product list for the microsite.
 */
public interface MicrositeItemListener extends ErrorListener {
    void onMicrositeItem(ProductListResponse productListResponse);
}
