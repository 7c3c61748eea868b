/*
 * Keeps app settings and the logged-in user's data in one private SharedPreferences file named
 * "BHMerchantApp". Writers and callback readers launch in GlobalScope, so they return at once and
 * deliver results on a background thread, while getBool, getInt, getSyncString and userInfo read
 * on the caller's thread. Login data is stored twice: the whole LoginModel as JSON under
 * "login_model", and a flat map parsed from its userInfo JSON plus "username" under "user_info".
 */
package `in`.co.ralsarix

import android.content.Context.MODE_PRIVATE
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.co.ralsarix.login.LoginModel
import `in`.co.ralsarix.utils.UserProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

object BHPreference {

    /**
     * UserProvider is reset before the file is wiped, and the synchronous commit's success flag is
     * handed to onClear in a child coroutine on Dispatchers.IO.
     */
    fun clear(onClear: (Boolean) -> Unit) {
        GlobalScope.launch {
            UserProvider.logoutReset()
            BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                    .edit().clear().commit().also {
                        launch(Dispatchers.IO) {
                            onClear(it)
                        }
                    }
        }
    }

    fun saveInt(key: String, data: Int) = GlobalScope.launch {
        BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                .edit()
                .putInt(key, data)
                .apply()
    }

    fun getBoolean(key: String, cb: (Boolean) -> Unit) = GlobalScope.launch {
        cb(getBool(key))
    }

    fun saveString(key: String, data: String?) = GlobalScope.launch {
        BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                .edit()
                .putString(key, data)
                .apply()
    }

    fun saveBoolean(key: String, data: Boolean) = GlobalScope.launch {
        BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                .edit()
                .putBoolean(key, data)
                .apply()
    }

    /**
     * Keys are lowercased with Locale.ENGLISH, so {"UserId":"7"} becomes {"userid":"7"}, and keys
     * that differ only by case collapse into one entry, the later one winning. An empty string
     * makes Gson return null, which leaves the map empty, and a parse error is not caught here.
     */
    private fun extractUserInfo(info: String): HashMap<String, String> {
        return hashMapOf<String, String>().also { map ->
            Gson().fromJson<HashMap<String, String>>(info, object : TypeToken<HashMap<String, String>>() {}.type)?.forEach {
                map[it.key.toLowerCase(Locale.ENGLISH)] = it.value
            }
        }
    }

    /**
     * The model is written with apply before its userInfo is parsed, so a parse error still leaves
     * "login_model" saved.
     */
    fun saveLoginModel(loginModel: LoginModel, userName: String) {
        val modelJson = Gson().toJson(loginModel, object : TypeToken<LoginModel>() {}.type)
        BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                .edit()
                .putString("login_model", modelJson)
                .apply()

        // Save userInfo data
        val userInfoParsed = extractUserInfo(loginModel.userInfo)
        // Set after parsing, so it replaces any "username" key that came from userInfo.
        userInfoParsed["username"] = userName
        saveUserInfo(userInfoParsed)
    }

    fun saveUserInfo(info: HashMap<String, String>) {
        val json = Gson().toJson(info, object : TypeToken<HashMap<String, String>>() {}.type)
        BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                .edit()
                .putString("user_info", json)
                .apply()
    }

    /**
     * apply updates the in-memory preferences before queueing the disk write, so readers called
     * from cb already see the new JSON.
     */
    fun saveAsyncUserInfo(info: HashMap<String, String>, cb: () -> Unit) {
        GlobalScope.launch {
            val json = Gson().toJson(info, object : TypeToken<HashMap<String, String>>() {}.type)
            BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                    .edit()
                    .putString("user_info", json)
                    .apply()
            cb()
        }
    }

    fun getBool(key: String) = BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
            .getBoolean(key, false)

    /**
     * A missing key yields -1927.
     */
    fun getInt(key: String) = BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
            .getInt(key, -1927)

    fun getLoginModel(cb: (LoginModel?) -> Unit) = GlobalScope.launch {
        try {
            val loginModelJson = BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                    .getString("login_model", "") ?: ""
            // With nothing stored the JSON is empty, Gson returns null and the run branch passes
            // null; a parse error also ends in null through the catch.
            Gson().fromJson<LoginModel>(loginModelJson, object : TypeToken<LoginModel>() {}.type)?.let {
                cb(it)
            } ?: kotlin.run {
                cb(null)
            }
        } catch (e: Exception) {
            cb(null)
        }
    }

    /**
     * An absent key, or a stored null, is delivered as an empty string.
     */
    fun getString(key: String, cb: (String) -> Unit) = GlobalScope.launch {
        cb(BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                .getString(key, "") ?: "")
    }

    fun getSyncString(key: String) = BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
            .getString(key, "") ?: ""

    /**
     * Returns null when nothing is stored, since Gson yields null for empty input, and also when
     * the JSON cannot be parsed.
     */
    fun userInfo(): HashMap<String, String>? {
        return try {
            val userInfoJson = BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", MODE_PRIVATE)
                    .getString("user_info", "") ?: ""
            Gson().fromJson(userInfoJson, object : TypeToken<HashMap<String, String>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    fun getUserInfo(cb: (HashMap<String, String>?) -> Unit) = GlobalScope.launch {
        try {
            // userInfo already turns parse errors into null, so the catch only fires if cb itself
            // throws, which makes cb run again with null.
            cb(userInfo())
        } catch (e: Exception) {
            cb(null)
        }
    }
}
