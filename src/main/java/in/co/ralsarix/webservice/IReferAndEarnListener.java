/*
 * Receives the referral page and earnings from Merchant/GetReferralDetails; failures go to
 * reportError.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.referAndEarn.ReferralResponse;

public interface IReferAndEarnListener extends ErrorListener {
    void onReferEarnSuccess(ReferralResponse response);
}
