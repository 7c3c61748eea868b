/*
 * Wraps the premium plan, GSTIN and agreement endpoints, each in a function that runs inside
 * ApiClient.withAuthToken, enqueues a call on the shared service with the header it supplies, and
 * passes the reply to a callback interface. Every function maps status codes the same way: a 200
 * hands the parsed body to the callback's success method, a 401 reports the error body with
 * SessionStatus.LOGIN_AGAIN, and any other code reports the error body alone. Throwables from the
 * call go to ApiClient.handleFailure. The calls are asynchronous, so callers learn the outcome
 * only through cb.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.os.Handler
import android.os.Looper
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BaseRequestModel
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.SessionStatus
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One service instance is created when this file loads and is shared by every request below. Its
 * replies are delivered on the main thread, as Retrofit does on a device.
 */
private val mPremiumPlanWebService = ApiClient.getRetrofit().newBuilder()
    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()
    .create(IPremiumPlanAPiClient::class.java)


/**
 * Sends the request model to validateGstin; a 200 yields a CheckGSTINForPremiumResponse for
 * onMerchantCheckGSTDetailSuccess.
 */
fun checkGstin(req: BaseRequestModel,cb : IMerchantCheckGSTDetailListner){
    // The call is built only inside this lambda, using the header that withAuthToken passes in.
    ApiClient.withAuthToken(cb) { header ->
        mPremiumPlanWebService.validateGstin(header,req).enqueue(object : Callback<CheckGSTINForPremiumResponse>{
            override fun onResponse(call: Call<CheckGSTINForPremiumResponse>, response: Response<CheckGSTINForPremiumResponse>) {
               when(response.code()){
                   200 -> cb.onMerchantCheckGSTDetailSuccess(response.body()!!)
                   // A missing error body becomes an empty string, so reportError always receives
                   // text, and the LOGIN_AGAIN status separates this case from other errors.
                   401 ->  cb.reportError(response.errorBody()?.string()?:"",SessionStatus.LOGIN_AGAIN)
                   else -> cb.reportError(response.errorBody()?.string()?:"")
               }
            }

            override fun onFailure(call: Call<CheckGSTINForPremiumResponse>, t: Throwable) {
                // Network errors, and failures that leave no HTTP status, are handed to
                // ApiClient.handleFailure together with cb rather than reported here.
                ApiClient.handleFailure(cb,t)
            }

        })
    }
}


/**
 * This uses the same code handling as checkGstin: 200 goes to the success callback and 401
 * asks for login again.
 */
fun fetchRalsaRixPremium(req: BaseRequestModel,cb : IMerchantPremiumPlan){
    // The reply body is a RalsaRixPremiumResponse, delivered to onMerchantPremiumPlanSuccess.
    ApiClient.withAuthToken(cb) { header ->
        mPremiumPlanWebService.getPremiumPlans(header,req).enqueue(object : Callback<RalsaRixPremiumResponse> {
            override fun onResponse(
                call: Call<RalsaRixPremiumResponse>,
                response: Response<RalsaRixPremiumResponse>
            ) {
                when(response.code()){
                    200 -> cb.onMerchantPremiumPlanSuccess(response.body()!!)
                    401 ->  cb.reportError(response.errorBody()?.string()?:"",SessionStatus.LOGIN_AGAIN)
                    else -> cb.reportError(response.errorBody()?.string()?:"")
                }
            }

            override fun onFailure(call: Call<RalsaRixPremiumResponse>, t: Throwable) {
                ApiClient.handleFailure(cb,t)
            }

        })
    }
}


/**
 * Fetches the merchant agreement through getMerchantAgreement; a 200 body goes to
 * onPremiumAgreement.
 */
fun fetchPremiumAgreement(req: BaseRequestModel,cb : IPremiumAgreement){
    ApiClient.withAuthToken(cb) { header ->
        mPremiumPlanWebService.getMerchantAgreement(header,req).enqueue(object : Callback<PremiumAgreementResponse>{
            override fun onResponse(
                call: Call<PremiumAgreementResponse>,
                response: Response<PremiumAgreementResponse>
            ) {
                when(response.code()){
                    200 -> cb.onPremiumAgreement(response.body()!!)
                    401 ->  cb.reportError(response.errorBody()?.string()?:"",SessionStatus.LOGIN_AGAIN)
                    else -> cb.reportError(response.errorBody()?.string()?:"")
                }
            }

            override fun onFailure(call: Call<PremiumAgreementResponse>, t: Throwable) {
                ApiClient.handleFailure(cb,t)
            }

        })
    }
}

/**
 * Code handling matches the other requests, so only a 200 reaches onSubmitPremiumAgreement.
 */
fun submitPremiumAgreement(req: PremiumAggreementSubmit,cb : IPremiumAgreementSubmit){
    ApiClient.withAuthToken(cb) { header ->
        mPremiumPlanWebService.addMerchantAgreement(header,req).enqueue(object : Callback<GeneralResponse> {
            override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                when(response.code()){
                    // This call and subscribePlan both return GeneralResponse, so callers tell the
                    // two apart only by which callback interface receives it.
                    200 -> cb.onSubmitPremiumAgreement(response.body()!!)
                    401 ->  cb.reportError(response.errorBody()?.string()?:"",SessionStatus.LOGIN_AGAIN)
                    else -> cb.reportError(response.errorBody()?.string()?:"")
                }
            }

            override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                ApiClient.handleFailure(cb,t)
            }
        })
    }
}

/**
 * Posts a SubscribePremiumPlanRequest to subscribePlan; the GeneralResponse from a 200 goes to
 * onMerchantSubscribePlanSuccess.
 */
fun subscribePlan(req: SubscribePremiumPlanRequest,cb : IMerchantSubscribePlan){
    ApiClient.withAuthToken(cb) { header ->
        mPremiumPlanWebService.subscribePlan(header,req).enqueue(object : Callback<GeneralResponse> {
            override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                when(response.code()){
                    200 -> cb.onMerchantSubscribePlanSuccess(response.body()!!)
                    401 ->  cb.reportError(response.errorBody()?.string()?:"",SessionStatus.LOGIN_AGAIN)
                    else -> cb.reportError(response.errorBody()?.string()?:"")
                }
            }

            override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                ApiClient.handleFailure(cb,t)
            }
        })
    }
}

/**
 * Uploads the GST details as a multipart body; mId is passed to addMerchantGstin as its own
 * argument beside the header, not inside req.
 */
fun addGstDetail(req: MultipartBody,mId : String,cb : IMerchantAddGSTDeatil){
    ApiClient.withAuthToken(cb) { header ->
        mPremiumPlanWebService.addMerchantGstin(header,mId,req).enqueue(object : Callback<GeneralResponse> {
            override fun onResponse(call: Call<GeneralResponse>, response: Response<GeneralResponse>) {
                when(response.code()){
                    200 -> cb.onMerchantAddGSTDeatilSuccess(response.body()!!)
                    401 ->  cb.reportError(response.errorBody()?.string()?:"",SessionStatus.LOGIN_AGAIN)
                    else -> cb.reportError(response.errorBody()?.string()?:"")
                }
            }

            override fun onFailure(call: Call<GeneralResponse>, t: Throwable) {
                ApiClient.handleFailure(cb,t)
            }
        })
    }
}
