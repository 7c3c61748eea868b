package `in`.co.ralsarix.dashboard

import android.os.Bundle
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R

/** The home screen after login. */
class DashboardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
    }
}
