package `in`.co.ralsarix

/**
 * The merchant's service switches, as the session the server sent at login carries them (for
 * instance "is_paytm_enabled", "is_credit_enabled": 2 means on); 0 when absent.
 */
object AppConfig {
    fun getInt(key: String): Int = BHPreference.userInfo()?.get(key)?.toIntOrNull() ?: 0
}
