/*
 * Collects a payee's mobile number, age and gender for a payment of a given amount and hands them
 * to the host activity. onCreate reads the arguments, initUI then shows the amount, locks fields
 * and validates the send button, and onViewCreated prefills the form through addScanData. The
 * host, when it implements IPaymentActionListener, receives UPDATE_PAYEE_INFO on send, supplies
 * scan data through getInfoHelper and can push UPDATE_SCAN_INFO to re-run the prefill. The
 * arguments must be read before the view is built, because initUI parses the amount.
 */
package `in`.co.ralsarix.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHEditText
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.getAyncAge
import java.util.HashMap

/**
 * A simple [Fragment] subclass.
 */
class PaymentSendFragment : Fragment(), IPaymentActionListener {
    /**
     * Set only when the attached context implements the interface and cleared in onDetach, so each
     * call through it is skipped while it is null.
     */
    private var actionListener: IPaymentActionListener? = null
    private var infoMap: HashMap<String, String>? = null
    private var amount: String = ""
    var customer_unique_id: String = ""
    var gender: String = ""
    var age: String = ""
    var REQUEST_PAYMENT_TAG: String = ""

    private fun addScanData(v: View) {
        val infoHelper = actionListener?.getInfoHelper()
        if (infoHelper != null) {
            val et = v.findViewById<BHEditText>(ViewIds.fps_mobile_et)
            // A missing mobilenumber key writes an empty string rather than leaving the old text.
            et.setText(infoHelper["mobilenumber"] ?: "")
            val dob = infoHelper["dob"] ?: ""
            if (dob.isNotEmpty()){
                // Only a non-empty dob is passed on, and the callback writes the computed years
                // into the age field.
                dob.getAyncAge { years ->
                    v.findViewById<BHEditText>(ViewIds.fps_age_et).setText(years)
                }
            }
            // Any value other than f or F, including a missing key, selects male.
            when (infoHelper["gender"]) {
                "f", "F" -> v.findViewById<BHRadioButton>(ViewIds.fps_female_rb).performClick()
                else -> v.findViewById<BHRadioButton>(ViewIds.fps_male_rb).performClick()
            }
        }
        // Runs after the scan prefill, so a non-empty customer_unique_id overwrites the scanned
        // mobile and age and makes the mobile field non-focusable; an empty id leaves it editable.
        if (customer_unique_id.isEmpty()) {
            v.findViewById<BHEditText>(ViewIds.fps_mobile_et).isFocusable = true
        } else {
            v.findViewById<BHEditText>(ViewIds.fps_mobile_et).setText(customer_unique_id)
            v.findViewById<BHEditText>(ViewIds.fps_age_et).setText(age)
            // A gender other than F, M or O leaves the radio buttons as the scan step set them.
            when (gender) {
                "F" -> v.findViewById<BHRadioButton>(ViewIds.fps_female_rb).isChecked = true
                "M" -> v.findViewById<BHRadioButton>(ViewIds.fps_male_rb).isChecked = true
                "O" -> v.findViewById<BHRadioButton>(ViewIds.fps_other_rb).isChecked = true
            }
            v.findViewById<BHEditText>(ViewIds.fps_mobile_et).isFocusable = false
        }
    }

    private fun initUI(b: View) {
        b.findViewById<BHTextView>(ViewIds.payment_send_amount_tv).text =
            String.format("%s %.2f", getString(R.string.rupees), amount.toFloat())
        arrayOf<BHEditText>(
            b.findViewById(ViewIds.fps_mobile_et),
            b.findViewById(ViewIds.fps_age_et)
        ).forEach { it.onFocusChangeListener = View.OnFocusChangeListener { view, b -> if (b) (view as EditText).error = null } }

        // A non-empty age argument locks the age field and every gender button, while locking the
        // mobile field depends on customer_unique_id in addScanData.
        if (age.isNotEmpty()) {
            b.findViewById<BHEditText>(ViewIds.fps_age_et).isFocusable = false
            b.findViewById<BHRadioButton>(ViewIds.fps_male_rb).isEnabled = false
            b.findViewById<BHRadioButton>(ViewIds.fps_female_rb).isEnabled = false
            b.findViewById<BHRadioButton>(ViewIds.fps_other_rb).isEnabled = false
        }

        b.findViewById<BHButton>(ViewIds.fps_send_sms_btn).setOnClickListener {
            val mobile = b.findViewById<BHEditText>(ViewIds.fps_mobile_et).text.toString()
            val age = b.findViewById<BHEditText>(ViewIds.fps_age_et).text.toString()
            var vFlag = true
            // Only the length is checked, so any ten characters pass.
            if (mobile.length != 10) {
                b.findViewById<BHEditText>(ViewIds.fps_mobile_et).error = "Invalid Mobile Number"
                vFlag = false
            }
            // Both checks run before deciding, so both errors can show at once.
            if (age.isEmpty()) {
                b.findViewById<BHEditText>(ViewIds.fps_age_et).error = "Mandatory Field"
                vFlag = false
            }
            if (vFlag) {
                // The data array holds mobile, age as Int and a gender letter in that order; toInt
                // throws on non-numeric age text, and no checked button yields O.
                actionListener?.actionPayment(
                    EPaymentAction.UPDATE_PAYEE_INFO, arrayOf(
                        mobile,
                        age.toInt(),
                        if (b.findViewById<BHRadioButton>(ViewIds.fps_male_rb).isChecked)
                            "M"
                        else if (b.findViewById<BHRadioButton>(ViewIds.fps_female_rb).isChecked)
                            "F"
                        else
                            "O"
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val b = inflater.inflate(R.layout.fragment_payment_send, container, false)
        initUI(b)
        return b
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IPaymentActionListener) {
            actionListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addScanData(view)
    }

    override fun actionPayment(ePayment: EPaymentAction, data: Any) {
        when (ePayment) {
            EPaymentAction.UPDATE_SCAN_INFO -> {
                // Casts the current view, which throws if this is called while no view exists.
                val view = this.view as View
                addScanData(view)
            }else -> {}
        }
    }

    override fun onDetach() {
        super.onDetach()
        actionListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gender = arguments?.getString("gender") ?: ""
        age = arguments?.getString("age") ?: ""
        amount = arguments?.getString("amount") ?:""
        customer_unique_id = arguments?.getString("customer_unique_id") ?: ""
        // An absent key gives the text "null" here, not an empty string.
        REQUEST_PAYMENT_TAG = arguments?.getString("request_payment_tag").toString()
    }

    /**
     * Returns a new empty map on each call, so this fragment offers no scan data of its own.
     */
    override fun getInfoHelper(): HashMap<String, String> {
        return hashMapOf()
    }

    fun clearInfo() {
        infoMap?.clear()
    }
}
