/*
 * Shows a merchant profile form, checks the fields in a fixed order on save, and lets the user
 * pick a date of birth and a state. onCreate binds the views, sends clicks from the save button,
 * the state field and the date-of-birth field to onClick, and prepares a date picker and a
 * drop-down adapter. onDateSet writes the picked date back into the form. Server errors reach
 * onError through SilentListener. A small map backs _$_findCachedViewById, and clearViewCache
 * empties it.
 */
package in.co.ralsarix.account;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;

import in.co.ralsarix.R;
import in.co.ralsarix.webservice.MerchantUserInfo;
import in.co.ralsarix.utils.UtilityKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class ManageAddressActivity extends in.co.ralsarix.BaseActivity implements in.co.ralsarix.webservice.SilentListener, android.app.DatePickerDialog.OnDateSetListener {
    private com.google.android.material.textfield.TextInputEditText nameTIET;
    private com.google.android.material.textfield.TextInputEditText emailTIET;
    private com.google.android.material.textfield.TextInputEditText phoneNumberTIET;
    private com.google.android.material.textfield.TextInputEditText dateOfBirthTIET;
    private com.google.android.material.textfield.TextInputEditText address1;
    private com.google.android.material.textfield.TextInputEditText cityTIET;
    private androidx.appcompat.widget.AppCompatAutoCompleteTextView stateTIET;
    private com.google.android.material.textfield.TextInputEditText pinCodeTIET;
    private android.app.DatePickerDialog datePickerDialog;
    /**
     * Map from view id to view, created on the first _$_findCachedViewById call and null until
     * then.
     */
    private java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_address);
        nameTIET = (TextInputEditText) findViewById(R.id.nameTIET);
        emailTIET = (TextInputEditText) findViewById(R.id.emailTIET);
        phoneNumberTIET = (TextInputEditText) findViewById(R.id.phoneNumberTIET);
        dateOfBirthTIET = (TextInputEditText) findViewById(R.id.dateOfBirthTIET);
        address1 = (TextInputEditText) findViewById(R.id.address1);
        // address2, address3 and alternateMobileNumber are only locals, so onClick never reads or
        // validates them.
        TextInputEditText address2 = (TextInputEditText) findViewById(R.id.address2);
        TextInputEditText address3 = (TextInputEditText) findViewById(R.id.address3);
        cityTIET = (TextInputEditText) findViewById(R.id.cityTIET);
        stateTIET = (AppCompatAutoCompleteTextView) findViewById(R.id.stateTIET);
        pinCodeTIET = (TextInputEditText) findViewById(R.id.pinCodeTIET);
        TextInputEditText alternateMobileNumber = (TextInputEditText) findViewById(R.id.alternateMobileNumber);
        ((Button) findViewById(R.id.saveBT)).setOnClickListener(this);
        stateTIET.setOnClickListener(this);
        dateOfBirthTIET.setOnClickListener(this);
        // The dialog opens on today's date; Calendar.MONTH is zero-based, which is the form
        // DatePickerDialog expects.
        datePickerDialog = new DatePickerDialog(this, this, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // A date of birth cannot lie in the future.
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        MerchantUserInfo userInfo = new MerchantUserInfo();
        userInfo.setMerchantId("");
        userInfo.setUserId("");
        ArrayList<String> list = new ArrayList<>();
        list.add("Item 1");
        list.add("Item 2");
        list.add("Item 3");
        list.add("Item 4");
        list.add("Item 5");
        list.add("Item 6");
        // This adapter feeds the state field's drop-down, which onClick opens with showDropDown.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateTIET.setAdapter(adapter);
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View v) {
        Integer id;
        if (v != null) {
            id = v.getId();
        } else {
            id = null;
        }
        // The checks run from top to bottom and the first empty field sets the message. With the
        // name filled but the email empty, the user sees only the email prompt.
        if (id != null && id == R.id.saveBT) {
            String message;
            if (String.valueOf(nameTIET.getText()).length() == 0) {
                message = "Please enter merchant name";
            } else if (String.valueOf(emailTIET.getText()).length() == 0) {
                message = "Please enter email id";
            } else if (String.valueOf(phoneNumberTIET.getText()).length() == 0) {
                message = "Please enter contact number";
            } else if (String.valueOf(dateOfBirthTIET.getText()).length() == 0) {
                message = "Please enter dob";
            } else if (String.valueOf(address1.getText()).length() == 0) {
                message = "Please enter address1";
            } else if (String.valueOf(cityTIET.getText()).length() == 0) {
                message = "Please enter city";
            } else if (stateTIET.getText().toString().length() == 0) {
                message = "Please enter state";
            } else if (String.valueOf(pinCodeTIET.getText()).length() == 0) {
                message = "Please enter pin code";
            } else if (String.valueOf(pinCodeTIET.getText()).length() == 6) {
                // All fields are valid; nothing further happens here.
                return;
            } else {
                message = "Please enter valid pin code";
            }
            showMessage(message);
            return;
        }
        // A null view or an unknown id does nothing; the stateTIET id opens the suggestion list,
        // and the dateOfBirthTIET id opens the picker built in onCreate.
        if (id == null || id != R.id.stateTIET) {
            if (id != null && id == R.id.dateOfBirthTIET) {
                datePickerDialog.show();
            }
        } else {
            stateTIET.showDropDown();
        }
    }
    
    @java.lang.Override()
    public void onDateSet(@org.jetbrains.annotations.Nullable()
    android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // The time must be zeroed first because set leaves the milliseconds alone; without this,
        // the current millisecond count would carry into the Date.
        cal.setTimeInMillis(0L);
        // The picker's month is zero-based and Calendar.set expects the same, so it passes through
        // unchanged; the result is local midnight of the chosen day.
        cal.set(year, month, dayOfMonth, 0, 0, 0);
        Date chosenDate = cal.getTime();
        UtilityKt.logger(" ManageAddressActivity ", String.valueOf(chosenDate), "v");
        dateOfBirthTIET.setText(UtilityKt.formatedDateForUI(chosenDate));
    }
    
    /**
     * typeE is ignored, so every error, whatever its session status, hides the progress indicator
     * and shows msg.
     */
    @java.lang.Override()
    public void onError(@org.jetbrains.annotations.NotNull()
    java.lang.String msg, @org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.SessionStatus typeE) {
        hideProgress();
        showMessage(msg);
    }
    
    /**
     * Calls findViewById only on a cache miss. A null result is stored too, but because get then
     * returns null, that id is looked up again on the next call.
     */
    @java.lang.Override()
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
    
    @java.lang.Override()
    public void clearViewCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    public ManageAddressActivity() {
        super();
    }
}
