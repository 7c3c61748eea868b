package `in`.co.ralsarix.webservice

import android.os.Handler
import android.os.Looper
import `in`.co.ralsarix.promotion.Callback
import `in`.co.ralsarix.promotion.LabelValue
import `in`.co.ralsarix.promotion.PromoBundle
import `in`.co.ralsarix.promotion.PromoListResponse
import `in`.co.ralsarix.promotion.PromoSearchRequest
import `in`.co.ralsarix.services.GeneralPagesData

// The promotion calls that screens import as functions, and the listener names the promotion lambdas use.

typealias IPromoListCallback = PromotionListener
typealias ValueDrivenPromoView = PromotionListener
typealias PromoRedeemView = PromotionPairListener
typealias PromoCallbackView = PromotionItemListener

/** One page of the merchant's promotions; callback goes back to view with the page. */
fun searchPromotions(request: PromoSearchRequest, view: PromotionListener, callback: Callback) {
    val onMain = object : PromotionListener {
        override fun onPromotion(promoBundle: PromoBundle, callback: Callback) = promoMain { view.onPromotion(promoBundle, callback) }
        override fun reportError(msg: String, errorType: SessionStatus) = promoMain { view.reportError(msg, errorType) }
    }
    getAuthHeader { ValueDrivenPromoLambda(request, onMain, callback).invoke(it) }
}

/** One page of the promotions recently redeemed at the merchant. */
fun getRecentRedeem(merchantId: String, userId: String, pageNumber: Int, pageSize: Int, view: PromoCallbackView) {
    val onMain = object : PromoCallbackView {
        override fun onPromotionItem(response: PromoListResponse) = promoMain { view.onPromotionItem(response) }
        override fun reportError(msg: String, errorType: SessionStatus) = promoMain { view.reportError(msg, errorType) }
    }
    getAuthHeader { RecentRedeemLambda(merchantId, userId, pageNumber, pageSize, onMain).invoke(it) }
}

/** Attaches the products in value ("id1,id2") to the promotion in label. */
fun LabelValue.sendRequest(cb: IMappedValueDrivenPromoWithProduct) =
    ApiClient.post<GeneralResponse>("Promotion/MapPromotionProducts", this, promoErrorsOnMain(cb)) { promoMain { cb.onMapped(it) } }

/** Records that the merchant accepted the card terms; the reply's html is the thank-you text. */
fun MerchantUserInfo.enableCreditCardTerms(cb: ICreditCardTermsEnable) =
    ApiClient.post<GeneralPagesData>("Merchant/EnableCreditCardTerms", this, promoErrorsOnMain(cb)) {
        promoMain { cb.onCreditCardTermsEnableSuccess(it) }
    }

// Replies reach the screens on the main thread, as Retrofit delivers them on a device.
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

internal fun promoMain(block: () -> Unit) {
    mainHandler.post(block)
}

internal fun promoErrorsOnMain(cb: ErrorListener) = object : ErrorListener {
    override fun reportError(msg: String, errorType: SessionStatus) = promoMain { cb.reportError(msg, errorType) }
}
