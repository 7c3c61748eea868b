/*
 * Shows a payment screen: a read-only amount field, a UPI QR code for the amount and a list of
 * payment modes, all driven by fragment arguments read in onCreate. In collect mode the field
 * shows the formatted amount. Otherwise it also shows a gross-minus-discount line. The fragment
 * asks its host for payment modes and receives them back through its own actionPayment. A tapped
 * mode becomes an action sent to the host. QR images are built off the main thread and applied on
 * the main thread.
 */
package `in`.co.ralsarix.payment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.formatAmountWithoutRSSymbol
import `in`.co.ralsarix.utils.getQr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaymentOptionFragment : Fragment(), IPaymentActionListener {

    /**
     * Defaults to true when there are no arguments or no "icp" entry, so the collect-mode layout
     * is the fallback.
     */
    private val isCollectPayment by lazy {
        arguments?.getBoolean("icp", true) ?: true
    }
    /**
     * Created on first use in initUI from the list held at that moment; later lists reach it only
     * through setPaymentModeList.
     */
    private val mPaymentOptionAdapter by lazy {
        PaymentOptionAdapter(mPaymentModeList, ::onGetPaymentType)
    }
    private var actionListener: IPaymentActionListener? = null

    private var mPaymentModeList: List<ParentPaymentItem> = listOf()
    /**
     * Filled from arguments in onCreate, which runs before onCreateView, so initUI sees these
     * values already set.
     */
    private var mAmount: String = ""
    private var mDiscount: String = ""
    private var mobileNumber: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_payment_option, container, false)
        initUI(view)

        return view
    }

    private fun initUI(view: View) {
        val amountEditText = view.findViewById<BHTextView>(R.id.payment_frag_amount_et)
        // Focusing the field clears any error that onGetPaymentType set on it.
        amountEditText.onFocusChangeListener = FocusClearListener
        if (isCollectPayment) {
            amountEditText.isEnabled = false
            // With mAmount "150" the field shows the rupees string followed by " 150.00",
            // formatted in the default locale.
            amountEditText.setText(
                (getString(R.string.rupees) + " %.2f").format(
                    mAmount.toFloat()
                )
            )
            // Regenerates the QR from the field's full text, currency prefix included, on later
            // changes; the setText above runs before the watcher is added, so it does not fire for
            // it.
            amountEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val amount = s.toString()
                    setBitmap(amount)
                }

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

            })
        } else {
            amountEditText.isEnabled = false
            val amount = (getString(R.string.rupees) + " %.2f").format(
                mAmount.toFloat()
            )
            // Removes the escaped symbol character, parses the rest and subtracts the discount:
            // 150.00 with discount "20" gives 130.0.
            val netAmount = amount.trim().replace("\u20B9", "").toFloat() - mDiscount.toFloat()
            amountEditText.text = amount
            val desctv = view.findViewById<BHTextView>(R.id.payment_frag_desc_tv)
            desctv.visibility = View.VISIBLE
            // Produces the formatted gross, then "(Gross Amount) - 20.0(Discount) = ", then the
            // net amount via formatAmountWithoutRSSymbol.
            val mBuilder = StringBuilder().apply {
                append(amount)
                append("(Gross Amount) - ")
                append(mDiscount.toFloat())
                append("(Discount) = ")
                append(netAmount.formatAmountWithoutRSSymbol())
            }
            desctv.text = mBuilder.toString()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.payment_frag_rv)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mPaymentOptionAdapter
            isNestedScrollingEnabled = false
        }

        // The first QR uses the raw argument string, not the formatted field text.
        setBitmap(mAmount)

        // Asks the host for the mode list; the adapter gets items only when actionPayment later
        // receives PAYMENT_MODE_RESPONSE.
        actionListener?.actionPayment(EPaymentAction.PAYMENT_MODE_REQUEST)
    }

    /**
     * Called by the adapter with the chosen mode's id. Re-reads the amount from the field text and
     * treats unparsable text as zero.
     */
    private fun onGetPaymentType(id: Int) {
        val amountEditText = view?.findViewById<BHTextView>(R.id.payment_frag_amount_et)
        val amountString = "${amountEditText?.text}".replace("\u20B9", "").trim()
        val amountFloat = try {
            amountString.toFloat()
        } catch (e: Exception) {
            0F
        }

        if (isCollectPayment) {
            // In collect mode a zero amount, such as text reading the symbol and 0.00, only flags
            // the field and sends nothing to the host.
            if (amountFloat == 0F) {
                amountEditText?.error = context?.getString(R.string.enter_amount)
            } else {
                if (id == 22002) {
                    // The UPI link carries the raw mAmount string, while the action also passes
                    // the parsed float.
                    val bhUri = String.format(
                        "upi://pay?pa=%s&pn=%s&am=%s&cu=INR",
                        "merchant@bank.example",
                        "Merchant",
                        mAmount
                    )
                    actionListener?.actionPayment(EPaymentAction.PAYMENT_MODE_UPI, arrayOf(amountFloat, bhUri))
                } else if (id == 22023) {
                    actionListener?.actionPayment(
                        EPaymentAction.UPDATE_PAYEE_INFO,
                        arrayOf(id, mobileNumber, amountFloat)
                    )
                } else if (id == 22100) {
                    actionListener?.run {
                        actionPayment(EPaymentAction.OPEN_POS, amountFloat)
                    }
                } else {
                    actionListener?.actionPayment(
                        EPaymentAction.UPDATE_PAYMENT_TYPE,
                        arrayOf(id, amountFloat)
                    )
                }
            }
        } else {
            if (id == 22023) {
                actionListener?.actionPayment(
                    EPaymentAction.UPDATE_PAYEE_INFO,
                    arrayOf(id, mobileNumber, amountFloat)
                )
            } else if (id == 22100) {
                actionListener?.run {
                    actionPayment(EPaymentAction.OPEN_POS, amountFloat)
                }
            } else {
                // Outside collect mode the plain id is sent, not an array with the amount.
                actionListener?.actionPayment(
                    EPaymentAction.UPDATE_PAYMENT_TYPE,
                    id
                )
            }
        }
    }

    private fun setBitmap(amount: String) {
        // Builds the link and QR bitmap on a background coroutine, then switches to the main
        // dispatcher to touch the view, skipping that step if the view is gone.
        GlobalScope.launch {
            val uriData = String.format(
                "upi://pay?pa=%s&pn=%s&am=%s&cu=INR",
                "merchant@bank.example",
                "Merchant",
                amount
            )
            // Skips the QR if the fragment is no longer attached when this runs.
            val dimen = context?.resources?.getDimension(R.dimen.profile_qr_img_size)?.toInt()
                ?: return@launch
            val qr = uriData.getQr(dimen)
            launch(Dispatchers.Main) {
                view?.findViewById<ImageView>(R.id.payment_frag_qr_iv)?.setImageBitmap(qr)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements IPaymentActionListener receives actions; otherwise every
        // actionListener call does nothing.
        if (context is IPaymentActionListener) {
            this.actionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        actionListener = null
    }

    override fun actionPayment(ePayment: EPaymentAction, data: Any) {
        when (ePayment) {
            EPaymentAction.PAYMENT_MODE_RESPONSE -> {
                if (data is List<*>) {
                    // Keeps only ParentPaymentItem elements and drops nulls and other types, so a
                    // mixed list is filtered rather than rejected.
                    mPaymentModeList = data.mapNotNull {
                        val a =
                            kotlin.runCatching {
                                if (it is ParentPaymentItem) {
                                    it
                                } else {
                                    null
                                }
                            }
                        a.getOrNull()
                    }
                    mPaymentOptionAdapter.setPaymentModeList(mPaymentModeList)
                    mPaymentOptionAdapter.refresh()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns a new empty map on each call.
     */
    override fun getInfoHelper(): HashMap<String, String> = hashMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAmount = arguments?.getString("amount") ?: ""
        mDiscount = arguments?.getString("discount") ?: ""
        mobileNumber = arguments?.getString("customer_unique_id") ?: ""
    }

    companion object
}
