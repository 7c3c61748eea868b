/*
 * A broadcast receiver whose onReceive does nothing with the intent; it also holds a string-taking
 * Kotlin callback.
 */
package in.co.ralsarix.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackReceiver extends BroadcastReceiver {
    private Function1<String, Unit> callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are not handled here.
    }

    /**
     * Reads the private callback of the given receiver; it is null until something assigns the
     * field.
     */
    public static final Function1 getCallback(CallbackReceiver receiver) {
        return receiver.callback;
    }
}
