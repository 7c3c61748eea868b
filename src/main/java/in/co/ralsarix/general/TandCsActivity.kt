package `in`.co.ralsarix.general

import android.os.Bundle

/**
 * A terms page: the information page of the given "id", titled with "module_name", closed with
 * Back like the general module's pages.
 */
class TandCsActivity : GeneralActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("general_page_id", intent.getIntExtra("id", -1947))
        intent.putExtra("unique_id_heading", intent.getStringExtra("module_name"))
        intent.putExtra("module_name", "general_module")
        super.onCreate(savedInstanceState)
    }
}
