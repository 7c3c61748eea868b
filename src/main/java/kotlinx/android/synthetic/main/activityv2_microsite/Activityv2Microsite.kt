// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activityv2_microsite

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

// The views of activityv2_microsite the store profile screen uses by name.

val Activity.nt_title_tv: TextView get() = findViewById(R.id.nt_title_tv)
/**
 * Each property runs findViewById on every read, with no caching, so it finds the view in whatever
 * layout the activity holds at that moment; the declared type fixes the cast, so the layout's view
 * must be that class or a subclass.
 */
val Activity.nt_left_iv: ImageView get() = findViewById(R.id.nt_left_iv)
val Activity.nt_right_tv: TextView get() = findViewById(R.id.nt_right_tv)
/**
 * These are extensions on every Activity, not only the store profile screen, so reading one on
 * another screen looks up the same id in that screen's layout.
 */
val Activity.msv2_set_location_btn: Button get() = findViewById(R.id.msv2_set_location_btn)
val Activity.msv2_apply_all_btn: Button get() = findViewById(R.id.msv2_apply_all_btn)
val Activity.msv2_upload_logo_tv: TextView get() = findViewById(R.id.msv2_upload_logo_tv)
val Activity.msv2_upload_image_tv: TextView get() = findViewById(R.id.msv2_upload_image_tv)
val Activity.msv2_submit_btn: Button get() = findViewById(R.id.msv2_submit_btn)
val Activity.msv2_business_lbl_tv: TextView get() = findViewById(R.id.msv2_business_lbl_tv)
/**
 * The getter returns the live EditText, so its text must be read at the moment of use rather than
 * kept from an earlier read.
 */
val Activity.msv2_short_description_et: EditText get() = findViewById(R.id.msv2_short_description_et)
val Activity.msv2_merchant_location_iv: ImageView get() = findViewById(R.id.msv2_merchant_location_iv)
val Activity.msv2_upload_logo_iv: ImageView get() = findViewById(R.id.msv2_upload_logo_iv)
val Activity.msv2_upload_image_iv: ImageView get() = findViewById(R.id.msv2_upload_image_iv)
val Activity.storeAddressBHTV: TextView get() = findViewById(R.id.storeAddressBHTV)
val Activity.msv2_upload_logo_lbl_tv: TextView get() = findViewById(R.id.msv2_upload_logo_lbl_tv)
val Activity.msv2_upload_image_lbl_tv: TextView get() = findViewById(R.id.msv2_upload_image_lbl_tv)
val Activity.msv2_rv: RecyclerView get() = findViewById(R.id.msv2_rv)
