/*
 * Places a phone call straight to the given number with ACTION_CALL and a "tel:" URI. On API 23
 * and later it first checks the call permission at run time.
 */
package in.co.ralsarix.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneCallHelper {
    public static final void callMobile(Activity activity, String mobile) {
        Intent intent;
        StringBuilder sb;
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        if (Build.VERSION.SDK_INT >= 23) {
            // Without the call permission, request it and return without placing the call.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 200);
                return;
            }
            intent = new Intent("android.intent.action.CALL");
            sb = new StringBuilder();
        } else {
            intent = new Intent("android.intent.action.CALL");
            sb = new StringBuilder();
        }
        // For the mobile "12345", the URI becomes "tel:12345".
        sb.append("tel:");
        sb.append(mobile);
        intent.setData(Uri.parse(sb.toString()));
        activity.startActivity(intent);
    }
}
