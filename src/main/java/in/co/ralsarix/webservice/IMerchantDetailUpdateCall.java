package in.co.ralsarix.webservice;

/**
 * The reply to a merchant contact/address update.
 */
public interface IMerchantDetailUpdateCall extends ErrorListener {
    void onMerchantDetailUpdateSuccess(GeneralResponse resp);
}
