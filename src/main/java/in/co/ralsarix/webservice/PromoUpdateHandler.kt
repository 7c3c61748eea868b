/*
 * Sends the held PromoRedemptionInfo as a promotion update using an auth header and reports the
 * asynchronous result to an ApiResponseListener. Calling the instance as a function with the
 * header starts the request. A null header skips the network call and reports a login-again error
 * instead.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.promotion.PromoRedemptionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PromoUpdateHandler(private val promotion: PromoRedemptionInfo, private val listener: ApiResponseListener): (String?)->Unit {
    override fun invoke(header: String?) {
        updatePromo(header)
    }

    fun updatePromo(header: String?) {
        if (header != null) {
            apiClient().updatePromotion(header, promotion).enqueue(object: Callback<GeneralResponse> {
                override fun onFailure(call: Call<GeneralResponse>?, error: Throwable?) {
                    listener.reportError(error?.message?:"", ErrorType.NONE)
                }

                override fun onResponse(call: Call<GeneralResponse>?, response: Response<GeneralResponse>?) {
                    if (response != null && response.code() == 200) {
                        // On success the listener gets the body with an ApiRequest named
                        // UpdatePromotion that carries the promotion id and end date.
                        listener.onApiResult(response.body()!!, ApiRequest("UpdatePromotion", arrayOf(promotion.promotionId, promotion.promotionEndDate)))
                    } else {
                        listener.reportError(response?.errorBody()?.string()?:"")
                    }
                }
            })
        } else {
            // No auth header: the user has to log in again
            GlobalScope.launch(Dispatchers.Main) {
                // This is launched on the main dispatcher, so the listener is called on the main
                // thread.
                listener.reportError(BHMerchantApp.appContext.getString(R.string.no_authentication_error), ErrorType.LOGIN_AGAIN)
            }
        }
    }
}
