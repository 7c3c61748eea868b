package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.login.LoginResponse
import `in`.co.ralsarix.login.MobileLoginRequest
import `in`.co.ralsarix.login.MpinLoginRequest

// The calls made before a session exists: OTP, MPIN and the login itself ("Account/<action>").

/** Sends an OTP to the mobile; action is "GenerateMPIN" or "InitiateForgotMPIN". */
fun requestOtp(request: MobileLoginRequest, cb: ItemListener, action: String) =
    ApiClient.postOpen<MerchantBoardingStatus>("Account/$action", request, cb) { cb.onItem(it) }

fun verifyOtp(request: MpinLoginRequest, cb: ApiResponseListener) =
    ApiClient.postOpen<BaseResponse>("Account/VerifyOTP", request, cb) {
        cb.onApiResult(it, ApiRequest("Account/VerifyOTP", arrayOf(request)))
    }

/** Sets the MPIN after an OTP; action is "RegisterMPIN" or "ResetForgotMPIN". */
fun submitMpin(request: MpinLoginRequest, cb: ItemListener, action: String) =
    ApiClient.postOpen<MerchantBoardingStatus>("Account/$action", request, cb) { cb.onItem(it) }

fun login(request: MpinLoginRequest, cb: LoginListener) =
    ApiClient.postOpen<LoginResponse>("Account/Login", request, cb) { cb.onLogin(it) }
