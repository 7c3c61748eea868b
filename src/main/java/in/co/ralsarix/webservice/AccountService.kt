/*
 * Declares the Retrofit version check, a suspend call that waits for the server's answer.
 */
package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.account.AppVersionInfo
import `in`.co.ralsarix.account.VersionNameHolder
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The calls made before any login. */
interface AccountService {
    /**
     * Response leaves status handling to the caller. Its body is null on failure.
     */
    @POST("Account/CheckVersion")
    suspend fun checkVersion(@Body versionNameHolder: VersionNameHolder): Response<AppVersionInfo>
}
