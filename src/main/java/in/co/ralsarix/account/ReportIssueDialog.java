/*
 * Shows a modal dialog with no title that asks for an issue description and passes the text to the
 * caller's callback. The proceed button refuses an empty entry by setting an error on the field,
 * and the focus listener clears that error when the user returns to the field. Cancel and a
 * successful proceed both dismiss the dialog, but only proceed calls the callback.
 */
package in.co.ralsarix.account;

import android.view.View;
import android.view.Window;
import android.widget.EditText;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHButton;
import in.co.ralsarix.customized.BHEditText;

public final class ReportIssueDialog extends android.app.Dialog {
    
    public ReportIssueDialog(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> callback) {
        super(context, R.style.DateTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_report_dialog);
        // With cancelable off, the back key and outside taps do not close the dialog, so the two
        // buttons are the only way out.
        setCancelable(false);
        ((BHButton) findViewById(ViewIds.ro_cancel_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportIssueDialog.this.dismiss();
            }
        });
        ((BHEditText) findViewById(ViewIds.ro_description_et))
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Clear the mandatory-field error once the user returns to the field.
                if (hasFocus) {
                    EditText descriptionField = (BHEditText) ReportIssueDialog.this.findViewById(ViewIds.ro_description_et);
                    descriptionField.setError(null);
                }
            }
        });
        ((BHButton) findViewById(ViewIds.ro_proceed_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText descriptionField = (BHEditText) ReportIssueDialog.this.findViewById(ViewIds.ro_description_et);
                String description = String.valueOf(descriptionField.getText());
                // Only an empty string is refused; a description made only of spaces still reaches
                // the callback.
                if (description.length() == 0) {
                    EditText errorField = (BHEditText) ReportIssueDialog.this.findViewById(ViewIds.ro_description_et);
                    errorField.setError(context.getString(R.string.mandatory_field));
                } else {
                    // The callback receives the raw, untrimmed text before the dialog closes.
                    callback.invoke(description);
                    ReportIssueDialog.this.dismiss();
                }
            }
        });
    }
}
