package `in`.co.ralsarix.webservice

import com.google.gson.Gson
import com.google.gson.JsonElement
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.concurrent.TimeUnit

/**
 * The back-end client. Every call is a POST of a JSON or multipart body to a "Controller/Action"
 * path under the base URL (R.string.base_url; the system property "ralsarix.base_url" overrides it
 * for a run), with the stored token in "Authorization" and the device id (DeviceIdInterceptor).
 * Only a 200 is a success; a 401 reports LOGIN_AGAIN.
 */
object ApiClient : AccountCalls, MicrositeCalls, PromotionCalls, PaymentCalls, InstoreCalls, ServicesCalls,
    DashboardCalls {

    private val retrofitInstance: Retrofit by lazy {
        val okHttp = OkHttpClient.Builder()
            .addInterceptor(DeviceIdInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            // Replies reach the screens on the main thread, as Retrofit does on a device.
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
    }

    @PublishedApi
    internal val service: ApiService by lazy { retrofitInstance.create(ApiService::class.java) }

    @PublishedApi
    internal val gson = Gson()

    fun baseUrl(): String =
        System.getProperty("ralsarix.base_url") ?: BHMerchantApp.appContext.getString(R.string.base_url)

    /** The base URL without its closing "/" (".../api"): picture paths the back-end hands out are joined to it. */
    @JvmStatic
    fun apiRoot(): String = baseUrl().removeSuffix("/")

    @JvmStatic
    fun client(): Retrofit = retrofitInstance

    @JvmStatic
    fun getRetrofit(): Retrofit = retrofitInstance

    /** Runs block with the "Authorization" header of the stored login, else reports LOGIN_AGAIN. */
    fun withAuthToken(cb: ErrorListener, block: (String) -> Unit) {
        getAuthHeader { header ->
            if (header != null) block(header) else handleMissingHeader(cb)
        }
    }

    fun handleFailure(cb: ErrorListener, t: Throwable) = handleApiFailure(cb, t)

    /** POSTs body as JSON to path and hands the reply, read as T, to onOk. */
    inline fun <reified T> post(path: String, body: Any, cb: ErrorListener, crossinline onOk: (T) -> Unit) {
        withAuthToken(cb) { header ->
            service.post(path, header, body).enqueue(reply(cb) { onOk(gson.fromJson(it, T::class.java)) })
        }
    }

    /** POSTs a multipart body to path, with extra headers, and hands the reply, read as T, to onOk. */
    inline fun <reified T> postMultipart(
        path: String, body: MultipartBody, cb: ErrorListener, headers: Map<String, String> = emptyMap(),
        crossinline onOk: (T) -> Unit
    ) {
        withAuthToken(cb) { header ->
            service.postMultipart(path, header, headers, body).enqueue(reply(cb) { onOk(gson.fromJson(it, T::class.java)) })
        }
    }

    /** A call with no session, such as the login itself. */
    inline fun <reified T> postOpen(path: String, body: Any, cb: ErrorListener, crossinline onOk: (T) -> Unit) {
        service.postOpen(path, body).enqueue(reply(cb) { onOk(gson.fromJson(it, T::class.java)) })
    }

    fun reply(cb: ErrorListener, onOk: (JsonElement) -> Unit) = object : Callback<JsonElement> {
        override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
            when (response.code()) {
                200 -> onOk(response.body()!!)
                401 -> cb.reportError(response.errorBody()?.string() ?: "", SessionStatus.LOGIN_AGAIN)
                else -> cb.reportError(response.errorBody()?.string() ?: "")
            }
        }

        override fun onFailure(call: Call<JsonElement>, t: Throwable) = handleApiFailure(cb, t)
    }
}

/** The generic calls, and the ones the webservice lambdas make. */
interface ApiService {
    @POST("{path}")
    fun post(@Path("path", encoded = true) path: String, @Header("Authorization") auth: String, @Body body: Any): Call<JsonElement>

    @POST("{path}")
    fun postOpen(@Path("path", encoded = true) path: String, @Body body: Any): Call<JsonElement>

