/*
 * Callback notified with the SkuInfo chosen during an in-store sale.
 */
package in.co.ralsarix.microsite;

import in.co.ralsarix.instoresale.SkuInfo;

public interface StoreSaleListener {
    void onStoreSaleSelected(SkuInfo skuInfo);
}
