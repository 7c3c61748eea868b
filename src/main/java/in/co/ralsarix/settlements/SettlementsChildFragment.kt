/*
 * Loads one period of settlement analytics for the signed-in merchant and lists it as rows with a
 * totals line. onViewCreated reads the stored merchant and user ids, shows the loader and asks
 * ApiClient for the analytics, passing this fragment as the callback. Either onAnalyticsSuccess or
 * onError then hides the loader. The dialog helper is the host activity when it implements
 * IDialogHelper, and it is cleared on detach, so replies that arrive after detach show no loader
 * or message.
 */
package `in`.co.ralsarix.settlements

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.analyticsnew.AnalyticsResponse
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IAnalyticsDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One period ("pid" 1 today, 2 this week, 3 this and last week) of the settlement analytics: the
 * settlement groups of the period with their count and amount, and the period's total.
 */
class SettlementsChildFragment : Fragment(), IAnalyticsDetail {
    private var iDia: IDialogHelper? = null
    /**
     * Null only when the fragment has no arguments, and then no request is made; a bundle without
     * the key reads as 0, which is still sent.
     */
    private val screenType by lazy { arguments?.getInt("screenType") }
    /**
     * Defaults to 1 when "pid" is absent; with no arguments at all it is null, and toString() then
     * sends the text "null".
     */
    private val periodicId by lazy { arguments?.getInt("pid", 1) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settlements_child, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppPreferences.getData { uinfo ->
            uinfo?.let {
                val mId = it["merchantid"] ?: ""
                val uId = it["userid"] ?: ""
                // The loader is shown through a main-thread coroutine, so this works whichever
                // thread runs the getData callback.
                GlobalScope.launch(Dispatchers.Main) { iDia?.showLoader() }
                // this is the fragment, not the user map, so the reply comes back to
                // onAnalyticsSuccess or onError.
                screenType?.let { type -> ApiClient.getAnalyticsNew(mId, periodicId.toString(), uId, type, this) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDialogHelper) iDia = context
    }

    override fun onDetach() {
        super.onDetach()
        iDia = null
    }

    override fun onAnalyticsSuccess(resp: AnalyticsResponse) {
        iDia?.hideLoader()
        // A reply that arrives after the view is gone is dropped once the loader is hidden.
        val view = view ?: return
        // Any status other than 1 shows the server message and leaves the rows from an earlier
        // reply in place.
        if (resp.status != 1) {
            iDia?.showMessage(resp.message)
            return
        }
        val rows = view.findViewById<LinearLayout>(R.id.sc_rows_ll)
        // Clearing first keeps a repeated reply from doubling the rows.
        rows.removeAllViews()
        for (group in resp.grpList) {
            val row = layoutInflater.inflate(R.layout.item_revenue_summary, rows, false)
            row.findViewById<BHTextView>(R.id.irs_title_tv).text = group.txnType
            row.findViewById<BHTextView>(R.id.irs_count_tv).text = group.count.toString()
            row.findViewById<BHTextView>(R.id.irs_amount_tv).text = group.amount.formatAmountWithRSsymbol()
            rows.addView(row)
        }
        // Totals are summed here rather than read from the reply: groups with counts 3 and 2 and
        // amounts 150 and 50.5 show 5 and 200.5; an empty list shows 0.
        view.findViewById<BHTextView>(R.id.sc_total_count_tv).text = resp.grpList.sumOf { it.count }.toString()
        view.findViewById<BHTextView>(R.id.sc_total_amount_tv).text =
            resp.grpList.sumOf { it.amount }.formatAmountWithRSsymbol()
    }

    override fun onError(msg: String, typeE: EErrorType) {
        iDia?.hideLoader()
        // The error is only logged, so the user sees nothing but the loader going away.
        Log.i("ONError_Settlements", msg)
    }
}
