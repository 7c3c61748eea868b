package in.co.ralsarix.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.AppPreferences;
import in.co.ralsarix.R;
import in.co.ralsarix.login.SplashActivity;
import in.co.ralsarix.utils.IntentEventBus;
import in.co.ralsarix.webservice.NotificationType;

@Metadata(
   mv = {1, 1, 16},
   d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u0000 \t2\u00020\u0001:\u0001\tB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0016J\u0010\u0010\u0007\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\bH\u0016\u00a8\u0006\n"},
   d2 = {"Lin/co/ralsarix/notification/BHFireBaseMessagingService;", "Lcom/google/firebase/messaging/FirebaseMessagingService;", "()V", "onMessageReceived", "", "p0", "Lcom/google/firebase/messaging/RemoteMessage;", "onNewToken", "", "Companion", "app_release"}
)
public final class BHFireBaseMessagingService extends FirebaseMessagingService {
   private static final String logTag;

   static {
      new ServiceCompanion(null);
      logTag = BHFireBaseMessagingService.class.getSimpleName();
   }

   @Override
   public void onMessageReceived(RemoteMessage message) {
      Intrinsics.checkParameterIsNotNull(message, "p0");
      RemoteViews views = new RemoteViews(this.getPackageName(), R.layout.item_taskbar_notif);
      RemoteMessage.Notification remoteNotification = message.getNotification();
      String title;
      if (remoteNotification == null || (title = remoteNotification.b()) == null) {
         title = "";
      }
      views.setTextViewText(R.id.itn_title_tv, title);

      remoteNotification = message.getNotification();
      String body;
      if (remoteNotification == null || (body = remoteNotification.a()) == null) {
         body = "";
      }
      views.setTextViewText(R.id.itn_body_tv, body);
      NotificationChannels.setupNotificationChannel();
      PendingIntent pendingIntent = null;
      Intent launchIntent = new Intent(this, SplashActivity.class);
      launchIntent.setFlags(1409318912);
      String actionType = message.getData().get("actionType");
      if (actionType == null) {
         actionType = "";
      }

      Log.e(logTag, "Action Id : " + actionType);
      if (Intrinsics.areEqual(actionType, NotificationType.ONLINE_ORDER_UPDATE.getCode())) {
         // Order updates are only broadcast inside the app; the notification gets no tap action.
         IntentEventBus.INSTANCE.dispatch((new Intent("Data")).putExtra("count", 5));
      } else if (Intrinsics.areEqual(actionType, NotificationType.TRANSACTION_ALERT.getCode())) {
         String orderId = message.getData().get("orderId");
         if (orderId == null) {
            orderId = "";
         }

         String status = message.getData().get("status");
         if (status == null) {
            status = "";
         }

         launchIntent.putExtra("status", status);
         launchIntent.putExtra("orderId", orderId);
         launchIntent.putExtra("actionType", actionType);
         pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, 134217728);
      } else if (!Intrinsics.areEqual(actionType, NotificationType.TRANSACTION_HHISTORY.getCode()) && !Intrinsics.areEqual(actionType, NotificationType.TRANSACTION_SETTLEMENT.getCode()) && !Intrinsics.areEqual(actionType, NotificationType.REFER_AND_EARN.getCode())) {
         pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
      } else {
         launchIntent.putExtra("actionType", actionType);
         pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, 134217728);
      }

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "bh_channel_1");
      builder.d(0);
      builder.e(R.mipmap.ic_launcher);
      builder.a(views);
      if (pendingIntent != null) {
         builder.a(pendingIntent);
      }

      builder.a(true);
      Notification notification = builder.a();
      notification.flags |= 16;
      NotificationManagerCompat.from(this).notify(25, notification);
   }

   @Override
   public void onNewToken(String token) {
      Intrinsics.checkParameterIsNotNull(token, "p0");
      super.onNewToken(token);
      AppPreferences preferences = AppPreferences.instance;
      preferences.saveString("fbt", token);
   }

   public static final class ServiceCompanion {
      private ServiceCompanion() {
      }

      public ServiceCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
