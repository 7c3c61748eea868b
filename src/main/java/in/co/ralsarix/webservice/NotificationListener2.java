/*
 * Callback receiving a NotificationListResponse; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.notification.NotificationListResponse;

public interface NotificationListener2 extends ErrorListener {
    void onNotification(NotificationListResponse response);
}
