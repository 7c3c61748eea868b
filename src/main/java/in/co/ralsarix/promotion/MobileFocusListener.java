/*
 * Clears the error shown on the mobile field whenever it gains focus, so a rejected entry's
 * message goes away once editing resumes.
 */
package in.co.ralsarix.promotion;

import android.view.View;

import in.co.ralsarix.customized.BHEditText;

final class MobileFocusListener implements View.OnFocusChangeListener {
    final BHEditText editText;
    MobileFocusListener(BHEditText editText) {
        this.editText = editText;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.setError((CharSequence) null);
        }
    }
}
