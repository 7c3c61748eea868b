/*
 * Asks getBankList for all banks once, after UserProvider adds the user; the reply arrives in
 * onBoardingUpdated as BoardingListener. The kept list is filtered by the search text on each
 * keystroke. The adapter calls onBankSelected, which writes the bank onto the registration and
 * returns it.
 */
package `in`.co.ralsarix.boarding

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.BoardingListener
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.getBankList

/**
 * Picks the bank: all banks as a grid, a typed name narrows them to a list. The choice goes back
 * as "account_credential_details" (the caller's MerchantRegistration, or a new one) with the
 * bank's name, logo and id.
 */
class BankListActivity : BaseActivity(), BoardingListener, OnGetBankDeataiListener {

    /**
     * The caller's registration is edited and sent back, so fields set before this screen survive;
     * a missing extra, or one of another type, starts a new one.
     */
    private val registration by lazy {
        intent.getSerializableExtra(ACCOUNT_DETAIL_KEY) as? MerchantRegistration ?: MerchantRegistration()
    }
    private var banks: List<BankItems> = emptyList()
    /**
     * Built with the list as it is on first use, which is empty in onCreate; loaded banks reach it
     * only through filterListUpdate.
     */
    private val adapter by lazy { BankListAdapter(banks, true, this) }
    private val bankListView by lazy { findViewById<RecyclerView>(R.id.bank_list_rv) }
    private val searchText by lazy { findViewById<EditText>(R.id.bank_search_et) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_list)
        setToolbar(findViewById(R.id.dashboard_toolbar))
        findViewById<TextView>(R.id.title_toolbar_tv).text = getString(R.string.select_bank_name)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        // A grid until the banks arrive and while the search box is empty.
        bankListView.layoutManager = GridLayoutManager(this, 3)
        bankListView.adapter = adapter
        searchText.addTextChangedListener(TextChangeWatcher { showBanks() })
        showProgress()
        UserProvider.addUserInRequest(MerchantUserInfo(), this) { getBankList(it, this) }
    }

    private fun showBanks() {
        val query = searchText.text.toString().trim()
        val grid = query.isEmpty()
        bankListView.layoutManager = if (grid) GridLayoutManager(this, 3) else LinearLayoutManager(this)
        // Case-insensitive: "sbi" matches "SBI Bank". A bank with a null name never passes, not
        // even for an empty query.
        adapter.filterListUpdate(banks.filter { it.bankName?.contains(query, true) == true }, grid)
    }

    override fun onBoardingUpdated(bankListResponse: BankListResponse) {
        hideProgress()
        if (bankListResponse.responseCode == "1") {
            // A null list from the server becomes empty, so the grid shows nothing.
            banks = bankListResponse.banks ?: emptyList()
            showBanks()
        } else {
            showMessage(bankListResponse.responseMessage)
        }
    }

    override fun onBankSelected(bank: BankItems) {
        registration.bankName = bank.bankName
        registration.bankLogo = bank.bankLogoUrl
        registration.beneBankId = bank.bankId
        setResult(RESULT_OK, Intent().putExtra(ACCOUNT_DETAIL_KEY, registration))
        finish()
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        // LOGIN_AGAIN sends the user to log in; other errors only show the message.
        if (errorType == SessionStatus.LOGIN_AGAIN) loginAgain() else showMessage(msg)
    }

    companion object {
        /**
         * The same key carries the registration in and the result out.
         */
        private const val ACCOUNT_DETAIL_KEY = "account_credential_details"
    }
}
