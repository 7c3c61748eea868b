package `in`.co.ralsarix.analytics

import com.google.gson.annotations.SerializedName
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.MerchantUserInfo
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The revenue asked for: the merchant and the days from..to (both included, "yyyy-MM-dd"). */
class RevenueRequest : MerchantUserInfo() {
    @SerializedName("fromDate")
    var fromDate: String = ""

    @SerializedName("toDate")
    var toDate: String = ""

    fun addFromDate(date: Date) {
        fromDate = DAY.format(date)
    }

    fun addToDate(date: Date) {
        toDate = DAY.format(date)
    }

    private companion object {
        val DAY = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}

/** One row of a revenue summary: a payment channel with its count and amount. */
class RevenueSummary : Serializable {
    @SerializedName("title")
    var title: String = ""

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("amount")
    var amount: Double = 0.0
}

/** The revenue of one terminal (TID) over the period. */
class TidRevenueSummary : Serializable {
    @SerializedName("tid")
    var tid: String = ""

    @SerializedName("summary")
    var summary: ArrayList<RevenueSummary> = ArrayList()
}

/** The revenue of one day. */
class DatewiseRevenueSummery : Serializable {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("amount")
    var amount: Float = 0f
}

class RevenueResponse : BaseResponse() {
    @SerializedName("summary")
    var summary: ArrayList<RevenueSummary> = ArrayList()

    @SerializedName("tidWiseSummary")
    var tidWiseSummary: ArrayList<TidRevenueSummary> = ArrayList()

    @SerializedName("dateWiseTransactionSummary")
    var dateWiseTransactionSummary: ArrayList<DatewiseRevenueSummery> = ArrayList()
}
