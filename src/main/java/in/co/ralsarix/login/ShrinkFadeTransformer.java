/*
 * Page transformer that shrinks and fades pages as they move off centre, using the 0.85 scale
 * floor and 0.5 alpha floor from PageTransformerKt.
 */
package in.co.ralsarix.login;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

final class ShrinkFadeTransformer implements ViewPager.PageTransformer {
    public static final ShrinkFadeTransformer INSTANCE = new ShrinkFadeTransformer();

    ShrinkFadeTransformer() {
    }

    @Override
    public final void transformPage(View view, float position) {
        Intrinsics.checkParameterIsNotNull(view, "page");
        // The negated test also sends NaN to this branch, because every comparison with NaN is
        // false, so such pages are hidden.
        if (position < ((float) (-1)) || !(position <= ((float) 1))) {
            view.setAlpha(0.0f);
            return;
        }
        // Example: at position 0.1 the scale and alpha are both 0.9; at 0.5 the scale is clamped
        // to 0.85 and the alpha is 0.5.
        view.setScaleX(Math.max(PageTransformerKt.getMinScale(), 1.0f - Math.abs(position)));
        view.setScaleY(Math.max(PageTransformerKt.getMinScale(), 1.0f - Math.abs(position)));
        view.setAlpha(Math.max(PageTransformerKt.getMinAlpha(), 1.0f - Math.abs(position)));
    }
}
