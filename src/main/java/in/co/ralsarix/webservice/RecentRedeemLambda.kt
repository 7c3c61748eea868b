/*
 * Loads one page of recently redeemed promotions for a merchant and user, and reports to a
 * PromoCallbackView. The merchant id, user id, page number and page size are fixed at
 * construction, so each instance stands for a single page request that runs when invoked with a
 * header. A 200 body goes to onPromotionItem, while other codes and failures go to reportError
 * with a message only. A null header yields a no-authentication message flagged LOGIN_AGAIN.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.promotion.PromoListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RecentRedeemLambda(private val merchantId: String,
                                  private val userId: String,
                                  private val pageNumber: Int,
                                  private val pageSize: Int,
                                  private val view: PromoCallbackView
) : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        requestRecentRedeem(p1)
    }

    fun requestRecentRedeem(header: String?) {
        if (header != null) {
            val instream = `in`.co.ralsarix.webservice.apiClient().getRecentRedeem(header, merchantId, userId, pageNumber, pageSize)
            instream.enqueue(object : Callback<PromoListResponse> {
                override fun onFailure(call: Call<PromoListResponse>?, t: Throwable?) {
                    view.reportError(t?.message.orEmpty())
                }

                override fun onResponse(call: Call<PromoListResponse>?, response: Response<PromoListResponse>?) {
                    when (response?.code()) {
                        // The !! requires a body on a 200; without one it throws instead of
                        // reaching either view method.
                        200 -> view.onPromotionItem(response?.body()!!)
                        else -> {
                            val errorBody = response?.errorBody()
                            view.reportError(errorBody?.string().orEmpty())
                        }
                    }
                }
            })
        } else {
            // Only this path passes an ErrorType. The network error paths use the one-argument
            // reportError.
            GlobalScope.launch(Dispatchers.Main) {
                val error: String = BHMerchantApp.appContext.getString(R.string.no_authentication_error)
                view.reportError(error, ErrorType.LOGIN_AGAIN)
            }
        }
    }
}
