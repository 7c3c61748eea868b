/*
 * Response body wrapping the list of notification items found under the JSON key NotificationList.
 */
package in.co.ralsarix.notification;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.List;

public final class NotificationListResponse extends BaseResponse implements Serializable {
    @SerializedName("NotificationList")
    private List<NotificationItem> notificationList = CollectionsKt.emptyList();

    public final List<NotificationItem> getNotificationList() {
        return this.notificationList;
    }

    public final void setNotificationList(List<NotificationItem> notificationList) {
        Intrinsics.checkParameterIsNotNull(notificationList, "<set-?>");
        this.notificationList = notificationList;
    }
}
