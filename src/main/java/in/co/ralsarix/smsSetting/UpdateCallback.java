/*
 * Receives the GeneralResponse of an update, with failures reported through ErrorListener.
 */
package in.co.ralsarix.smsSetting;

import in.co.ralsarix.webservice.GeneralResponse;
import in.co.ralsarix.webservice.ErrorListener;

public interface UpdateCallback extends ErrorListener {
    void onUpdateResult(GeneralResponse generalResponse);
}
