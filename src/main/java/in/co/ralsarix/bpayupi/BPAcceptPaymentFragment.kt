/*
 * Drives a payment screen for one payer: an amount field, khata (customer balance) options and
 * four expandable payment sections for UPI, Paytm, card and cash. The host activity supplies the
 * payment state and actions through UpiActionHandler, and messages and progress through
 * DialogHelper, both picked up in onAttach. onViewCreated wires every view: amount and khata edits
 * recompute the payable total into the shared payment info, and toggle whether sections may open.
 * Section clicks, payment rows and the track button forward numeric action codes to the host.
 * Results come back through send2Fragment (picked images, refresh results, VIP updates, bitmaps)
 * and through onApiResult for the VIP toggle request.
 */
package `in`.co.ralsarix.bpayupi

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import `in`.co.ralsarix.Activity2Fragment
import `in`.co.ralsarix.AppConfig
import `in`.co.ralsarix.DialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHAmountInputEditText
import `in`.co.ralsarix.customized.ImageSource
import `in`.co.ralsarix.webservice.ApiRequest
import `in`.co.ralsarix.webservice.ApiResponseListener
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.sendRequest
import `in`.co.ralsarix.microsite.CallbackTextWatcher
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.logEvent
import java.io.File
import kotlin.math.abs

class BPAcceptPaymentFragment : Fragment(), ApiResponseListener, Activity2Fragment {

    /**
     * Whether the payer is marked VIP; picks the star icon and is negated when the toggle request
     * is built.
     */
    private var vip = false
    /**
     * Host activity, set only if it implements UpiActionHandler; all payment state is read and
     * written through its getPaymentInfo().
     */
    private var presenter: UpiActionHandler? = null
    private var dialogHelper: DialogHelper? = null
    /**
     * Khata balance in whole rupees: positive offers a debit from the khata, negative offers
     * clearing it, and zero offers adding an amount to it.
     */
    private var availBal = 0f
    /**
     * Parsed value of the amount field, or 0 when it does not parse.
     */
    private var enteredAmt = 0f
    /**
     * Amount typed in the add-to-khata row; stored into the payment info as a negative khata
     * balance.
     */
    private var addedAmt = 0f
    private var amountFromInstore = 0f
    /**
     * "-1" (or null/empty) means no in-store order, so the amount field stays editable.
     */
    private var instoreOrderId: String? = null
    /**
     * Nullable because it is only found after sectionEnabler is created, and sectionEnabler may
     * run before that.
     */
    private var addToKhataTv: TextView? = null
    private lateinit var amountEt: BHAmountInputEditText
    private lateinit var vipIv: ImageView

