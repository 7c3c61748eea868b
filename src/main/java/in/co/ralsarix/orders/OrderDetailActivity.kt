/*
 * Shows one order's details and lets the user cancel, return or reschedule it. onCreate builds the
 * screen and calls loadDetail. The reply in onOrderDetail refills the rows list that the adapter
 * reads, stores itself in orderDetail and picks the action buttons by status. A cancel or return
 * first fetches a reason list, then builds a dialog whose listeners get this activity; the dialogs
 * reach orderDetail and sendUpdate through the companion's static methods. A successful update
 * sets the result and loads the detail again.
 */
package `in`.co.ralsarix.orders

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.SessionPrefs
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.MerchantCategory
import `in`.co.ralsarix.webservice.OrderDetailListener
import `in`.co.ralsarix.webservice.OrderListener2
import `in`.co.ralsarix.webservice.OrderStatus
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueTypeResponse
import `in`.co.ralsarix.webservice.getOrderDetail
import `in`.co.ralsarix.webservice.updateOrder
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * One online order (extra "data", an OrderItem) shown row by row through OrderDetailAdapter, with
 * cancel, return and reschedule as its status allows. "valtype" holds the merchant's order
 * statuses and "valPosition" the one the order was listed under; after a change that status comes
 * back as "valType" so the list can reload it.
 */
class OrderDetailActivity : BaseActivity(), OrderDetailListener, OrderListener2, IValueTypeCallback {

