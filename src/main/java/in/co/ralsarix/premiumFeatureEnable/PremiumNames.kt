/*
 * Gives the premium screens' older names to the classes and listener interfaces they use, so code
 * written with either name compiles against the same types.
 */
package `in`.co.ralsarix.premiumFeatureEnable

// The premium screens and PremiumRequests.kt know these classes under other names; each is the same class.
typealias IPremiumPlanAPiClient = PremiumPlanApi
typealias CheckGSTINForPremiumResponse = GstinDetails
typealias RalsaRixPremiumResponse = PremiumPlansResponse
typealias PremiumAgreementResponse = MerchantAgreementResponse
typealias PremiumAggreementSubmit = AddMerchantAgreementRequest
typealias SubscribePremiumPlanRequest = SubscribePlanRequest
typealias SubmitGSTINForPremiumRequest = ValidateGstinRequest
typealias PremiumAgreementModel = PremiumAgreement
typealias PremiumPlans = PremiumPlan
typealias BenifitsWithBOPremium = PremiumBenefit
typealias PremiumFAQ = PremiumFaq
typealias FAQDataAdapter = FaqExpandableAdapter

/**
 * These seven name listener interfaces; a class implementing one of them implements the other name
 * too, since both are one type.
 */
typealias IMerchantCheckGSTDetailListner = GstinValidationListener
typealias IMerchantPremiumPlan = PremiumPlansListener
typealias IPremiumAgreement = AgreementListener
typealias IPremiumAgreementSubmit = SubmitListener
typealias IMerchantSubscribePlan = ActionListener
typealias IMerchantAddGSTDeatil = ResponseListener
typealias IPremiumEnablePriceListner = PlanSelectionListener
