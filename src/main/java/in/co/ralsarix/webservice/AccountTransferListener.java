/*
 * Callback receiving a PaymentMethodResponse; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.account.PaymentMethodResponse;

public interface AccountTransferListener extends ErrorListener {
    void onAccountTransfer(PaymentMethodResponse response);
}
