/*
 * Lets a merchant edit their microsite: opening hours per weekday, a logo, a banner image, a short
 * description and the store location, all sent to the server as one multipart form. On start the
 * activity fetches the saved business and merges its time slots into the shared day list. The
 * RecyclerView adapter edits that list and calls back through actionFromAdapter. Image picks and
 * camera shots come back through onActivityResult, which stores local paths in filePaths;
 * hitAddBusiness later scales those images and uploads them. Upload success marks the microsite as
 * set up in preferences, then either moves on to product setup or closes.
 */
package `in`.co.ralsarix.microsite

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.ImageSelectionDialog
import `in`.co.ralsarix.customized.ImageSource
import `in`.co.ralsarix.customized.TimeSlotPickerDialog
import `in`.co.ralsarix.map.LocationActivity
import `in`.co.ralsarix.map.MapRequest
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.FileUtils
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.generateUniqueID
import `in`.co.ralsarix.utils.getFileName
import `in`.co.ralsarix.utils.getUrlWithSignature
import `in`.co.ralsarix.utils.googleStaticUrl
import `in`.co.ralsarix.utils.loadGStaticMap
import `in`.co.ralsarix.utils.loadRawWithGlide
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IAddBusiness
import `in`.co.ralsarix.webservice.IGetBusinessInfo
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.addBusiness
import `in`.co.ralsarix.webservice.getBusinessInfo
import kotlinx.android.synthetic.main.activityv2_microsite.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Acts as its own callback for both web calls, so the fetch result comes to onGetBusinessSuccess,
 * upload results to onAddBusiness and failures from either to onError.
 */
class MicroSiteV2Activity : BaseActivity(), IAddBusiness, IGetBusinessInfo {

    /**
     * Uri of the last picked or captured image; it is set in cameraImageProcess or
     * galleryImageProcess before it is read.
     */
    private lateinit var _mainUri: Uri
    /**
     * Local file of the current image. Before the camera starts, getCaptureImageOutputUri sets it
     * to an empty cache file; gallery handling points it to a readable copy or path.
     * onActivityResult ignores a result while it is null.
     */
    private var _capturedFile: File? = null

    /**
     * Business as last loaded from the server. Its requestToken goes with the upload and its
     * address and coordinates seed the location picker; it stays null until the fetch succeeds.
     */
    private var binfo: BusinessInfoV2? = null

    /**
     * Tells onActivityResult which slot a returned image fills: true for the logo (filePaths[0])
     * and false for the banner (filePaths[1]).
     */
    private var isLogoRequest = true

    /**
     * The seven day entries. The adapter holds this same list, so any change here needs a notify
     * call before it shows.
     */
    private val dayList by lazy { DayScheduleFactory.create() }
    /**
     * Index 0 holds the logo path and index 1 the banner path; an empty string means no new image,
     * and hitAddBusiness then leaves that part out.
     */
    private val filePaths by lazy { arrayOf("","") }
    private val mDayAdapter by lazy { BusinessDayAdapter(dayList, ::actionFromAdapter) }
    /**
     * Single request object reused across submits; validateAndFillRequest clears and refills its
     * time list each time.
     */
    private val mRequest by lazy { BusinessInfoV2() }
    private var merchantID = ""

