/*
 * Hides the progress view on the fragment's binding when one is returned.
 */
package `in`.co.ralsarix.instoresale

class OnErrorTask(private val fragment: CreateNewBillFragment) {
    fun run() {
        CreateNewBillFragment.getBinding(fragment)?.hideProgress()
    }

}
