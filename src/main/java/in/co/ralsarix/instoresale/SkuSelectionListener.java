/*
 * Single-method callback that receives one SkuInfo.
 */
package in.co.ralsarix.instoresale;

public interface SkuSelectionListener {
    void onSkuSelected(SkuInfo skuInfo);
}
