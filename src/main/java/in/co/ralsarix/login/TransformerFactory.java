/*
 * A zero-argument Kotlin function object whose invoke returns the shared ShrinkFadeTransformer;
 * PageTransformerKt passes it to LazyKt.lazy.
 */
package in.co.ralsarix.login;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TransformerFactory extends Lambda<ViewPager.PageTransformer> implements Function0<ViewPager.PageTransformer> {
    public static final TransformerFactory INSTANCE = new TransformerFactory();

    TransformerFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final ViewPager.PageTransformer invoke() {
        return ShrinkFadeTransformer.INSTANCE;
    }
}
