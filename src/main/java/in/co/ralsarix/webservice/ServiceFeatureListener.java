/*
 * Callback receiving a ContactInfo; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.ContactInfo;

public interface ServiceFeatureListener extends ErrorListener {
    void onServiceFeature(ContactInfo response);
}
