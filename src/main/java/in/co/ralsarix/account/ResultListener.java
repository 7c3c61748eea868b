/*
 * Callback with two events: a SubMerchantInfo item and an int-and-String pair.
 */
package in.co.ralsarix.account;

public interface ResultListener {
    void onItemClick(SubMerchantInfo subMerchantInfo);

    void onActiveDeactiveClick(int i, String str);
}
