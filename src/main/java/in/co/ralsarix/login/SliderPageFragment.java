/*
 * Shows one slider page. onCreateView inflates the page layout, and bindViews fills its image and
 * title from the argument keys "res" and "title". A view cache field is cleared when the view is
 * destroyed.
 */
package in.co.ralsarix.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.BHMerchantApp;
import in.co.ralsarix.R;

import java.util.HashMap;

public final class SliderPageFragment extends Fragment {
    private HashMap _$_findViewCache;

    private final void bindViews(View view) {
        // These defaults apply only when there is no arguments Bundle at all. With a Bundle
        // present, a missing "res" reads as 0 through getInt.
        int imageRes = R.drawable.slider_one;
        String title = "";
        Bundle args = getArguments();
        if (args != null) {
            imageRes = args.getInt("res");
        }
        Bundle titleArgs = getArguments();
        if (titleArgs != null) {
            String string = titleArgs.getString("title");
            if (string != null) {
                title = string;
            }
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "arguments?.getString(\"title\") ?: \"\"");
        View findViewById = view.findViewById(R.id.fi_iv);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "v.findViewById<ImageView>(R.id.fi_iv)");
        ((ImageView) findViewById).setBackground(ContextCompat.getDrawable(BHMerchantApp.Companion.getAppContext(), imageRes));
        View findViewById2 = view.findViewById(R.id.fi_title_tv);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "v.findViewById<TextView>(R.id.fi_title_tv)");
        ((TextView) findViewById2).setText(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache when the view is destroyed stops it from holding views of a discarded
        // layout.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the ViewPager adds the returned view itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_introduction, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "this");
        bindViews(inflate);
        return inflate;
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
