package `in`.co.ralsarix.analytics

import `in`.co.ralsarix.webservice.BaseResponse

/** The answer AnalyticsListener.onAnalyticsEvent receives; no caller reads more than the base reply. */
class TransactionMeta : BaseResponse()
