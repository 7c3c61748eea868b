package `in`.co.ralsarix

/**
 * The activity-to-fragment channel: the activity hands a result (picked image, scanned code,
 * sort order, …) to its current fragment with the request code it came back under.
 */
interface Activity2Fragment {
    fun send2Fragment(data: Any, requestCode: Int)

    fun sendToFragment(data: Any, requestCode: Int) = send2Fragment(data, requestCode)

    fun onAction(data: Any, requestCode: Int) = send2Fragment(data, requestCode)
}

typealias IActivity2Fragment = Activity2Fragment
