/*
 * Collects a promotion's settings from a form, checks them, and submits them as a create request.
 * When the intent asks for edit mode, it first fills the form from an existing promotion. onCreate
 * picks the mode from intent extras, then calls initUI, which attaches every widget listener and,
 * in edit mode, finishes with setUpEditData. Picked dates flow through openDatePicker and
 * onDatePicked into the shared dateHelper. On submit, validateAndPopulateRequest formats them into
 * the single reused cpRequest, and actionCreatePromo adds the stored user ids and calls the API.
 * Server replies arrive in the listener overrides, which hide progress and then either leave the
 * screen or show the message.
 */
package `in`.co.ralsarix.promotion

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.appyvet.materialrangebar.RangeBar
import com.nex3z.flowlayout.FlowLayout
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHCheckBox
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextInputLayout
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.customized.MonthPickerDialog
import `in`.co.ralsarix.customized.BHTimeDialog
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.microsite.ProductItemModel
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.logger
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ModelUpdateListener
import `in`.co.ralsarix.webservice.ReloadListener
import `in`.co.ralsarix.webservice.SessionStatus
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as its own focus listener for the name and description fields and as the callback target
 * passed to ApiClient. API results are delivered to its onModelUpdated, reportError and onReload
 * overrides.
 */
class CreatePromotionActivity : BaseActivity(), View.OnFocusChangeListener, ModelUpdateListener,
    ReloadListener {

    /**
     * One request object, built lazily and reused for every submit. Setters only overwrite the
     * fields they touch, so values written by an earlier failed attempt stay in it until replaced.
     * setUpEditData also writes the edited promo's id, frequency type and discount type straight
     * into it.
     */
    private val cpRequest: Promotion by lazy { Promotion() }
    /**
     * The order is on-time, daily, weekly, monthly. setFrequency indexes this array with a
     * PromoFrequency ordinal, so this order must follow the enum's declaration order. Being lazy,
     * the findViewById calls run only after setContentView.
     */
    private val promoFreqCb: Array<BHRadioButton>  by lazy {arrayOf<BHRadioButton>(
        findViewById(R.id.cp_on_time_cb), findViewById(R.id.cp_daily_cb),
        findViewById(R.id.cp_weekly_cb), findViewById(R.id.cp_monthly_cb)
    )}
    /**
     * Holds the six picked dates under slot names that differ from the fields they back. Promo
     * start is freqEnd, promo end is freqStart, redemption start is promoEnd, redemption end is
     * promoStart, frequency start is redeemEnd and frequency end is redeemStart. Every read and
     * write in this class follows that mapping.
     */
    private val dateHelper = DateHelper()
    /**
     * Products chosen for the promo. onActivityResult appends to it, the chip close icons remove
     * from it, setUpEditData replaces it, and commaSeaparatedProductID turns it into the id list
     * sent to the server.
     */
    private var productData = ArrayList<PromoProduct>()
    private lateinit var productListFlowLayout: FlowLayout
    private lateinit var productListLayout: LinearLayout
    private lateinit var cpMaleCb: BHCheckBox
    private lateinit var cpFemaleCb: BHCheckBox
    private lateinit var cpOtherCb: BHCheckBox
    /**
     * Equals "edit_promotion_tag" only when the intent asked for edit mode. Every read of
     * editPromoListData is behind a check of this value.
     */
    private var editTag = ""
    /**
     * Initialised in onCreate only in edit mode. Reading it outside the editTag check would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var editPromoListData: Promotion

    companion object {
        private val TAG = CreatePromotionActivity::class.java.simpleName
    }
    /**
     * Runs only when validation passes. The progress shown here is hidden by the API callbacks, or
     * directly when no stored user is found. Merchant and user ids default to empty strings when
     * the stored map lacks them.
     */
    private fun actionCreatePromo() {
        if (validateAndPopulateRequest()) {
            showProgress()
            AppPreferences.getUserInfo { user ->
                if (user != null) {
                    val userId: String = user.get("userid") ?: ""
                    val merchantId: String = user.get("merchantid") ?: ""
                    cpRequest.setMerchantId(merchantId)
                    cpRequest.setUserId(userId)
                    ApiClient.createPromotion(cpRequest, this@CreatePromotionActivity)
                }else{
                    // Posted to the main dispatcher so the view work runs on the UI thread,
                    // whatever thread delivers the getUserInfo callback.
                    GlobalScope.launch (Dispatchers.Main){ hideProgress() }
                }
            }
        }
    }
    /**
     * Rebuilds the product chips from productData on each call, removing the old ones first. The
     * whole product section is hidden when the list is empty.
     */
    private fun addProductViews() {
        if (productData.isEmpty()) {
            productListLayout.visibility = View.GONE
        } else {
            productListLayout.visibility = View.VISIBLE
        }
        productListFlowLayout.removeAllViews()
        val size = productData.size
        // At most six chips are shown. The chip at index 5 gets the more_hint text instead of a
        // title, and the loop stops there. With eight products, chips 0 to 4 show titles, chip 5
        // shows the hint, and items 6 and 7 get no chip.
        for (i in 0..<size) {
            val itemProduct = layoutInflater.inflate(
                R.layout.item_tag,
                productListFlowLayout, false
            )
            val ivPlat = itemProduct.findViewById<TextView>(R.id.itag_tv)
            val ivClose = itemProduct.findViewById<ImageView>(R.id.itag_iv)
            // The close handler removes the index stored in this tag. Because the chips are
            // rebuilt right after, the remaining ones are retagged with their new positions. On
            // the hint chip the tag is 5, so its close icon removes the sixth product.
            ivClose.setTag(i)
            ivClose.setOnClickListener { v: View? ->
                productData.removeAt((ivClose.getTag() as Int))
                addProductViews()
            }
            ivPlat.setText(productData.get(i).getProductTitle())
            if (i == 5) {
                ivPlat.setText(resources.getString(R.string.more_hint))
                productListFlowLayout.addView(itemProduct)
                break
            }
            productListFlowLayout.addView(itemProduct)
        }
    }
    /**
     * Looks up the form widgets, attaches every listener and selects the on-time frequency by
     * default. In edit mode it fills the form last, so the listeners that filling triggers are
     * already attached.
     */
    private fun initUI() {
        val cpPerNameEt = findViewById<BHTextInputEditText>(R.id.cp_promo_name_et)
        val cpPerDescET = findViewById<BHTextInputEditText>(R.id.cp_promo_description_et)
        productListFlowLayout = findViewById(R.id.product_list_flow_layout)
        productListLayout = findViewById(R.id.product_list_layout)
        val discountTypeRadioGroup = findViewById<RadioGroup>(R.id.discount_type_rg)
        cpMaleCb = findViewById(R.id.cp_male_cb)
        cpFemaleCb = findViewById<BHCheckBox>(R.id.cp_female_cb)
        cpOtherCb = findViewById<BHCheckBox>(R.id.cp_other_cb)

        val arr = arrayOf<EditText>(cpPerNameEt, cpPerDescET)
        // Gives the name and description fields the underline background swap handled in
        // onFocusChange.
        for (editText in arr) {
            editText.onFocusChangeListener = this
        }

        // set age range
        val ageRange = findViewById<RangeBar>(R.id.cp_age_rsb)
        ageRange.setOnRangeBarChangeListener(object : RangeBar.OnRangeBarChangeListener {
            override fun onTouchStarted(rangeBar: RangeBar?) {
            }

            override fun onRangeChangeListener(
                rangeBar: RangeBar?, leftPinIndex: Int, rightPinIndex: Int,
                leftPinValue: String, rightPinValue: String
            ) {
                // Pin values arrive as strings and are shown with a " years" suffix.
                // validateAndPopulateRequest strips that suffix again to read the ages.
                setRange(leftPinValue, rightPinValue)
            }

            override fun onTouchEnded(rangeBar: RangeBar?) {
            }
        })

        val applyProductValueSC = findViewById<SwitchCompat>(R.id.applyProductValueSC)
        // Uses a click listener rather than a checked-change listener, so only user taps open the
        // product picker. Code that sets isChecked, as onActivityResult and setUpEditData do, does
        // not relaunch it. Turning the switch off hides the chips but keeps productData.
        applyProductValueSC.setOnClickListener { v: View? ->
            if (applyProductValueSC.isChecked()) {
                val intent = Intent(this, ProductListBaseActivity::class.java)
                startActivityForResult(intent, ActivityRequestCode.ACTION_GET_PRODUCTS.getCode())
            } else {
                productListLayout.visibility = View.GONE
            }
        }
        findViewById<BHButton>(R.id.cp_create_promo_btn).setOnClickListener { v: View? ->
            actionCreatePromo()
        }
        // The SMS section can open only when the four promo and redemption date fields have text.
        // If any is empty, checkEmpty flags it and the switch is turned back off. That fires this
        // listener again with false, leaving the section hidden.
        findViewById<SwitchCompat>(R.id.cp_sms_broadcast_cb).setOnCheckedChangeListener { smsCb, bChecked ->
            val arr = arrayOf<BHTextInputEditText>(
                findViewById(R.id.cp_promo_start_tv),
                findViewById(R.id.cp_promo_end_tv),
                findViewById(R.id.cp_redemp_start_tv),
                findViewById(R.id.cp_redemp_end_tv)
            )
            val broadcastLl = findViewById<LinearLayout>(R.id.cp_sms_broadcast_ll)
            // Hidden first, so every path that misses the success branch below ends with the
            // section hidden.
            broadcastLl.visibility = View.GONE
            if (bChecked) {
                if (checkEmpty(arr)) {
                    broadcastLl.visibility = View.VISIBLE
                    val freqCbs = arrayOf<BHRadioButton>(
                        findViewById(R.id.cp_on_time_cb),
                        findViewById(R.id.cp_daily_cb),
                        findViewById(R.id.cp_weekly_cb),
                        findViewById(R.id.cp_monthly_cb)
                    )
                    // enable only the frequency options at the given indexes
                    fun enableFrequencies(vararg indexes: Int) {
                        // Loops over all four buttons, so every option not listed in indexes is
                        // disabled.
                        for (i in freqCbs.indices) {
                            freqCbs[i].isEnabled = i in indexes
                        }
                    }
                    // The arguments are promo start then promo end, following the dateHelper slot
                    // mapping. Each result enables its own option and the ones before it: WEEKLY
                    // enables indexes 0, 1 and 2 and disables monthly. Enabling does not change
                    // which option is checked. An unmatched result leaves the enabled states as
                    // they were.
                    val pf: PromoFrequency = FrequencyCalculator.getFrequency(
                        dateHelper.getFreqEnd(),
                        dateHelper.getFreqStart()
                    )
                    when (pf) {
                        PromoFrequency.ONE_TIME -> enableFrequencies(0)
                        PromoFrequency.DAILY -> enableFrequencies(0, 1)
                        PromoFrequency.WEEKLY -> enableFrequencies(0, 1, 2)
                        PromoFrequency.MONTHLY -> enableFrequencies(0, 1, 2, 3)
                        else -> {}
                    }

                } else {
                    smsCb.setChecked(false)
                }
            }
        }
        // Only the selected-customers option shows the gender and age section.
        // validateAndPopulateRequest reads that section only while this option is checked.
        findViewById<RadioGroup>(R.id.selected_all_customers_rg).setOnCheckedChangeListener { group, checkedId ->
            val ll: LinearLayout
            when (checkedId) {
                R.id.all_customers_rb -> {
                    ll = findViewById(R.id.selected_customers_ll)
                    ll.visibility = View.GONE
                }

                R.id.selected_customers_rb -> {
                    ll = findViewById(R.id.selected_customers_ll)
                    ll.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
        // Each date field, and for some dates its surrounding layout too, opens the same picker
        // for its date type. The field's error is cleared first, so a message from a failed submit
        // disappears once the user picks again.
        findViewById<BHTextInputLayout>(R.id.promobhTL).setOnClickListener { v: View? ->
            val promoStartTv = findViewById<BHTextInputEditText>(R.id.cp_promo_start_tv)
            promoStartTv.error = null
            openDatePicker(PromoDateType.PROMO_START)
        }
        findViewById<BHTextInputEditText>(R.id.cp_promo_start_tv).setOnClickListener { v: View? ->
            val promoStartTv = findViewById<BHTextInputEditText>(R.id.cp_promo_start_tv)
            promoStartTv.error = null
            openDatePicker(PromoDateType.PROMO_START)
        }
        findViewById<BHTextInputLayout>(R.id.bhTextInputPromoEndDate).setOnClickListener { v: View? ->
            val promoEndTv = findViewById<BHTextInputEditText>(R.id.cp_promo_end_tv)
            promoEndTv.error = null
            openDatePicker(PromoDateType.PROMO_END)
        }
        findViewById<BHTextInputEditText>(R.id.cp_promo_end_tv).setOnClickListener { v: View? ->
            val promoEndTv = findViewById<BHTextInputEditText>(R.id.cp_promo_end_tv)
            promoEndTv.error = null
            openDatePicker(PromoDateType.PROMO_END)
        }
        findViewById<BHTextInputEditText>(R.id.cp_redemp_start_tv).setOnClickListener { v: View? ->
            val redempStartTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_start_tv)
            redempStartTv.error = null
            openDatePicker(PromoDateType.REDEEM_START)
        }
        findViewById<BHTextInputLayout>(R.id.redeemStarTIL).setOnClickListener { v: View? ->
            val redempStartTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_start_tv)
            redempStartTv.error = null
            openDatePicker(PromoDateType.REDEEM_START)
        }
        findViewById<BHTextInputLayout>(R.id.redeemEndbhTIL).setOnClickListener { v: View? ->
            val redempEndTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_end_tv)
            redempEndTv.error = null
            openDatePicker(PromoDateType.REDEEM_END)
        }
        findViewById<BHTextInputEditText>(R.id.cp_redemp_end_tv).setOnClickListener { v: View? ->
            val redempEndTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_end_tv)
            redempEndTv.error = null
            openDatePicker(PromoDateType.REDEEM_END)
        }
        // Frequency start and end have handlers only on the fields themselves. Their picks land in
        // the redeemEnd and redeemStart slots.
        findViewById<BHTextInputEditText>(R.id.cp_freq_start_tv).setOnClickListener { v: View? ->
            val freqStartTv = findViewById<BHTextInputEditText>(R.id.cp_freq_start_tv)
            freqStartTv.error = null
            openDatePicker(PromoDateType.FREQ_START)
        }
        findViewById<BHTextInputEditText>(R.id.cp_freq_end_tv).setOnClickListener { v: View? ->
            val freqEndTv = findViewById<BHTextInputEditText>(R.id.cp_freq_end_tv)
            freqEndTv.error = null
            openDatePicker(PromoDateType.FREQ_END)
        }
        // Shows the promo code input only while a code is required. validateAndPopulateRequest
        // checks the code text only in that case.
        findViewById<SwitchCompat>(R.id.cp_promo_code_req_cb).setOnCheckedChangeListener { promoCodeCb, bChecked ->
            val codeLl = findViewById<LinearLayout>(R.id.cp_promo_code_req_ll)
            if (bChecked) codeLl.visibility = View.VISIBLE
            else codeLl.visibility = View.GONE
        }
        // Returns false, so touches on the frequency buttons are not consumed and still reach the
        // buttons' normal handling.
        val freqListener = View.OnTouchListener { _, _ -> false }

        //set default frequency
        val cpOnTimeCb = findViewById<BHRadioButton>(R.id.cp_on_time_cb)
        // Each frequency button calls setFrequency only when it becomes checked. The calls for a
        // button becoming unchecked do nothing.
        cpOnTimeCb.setOnCheckedChangeListener { btn, bChecked ->
            if (bChecked) setFrequency(PromoFrequency.ONE_TIME)
        }
        cpOnTimeCb.setOnTouchListener(freqListener)
        val cpDailyCb = findViewById<BHRadioButton>(R.id.cp_daily_cb)
        cpDailyCb.setOnCheckedChangeListener { btn, bChecked ->
            if (bChecked) setFrequency(PromoFrequency.DAILY)
        }
        cpDailyCb.setOnTouchListener(freqListener)
        val cpWeeklyCb = findViewById<BHRadioButton>(R.id.cp_weekly_cb)
        cpWeeklyCb.setOnCheckedChangeListener { btn, bChecked ->
            if (bChecked) setFrequency(PromoFrequency.WEEKLY)
        }
        cpWeeklyCb.setOnTouchListener(freqListener)
        val cpMonthlyCb = findViewById<BHRadioButton>(R.id.cp_monthly_cb)
        cpMonthlyCb.setOnCheckedChangeListener { btn, bChecked ->
            if (bChecked) setFrequency(PromoFrequency.MONTHLY)
        }
        cpMonthlyCb.setOnTouchListener(freqListener)
        // Checking on-time here runs setFrequency(ONE_TIME), which hides the frequency end,
        // weekday and month sections as the starting layout.
        findViewById<BHRadioButton>(R.id.cp_on_time_cb).setChecked(true)
        val cpSelectTimeTv = findViewById<BHTextInputEditText>(R.id.cp_select_time_tv)
        // Passes the field's current text to the time dialog and writes the chosen time back into
        // the same field. validateAndPopulateRequest sends that text as frequencyTimes.
        cpSelectTimeTv.setOnClickListener { v: View? ->
            BHTimeDialog(
                this,
                findViewById<BHTextInputEditText>(R.id.cp_select_time_tv).text.toString(),
                findViewById<BHTextInputEditText>(R.id.cp_select_time_tv)
            ) { time: String? ->
                val cpSelectTimeTv =
                    findViewById<BHTextInputEditText>(R.id.cp_select_time_tv)
                cpSelectTimeTv.setText(time)
            }.show()
        }
        // Clears the month field's error, then writes the picked month back into the field. For a
        // monthly frequency, validateAndPopulateRequest sends that text as frequencyDays.
        findViewById<BHTextInputEditText>(R.id.cp_select_month_tv).setOnClickListener { v: View? ->
            val cpSelectMonthTv = findViewById<BHTextInputEditText>(R.id.cp_select_month_tv)
            cpSelectMonthTv.error = null
            MonthPickerDialog(
                this,
                findViewById<BHTextInputEditText>(R.id.cp_select_month_tv).text.toString()
            ) { month: String? ->
                val cpSelectMonthTv =
                    findViewById<BHTextInputEditText>(R.id.cp_select_month_tv)
                cpSelectMonthTv.setText(month)
            }.show()
        }
        val daysCheckbox = arrayOf<BHCheckBox>(
            findViewById<BHCheckBox>(R.id.cp_week_mon_cb),
            findViewById<BHCheckBox>(R.id.cp_week_tue_cb),
            findViewById<BHCheckBox>(R.id.cp_week_wed_cb),
            findViewById<BHCheckBox>(R.id.cp_week_thu_cb),
            findViewById<BHCheckBox>(R.id.cp_week_fri_cb),
            findViewById<BHCheckBox>(R.id.cp_week_sat_cb),
            findViewById<BHCheckBox>(R.id.cp_week_sun_cb)
        )
        val weekdayListener = CompoundButton.OnCheckedChangeListener { _, _ -> }
        for (dayCb in daysCheckbox) {
            dayCb.setOnCheckedChangeListener(weekdayListener)
        }
        // Shows the minimum invoice input only while the invoice switch is on. Validation reads
        // that input only in the same case.
        findViewById<SwitchCompat>(R.id.applyInvoiceValueSC).setOnCheckedChangeListener { btn, bChecked: Boolean ->
            val invoiceValueEt = findViewById<BHTextInputLayout>(R.id.invoceiBHTIL)
            if (bChecked) invoiceValueEt.visibility = View.VISIBLE
            else invoiceValueEt.visibility = View.GONE
        }

        // A view keeps one focus listener, so this replaces the activity listener attached to the
        // name field in the loop above. From here on, focus changes on the name run validatePromo
        // instead of the background swap. validatePromo itself ignores the call while the name or
        // code field has focus.
        cpPerNameEt.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            validatePromo()
        }
        val cpPerCodeEt = findViewById<BHTextInputEditText>(R.id.cp_promo_code_et)

        // The code field also triggers the server-side name and code check when focus leaves it.
        cpPerCodeEt.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            validatePromo()
        }

        // Must stay at the end of initUI, because setUpEditData checks switches and radio buttons
        // whose listeners, attached above, toggle the matching sections.
        if (editTag == "edit_promotion_tag") {
            setUpEditData()
        }
    }
    /**
     * Copies an existing promotion into the form and into dateHelper, so a later submit rebuilds
     * the full request from the widgets. Only the promo id, frequency type and discount type are
     * written straight to cpRequest.
     */
    private fun setUpEditData() {
        cpRequest.setValueDrivenPromoId(editPromoListData.getValueDrivenPromoId())

        val promoName = findViewById<BHTextInputEditText>(R.id.cp_promo_name_et)
        promoName.setText(editPromoListData.getName())

        val promoDescription = findViewById<BHTextInputEditText>(R.id.cp_promo_description_et)
        promoDescription.setText(editPromoListData.getPromoDescription())

        val maxInvoiceValue = findViewById<BHTextInputEditText>(R.id.max_invoice_value_et)
        maxInvoiceValue.setText(editPromoListData.getMinimumBillAmount().toString())

        val applyInvoiceValue = findViewById<SwitchCompat>(R.id.applyInvoiceValueSC)
        // Checking the invoice switch fires its listener, which shows the minimum invoice input.
        applyInvoiceValue.setChecked(editPromoListData.isApplyOnInvoice())

        // redemption period
        try {
            val promoEndDate = editPromoListData.getRedemptionFrom()
            dateHelper.setPromoEnd(DateHelper.parseDateTime(promoEndDate?.replace("T", " ")))
            val formattedDate = DateHelper.formatDate(dateHelper.getPromoEnd())
            val cpRedempStartTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_start_tv)
            cpRedempStartTv.setText(formattedDate)
            cpRedempStartTv.setEnabled(DateHelper.isInFuture(dateHelper.getPromoEnd()))
        }catch (e:Exception){
            e.printStackTrace()
        }

        // Redemption-till goes into the promoStart slot. The end field is never locked, so it can
        // be extended even when the start is past.
        try {
            val promoStartDate = editPromoListData.getRedemptionTill()
            dateHelper.setPromoStart(DateHelper.parseDateTime(promoStartDate?.replace("T", " ")))
            val formattedDate = DateHelper.formatDate(dateHelper.getPromoStart())
            val cpRedempEndTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_end_tv)
            cpRedempEndTv.setText(formattedDate)
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Promo validity start goes into the freqEnd slot. Its field is locked once the date has
        // passed.
        try {
            // promo validity
            val promoStartDate = editPromoListData.getValidFrom()
            dateHelper.setFreqEnd(DateHelper.parseDateTime(promoStartDate?.replace("T", " ")))
            val formattedDate = DateHelper.formatDate(dateHelper.getFreqEnd())
            val cpPromoStartTv = findViewById<BHTextInputEditText>(R.id.cp_promo_start_tv)
            cpPromoStartTv.setText(formattedDate)
            cpPromoStartTv.setEnabled(DateHelper.isInFuture(dateHelper.getFreqEnd()))
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Promo validity end goes into the freqStart slot and stays editable.
        try {
            // promo validity
            val promoEndDate = editPromoListData.getValidTill()
            dateHelper.setFreqStart(DateHelper.parseDateTime(promoEndDate?.replace("T", " ")))
            val formattedDate = DateHelper.formatDate(dateHelper.getFreqStart())
            val cpPromoEndTv = findViewById<BHTextInputEditText>(R.id.cp_promo_end_tv)
            cpPromoEndTv.setText(formattedDate)
        }catch (e:Exception){
            e.printStackTrace()
        }

        /********promo code******/
        val promoCodeSwitch = findViewById<SwitchCompat>(R.id.cp_promo_code_req_cb)
        // Checking this switch fires its listener, which shows or hides the code section around
        // the code field.
        promoCodeSwitch.setChecked(editPromoListData.isPromoCodeRequiredForRedem())

        val promoCodeEt2 = findViewById<BHTextInputEditText>(R.id.cp_promo_code_et)
        // The code field is hidden first and shown again only when a code is required, in which
        // case it is filled with the stored code.
        promoCodeEt2.visibility = View.GONE
        if (editPromoListData.isPromoCodeRequiredForRedem()) {
            val promoCodeEt = findViewById<BHTextInputEditText>(R.id.cp_promo_code_et)
            promoCodeEt.visibility = View.VISIBLE
            promoCodeEt.setText(editPromoListData.getPromoCode())
        }
        // When neither the name nor the code field has focus, this sends a validation request for
        // the loaded name and code.
        validatePromo()
        /**customer options**/
        if (editPromoListData.isAllCustomer()) {
            findViewById<RadioGroup>(R.id.selected_all_customers_rg)
                .check(R.id.all_customers_rb)
        }
        else{
            findViewById<RadioGroup>(R.id.selected_all_customers_rg)
                .check(R.id.selected_customers_rb)
        }
        val selectedCustomerRb = findViewById<BHRadioButton>(R.id.selected_customers_rb)

        if (selectedCustomerRb.isChecked) {
            val selected_cutomers_ll = findViewById<LinearLayout>(R.id.selected_customers_ll)
            selected_cutomers_ll.visibility = (View.VISIBLE)
            // The stored gender list is comma separated. Each known code checks its box, and
            // unknown entries are skipped by continue. For example, "7001,7003" checks cpMaleCb
            // and cpOtherCb.
            val arr = editPromoListData.getGenderList()?.split(",")

            if (arr != null) {
                for (gender in arr) {
                    val cb: CheckBox = when (gender) {
                        "7001" -> cpMaleCb
                        "7002" -> cpFemaleCb
                        "7003" -> cpOtherCb
                        else -> continue
                    }
                    cb.isChecked = true
                }
            }

            // Written with a "  years" suffix, here with two spaces. validateAndPopulateRequest
            // trims after stripping "years", so either spacing reads back as the number.
            val minValue = editPromoListData.getAgeFrom().toString() + "  years"
            val minAge = findViewById<BHTextView>(R.id.cp_min_age_tv)
            minAge.text = (minValue)
            val maxValue = editPromoListData.getAgeTo().toString() + "  years"
            val maxAge = findViewById<BHTextView>(R.id.cp_max_age_tv)
            maxAge.text = (maxValue)
            val cp_age_rsb = findViewById<RangeBar>(R.id.cp_age_rsb)
            // Moves the range bar pins to the stored ages, so the bar agrees with the labels just
            // written.
            cp_age_rsb.setRangePinsByValue(
                editPromoListData.getAgeFrom().toFloat(),
                editPromoListData.getAgeTo().toFloat()
            )
        } else {
            val selected_cutomers_ll = findViewById<LinearLayout>(R.id.selected_customers_ll)
            selected_cutomers_ll.visibility = (View.GONE)
        }
        /********Client broadcast*********/
        val clientSwitch = findViewById<SwitchCompat>(R.id.cp_sms_broadcast_cb)
        // Runs the SMS switch listener, which needs the four promo and redemption fields to have
        // text. The date blocks above fill them first, so the section can open. If one failed to
        // parse and stayed empty, the listener turns the switch back off.
        clientSwitch.setChecked(editPromoListData.isSendSmsNotification())

        if (editPromoListData.isSendSmsNotification()) {
            val cp_sms_broadcast_ll = findViewById<LinearLayout>(R.id.cp_sms_broadcast_ll)
            cp_sms_broadcast_ll.visibility = (View.VISIBLE)

            // The stored frequency type is kept in cpRequest. It also chooses which of the
            // branches below restores the frequency fields.
            cpRequest.setFrequencyTypeId(editPromoListData.getFrequencyTypeId())

            // Each branch loads the frequency start, and for recurring types the frequency end,
            // into the redeemEnd and redeemStart slots. It fills the fields, locks a start date
            // that has passed, and checks the matching button, which runs setFrequency to show the
            // right sections. A type id matching none of the codes loads no frequency dates.
            when (cpRequest.getFrequencyTypeId()) {
                PromoFrequency.ONE_TIME.getCode() -> {
                    val cp_ontime_item_tag1 = editPromoListData.getFrequencyStartDate()
                    dateHelper.setRedeemEnd(DateHelper.parseDateTime(cp_ontime_item_tag1?.replace("T", " ")))
                    val clientStartDate = DateHelper.formatDate(dateHelper.getRedeemEnd())
                    val cp_freq_start_tv = findViewById<BHTextInputEditText>(R.id.cp_freq_start_tv)
                    cp_freq_start_tv.setText(clientStartDate)
                    cp_freq_start_tv.setEnabled(DateHelper.isInFuture(dateHelper.getRedeemEnd()))
                    findViewById<BHRadioButton>(R.id.cp_on_time_cb).setChecked(true)
                }

                PromoFrequency.DAILY.getCode() -> {
                    val cp_ontime_item_tag = editPromoListData.getFrequencyStartDate()
                    dateHelper.setRedeemEnd(DateHelper.parseDateTime(cp_ontime_item_tag?.replace("T", " ")))
                    val clientStartDate = DateHelper.formatDate(dateHelper.getRedeemEnd())

                    val cp_ontime_end_item_tag = editPromoListData.getFrequencyEndDate()
                    dateHelper.setRedeemStart(DateHelper.parseDateTime(cp_ontime_end_item_tag?.replace("T", " ")))

                    val clientEndDate = DateHelper.formatDate(dateHelper.getRedeemStart())
                    val cp_freq_start_tv = findViewById<BHTextInputEditText>(R.id.cp_freq_start_tv)
                    cp_freq_start_tv.setText(clientStartDate)
                    cp_freq_start_tv.setEnabled(DateHelper.isInFuture(dateHelper.getRedeemEnd()))

                    val cp_freq_end_tv = findViewById<BHTextInputEditText>(R.id.cp_freq_end_tv)
                    cp_freq_end_tv.setText(clientEndDate)

                    findViewById<BHRadioButton>(R.id.cp_daily_cb).setChecked(true)
                }

                PromoFrequency.WEEKLY.getCode() -> {
                    val cp_ontime_item_tag = editPromoListData.getFrequencyStartDate()
                    dateHelper.setRedeemEnd(DateHelper.parseDateTime(cp_ontime_item_tag?.replace("T", " ")))
                    val clientStartDate = DateHelper.formatDate(dateHelper.getRedeemEnd())

                    val cp_ontime_end_item_tag = editPromoListData.getFrequencyEndDate()
                    dateHelper.setRedeemStart(DateHelper.parseDateTime(cp_ontime_end_item_tag?.replace("T", " ")))
                    val clientEndDate = DateHelper.formatDate(dateHelper.getRedeemStart())

                    val cp_freq_start_tv = findViewById<BHTextInputEditText>(R.id.cp_freq_start_tv)
                    cp_freq_start_tv.setText(clientStartDate)
                    cp_freq_start_tv.setEnabled(DateHelper.isInFuture(dateHelper.getRedeemEnd()))

                    val cp_freq_end_tv = findViewById<BHTextInputEditText>(R.id.cp_freq_end_tv)
                    cp_freq_end_tv.setText(clientEndDate)

                    findViewById<BHRadioButton>(R.id.cp_weekly_cb).setChecked(true)

                    // Only a value that is exactly one day name checks a box. Any other value,
                    // including a comma-separated list of days, leaves every weekday box
                    // unchecked.
                    when (editPromoListData.getFrequencyDays()) { //weekly
                        "Sunday" -> findViewById<BHCheckBox>(R.id.cp_week_sun_cb)
                        "Monday" -> findViewById<BHCheckBox>(R.id.cp_week_mon_cb)
                        "Tuesday" -> findViewById<BHCheckBox>(R.id.cp_week_tue_cb)
                        "Wednesday" -> findViewById<BHCheckBox>(R.id.cp_week_wed_cb)
                        "Thursday" -> findViewById<BHCheckBox>(R.id.cp_week_thu_cb)
                        "Friday" -> findViewById<BHCheckBox>(R.id.cp_week_fri_cb)
                        "Saturday" -> findViewById<BHCheckBox>(R.id.cp_week_sat_cb)
                        else -> null
                    }?.isChecked = true
                }

                PromoFrequency.MONTHLY.getCode() -> {
                    val cp_ontime_item_tag = editPromoListData.getFrequencyStartDate()
                    dateHelper.setRedeemEnd(DateHelper.parseDateTime(cp_ontime_item_tag?.replace("T", " ")))
                    val clientStartDate = DateHelper.formatDate(dateHelper.getRedeemEnd())

                    val cp_ontime_end_item_tag = editPromoListData.getFrequencyEndDate()
                    dateHelper.setRedeemStart(DateHelper.parseDateTime(cp_ontime_end_item_tag?.replace("T", " ")))
                    val clientEndDate = DateHelper.formatDate(dateHelper.getRedeemStart())

                    val cp_freq_start_tv = findViewById<BHTextInputEditText>(R.id.cp_freq_start_tv)
                    cp_freq_start_tv.setText(clientStartDate)
                    cp_freq_start_tv.setEnabled(DateHelper.isInFuture(dateHelper.getRedeemEnd()))

                    val cp_freq_end_tv = findViewById<BHTextInputEditText>(R.id.cp_freq_end_tv)
                    cp_freq_end_tv.setText(clientEndDate)

                    val cp_select_month_tv = findViewById<BHTextInputEditText>(R.id.cp_select_month_tv)
                    // For monthly promos, the stored frequencyDays text is the month selection, so
                    // it goes back into the month field.
                    cp_select_month_tv.setText(editPromoListData.getFrequencyDays())

                    findViewById<BHRadioButton>(R.id.cp_monthly_cb).setChecked(true)
                }
            }
            // The send time is restored for every frequency type.
            findViewById<BHTextInputEditText>(R.id.cp_select_time_tv).setText(editPromoListData.getFrequencyTimes())
        } else {
            val cp_sms_broadcast_ll = findViewById<LinearLayout>(R.id.cp_sms_broadcast_ll)
            cp_sms_broadcast_ll.visibility = (View.GONE)
        }
        /***********set product detail****************/
        val applyProductSwitch = findViewById<SwitchCompat>(R.id.applyProductValueSC)
        // setChecked does not fire the switch's click listener, so the product picker is not
        // opened here.
        applyProductSwitch.setChecked(editPromoListData.isApplyOnProduct())
        findViewById<SwitchCompat>(R.id.applyInvoiceValueSC).setChecked(editPromoListData.isApplyOnInvoice())

        if (applyProductSwitch.isChecked()) {
            // Replaces the whole list with the stored products, then rebuilds the chips from it.
            productData = editPromoListData.getPromoMappedProductList()
            addProductViews()
        }
        /*********Invoice value************/
        if (applyProductSwitch.isChecked()) {
            val max_invoice_value_et = findViewById<BHTextInputEditText>(R.id.max_invoice_value_et)
            max_invoice_value_et.setText(editPromoListData.getMinimumBillAmount().toString())
        }

        // The stored discount type goes into cpRequest and selects its radio button: 20001 checks
        // rs_discount_rb and 20002 checks inr_discount_rb. Any other value leaves both buttons as
        // they were. On submit, validateAndPopulateRequest sets the type again from the checked
        // radio button.
        cpRequest.setDiscountType(editPromoListData.getDiscountType())
        when (editPromoListData.getDiscountType()) {
            20001 -> findViewById<RadioButton>(R.id.rs_discount_rb).setChecked(true)
            20002 -> findViewById<RadioButton>(R.id.inr_discount_rb).setChecked(true)
        }
        val discountValueEt = findViewById<BHTextInputEditText>(R.id.discountValue_et)
        discountValueEt.setText(editPromoListData.getDiscountValue().toString())

        val maxDiscountValueEt = findViewById<BHTextInputEditText>(R.id.max_discount_value_et)
        maxDiscountValueEt.setText(editPromoListData.getMaxDiscountValue().toString())

        val multiUseSwitch = findViewById<SwitchCompat>(R.id.allowMultipleRedmptionSW)
        // The stored multi-use flag restores the multiple-redemption switch.
        // validateAndPopulateRequest copies it back unchanged.
        multiUseSwitch.setChecked(editPromoListData.isMultiUse())
    }

    /**
     * Validates the form and copies it into cpRequest in one pass, returning true only when every
     * check passed. Most sections are checked even after an earlier failure, so each bad field
     * gets its own error. Only the product-or-invoice rule returns early.
     */
    private fun validateAndPopulateRequest(): Boolean {
        var validationStatus = true
        val arr = arrayOf<BHTextInputEditText>(
            findViewById(R.id.cp_promo_start_tv),
            findViewById(R.id.cp_promo_end_tv),
            findViewById(R.id.cp_redemp_start_tv),
            findViewById(R.id.cp_redemp_end_tv),
            findViewById(R.id.cp_promo_name_et),
            findViewById(R.id.cp_promo_description_et)
        )
        // checkEmpty marks every empty field, not just the first one it finds.
        validationStatus = checkEmpty(arr)

        //now get values to request
        if (validationStatus) {
            val cp_promo_name_et = findViewById<BHTextInputEditText>(R.id.cp_promo_name_et)
            cpRequest.setName(cp_promo_name_et.text.toString())

            val cp_promo_description = findViewById<BHTextInputEditText>(R.id.cp_promo_description_et)
            cpRequest.setPromoDescription(cp_promo_description.text.toString())
            // Each date getter is forced with !!. If any of the four dates was never picked, the
            // resulting NullPointerException is caught together with format errors, a toast
            // appears and validation fails. By the slot mapping, validFrom comes from freqEnd,
            // validTill from freqStart, redemptionFrom from promoEnd and redemptionTill from
            // promoStart.
            try {
                cpRequest.setValidFrom(DateHelper.formatDateTime(dateHelper.getFreqEnd()!!))
                cpRequest.setValidTill(DateHelper.formatDateTime(dateHelper.getFreqStart()!!))
                cpRequest.setRedemptionFrom(DateHelper.formatDateTime(dateHelper.getPromoEnd()!!))
                cpRequest.setRedemptionTill(DateHelper.formatDateTime(dateHelper.getPromoStart()!!))
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("Date Format Exception!!!")
                validationStatus = false
            }
        }
        //check code required
        var reqPromoCode = false
        val cpPromoCodeCb = findViewById<SwitchCompat>(R.id.cp_promo_code_req_cb)
        if (cpPromoCodeCb.isChecked()) {
            reqPromoCode = true
            // The code text is read only when every earlier check passed. The required flag below
            // is written either way.
            if (validationStatus) {
                val promoCodeEt = findViewById<BHTextInputEditText>(R.id.cp_promo_code_et)
                if (promoCodeEt.getText().toString().length > 0) {
                    cpRequest.setPromoCode(promoCodeEt.getText().toString())
                } else {
                    validationStatus = false
                    promoCodeEt.error = getString(R.string.enter_prmo_code)
                }
            }
        }
        cpRequest.setPromoCodeRequiredForRedem(reqPromoCode)

        //check client broadcast
        val cpSmsBrodcastCb = findViewById<SwitchCompat>(R.id.cp_sms_broadcast_cb)
        // Broadcast settings are checked only while the SMS switch is on. With it off, only the
        // flag is cleared, and any frequency values written by an earlier attempt stay in
        // cpRequest.
        if (cpSmsBrodcastCb.isChecked()) {
            cpRequest.setSendSmsNotification(true)
            val freqCbs = arrayOf<BHRadioButton>(
                findViewById(R.id.cp_on_time_cb),
                findViewById(R.id.cp_daily_cb),
                findViewById(R.id.cp_weekly_cb),
                findViewById(R.id.cp_monthly_cb)
            )
            // Takes the first checked frequency button. If none is checked, validation fails
            // without any error message.
            var freqCbn: RadioButton? = null
            for (rb in freqCbs) {
                if (rb.isChecked) {
                    freqCbn = rb
                    break
                }
            }
            if (freqCbn != null) {
                // These runnables run at once through run(), and Kotlin lets them change the local
                // validationStatus, so failures inside them count toward the result. onTimeFreq
                // needs a frequency start date and a send time. reccurentCommonCheck adds the
                // frequency end date.
                val onTimeFreq = Runnable {
                    //check frequency start date
                    val cpFreqStartTv = findViewById<BHTextInputEditText>(R.id.cp_freq_start_tv)
                    if (cpFreqStartTv.getText().toString().length > 0) {
                        // The field's text is only checked for emptiness. The value actually sent
                        // comes from the redeemEnd slot set by the picker.
                        cpRequest.setFrequencyStartDate(DateHelper.formatDateTime(dateHelper.getRedeemEnd()!!))
                    } else {
                        validationStatus = false
                        cpFreqStartTv.error = getString(R.string.mandatory_field)
                    }
                    //check timrt
                    val cpFreqTimeTv = findViewById<BHTextInputEditText>(R.id.cp_select_time_tv)
                    val time = cpFreqTimeTv.getText().toString()
                    if (time.length > 0) {
                        cpRequest.setFrequencyTimes(time)
                    } else {
                        validationStatus = false
                        cpFreqTimeTv.error = getString(R.string.mandatory_field)
                    }
                }

                val reccurentCommonCheck = Runnable {
                    onTimeFreq.run()
                    //check freq end date
                    val cpFreqEndTv = findViewById<BHTextInputEditText>(R.id.cp_freq_end_tv)
                    if (cpFreqEndTv.text.toString().length > 0) {
                        // Likewise, the end value comes from the redeemStart slot rather than from
                        // the field text.
                        cpRequest.setFrequencyEndDate(DateHelper.formatDateTime(dateHelper.getRedeemStart()!!))
                    } else {
                        validationStatus = false
                        cpFreqEndTv.error = getString(R.string.mandatory_field)
                    }
                }

                //CHECK frquency type
                if (freqCbn.getId() == findViewById<BHRadioButton>(R.id.cp_on_time_cb).id) {
                    cpRequest.setFrequencyTypeId(PromoFrequency.ONE_TIME.getCode())
                    onTimeFreq.run()
                } else if (freqCbn.getId() == findViewById<BHRadioButton>(R.id.cp_daily_cb).id) {
                    cpRequest.setFrequencyTypeId(PromoFrequency.DAILY.getCode())
                    reccurentCommonCheck.run()
                } else if (freqCbn.getId() == findViewById<BHRadioButton>(R.id.cp_weekly_cb).id) {
                    cpRequest.setFrequencyTypeId(PromoFrequency.WEEKLY.getCode())
                    reccurentCommonCheck.run()
                    ///check days
                    val weekdayCbs = arrayOf<BHCheckBox>(
                        findViewById<BHCheckBox>(R.id.cp_week_mon_cb),
                        findViewById<BHCheckBox>(R.id.cp_week_tue_cb),
                        findViewById<BHCheckBox>(R.id.cp_week_wed_cb),
                        findViewById<BHCheckBox>(R.id.cp_week_thu_cb),
                        findViewById<BHCheckBox>(R.id.cp_week_fri_cb),
                        findViewById<BHCheckBox>(R.id.cp_week_sat_cb),
                        findViewById<BHCheckBox>(R.id.cp_week_sun_cb)
                    )
                    // Collects checked boxes in Monday-to-Sunday order, which sets the order of
                    // days in the string sent.
                    val checkdCbs = ArrayList<CheckBox>()
                    for (rb in weekdayCbs) {
                        if (rb.isChecked) {
                            checkdCbs.add(rb)
                        }
                    }
                    //map each weekday checkbox id to its day name
                    val objectAndDays = HashMap<Int, String?>()
                    objectAndDays.put(
                        findViewById<BHCheckBox>(R.id.cp_week_mon_cb).getId(),
                        "Monday"
                    )
                    objectAndDays.put(
                        findViewById<BHCheckBox>(R.id.cp_week_tue_cb).getId(),
                        "Tuesday"
                    )
                    objectAndDays.put(
                        findViewById<BHCheckBox>(R.id.cp_week_wed_cb).getId(),
                        "Wednesday"
                    )
                    objectAndDays.put(
                        findViewById<BHCheckBox>(R.id.cp_week_thu_cb).getId(),
                        "Thursday"
                    )
                    objectAndDays.put(
                        findViewById<BHCheckBox>(R.id.cp_week_fri_cb).getId(),
                        "Friday"
                    )
                    objectAndDays.put(
                        findViewById<BHCheckBox>(R.id.cp_week_sat_cb).getId(),
                        "Saturday"
                    )
                    objectAndDays.put(
                        findViewById<BHCheckBox>(R.id.cp_week_sun_cb).getId(),
                        "Sunday"
                    )
                    //create a comma separate value.
                    val sb = StringBuilder()
                    // Builds a ",Day" entry for each checked box, then deletes the leading comma.
                    // With Tuesday and Saturday checked, ",Tuesday,Saturday" becomes
                    // "Tuesday,Saturday". With no box checked, delete(0, 1) on an empty builder
                    // removes nothing, and an empty string is sent without any error.
                    for (cb in checkdCbs) {
                        val day = objectAndDays.get(cb.getId()) ?: ""
                        if (day.length > 0) sb.append("," + day)
                    }
                    sb.delete(0, 1)
                    cpRequest.setFrequencyDays(sb.toString())
                } else if (freqCbn.getId() == findViewById<BHRadioButton>(R.id.cp_monthly_cb).id) {
                    cpRequest.setFrequencyTypeId(PromoFrequency.MONTHLY.getCode())
                    reccurentCommonCheck.run()
                    ///check month
                    val cpMonthTv = findViewById<BHTextInputEditText>(R.id.cp_select_month_tv)
                    val month = cpMonthTv.getText().toString()
                    // A monthly frequency needs the month field. Its text is sent as
                    // frequencyDays.
                    if (month.length > 0) {
                        cpRequest.setFrequencyDays(month)
                    } else {
                        validationStatus = false
                        cpMonthTv.error = getString(R.string.mandatory_field)
                    }
                }
            } else {
                validationStatus = false
            }
        } else {
            cpRequest.setSendSmsNotification(false)
        }
        //check selected audiance
        val cpSelectedCb = findViewById<BHRadioButton>(R.id.selected_customers_rb)
        if (cpSelectedCb.isChecked()) {
            // Each checked gender appends its code with a trailing comma, which is then cut off.
            // With male and other checked, "7001,7003," becomes "7001,7003". If none is checked, a
            // toast appears, validation fails and an empty list is stored.
            val genderCbs = arrayOf<CheckBox>(cpMaleCb, cpFemaleCb, cpOtherCb)
            val gendet = arrayOf<String>("7001,", "7002,", "7003,")
            var isClick = false
            val sb = StringBuilder()
            for (i in genderCbs.indices) {
                if (genderCbs[i].isChecked) {
                    sb.append(gendet[i])
                    isClick = true
                }
            }
            validationStatus = validationStatus && isClick
            if (!isClick) {
                showToast("Please select at least one option")
            } else {
                sb.delete(sb.length - 1, sb.length).toString()
            }

            cpRequest.setGenderList(sb.toString())

            //set age
            val maxAgeTv = findViewById<BHTextView>(R.id.cp_min_age_tv)
            // The label is read back by stripping "years" and trimming: "25 years" becomes "25 ",
            // then 25. toInt throws NumberFormatException if what remains is not an integer.
            val minAge =
                maxAgeTv.getText().toString().replace("years", "")
            cpRequest.setAgeFrom(minAge.trim { it <= ' ' }.toInt())
            val minAgeTv = findViewById<BHTextView>(R.id.cp_max_age_tv)
            val maxAge =
                minAgeTv.getText().toString().replace("years", "")
            cpRequest.setAgeTo(maxAge.trim { it <= ' ' }.toInt())
            // The all-customer flag follows the radio choice. Gender and age are only written for
            // the selected-customers choice.
            cpRequest.setAllCustomer(false)
        } else {
            cpRequest.setAllCustomer(true)
        }
        //check invoice value
        val invoiceSwitch = findViewById<SwitchCompat>(R.id.applyInvoiceValueSC)
        // When neither the invoice switch nor the product switch is on, the method returns false
        // at once. That skips the remaining checks and leaves the errors already set by earlier
        // checks in place.
        if (invoiceSwitch.isChecked() == false) {
            val productSwitch = findViewById<SwitchCompat>(R.id.applyProductValueSC)
            if (productSwitch.isChecked() == false) {
                showToast(getString(R.string.please_select_at_least_one_apply_promo_on_product_or_invoice))
                return false
            }
        }
        cpRequest.setApplyOnInvoice(invoiceSwitch.isChecked())

        //onProduct
        val productSwitch = findViewById<SwitchCompat>(R.id.applyProductValueSC)
        cpRequest.setApplyOnProduct(productSwitch.isChecked())
        // Product ids are only sent while the product switch is on. They are rebuilt from
        // productData on each read.
        if (cpRequest.isApplyOnProduct()) {
            cpRequest.setProductListIds(commaSeaparatedProductID)
        }
        //invoice
        val invoiceValueSwitch = findViewById<SwitchCompat>(R.id.applyInvoiceValueSC)
        if (invoiceValueSwitch.isChecked()) {
            val max_invoice_value_et =
                findViewById<BHTextInputEditText>(R.id.max_invoice_value_et)
            if (max_invoice_value_et.getText().toString().isEmpty()) {
                validationStatus = false
                max_invoice_value_et.error = (getString(R.string.please_enter_minimum_invoice_value))
            } else {
                val applyDiscountOptionRs =
                    findViewById<RadioButton>(R.id.rs_discount_rb).isChecked
                cpRequest.setMinimumBillAmount(
                    max_invoice_value_et.getText().toString().toDouble()
                )
            }
        } else {
            cpRequest.setMinimumBillAmount(0.0)
        }
        //discount value
        val discountValueEt = findViewById<BHTextInputEditText>(R.id.discountValue_et)
        if (discountValueEt.getText().toString().isEmpty()) {
            validationStatus = false
            findViewById<BHTextInputEditText>(R.id.discountValue_et).setError(
                getString(R.string.pease_enter_discount_value)
            )
        } else {
            val applyDiscountOptionRs = findViewById<RadioButton>(R.id.rs_discount_rb).isChecked
            val discountValuec = discountValueEt.getText().toString().toDouble()
            // With rs_discount_rb checked, the type is 20001 and values above 100 are rejected
            // without being stored: 150 sets the error, while 100 is accepted. Any other selection
            // sends type 20002 with no upper limit.
            if (applyDiscountOptionRs) {
                cpRequest.setDiscountType(20001)
                if (discountValuec > 100) {
                    validationStatus = false
                    findViewById<BHTextInputEditText>(R.id.discountValue_et).setError(
                        getString(
                            R.string.discout_amount_should_not_be_more_than_100_percent
                        )
                    )
                } else {
                    cpRequest.setDiscountValue(discountValuec)
                }
            } else {
                cpRequest.setDiscountType(20002)
                cpRequest.setDiscountValue(discountValuec)
            }
        }

        val discountValueEt2 = findViewById<BHTextInputEditText>(R.id.max_discount_value_et)
        // When the field is empty, the maximum discount already in cpRequest is left unchanged.
        if (discountValueEt2.getText().toString().length > 0) {
            cpRequest.setMaxDiscountValue(
                discountValueEt2.getText().toString().toDouble()
            )
        }
        val multiUseSwitch = findViewById<SwitchCompat>(R.id.allowMultipleRedmptionSW)
        cpRequest.setMultiUse(multiUseSwitch.isChecked())
        return validationStatus
    }
    /**
     * Triggered by focus changes and by setUpEditData. It does nothing while the name or code
     * field has focus, so the check runs once focus moves elsewhere. It also returns early when
     * the name is empty, or, when a code is required, when either the name or the code is empty.
     * Without a required code, the code sent is null.
     */
    private fun validatePromo() {

        val cpPerNameEt = findViewById<BHTextInputEditText>(R.id.cp_promo_name_et)
        val promoCodeEt = findViewById<BHTextInputEditText>(R.id.cp_promo_code_et)
        if (!cpPerNameEt.hasFocus() && !promoCodeEt.hasFocus()) {
            var promoCode: String? = null
            val promoCodeReq = findViewById<SwitchCompat>(R.id.cp_promo_code_req_cb)
            if (promoCodeReq.isChecked()) {
                if (promoCodeEt.getText().toString().length === 0) return
                if (cpPerNameEt.getText().toString().length === 0) return
                promoCode = promoCodeEt.getText().toString()
            } else {
                if (cpPerNameEt.getText().toString().length > 0) {
                } else {
                    return
                }
            }
            val promoCodeCb = findViewById<SwitchCompat>(R.id.cp_promo_code_req_cb)
            sendToValidatePromo(
                promoCode,
                cpPerNameEt.getText().toString(),
                promoCodeCb.isChecked()
            )
        }
    }
    /**
     * Mirrors the chosen frequency onto the four buttons and shows the sections that frequency
     * needs. frequency must not be null, or the !! throws. Re-checking the chosen button fires no
     * listener, since its state does not change, and the other buttons become unchecked, whose
     * listeners ignore false. So the nested calls stop here.
     */
    private fun setFrequency(frequency: PromoFrequency?) {
        val fren = frequency!!.ordinal
        val frequencyCbs = promoFreqCb
        for (i in frequencyCbs.indices) {
            frequencyCbs[i]!!.isChecked = (fren == i)
        }
        // On-time hides the frequency end with INVISIBLE, which keeps its space, and hides the
        // weekdays with GONE. Daily shows the end date, and weekly also shows the weekdays.
        // Monthly shows the end date and the month section, then returns so the month section is
        // not hidden below. The else branch also returns without touching the month section.
        when (frequency) {
            PromoFrequency.ONE_TIME -> {
                val frequencyEndLL = findViewById<BHTextInputLayout>(R.id.cp_frequency_end_ll)
                frequencyEndLL.visibility = View.INVISIBLE
                val cpWeekdayLl = findViewById<LinearLayout>(R.id.cp_week_day_ll)
                cpWeekdayLl.visibility = View.GONE
            }

            PromoFrequency.DAILY -> {
                val fr = findViewById<BHTextInputLayout>(R.id.cp_frequency_end_ll)
                fr.visibility = View.VISIBLE
                val cpd = findViewById<LinearLayout>(R.id.cp_week_day_ll)
                cpd.visibility = View.GONE
            }

            PromoFrequency.WEEKLY -> {
                val fr2 = findViewById<BHTextInputLayout>(R.id.cp_frequency_end_ll)
                fr2.visibility = View.VISIBLE
                val cpWeekdayLl2 = findViewById<LinearLayout>(R.id.cp_week_day_ll)
                cpWeekdayLl2.visibility = View.VISIBLE
            }

            PromoFrequency.MONTHLY -> {
                val fr3 = findViewById<BHTextInputLayout>(R.id.cp_frequency_end_ll)
                fr3.visibility = View.VISIBLE
                val cpWeekdayLl3 = findViewById<LinearLayout>(R.id.cp_week_day_ll)
                cpWeekdayLl3.visibility = View.GONE
                val cpMonthlyLl3 = findViewById<LinearLayout>(R.id.cp_multi_month_ll)
                cpMonthlyLl3.visibility = View.VISIBLE
                return
            }
            else -> return
        }
        val cpMonthlyLl = findViewById<LinearLayout>(R.id.cp_multi_month_ll)
        cpMonthlyLl.visibility = View.GONE
    }
    /**
     * Opens a date picker on today's date and limits its range using the related dates already
     * chosen. The picked value is passed on to onDatePicked.
     */
    private fun openDatePicker(dateType: PromoDateType?) {
        val myCalendar = Calendar.getInstance()
        myCalendar.add(Calendar.DAY_OF_MONTH, 0)
        val dp = DatePickerDialog(
            this@CreatePromotionActivity, R.style.DateTheme,
            { view, Year, monthOfYear, dayOfMonth ->
                val date = String.format("%d %02d %02d", Year, monthOfYear + 1, dayOfMonth)
                // DatePicker months are zero-based, hence the + 1, so month 0 and day 7 format as
                // "01 07" after the year. DateHelper.parseDate must accept this space-separated
                // year, month and day form.
                onDatePicked(dateType, date)
            },
            myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH],
            myCalendar[Calendar.DAY_OF_MONTH]
        )
        when (dateType) {
            // Promo start and frequency start cannot pass the promo end (freqStart). A frequency
            // start cannot precede the promo start (freqEnd). A promo start cannot precede the
            // current moment, including the time of day.
            PromoDateType.PROMO_START, PromoDateType.FREQ_START -> {
                if (dateHelper.getFreqStart() != null) dp.datePicker.maxDate =
                    dateHelper.getFreqStart().time
                if (dateType == PromoDateType.FREQ_START)  {
                    if (dateHelper.getFreqEnd() != null) dp.datePicker.minDate =
                        dateHelper.getFreqEnd().time
                } else dp.datePicker.minDate = myCalendar.timeInMillis //set start date
            }

            // End dates cannot precede the promo start. For a frequency end with a frequency start
            // set, the lower bound is the frequency start instead. With no promo start, the lower
            // bound is now. A frequency end also cannot pass the promo end.
            PromoDateType.PROMO_END, PromoDateType.FREQ_END -> {
                if (dateHelper.getFreqEnd() != null) {
                    dp.datePicker.minDate = dateHelper.getFreqEnd().time
                    if (dateType == PromoDateType.FREQ_END && dateHelper.getRedeemEnd() != null) dp.datePicker.minDate =
                        dateHelper.getRedeemEnd().time
                } else {
                    dp.datePicker.minDate = myCalendar.timeInMillis
                }
                if (dateType == PromoDateType.FREQ_END && dateHelper.getFreqStart() != null) dp.datePicker.maxDate =
                    dateHelper.getFreqStart().time
            }

            // Both redemption dates are kept inside the promo period, or start from now when no
            // promo start exists. A redemption start cannot pass the redemption end (promoStart).
            // A redemption end cannot precede the redemption start (promoEnd).
            PromoDateType.REDEEM_START, PromoDateType.REDEEM_END -> {
                if (dateHelper.getFreqEnd() != null) dp.datePicker.minDate =
                    dateHelper.getFreqEnd().time else dp.datePicker.minDate =
                    myCalendar.timeInMillis
                if (dateHelper.getFreqStart() != null) dp.datePicker.maxDate =
                    dateHelper.getFreqStart().time
                //set start date
                if (dateType == PromoDateType.REDEEM_START) {
                    if (dateHelper.getPromoStart() != null) dp.datePicker.maxDate =
                        dateHelper.getPromoStart().time
                } else {//set end date
                    if (dateHelper.getPromoEnd() != null) dp.datePicker.minDate =
                        dateHelper.getPromoEnd().time
                }
            }
            else-> {}
        }

        dp.show()
    }
    /**
     * Parses the picked text, stores the date in the dateHelper slot for its type and shows it
     * formatted in the matching field. An exception is logged under TAG. If parsing fails, no slot
     * or field changes.
     */
    private fun onDatePicked(dateType: PromoDateType?, date: String?) {
        try {
            val dated = DateHelper.parseDate(date)
            val formatted = DateHelper.formatDate(dated)
            when (dateType) {
                PromoDateType.PROMO_START -> {
                    dateHelper.setFreqEnd(dated)
                    val cpPromoStartTv = findViewById<BHTextInputEditText>(R.id.cp_promo_start_tv)
                    cpPromoStartTv.setText(formatted)
                    // If a redemption start is set and falls before the new promo start, it is
                    // moved to the promo start. For example, a redemption start on day 3 and a
                    // promo start picked on day 5 puts both on day 5.
                    if (dateHelper.getPromoEnd() != null &&
                        dateHelper.getFreqEnd().time > dateHelper.getPromoEnd().time
                    ) {
                        dateHelper.setPromoEnd(dated)
                        val cpRedempStartTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_start_tv)
                        cpRedempStartTv.setText(formatted)
                    }
                }

                PromoDateType.PROMO_END -> {
                    dateHelper.setFreqStart(dated)
                    val cpPromoEndTv = findViewById<BHTextInputEditText>(R.id.cp_promo_end_tv)
                    cpPromoEndTv.setText(formatted)
                    // If a redemption end is set and falls after the new promo end, it is pulled
                    // back to the promo end.
                    if (dateHelper.getPromoStart() != null &&
                        dateHelper.getFreqStart().time < dateHelper.getPromoStart().time
                    ) {
                        dateHelper.setPromoStart(dated)
                        val cpRedempEndTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_end_tv)
                        cpRedempEndTv.setText(formatted)
                    }
                }

                PromoDateType.REDEEM_START -> {
                    dateHelper.setPromoEnd(dated)
                    val cpRedempStartTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_start_tv)
                    cpRedempStartTv.setText(formatted)
                    // A redemption start picked before any promo start also becomes the promo
                    // start. That gives openDatePicker a lower bound for later picks.
                    if (dateHelper.getFreqEnd() == null) {
                        dateHelper.setFreqEnd(dated)
                        val cpPromoStartTv = findViewById<BHTextInputEditText>(R.id.cp_promo_start_tv)
                        cpPromoStartTv.setText(formatted)
                    }
                }

                PromoDateType.REDEEM_END -> {
                    dateHelper.setPromoStart(dated)
                    val cpRedempEndTv = findViewById<BHTextInputEditText>(R.id.cp_redemp_end_tv)
                    cpRedempEndTv.setText(formatted)
                    // A redemption end picked before any promo end also becomes the promo end.
                    if (dateHelper.getFreqStart() == null) {
                        dateHelper.setFreqStart(dated)
                        val cpPromoEndTv = findViewById<BHTextInputEditText>(R.id.cp_promo_end_tv)
                        cpPromoEndTv.setText(formatted)
                    }
                }

                // Frequency dates are stored without adjusting any other date. openDatePicker
                // already bounds them by the promo and frequency dates.
                PromoDateType.FREQ_START -> {
                    dateHelper.setRedeemEnd(dated)
                    val cpFreqStartTv = findViewById<BHTextInputEditText>(R.id.cp_freq_start_tv)
                    cpFreqStartTv.setText(formatted)
                }

                PromoDateType.FREQ_END -> {
                    dateHelper.setRedeemStart(dated)
                    val cpFreqEndTv = findViewById<BHTextInputEditText>(R.id.cp_freq_end_tv)
                    cpFreqEndTv.setText(formatted)
                }
                else -> {}
            }
        } catch (e: Exception) {
            logger(TAG, e.message ?: "", "")
        }
    }

    //set age range value
    private fun setRange(start: String, end: String) {
        // Adds " years" to both pin values, so "18" shows as "18 years".
        // validateAndPopulateRequest reverses this when reading the ages.
        val fStart: String = start + " years"
       val  minTv = findViewById<BHTextView>(R.id.cp_min_age_tv)
            minTv.text = (fStart)
        val fEnd: String = end + " years"
        val maxTv = findViewById<BHTextView>(R.id.cp_max_age_tv)
            maxTv.text = (fEnd)
    }

    /**
     * Builds the name and code check request from the stored user ids. In edit mode it also
     * carries the edited promo's id. The progress shown here is hidden by the response callbacks.
     * When no user info is found, no request is sent.
     */
    private fun sendToValidatePromo(promoCode: String?, promoName: String, promoCodeReq: Boolean) {
        showProgress()
        AppPreferences.getUserInfo { user ->
            if (user != null) {
                val userId: String = user.get("userid") ?: ""
                val merchantId: String = user.get("merchantid") ?: ""
                val request = PromoCodeInfo()
                request.setMerchantId(merchantId)
                request.setUserId(userId)
                request.setPromoCodeRequired(promoCodeReq)
                request.setName(promoName)
                request.setCode(promoCode)
                if (editTag == "edit_promotion_tag") {
                    request.setValueDrivenPromoId(editPromoListData.getValueDrivenPromoId())
                }
                ApiClient.validatePromoCode(request, this@CreatePromotionActivity)
            }
        }
    }

    //check empty edit text
    private fun checkEmpty(arr: Array<BHTextInputEditText>): Boolean {//Ture -> no Error
        // Returns true only if every field has text, and gives each empty field an error. A field
        // whose getText is null is not counted as empty.
        var status = true
        for (et in arr) {
            if (et.getText() != null && et.getText().toString().length == 0) {
                status = false
                et.error = "Empty Field!!!"
            }
        }
        return status
    }
    /**
     * Every reply hides progress and shows its message, and only response code "1" goes on. In the
     * onboarding flow, the user's ispromotion flag is set to "true" and saved before the dashboard
     * opens as a new task with the back stack cleared. Otherwise RESULT_OK is returned to the
     * caller and the screen closes. Any other code keeps the form open.
     */
    override fun onModelUpdated(response: BaseResponse) {
        hideProgress()
        showToast(response.getResponseMessage())
        if(response.getResponseCode()=="1"){
            if(intent.getBooleanExtra("isFromBoarding",false)){//go to dashboard.
                AppPreferences.getUserInfo { user ->
                    if (user != null) {
                        user.put("ispromotion","true")
                        AppPreferences.saveAsyncUserInfo(user) {
                            GlobalScope.launch(Dispatchers.Main){
                                val intent = Intent(this@CreatePromotionActivity, DashboardActivity::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)}

                        }
                    }
                }
            }else {// go back to activity
                setResult(RESULT_OK, Intent())
                finish()
            }
        }

    }
    /**
     * Hides progress and shows the error text. The form stays as it was, so the user can submit
     * again.
     */
    override fun reportError(errMsg: String, statusCode: SessionStatus) {
        hideProgress()
        showToast(errMsg)
    }
    /**
     * Handles the product picker's reply. RESULT_OK appends the returned products to productData,
     * so repeated picks add to the list. A reply without "list_data" counts as an empty list. If
     * the list ends up empty, the product switch is turned off, as on RESULT_CANCELED.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ActivityRequestCode.ACTION_GET_PRODUCTS.getCode() -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        var pdList: Serializable? = null
                        if (data!=null && data.getExtras()!=null &&
                            data.getExtras()!!.getSerializable("list_data")!=null) {
                            pdList = data.getExtras()!!.getSerializable("list_data")
                        } else {
                            pdList = ArrayList<ProductItemModel?>()
                        }
                        // Copies each ProductItemModel into a PromoProduct with its merchant id,
                        // product id and title. These are the fields used by the chips and by the
                        // id list.
                        for (pd in pdList as ArrayList<ProductItemModel>) {
                            val product = PromoProduct()
                            product.setMerchantId(pd.getMerchantId())
                            product.setProductId(pd.getProductId())
                            product.setProductTitle(pd.getProductTitle())
                            productData.add(product)
                        }
                        if (productData.isNotEmpty()) {
                            productListLayout.visibility = (View.VISIBLE)
                            addProductViews()
                        } else {
                            val ss = findViewById<SwitchCompat>(R.id.applyProductValueSC)
                            ss.isChecked =
                                false
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        val ss = findViewById<SwitchCompat>(R.id.applyProductValueSC)
                        ss.isChecked = false
                    }
                }
            }
        }
    }
    /**
     * Edit mode needs the extra "edit_promotion_tag" to hold that same string. "list_data" must
     * then carry a Promotion, or the cast throws. initUI runs last because it reads editTag and,
     * through setUpEditData, editPromoListData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_promotion)
        if (getIntent() != null && getIntent().getStringExtra("edit_promotion_tag") == "edit_promotion_tag") {
            editTag = getIntent().getStringExtra("edit_promotion_tag") ?: ""
            editPromoListData =
                getIntent().getSerializableExtra("list_data") as Promotion
        }

        val promo_title = findViewById<BHTextView>(R.id.nt_title_tv)
            promo_title.text =
                if (editTag == "edit_promotion_tag") {
                    getString(R.string.update_promo)
                } else {
                    getString(R.string.create_promo)
                }
        val notificationBackIv = findViewById<ImageView>(R.id.nt_left_iv)
        notificationBackIv.setOnClickListener { v: View? ->
            onBackPressed()
        }
        //skip TV is only visible in the boarding flow
        val notificationSkipTv = findViewById<BHTextView>(R.id.nt_right_tv)
        // The skip link shows only in the onboarding flow. INVISIBLE keeps its space in the title
        // bar.
        notificationSkipTv.visibility = (if (intent.getBooleanExtra("isFromBoarding", false)) View.VISIBLE else View.INVISIBLE)

        // The skip dialog cannot be cancelled, so the user must pick a button. "Continue" just
        // closes it. "Skip" stores the skip preference, saves the user with ispromotion set to
        // "false", then opens the dashboard as a new task and finishes this screen.
        findViewById<BHTextView>(R.id.nt_right_tv).setOnClickListener { v: View? ->
            val dialog = Dialog(this@CreatePromotionActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.skip_dialoge)
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
            dialog.findViewById<BHTextView>(R.id.text2).text =
                getString(R.string.your_promo_setup_is_incomplete_your_data_will_be_lost_by_skipping_now)
            dialog.findViewById<BHButton>(R.id.continue_setup_btn)
                .setOnClickListener { obj: View? ->
                    dialog.dismiss()
                }
            dialog.findViewById<BHButton>(R.id.skipfornow_btn).setOnClickListener { v1: View? ->
                AppPreferences.putBoolean("skip", true)
                AppPreferences.getUserInfo { user ->
                    if (user != null) {
                        user.put("ispromotion", "false")
                        AppPreferences.saveAsyncUserInfo(user) {
                            GlobalScope.launch (Dispatchers.Main){
                                GlobalScope.launch (Dispatchers.Main){
                                    val intent =
                                        Intent(this@CreatePromotionActivity, DashboardActivity::class.java)
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                    }
                }
                dialog.dismiss()
            }
            dialog.show()
        }
        //init ui
        initUI()
    }
    /**
     * Swaps the underline drawable for the focused or unfocused state. It is attached only to the
     * fields in initUI's loop, and the name field's listener is replaced later.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (v == null) return
            v.background =
                ContextCompat.getDrawable(this, R.drawable.bottom_line_et_select)
        } else {
            if (v == null) return
            v.background =
                ContextCompat.getDrawable(this, R.drawable.bottom_line_et)
        }
    }
    /**
     * A reply with code "1" only hides progress. Any other code shows its message.
     */
    override fun onReload(res: BaseResponse) {
        hideProgress()
        if(res.getResponseCode()== "1") {
        }else{
            showToast(res.getResponseMessage())
        }
    }

    /**
     * Recomputed on each read. Product ids are joined with commas and the trailing comma removed:
     * ids 12 and 40 give "12,40," and then "12,40". An empty list gives an empty string.
     */
    private val commaSeaparatedProductID: String
        get() {
            val sb = StringBuilder()

            val size = productData.size
            for (i in 0..<size) {
                sb.append(productData.get(i).getProductId() + ",")
            }
            var s = sb.toString()
            if (s.length > 0) sb.deleteCharAt(s.lastIndex)
            s = sb.toString()
            return s
        }
}
