package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.account.AddressDetails
import `in`.co.ralsarix.account.MpinChangeRequest
import `in`.co.ralsarix.account.RegisterSubMerchantRequest
import `in`.co.ralsarix.services.LocationListResponse

/**
 * The ApiClient calls of account, boarding, login and the information pages
 * (members of ApiClient through this interface).
 */
interface AccountCalls {

    /** Changes the MPIN when oldMpin is the current one. */
    fun changeMpin(request: MpinChangeRequest, cb: IChangePinRequest) =
        ApiClient.post<GeneralResponse>("Account/ChangeMPIN", request, cb) { cb.onChangeRequest(it) }

    /** Asks to create (updateFlag 0) or update (1) a terminal; an OTP goes to its mobile. */
    fun updateProfile(request: RegisterSubMerchantRequest, cb: InitRegisterSubMerchantListener) =
        sendRequest(request, cb)

    /**
     * A terminal request to "Merchant/<apiName>": "InitRegisterSubMerchant" (the default) sends a
     * fresh OTP, "RegisterSubMerchant" confirms the request with the OTP it carries.
     */
    fun sendRequest(
        request: RegisterSubMerchantRequest, cb: InitRegisterSubMerchantListener,
        apiName: String = "InitRegisterSubMerchant"
    ) = ApiClient.post<ResponseWithOtptime>("Merchant/$apiName", request, cb) { cb.onMerchantInitRegister(it) }

    /** The states with their districts. */
    fun fetchStates(request: MerchantUserInfo, cb: ILocationStateCallBack) =
        ApiClient.post<LocationListResponse>("Merchant/GetStateList", request, cb) { cb.onLocationStateSucces(it) }

    /** Saves the merchant's contact and address details. */
    fun updateMerchantDetails(request: AddressDetails, cb: IMerchantDetailUpdateCall) =
        ApiClient.post<GeneralResponse>("Merchant/UpdateMerchantDetails", request, cb) {
            cb.onMerchantDetailUpdateSuccess(it)
        }
}
