/*
 * Redeems a promotion described by an OtpRequest and reports to a PromoRedeemView. Given a token,
 * it enqueues the redeem call. A 200 passes the body plus the original request to onPromotionPair,
 * and any other code or transport failure goes to reportError with ErrorType.NONE. A null token
 * never reaches the network and yields a no-authentication message flagged LOGIN_AGAIN.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.promotion.OtpRequest
import `in`.co.ralsarix.promotion.OtpRequiredResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PromoRedeemLambda(private val promoSource: OtpRequest,
                                 private val callback: PromoRedeemView)
    : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        requestPromoRedeem(p1)
    }

    fun requestPromoRedeem(authToken: String?) {
        if (authToken != null) {
            val instream = `in`.co.ralsarix.webservice.apiClient().redeemPromo(authToken, promoSource)
            instream.enqueue(object : Callback<OtpRequiredResponse> {
                override fun onFailure(call: Call<OtpRequiredResponse>?, t: Throwable?) {
                    callback.reportError(t?.message.orEmpty(), ErrorType.NONE)
                }

                override fun onResponse(call: Call<OtpRequiredResponse>?, response: Response<OtpRequiredResponse>?) {
                    when (response?.code()) {
                        // The body must be present on a 200 or the !! throws; promoSource is
                        // passed back unchanged alongside it.
                        200 -> callback.onPromotionPair(response?.body()!!, promoSource)
                        else -> {
                            val errorBody = response?.errorBody()
                            callback.reportError(errorBody?.string().orEmpty(), ErrorType.NONE)
                        }
                    }
                }
            })
        } else {
            // The error is posted to the main thread through a coroutine rather than reported
            // inline, so reportError runs there whatever thread invoked this method.
            GlobalScope.launch(Dispatchers.Main) {
                val error: String = BHMerchantApp.appContext.getString(R.string.no_authentication_error)
                callback.reportError(error, ErrorType.LOGIN_AGAIN)
            }
        }
    }
}
