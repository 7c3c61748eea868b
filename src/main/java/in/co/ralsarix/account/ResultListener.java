package in.co.ralsarix.account;

/**
 * Callback for a chosen sub-merchant and for an int plus string result.
 */
public interface ResultListener {
    void onItemSelected(SubMerchantInfo subMerchantInfo);

    void onResponse(int i, String str);
}
