/*
 * ErrorListener callback that receives a NotificationCount through onNotification.
 */
package in.co.ralsarix.webservice;

import in.co.ralsarix.notification.NotificationCount;

public interface NotificationListener extends ErrorListener {
    void onNotification(NotificationCount notificationCount);
}
