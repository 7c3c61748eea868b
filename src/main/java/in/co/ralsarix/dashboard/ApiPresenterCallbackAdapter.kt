/*
 * Forwards each API event it receives to the dashboard activity's presenter callback.
 */
package `in`.co.ralsarix.dashboard

internal class ApiPresenterCallbackAdapter(private val activity: DashboardActivity) : (ApiEventResp) -> Unit {

    override fun invoke(event: ApiEventResp) {
        activity.apiPresenterCallback(event)
    }
}
