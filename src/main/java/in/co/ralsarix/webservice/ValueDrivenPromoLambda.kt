/*
 * Searches for value-driven promotions with a PromoSearchRequest and passes the results to a
 * ValueDrivenPromoView. The promotion Callback taken by the constructor is not used here; it is
 * forwarded with each successful result. With a header, a 200 with a body goes to onPromotion, a
 * 200 without one reports a fixed message, and other codes or failures report their message. A
 * null header reports a no-authentication message with LOGIN_AGAIN.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.promotion.Callback
import `in`.co.ralsarix.promotion.PromoBundle
import `in`.co.ralsarix.promotion.PromoSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

internal class ValueDrivenPromoLambda(private val promoSearchRequest: PromoSearchRequest,
                                      private val view: ValueDrivenPromoView,
                                      private val callback: Callback)
    : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        requestValueDrivenPromo(p1)
    }

    fun requestValueDrivenPromo(header: String?) {
        if (header != null) {
            val instream = `in`.co.ralsarix.webservice.apiClient().searchValueDrivenPromo(header, promoSearchRequest)
            // The name is fully qualified because the imported Callback is the promotion type, not
            // Retrofit's.
            instream.enqueue(object : retrofit2.Callback<PromoBundle> {
                override fun onFailure(call: Call<PromoBundle>?, t: Throwable?) {
                    val message = t?.message.orEmpty()
                    view.reportError(message)
                }

                override fun onResponse(call: Call<PromoBundle>?, response: Response<PromoBundle>?) {
                    when (response?.code()) {
                        200 -> {
                            val body = response?.body()
                            if (body != null) {
                                view.onPromotion(body, callback)
                            } else {
                                view.reportError("No response error!!!")
                            }
                        }
                        else -> {
                            val errorBody = response?.errorBody()
                            view.reportError(errorBody?.string().orEmpty())
                        }
                    }
                }
            })
        } else {
            // A coroutine on Dispatchers.Main delivers this report on the main thread rather than
            // the calling thread.
            GlobalScope.launch(Dispatchers.Main) {
                val error: String = BHMerchantApp.appContext.getString(R.string.no_authentication_error)
                view.reportError(error, ErrorType.LOGIN_AGAIN)
            }
        }
    }
}
