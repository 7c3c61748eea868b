/*
 * Adapts a Kotlin function to Android's TextWatcher, calling it with the field's Editable after
 * each change and ignoring the before and during callbacks.
 */
package in.co.ralsarix.boarding;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextChangeWatcher implements TextWatcher {

    private final Function1<Editable, Unit> onChange;

    /**
     * Rejects a null handler. The cast lets a handler that takes any supertype of Editable be
     * stored, and the handler is only ever called with an Editable.
     */
    public TextChangeWatcher(Function1<? super Editable, Unit> onChange) {
        Intrinsics.checkParameterIsNotNull(onChange, "onChange");
        this.onChange = (Function1<Editable, Unit>) onChange;
    }

    @Override
    public void afterTextChanged(Editable charSequence) {
        onChange.invoke(charSequence);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
