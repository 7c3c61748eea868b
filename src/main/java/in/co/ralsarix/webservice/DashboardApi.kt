package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.utils.UserProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Ends the session: the back-end forgets the token ("Account/Logout"), then the stored session is
 * cleared and the login screen opens on a new task, whatever the back-end answered.
 */
fun logout() {
    val done = {
        BHPreference.clear {
            UserProvider.logoutReset()
            GlobalScope.launch(Dispatchers.Main) { LoginRedirectLambda.redirectToLogin(true) }
        }
    }
    val cb = object : LogoutListener {
        override fun onLogout(response: BaseResponse) = done()
        override fun reportError(msg: String, errorType: SessionStatus) = done()
    }
    ApiClient.post<BaseResponse>("Account/Logout", MerchantUserInfo(UserProvider.mid, UserProvider.uid), cb) { cb.onLogout(it) }
}
