package in.co.ralsarix.login;

import kotlin.LazyKt;
import kotlin.Metadata;

@Metadata(d1 = {"\0\u0012\n\0\n\u0002\u0010\u0007\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\"\u000e\u0010\0\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082D\u00a2\u0006\u0002\n\0\"\u001b\u0010\u0003\u001a\u00020\u00048BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0007\u0010\b\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\t"}, d2 = {"MIN_ALPHA", "", "MIN_SCALE", "customTransformation", "Landroidx/viewpager/widget/ViewPager$PageTransformer;", "getCustomTransformation", "()Landroidx/viewpager/widget/ViewPager$PageTransformer;", "customTransformation$delegate", "Lkotlin/Lazy;", "app_release"}, mv = {1, 1, 16})
public final class PageTransformerKt {
    private static final float MIN_ALPHA = 0.5f;
    private static final float MIN_SCALE = 0.85f;

    static {
        // Creates the lazy holder for the custom page transformer.
        LazyKt.lazy(TransformerFactory.INSTANCE);
    }

    public static final float getMinAlpha() {
        return MIN_ALPHA;
    }

    public static final float getMinScale() {
        return MIN_SCALE;
    }
}
