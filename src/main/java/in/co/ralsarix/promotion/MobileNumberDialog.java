/*
 * Builds a dialog that asks for a ten-character mobile number and reports back through onOkCb. OK
 * with valid input sends ACTION_HIT_VALIDATE plus the text, and the scan label sends
 * ACTION_OPEN_SCANNER. The dialog does not close itself on OK, so the caller closes it with
 * dismissIfShowing and can fill the field with setMobile, for example after a scan.
 */
package in.co.ralsarix.promotion;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHButton;
import in.co.ralsarix.customized.BHEditText;
import in.co.ralsarix.customized.BHTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class MobileNumberDialog extends Dialog {

    public MobileNumberDialog(@NotNull Context context
            , final Function2<? super PromoAction, Object, Unit> onOkCb) {
        super(context, R.style.DateTheme);


        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature((int) 1);
        setContentView(R.layout.diag_info_cust_mobile);
        // Back presses and outside taps do not close it; only the cancel button or
        // dismissIfShowing does.
        setCancelable(false);
        BHEditText ed_mobile;
        ((BHEditText) (ed_mobile = findViewById(ViewIds.dic_mobile_et))).setText((CharSequence) "");
        ed_mobile.setOnFocusChangeListener(new MobileFocusListener(ed_mobile));

        ((BHButton) findViewById(ViewIds.dic_cancle_btn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                MobileNumberDialog.this.dismiss();
            }
        });

        ((BHTextView) findViewById(ViewIds.dic_scan_tv)).setOnClickListener(new ScanClickListener(onOkCb));
        ((BHButton) findViewById(ViewIds.dic_ok_btn)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {

                final BHEditText ed = findViewById(ViewIds.dic_mobile_et);
                String text = String.valueOf(ed.getText());
                // Only the character count is checked, so any ten characters pass, for example
                // "98765 4321"; MobileFocusListener clears the error on the next focus.
                if (text.length() == 10) {
                    onOkCb.invoke(PromoAction.ACTION_HIT_VALIDATE, text);
                } else {
                    final BHEditText ed2 = findViewById(ViewIds.dic_mobile_et);

                    ed2.setError(context.getString(R.string.invalid_size_10_chars));
                }
            }
    });

    }

    public final void dismissIfShowing() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public final void setMobile(@NotNull String number) {
        ((BHEditText) findViewById(ViewIds.dic_mobile_et)).setText((CharSequence) number);
    }

    /**
     * Skips both the clearing and the show when already visible, so text typed into an open dialog
     * is kept.
     */
    public final void showCleared() {
        if (!this.isShowing()) {
            ((BHEditText) findViewById(ViewIds.dic_mobile_et)).setText((CharSequence) "");
            this.show();
        }
    }
}
