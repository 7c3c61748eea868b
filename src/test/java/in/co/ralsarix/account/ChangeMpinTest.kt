package `in`.co.ralsarix.account

import android.view.View
import android.widget.EditText
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Changing the MPIN (shared/jobs.md 04, job 1). */
class ChangeMpinTest : AccountTest() {

    /**
     * Fills all three boxes and submits. An empty current value is allowed here so the second test
     * can submit one.
     */
    private fun ChangeMpinActivity.save(current: String, new: String, confirm: String) {
        type(R.id.currentMPin, current)
        type(R.id.newMPin, new)
        type(R.id.confirmMPin, confirm)
        findViewById<View>(R.id.saveChangeMpinBT).performClick()
    }

    @Test
    fun theMpinChangesOnlyWithTheRightCurrentOne() {
        val merchant = loginAsMerchant()
        val screen = launch(ChangeMpinActivity::class.java).get()
        screen.save("9999", "5678", "5678")
        waitForToast("Current MPIN is incorrect")
        assertEquals("1234", merchant.mpin)
        screen.save("1234", "5678", "5678")
        idleUntil("the screen to close") { screen.isFinishing }
        assertEquals("5678", merchant.mpin)
        // Logging in with the new MPIN must lead to DashboardActivity, so the change holds for the
        // login call and not just in the store.
        val login = launch(LoginActivity::class.java).get()
        login.type(R.id.login_mobile_et, merchant.mobile)
        login.type(R.id.login_mpin_et, "5678")
        login.findViewById<View>(R.id.login_btn).performClick()
        assertEquals(DashboardActivity::class.java.name, nextStarted(login).component!!.className)
    }

    @Test
    fun anEmptyCurrentMpinAndADifferentConfirmationAreRefused() {
        val merchant = loginAsMerchant()
        val screen = launch(ChangeMpinActivity::class.java).get()
        screen.save("", "5678", "5678")
        assertEquals("Enter Current M-PIN", screen.findViewById<EditText>(R.id.currentMPin).error.toString())
        screen.save("1234", "5678", "5679")
        assertEquals("New M-PIN and Confirmed M-PIN should be same", screen.findViewById<EditText>(R.id.confirmMPin).error.toString())
        assertEquals("1234", merchant.mpin)
    }
}
