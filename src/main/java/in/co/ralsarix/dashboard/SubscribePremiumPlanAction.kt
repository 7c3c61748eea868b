/*
 * Begins a premium plan subscription from the home fragment: copies the first merchant plan's id
 * into the given request, shows the fragment's dialog on the main thread, then calls
 * subscribePlan.
 */
package `in`.co.ralsarix.dashboard

import `in`.co.ralsarix.premiumFeatureEnable.SubscribePremiumPlanRequest
import `in`.co.ralsarix.premiumFeatureEnable.subscribePlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SubscribePremiumPlanAction(
    private val fragment: BonusPeHomeFragment,
    private val dashboard: DashboardResponse,
    private val request: SubscribePremiumPlanRequest
) {
    fun execute(planRequest: SubscribePremiumPlanRequest) {
        // When merchantPlans is null, planId is left unchanged.
        dashboard.merchantPlans?.let {
            planRequest.planId = it[0].planId.toString()
        }

        GlobalScope.launch(Dispatchers.Main) {
            fragment.dialogHelper?.show()
        }
        subscribePlan(request, fragment)
    }
}
