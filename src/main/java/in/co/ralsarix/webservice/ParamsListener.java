/*
 * ErrorListener callback that receives a string-to-string HashMap through onParamsUpdated.
 */
package in.co.ralsarix.webservice;

import java.util.HashMap;

public interface ParamsListener extends ErrorListener {
    void onParamsUpdated(HashMap<String, String> hashMap);
}
