/*
 * Page transformer that scales pages with distance, shifts them sideways by the space the shrink
 * frees, and maps scale onto alpha; pages beyond one page away, or with a NaN position, become
 * invisible.
 */
package in.co.ralsarix.login;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomTranslateTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        int width = view.getWidth();
        int height = view.getHeight();
        if (position >= ((float) (-1)) && position <= ((float) 1)) {
            // Example: position -0.1 gives max(0.85, 0.9) = 0.9.
            float max = Math.max(PageTransformerKt.getMinScale(), 1.0f - Math.abs(position));
            float divisor = 2;
            float horizontalMargin = ((1.0f - max) * ((float) width)) / divisor;
            // Example: width 1000, height 800, position -0.1: margin 50, height term 0.1*800/2/2 =
            // 20, so translationX = 30.
            view.setTranslationX(position < 0.0f ? horizontalMargin - ((((1.0f - max) * ((float) height)) / divisor) / divisor) : horizontalMargin + ((((1.0f - max) * ((float) height)) / divisor) / divisor));
            view.setScaleX(max);
            view.setScaleY(max);
            // Rescales the range 0.85 to 1 onto 0.5 to 1: scale 0.9 gives 0.5 + (0.05/0.15)*0.5 ≈
            // 0.667, and scale 1 gives 1.
            view.setAlpha(PageTransformerKt.getMinAlpha() + (((max - PageTransformerKt.getMinScale()) / (1.0f - PageTransformerKt.getMinScale())) * (1.0f - PageTransformerKt.getMinAlpha())));
            return;
        }
        view.setAlpha(0.0f);
    }
}