    /** A page of a customer's ledger (BpayUpiCustomerLambda). */
    @POST("Transaction/GetCustomerAccountDetail")
    fun getBpayUpiCustomer(
        @Header("Authorization") auth: String, @Body body: `in`.co.ralsarix.bpayupi.PagedRequest
    ): Call<`in`.co.ralsarix.bpayupi.TransactionListResponse>

    /** A follow-up on a transaction at the link the server gave for it (AccountUpdateHandler). */
    @POST
    fun updateAccount(
        @retrofit2.http.Url href: String, @Body body: `in`.co.ralsarix.account.TransactionIdRequest
    ): Call<GeneralResponse>

    @POST("{path}")
    fun postMultipart(
        @Path("path", encoded = true) path: String, @Header("Authorization") auth: String,
        @retrofit2.http.HeaderMap headers: Map<String, String>, @Body body: MultipartBody
    ): Call<JsonElement>

    @POST("Merchant/AddSmsNumber")
    fun updateSmsSetting(@Header("Authorization") auth: String, @Body body: `in`.co.ralsarix.smsSetting.ContactDetails): Call<GeneralResponse>

    @POST("Promotion/SearchPromotions")
    fun searchValueDrivenPromo(@Header("Authorization") auth: String, @Body body: `in`.co.ralsarix.promotion.PromoSearchRequest): Call<`in`.co.ralsarix.promotion.PromoBundle>

    @POST("Promotion/RedeemPromo")
    fun redeemPromo(@Header("Authorization") auth: String, @Body body: `in`.co.ralsarix.promotion.OtpRequest): Call<`in`.co.ralsarix.promotion.OtpRequiredResponse>

    @POST("Promotion/UpdatePromotion")
    fun updatePromotion(@Header("Authorization") auth: String, @Body body: `in`.co.ralsarix.promotion.PromoRedemptionInfo): Call<GeneralResponse>

    @POST("Promotion/GetRecentRedeem")
    fun getRecentRedeem(
        @Header("Authorization") auth: String, @Header("merchantId") merchantId: String, @Header("userId") userId: String,
        @Header("pageNumber") pageNumber: Int, @Header("pageSize") pageSize: Int
    ): Call<`in`.co.ralsarix.promotion.PromoListResponse>

    @POST("Order/DeleteEmptyOrder")
    fun getValueDetail(@Header("Authorization") auth: String, @Body body: `in`.co.ralsarix.instoresale.OrderIdPayload): Call<GeneralResponse>

    @POST("Order/InStoreSale")
    fun postInStoreSale(@Header("Authorization") auth: String, @Body body: `in`.co.ralsarix.instoresale.ProductIdRequest): Call<GeneralResponse>
}

fun apiClient(): ApiService = ApiClient.service

fun getRetrofit(): Retrofit = ApiClient.getRetrofit()

/** The "Authorization" header of the stored login ("<token_type> <access_token>"), or null. */
fun getAuthHeader(cb: (String?) -> Unit) {
    BHPreference.getLoginModel { model ->
        val token = model?.accessToken
        cb(if (token.isNullOrEmpty()) null else "${model.tokenType} $token".trim())
    }
}

fun handleApiFailure(cb: ErrorListener, t: Throwable) {
    cb.reportError(t.message ?: "")
}

fun handleError(cb: ErrorListener, t: Throwable) = handleApiFailure(cb, t)

fun handleFailure(cb: ErrorListener, t: Throwable) = handleApiFailure(cb, t)

fun handleMissingHeader(cb: ErrorListener) {
    GlobalScope.launch(Dispatchers.Main) {
        cb.reportError(BHMerchantApp.appContext.getString(R.string.no_authentication_error), SessionStatus.LOGIN_AGAIN)
    }
}

fun handleUnauthorized(cb: ErrorListener) = handleMissingHeader(cb)

fun handleNoInternet(cb: ErrorListener) {
    GlobalScope.launch(Dispatchers.Main) {
        cb.reportError(BHMerchantApp.appContext.getString(R.string.no_internet_connection))
    }
}
