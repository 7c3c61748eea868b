// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_merchant_details_update

import android.app.Activity
import androidx.appcompat.widget.AppCompatSpinner
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputEditText

// The views of activity_merchant_details_update the screen uses by name.

val Activity.ac_state: AppCompatSpinner get() = findViewById(R.id.ac_state)
val Activity.ac_district: AppCompatSpinner get() = findViewById(R.id.ac_district)
val Activity.pincode_value: BHTextInputEditText get() = findViewById(R.id.pincode_value)
val Activity.additional_number_value: BHTextInputEditText get() = findViewById(R.id.additional_number_value)
val Activity.email_value: BHTextInputEditText get() = findViewById(R.id.email_value)
val Activity.primary_contact_name_value: BHTextInputEditText get() = findViewById(R.id.primary_contact_name_value)
val Activity.addressOne_value: BHTextInputEditText get() = findViewById(R.id.addressOne_value)
val Activity.addressTwo_value: BHTextInputEditText get() = findViewById(R.id.addressTwo_value)
val Activity.city_name_value: BHTextInputEditText get() = findViewById(R.id.city_name_value)
