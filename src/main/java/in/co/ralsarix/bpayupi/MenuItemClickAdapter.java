/*
 * Adapts a Kotlin function to PopupMenu's click listener and returns the function's Boolean, which
 * Android reads as whether the click was handled.
 */
package in.co.ralsarix.bpayupi;

import android.view.MenuItem;
import android.widget.PopupMenu;

import kotlin.jvm.functions.Function1;

public final class MenuItemClickAdapter implements PopupMenu.OnMenuItemClickListener {
    private final Function1<MenuItem, Boolean> callback;

    public final boolean onMenuItemClick(MenuItem item) {
        Object ret = this.callback.invoke(item);
        // A null result from the callback would throw on unboxing.
        return  (Boolean)ret;
    }

    public MenuItemClickAdapter(Function1<? super MenuItem, Boolean> callback) {
        super();
        this.callback = (Function1)callback;
    }
}
