/*
 * Shows a merchant's tables in an editable list, checks the table names, and submits the list to
 * request table QR printing. onCreate sets up the views and fetches the existing tables. Each
 * request first gets credentials from AppPreferences.asyncRunner, which passes a map or null.
 * Results come back through the ITableQr and IGetTable callbacks, which hide the progress shown
 * before each request. The adapter's list is shared by every path: the server fills it, the add
 * button extends it, and submit validates it and sends it.
 */
package `in`.co.ralsarix.services

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.ApiErrorHandler
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IGetTable
import `in`.co.ralsarix.webservice.ITableQr
import `in`.co.ralsarix.webservice.TableListRequest
import `in`.co.ralsarix.webservice.requestApi
import kotlinx.android.synthetic.main.activity_table_qr.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TableQrActivity : BaseActivity(), ITableQr, IGetTable {

	private val mAdapter by lazy { TableQrAdapter() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_table_qr)
		initUI()
		// The adapter is attached in initUI before this fetch, so results always have a list to
		// land in.
		hitgetTableApi()
	}

	private fun initUI() {
		bh_toolbar_start.setOnClickListener { finish() }
		title_toolbar_tv.text = getString(R.string.gen_table_qr)
		bh_toolbar_end.visibility = View.INVISIBLE

		tqr_rv.adapter = mAdapter
		tqr_rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

		tqr_add_btn.setOnClickListener {
			mAdapter.addItem()
		}

		tqr_submit_btn.setOnClickListener {
			validateSubmit()
		}
	}

	private fun hitgetTableApi() {
		showProgress()
		AppPreferences.asyncRunner.execute {
			if (it != null) {
				TableListRequest().apply {
					// Missing keys are sent as empty strings.
					merchantId = it["merchantid"] ?: ""
					userId = it["userid"] ?: ""
				}.requestApi(this@TableQrActivity)
			} else {
				GlobalScope.launch(Dispatchers.Main) {
					ApiErrorHandler.showError(this@TableQrActivity, getString(R.string.no_authentication_error))
				}
			}
		}
	}

	override fun onGetTableSuccess(resp: GetTableResponse) {
		hideProgress()
		// Only code "1" replaces the rows; any other code leaves the current list as it is.
		if (resp.responseCode == "1") {
			GlobalScope.launch {
				launch(Dispatchers.Main) {
					// Clearing before addAll replaces the rows rather than appending to them.
					mAdapter.list.clear()
					mAdapter.list.addAll(resp.tableList)
					mAdapter.notifyDataSetChanged()
				}
			}
		}
	}

	override fun onError(msg: String, typeE: EErrorType) {
		hideProgress()
		showMessage(msg)
	}

	private fun validateSubmit() {
		if (mAdapter.list.size > 0) {
			showProgress()
			GlobalScope.launch {
				// Empty or repeated table names are flagged on the item and block submission
				var check = true
				// The set keeps each name's first occurrence, so for rows "T1", "T2", "T1" only
				// the third row is flagged.
				val set = LinkedHashSet<String>()
				for (item in mAdapter.list) {
					if (item.tableName.isEmpty()) {
						item.isActive = false
						item.note = getString(R.string.field_should_not_be_empty)
						check = false
					} else {
						if (set.contains(item.tableName)) {
							item.isActive = false
							item.note = "Duplicate table name"
							check = false
						} else {
							set.add(item.tableName)
						}
					}
				}

				// The request goes out only when every name is non-empty and unique; progress
				// stays up until a callback arrives.
				if (check) {
					AppPreferences.asyncRunner.execute {
						if (it != null) {
							QrPrintRequest().apply {
								merchantId = it["merchantid"] ?: ""
								userId = it["userid"] ?: ""
								tableList = mAdapter.list
							}.requestApi(this@TableQrActivity)
						} else {
							launch(Dispatchers.Main) {
								// Going through onError hides the progress and shows the message.
								onError(getString(R.string.no_authentication_error), EErrorType.LOGIN_AGAIN)
							}
						}
					}
				} else {
					launch(Dispatchers.Main) {
						hideProgress()
						// Redrawing shows the notes and inactive flags set during validation.
						mAdapter.notifyDataSetChanged()
					}
				}
			}
		} else {
			// With no rows, nothing is validated or sent.
			showMessage("Please add the tables")
		}
	}

	override fun onTableQrSuccess(resp: GeneralResponse) {
		hideProgress()
		showMessage(resp.responseMessage)
		// The message shows for any code, but only "1" closes the screen.
		if (resp.responseCode == "1")
			finish()
	}

}
