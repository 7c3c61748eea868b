package in.co.ralsarix.webservice;

/**
 * The reply to a bank-account change request.
 */
public interface IBankAccountChangeCall extends ErrorListener {
    void onBankAccountChangeSuccess(GeneralResponse resp);
}
