/*
 * Collects a mobile number and email for an order and submits them as an invoice request. The send
 * button runs validateInputs, which writes the field values into the shared sendInvoiceRequest. If
 * that passes, the stored user info supplies the user and merchant ids, and sendInvoice is called
 * with this activity. The activity's onDelete and reportError callbacks take the outcome and hide
 * the progress indicator.
 */
package `in`.co.ralsarix.transactions

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.webservice.DeleteListener
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.sendInvoice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SendInvoiceActivity: BaseActivity(), DeleteListener{
    /**
     * Read from the "orderId" intent extra on first use and converted to an int only when a
     * request is built.
     */
    val orderID by lazy { intent.getStringExtra("orderId") }
    /**
     * Single request object reused across taps; each send overwrites its fields.
     */
    val sendInvoiceRequest: OrderContactInfo = OrderContactInfo()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_invoice)
        findViewById<TextView>(R.id.title_toolbar_tv).text = getString(R.string.send_invoice)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener {
            super@SendInvoiceActivity.onBackPressed()
        }
        findViewById<BHButton>(R.id.sendInvoice_btn).setOnClickListener{
            actionOnSendBtn()
        }
    }

    private fun actionOnSendBtn(){
        if (validateInputs()){
            // User info is read through AsyncRunner, so the UI calls below are posted to the main
            // thread.
            AppPreferences.AsyncRunner.execute { uinfo ->
                if (uinfo != null) {
                    val uid = uinfo["userid"] ?: ""
                    val mid = uinfo["merchantid"] ?: ""
                    runOnUiThread { showProgress() }
                    sendInvoiceRequest.apply {
                        userId = uid
                        merchantId = mid
                        // The parsed order id is copied into the request's orderId alongside the
                        // user and merchant ids.
                        orderID.toInt().also {
                            orderId = it
                        }
                    }.sendInvoice(this)
                } else {
                    // No stored user info: report the authentication error on the main thread
                    GlobalScope.launch(Dispatchers.Main) {
                        ErrorListener.reportError(this@SendInvoiceActivity, getString(R.string.no_authentication_error))
                    }
                }
            }



        }
    }

    /**
     * Both fields are always checked, even after the first fails, so every field error shows at
     * once.
     */
    private fun validateInputs():Boolean{

        with(sendInvoiceRequest){
            var vaild = true
            // An empty number stores a single space and fails.
            mobileNumber = if (findViewById<BHTextInputEditText>(R.id.phone_number_et).text!!.isEmpty()) {
                findViewById<BHTextInputEditText>(R.id.phone_number_et).error = "Invalid mobile number"
                vaild = false
                " "
            } else{
                // A non-empty number shorter than 10 characters, such as "98765" (5), fails but is
                // still stored.
                if (findViewById<BHTextInputEditText>(R.id.phone_number_et).text.toString().length < 10) {
                    findViewById<BHTextInputEditText>(R.id.phone_number_et).error = "It should be 10 digit"
                    vaild = false
                }

                findViewById<BHTextInputEditText>(R.id.phone_number_et).text.toString()
            }

            // Email is only checked for emptiness, not format.
            emailId = if (findViewById<BHTextInputEditText>(R.id.email_et).text!!.isEmpty()){
                findViewById<BHTextInputEditText>(R.id.email_et).error = "Invalid mail Id"
                vaild = false
                " "
            }else {
                findViewById<BHTextInputEditText>(R.id.email_et).text.toString()
            }
            return vaild
        }
    }

    /**
     * Failure path from the request: clears progress before showing the message.
     */
    override fun reportError(msg: String, typeE: SessionStatus) {
        hideProgress()
        showMessage(msg)
    }

    override fun onDelete(resp: BaseResponse) {
        hideProgress()
        // Only a response code of "1" counts as success; success shows the message and closes the
        // screen, and anything else goes to ErrorListener.
        val rc = resp.responseCode == "1"
        val rm = resp.responseMessage
        if (rc){
            showMessage(rm)
            finish()
        }else{
            ErrorListener.reportError(this, rm)
        }
    }
}