    /**
     * Shows progress and fetches the business for merchantID; the result arrives in
     * onGetBusinessSuccess or onError, which both hide the progress.
     */
    private fun getBusiness(){
        showProgress()
        UserProvider.addUserInRequest(MerchantUserInfo(), this) {
            getBusinessInfo(merchantID, it, this@MicroSiteV2Activity)
        }
    }
    /**
     * Submits only after validation passes. Without known coordinates it opens LocationActivity
     * with code 520 instead, and onActivityResult calls this method again when that screen returns
     * OK.
     */
    private fun hitAddBusiness(){
        if (validateAndFillRequest()){
            if (UserProvider.hasLatLng) {
                showProgress()
                UserProvider.addUserInRequest(mRequest, this) {
                    val builder: MultipartBody.Builder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)

                    // Both update flags are reset on every submit, so a retry never reports an
                    // image that is no longer attached.
                    mRequest.logoImageUpdate = 0
                    if(filePaths[0].isNotEmpty()){
                        val file = File(filePaths[0])
                        // The image is stretched to exactly 1024x768 whatever its aspect ratio,
                        // then written as JPEG at quality 50 to a file of the same name in the
                        // external cache, which is attached.
                        val bitmap: Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.path), 1024, 768, false)
                        val outFile = File(externalCacheDir, file.name)
                        FileOutputStream(outFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }
                        builder.addFormDataPart("logoPath", outFile.name, RequestBody.create(MediaType.parse("image/*"), outFile))
                        mRequest.logoImageUpdate = 1
                    }

                    mRequest.bannerImageUpdate = 0
                    if(filePaths[1].isNotEmpty()) {
                        val file = File(filePaths[1])
                        val bitmap: Bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.path), 1024, 768, false)
                        val outFile = File(externalCacheDir, file.name)
                        FileOutputStream(outFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }
                        builder.addFormDataPart("fileUpload", outFile.name, RequestBody.create(MediaType.parse("image/*"), outFile))
                        mRequest.bannerImageUpdate = 1
                    }

                    // The request is serialised to JSON only after the flags above are set, so the
                    // JSON agrees with the attached parts.
                    val businessData = Gson().toJson(mRequest)
                    builder.addFormDataPart("businessData", businessData)

                    val requestBody = builder.build()
                    // binfo's requestToken is passed along and is null when no business was
                    // loaded.
                    addBusiness(requestBody, this@MicroSiteV2Activity, binfo?.requestToken)
                }
            }else{
                startActivityForResult(Intent(this,LocationActivity::class.java), 520)
            }
        }
    }
    private fun initUI(){
        nt_title_tv.text = getString(R.string.your_microsite)

        nt_left_iv.setOnClickListener { onBackPressed() }

        // merchantID is taken from stored string values and falls back to an empty string when
        // they or the key are missing.
        AppPreferences.Builder.getStringValues {
           merchantID = it?.get("merchantid") ?: ""
        }

        nt_right_tv.apply {
            // The skip action is offered only during onboarding, which is shown by the
            // isFromBoarding extra.
            visibility = if (intent.getBooleanExtra("isFromBoarding",false)){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }

        }
        nt_right_tv.setOnClickListener {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.skip_dialoge)
            dialog.window?.attributes?.windowAnimations =
                R.style.DialogAnimation
            val continue_setup_btn = dialog.findViewById<BHButton>(R.id.continue_setup_btn)
            val skipfornow_btn = dialog.findViewById<BHButton>(R.id.skipfornow_btn)
            continue_setup_btn.setOnClickListener {
                dialog.dismiss()
            }
            skipfornow_btn.setOnClickListener {
                // Skipping marks "skip" true and "ismicrosite" "false", then opens product setup
                // still in onboarding mode; the start is posted to Main because the callback may
                // not run on the UI thread.
                AppPreferences.Builder.saveData("skip", true)

                AppPreferences.Builder.getStringValues {
                    if (it != null) {
                        it["ismicrosite"] = "false"
                        AppPreferences.Builder.putStringValues(it) {
                            GlobalScope.launch(Dispatchers.Main) {
                                startActivity(Intent(this@MicroSiteV2Activity, AddUpdateProductActivity::class.java).putExtra("isFromBoarding",true))
                            }
                        }
                    }
                }
                dialog.dismiss()
            }
            dialog.show()
        }

        msv2_set_location_btn.setOnClickListener {
            // With a loaded business, the picker opens on the saved address and coordinates;
            // otherwise it opens with no request, and the result returns under
            // AFTER_UPDATE_LOCATION.
            val intent = Intent(this, LocationActivity::class.java)
            if (binfo != null){
                val mapRequest = MapRequest()
                mapRequest.address = binfo?.storeAddress
                mapRequest.latitude = binfo?.latitude
                mapRequest.longitude = binfo?.longitude
                mapRequest.deviceId = binfo?.requestToken
                val bundle = Bundle()
                bundle.putSerializable("updateAddressRequest", mapRequest)
                intent.putExtras(bundle)
            }
            startActivityForResult(intent, ActivityRequestCode.AFTER_UPDATE_LOCATION.code)
        }
        msv2_apply_all_btn.setOnClickListener { onApplyAll() }
        // Shared by both upload buttons: gallery picks go through ACTION_PICK, and camera shots
        // are written to the FileProvider Uri from getCaptureImageOutputUri, so the result intent
        // may carry no data.
        val sourceListener = {type: ImageSource ->
            when(type) {
                ImageSource.FROM_GALLERY -> {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    startActivityForResult(intent, ImageSource.FROM_GALLERY.selectionCode)
                }
                ImageSource.FROM_CAMERA -> {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureImageOutputUri())
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivityForResult(intent, ImageSource.FROM_CAMERA.selectionCode)
                }
                else -> { }
            }
        }

        msv2_upload_logo_tv.setOnClickListener {
            // The slot flag is set before asking for permission so the later result lands in the
            // right slot.
            isLogoRequest = true
            requestPermission{ ImageSelectionDialog(this@MicroSiteV2Activity,sourceListener) }
        }

        msv2_upload_image_tv.setOnClickListener {
            isLogoRequest = false
            requestPermission{ ImageSelectionDialog(this@MicroSiteV2Activity,sourceListener) }
        }
        msv2_submit_btn.setOnClickListener {
            hitAddBusiness()
        }

        // Fetch runs last, after every listener is attached; it uses merchantID as it stands at
        // that moment.
        getBusiness()

    }

    // Copies the time slots of the first enabled day to every day that is not enabled yet
    private fun onApplyAll(){
        GlobalScope.launch(Dispatchers.Main) {
            // If no day is enabled, the loop never breaks and day 0's slots are used as the
            // source.
            var first = 0
            for ((index, data) in dayList.withIndex()) {
                if (data.isEnabled) {
                    first = index
                    break
                }
            }
            val list = dayList[first].timeList
            for ((i, d) in dayList.withIndex()) {
                if(i != first && !d.isEnabled){
                    d.timeList.clear()
                    for (r in list) {
                        // New TimeRange objects are made so later edits on one day do not change
                        // another; already enabled days keep their own slots.
                        d.timeList.add(TimeRange(r.from,r.to))
                    }
                    d.isEnabled = true
                }
            }
            launch(Dispatchers.Main) {
                mDayAdapter.notifyDataSetChanged()
            }
        }
    }
    /**
     * Rebuilds businessOperationTimeList from enabled days and marks every empty from or to field
     * through SET_ERROR. Once any field fails, flag stays false and no later slots are added, but
     * the remaining empty fields are still marked.
     */
    private fun validateAndFillRequest():Boolean{
        mRequest.businessOperationTimeList.clear()
        var flag = true
        for ((index, d) in dayList.withIndex()) {
            if(d.isEnabled){
                val size = d.timeList.size
                for (i in 0 until size) {
                    if(d.timeList[i].from.isEmpty()){
                        actionFromAdapter(EActionMicrosite.SET_ERROR, arrayOf(index,i,0))
                        flag = false
                    }
                    if(d.timeList[i].to.isEmpty()){
                        actionFromAdapter(EActionMicrosite.SET_ERROR, arrayOf(index,i,1))
                        flag = false
                    }
                    if (flag){
                        val map = HashMap<String,Any>()
                        // Days are sent numbered from 1, so index 0 goes as openDay 1;
                        // onGetBusinessSuccess subtracts 1 when reading back.
                        map["openDay"] = index + 1
                        map["openFromHour"] = d.timeList[i].from
                        map["openToHour"] = d.timeList[i].to
                        map["active"] = true
                        mRequest.businessOperationTimeList.add(map)
                    }
                }
            }
        }
        // An all-valid form with no enabled day is refused with an error on the hours label. In
        // every other case, including slot errors, the description is copied into the request.
        if (flag && mRequest.businessOperationTimeList.isEmpty()) {
            msv2_business_lbl_tv.error = getString(R.string.select)
            flag = false
        } else {
            mRequest.description = msv2_short_description_et.text.toString()
        }
        return flag
    }

    private fun updateStoreLocation(lat: Double, lon: Double) {
        // googleStaticUrl is formatted with latitude then longitude, then signed before the map
        // image loads.
        var url = String.format(googleStaticUrl, lat,lon)
        url = getUrlWithSignature(url)
        url.loadGStaticMap(msv2_merchant_location_iv)
    }


    private fun cameraImageProcess(data: Intent?, imageView: ImageView) {
        // A camera with EXTRA_OUTPUT can return no intent or no data. In that case the file made
        // in getCaptureImageOutputUri is used; otherwise the returned Uri is taken.
        val isCamera = data == null || data.data == null
        _mainUri = if (!isCamera) {
            data!!.data as Uri
        } else {
            Uri.fromFile(_capturedFile)
        }
    }

    private fun galleryImageProcess(data: Intent?, imageView: ImageView) {
        // Up to API 28 the Uri is turned into a file path through FileUtils; on newer versions the
        // content is copied into the cache instead.
        if (Build.VERSION.SDK_INT <= 28) {
            data?.let {
                _mainUri = it.data as Uri
                _capturedFile = FileUtils.getPath(this, _mainUri)
            }
        } else {
            data?.let {
                _mainUri = it.data as Uri
                getCaptureFileAPI29(_mainUri)
            }
        }
    }
    // Copies the picked content into the external cache so it can be read as a file
    private fun getCaptureFileAPI29(_mainUri: Uri) {
        val filePFD = contentResolver.openFileDescriptor(_mainUri, "r", null)
        val fileDesc = filePFD?.fileDescriptor
        val fileReader = FileInputStream(fileDesc)
        val outDirCache  = externalCacheDir
        // Only the last name part of the resolver's display name is kept, with a random .jpg name
        // when none is given.
        val fileName  = contentResolver.getFileName(_mainUri)?.let { File(it).name } ?: "${generateUniqueID()}.jpg"
        val outFile = File(outDirCache, fileName)
        // If the resolved file would not sit directly in the cache folder, the streams are closed
        // and _capturedFile is left unchanged.
        if (outDirCache != null && outFile.canonicalFile.parentFile != outDirCache.canonicalFile) {
            fileReader.close()
            filePFD?.close()
            return
        }
        val fileOut = FileOutputStream(outFile)
        fileOut.use { fileReader.copyTo(it) }
        fileReader.close()
        filePFD?.close()
        _capturedFile = outFile
        // An empty copy falls back to the path FileUtils resolves for the Uri, which can be null
        // and then makes onActivityResult ignore the pick.
        _capturedFile = outFile.takeIf { it.length() > 0 } ?: FileUtils.getPath(this, _mainUri)
    }

    /**
     * Single entry point for adapter events. Positions come as "day,slot,field" strings or, for
     * SET_ERROR, an array of Ints, where field 0 is from and 1 is to.
     */
    private fun actionFromAdapter(action: EActionMicrosite, data: Any?){
        when(action){
            EActionMicrosite.SHOW_TIME_PICKER ->{
                // data is "day,slot,field", field 0 = from, 1 = to
                val list = (data as String).split(",")
                // For example, "2,0,1" becomes [2, 0, 1], and the chosen time is written to the to
                // field of day 2, slot 0.
                val pos = Array(list.size){ list[it].toInt() }
                // Below API 23 no picker is shown, so the tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TimeSlotPickerDialog(this, pos) { time, pos ->
                        if(pos[2] == 0) dayList[pos[0]].timeList[pos[1]].from = time
                        else dayList[pos[0]].timeList[pos[1]].to = time
                        mDayAdapter.notifyItemChanged(pos[0])
                    }
                }
            }
            EActionMicrosite.SET_ERROR ->{
                // Only Int entries are kept, so validateAndFillRequest's arrayOf(index, i, 0)
                // gives positions day, slot, field.
                val pos = (data as Array<*>).filterIsInstance<Int>()
                val day = dayList[pos[0]].timeList[pos[1]]
                // These flags mark the field as in error for the adapter to show; REMOVE_ERROR
                // clears the same flags.
                if (pos[2] == 0) day.isFromChecked = true
                else day.isToChecked = true
                mDayAdapter.notifyItemChanged(pos[0])
            }
            EActionMicrosite.REMOVE_ERROR ->{
                val list = (data as String).split(",")
                val day = dayList[list[0].toInt()].timeList[list[1].toInt()]
                if(list[2].toInt() == 0) day.isFromChecked = false
                else day.isToChecked = false
                mDayAdapter.notifyItemChanged(list[0].toInt())
            }
            // Sent when a day is switched on: it reveals the apply-all button and clears the
            // missing-hours error on the label.
            EActionMicrosite.ENABLE_BUTTON ->{
                with(msv2_apply_all_btn){
                    if(visibility != View.VISIBLE){
                        GlobalScope.launch(Dispatchers.Main) {
                            visibility = View.VISIBLE
                        }
                    }
                }
               with(msv2_business_lbl_tv){
                   if(error != null){
                       GlobalScope.launch(Dispatchers.Main) {
                           error = null
                       }
                   }
               }
            }
            EActionMicrosite.DISABLE_BUTTON ->{
                with(msv2_apply_all_btn){
                    if(visibility != View.INVISIBLE){
                        GlobalScope.launch(Dispatchers.Main) {
                            visibility = View.INVISIBLE
                        }
                    }
                }
            }
            else -> {}
        }
    }
    /**
     * Makes a new cache file with a unique name and shares it through the FileProvider whose
     * authority is the package name plus ".provider". The camera writes into it, and
     * cameraImageProcess then uses it.
     */
    fun getCaptureImageOutputUri(): Uri?  {
        _capturedFile = File(externalCacheDir, "${generateUniqueID()}.jpg")
        return FileProvider.getUriForFile(
                this@MicroSiteV2Activity,
                "$packageName.provider",
                _capturedFile!!)
    }
    override fun onGetBusinessSuccess(res: BusinessInfoV2Response) {
        hideProgress()
        binfo = res.businessInfo
        // Only a non-null business fills the form; otherwise the screen stays empty apart from the
        // progress being hidden.
        if (binfo != null) {
            // Server slots are merged into dayList on the main thread, and the adapter refresh
            // is posted to Main.
            GlobalScope.launch(Dispatchers.Main) {
                binfo?.businessOperationTimeList?.let {
                    if (it.isNotEmpty()){
                        val vList = binfo?.businessOperationTimeList ?: ArrayList()
                        for (map in vList) {
                            // Inactive entries are skipped. Gson reads numbers in untyped maps as
                            // Double, so openDay needs casting through Double.
                            if(map["active"] as Boolean) {
                                val pos = (map["openDay"] as Double).toInt()
                                // openDay 1 maps to dayList[0]. A value outside 1 to 7 would index
                                // past the list.
                                val day = dayList[pos - 1]
                                day.isEnabled = true
                                val from = map["openFromHour"] as String
                                val to = map["openToHour"] as String
                                // Only the part before the first colon is kept, so "09:30" becomes
                                // "09". A value without a colon makes substring throw.
                                val fromS = from.substring(0, from.indexOf(':'))
                                val toS = to.substring(0, to.indexOf(':'))
                                // last() needs each day to start with at least one slot. A filled
                                // last slot gets a new slot appended; an empty one is filled in
                                // place.
                                val lastIndex = day.timeList.last()
                                if (lastIndex.to.isNotEmpty() && lastIndex.from.isNotEmpty()) {
                                    day.timeList.add(TimeRange().apply {
                                        this.to = toS
                                        this.from = fromS
                                    })
                                } else {
                                    lastIndex.to = toS
                                    lastIndex.from = fromS
                                }
                            }
                        }
                        launch(Dispatchers.Main) {
                            mDayAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Description, images and address are set right away on the callback's thread, outside
            // the coroutine above.
            msv2_short_description_et.setText(binfo?.description)

            binfo?.logoImagePath?.let {
                if (it.isNotEmpty()){
                    it.loadRawWithGlide(msv2_upload_logo_iv)
                }
            }
            binfo?.imageList?.let {
                if (it.isNotEmpty()) {
                    // Only the first image in the list is shown as the banner.
                    val url = it[0]["imageURL"] ?: ""
                    if (url.isNotEmpty()) url.loadRawWithGlide(msv2_upload_image_iv)
                }
            }

            storeAddressBHTV.text = binfo?.storeAddress
            // Missing coordinates fall back to 0.0 before the map is drawn.
            val lat = binfo?.latitude?.toDouble() ?: 0.0
            val lng = binfo?.longitude?.toDouble() ?: 0.0

            updateStoreLocation(lat,lng)
        }
    }
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        when (typeE) {
            // A session error sends the user to login; every other error type just shows the
            // message.
            EErrorType.LOGIN_AGAIN -> {
              goToLogin()
            }
            else -> showError(msg)
        }
    }
    override fun onAddBusiness(resp: GeneralResponse) {
        hideProgress()
        // The server message is shown whatever the outcome; only response code "1" counts as
        // success.
        showError(resp.responseMessage)
        if (resp.responseCode == "1"){
            // Success sets "skip" and "ismicrosite" to "true". Onboarding then continues to
            // product setup, and a normal edit closes the screen.
            AppPreferences.Builder.saveData("skip", true)

            AppPreferences.Builder.getStringValues {
                if (it != null) {
                    it["ismicrosite"] = "true"
                    AppPreferences.Builder.putStringValues(it) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (intent.getBooleanExtra("isFromBoarding",false)){
                                startActivity(Intent(this@MicroSiteV2Activity, AddUpdateProductActivity::class.java).putExtra("isFromBoarding",true))
                            }else{
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. path and imageView stay null except in the two
        // image branches, so the preview at the end only runs for images.
        if (resultCode == RESULT_OK) {
            var path: String? = null
            var imageView: ImageView? = null
            when(requestCode) {
                ImageSource.FROM_GALLERY.selectionCode ->{
                    if(data == null) return
                    // A null _capturedFile means no readable file, so the pick is dropped and
                    // filePaths keeps its old value.
                    galleryImageProcess(data, msv2_upload_logo_iv)
                    if (_capturedFile == null) return
                    if(isLogoRequest) {
                        // Picking an image also clears any error shown on that slot's label.
                        filePaths[0] = _capturedFile?.absolutePath.toString()
                        msv2_upload_logo_lbl_tv.error = null
                        imageView = msv2_upload_logo_iv
                        path = _capturedFile?.absolutePath
                    }else {
                        filePaths[1] = _capturedFile?.absolutePath.toString()
                        msv2_upload_image_lbl_tv.error = null
                        imageView = msv2_upload_image_iv
                        path = _capturedFile?.absolutePath
                    }
                }
                ImageSource.FROM_CAMERA.selectionCode ->{
                    cameraImageProcess(data, msv2_upload_image_iv)
                    if (_capturedFile == null) return
                    if(isLogoRequest){
                        filePaths[0] = _capturedFile?.absolutePath.toString()
                        msv2_upload_logo_lbl_tv.error = null
                        imageView = msv2_upload_logo_iv
                        path = _capturedFile?.absolutePath
                    }
                    else {
                        filePaths[1] = _capturedFile?.absolutePath.toString()
                        msv2_upload_image_lbl_tv.error = null
                        imageView = msv2_upload_image_iv
                        path = _capturedFile?.absolutePath
                    }
                }
                // back from LocationActivity started by hitAddBusiness
                520 ->{
                    hitAddBusiness()
                }
                ActivityRequestCode.AFTER_UPDATE_LOCATION.code ->{
                   // Coordinates come back as string extras; with no loaded business they are
                   // dropped, and the map is drawn at 0.0, 0.0.
                   binfo?.latitude = data?.getStringExtra("lat")
                    binfo?.longitude = data?.getStringExtra("lon")
                    val lat = binfo?.latitude?.toDouble() ?: 0.0
                    val lng = binfo?.longitude?.toDouble() ?: 0.0
                    updateStoreLocation(lat,lng)
                }
            }
            // The preview is decoded from the local file at full size, while the upload later uses
            // a scaled copy.
            imageView?.setImageBitmap(BitmapFactory.decodeFile(path))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityv2_microsite)
        // initUI starts the fetch before the adapter is attached. Both use the same lazy dayList,
        // so the later notify calls reach the adapter once it is set.
        initUI()

       val _recyclerView: RecyclerView = msv2_rv
        _recyclerView.layoutManager = LinearLayoutManager(this)
        _recyclerView.adapter = mDayAdapter
    }
}
