package `in`.co.ralsarix.analyticsnew

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The transactions of one group (online, in-store, collect) or one type: count and amount. */
class TxnGroupTypeSummery : Serializable {
    @SerializedName("txnType")
    var txnType: String = ""

    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("count")
    var count: Int = 0
}

/** The period's transactions by channel (grpList) and by type (txnList); status 1 is success. */
class GroupSummaryResponse {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String = ""

    @SerializedName("grpList")
    var grpList: ArrayList<TxnGroupTypeSummery> = ArrayList()

    @SerializedName("txnList")
    var txnList: ArrayList<TxnGroupTypeSummery> = ArrayList()
}

/** The insights of one sale channel (orderModeId 37001 in-store, 37002 online). */
class InsightDataModel : Serializable {
    @SerializedName("orderModeId")
    var orderModeId: Int = 0

    @SerializedName("peakBusinessHour")
    var peakBusinessHour: String = ""

    @SerializedName("bestBusinessDay")
    var bestBusinessDay: String = ""

    @SerializedName("topProducts")
    var topProducts: List<String> = ArrayList()

    @SerializedName("topIssuers")
    var topIssuers: List<String> = ArrayList()
}

typealias AnalyticsResponse = GroupSummaryResponse

/** The insights list of the fragments is the same model as the child pages read. */
typealias BusinessInsights = InsightDataModel

/** The business insights per channel; responseCode 1 is success. */
class InsightResponse {
    @SerializedName("responseCode")
    var responseCode: Int = 0

    @SerializedName("responseMessage")
    var responseMessage: String? = null

    @SerializedName("insightDataList")
    var insightDataList: List<InsightDataModel> = ArrayList()
}

/** One card of the insight grid: a heading and its lines. */
class BussinessInsight {
    var label: String = ""
    var items: ArrayList<String>? = null
}
