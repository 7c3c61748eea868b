package in.co.ralsarix.login;

import kotlin.LazyKt;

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
