/*
 * Lets the user edit a product-list filter held in a ProductListRequest, then returns that request
 * to the hosting activity. The request comes from the fragment arguments, or is a new default one.
 * Every checkbox, text field and range bar writes straight into that single object.
 * UserProvider.mcc selects which of three sub-layouts (grocery, restaurant or service) is inflated
 * under the shared price and category section. Category and brand picks go out to the host as
 * IFilterEvent events and come back through send2Fragment, which redraws the tag rows and rebuilds
 * the matching id or title lists in the request. The apply button puts the request and both pick
 * lists into the activity result and finishes the activity.
 */
package `in`.co.ralsarix.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.nex3z.flowlayout.FlowLayout
import `in`.co.ralsarix.IActivity2Fragment
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.instoresale.ProductListRequest
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.webservice.StockStatus
import `in`.co.ralsarix.webservice.UnitType
import `in`.co.ralsarix.microsite.FoodType
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.addIfNot
import `in`.co.ralsarix.utils.removeWithDuplicate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Lists the filter options for one ProductListRequest and hands the edited request back to the
 * activity on apply.
 */
class FilterFragment : Fragment(), IActivity2Fragment, View.OnClickListener {
    /**
     * Set only when the host context implements IFilterEvent. Otherwise the search and brand
     * clicks do nothing, because every call goes through a safe call.
     */
    private var listener: IFilterEvent? = null
    /**
     * Category picks shown as tags. Each refreshTagViews call copies their ids into
     * request.categoryIdList.
     */
    private lateinit var categoryList: ArrayList<ItemSearch>
    /**
     * Brand picks shown as tags. Each refreshBrandView call copies their titles into
     * request.searchBrandList.
     */
    private lateinit var brandList: ArrayList<ItemSearch>
    private lateinit var categoryFlow: FlowLayout
    /**
     * Initialised only in the grocery branch of initUI, so refreshBrandView can run only after
     * that layout is built.
     */
    private lateinit var brandFlow: FlowLayout

    /**
     * Lazy, so one instance is created on first use and every listener below mutates that same
     * object. The apply button later puts this object into the result intent. If the "request"
     * argument is missing or is not a ProductListRequest, a default request is used.
     */
    val request by lazy {
        val r = arguments?.getSerializable("request") as? ProductListRequest
        r ?: ProductListRequest()
    }


    /**
     * Reads the arguments first, because the tag lists must exist before refreshBrandView and
     * refreshTagViews run at the end of the branches. Then it wires the header, builds the
     * category-specific sub-layout, restores the price fields and draws the category tags.
     */
    private fun initUI(view: View) {
        readArguments()
        view.findViewById<ImageButton>(R.id.ff_back_iv).setOnClickListener {
            activity?.onBackPressed()
        }

        // The whole search row, its icon, its label and the apply button all go to onClick. The
        // four search views open the same category picker.
        arrayOf(
            R.id.ff_search_parent_ll,
            R.id.ff_search_child_ll,
            R.id.ff_search_iv,
            R.id.ff_search_tv,
            R.id.ff_apply_btn
        ).forEach {
            view.findViewById<View>(it).setOnClickListener(this)
        }

        // One listener serves checkboxes from all three sub-layouts. Grocery, restaurant and
        // service ids that mean the same stock state map to the same status code, so statusIdList
        // means the same thing in every layout.
        val compoundButtonListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                when ((buttonView as CheckBox).id) {
                    // A checked box calls addIfNot and an unchecked box calls removeWithDuplicate,
                    // each with the status or dish code.
                    R.id.fp_instock_cb, R.id.fs_avail_cb, R.id.fr_instock_cb -> {
                        if (buttonView.isChecked) {
                            request.statusIdList.addIfNot(StockStatus.ACTIVE.code)
                        } else {
                            request.statusIdList.removeWithDuplicate(StockStatus.ACTIVE.code)
                        }
                    }
                    R.id.fp_outstock_cb, R.id.fs_unavail_cb, R.id.fr_outstock_cb -> {
                        if (buttonView.isChecked) {
                            request.statusIdList.addIfNot(StockStatus.OUT_STOCK.code)
                        } else {
                            request.statusIdList.removeWithDuplicate(StockStatus.OUT_STOCK.code)
                        }
                    }
                    R.id.fr_veg_cb -> {
                        if (buttonView.isChecked) {
                            request.dishTypeList.addIfNot(FoodType.VEG.type)
                        } else {
                            request.dishTypeList.removeWithDuplicate(FoodType.VEG.type)
                        }
                    }
                    R.id.fr_non_veg_cb -> {
                        if (buttonView.isChecked) {
                            request.dishTypeList.addIfNot(FoodType.NON_VEG.type)
                        } else {
                            request.dishTypeList.removeWithDuplicate(FoodType.NON_VEG.type)
                        }
                    }
                    R.id.fr_egg_cb -> {
                        if (buttonView.isChecked) {
                            request.dishTypeList.addIfNot(FoodType.EGG.type)
                        } else {
                            request.dishTypeList.removeWithDuplicate(FoodType.EGG.type)
                        }
                    }
                    // Portion filters are stored as the literal strings "Full", "Half" and
                    // "Quarter". The restore code below checks for the same strings.
                    R.id.fr_full_cb -> {
                        if (buttonView.isChecked) {
                            request.portionTypeList.addIfNot("Full")
                        } else {
                            request.portionTypeList.removeWithDuplicate("Full")
                        }
                    }
                    R.id.fr_half_cb -> {
                        if (buttonView.isChecked) {
                            request.portionTypeList.addIfNot("Half")
                        } else {
                            request.portionTypeList.removeWithDuplicate("Half")
                        }
                    }
                    R.id.fr_quarter_cb -> {
                        if (buttonView.isChecked) {
                            request.portionTypeList.addIfNot("Quarter")
                        } else {
                            request.portionTypeList.removeWithDuplicate("Quarter")
                        }
                    }
                }
            }

