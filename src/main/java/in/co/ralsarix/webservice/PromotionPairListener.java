/*
 * A single callback passing an OtpRequiredResponse together with an OtpRequest; errors use
 * inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.promotion.OtpRequest;
import in.co.ralsarix.promotion.OtpRequiredResponse;

public interface PromotionPairListener extends ErrorListener {
    void onPromotionPair(OtpRequiredResponse respnose, OtpRequest otpRequest);
}
