/*
 * Keeps one process-wide list of Intent callbacks behind a singleton. addListener appends a
 * callback, removeListener drops one matching entry, and dispatch invokes each registered callback
 * in registration order with the same Intent.
 */
package in.co.ralsarix.utils;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple event bus that passes an Intent to every registered callback.
 */
public final class IntentEventBus {

    private static final List<Function1<? super Intent, Unit>> callbacks;
    public static final IntentEventBus INSTANCE;

    public final void dispatch(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");

        // Callbacks must not add or remove listeners while dispatch runs, since the ArrayList
        // iterator would throw ConcurrentModificationException.
        for (Function1<? super Intent, Unit> intentUnit:callbacks
        ) {
            intentUnit.invoke(intent);
        }
    }

    public final void addListener(Function1<? super Intent, Unit> eventCallback) {
        Intrinsics.checkParameterIsNotNull(eventCallback, "eventCallback");
        // Duplicates are kept, so a callback added twice runs twice per dispatch.
        callbacks.add(eventCallback);
    }

    public final void removeListener(Function1<? super Intent, Unit> eventCallback) {
        Intrinsics.checkParameterIsNotNull(eventCallback, "eventCallback");
        // remove drops only the first equal entry, and a callback that was never added is ignored.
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