        // Passed to every grocery measurement watcher, so they all report back through one object
        // built on this fragment.
        val changeCallback = ChangeCallback(this)
        // The merchant category code picks the sub-layout. Any code other than grocery or
        // restaurant falls through to the service layout.
        val v: View = when (UserProvider.mcc) {
            MerchantCategory.GROCERY.strCode -> {
                val queTv = view.findViewById<TextView>(R.id.ff_search_tv)
                queTv.text = BHMerchantApp.instance().getString(R.string.select_category)
                // Inflated with the target parent so it gets that parent's layout params. It is
                // not attached here, because the when expression returns it and it is added once,
                // after the branch.
                val child =
                    LayoutInflater.from(context).inflate(
                        R.layout.filter_product,
                        view.findViewById(R.id.ff_sub_ll),
                        false
                    )

                brandFlow = child.findViewById<FlowLayout>(R.id.ff_fl)

                // isChecked is restored inside apply, before the listener is attached in forEach.
                // So restoring the saved state does not call the listener and does not edit the
                // request.
                arrayOf<CompoundButton>(
                    child.findViewById<CheckBox>(R.id.fp_instock_cb).apply {
                        isChecked = request.statusIdList.contains(StockStatus.ACTIVE.code)
                    },
                    child.findViewById<CheckBox>(R.id.fp_outstock_cb).apply {
                        isChecked = request.statusIdList.contains(StockStatus.OUT_STOCK.code)
                    }
                ).forEach {
                    it.setOnCheckedChangeListener(compoundButtonListener)
                }

                // Mass Measurement
                val massMeasurement =
                    ArrayList(request.measurementList.filter { it.measurementTypeId == UnitType.Weight.code })
                // Grams
                val gmEt = child.findViewById<EditText>(R.id.fp_gm_et)
                // The gram field shows the value of the first weight entry whose selected flag is
                // false, and stays empty if there is none.
                for (measurementOption in massMeasurement) {
                    if (!measurementOption.selected) {
                        gmEt.setText(measurementOption.measurementValue)
                        break
                    }
                }
                gmEt.addTextChangedListener(
                    GmWatcher(
                        massMeasurement,
                        changeCallback
                    )
                )
                // Kg
                val kgEt = child.findViewById<EditText>(R.id.fp_kg_et)
                // The kilogram field takes the first selected weight entry and divides its value
                // by 1000 as a Long, which truncates. For example, "2500" shows as "2".
                for (measurementOption in massMeasurement) {
                    if (measurementOption.selected) {
                        kgEt.setText((measurementOption.measurementValue.toLong() / 1000).toString())
                        break
                    }
                }
                kgEt.addTextChangedListener(
                    KgWatcher(
                        massMeasurement,
                        changeCallback
                    )
                )
                // Volume Measurement
                val volumeMeasurement = ArrayList(request.measurementList.filter {
                    it.measurementTypeId == UnitType.Volume.code
                })
                // ML
                val mlEt = child.findViewById<EditText>(R.id.fp_ml_et)
                for (measurementOption in volumeMeasurement) {
                    if (!measurementOption.selected) {
                        mlEt.setText(measurementOption.measurementValue)
                        break
                    }
                }
                mlEt.addTextChangedListener(MlWatcher(volumeMeasurement, changeCallback))
                // LT
                val ltEt = child.findViewById<EditText>(R.id.fp_lt_et)
                for (measurementOption in volumeMeasurement) {
                    if (measurementOption.selected) {
                        ltEt.setText((measurementOption.measurementValue.toLong() / 1000).toString())
                        break
                    }
                }
                ltEt.addTextChangedListener(LtWatcher(volumeMeasurement, changeCallback))
                // quantity
                val quantity =
                    ArrayList(request.measurementList.filter { it.measurementTypeId == UnitType.Quantity.code })
                val countEt = child.findViewById<EditText>(R.id.fp_count_et)
                if (quantity.isNotEmpty()) {
                    countEt.setText(quantity[0].measurementValue)
                }
                countEt.addTextChangedListener(CountWatcher(quantity, changeCallback))
                // The brand icon, label and row all go to onClick to open the brand picker.
                arrayOf<View>(
                    child.findViewById(R.id.fp_brand_iv),
                    child.findViewById(R.id.fp_brand_tv),
                    child.findViewById(R.id.fp_brand_ll)
                ).forEach {
                    it.setOnClickListener(this)
                }

                // Draws the brand tags from brandList and rebuilds request.searchBrandList, so the
                // request matches the shown tags from the start.
                refreshBrandView()
                child


            }
            MerchantCategory.RESTAURANT.strCode -> {
                val queTv = view.findViewById<TextView>(R.id.ff_search_tv)
                queTv.text = BHMerchantApp.instance().getString(R.string.select_cuisines)
                val child =

                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.filter_restro,
                            view.findViewById(R.id.ff_sub_ll),
                            false
                        )

                // Restaurant filters cover stock, dish type (veg, non-veg, egg) and portion. Each
                // box is restored from the request before the shared listener is attached.
                arrayOf<CompoundButton>(
                    child.findViewById<CheckBox>(R.id.fr_instock_cb).apply {
                        isChecked = request.statusIdList.contains(StockStatus.ACTIVE.code)
                    },
                    child.findViewById<CheckBox>(R.id.fr_outstock_cb).apply {
                        isChecked = request.statusIdList.contains(StockStatus.OUT_STOCK.code)
                    },
                    child.findViewById<CheckBox>(R.id.fr_veg_cb).apply {
                        isChecked = request.dishTypeList.contains(FoodType.VEG.type)
                    },
                    child.findViewById<CheckBox>(R.id.fr_non_veg_cb).apply {
                        isChecked = request.dishTypeList.contains(FoodType.NON_VEG.type)
                    },
                    child.findViewById<CheckBox>(R.id.fr_egg_cb).apply {
                        isChecked = request.dishTypeList.contains(FoodType.EGG.type)
                    },
                    child.findViewById<CheckBox>(R.id.fr_full_cb).apply {
                        isChecked = request.portionTypeList.contains("Full")
                    },
                    child.findViewById<CheckBox>(R.id.fr_half_cb).apply {
                        isChecked = request.portionTypeList.contains("Half")
                    },
                    child.findViewById<CheckBox>(R.id.fr_quarter_cb).apply {
                        isChecked = request.portionTypeList.contains("Quarter")
                    }
                ).forEach {
                    it.setOnCheckedChangeListener(compoundButtonListener)
                }

                child
            }
            else -> {
                val queTv = view.findViewById<TextView>(R.id.ff_search_tv)
                queTv.text = BHMerchantApp.instance().getString(R.string.select_service)
                val child =

                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.filter_service,
                            view.findViewById(R.id.ff_sub_ll),
                            false
                        )
                // The service layout has only availability boxes. They map to the same ACTIVE and
                // OUT_STOCK codes as the stock boxes in the other layouts.
                arrayOf<CompoundButton>(
                    child.findViewById<CheckBox>(R.id.fs_avail_cb).apply {
                        isChecked = request.statusIdList.contains(StockStatus.ACTIVE.code)
                    },
                    child.findViewById<CheckBox>(R.id.fs_unavail_cb).apply {
                        isChecked = request.statusIdList.contains(StockStatus.OUT_STOCK.code)
                    }
                ).forEach {
                    it.setOnCheckedChangeListener(compoundButtonListener)
                }

