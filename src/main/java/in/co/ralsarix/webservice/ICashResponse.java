package in.co.ralsarix.webservice;

import in.co.ralsarix.bpayupi.CashTransactionResponse;

public interface ICashResponse extends ErrorListener {
    /**
     * The ApiRequest comes back with the cash record reply, so calls can be told apart.
     */
    void onCashSuccessV2(CashTransactionResponse data, ApiRequest requestInfo);
}
