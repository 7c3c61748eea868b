/*
 * Builds a return request from the current order's status, the reason id held in the shared IntRef
 * and the text of ro_description_et. It then dismisses the dialog and passes the request to
 * OrderDetailActivity.updateOrder.
 */
package `in`.co.ralsarix.orders

import android.app.Dialog
import android.view.View
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.webservice.OrderStatus
import `in`.co.ralsarix.webservice.ValueListResponse
import kotlin.jvm.internal.Ref

internal class ReturnOrderClickListener(
    private val dialog: Dialog,
    private val selectedReason: Ref.IntRef,
    private val rootView: View,
    private val activity: OrderDetailActivity,
    valueList: ValueListResponse
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val c = UpdateOrderRequest()
        // Out-for-delivery orders, restaurant or grocery, both map to RETURNED_ORDERED_RESTAURANT,
        // and delivered ones map to CANCELED_ORDER_RESTAURANT_GROCERY; any other status leaves the
        // status unset.
        if (OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.OUT_FOR_DELIVERY_RESTAURANT.id) {
            c.setOrderStatus(OrderStatus.RETURNED_ORDERED_RESTAURANT.id)
        } else if (OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.DELIVERED_ORDER_RESTAURANT.id) {
            c.setOrderStatus(OrderStatus.CANCELED_ORDER_RESTAURANT_GROCERY.id)
        } else if (OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.OUT_FOR_DELIVERY_GROCERY.id) {
            c.setOrderStatus(OrderStatus.RETURNED_ORDERED_RESTAURANT.id)
        } else if (OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.DELIVERED_ORDER_GROCERY.id) {
            c.setOrderStatus(OrderStatus.CANCELED_ORDER_RESTAURANT_GROCERY.id)
        }
        c.setReasonId(selectedReason.element)
        val description = rootView.findViewById<BHTextInputEditText>(R.id.ro_description_et)
        // The comment is sent even when the description field is hidden, possibly as an empty
        // string.
        c.setComment(description.text.toString())
        dialog.dismiss()
        OrderDetailActivity.updateOrder(activity, c)
    }
}
