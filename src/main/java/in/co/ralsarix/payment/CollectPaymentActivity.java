package in.co.ralsarix.payment;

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

import kotlin.Metadata;

@Metadata(d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0017\u001a\u00020\u00182\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0014J\u0006\u0010\u001b\u001a\u00020\u001cR\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\u0014\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0004\n\u0002\u0010\u0016\u00a8\u0006\u001d", d2 = {"Lin/co/ralsarix/payment/CollectPaymentActivity;",
        "Lin/co/ralsarix/BaseActivity;", "()V", "age1", "Landroid/widget/TextView;", "getAge1",
        "()Landroid/widget/TextView;", "setAge1", "(Landroid/widget/TextView;)V", "amount", "Landroid/widget/EditText;",
        "getAmount", "()Landroid/widget/EditText;", "setAmount", "(Landroid/widget/EditText;)V", "custDetail",
        "Lin/co/ralsarix/payment/CustomerDetail;", "mobileNo", "radioGroup", "Landroid/widget/RadioGroup;", "rb", "",
        "Ljava/lang/Integer;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "validate", "",
        "app_release"}, mv = {1, 1, 16})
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

    public static final void access$setSelectedRadioId$p(CollectPaymentActivity activity, Integer selectedRadioId) {
        activity.selectedRadioId = selectedRadioId;
    }

    public final TextView getAge1() {
        return age1;
    }

    public final boolean validate() {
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
        if (mobileNo != null && (mobileText = mobileNo.getText()) != null && mobileText.length() == 10) {
            custDetail.setMobileNo(String.valueOf(mobileNo.getText()));
        } else {
            if (mobileNo != null) {
                mobileNo.setError(getString(R.string.invalid_mobile_number));
            }
            valid = false;
        }
        TextView age1 = this.age1;
        custDetail.setAge(String.valueOf(age1 != null ? age1.getText() : null));
        Integer selectedRadioId = this.selectedRadioId;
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
            amount.setFilters(new InputFilter[]{new DecimalInputFilter(7, 2)});
        }
        this.mobileNo = (EditText) findViewById(R.id.mobile_et);
        this.age1 = (TextView) findViewById(R.id.age);
        this.radioGroup = (RadioGroup) findViewById(R.id.radioGroup2);
        RadioButton maleButton = (BHRadioButton) _$_findCachedViewById(ViewIds.fps_male_rb);
        maleButton.setChecked(true);
        RadioGroup radioGroup = this.radioGroup;
        this.selectedRadioId = radioGroup != null ? Integer.valueOf(radioGroup.getCheckedRadioButtonId()) : null;
        TextView age1 = this.age1;
        if (age1 != null) {
            age1.setText(String.valueOf(10));
        }
        ((BHButton) _$_findCachedViewById(ViewIds.fps_send_sms_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CollectPaymentActivity.this.validate();
            }
        });
        SeekBar ageSeekbar = (SeekBar) _$_findCachedViewById(ViewIds.ageSeekbar);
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
                    View checked = group.findViewById(checkedId);
                    CollectPaymentActivity.access$setSelectedRadioId$p(activity, Integer.valueOf(((RadioButton) checked).getId()));
                }
            });
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