                val duration = child.findViewById<CrystalRangeSeekbar>(R.id.fs_duration_crs)
                val waiting = child.findViewById<CrystalRangeSeekbar>(R.id.fs_waiting_crs)

                val minDur = child.findViewById<TextView>(R.id.fs_min_dur_tv)
                val maxDur = child.findViewById<TextView>(R.id.fs_max_dur_tv)
                val minWait = child.findViewById<TextView>(R.id.fs_min_wait_tv)
                val maxWait = child.findViewById<TextView>(R.id.fs_max_wait_tv)

                // The duration bar spans 5 to 240 and the waiting bar spans 5 to 60. Neither bar's
                // thumbs are set from the request.
                duration.setMinValue(5f)
                duration.setMaxValue(240f)
                waiting.setMinValue(5f)
                waiting.setMaxValue(60f)

                // The change listeners get only the label views, so dragging alone updates the
                // labels and leaves the request unchanged.
                duration.setOnRangeSeekbarChangeListener(
                    DurationRangeListener(
                        minDur,
                        maxDur
                    )
                )
                waiting.setOnRangeSeekbarChangeListener(
                    WaitingRangeListener(
                        minWait,
                        maxWait
                    )
                )

                // The request is written only in the final-value callback, when a drag ends. A bar
                // the user never touches leaves the request's duration values as they were.
                duration.setOnRangeSeekbarFinalValueListener(object : OnRangeSeekbarFinalValueListener {
                    override fun finalValue(minValue: Number, maxValue: Number) {
                        this@FilterFragment.request.maxServiceDuration = maxValue
                        this@FilterFragment.request.minServiceDuration = minValue
                    }

                })

