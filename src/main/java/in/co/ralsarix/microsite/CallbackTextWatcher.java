package in.co.ralsarix.microsite;

import android.text.Editable;
import android.text.TextWatcher;

import g.k0;
import g.w0.c.l_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only afterTextChanged reaches the callback. The two other hooks are intentionally empty.
 */
public class CallbackTextWatcher implements TextWatcher {
    private final l_2<String, k0> callback;

    public CallbackTextWatcher(l_2<? super String, k0> cb) {
        Intrinsics.checkParameterIsNotNull(cb, "cb");
        this.callback = (l_2<String, k0>) cb;
    }

    public void afterTextChanged(Editable s) {
        // String.valueOf turns a null Editable into the text "null", so the callback never
        // receives null.
        this.callback.a(String.valueOf(s));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
