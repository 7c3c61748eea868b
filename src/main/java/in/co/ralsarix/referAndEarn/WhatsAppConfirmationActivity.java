/*
 * Shows a referral invitation and lets the user share it. onCreate fills the text views from
 * string resources and the user's name, styling key words as large bold HTML. It reads the
 * referral code from the saved session map and wires two buttons: share captures the sharing image
 * as a bitmap and passes it, with a store link carrying the code, to the WhatsApp share helper,
 * while cancel closes the screen. Views come through a lazily built id-to-view cache.
 */
package in.co.ralsarix.referAndEarn;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.AppPreferences;
import in.co.ralsarix.customized.BHButton;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.utils.UserProvider;
import in.co.ralsarix.utils.UtilityKt;

import java.util.HashMap;

public final class WhatsAppConfirmationActivity extends AppCompatActivity {
    private HashMap<Integer, View> _$_findViewCache;

    /**
     * Looks each id up once and reuses the stored view afterwards; the map is created on first
     * use. A missing view stores null, which reads back as absent, so that id is searched again on
     * every call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_confirmation);
        String inviteText = UserProvider.INSTANCE.getMName() + " " + getString(R.string.invided_you_to_join) + " "
                + getString(R.string.ralsaRix);
        TextView invitesYou = (BHTextView) _$_findCachedViewById(ViewIds.invites_you);
        invitesYou.setText(inviteText);
        // This uses the same view id as above, so this styled version replaces the plain text and
        // is what stays on screen.
        TextView invitesYouHtml = (BHTextView) _$_findCachedViewById(ViewIds.invites_you);
        invitesYouHtml.setText(UtilityKt.fromHtml("<big><b>" + UserProvider.INSTANCE.getMName() + "</b></big> "
                + getString(R.string.invided_you_to_join) + " <big><b> " + getString(R.string.ralsaRix) + "</b></big>"));
        TextView secondText = (BHTextView) _$_findCachedViewById(ViewIds.second_txt);
        secondText.setText(getString(R.string.whatsaap_content_1));
        TextView thirdText = (BHTextView) _$_findCachedViewById(ViewIds.third_txt);
        thirdText.setText(UtilityKt.fromHtml("<big><b>" + getString(R.string.whts_more) + "</b></big> "
                + getString(R.string.as_as_invitation) + " <big><b> " + getString(R.string.rs_50) + "</b></big> "
                + getString(R.string.of_your_first_tran) + " <big><b> " + getString(R.string.rs_200) + "</b></big>"));
        TextView downloadNowText = (BHTextView) _$_findCachedViewById(ViewIds.fourth_txt_dwnload_now);
        downloadNowText.setText(UtilityKt.fromHtml("<big><b>" + getString(R.string.download) + "</b></big> "
                + getString(R.string.ralsaRix) + " <big><b> " + getString(R.string.now) + "</b></big>"));
        TextView websiteText = (BHTextView) _$_findCachedViewById(ViewIds.ralsarix_website);
        websiteText.setText(getString(R.string.ralsarix_website));
        HashMap<String, String> session = AppPreferences.INSTANCE.getSessionMap();
        // Falls back to an empty code when there is no session map or no referralcode entry, so
        // the shared link then ends with an empty referrer value.
        final String referralCode = session == null || session.get("referralcode") == null ? "" : session.get("referralcode");
        ((BHButton) _$_findCachedViewById(ViewIds.share_whtsapp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsAppConfirmationActivity activity = WhatsAppConfirmationActivity.this;
                // The image view is captured when the button is tapped, so the bitmap shows the
                // layout as it is at that moment.
                View sharingImage = activity._$_findCachedViewById(ViewIds.image_for_whtsapp_sharing);
                UtilityKt.shareOnWhatsApp(activity, ViewCapture.toBitmap(sharingImage),
                        "https://play.google.com/store/apps/details?id=in.co.ralsarix&referrer=" + referralCode,
                        "whtsaapShare.jpg");
            }
        });
        ((ImageView) _$_findCachedViewById(ViewIds.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsAppConfirmationActivity.this.finish();
            }
        });
        // Passing the flag as both the value and the mask turns on only translucent navigation and
        // leaves the other window flags untouched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A ColorDrawable of 0 is fully transparent, so the action bar, when present, shows
            // what lies behind it.
            actionBar.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
    
    public WhatsAppConfirmationActivity() {
        super();
    }
}
