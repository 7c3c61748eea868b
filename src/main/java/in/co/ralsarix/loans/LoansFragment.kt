/*
 * Fills the loan card from a MerchantLoanDataModel given as a fragment argument or later through
 * setLoanStatus. The status may arrive before or after the view exists: refresh does nothing
 * without a view, and onViewCreated calls it once the view is there, so a caller that sets a new
 * status afterwards must call refresh itself. Both branches write amounts as text, with "0" for
 * missing ones, and size the progress bar from the same fields.
 */
package `in`.co.ralsarix.loans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.MerchantLoanDataModel

/**
 * The loan section of the home screen (argument "loan_status"): with no loan, how far the
 * merchant's transactions are from the target that unlocks one; with a loan, what is paid and due.
 */
class LoansFragment : Fragment() {
    private var loanStatus: MerchantLoanDataModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the status null and the section hidden; a value of another
        // type would make the cast throw.
        loanStatus = arguments?.getSerializable("loan_status") as MerchantLoanDataModel?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_loans, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refresh()
    }

    /**
     * Only stores the status; nothing on screen changes until refresh runs.
     */
    fun setLoanStatus(status: MerchantLoanDataModel?) {
        loanStatus = status
    }

    /** Shows the current loan status; without one the section stays hidden. */
    fun refresh() {
        val view = view ?: return
        val loan = loanStatus
        view.visibility = if (loan == null) View.GONE else View.VISIBLE
        if (loan == null) return
        val rupees = getString(R.string.rupees)
        // Any currentStatus other than zero is treated as a running loan.
        val hasLoan = loan.currentStatus != 0
        view.findViewById<BHTextView>(R.id.fl_title_tv).text =
            getString(if (hasLoan) R.string.loan_running else R.string.transact_freely_unlock_loans)
        val progress = view.findViewById<ProgressBar>(R.id.fl_progress_pb)
        if (hasLoan) {
            view.findViewById<BHTextView>(R.id.fl_line1_tv).text =
                getString(R.string.loan_paid_of, rupees, loan.totalPaidLoanAmount ?: "0", rupees, loan.desiredLoanAmount ?: "0")
            view.findViewById<BHTextView>(R.id.fl_line2_tv).text =
                getString(R.string.loan_due_month, rupees, loan.monthlyDueAmount ?: "0", loan.balanceTenure ?: "0", loan.tenure ?: "0")
            // Amounts arrive as text, so "25000.75" becomes 25000 after toInt and text that does
            // not parse counts as 0; with 25000 desired and 5000 paid, the bar is one fifth full.
            progress.max = (loan.desiredLoanAmount?.toDoubleOrNull() ?: 0.0).toInt()
            progress.progress = (loan.totalPaidLoanAmount?.toDoubleOrNull() ?: 0.0).toInt()
        } else {
            view.findViewById<BHTextView>(R.id.fl_line1_tv).text =
                getString(R.string.loan_transacted_of, rupees, loan.totalTransactionAmount ?: "0", rupees, loan.targetTransactionAmount ?: "0")
            view.findViewById<BHTextView>(R.id.fl_line2_tv).text =
                getString(R.string.loan_desired, rupees, loan.desiredLoanAmount ?: "0")
            // Before a loan the bar measures transactions against the target instead, so 3000
            // transacted of 12000 fills a quarter of it.
            progress.max = (loan.targetTransactionAmount?.toDoubleOrNull() ?: 0.0).toInt()
            progress.progress = (loan.totalTransactionAmount?.toDoubleOrNull() ?: 0.0).toInt()
        }
    }
}
