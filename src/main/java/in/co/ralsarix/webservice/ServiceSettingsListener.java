/*
 * ErrorListener callback that receives QrOrderData through onServiceSettings.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.services.QrOrderData;

public interface ServiceSettingsListener extends ErrorListener {
    void onServiceSettings(QrOrderData qrOrderData);
}
