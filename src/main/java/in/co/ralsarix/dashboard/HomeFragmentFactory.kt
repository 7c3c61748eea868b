/*
 * Function object that builds a new BonusPeHomeFragment on each call.
 */
package `in`.co.ralsarix.dashboard

internal object HomeFragmentFactory : () -> BonusPeHomeFragment {
    override fun invoke(): BonusPeHomeFragment = BonusPeHomeFragment()
}
