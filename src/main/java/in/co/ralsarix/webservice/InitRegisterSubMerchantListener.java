package in.co.ralsarix.webservice;

/**
 * The reply to a terminal (sub-merchant) create/update request or its OTP; carries the OTP's expiry.
 */
public interface InitRegisterSubMerchantListener extends ErrorListener {
    void onMerchantInitRegister(MerchantBoardingStatus data);
}
