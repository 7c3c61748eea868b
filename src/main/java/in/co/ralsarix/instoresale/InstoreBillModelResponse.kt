/*
 * Carries the parsed order list and looks up the first flagged order on a background coroutine,
 * returning it to a callback on the main thread.
 */
package `in`.co.ralsarix.instoresale

import com.google.gson.annotations.SerializedName
import `in`.co.ralsarix.webservice.GeneralResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InstoreBillModelResponse : GeneralResponse() {
    @SerializedName("orderList")
    var orderList: ArrayList<InstoreBillModel> = arrayListOf()
    var currentSelection = 0
    private fun getActiveOrder(): InstoreBillModel? {
        // Null when the list is empty or no order has flag true.
        return if (orderList.isEmpty()) null else orderList.find {
            it.flag == true
        }
    }

    fun getAsyncActiveOrder(cb : (InstoreBillModel?) -> Unit) {
        GlobalScope.launch {
            val order = getActiveOrder()
            launch(context = Dispatchers.Main) {
                cb(order)
            }
        }
    }
}
