/*
 * Turns a Kotlin function into an Android TextWatcher, so the field's whole text reaches the
 * callback once per edit, after the change is applied. The other two hooks do nothing.
 */
package in.co.ralsarix.microsite;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class CallbackTextWatcher implements TextWatcher {
    private final Function1<String, Unit> callback;

    public CallbackTextWatcher(Function1<? super String, Unit> cb) {
        Intrinsics.checkParameterIsNotNull(cb, "cb");
        this.callback = (Function1<String, Unit>) cb;
    }

    public void afterTextChanged(Editable s) {
        // String.valueOf gives the Editable's current text, and a null Editable would reach the
        // callback as the string "null".
        this.callback.invoke(String.valueOf(s));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