                // Same pattern for waiting time: both bounds are stored together once the user
                // releases the thumb.
                waiting.setOnRangeSeekbarFinalValueListener(object : OnRangeSeekbarFinalValueListener {
                    override fun finalValue(minValue: Number, maxValue: Number) {
                        this@FilterFragment.request.maxWaitingTime = maxValue
                        this@FilterFragment.request.minWaitingTime = minValue
                    }

                })

                child
            }
        }
        // Exactly one sub-layout is added, the one the when expression returned.
        view.findViewById<LinearLayout>(R.id.ff_sub_ll)
            .addView(v)

        // The category tag row lives in the shared layout, so it exists in every branch, unlike
        // brandFlow.
        categoryFlow = view.findViewById(R.id.ff_fl)

        // A stored price of 0 is treated as unset and leaves the field empty. The watcher below
        // also writes 0 for unparseable text, so an empty field and an explicit zero look the same
        // when the screen is reopened.
        if (request.minRetailPrice != 0) {
            view.findViewById<BHTextInputEditText>(R.id.ff_min_price_et)
                .setText(request.minRetailPrice.toString())
        }
        if (request.maxRetailPrice != 0) {
            view.findViewById<BHTextInputEditText>(R.id.ff_max_price_et)
                .setText(request.maxRetailPrice.toString())
        }

        view.findViewById<BHTextInputEditText>(R.id.ff_min_price_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Runs on Dispatchers.Main.immediate. When the text changes on the main thread,
                // the block runs at once instead of being posted. For example, "12.5" stores 12.5.
                // Empty text throws on toFloat and stores 0. A null Editable becomes "null", which
                // also fails and stores 0.
                override fun afterTextChanged(s: Editable?) {
                    GlobalScope.launch(Dispatchers.Main.immediate) {
                        val q = s.toString()
                        request.minRetailPrice = try {
                            q.toFloat()
                        } catch (e: Exception) {
                            0
                        }
                    }
                }

            })

        view.findViewById<BHTextInputEditText>(R.id.ff_max_price_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Same parsing as the minimum field: any text that toFloat rejects stores 0 as the
                // maximum price.
                override fun afterTextChanged(s: Editable?) {
                    GlobalScope.launch(Dispatchers.Main.immediate) {
                        val q = s.toString()
                        request.maxRetailPrice = try {
                            q.toFloat()
                        } catch (e: Exception) {
                            0
                        }
                    }
                }

            })

        // Runs after categoryFlow is assigned, so the category tags from the arguments are drawn
        // and copied into request.categoryIdList.
        refreshTagViews()
    }

    /**
     * Missing arguments, or values that are not ArrayLists, give empty lists. Elements that are
     * not ItemSearch are dropped, so a mixed list keeps only its ItemSearch items.
     */
    private fun readArguments() {
        categoryList = arguments?.getSerializable("catreq")?.let {
            it as? ArrayList<*>
        }?.run {
            ArrayList(this.filterIsInstance<ItemSearch>())
        } ?: ArrayList()
        brandList = arguments?.getSerializable("brandreq")?.let {
            it as? ArrayList<*>
        }?.run {
            ArrayList(this.filterIsInstance<ItemSearch>())
        } ?: ArrayList()
    }

    /**
     * Clears both the tag views and request.searchBrandList before rebuilding them. Calling this
     * repeatedly never duplicates brands, and the request always holds exactly one title map per
     * entry in brandList.
     */
    private fun refreshBrandView() {
        brandFlow.removeAllViews()
        request.searchBrandList.clear()
        brandList.forEach { searchItem ->
            val v = layoutInflater.inflate(R.layout.item_tag, brandFlow, false)
            v.findViewById<TextView>(R.id.itag_tv).text = searchItem.title
            request.searchBrandList.add(
                hashMapOf(
                    "title" to searchItem.title
                )
            )
            brandFlow.addView(v)
        }
    }

    /**
     * Rebuilds request.categoryIdList from scratch, in list order, taking each item id as an Int.
     * An empty categoryList leaves the request with no category ids.
     */
    private fun refreshTagViews() {
        categoryFlow.removeAllViews()
        request.categoryIdList.clear()
        categoryList.forEach { searchItem ->
            val v = layoutInflater.inflate(R.layout.item_tag, categoryFlow, false)
            v.findViewById<TextView>(R.id.itag_tv).text = searchItem.title
            request.categoryIdList.add(searchItem.id.toInt())
            categoryFlow.addView(v)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The whole UI is wired here, so each new view (for example after the fragment returns
        // from the back stack) gets fresh listeners reading the same lazy request.
        val view = layoutInflater.inflate(R.layout.fragment_filter, container, false)
        initUI(view)
        return view
    }

    /**
     * Only a host that implements IFilterEvent receives picker events. Any other host silently
     * gets none.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IFilterEvent) listener = context
    }

    /**
     * Gets the picker result from the host. requestCode is compared with the SearchType ordinals
     * used when the picker was opened. The new list replaces the old one outright and the matching
     * redraw rewrites the request. A code that matches neither ordinal is ignored.
     */
    override fun send2Fragment(data: Any, requestCode: Int) {
        if (requestCode == SearchType.CATEGORY.ordinal) {
            categoryList = ArrayList((data as List<*>).filterIsInstance<ItemSearch>())
            refreshTagViews()
        } else if (requestCode == SearchType.BRAND.ordinal) {
            brandList = ArrayList((data as List<*>).filterIsInstance<ItemSearch>())
            refreshBrandView()
        }
    }


    /**
     * Dropped so the fragment holds no reference to the activity after detaching.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The current categoryList is sent along so the picker can start from the existing
            // selection.
            R.id.ff_search_parent_ll, R.id.ff_search_child_ll, R.id.ff_search_iv, R.id.ff_search_tv -> {
                listener?.actionOnEvent(
                    EVENT.OpenSearchSelect(SearchType.CATEGORY, categoryList)
                )
            }
            R.id.fp_brand_iv, R.id.fp_brand_tv, R.id.fp_brand_ll -> {
                listener?.actionOnEvent(
                    EVENT.OpenSearchSelect(SearchType.BRAND, brandList)
                )
            }
            // The result carries the edited request under "req", plus the raw picked lists under
            // "cat" and "brand", so the caller can reopen this screen with them. The activity
            // finishes whether or not any filter was changed.
            R.id.ff_apply_btn -> {
                activity?.run {
                    val d = Intent()
                    d.putExtra("req", request)
                    d.putExtra("cat", categoryList)
                    d.putExtra("brand", brandList)
                    setResult(Activity.RESULT_OK, d)
                }
                activity?.finish()
            }
        }
    }

}
