/*
 * Builds a cancel request for the current order when the dialog's submit button is clicked, and
 * hands it to OrderDetailActivity.updateOrder. The reason id comes from the shared IntRef that a
 * reason listener such as CancelReasonCheckListener writes. The comment comes from
 * ro_description_et, found under rootView.
 */
package `in`.co.ralsarix.orders

import android.app.Dialog
import android.view.View
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.webservice.OrderStatus
import `in`.co.ralsarix.webservice.ValueListResponse
import kotlin.jvm.internal.Ref

internal class CancelOrderClickListener(
    private val dialog: Dialog,
    private val selectedReason: Ref.IntRef,
    private val rootView: View,
    private val activity: OrderDetailActivity,
    valueList: ValueListResponse
) : View.OnClickListener {
    override fun onClick(p0: View?) {

        val c = UpdateOrderRequest()
        // Open, pending or delivered restaurant and grocery orders map to
        // CANCELED_ORDER_RESTAURANT_GROCERY. getOrderDetail is called again for each test, and the
        // !! throws if it returns null.
        if (OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.OPEN_OREDER_RESTAURANT.id || OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.PENDING_OREDRE_RESTAURANT.id ||
            OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.DELIVERED_ORDER_RESTAURANT.id || OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.OPEN_OREDER_GROCERY.id
            || OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.PENDING_OREDRE_GROCERY.id || OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.DELIVERED_ORDER_GROCERY.id
        ) {
            c.setOrderStatus(OrderStatus.CANCELED_ORDER_RESTAURANT_GROCERY.id)
        } else if (OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.OPEN_OREDER_SPA_AND_SALON.id ||
            OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.SHEDULED.id || OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.RESHEDULED.id) {
            // Open spa and salon orders, and scheduled or rescheduled ones, become
            // CANCELED_BY_MERCHANT; for any other status the request's status is left unset.
            c.setOrderStatus(OrderStatus.CANCELED_BY_MERCHANT.id)
        }
        c.setReasonId(selectedReason.element)
        val description = rootView.findViewById<BHTextInputEditText>(R.id.ro_description_et)
        // The comment is sent even when the field is hidden, as an empty string if nothing was
        // typed.
        c.setComment(description.text.toString())
        dialog!!.dismiss()
        OrderDetailActivity.updateOrder(activity, c)

    }

}
