package in.co.ralsarix.utils;

import android.content.Intent;

import g.k0;
import g.w0.c.l_2;
import g.w0.d.w;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple event bus that passes an Intent to every registered callback.
 */
public final class IntentEventBus {

    private static final List<l_2<? super Intent, k0>> callbacks;
    public static final IntentEventBus INSTANCE;

    public final void dispatch(Intent intent) {
        w.b(intent, "intent");

        // Runs callbacks in registration order; a callback that adds or removes listeners during
        // this loop triggers ConcurrentModificationException.
        for (l_2<? super Intent, k0> intentUnit:callbacks
        ) {
            intentUnit.a(intent);
        }
    }

    public final void addListener(l_2<? super Intent, k0> eventCallback) {
        w.b(eventCallback, "eventCallback");
        callbacks.add(eventCallback);
    }

    public final void removeListener(l_2<? super Intent, k0> eventCallback) {
        w.b(eventCallback, "eventCallback");
        // Duplicate registrations are allowed, and each call removes only the first match.
        if (callbacks.contains(eventCallback)) {
            callbacks.remove(eventCallback);
        }

    }

    private IntentEventBus() {
    }

    static {
        INSTANCE = new IntentEventBus();
        callbacks = new ArrayList<>();
    }
}
