/*
 * Sets up a request screen with from and to days that default to the last seven days, today
 * included. Either day can be re-picked, but not in the future. The request checks that from is
 * not after to, then sends a custom-period report request. UserProvider fills in the user, and
 * ApiClient replies to this activity as ServiceResultListener2. A reply with responseCode "1"
 * closes the screen; any other reply only shows its message. An error logs out on LOGIN_AGAIN and
 * otherwise shows the message.
 */
package `in`.co.ralsarix.analyticsnew

import android.app.DatePickerDialog
import android.os.Bundle
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.services.ReportRequest
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ServiceResultListener2
import java.util.Calendar

/**
 * Asks for the report of extra "reportId" (ReferenceIdType: 4 analytics, 2 settlement, 3
 * promotion) over a date range; the report is then listed among the downloaded reports.
 */
class DownloadTransactionReportActivity : BaseActivity(), ServiceResultListener2 {

    /**
     * Read on the first request click; without the extra it is 0 and the request carries "0".
     */
    private val reportId by lazy { intent.getIntExtra("reportId", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_transaction_report)
        val from = findViewById<BHTextView>(R.id.dtr_from_date_tv)
        val to = findViewById<BHTextView>(R.id.dtr_to_date_tv)
        val cal = Calendar.getInstance()
        // To is today; stepping the same calendar back six days makes from the start of a
        // seven-day range counting both ends.
        to.text = day(cal)
        cal.add(Calendar.DATE, -6)
        from.text = day(cal)
        from.setOnClickListener { pickDate(from) }
        to.setOnClickListener { pickDate(to) }
        findViewById<BHButton>(R.id.dtr_back_btn).setOnClickListener { finish() }
        findViewById<BHButton>(R.id.dtr_request_btn).setOnClickListener {
            // Comparing the texts as strings works because day() zero-pads year, month and day, so
            // text order equals date order; equal days pass.
            if (from.text.toString() > to.text.toString()) {
                showMessage(getString(R.string.from_date_after_to_date))
                return@setOnClickListener
            }
            showProgress()
            val request = ReportRequest()
            request.reportId = reportId.toString()
            request.frequencyId = CUSTOM_PERIOD
            request.fromDate = from.text.toString()
            request.toDate = to.text.toString()
            // The filled request goes to requestReport, and the reply comes back to
            // onServiceResult or onError, both of which hide the progress shown above.
            UserProvider.addUserInRequest(request, this) { ApiClient.requestReport(it, this) }
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: month 0 and day 5 give "-01-05".
     */
    private fun day(cal: Calendar) =
        String.format("%04d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))

    private fun pickDate(target: BHTextView) {
        // The picker always opens on today, not on the day the field already shows.
        val cal = Calendar.getInstance()
        DatePickerDialog(this, { _, y, m, d ->
            cal.set(y, m, d)
            target.text = day(cal)
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).apply {
            // Days after now cannot be chosen.
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    override fun onServiceResult(response: ReportRequest) {
        hideProgress()
        showMessage(response.responseMessage)
        // On any other code the screen stays open so the user can change the days and try again.
        if (response.responseCode == "1") finish()
    }

    private companion object {
        /** The report frequency "custom period": the from and to dates picked here. */
        const val CUSTOM_PERIOD = "51007"
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        if (typeE == EErrorType.LOGIN_AGAIN) logout() else showMessage(msg)
    }
}
