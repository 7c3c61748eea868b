/*
 * Collects a payer name and a 10-digit mobile number. It then either writes them onto the host's
 * shared payment request, or, in "is_reg_bill" mode, sends them as a customer record to create an
 * empty order. onAttach takes the host activity as IUpi and IDialogHelper, and onDetach clears
 * both; onCreateView inflates the layout and wires the fields through initUI. The order result
 * arrives in onCreateSuccess or onError, and both hide the loader. On success the response goes
 * back to the activity as its result and the activity finishes.
 */
package `in`.co.ralsarix.bpayupi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputLayout
import `in`.co.ralsarix.instoresale.CreateEmptyOrderModelResponse
import `in`.co.ralsarix.instoresale.CustomerDetails
import `in`.co.ralsarix.microsite.CallbackTextWatcher
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ICreateEmptyOrder
import `in`.co.ralsarix.webservice.MerchantCategory

class BPAddPayeeFragment : Fragment(), ICreateEmptyOrder {
    private var upiHost: IUpi? = null
    private var dialogHelper: IDialogHelper? = null
    /**
     * Read from the arguments on first use only; missing arguments or a missing key mean false,
     * which selects the payment-request path.
     */
    private val isRegBillLazy = lazy {
        arguments?.getBoolean("is_reg_bill", false) ?: false
    }

    private fun initUI(view: View) {
        val nameET = view.findViewById<EditText>(R.id.fap_name_et)
        val mNoET = view.findViewById<EditText>(R.id.fap_mobile_et)
        val tblIdET = view.findViewById<EditText>(R.id.fap_tableid_et)
        // Prefills the mobile number from the host's payment request, so reopening the form keeps
        // the earlier number.
        mNoET.setText(upiHost?.paymentRequest?.payerMobileNumber ?: "")
        // The table id field appears only in reg-bill mode for restaurant merchants, the same
        // condition under which the watcher requires it.
        view.findViewById<BHTextInputLayout>(R.id.fap_tbl_btl).visibility =
            if (isRegBill() && UserProvider.mcc == MerchantCategory.RESTAURANT.strCode) View.VISIBLE else View.GONE
        nameET.onFocusChangeListener = FocusErrorClearer
        mNoET.onFocusChangeListener = FocusErrorClearer
        val button = view.findViewById<Button>(R.id.fap_continue_btn).apply {
            setOnClickListener {
                val name = nameET.text.toString()
                val mobile = mNoET.text.toString()
                // Despite its name, this flag covers both fields; each failed check sets that
                // field's error and clears the flag.
                var nameVal = true
                if (name.isEmpty()) {
                    nameET.error = getString(R.string.name_required)
                    nameVal = false
                }
                // Only the length is checked here, so "98765" fails while any 10-character text
                // passes.
                if (mobile.isEmpty() or (mobile.length != 10)) {
                    mNoET.error = getString(R.string.mobile_required)
                    nameVal = false
                }
                if (nameVal) {
                    if (isRegBill()) {
                        dialogHelper?.showLoader()
                        // The order is sent from inside the callback, after the customer details
                        // are filled in; the loader stays up until onCreateSuccess or onError
                        // hides it.
                        UserProvider.addUserInRequest(
                            CustomerDetails(),
                            this@BPAddPayeeFragment
                        ) {
                            it.mobileNumber = mobile
                            it.customerName = name
                            it.setDeviceId(UserProvider.deviceId)
                            it.tableId = tblIdET.text.toString()
                            ApiClient.createEmptyOrder(it, this@BPAddPayeeFragment)
                        }
                    } else {
                        // Outside reg-bill mode the values are written into the host's shared
                        // request before upiAction, so the next step can read them.
                        upiHost?.paymentRequest?.apply {
                            payerName = name
                            payerMobileNumber = mobile
                        }
                        upiHost?.upiAction(10)
                    }
                }
            }
        }
        // One watcher serves all three fields. For example, "Ann" plus a 10-digit mobile enables
        // the button, unless this is restaurant reg-bill mode with an empty table id.
        val twListner = CallbackTextWatcher {
            (nameET.text.toString().length >= 3 && mNoET.text.toString().length == 10).let {
                button.isEnabled = if (isRegBill() && UserProvider.mcc == MerchantCategory.RESTAURANT.strCode)
                    it && tblIdET.text.toString().isNotEmpty()
                else
                    it
            }
        }
        nameET.addTextChangedListener(twListner)
        mNoET.addTextChangedListener(twListner)
        tblIdET.addTextChangedListener(twListner)
    }

    private fun isRegBill() = isRegBillLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bp_payee, container, false).apply {
            initUI(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each interface is optional; if the activity lacks one, calls through it become no-ops
        // via safe calls.
        if (context is IUpi) upiHost = context
        if (context is IDialogHelper) dialogHelper = context

    }

    override fun onCreateSuccess(resp: CreateEmptyOrderModelResponse) {
        dialogHelper?.hideLoader()
        // Only response code "1" counts as success; any other code shows the server's message in
        // an alert.
        if (resp.responseCode == "1") {
            activity?.apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    // The caller reads the response back under "reg_bill" from the result intent.
                    putExtra("reg_bill", resp)
                })
            }
            activity?.finish()
        } else {
            dialogHelper?.showAlert(
                ContextCompat.getColor(context!!, R.color.white),
                resp.responseMessage,
                ""
            ) {}
        }
    }

    /**
     * Shows the same kind of alert as a rejected response, using the error text.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        dialogHelper?.hideLoader()
        dialogHelper?.showAlert(
            ContextCompat.getColor(context!!, R.color.white),
            msg,
            ""
        ) {}
    }
    override fun onDetach() {
        super.onDetach()
        // Cleared so that later safe calls on them do nothing once the fragment leaves its
        // activity.
        upiHost = null
        dialogHelper = null
    }
}

/** The payee form under the name the payment screen creates it by. */
typealias AddPayeeFragment = BPAddPayeeFragment
