/*
 * Checks the shared helpers that other screens use: amount formatting, the IFSC and PAN
 * validators, account masking, static map URL signing, and the stored session together with the
 * authorization header built from it.
 */
package `in`.co.ralsarix.utils

import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the shared layer that the jobs rest on. */
class SharedLayerTest : AppTest() {

    @Test
    fun amountsAreFormattedWithTwoDecimals() {
        // 1250.5 gets two decimals, "1250.50", with the rupee sign and a space in front in the
        // symbol form. An empty string gives "0".
        assertEquals("₹ 1250.50", formatAmountWithRSsymbol(1250.5))
        assertEquals("1250.50", formatAmountWithoutRSSymbol(1250.5))
        assertEquals("0", currencyFormat(""))
    }

    @Test
    fun idValidatorsAcceptOnlyTheirPatterns() {
        // The rejected IFSC codes differ from the accepted one by a 1 in the fifth place and by
        // having only three leading letters. A lowercase PAN is rejected. Masking keeps the last
        // four of ten digits and gives "NA" for five.
        assertTrue(ifscValidation("HDFC0001234"))
        assertFalse(ifscValidation("HDFC1001234"))
        assertFalse(ifscValidation("HDF00012345"))
        assertTrue(panValidation("ABCDE1234F"))
        assertFalse(panValidation("abcde1234f"))
        assertEquals("XXXXXX7890", maskAccountNumber("1234567890"))
        assertEquals("NA", maskAccountNumber("12345"))
    }

    @Test
    fun staticMapUrlsAreSignedWithTheAppsKey() {
        val url = String.format(googleStaticUrl, 12.97, 77.59)
        assertTrue(getUrlWithSignature(url).startsWith("$url&signature="))
    }

    @Test
    fun theSessionIsStoredWithLowercasedKeysAndGivesTheAuthorization() {
        // The session keys are lowercased. The header arrives through a callback, so the test
        // waits for it and then expects "bearer " followed by the token.
        val merchant = loginAsMerchant(mcc = "2")
        val session = AppPreferences.getSessionMap()!!
        assertEquals(merchant.merchantId, session["merchantid"])
        assertEquals("2", session["mccid"])
        assertEquals("9876543210", session["username"])
        var header: String? = null
        `in`.co.ralsarix.webservice.getAuthHeader { header = it }
        idleUntil("the header") { header != null }
        assertEquals("bearer ${merchant.token}", header)
    }
}
