/*
 * Lets the user pick a store location on a map and sends it to the server for the logged-in
 * merchant user. onCreate reads an optional MapRequest extra, and initUI attaches a
 * SupportMapFragment whose onMapReady centres on that request, or on the device location until a
 * point has been chosen. Each chosen point is written into the shared locationRequest as
 * six-decimal strings, marked on the map and reverse-geocoded on a background coroutine to fill
 * the address field. Saving needs a latitude plus a stored userid and merchantid. ApiClient
 * answers through onModelUpdated or reportError, and on success the activity returns lat and lon
 * as its result.
 */
package `in`.co.ralsarix.map

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ModelUpdateListener
import `in`.co.ralsarix.webservice.SessionStatus

import kotlinx.android.synthetic.main.activity_location.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.Locale

class LocationActivity : FragmentActivity(), OnMapReadyCallback, GoogleMap.OnMapClickListener, ModelUpdateListener {

    /**
     * Non-cancelable so the user cannot leave the dialog while a save is in flight; showProgress
     * and hideProgress check isShowing, so repeated calls do nothing extra.
     */
    private val progressDialog: Dialog by lazy {
        Dialog(this)
                .apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.item_progress_dialog)
                    setCancelable(false)
                }
    }

    /**
     * Holds the chosen coordinates as strings; an empty latitude means nothing has been chosen
     * yet, which both blocks saving and lets device location updates pick the point.
     */
    private val locationRequest: MapLocation by lazy {
        MapLocation()
    }

    private val locationTv by lazy {
        findViewById<EditText>(R.id.map_location_et)
    }

    private val geoCoder: Geocoder by lazy {
        Geocoder(this, Locale.getDefault())
    }

    /**
     * Null until onMapReady runs, so every map call uses a safe call and does nothing before then.
     */
    private var mGMap: GoogleMap? = null

    /**
     * Set in onCreate before initUI, because initUI and onMapReady both read it.
     */
    private var updateAddressRequest: MapRequest? = null

    private fun enableMyLocation() {
        try {
            // Throws SecurityException when no location permission is held; catching it means the
            // only loss is the my-location layer.
            mGMap?.isMyLocationEnabled = true
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    companion object

    /**
     * Show custom Toast with action event
     *
     * @param msg       toast message
     * @param action    action function
     * @param hasAction if has action event
     */
    private fun showToast(msg: String, action: () -> Unit, hasAction: Boolean = false) {
        val layout = View.inflate(this, R.layout.custom_toast, null)
        layout.findViewById<TextView>(R.id.custom_toast_tv).text = msg
        var actionView = layout.findViewById<ImageView>(R.id.custom_toast_iv)
        // Every call in this class leaves hasAction false and passes an empty lambda, so the
        // action icon is always hidden here.
        if (hasAction)
            actionView.setOnClickListener { action.invoke() }
        else
            actionView.visibility = View.GONE
        val toast = Toast(applicationContext)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    private fun updateSelectedLocation(latLng: LatLng?) {
        // A 0.0 coordinate counts as unset: onMapReady passes 0.0,0.0 when there is no request, so
        // nothing happens. For example, 12.9715987 is stored as "12.971599", and the camera zooms
        // to level 15.
        if (latLng?.latitude != 0.0 && latLng?.longitude != 0.0) {
            locationRequest.latitude = String.format(Locale.US, "%.6f", latLng?.latitude)
            locationRequest.longitude = String.format(Locale.US, "%.6f", latLng?.longitude)
            mGMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            setStoreMarker(latLng)
        }
    }

    private fun setStoreMarker(latLng: LatLng?) {
        // Clearing first keeps exactly one marker on the map; hue 0 gives the red default pin.
        mGMap?.clear()
        mGMap?.addMarker(MarkerOptions().apply {
            position(latLng!!)
            title(getString(R.string.store_location))
            icon(BitmapDescriptorFactory.defaultMarker(0f))
        })
        storeLocationAddress(latLng)
    }

    private fun storeLocationAddress(latLng: LatLng?) {
        GlobalScope.launch(Dispatchers.Default) {
            try {
                // Geocoder lookups can block, so they run on Dispatchers.Default. An empty result
                // list makes [0] throw, and the catch below swallows it.
                val address = geoCoder.getFromLocation(
                        latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0, 1)[0]
                val addressBuilder = StringBuilder()
                for (n in arrayOf(address.getAddressLine(0) ?: "",
                        address.locality ?: "",
                        address.adminArea ?: "", address.postalCode ?: "",
                        address.countryName ?: "")) {
                    if (n.isNotEmpty()) {
                        addressBuilder.append(n).append(", ")
                    }
                }
                // Removes the trailing ", ", so "Park Street, " plus "Pune, " becomes "Park
                // Street, Pune". If every part is empty, the length is 0, the delete throws and
                // the catch leaves the field as it was.
                addressBuilder.apply {
                    delete(length - 2, length)
                }
                // Switches back to Main because the EditText may only be changed on the main
                // thread.
                GlobalScope.launch(Dispatchers.Main) {
                    locationTv.setText(addressBuilder.toString())
                }

            } catch (ex: Exception) {
                // a failed address lookup leaves the location field unchanged
            }
        }
    }

    private fun showProgress() {
        if (!progressDialog.isShowing)
            progressDialog.show()
    }

    private fun hideProgress() {
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    private fun checkLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Either coarse or fine location is enough. If neither is granted, both are requested
            // with code 200 and the method returns false; onRequestPermissionsResult then enables
            // the layer. Below API 23, permissions are granted at install, so it returns true.
            return if (!(((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                            || (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)))) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                        200)
                false
            } else {
                true
            }
        } else {
            return true
        }
    }

    private fun initUI() {
        SupportMapFragment().apply mapFragment@{
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.map_fragment, this@mapFragment)
                commit()
            }
            // Registers this activity for onMapReady; the map is not available until that callback
            // arrives.
            getMapAsync(this@LocationActivity)
        }
        findViewById<ImageView>(R.id.map_back_iv).setOnClickListener {
            finish()
        }
        map_save_location_btn.setOnClickListener {
            // Only latitude is checked; onMapClick and updateSelectedLocation always set both
            // coordinates together.
            if (!locationRequest.latitude.isNullOrEmpty()) {
                showProgress()
                AppPreferences.getUserInfoAsync { user ->
                    val merchantId = user?.get("merchantid") ?: ""
                    val userid = user?.get("userid") ?: ""
                    if (userid.isNotEmpty() && merchantId.isNotEmpty()) {
                        locationRequest.apply {
                            this.userId = userid
                            this.merchantId = merchantId
                            ApiClient.updateMerchantUser(locationRequest, this@LocationActivity)
                        }
                    } else {
                        // Posted to Main so the dialog and toast inside reportError are touched on
                        // the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            reportError("Please Login again", SessionStatus.LOGIN_AGAIN)
                        }
                    }
                }

            } else
                showToast("Please Select the location", {})
        }

        // Prefills the field with the previous address; with no request, the text is set to null
        // and the field shows empty.
        locationTv.setText(updateAddressRequest?.address)
        locationTv.isEnabled = true
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mGMap = googleMap
        mGMap?.setOnMapClickListener(this)
        if (checkLocationPermission())
            enableMyLocation()
        // Follows the device only while no point is chosen, so the first fix picks the point and
        // later fixes leave it alone.
        mGMap?.setOnMyLocationChangeListener(object : GoogleMap.OnMyLocationChangeListener {
            override fun onMyLocationChange(location: Location) {
                if (locationRequest.latitude.isNullOrEmpty())
                    updateSelectedLocation(LatLng(location.latitude, location.longitude))
            }
        })
        // Runs after the listener is set; if a request with coordinates was passed, this fills
        // latitude, which stops the device-following above.
        updateSelectedLocation(LatLng(updateAddressRequest?.latitude?.toDouble() ?: 0.0,
                updateAddressRequest?.longitude?.toDouble() ?: 0.0))
    }

    override fun onMapClick(latLng: LatLng?) {
        // Written here as well as in updateSelectedLocation, so a tap exactly on latitude or
        // longitude 0 is still recorded, even though the marker and camera step is then skipped.
        locationRequest.latitude = String.format(Locale.US, "%.6f", latLng?.latitude)
        locationRequest.longitude = String.format(Locale.US, "%.6f", latLng?.longitude)
        mGMap?.clear()
        updateSelectedLocation(latLng)
    }

    override fun onModelUpdated(data: BaseResponse) {
        hideProgress()
        // A responseCode of "1" is the success case; any other code only shows the server message
        // and keeps the screen open.
        if (data.responseCode == "1") {
            // Set at once, as the caller reads it as soon as this screen closes.
            UserProvider.hasLatLng = true
            // The persisted flag is written asynchronously; the in-memory flag above already
            // covers readers who run right away.
            AppPreferences.getUserInfoAsync {
                it?.let {
                    it["haslatlong"] = "true"
                    AppPreferences.saveUserInfo(it)
                }
            }
            val intent = Intent()
            intent.apply {
                putExtra("lat", locationRequest.latitude)
                putExtra("lon", locationRequest.longitude)
            }
            // The toast uses applicationContext, so it still shows after finish closes this
            // activity.
            showToast(data.responseMessage, {})
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else
            showToast(data.responseMessage, {})
    }

    /**
     * typeE is not used; every error just hides the progress dialog and shows the message.
     */
    override fun reportError(msg: String, typeE: SessionStatus) {
        hideProgress()
        showToast(msg, {})
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        if (intent?.extras?.getSerializable("updateAddressRequest") != null)
            // The Serializable extra is read a second time and cast; a missing extra leaves
            // updateAddressRequest null.
            updateAddressRequest = intent?.extras?.getSerializable("updateAddressRequest") as MapRequest?
        initUI()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Either grant is enough, matching checkLocationPermission.
        if (requestCode == 200 && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            enableMyLocation()
        }
    }
}
