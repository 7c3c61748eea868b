/*
 * Response body carrying the server's notification count on top of BaseResponse's fields. The
 * count stays 0 when the key is missing.
 */
package in.co.ralsarix.notification;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

public final class NotificationCount extends BaseResponse implements Serializable {
    @SerializedName("notificationCount")
    private int notificationCount;

    public final int getNotificationCount() {
        return this.notificationCount;
    }

    public final void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }
}
