/*
 * Concrete AddOrderHolder that adds no behaviour of its own: the view and both callbacks go
 * straight to the parent constructor, which wires them. Its callback type takes Object as the
 * third argument, so it also accepts callbacks wider than the parent's String.
 */
package in.co.ralsarix.instoresale;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DefaultAddOrderHolder extends AddOrderHolder {
    public DefaultAddOrderHolder(@NotNull View view, @NotNull Function1<? super Integer, Integer> cbIncrem,
            @NotNull Function3<? super Integer, ? super Integer, Object, Unit> cb) {
        super(view, cbIncrem, cb);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(cbIncrem, "cbIncrem");
        Intrinsics.checkParameterIsNotNull(cb, "cb");
    }
}
