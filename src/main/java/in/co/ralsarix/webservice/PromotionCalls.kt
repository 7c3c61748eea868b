package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.promotion.CustomerProfile
import `in`.co.ralsarix.promotion.PromoCodeInfo
import `in`.co.ralsarix.promotion.PromoListData
import `in`.co.ralsarix.promotion.PromoRequest
import `in`.co.ralsarix.promotion.Promotion
import `in`.co.ralsarix.promotion.ValueDrivenPromo

/**
 * The ApiClient calls of promotions, premium plans and subscriptions
 * (members of ApiClient through this interface). Replies reach the listeners on the main thread.
 */
interface PromotionCalls {

    /** Creates a promotion, or updates the one its valueDrivenPromoId names. */
    fun createPromotion(request: Promotion, cb: ModelUpdateListener) =
        ApiClient.post<BaseResponse>("Promotion/CreatePromotion", request, promoErrorsOnMain(cb)) { promoMain { cb.onModelUpdated(it) } }

    /** "1" when no other promotion of the merchant has the name (or the code, when one is required). */
    fun validatePromoCode(request: PromoCodeInfo, cb: ReloadListener) =
        ApiClient.post<BaseResponse>("Promotion/ValidatePromoCode", request, promoErrorsOnMain(cb)) { promoMain { cb.onReload(it) } }

    /** Creates a customer of the merchant. */
    fun send(request: CustomerProfile, cb: IGeneralResponse) =
        ApiClient.post<GeneralResponse>("Promotion/CreateCustomer", request, promoErrorsOnMain(cb)) { promoMain { cb.onApiSuccess(it) } }

    /** Creates (or finds) a customer and adds it to the audience of a promotion. */
    fun send(request: ValueDrivenPromo, cb: IGeneralResponse) =
        ApiClient.post<GeneralResponse>("Promotion/AddPromotionCustomer", request, promoErrorsOnMain(cb)) { promoMain { cb.onApiSuccess(it) } }

    /** The value promotions a payer may use on a bill, each marked with whether the bill meets its minimum. */
    fun getValuePromos(request: PromoRequest, cb: PromotionListener2) =
        ApiClient.post<PromoListData>("Promotion/GetValuePromos", request, promoErrorsOnMain(cb)) { promoMain { cb.onPromotion(it) } }
}
