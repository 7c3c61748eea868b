package in.co.ralsarix.promotion;

import in.co.ralsarix.webservice.BaseResponse;

/**
 * The answer PromotionOfferListener.onPromotionOffer receives; no caller reads more than the base
 * reply.
 */
public final class PromotionDetails extends BaseResponse {
}