    // Payable when a total is set or a khata balance is pending
    private val isPositiveAmount: Boolean
        get() = (presenter?.getPaymentInfo()?.getTotalAmount() ?: 0f) > 0f ||
                presenter?.getPaymentInfo()?.getKhataBalance() != 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_accept_payment,
            container,
            false
        )
    }

    /**
     * Both collaborators are optional; if the host lacks an interface, the related calls turn into
     * no-ops through safe calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UpiActionHandler) presenter = context
        if (context is DialogHelper) dialogHelper = context
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.abp_title_tv).text = presenter?.getPaymentInfo()?.getName()
        view.findViewById<TextView>(R.id.abp_number_tv).text = presenter?.getPaymentInfo()?.getMobileNumber()
        view.findViewById<TextView>(R.id.abp_title_start_tv).text =
            capitalizeFirst(presenter?.getPaymentInfo()?.getName())
        amountEt = view.findViewById(R.id.abp_amount_et)
        val totAmtTv = view.findViewById<TextView>(R.id.abp_tot_amt_tv)
        // Sections are placed by index: 0 UPI, 1 Paytm, 2 card, 3 cash. send2Fragment,
        // trackPayment and sectionEnabler all depend on this order.
        val temp = arrayOfNulls<PaymentSection>(4)
        val upiSection = PaymentSection()
        upiSection.parentLl = view.findViewById(R.id.upi_sec_parent_ll)
        upiSection.headerLl = view.findViewById(R.id.upiHeaderLL)
        upiSection.upperFrame = view.findViewById(R.id.upiFL)
        upiSection.dropIv = view.findViewById(R.id.arrow_upi)
        upiSection.attachIb = view.findViewById(R.id.upi_invoice_attach_ib)
        upiSection.cameraIb = view.findViewById(R.id.upi_invoice_camera_ib)
        upiSection.sendInvCb = view.findViewById(R.id.upi_send_invoice_cb)
        upiSection.attachedIv = view.findViewById(R.id.upi_invoice_iv)
        upiSection.attachedImgnameTv = view.findViewById(R.id.upi_invoice_imgname_tv)
        // Only a section whose actionCode equals 2 expands when clicked. UPI and cash are fixed at
        // 2, while Paytm and card take their codes from AppConfig.
        upiSection.actionCode = 2
        temp[0] = upiSection
        val paytmSection = PaymentSection()
        paytmSection.parentLl = view.findViewById(R.id.paytm_card_sec_parent_ll)
        paytmSection.dropIv = view.findViewById(R.id.arrow_paytm)
        paytmSection.headerLl = view.findViewById(R.id.paytmHeaderLL)
        paytmSection.upperFrame = view.findViewById(R.id.paytm_netFL)
        paytmSection.attachIb = view.findViewById(R.id.paytm_card_invoice_attach_ib)
        paytmSection.cameraIb = view.findViewById(R.id.paytm_card_invoice_camera_ib)
        paytmSection.sendInvCb = view.findViewById(R.id.paytm_card_send_invoice_cb)
        paytmSection.attachedIv = view.findViewById(R.id.paytm_card_invoice_iv)
        paytmSection.attachedImgnameTv =
            view.findViewById(R.id.paytm_card_invoice_imgname_tv)
        paytmSection.actionCode = AppConfig.getInt("is_paytm_enabled")
        paytmSection.invoiceTag = getString(R.string.please_enable_paytm)
        temp[1] = paytmSection
        val cardSection = PaymentSection()
        cardSection.parentLl = view.findViewById(R.id.card_sec_parent_ll)
        cardSection.dropIv = view.findViewById(R.id.arrow_card)
        cardSection.headerLl = view.findViewById(R.id.netHeaderLL)
        cardSection.upperFrame = view.findViewById(R.id.netFL)
        cardSection.attachIb = view.findViewById(R.id.card_invoice_attach_ib)
        cardSection.cameraIb = view.findViewById(R.id.card_invoice_camera_ib)
        cardSection.sendInvCb = view.findViewById(R.id.card_send_invoice_cb)
        cardSection.attachedIv = view.findViewById(R.id.card_invoice_iv)
        cardSection.attachedImgnameTv =
            view.findViewById(R.id.card_invoice_imgname_tv)
        cardSection.actionCode = AppConfig.getInt("is_credit_enabled")
        cardSection.invoiceTag = getString(R.string.please_enable_credit_card_service)
        temp[2] = cardSection
        // The cash section gets no upperFrame, so that lateinit field must never be read for index
        // 3.
        val cashSection = PaymentSection()
        cashSection.parentLl = view.findViewById(R.id.cash_sec_parent_ll)
        cashSection.dropIv = view.findViewById(R.id.arrow_cash)
        cashSection.headerLl = view.findViewById(R.id.cashHeaderLL)
        cashSection.attachIb = view.findViewById(R.id.cash_invoice_attach_ib)
        cashSection.cameraIb = view.findViewById(R.id.cash_invoice_camera_ib)
        cashSection.sendInvCb = view.findViewById(R.id.cash_send_invoice_cb)
        cashSection.attachedIv = view.findViewById(R.id.cash_invoice_iv)
        cashSection.attachedImgnameTv = view.findViewById(R.id.cash_invoice_imgname_tv)
        cashSection.actionCode = 2
        temp[3] = cashSection
        // All four slots are filled above, so no null element survives the cast.
        @Suppress("UNCHECKED_CAST") val sections =
            temp as Array<PaymentSection>
        paymentSections = sections
        // Expands the clicked section and collapses the others, so at most one section is visible
        // at a time. A collapsed section loses its attached image, its label returns to the
        // default text and its send-invoice box is unchecked.
        val toggler = object : (Int) -> Unit {
            override fun invoke(position: Int) {
                for (i in paymentSections.indices) {
                    var visibility = GONE
                    if (i == position) {
                        val parent = paymentSections[i].parentLl
                        // Clicking an open section closes it: visibility stays GONE and its
                        // attachment is cleared.
                        if (paymentSections[i].parentLl.visibility == VISIBLE) {

                            paymentSections[i].attachedIv.setImageBitmap(null)
                            paymentSections[i].attachedImgnameTv.text = getString(R.string.attached_invoice)
                            paymentSections[i].sendInvCb.isChecked = false
                            paymentSections[i].dropIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context as Context, R.drawable.ic_down_arrow_grey
                                )
                            )
                        } else {
                            // The Paytm QR and SMS rows get their listeners again on each expand;
                            // each call just replaces the earlier listener. These rows return
                            // silently when nothing is payable.
                            view.findViewById<View>(R.id.paytm_net_bank_qr_ll)

                                .setOnClickListener {
                                    if (!isPositiveAmount)
                                        return@setOnClickListener

                                    presenter?.getPaymentInfo()?.setPaymentMode(4)
                                    presenter?.upiAction(22023)
                                }
                            view.findViewById<View>(R.id.paytm_net_bank_sms_ll)
                                .setOnClickListener {
                                    if (!isPositiveAmount) return@setOnClickListener
                                    presenter?.getPaymentInfo()?.setPaymentMode(2)
                                    presenter?.upiAction(22023)
                                }
                            // Opening needs a total above zero; a pending khata balance alone is
                            // not enough here, unlike isPositiveAmount.
                            if ((presenter?.getPaymentInfo()?.getTotalAmount() ?: 0f) > 0) {
                                logEvent("Payment option", "Position clicked $position.")
                                paymentSections[position].dropIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context as Context, R.drawable.ic_up_arrorw_grey
                                    )
                                )
                                visibility = VISIBLE
                            } else {
                                Toast.makeText(
                                    context,
                                    "Enter the Amount",
                                    Toast.LENGTH_SHORT
                                ).show()
                                paymentSections[i].attachedIv.setImageBitmap(null)
                                paymentSections[i].attachedImgnameTv.text = getString(R.string.attached_invoice)
                                paymentSections[i].sendInvCb.isChecked = false
                                paymentSections[i].dropIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context as Context, R.drawable.ic_down_arrow_grey
                                    )
                                )
                            }
                        }
                        // Leaves the section GONE unless the branch above set VISIBLE.
                        parent.visibility = visibility
                    } else {
                        paymentSections[i].parentLl.visibility = GONE
                        paymentSections[i].dropIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                context as Context, R.drawable.ic_down_arrow_grey
                            )
                        )
                        paymentSections[i].attachedIv.setImageBitmap(null)
                        paymentSections[i].sendInvCb.isChecked = false
                        paymentSections[i].attachedImgnameTv.text = getString(R.string.attached_invoice)
                    }
                }
            }
        }
        // Collapses every section without clearing attachments; runs on amount focus, amount edits
        // and khata changes, so the user must reopen a section after changing the amount.
        val resetSections = object : () -> Unit {
            override fun invoke() {
                for (ps in paymentSections) {
                    ps.parentLl.visibility = GONE
                    ps.dropIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context as Context, R.drawable.ic_down_arrow_grey
                        )
                    )
                }
            }
        }
        // Locks or unlocks the headers of UPI, Paytm and card, and shows or hides their upperFrame
        // with the add-to-khata label. The loop stops at 2 because the cash section has no
        // upperFrame.
        val sectionEnabler = object : (Boolean) -> Unit {
            override fun invoke(enable: Boolean) {
                for (i in 0..2) {
                    paymentSections[i].headerLl.isFocusable = enable
                    paymentSections[i].headerLl.isClickable = enable
                    paymentSections[i].headerLl.isEnabled = enable
                    paymentSections[i].dropIv.isFocusable = enable
                    paymentSections[i].dropIv.isClickable = enable
                    paymentSections[i].dropIv.isEnabled = enable
                    if (enable) {
                        paymentSections[i].upperFrame.visibility = GONE
                        addToKhataTv?.visibility = GONE
                    } else {
                        paymentSections[i].upperFrame.visibility = VISIBLE
                        addToKhataTv?.visibility = VISIBLE
                    }
                }
            }
        }
        // b is a fresh val on each pass, so every listener keeps its own section index rather than
        // the final value of c.
        var c = 0
        while (c < paymentSections.size) {
            val b = c
            paymentSections[c].dropIv.setOnClickListener {
                if (paymentSections[b].actionCode == 2) toggler.invoke(b) else dialogHelper?.showMessage(
                    paymentSections[b].invoiceTag
                )
            }
            paymentSections[c].headerLl.setOnClickListener {
                if (paymentSections[b].actionCode == 2) toggler.invoke(b) else dialogHelper?.showMessage(
                    paymentSections[b].invoiceTag
                )
            }
            // The section index travels with the pick request so the returned image can be matched
            // back to its section.
            paymentSections[c].cameraIb.setOnClickListener {
                presenter?.pickInvoiceImage(
                    ImageSource.FROM_CAMERA.selectionCode,
                    b
                )
            }
            paymentSections[c].attachIb.setOnClickListener {
                presenter?.pickInvoiceImage(
                    ImageSource.FROM_GALLERY.selectionCode,
                    b
                )
            }
            paymentSections[c].sendInvCb.setOnCheckedChangeListener { compoundButton, b1 ->
                if (b1 && paymentSections[b].attachedImgnameTv.text == getString(R.string.attached_invoice)) {
                    dialogHelper?.showAlert(
                        ContextCompat.getColor(context as Context, R.color.white),
                        getString(R.string.pls_att_inv),
                        "",
                        -1
                    ) {}
                    paymentSections[b].sendInvCb.isChecked = false
                }
            }
            c++
        }
        // Tries to open UPI first. With no total yet, the toggler shows the "Enter the Amount"
        // toast and leaves it closed.
        paymentSections[0].dropIv.performClick()
        view.findViewById<View>(R.id.upi_scan_ll).setOnClickListener { presenter?.upiAction(22004) }
        // The action code sent depends on whether an invoice is to be sent with UPI.
        view.findViewById<View>(R.id.upi_smspay_ll).setOnClickListener { presenter?.upiAction(if (paymentSections[0].sendInvCb.isChecked) 1 else 2) }
        view.findViewById<EditText>(R.id.upi_remark_et).addTextChangedListener(CallbackTextWatcher { text ->
            presenter?.getPaymentInfo()?.setRemark(
                text
            )
        })
        // These rows set payment mode 4 for QR or 2 for SMS before asking the host to act, so the
        // mode is already stored when the action runs.
        view.findViewById<View>(R.id.net_bank_qr_ll).setOnClickListener {
            if (!isPositiveAmount) {
                Toast.makeText(context, "Enter the Amount", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            presenter?.getPaymentInfo()?.setPaymentMode(4)
            presenter?.upiAction(22022)
        }
        view.findViewById<View>(R.id.net_bank_sms_ll).setOnClickListener {
            if (!isPositiveAmount) {
                Toast.makeText(context, "Enter the Amount", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            presenter?.getPaymentInfo()?.setPaymentMode(2)
            presenter?.upiAction(22022)
        }
        vipIv = view.findViewById(R.id.abp_vip_iv)
        // Missing arguments default to not VIP, and the star is shown only for remote payers.
        vip = arguments?.getBoolean("vip", false) ?: false
        vipIv.background =
            if (vip) ContextCompat.getDrawable(
                context!!,
                R.drawable.ic_vip_star
            ) else ContextCompat.getDrawable(context!!, R.drawable.ic_star)
        vipIv.visibility = if (arguments?.getBoolean("isRemote", false) == true) VISIBLE else GONE
        // Sends the negated VIP flag for this mobile number; vip itself changes only when
        // onApiResult confirms success.
        vipIv.setOnClickListener {
            val number = presenter?.getPaymentInfo()?.getMobileNumber() ?: ""
            if (number.isNotEmpty()) {
                dialogHelper?.showProgress()
                UserProvider.addUserInRequest(
                    VipCustomerRequest(),
                    this
                ) { request: VipCustomerRequest ->
                    request.setPayerMobileNumber(number)
                    request.setVipCustomer(!vip)
                    sendRequest(request, this)
                }
            } else {
                dialogHelper?.showMessage("Contact number error!!!")
            }
        }
        val tvSv = view.findViewById<TextView>(R.id.abp_sv_tv)
        val khCb = view.findViewById<CheckBox>(R.id.abp_kh_cb)
        val addAmtCb = view.findViewById<CheckBox>(R.id.abp_add_amt_cb)
        val addToKhataAmtLl = view.findViewById<LinearLayout>(R.id.addToKhataAmtLL)
        // The passed balance is truncated to whole rupees
        availBal = (arguments?.getFloat("avail_bal") ?: 0f).toInt().toFloat()

        amountFromInstore = arguments?.getFloat("amountFromInstore") ?: 0f
        instoreOrderId = arguments?.getString("instoreOrderId") ?: "-1"
        val khTv = view.findViewById<TextView>(R.id.abp_kh_tv)
        // Shows the absolute balance; the text colour set below carries the sign, green when
        // positive and red when negative.
        khTv.text = String.format("₹ %.2f", abs(availBal))
        // Stores the payable total into the payment info and shows the text total. Example:
        // availBal 500, entered 200, khata box checked gives a stored 200 and a shown 0.00.
        // Example: availBal -300, entered 100, khata box checked gives 100 + 300, so 400.00 is
        // stored and shown.
        val totalAmountSetter = object : () -> Unit {
            // Amount added on top of the entered amount by the khata options
            private fun khataAdjustment(): Float =
                if (khCb.isChecked) -1 * availBal else (if (addAmtCb.isChecked) addedAmt else 0f) + 0f

            override fun invoke() {
                val total = if ((khCb.isChecked || addAmtCb.isChecked) && availBal >= enteredAmt) {
                    presenter?.getPaymentInfo()?.setTotalAmount(enteredAmt)
                    String.format("%.2f", 0.0f)
                } else if ((khCb.isChecked || addAmtCb.isChecked) && availBal < 0) {
                    presenter?.getPaymentInfo()?.setTotalAmount(enteredAmt + khataAdjustment())
                    String.format("%.2f", presenter?.getPaymentInfo()?.getTotalAmount())
                } else {
                    presenter?.getPaymentInfo()?.setTotalAmount(enteredAmt)
                    String.format("%.2f", enteredAmt + khataAdjustment())
                }
                totAmtTv.text = "₹ $total"
            }
        }
        // Zero balance hides the khata row and offers the add-to-khata row instead.
        if (availBal > 0) {
            khCb.text = getString(R.string.debit_from_customer_khata)
            addToKhataAmtLl.visibility = GONE
            khTv.setTextColor(
                ContextCompat.getColor(
                    context as Context, R.color.trans_green
                )
            )
        } else if (availBal < 0) {
            addToKhataAmtLl.visibility = GONE
            khCb.text = getString(R.string.clear_customer_khata)
            khTv.setTextColor(
                ContextCompat.getColor(
                    context as Context, R.color.trans_red
                )
            )
        } else {
            addToKhataAmtLl.visibility = VISIBLE
            view.findViewById<LinearLayout>(R.id.abp_kh_ll).visibility = GONE
        }
        amountEt.onFocusChangeListener =
                View.OnFocusChangeListener { view1: View?, focus: Boolean ->
                    if (focus) resetSections.invoke()
                }
        amountEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Runs on every edit, including the programmatic setText for in-store orders, so the
            // total and section locks always follow the field.
            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                amountEt.error = null
                enteredAmt = try {
                    resetSections.invoke()
                    // Grouping commas are removed first, so "1,250" parses to 1250. Any failure,
                    // such as empty text, yields 0.
                    amountEt.getSimpleText().replace(",", "").toFloat()
                } catch (e: Exception) {
                    0f
                }
                tvSv.text = "₹ " + String.format("%.2f", enteredAmt)
                totalAmountSetter.invoke()
                // Sections lock when a khata option is checked and the balance covers the amount.
                // Example: availBal 500, entered 200, khata box checked locks them. Entering 600
                // unlocks them.
                if (enteredAmt <= availBal) {
                    if (khCb.isChecked) sectionEnabler.invoke(false) else if (addAmtCb.isChecked) sectionEnabler.invoke(
                        false
                    ) else sectionEnabler.invoke(true)
                } else {
                    sectionEnabler.invoke(true)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        // This must run after the watcher is registered, so setText here updates enteredAmt and
        // the total before the field is hidden.
        val amountText = instoreOrderId
        if (!amountText.isNullOrEmpty() && !amountText.equals("-1")) {
            // The in-store amount is cut to whole rupees before being shown.
            amountEt.setText(amountFromInstore.toInt().toString().replace(" ", ""))
            amountEt.visibility = GONE
        } else {
            amountEt.visibility = VISIBLE
        }
        khCb.setOnCheckedChangeListener { compoundButton: CompoundButton?, check: Boolean ->
            presenter?.getPaymentInfo()?.setKhataSelected(if (check) 1 else 0)
            Log.d("amountFromInstore:- ", amountFromInstore.toString())
            resetSections.invoke()
        }
        // Records the khata choice, then recomputes the total. Sections stay usable if the amount
        // exceeds the balance or if no khata option is checked.
        khCb.setOnCheckedChangeListener { compoundButton: CompoundButton?, check: Boolean ->
            presenter?.getPaymentInfo()?.setKhataSelected(if (check) 1 else 0)
            totalAmountSetter.invoke()
            val addedLowBal = enteredAmt > availBal
            sectionEnabler.invoke(
                addedLowBal || !khCb.isChecked && !addAmtCb.isChecked
            )
            resetSections.invoke()
        }
        val text = view.findViewById<EditText>(R.id.abp_add_kh_et)
        val addAmtLl = view.findViewById<LinearLayout>(R.id.abp_add_kh_ll)
        val addedAmtTv = view.findViewById<TextView>(R.id.abp_add_amt_tv)
        addToKhataTv = view.findViewById(R.id.add_to_customer_khata)
        val changeTv = view.findViewById<TextView>(R.id.abp_add_amt_change_tv)
        changeTv.setOnClickListener {
            addAmtLl.visibility = VISIBLE
            text.requestFocus()
        }
        val btn = view.findViewById<Button>(R.id.abp_add_kh_btn)
        // Example: typing 50 stores a khata balance of -50 and sets availBal to -50. With the
        // add-amount box checked and 200 entered, the total becomes 250. Text that does not parse
        // counts as 0, which also hides the change link.
        btn.setOnClickListener {
            addAmtLl.visibility = GONE
            addedAmt = try {
                text.text.toString().toFloat()
            } catch (ignored: Exception) {
                0f
            }
            addedAmtTv.text = String.format("₹ %.2f", addedAmt)
            changeTv.visibility = if (addedAmt != 0f) VISIBLE else GONE
            presenter?.getPaymentInfo()?.setKhataBalance(addedAmt * -1)
            availBal = presenter?.getPaymentInfo()?.getKhataBalance() ?: 0f
            totalAmountSetter.invoke()
            amountEt.requestFocus()
            sectionEnabler.invoke(false)
        }
        addAmtCb.setOnCheckedChangeListener { compoundButton: CompoundButton, check: Boolean ->
            if (addedAmt == 0f) {
                changeTv.visibility = GONE
                if (check) {
                    text.requestFocus()
                } else {
                    amountEt.requestFocus()
                }
                addAmtLl.visibility = if (check) VISIBLE else GONE
            } else {
                changeTv.visibility = VISIBLE
            }
            presenter?.getPaymentInfo()?.setKhataSelected(if (check) 1 else 0)
            totalAmountSetter.invoke()
            // Sections unlock exactly when the add-amount box is unchecked.
            sectionEnabler.invoke(!check)
        }
        val trackPayment =
            view.findViewById<Button>(R.id.fap_track_payment_btn)
        trackPayment.setOnClickListener {
            // Continue the flow of the currently expanded payment section
            when (paymentSections.indexOfFirst { it.parentLl.visibility == VISIBLE }) {
                0 -> if (paymentSections[0].sendInvCb.isChecked) presenter?.upiAction(470)
                1 -> presenter?.upiAction(441)
                2 -> presenter?.upiAction(441)
                3 -> presenter?.upiAction(15)
                else -> dialogHelper?.showAlert(
                    ContextCompat.getColor(context as Context, R.color.white),
                    getString(R.string.select_payment_method),
                    "",
                    -1
                ) {}
            }
        }
    }

    /**
     * Ids from each image source's selectionCode up to code + 3 carry a picked file. The offset is
     * the section index; for example, code + 2 goes to the card section. Other ids carry a refresh
     * result, a VIP update or a bitmap for ReasonModal.
     */
    override fun send2Fragment(obj: Any, id: Int) {
        if (id >= ImageSource.FROM_GALLERY.selectionCode && ImageSource.FROM_GALLERY.selectionCode + 3 >= id) {
            val i = id - ImageSource.FROM_GALLERY.selectionCode
            val file = obj as File
            paymentSections[i].attachedImgnameTv.text = file.name
            paymentSections[i].attachedIv.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        } else if (id >= ImageSource.FROM_CAMERA.selectionCode && ImageSource.FROM_CAMERA.selectionCode + 3 >= id) {
            val i = id - ImageSource.FROM_CAMERA.selectionCode
            val file = obj as File
            paymentSections[i].attachedImgnameTv.text = file.name
            paymentSections[i].attachedIv.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        } else {
            if (id == ActivityRequestCode.ACTION_REFRESH.code) {
                presenter?.getPaymentInfo()?.setReferenceId((obj as RefreshResult).getReferenceId())
                presenter?.getPaymentInfo()?.setReferenceNo((obj as RefreshResult).getReferenceNo().toString())
                // After a refresh, the next action depends on the cash section's send-invoice box.
                if (paymentSections[3].sendInvCb.isChecked) {
                    presenter?.upiAction(470)
                } else {
                    presenter?.upiAction(441)
                }
            } else if (id == 470) {
                vip = (obj as VipUpdate).isVip()
                vipIv.background =
                    if (vip) ContextCompat.getDrawable(
                        context!!,
                        R.drawable.ic_vip_star
                    ) else ContextCompat.getDrawable(context!!, R.drawable.ic_star)
            } else if (id == 22023 || id == 22022 || id == 22004) {
                val d: Dialog = ReasonModal(context as Context, obj as Bitmap)
                d.show()
            }
        }
    }

    override fun onError(msg: String, typeE: SessionStatus) {
        dialogHelper?.hideProgress()
        dialogHelper?.showMessage(msg)
    }

    /**
     * Dropping the host references makes later callbacks skip host work through their safe calls.
     */
    override fun onDetach() {
        super.onDetach()
        presenter = null
        dialogHelper = null
    }

    override fun onApiResult(response: BaseResponse, requestInfo: ApiRequest) {
        dialogHelper?.hideProgress()
        // A status of "1" means success and triggers host action 21 for any request. For the VIP
        // request, the new flag is read back from the sent request, not from the response.
        if (response.getStatus() == "1") {
            presenter?.upiAction(21)

            if (requestInfo.getUrl() == "Merchant/UpdateCustomerAsVIP") {
                vip = (requestInfo.getParams()[0] as VipCustomerRequest).isVipCustomer()
                // The fragment may be detached by the time the response arrives; without a context
                // the icon is left unchanged.
                val ctx = context ?: return
                vipIv.background =
                    if (vip) ContextCompat.getDrawable(
                        ctx,
                        R.drawable.ic_vip_star
                    ) else ContextCompat.getDrawable(ctx, R.drawable.ic_star)
            }
        } else {
            dialogHelper?.showMessage(response.getMessage())
        }
    }

    /**
     * Holds the views and settings of one payment section. As an inner class, it can reach the
     * fragment.
     */
    inner class PaymentSection {
        lateinit var parentLl: LinearLayout
        lateinit var attachedIv: ImageView
        lateinit var attachIb: ImageButton
        lateinit var cameraIb: ImageButton
        lateinit var sendInvCb: CheckBox
        lateinit var dropIv: ImageView
        lateinit var attachedImgnameTv: TextView
        lateinit var headerLl: RelativeLayout

        /**
         * Equal to 2 lets the section expand; any other value shows invoiceTag instead.
         */
        var actionCode: Int = 0
        lateinit var upperFrame: FrameLayout

        var invoiceTag: String = ""
    }

    /**
     * Empty until onViewCreated fills it, so indexing it before then throws.
     */
    var paymentSections: Array<PaymentSection> = arrayOf()
}
