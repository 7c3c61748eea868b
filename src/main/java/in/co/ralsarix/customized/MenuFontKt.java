/*
 * Sets every top-level menu item title in the bundled Muli Regular font by wrapping each title in
 * a FontSpan.
 */
package in.co.ralsarix.customized;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

public final class MenuFontKt {
   public static final void applyFont(Context context, Menu menu) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(menu, "menu");
      // The typeface is loaded once from assets and shared by all items.
      Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Muli-Regular.ttf");
      int i = 0;

      // Only the menu's own items are visited; items inside submenus keep their font.
      for(int size = menu.size(); i < size; ++i) {
         MenuItem item = menu.getItem(i);
         Intrinsics.checkNotNullExpressionValue(item, "item");
         CharSequence title = item.getTitle();
         SpannableString ss = new SpannableString(title);
         Intrinsics.checkNotNullExpressionValue(tf, "tf");
         // The span covers the whole title, and flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
         ss.setSpan(new FontSpan("", tf), 0, ss.length(), 33);
         item.setTitle((CharSequence)ss);
      }

   }
}
