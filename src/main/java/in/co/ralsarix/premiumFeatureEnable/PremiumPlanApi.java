/*
 * Retrofit interface whose methods each POST to a path relative to the client's base URL and
 * return a Call, which sends nothing until the caller executes or enqueues it. Every method sends
 * the token in the Authorization header. Each JSON answer is converted to the declared response
 * type, which the matching listener in this package then receives.
 */
package in.co.ralsarix.premiumFeatureEnable;

public abstract interface PremiumPlanApi {

    /**
     * Checks a GSTIN and answers with GstinDetails, the type GstinValidationListener receives.
     */
    @retrofit2.http.POST(value = "Merchant/ValidateMerchantGSTIN")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<in.co.ralsarix.premiumFeatureEnable.GstinDetails> validateGstin(@retrofit2.http.Header(value = "Authorization")
    @org.jetbrains.annotations.NotNull()
    java.lang.String token, @retrofit2.http.Body()
    @org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.MerchantUserInfo request);

    /**
     * The body is a raw okhttp3 RequestBody that goes out as the caller builds it, with no
     * converter step, and merchantId travels as a second header.
     */
    @retrofit2.http.POST(value = "Merchant/AddMerchantGSTIN")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<in.co.ralsarix.webservice.GeneralResponse> addMerchantGstin(@retrofit2.http.Header(value = "Authorization")
    @org.jetbrains.annotations.NotNull()
    java.lang.String token, @retrofit2.http.Header(value = "merchantId")
    @org.jetbrains.annotations.NotNull()
    java.lang.String merchantId, @retrofit2.http.Body()
    @org.jetbrains.annotations.NotNull()
    okhttp3.RequestBody body);

    /**
     * Returns the agreement clauses as a MerchantAgreementResponse, which AgreementListener
     * receives.
     */
    @retrofit2.http.POST(value = "Merchant/GetMerchantAgreement")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<in.co.ralsarix.premiumFeatureEnable.MerchantAgreementResponse> getMerchantAgreement(@retrofit2.http.Header(value = "Authorization")
    @org.jetbrains.annotations.NotNull()
    java.lang.String token, @retrofit2.http.Body()
    @org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.MerchantUserInfo request);

    /**
     * Returns the plans, benefits, FAQs and top image that make up the premium screen.
     */
    @retrofit2.http.POST(value = "Merchant/GetMerchantPremiumPlans")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<in.co.ralsarix.premiumFeatureEnable.PremiumPlansResponse> getPremiumPlans(@retrofit2.http.Header(value = "Authorization")
    @org.jetbrains.annotations.NotNull()
    java.lang.String token, @retrofit2.http.Body()
    @org.jetbrains.annotations.NotNull()
    in.co.ralsarix.webservice.MerchantUserInfo request);

    /**
     * Sends the chosen plan id and agreement list, and answers with a GeneralResponse.
     */
    @retrofit2.http.POST(value = "Merchant/AddMerchantAgreement")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<in.co.ralsarix.webservice.GeneralResponse> addMerchantAgreement(@retrofit2.http.Header(value = "Authorization")
    @org.jetbrains.annotations.NotNull()
    java.lang.String token, @retrofit2.http.Body()
    @org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.AddMerchantAgreementRequest request);

    /**
     * Unlike the other calls, this path is under Transaction/ rather than Merchant/.
     */
    @retrofit2.http.POST(value = "Transaction/SubscribePlan")
    @org.jetbrains.annotations.NotNull()
    public abstract retrofit2.Call<in.co.ralsarix.webservice.GeneralResponse> subscribePlan(@retrofit2.http.Header(value = "Authorization")
    @org.jetbrains.annotations.NotNull()
    java.lang.String token, @retrofit2.http.Body()
    @org.jetbrains.annotations.NotNull()
    in.co.ralsarix.premiumFeatureEnable.SubscribePlanRequest request);
}
