package in.co.ralsarix.account;

/**
 * Callback of the terminal list: a chosen sub-merchant, and a terminal's activate (1) /
 * deactivate (0) switch with its terminal id.
 */
public interface OnItemDataClickListener {
    void onItemClick(SubMerchantInfo subMerchantInfo);

    void onActiveDeactiveClick(int state, String terminalID);
}
