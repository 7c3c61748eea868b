/*
 * Collects age, mobile, email and gender in a form and submits them as a create-customer request.
 * onViewCreated wires the gender group, error clearing and the submit button. Submitting runs
 * validate, which fills the single request object, then fetches the stored merchant and user ids.
 * With a promoid argument the request is converted and tagged with that id before sending. The
 * fragment itself receives the result as IGeneralResponse.
 */
package `in`.co.ralsarix.promotion

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.co.ralsarix.AppPreferences.AsyncRunner
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IGeneralResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateCustomerFragment : Fragment(), IGeneralResponse {

    /**
     * Set in onAttach only when the host implements IDialogHelper; otherwise progress and messages
     * are silently skipped.
     */
    private var dialogHelper: IDialogHelper? = null
    private var mView: View? = null
    /**
     * Built on first access, which is the male check in initUI, so getView is already set by then;
     * the !! throws if any of the three buttons is missing from the layout.
     */
    private val genderMap by lazy {
        HashMap<Int, String>().apply {
            put(
                view?.findViewById<BHRadioButton>(ViewIds.cc_male_rb)?.id!!,
                "m"
            )
            put(
                view?.findViewById<BHRadioButton>(ViewIds.cc_female_rb)?.id!!,
                "f"
            )
            put(
                view?.findViewById<BHRadioButton>(ViewIds.cc_others_rb)?.id!!,
                "o"
            )
        }
    }
    private var selectedGender = ""
    private val request = CreateCustomerRequest()
    /**
     * Ids not in genderMap fall back to "Other" rather than a one-letter code.
     */
    private val radioChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            selectedGender = genderMap[checkedId] ?: "Other"

        }

    private fun actionOnSubmit() {
        if (validate()) {
            dialogHelper?.showProgress()
            // The stored user details carry the merchant and user the request is sent for.
            AsyncRunner.getUserDetails {
                val merchantId = it?.get("merchantid") ?: ""
                val userId = it?.get("userid") ?: ""
                // A missing or empty merchant id stops the send and reports LOGIN_AGAIN; a missing
                // user id is sent as empty.
                if (merchantId.isNotEmpty()) {
                    request.apply {
                        this.merchantId = merchantId
                        this.userId = userId
                    }
                    arguments?.getString("promoid")?.let {
                        val promo = request.toRequest()
                        promo.valueDrivenPromoId = it
                        ApiClient.send(promo, this)
                    } ?: ApiClient.send(request, this)
                } else {
                    // Runs onError on the main thread, where the dialog helper's UI calls belong.
                    GlobalScope.launch(Dispatchers.Main) {
                        onError("Merchant not found Login again", EErrorType.LOGIN_AGAIN)
                    }
                }
            }
        }
    }

    private fun initUI() {
        mView?.findViewById<RadioGroup>(ViewIds.radioGroup)?.apply {
            setOnCheckedChangeListener(radioChangeListener)
        }
        // Checking male fires the group listener, so selectedGender starts as "m" before any user
        // choice.
        mView?.findViewById<BHRadioButton>(ViewIds.cc_male_rb)?.isChecked = true
        val clearErrorbindings = arrayOf<TextView?>(
            mView?.findViewById<BHTextInputEditText>(ViewIds.cc_mobile_et),
            mView?.findViewById<BHTextInputEditText>(ViewIds.cc_age_et),
            mView?.findViewById<BHTextInputEditText>(ViewIds.cc_mail_et)
        )
        clearErrorbindings.forEach { it?.let { field -> field.setOnClickListener { field.error = null } } }
        // Age also clears its error on gaining focus, since a first tap on an unfocused field
        // gives focus rather than a click.
        mView?.findViewById<BHTextInputEditText>(ViewIds.cc_age_et)
            ?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) mView?.findViewById<BHTextInputEditText>(ViewIds.cc_age_et)?.error =
                    null
            }
    }

    // Copies the form into the request and marks missing or invalid fields.
    private fun validate(): Boolean {
        // Every field is checked even after a failure so all errors show at once; rejected values
        // go into the request as empty strings.
        var result = true
        var age = ""
        var email = ""
        var mobile = ""
        val ageField = mView?.findViewById<BHTextInputEditText>(ViewIds.cc_age_et)
        val ageText = ageField?.text.toString()
        if (ageText.isNotEmpty()) {
            try {
                // Example: "9" or "100" fails the range, "abc" or an overflowing number throws and
                // is caught, and "42" is kept.
                if (ageText.toInt() in 10..99) {
                    age = ageText
                } else {
                    result = false
                    ageField?.error = getString(R.string.invalid_age_range)
                }
            } catch (e: Exception) {
                result = false
                ageField?.error = getString(R.string.invalid_age_range)
            }
        } else {
            result = false
            ageField?.error = getString(R.string.fill_age)
        }
        request.age = age
        val mobileField = mView?.findViewById<BHTextInputEditText>(ViewIds.cc_mobile_et)
        // Mobile and email are checked only for emptiness, not format.
        if (mobileField?.text.isNullOrEmpty()) {
            result = false
            mobileField?.error = getString(R.string.fill_mob)
        } else {
            mobile = mobileField?.text.toString()
        }
        request.mobileNumber = mobile
        val mailField = mView?.findViewById<BHTextInputEditText>(ViewIds.cc_mail_et)
        if (mailField?.text.isNullOrEmpty()) {
            result = false
            mailField?.error = getString(R.string.fill_mail)
        } else {
            email = mailField?.text.toString()
        }
        request.email = email
        request.gender = selectedGender
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView =
            inflater.inflate(R.layout.activity_create_customer, container, false)
        return mView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDialogHelper) dialogHelper = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUI()
        view.findViewById<BHButton>(ViewIds.cc_submit_btn)?.setOnClickListener {
            actionOnSubmit()
        }
    }

    override fun onApiSuccess(data: GeneralResponse) {

        dialogHelper?.hideProgress()
        dialogHelper?.showMessage(data.responseMessage)
        // Any response message is shown, but only code "1" closes the screen.
        if (data.responseCode == "1") {
            // The promo flow finishes the whole activity; otherwise this fragment is popped. The
            // lambda after ?: runs at once through the trailing ().
            arguments?.getString("promoid")?.let {
                activity?.finish()
            } ?: {
                activity?.supportFragmentManager?.popBackStack()
            }()
        }
    }

    /**
     * typeE is ignored, so every error type just hides progress and shows the message.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        dialogHelper?.hideProgress()
        dialogHelper?.showMessage(msg)
    }
}
