/*
 * Runs a form that collects a payment amount, a ten-digit mobile number, an age from a seek bar
 * and a gender from a radio group, then opens PaymentActivity with the gathered
 * CollectPaymentRequest under the extra "custDetail". onCreate binds the views, sets defaults
 * (male checked, age 10) and attaches listeners: the seek bar listener rewrites the age text and
 * the radio listener records selectedRadioId. The send button calls validate, which rebuilds
 * custDetail from the current widgets. custDetail is read for the Intent only when validate
 * succeeds, so validate must run before that read. Views are looked up either directly or through
 * a lazily built id cache.
 */
package in.co.ralsarix.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import in.co.ralsarix.BaseActivity;
import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHButton;
import in.co.ralsarix.customized.BHRadioButton;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.gifts.DecimalInputFilter;

import java.util.HashMap;

public final class CollectPaymentActivity extends BaseActivity {
    /**
     * The cache of views looked up by id
     */
    private HashMap _$_findViewCache;
    /**
     * The amount widget
     */
    private EditText amount;
    /**
     * The mobile number
     */
    private EditText mobileNo;
    /**
     * The age text view
     */
    private TextView age1;
    /**
     * The radio group
     */
    private RadioGroup radioGroup;
    /**
     * The custDetail object
     */
    private CollectPaymentRequest custDetail;
    /**
     * The selected radio button
     */
    private Integer selectedRadioId;

    /**
     * Initializes the class
     */
    public CollectPaymentActivity() {
        super();
    }

    /**
     * Lets the radio listener write selectedRadioId, which validate later maps to a gender code.
     */
    public static final void access$setSelectedRadioId$p(CollectPaymentActivity activity, Integer selectedRadioId) {
        activity.selectedRadioId = selectedRadioId;
    }

    /**
     * Gives the seek bar listener the age view; it is null when the layout has no R.id.age, which
     * that caller checks.
     */
    public final TextView getAge1() {
        return age1;
    }

    /**
     * Returns true only when the amount is non-empty, the mobile number has exactly 10 characters
     * and a radio selection is recorded. Every check runs even after an earlier one fails, so all
     * errors show at once: an empty amount with mobile "98765" sets both error messages and
     * returns false.
     */
    public final boolean validate() {
        // A new request on each call, so no field set by an earlier call survives into this one.
        this.custDetail = new CollectPaymentRequest();
        boolean valid;
        EditText amount = this.amount;
        Editable amountText;
        if (amount != null && (amountText = amount.getText()) != null && amountText.length() > 0) {
            custDetail.setAmount(String.valueOf(amount.getText()));
            valid = true;
        } else {
            if (amount != null) {
                amount.setError(getString(R.string.invalid_amount));
            }
            valid = false;
        }
        EditText mobileNo = this.mobileNo;
        Editable mobileText;
        // Exactly 10 characters is required; 9 or 11 both fail and set the error.
        if (mobileNo != null && (mobileText = mobileNo.getText()) != null && mobileText.length() == 10) {
            custDetail.setMobileNo(String.valueOf(mobileNo.getText()));
        } else {
            if (mobileNo != null) {
                mobileNo.setError(getString(R.string.invalid_mobile_number));
            }
            valid = false;
        }
        TextView age1 = this.age1;
        // The age is read as the displayed text, so it is the last seek bar value or the initial
        // "10".
        custDetail.setAge(String.valueOf(age1 != null ? age1.getText() : null));
        Integer selectedRadioId = this.selectedRadioId;
        // Without a radio group or a recorded id, the result is false whatever the earlier checks
        // gave.
        if (radioGroup != null && selectedRadioId != null) {
            int checkedId = selectedRadioId.intValue();
            String gender = null;
            if (checkedId == R.id.fps_male_rb) {
                gender = "M";
            } else if (checkedId == R.id.fps_female_rb) {
                gender = "F";
            } else if (checkedId == R.id.transgender) {
                gender = "O";
            }
            // An id outside the three buttons leaves gender as the request's initial empty string,
            // while valid is still returned as computed.
            if (gender != null) {
                custDetail.setGender(gender);
            }
            return valid;
        }
        return false;
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A null result is stored too, but get then returns null again, so a missing view is
        // searched for anew on every call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every lookup below, since findViewById searches this layout.
        setContentView(R.layout.activity_collect_payment);
        TextView titleView = (BHTextView) _$_findCachedViewById(ViewIds.title_toolbar_tv);
        titleView.setText(getString(R.string.peytm));
        ((ImageButton) _$_findCachedViewById(ViewIds.bh_toolbar_start)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CollectPaymentActivity.this.finish();
            }
        });
        this.amount = (EditText) findViewById(R.id.payment_send_amount_tv);
        EditText amount = this.amount;
        if (amount != null) {
            // setFilters replaces any filters the layout declared with this single
            // DecimalInputFilter.
            amount.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});
        }
        this.mobileNo = (EditText) findViewById(R.id.mobile_et);
        this.age1 = (TextView) findViewById(R.id.age);
        this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup2);
        RadioButton maleButton = (BHRadioButton) _$_findCachedViewById(ViewIds.fps_male_rb);
        // Checking male happens before the group's listener is attached, so no listener fires and
        // the checked id is read back below to seed selectedRadioId with the male button's id.
        maleButton.setChecked(true);
        RadioGroup radioGroup = this.radioGroup;
        this.selectedRadioId = radioGroup != null ? Integer.valueOf(radioGroup.getCheckedRadioButtonId()) : null;
        TextView age1 = this.age1;
        if (age1 != null) {
            // Matches the seek bar's starting progress of 0, which the listener maps to age 10.
            age1.setText(String.valueOf(10));
        }
        ((BHButton) _$_findCachedViewById(ViewIds.fps_send_sms_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A valid form goes on to the payment options with the customer's details.
                if (CollectPaymentActivity.this.validate()) {
                    // custDetail here is the object validate has just filled; it travels as a
                    // Serializable extra.
                    startActivity(new Intent(CollectPaymentActivity.this, PaymentActivity.class).putExtra("custDetail", custDetail));
                }
            }
        });
        SeekBar ageSeekbar = (SeekBar) _$_findCachedViewById(ViewIds.ageSeekbar);
        // With a maximum of 99 the progress runs from 0 to 99, giving ages 10 to 109 in the
        // listener.
        ageSeekbar.setMax(99);
        SeekBar ageSeekbarProgress = (SeekBar) _$_findCachedViewById(ViewIds.ageSeekbar);
        ageSeekbarProgress.setProgress(0);
        ((SeekBar) _$_findCachedViewById(ViewIds.ageSeekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The seek bar starts at an age of 10
                int age = progress + 10;
                TextView ageView = CollectPaymentActivity.this.getAge1();
                if (ageView != null) {
                    ageView.setText(String.valueOf(age));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
        RadioGroup genderGroup = this.radioGroup;
        if (genderGroup != null) {
            genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(RadioGroup group, int checkedId) {
                    CollectPaymentActivity activity = CollectPaymentActivity.this;
                    // The found button's id equals checkedId; that id is stored for validate to
                    // map.
                    View checked = group.findViewById(checkedId);
                    CollectPaymentActivity.access$setSelectedRadioId$p(activity, Integer.valueOf(((RadioButton) checked).getId()));
                }
            });
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The map is emptied rather than dropped, so later lookups fill the same map again.
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
