/*
 * Callback receiving a QueryListResponse; errors arrive through inherited ErrorListener methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.help.QueryListResponse;

public interface HelpListener extends ErrorListener {
    void onHelp(QueryListResponse response);
}
