/*
 * Loads three lookup lists once the user has been added to the request: categories, states with
 * their districts, and address proof types. Each one arrives through a callback that fills a
 * spinner whose position 0 is a "select" entry, so a selected position p maps to list index p - 1.
 * Picked images land in three slots chosen by the request-code offset. One location fix is stored
 * in the registration. Continue checks the fields in order and, once all pass, writes them into
 * the registration and starts the account step for a result; the registration that comes back
 * replaces this one.
 */
package `in`.co.ralsarix.boarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.services.District
import `in`.co.ralsarix.services.LocationListResponse
import `in`.co.ralsarix.services.StateInfo
import `in`.co.ralsarix.utils.FileUtils
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.panValidation
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BoardingDocumentListener
import `in`.co.ralsarix.webservice.ConfigKey
import `in`.co.ralsarix.webservice.ILocationStateCallBack
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueTypeResponse
import `in`.co.ralsarix.webservice.getBusinessCategories
import `in`.co.ralsarix.webservice.loadValueList

/**
 * The onboarding form of a new merchant: business, category, address, PAN, UPI id, address proof,
 * referral code (from the install referrer) and the shop's location. It fills a MerchantRegistration
 * and hands it to AccountCredentialActivity, which adds the bank account and submits it.
 */
class BonusPeRegistration : BaseActivity(), BoardingDocumentListener, ILocationStateCallBack, IValueTypeCallback {

    /**
     * Replaced by the object AccountCredentialActivity returns, so a second Continue builds on
     * that returned copy.
     */
    private var registration = MerchantRegistration()
    /**
     * These lists back the spinners and line up with spinner positions minus one.
     */
    private var categories: List<BoardingCategory> = emptyList()
    private var states: List<StateInfo> = emptyList()
    private var districts: List<District> = emptyList()
    private var proofTypes: List<ValueItem> = emptyList()
    /** The PAN card image and the address proof's front and back. */
    private val images = arrayOfNulls<BoardingImage>(3)

    /**
     * Stores the latitude and longitude of the first result and then unregisters itself, so each
     * request yields at most one stored fix. A result without a location still unregisters it.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            result?.lastLocation?.let {
                registration.latitude = it.latitude
                registration.longitude = it.longitude
            }
            LocationServices.getFusedLocationProviderClient(this@BonusPeRegistration).removeLocationUpdates(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bonus_pe_registration)
        setToolbar(findViewById(R.id.dashboard_toolbar))
        findViewById<TextView>(R.id.title_toolbar_tv).text = getString(R.string.business_details)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        // Position 0 or a state with no district list clears the districts. Choosing position 3,
        // for example, loads states[2].districtList into a new district adapter.
        spinner(R.id.reg_state_sp).onItemSelectedListener = onSelected { position ->
            districts = if (position > 0) states[position - 1].districtList ?: emptyList() else emptyList()
            fill(R.id.reg_district_sp, districts.map { it.districtName })
        }
        // Hiding the back-side row leaves any image already in images[2] in place, and onContinue
        // still sends it.
        spinner(R.id.reg_address_proof_sp).onItemSelectedListener = onSelected { position ->
            // A proof of code "2" has a back side, a second image.
            val twoSided = position > 0 && proofTypes[position - 1].code == "2"
            findViewById<View>(R.id.reg_proof2_ll).visibility = if (twoSided) View.VISIBLE else View.GONE
        }
        // The buttons map to slots 0, 1 and 2, so the proof back button asks with request code
        // 732, which onActivityResult turns back into slot 2.
        for ((slot, button) in listOf(R.id.reg_pan_gallery_btn, R.id.reg_proof_gallery_btn, R.id.reg_proof2_gallery_btn).withIndex()) {
            findViewById<View>(button).setOnClickListener {
                runWithPermission {
                    startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE + slot)
                }
            }
        }
        findViewById<View>(R.id.reg_continue_btn).setOnClickListener { onContinue() }
        // Only the categories callback or reportError hides this progress.
        showProgress()
        // The three lookups start inside the callback given to addUserInRequest, and each reports
        // back through this activity's callback methods.
        UserProvider.addUserInRequest(MerchantUserInfo(), this) {
            getBusinessCategories(it, this)
            ApiClient.fetchStates(it, this)
            loadValueList(ConfigKey.ADDRESS_PROOF.code, this)
        }
        // getReferral calls back from a background thread, so the field is set on the UI thread.
        // It is filled only while the user has typed nothing there.
        getReferral({ code ->
            runOnUiThread { if (text(R.id.reg_referral_et).isEmpty()) findViewById<EditText>(R.id.reg_referral_et).setText(code) }
        }, this)
        requestLocation()
    }

    private fun spinner(id: Int) = findViewById<Spinner>(id)

    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    /** A spinner's entries: "select" first, then the names. */
    private fun fill(id: Int, names: List<String?>) {
        // Null names become empty strings rather than being dropped, so entries keep their
        // positions relative to the list.
        spinner(id).adapter = ArrayAdapter(this, R.layout.item_unit_list2, listOf(getString(R.string.select)) + names.map { it ?: "" })
    }

    private fun onSelected(action: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Categories are the only lookup that ends the progress on success.
     */
    override fun onBoardingDocument(boardingCategoryResponse: BoardingCategoryResponse) {
        hideProgress()
        categories = boardingCategoryResponse.categories ?: emptyList()
        fill(R.id.reg_category_sp, categories.map { it.categoryName })
    }

    override fun onLocationStateSucces(response: LocationListResponse) {
        states = response.locationList ?: emptyList()
        fill(R.id.reg_state_sp, states.map { it.stateName })
    }

    override fun onValueTypeSuccess(resp: ValueTypeResponse) {
        proofTypes = resp.values ?: emptyList()
        fill(R.id.reg_address_proof_sp, proofTypes.map { it.name })
    }

    /**
     * LOGIN_AGAIN goes to loginAgain. Any other error shows its message.
     */
    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        if (errorType == SessionStatus.LOGIN_AGAIN) loginAgain() else showMessage(msg)
    }