    /**
     * Read on first use; the extra must hold an OrderItem, or that first access throws.
     */
    private val orderItem by lazy { intent.getSerializableExtra("data") as OrderItem }
    /**
     * A missing extra or one of another type gives an empty list, and any element that is not a
     * ValueItem is dropped.
     */
    private val valueTypes: List<ValueItem> by lazy {
        (intent.getSerializableExtra("valtype") as? ArrayList<*>)?.filterIsInstance<ValueItem>() ?: emptyList()
    }
    /**
     * Null until the first successful load; a failed reload keeps the previous reply.
     */
    private var orderDetail: OrderDetailResponse? = null
    /**
     * The adapter holds this same list, so each load clears and refills it instead of replacing
     * it.
     */
    private val rows = ArrayList<BaseOrderItem>()
    private val detailAdapter by lazy { OrderDetailAdapter(rows) }
    /**
     * Remembers which reason group askReasons last asked for, so showReasons can tell a cancel
     * dialog from a return one.
     */
    private var reasonGroup = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        setToolbar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { onBackPressed() }
        findViewById<ImageButton>(R.id.bh_toolbar_end).visibility = View.GONE
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.ist_order_no, orderItem.orderId.toString())
        findViewById<RecyclerView>(R.id.order_detail_rv).apply {
            layoutManager = LinearLayoutManager(this@OrderDetailActivity)
            adapter = detailAdapter
        }
        // The cancel listener is set once here; showActions decides after each load whether the
        // button is shown.
        findViewById<BHButton>(R.id.order_detail_pink_btn).setOnClickListener { askReasons(CANCEL_REASONS) }
        loadDetail()
    }

    private fun loadDetail() {
        showProgress()
        SessionPrefs.runWithSession(OrderIdPayload(), this) { request ->
            request.orderId = orderItem.orderId
            getOrderDetail(request, this)
        }
    }

    override fun onOrderDetail(resp: OrderDetailResponse) {
        hideProgress()
        // Any code but "1" shows the message and keeps the rows and buttons from before.
        if (resp.responseCode != "1") {
            showMessage(resp.responseMessage)
            return
        }
        orderDetail = resp
        rows.clear()
        // Rows go in display order. With no table id and no address, a reply with three products
        // gives seven rows: status, title, three products, title, summary.
        rows.add(OrderStatusItem().apply { setOrderId(resp.orderId) })
        if (!resp.tableId.isNullOrEmpty()) rows.add(TableIdItem().apply { setTableId(resp.tableId) })
        rows.add(TitleItem().apply { title = getString(R.string.ist_order_items) })
        rows.addAll(resp.productList)
        rows.add(TitleItem().apply { title = getString(R.string.ist_order_summary) })
        rows.add(resp.orderSummery)
        resp.shippingAddress?.let { address ->
            val appointment = MerchantCategory.SPA_AND_SALON.code.toString() == SessionPrefs.mcc
            // The appointment date is split on spaces and only the first two parts are used: "D T"
            // gives date "D" and time "T", a value with no space gives an empty time, and a null
            // date becomes " ", which gives both empty.
            if (appointment) {
                // The appointment block reads the customer, date and time from these fields.
                val (date, time) = (resp.appointmentDate ?: " ").split(" ").let { it[0] to it.getOrElse(1) { "" } }
                address.setAlternatePhone(resp.customerName)
                address.setRecipientName(date)
                address.setLandmark(time)
            }
            rows.add(TitleItem().apply { title = getString(if (appointment) R.string.ist_appointment else R.string.ist_delivery_address) })
            rows.add(address)
        }
        // Set before the notify so the rebound rows use the new value.
        detailAdapter.deliveryChargeOn = resp.deliveryChargeOn.toInt()
        detailAdapter.notifyDataSetChanged()
        findViewById<BHTextView>(R.id.od_status_tv).text =
            valueTypes.firstOrNull { it.id == resp.orderStatus }?.name ?: orderItem.orderStatus
        showActions(resp.orderStatus)
    }

    private fun showActions(status: Int) {
        val cancelBtn = findViewById<BHButton>(R.id.order_detail_pink_btn)
        val otherBtn = findViewById<BHButton>(R.id.order_detail_green_btn)
        // A status can be in more than one list: a delivered status is both cancellable and
        // returnable, so both buttons show. RETURNABLE is tested first, so an id in both it and
        // RESCHEDULABLE gets the return button.
        cancelBtn.visibility = if (status in CANCELLABLE) View.VISIBLE else View.GONE
        when (status) {
            in RETURNABLE -> {
                otherBtn.visibility = View.VISIBLE
                otherBtn.text = getString(R.string.ist_return_order)
                otherBtn.setOnClickListener { askReasons(RETURN_REASONS) }
            }
            in RESCHEDULABLE -> {
                otherBtn.visibility = View.VISIBLE
                otherBtn.text = getString(R.string.ist_reschedule)
                otherBtn.setOnClickListener { showRescheduleDialog() }
            }
            else -> otherBtn.visibility = View.GONE
        }
    }

    /** The reasons for a cancel (group 49) or a return (group 31) come from the value lists. */
    private fun askReasons(group: Int) {
        reasonGroup = group
        showProgress()
        ApiClient.getValueList(group, this)
    }

    // The value list may answer on a network thread.
    override fun onValueTypeSuccess(resp: ValueTypeResponse) = runOnUiThread { showReasons(resp) }

    private fun showReasons(resp: ValueTypeResponse) {
        hideProgress()
        // A failed list shows its message and opens no dialog.
        if (resp.status != "1") {
            showMessage(resp.responseMessage)
            return
        }
        val cancel = reasonGroup == CANCEL_REASONS
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_order_reason)
        val root = dialog.findViewById<View>(R.id.ro_parent_ll)
        dialog.findViewById<BHTextView>(R.id.ro_title_tv).text = getString(if (cancel) R.string.ist_cancel_order else R.string.ist_return_order)
        // One IntRef is handed to every radio listener and to the proceed listener, so they share
        // the chosen reason.
        val selectedReason = Ref.IntRef()
        val reasons = dialog.findViewById<RadioGroup>(R.id.ro_reason_rg)
        resp.values.forEach { reason ->
            reasons.addView(BHRadioButton(this).apply {
                // Each button needs its own id for the RadioGroup to keep only one checked; the
                // reason's id goes in the tag.
                id = View.generateViewId()
                text = reason.name
                tag = reason.id
                setOnCheckedChangeListener(if (cancel) CancelReasonCheckListener(dialog, selectedReason)
                else ReturnReasonCheckListener(dialog, selectedReason))
            })
        }
        // The layout's description field is not used here and is hidden.
        dialog.findViewById<BHTextInputEditText>(R.id.ro_description_et).visibility = View.GONE
        dialog.findViewById<BHButton>(R.id.ro_proceed_btn).setOnClickListener(
            if (cancel) CancelOrderClickListener(dialog, selectedReason, root, this, resp)
            else ReturnOrderClickListener(dialog, selectedReason, root, this, resp))
        dialog.findViewById<BHButton>(R.id.ro_cancel_btn).setOnClickListener(
            if (cancel) DialogDismissListener(dialog) else ReturnDismissListener(dialog))
        dialog.show()
    }

    private fun showRescheduleDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_reschedule_order)
        dialog.findViewById<BHTextView>(R.id.dateTV).setOnClickListener(DateClickListener(dialog, Date(), this))
        dialog.findViewById<BHTextView>(R.id.timeTV).setOnClickListener(TimeClickListener(dialog, this))
        dialog.findViewById<BHButton>(R.id.ro_proceed_btn).setOnClickListener(RescheduleSubmitListener(dialog, this))
        dialog.findViewById<BHButton>(R.id.ro_cancel_btn).setOnClickListener(RescheduleDismissListener(dialog))
        dialog.show()
    }

    private fun sendUpdate(request: UpdateOrderRequest) {
        // Without a loaded order nothing is sent and no progress is shown.
        val order = orderDetail ?: return
        showProgress()
        SessionPrefs.runWithSession(request, this) {
            // The id comes from the loaded reply, not from the listed OrderItem.
            it.setOrderId(order.orderId)
            updateOrder(it, this)
        }
    }

    override fun onOrder(response: BaseResponse) {
        hideProgress()
        // The message shows on success and failure alike.
        showMessage(response.responseMessage)
        if (response.responseCode == "1") {
            // The result carries the value type at valPosition, which is 0 when that extra is
            // missing; a position outside the list puts null. The detail is then loaded again so
            // the screen and buttons follow the new status.
            setResult(Activity.RESULT_OK, Intent().putExtra("valType", valueTypes.getOrNull(intent.getIntExtra("valPosition", 0))))
            loadDetail()
        }
    }

    override fun onError(msg: String, errorType: EErrorType) {
        hideProgress()
        // A session that must log in again logs the user out instead of showing the message.
        if (errorType == EErrorType.LOGIN_AGAIN) logoutUser() else showMessage(msg)
    }

    companion object {
        private const val CANCEL_REASONS = 49
        private const val RETURN_REASONS = 31

        /**
         * The lists hold ids, because the reply's orderStatus is an id that is tested with in.
         */
        private val CANCELLABLE = listOf(OrderStatus.OPEN_OREDER_RESTAURANT, OrderStatus.PENDING_OREDRE_RESTAURANT,
            OrderStatus.DELIVERED_ORDER_RESTAURANT, OrderStatus.OPEN_OREDER_GROCERY, OrderStatus.PENDING_OREDRE_GROCERY,
            OrderStatus.DELIVERED_ORDER_GROCERY, OrderStatus.OPEN_OREDER_SPA_AND_SALON, OrderStatus.SHEDULED,
            OrderStatus.RESHEDULED).map { it.id }
        private val RETURNABLE = listOf(OrderStatus.OUT_FOR_DELIVERY_RESTAURANT, OrderStatus.DELIVERED_ORDER_RESTAURANT,
            OrderStatus.OUT_FOR_DELIVERY_GROCERY, OrderStatus.DELIVERED_ORDER_GROCERY).map { it.id }
        private val RESCHEDULABLE = listOf(OrderStatus.OPEN_OREDER_SPA_AND_SALON, OrderStatus.RAW_DATA,
            OrderStatus.SHEDULED, OrderStatus.RESHEDULED).map { it.id }

        /** The order as last loaded (null until it arrives); the dialogs decide the new status from it. */
        @JvmStatic
        fun getOrderDetail(activity: OrderDetailActivity): OrderDetailResponse? = activity.orderDetail

        /** Sends a change built by a dialog for the order on screen, then shows it again. */
        @JvmStatic
        fun updateOrder(activity: OrderDetailActivity, request: UpdateOrderRequest) = activity.sendUpdate(request)
    }
}
