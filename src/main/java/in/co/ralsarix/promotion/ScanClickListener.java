/*
 * Asks the dialog's owner to open the scanner by sending ACTION_OPEN_SCANNER through onOkCb, with
 * an empty Object as payload.
 */
package in.co.ralsarix.promotion;

import android.view.View;

import kotlin.jvm.functions.Function2;

final class ScanClickListener implements View.OnClickListener {
    final Function2 onOkCb;
    ScanClickListener(Function2 onOkCb) {
        this.onOkCb = onOkCb;
    }

    public final void onClick(View it) {
        onOkCb.invoke(PromoAction.ACTION_OPEN_SCANNER, new Object());
    }
}