    private fun requestLocation() {
        // Without the permission, this only asks for it and returns. onRequestPermissionsResult
        // calls this again on a grant. A denial leaves the registration's coordinates as they
        // were.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION)
            return
        }
        LocationServices.getFusedLocationProviderClient(this)
            .requestLocationUpdates(LocationRequestProvider.instance(), locationCallback, Looper.getMainLooper())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so the first result decides.
        if (requestCode == LOCATION_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) requestLocation()
    }

    override fun onDestroy() {
        // Unregistering before destruction keeps the callback from outliving the activity.
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            // The returned registration replaces this one only if the extra is a
            // MerchantRegistration.
            ACCOUNT_DETAILS -> (data.getSerializableExtra(ACCOUNT_DETAIL_KEY) as? MerchantRegistration)?.let { registration = it }
            in PICK_IMAGE until PICK_IMAGE + images.size -> {
                val slot = requestCode - PICK_IMAGE
                // If no file can be made from the picked URI, the method returns and the slot
                // keeps its earlier image.
                val file = data.data?.let { FileUtils.toFile(this, it) } ?: return
                images[slot] = BoardingImage(IMAGE_TAGS[slot], file.absolutePath, file.name)
                findViewById<TextView>(listOf(R.id.reg_pan_image_tv, R.id.reg_proof_image_tv, R.id.reg_proof2_image_tv)[slot]).text = file.name
            }
        }
    }

    /**
     * The checks run top to bottom and only the first failure is reported. A pincode passes on
     * length alone, so "56001" fails but any six characters pass. PAN is optional but must satisfy
     * panValidation when given.
     */
    private fun onContinue() {
        val category = spinner(R.id.reg_category_sp).selectedItemPosition
        val state = spinner(R.id.reg_state_sp).selectedItemPosition
        val district = spinner(R.id.reg_district_sp).selectedItemPosition
        val proof = spinner(R.id.reg_address_proof_sp).selectedItemPosition
        val pan = text(R.id.reg_pan_et)
        when {
            text(R.id.reg_business_name_et).isEmpty() -> fieldError(R.id.reg_business_name_et, R.string.field_should_not_be_empty)
            category <= 0 -> showMessage(getString(R.string.please_select_category))
            text(R.id.reg_address_et).isEmpty() -> fieldError(R.id.reg_address_et, R.string.field_should_not_be_empty)
            text(R.id.reg_city_et).isEmpty() -> fieldError(R.id.reg_city_et, R.string.field_should_not_be_empty)
            text(R.id.reg_pincode_et).length != 6 -> fieldError(R.id.reg_pincode_et, R.string.postal_code_six_digits)
            state <= 0 || district <= 0 -> showMessage(getString(R.string.select_state_district))
            pan.isNotEmpty() && !panValidation(pan) -> fieldError(R.id.reg_pan_et, R.string.inValid_field)
            else -> {
                // Spinner positions are shifted down by one to index the lists. Email, second
                // address line, VPA and referral are stored as typed, even if empty. With no proof
                // type chosen, addressProofId is 0. Each image list is empty if its slot was never
                // picked, and holds one image otherwise.
                registration.apply {
                    merchantId = UserProvider.mid
                    businessName = text(R.id.reg_business_name_et)
                    businessCategoryId = categories[category - 1].categoryId
                    emailId = text(R.id.reg_email_et)
                    address = text(R.id.reg_address_et)
                    address1 = text(R.id.reg_address1_et)
                    city = text(R.id.reg_city_et)
                    pincode = text(R.id.reg_pincode_et)
                    stateId = states[state - 1].stateId
                    districtId = districts[district - 1].districtId
                    panCardNumber = pan
                    vpaCode = text(R.id.reg_vpa_et)
                    referByCode = text(R.id.reg_referral_et)
                    addressProofId = if (proof > 0) proofTypes[proof - 1].id else 0
                    panCardFileList = ArrayList(listOfNotNull(images[0]))
                    addressProofFilesListOne = ArrayList(listOfNotNull(images[1]))
                    addressProofFilesListTwo = ArrayList(listOfNotNull(images[2]))
                }
                // The registration goes out under ACCOUNT_DETAIL_KEY, and the same key carries it
                // back to onActivityResult.
                startActivityForResult(Intent(this, AccountCredentialActivity::class.java)
                    .putExtra(ACCOUNT_DETAIL_KEY, registration), ACCOUNT_DETAILS)
            }
        }
    }

    private fun fieldError(id: Int, message: Int) {
        findViewById<EditText>(id).error = getString(message)
    }

    /**
     * A single shared instance that can be called as a function. Each call builds a new
     * LocationRequest with default settings.
     */
    internal class LocationRequestProvider private constructor() : () -> LocationRequest {
        override fun invoke(): LocationRequest {
            return LocationRequest()
        }

        companion object {
            val instance = LocationRequestProvider()
        }
    }

    /**
     * The request codes fall in separate ranges, 720, 730 to 732 and 740, so onActivityResult can
     * tell them apart.
     */
    companion object {
        private const val ACCOUNT_DETAIL_KEY = "account_credential_details"
        private const val ACCOUNT_DETAILS = 720
        private const val PICK_IMAGE = 730
        private const val LOCATION_PERMISSION = 740
        /** The upload part names of the three images. */
        private val IMAGE_TAGS = arrayOf("panCardImage", "addressProofImage", "addressProofImage2")
    }
}
