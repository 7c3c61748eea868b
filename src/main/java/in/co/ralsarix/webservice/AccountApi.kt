package `in`.co.ralsarix.webservice

import com.google.gson.JsonElement
import `in`.co.ralsarix.account.AddressDetails
import `in`.co.ralsarix.account.InstantSettlementRequest
import `in`.co.ralsarix.account.ManageAddressModelResponse
import `in`.co.ralsarix.account.TerminalInfo
import `in`.co.ralsarix.boarding.BankAccountDetails
import `in`.co.ralsarix.boarding.BankListResponse
import `in`.co.ralsarix.boarding.BoardingCategoryResponse
import `in`.co.ralsarix.boarding.HtmlPageResponse
import okhttp3.MultipartBody

// The account and boarding calls made as top-level functions ("Controller/Action" paths).

/** A reply that carries an OTP's expiry (seconds, as a string). */
typealias ResponseWithOtptime = MerchantBoardingStatus

/** The merchant's profile with its terminals (any MerchantUserInfo with the session's ids). */
fun <T : MerchantUserInfo> T.callApi(cb: ManageAddressModelResponseListener) =
    ApiClient.post<ManageAddressModelResponse>("Merchant/GetMerchantInfo", this, cb) { cb.onManageAddressListener(it) }

/** Activates (isActivated 1) or deactivates (0) a terminal. */
fun TerminalInfo.callApi(cb: ITIDActiveDeactiveListner) =
    ApiClient.post<GeneralResponse>("Merchant/ActivateDeactivateTID", this, cb) { cb.onTIDActiveDeactiveSucess(it) }

/** Saves the GSTIN (and any other address field set). */
fun AddressDetails.submitAddressDetails(cb: UpdateListener) =
    ApiClient.post<BaseResponse>("Merchant/UpdateGSTIN", this, cb) { cb.onUpdate(it) }

/** Turns instant settlement on (1) or off (0). */
fun InstantSettlementRequest.sendRequest(cb: ModelSaveListener) =
    ApiClient.post<BaseResponse>("Merchant/UpdateInstantSettlement", this, cb) { cb.onModelSaved(it) }

/** The values of a config group (ConfigKey), e.g. the address-proof types. */
fun loadValueList(key: Int, cb: IValueTypeCallback) = ApiClient.getValueList(key, cb)

/** The banks a merchant can pick. */
fun getBankList(request: MerchantUserInfo, cb: BoardingListener) =
    ApiClient.post<BankListResponse>("Merchant/GetBankList", request, cb) { cb.onBoardingUpdated(it) }

/** The business categories with their sub-categories. */
fun getBusinessCategories(request: MerchantUserInfo, cb: BoardingDocumentListener) =
    ApiClient.post<BoardingCategoryResponse>("Merchant/GetBusinessCategory", request, cb) { cb.onBoardingDocument(it) }

/** The onboarding form: "registrationData" (JSON) and one image part per document. */
fun bonusPeRegistrationCall(body: MultipartBody, merchantId: String, cb: BoardingStatusListener) =
    ApiClient.postMultipart<HtmlPageResponse>("Merchant/BonusPeRegistration", body, cb, mapOf("merchantId" to merchantId)) {
        cb.onBoardingStatus(it)
    }

/** Re-verifies the bank account after login; the reply is a flat map of the merchant's flags. */
fun bonusPeReverifyBankDetail(request: BankAccountDetails, cb: ParamsListener) =
    ApiClient.post<JsonElement>("Merchant/ReverifyBankDetail", request, cb) {
        cb.onParamsUpdated(ApiClient.gson.fromJson(it, HashMapTypeToken().type))
    }

/** A bank-account change request: "changeBankAccountData" (JSON) and the document images. */
fun postBankAccountChange(body: MultipartBody, cb: IBankAccountChangeCall) =
    ApiClient.postMultipart<GeneralResponse>("Merchant/ChangeBankAccount", body, cb) { cb.onBankAccountChangeSuccess(it) }
