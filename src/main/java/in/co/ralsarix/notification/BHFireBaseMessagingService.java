/*
 * Receives Firebase push messages and turns each one into a single notification built from a
 * custom layout showing the title and body. The data key actionType decides what a tap does. Order
 * updates broadcast an in-app event and get no tap action. Transaction alerts open the splash
 * screen with the order id, status and action type. Three other types pass only the action type,
 * and any remaining value just opens the splash screen. Every notification uses id 25, and new
 * tokens are saved in preferences under "fbt".
 */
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.AppPreferences;
import in.co.ralsarix.R;
import in.co.ralsarix.login.SplashActivity;
import in.co.ralsarix.utils.IntentEventBus;
import in.co.ralsarix.webservice.NotificationType;

public final class BHFireBaseMessagingService extends FirebaseMessagingService {
   private static final String logTag;

   static {
      new ServiceCompanion(null);
      // The simple class name serves as the tag for the action-type log line.
      logTag = BHFireBaseMessagingService.class.getSimpleName();
   }

   @Override
   public void onMessageReceived(RemoteMessage message) {
      Intrinsics.checkParameterIsNotNull(message, "p0");
      RemoteViews views = new RemoteViews(this.getPackageName(), R.layout.item_taskbar_notif);
      RemoteMessage.Notification remoteNotification = message.getNotification();
      String title;
      // Falls back to "" both when the message has no notification part and when its title is
      // null. A data-only message therefore still produces a notification, with empty text.
      if (remoteNotification == null || (title = remoteNotification.getTitle()) == null) {
         title = "";
      }
      views.setTextViewText(R.id.itn_title_tv, title);

      remoteNotification = message.getNotification();
      String body;
      if (remoteNotification == null || (body = remoteNotification.getBody()) == null) {
         body = "";
      }
      views.setTextViewText(R.id.itn_body_tv, body);
      NotificationChannels.setupNotificationChannel();
      // Stays null only on the order-update branch; in that case no content intent is attached.
      PendingIntent pendingIntent = null;
      Intent launchIntent = new Intent(this, SplashActivity.class);
      launchIntent.setFlags(1409318912);
      // A missing actionType becomes "", so none of the comparisons below ever receives null.
      String actionType = message.getData().get("actionType");
      if (actionType == null) {
         actionType = "";
      }

      Log.e(logTag, "Action Id : " + actionType);
      if (Intrinsics.areEqual(actionType, NotificationType.ONLINE_ORDER_UPDATE.getCode())) {
         // Order updates are only broadcast inside the app; the notification gets no tap action.
         IntentEventBus.INSTANCE.dispatch((new Intent("Data")).putExtra("count", 5));
      } else if (Intrinsics.areEqual(actionType, NotificationType.TRANSACTION_ALERT.getCode())) {
         // A missing orderId or status becomes "", so both extras are always present on the launch
         // intent.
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
         // Every branch uses request code 0 and the same target activity, so these pending intents
         // differ only in their extras and flags.
         pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
      } else if (!Intrinsics.areEqual(actionType, NotificationType.TRANSACTION_HHISTORY.getCode()) && !Intrinsics.areEqual(actionType, NotificationType.TRANSACTION_SETTLEMENT.getCode()) && !Intrinsics.areEqual(actionType, NotificationType.REFER_AND_EARN.getCode())) {
         pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
      } else {
         // Transaction history, settlement and refer-and-earn carry only the action type as an
         // extra.
         launchIntent.putExtra("actionType", actionType);
         pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
      }

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "bh_channel_1");
      builder.setPriority(0);
      builder.setSmallIcon(R.mipmap.ic_launcher);
      // The custom RemoteViews takes the place of the standard layout, so the title and body
      // appear only through the two text views filled above.
      builder.setContent(views);
      if (pendingIntent != null) {
         builder.setContentIntent(pendingIntent);
      }

      builder.setAutoCancel(true);
      Notification notification = builder.build();
      notification.flags |= 16;
      // Uses the fixed id 25, so each new message replaces the notification still showing instead
      // of adding another.
      NotificationManagerCompat.from(this).notify(25, notification);
   }

   @Override
   public void onNewToken(String token) {
      Intrinsics.checkParameterIsNotNull(token, "p0");
      super.onNewToken(token);
      // Stores the refreshed token locally under "fbt"; nothing in this method sends it anywhere.
      AppPreferences.INSTANCE.saveString("fbt", token);
   }

   /**
    * Has no members besides its constructors. The public one takes the marker and delegates to the
    * private one, which lets the static block create an instance.
    */
   public static final class ServiceCompanion {
      private ServiceCompanion() {
      }

      public ServiceCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
