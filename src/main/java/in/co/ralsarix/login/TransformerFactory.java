package in.co.ralsarix.login;

import androidx.viewpager.widget.ViewPager;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Landroidx/viewpager/widget/ViewPager$PageTransformer;", "invoke"}, mv = {1, 1, 16})
final class TransformerFactory extends Lambda<ViewPager.PageTransformer> implements Function0<ViewPager.PageTransformer> {
    public static final TransformerFactory INSTANCE = new TransformerFactory();

    TransformerFactory() {
        super(0);
    }

    @Override
    public final ViewPager.PageTransformer invoke() {
        return ShrinkFadeTransformer.INSTANCE;
    }
}
