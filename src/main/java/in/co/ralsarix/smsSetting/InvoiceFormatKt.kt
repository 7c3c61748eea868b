/*
 * Wraps two invoice-format web calls, one that fetches the current format and one that uploads a
 * new one as multipart. Both calls use a single Retrofit service built when the file's top-level
 * values initialise. Each call checks the network first, then gets an auth header asynchronously;
 * with no connection or no header, it reports through the shared handlers instead of sending a
 * request. On HTTP 200, the callback receives the parsed body; on any other code, it receives the
 * raw error text, or an empty string when there is none; on a transport failure, the result goes
 * to handleApiFailure.
 */
package `in`.co.ralsarix.smsSetting

import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.webservice.BaseRequestModel
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.getAuthHeader
import `in`.co.ralsarix.webservice.getRetrofit
import `in`.co.ralsarix.webservice.handleApiFailure
import `in`.co.ralsarix.webservice.handleMissingHeader
import `in`.co.ralsarix.webservice.handleNoInternet
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lets callers refer to SendInvoiceFormatModel as InvoiceFormateModel.
 */
typealias InvoiceFormateModel = SendInvoiceFormatModel

/**
 * Shared by both calls, so the service is created once rather than for each request.
 */
private val mInvoiceWebservice = getRetrofit().create(mApiClient::class.java)

fun doGetInvoiceFormat(req : BaseRequestModel, cb : IGetInvoiceFormateCallback) {
    if (BHMerchantApp.isNetworkAvailable()) {
        getAuthHeader { header ->
            if (header != null) {
                mInvoiceWebservice.fetchInvoiceDetail(header, req).enqueue(object : Callback<GetInvoiceFormatModel> {
                    override fun onFailure(call: Call<GetInvoiceFormatModel>, t: Throwable) {
                        handleApiFailure(cb, t)
                    }

                    override fun onResponse(call: Call<GetInvoiceFormatModel>, response: Response<GetInvoiceFormatModel>) {
                        // Every code other than 200, including 401, is reported with the default
                        // session status here; there is no LOGIN_AGAIN branch in this fetch.
                        if (response.code() == 200) {
                            cb.onInvoiceDetail(response.body() as GetInvoiceFormatModel)
                        } else {
                            val error = response.errorBody()?.string() ?: "";
                            cb.reportError(error);
                        }
                    }
                })
            } else {
                handleMissingHeader(cb)
            }
        }
    } else {
        handleNoInternet(cb)
    }
}

fun doSendInvoiceFormat(req : MultipartBody, cb : ISendInvoiceFormateCallback) {
    if (BHMerchantApp.isNetworkAvailable()) {
        getAuthHeader { header ->
            if (header != null) {
                mInvoiceWebservice.updateInvoiceDetail(header, req).enqueue(object : Callback<GeneralResponse> {
                    override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                        handleApiFailure(cb, t)
                    }

                    override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                        // A 401 maps to SessionStatus.LOGIN_AGAIN so the screen can send the user
                        // to sign in again; other non-200 codes use the default status.
                        when(response.code()){
                            200 -> cb.onUpdateResult(response.body() as GeneralResponse)
                            401 -> {
                                val error = response.errorBody()?.string() ?: ""
                                cb.reportError(error, SessionStatus.LOGIN_AGAIN)
                            }
                            else -> {
                                val error = response.errorBody()?.string() ?: "";
                                cb.reportError(error);
                            }

                        }

                    }
                })
            } else {
                handleMissingHeader(cb)
            }
        }
    } else {
        handleNoInternet(cb)
    }
}
