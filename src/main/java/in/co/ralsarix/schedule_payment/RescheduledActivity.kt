/*
 * Lets the user reschedule a payment either as a recurring plan, with a frequency and a start and
 * end date, or as a list of custom payment rows they can add to and remove. initUI wires every
 * view and listener once, and each later step runs from those callbacks. The shared fields
 * customPaymentValue, customPaymentDate, paymentText and removeIcon point at the last row added
 * until bindRowFields points them at a tapped row. frequencyType, set by the radio buttons,
 * decides how far after the start date the end-date picker begins. Dates move as text in
 * day/month/year form without leading zeros, written by DatePickerListener and parsed back in
 * openDatePicker.
 */
package `in`.co.ralsarix.schedule_payment

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.createBackgroundShape
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RescheduledActivity : BaseActivity(), View.OnClickListener {

    private var frequencyType: String = ""
    private var dateFormat = SimpleDateFormat("dd/mm/yyyy", Locale.US)


    private lateinit var addMoreButton: BHButton
    private lateinit var startDateInput: BHTextInputEditText
    private lateinit var endDateInput: BHTextInputEditText
    lateinit var customPaymentDate: BHTextInputEditText
    lateinit var customPaymentValue: BHTextInputEditText
    lateinit var paymentText: BHTextView
    lateinit var removeIcon: ImageView
    lateinit var paymentValueInput: BHTextInputEditText
    lateinit var paymentDateInput: BHTextInputEditText
    private lateinit var radioDaily: RadioButton
    private lateinit var radioWeekly: RadioButton
    private lateinit var radioFortnightly: RadioButton
    private lateinit var radioMonthly: RadioButton
    private lateinit var addViewLayout: LinearLayout
    /**
     * Number of the last row added; it gives the next row its "Payment N" label and is reset to
     * the remaining child count after a removal.
     */
    private var paymentCount = 0
    private lateinit var startEndDateLayout: LinearLayout
    private lateinit var startEndDatePickerLayout: LinearLayout
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarStartButton: ImageButton
    private lateinit var titleText: BHTextView
    private lateinit var tabLayout: TabLayout
    private lateinit var recurringLayoutView: View
    private lateinit var customPaymentView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reschedule_payment)
        initUI()
    }

    private fun initUI() {
        toolbar = findViewById(R.id.dashboard_toolbar)
        setToolbar(toolbar)
        toolbarStartButton = findViewById(R.id.bh_toolbar_start)
        toolbarStartButton.setOnClickListener {
            onBackPressed()
        }
        titleText = findViewById(R.id.title_toolbar_tv)
        titleText.text = getString(R.string.reshedule_act)
        titleText.setTextColor(Color.WHITE)
        recurringLayoutView = findViewById(R.id.recurring_layout_view)
        customPaymentView = findViewById(R.id.custom_payment_view)
        addMoreButton = findViewById(R.id.bh_add_more_button)
        addMoreButton.background = createBackgroundShape(Color.WHITE, ContextCompat.getColor(this, R.color.colorAccent))
        radioDaily = findViewById(R.id.radio_button_daily)
        radioWeekly = findViewById(R.id.radio_button_weekly)
        radioFortnightly = findViewById(R.id.radio_button_fortnightly)
        radioMonthly = findViewById(R.id.radio_button_monthly)
        startEndDateLayout = findViewById(R.id.start_end_date_linear_layout_view)
        startEndDatePickerLayout = findViewById(R.id.start_end_date_picker_layout_view)
        // The four listeners act only on the check event, since applyRadioChecks unchecks the
        // other buttons and those uncheck events must do nothing.
        radioDaily.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                applyRadioChecks(true, false, false, false)
                frequencyType = FrequencyType.DAILY.frquency_type
                visibleStartAndEndDate()
            }
        }
        radioWeekly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                applyRadioChecks(false, true, false, false)
                frequencyType = FrequencyType.WEEKLY.frquency_type
                visibleStartAndEndDate()
            }
        }
        radioFortnightly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                applyRadioChecks(false, false, true, false)
                frequencyType = FrequencyType.FORTNIGHTLY.frquency_type
                visibleStartAndEndDate()
            }
        }
        radioMonthly.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                applyRadioChecks(false, false, false, true)
                frequencyType = FrequencyType.MONTHLY.frquency_type
                visibleStartAndEndDate()
            }
        }
        startDateInput = findViewById(R.id.recurring_payment_start_date)
        endDateInput = findViewById(R.id.recurring_payment_end_date)
        // Not focusable, so a tap goes to onClick and opens a date picker instead of the keyboard,
        // and the text comes only from the picker.
        startDateInput.isFocusable = false
        endDateInput.isFocusable = false

        addViewLayout = findViewById(R.id.addViewLinearLayout)
        // Starts the custom list with one row, labelled "Payment 1".
        dynamicAddLayout(addViewLayout)
        startDateInput.setOnClickListener(this)
        endDateInput.setOnClickListener(this)
        // The loop keeps only the last child's fields, so only the bottom row must have both value
        // and date filled before another row is added.
        addMoreButton.setOnClickListener {
            val count = addViewLayout.childCount
            for (i in 0 until count) {
                val view = addViewLayout.getChildAt(i)
                paymentValueInput = view.findViewById(R.id.custom_payment_value)
                paymentDateInput = view.findViewById(R.id.custom_payment_date)
            }
            if (TextUtils.isEmpty(paymentValueInput.text.toString().trim()) || TextUtils.isEmpty(
                    paymentDateInput.text.toString().trim()
                )
            ) {
                showMessage("Custom Payment Value and Date Field Both need to be filled to add new row!!")
            } else {
                dynamicAddLayout(addViewLayout)
            }
        }
        tabLayout = findViewById(R.id.mTabs)
        val recurringTab = tabLayout.newTab()
        recurringTab.setText("RECURRING PAYMENT")
        tabLayout.addTab(recurringTab)
        val customTab = tabLayout.newTab()
        customTab.setText("CUSTOM PAYMENT")
        tabLayout.addTab(customTab)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Tabs sit in the order they were added: position 0 is recurring and position 1 is
            // custom.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // when tab is selected set visibility of
                // layout accordingly
                if (tabLayout.selectedTabPosition == 1) {
                    customPaymentView.visibility = View.VISIBLE
                    recurringLayoutView.visibility = View.GONE
                } else {
                    customPaymentView.visibility = View.GONE
                    recurringLayoutView.visibility = View.VISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(view: View?) {
        var editText: TextView? = null
        when (view?.id) {
            // Both date fields and every row's date field share this activity as their click
            // listener, told apart by view id.
            R.id.recurring_payment_start_date ->
                editText = startDateInput

            R.id.recurring_payment_end_date -> {
                // The end date needs a start date, because openDatePicker parses it to set the end
                // date's minimum.
                if (TextUtils.isEmpty(startDateInput.text.toString().trim())) {
                    startDateInput.error = "Please Select Payment Start Date"
                    startDateInput.requestFocus()
                    return

                } else {
                    startDateInput.error = null
                    editText = endDateInput
                }


            }

            // Each custom row's date field is passed in itself, so the picker writes into the row
            // that was tapped.
            R.id.custom_payment_date ->
                editText = view as TextView

            // No date field is set here, so editText stays null and no picker opens.
            R.id.iv_remove_icon -> {
                bindRowFields(view as View)
                removeDynamicViewRow()
            }
            else -> {
            }
        }
        editText?.let { openDatePicker(it) }
    }

    private fun removeDynamicViewRow() {
        if (addViewLayout.childCount > 1) {
            // These parents are found through the fields bound to the tapped row.
            // At least one row always stays, since removal needs more than one child.
            val removeIconParent = removeIcon.parent as ViewGroup
            // ViewGroup.removeView ignores views that are not its children, so of these parents
            // only one that is a direct child of addViewLayout is removed.
            val customPaymentValueParent = customPaymentValue.parent as ViewGroup
            val customPaymentDateParent = customPaymentDate.parent as ViewGroup
            val paymentTextParent = paymentText.parent as ViewGroup
            addViewLayout.removeView(removeIconParent)
            addViewLayout.removeView(customPaymentValueParent)
            addViewLayout.removeView(customPaymentDateParent)
            addViewLayout.removeView(paymentTextParent)
            // Labels of the rows left are not renumbered; with two rows left the next row added is
            // labelled "Payment 3".
            paymentCount = addViewLayout.childCount
            Log.d("LinearLayoutChild:- ", addViewLayout.childCount.toString())
        }
    }

    private fun bindRowFields(tapped: View) {
        var row = tapped
        // Walks up from the tapped view until it reaches the row that is a direct child of
        // addViewLayout, so tapped must sit inside that layout.
        while (row.parent != addViewLayout) row = row.parent as View
        removeIcon = row.findViewById(R.id.iv_remove_icon)
        customPaymentValue = row.findViewById(R.id.custom_payment_value)
        customPaymentDate = row.findViewById(R.id.custom_payment_date)
        paymentText = row.findViewById(R.id.bh_payment_text)
    }

    private fun visibleStartAndEndDate() {
        startEndDateLayout.visibility = View.VISIBLE
        startEndDatePickerLayout.visibility = View.VISIBLE
        // The end date is cleared because its minimum depends on the frequency just chosen.
        endDateInput.setText("")

    }

    private fun dynamicAddLayout(addViewLayout: LinearLayout) {
        paymentCount += 1
        paymentCount = paymentCount
        // Inflated with attachToRoot false so the row takes layout params from addViewLayout; it
        // is attached by the addView call below.
        val v = LayoutInflater.from(this).inflate(R.layout.custom_view, addViewLayout, false)
        // These fields now point at the new row until the next add or a bindRowFields call.
        customPaymentValue = v.findViewById(R.id.custom_payment_value)
        customPaymentDate = v.findViewById(R.id.custom_payment_date)
        paymentText = v.findViewById(R.id.bh_payment_text)
        removeIcon = v.findViewById(R.id.iv_remove_icon)
        // The first row never has its remove icon made visible here, so it keeps the visibility
        // set in the layout.
        if (paymentCount > 1) {
            removeIcon.visibility = View.VISIBLE
        }

        val paymentString = "Payment $paymentCount"
        paymentText.text = paymentString
        customPaymentDate.isFocusable = false
        customPaymentDate.setOnClickListener(this)
        removeIcon.setOnClickListener(this)
        addViewLayout.addView(v)
    }


    private fun openDatePicker(view: TextView) {
        // date picker dialog
        val calendar = Calendar.getInstance()
        // Year, month and day are read before the calendar is moved, so the dialog opens on today
        // while the calendar is moved only to set the minimum date.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        if (view == startDateInput) {
            // The start date can be no earlier than tomorrow.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        } else if (view == endDateInput) {
            // The "d/M/yyyy" pattern reads text such as "5/3/" plus the year, as
            // DatePickerListener writes it.
            SimpleDateFormat("d/M/yyyy", Locale.US).parse(startDateInput.text.toString().trim())
                ?.let { calendar.time = it }
            minDateForPicker(calendar)
        }
        // date picker dialog
        val picker = DatePickerDialog( // set DatePickerListener
            this@RescheduledActivity,
            DatePickerListener(view),
            year,
            month,
            day
        )
        val mDateDialog = picker.datePicker
        // minDate comes from the moved calendar; for an end date with weekly chosen this is the
        // start date plus 8 days.
        mDateDialog.minDate = calendar.timeInMillis
        picker.show()
    }

    /**
     * The end-date minimum is counted from the chosen start date. For example,
     * with weekly chosen, the start date plus 8 days is the earliest end date. With no frequency chosen
     * yet, no offset is added and the minimum stays the start date.
     */
    private fun minDateForPicker(calendar: Calendar) {
        // With daily chosen, the earliest end date is 2 days after the start date.
        when (frequencyType) {
            FrequencyType.DAILY.frquency_type ->
                calendar.add(Calendar.DAY_OF_YEAR, 2)
            FrequencyType.WEEKLY.frquency_type ->
                calendar.add(Calendar.DAY_OF_YEAR, 8)
            FrequencyType.FORTNIGHTLY.frquency_type ->
                calendar.add(Calendar.DAY_OF_YEAR, 16)
            FrequencyType.MONTHLY.frquency_type ->
                calendar.add(Calendar.DAY_OF_YEAR, 31)
        }
    }

    /**
     * Exactly one argument is passed as true by each caller, so only the chosen button stays
     * checked even though each button has its own listener.
     */
    private fun applyRadioChecks(
        dayOfWeek: Boolean,
        dayOfMonth: Boolean,
        atDate: Boolean,
        everyWorkdayDate: Boolean
    ) {
        radioDaily.isChecked = dayOfWeek
        radioWeekly.isChecked = dayOfMonth
        radioFortnightly.isChecked = atDate
        radioMonthly.isChecked = everyWorkdayDate

    }

    /**
     * Holds the target field, so one listener class can serve the start, end and custom row date
     * fields.
     */
    private class DatePickerListener(private val view: TextView) :
        DatePickerDialog.OnDateSetListener {
        // when dialog box is closed, below method will be called.
        override fun onDateSet(
            view: DatePicker, selectedYear: Int,
            selectedMonth: Int, selectedDay: Int
        ) {
            // set selected date into textview; the picker's month is zero-based
            this.view.text = "$selectedDay/" + "${selectedMonth + 1}/" + "$selectedYear"
        }
    }

    /**
     * The string values are what frequencyType holds and what minDateForPicker compares against.
     */
    enum class FrequencyType(var frquency_type: String) {
        DAILY("daily"),
        WEEKLY("weekly"),
        FORTNIGHTLY("fortnightly"),
        MONTHLY("monthly")
    }
}
