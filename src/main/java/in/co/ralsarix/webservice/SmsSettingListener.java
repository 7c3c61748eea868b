/*
 * ErrorListener callback that receives an SmsModelList through onSmsSetting.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.smsSetting.SmsModelList;

public interface SmsSettingListener extends ErrorListener {
    void onSmsSetting(SmsModelList smsModelList);
}
