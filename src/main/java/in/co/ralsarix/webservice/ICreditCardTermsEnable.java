package in.co.ralsarix.webservice;

import in.co.ralsarix.services.HtmlPageResponse;

/**
 * Delivers the reply to the card terms being accepted (its HTML is the thank-you text); failures
 * arrive through the inherited reportError callback.
 */
public interface ICreditCardTermsEnable extends ErrorListener {
    void onCreditCardTermsEnableSuccess(HtmlPageResponse response);
}
