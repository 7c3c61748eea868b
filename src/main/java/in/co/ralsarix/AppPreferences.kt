/*
 * Gives the screens many names for a handful of preference operations, each a one-line forward to
 * BHPreference with no logic or state of its own. The calls fall into three groups: reading the
 * session map by callback or directly, saving the whole map with or without a completion callback,
 * and reading or writing single boolean, int and string keys. AsyncRunner and Builder repeat the
 * same forwards, so callers reach them through instance.asyncRunner or the top-level alias.
 * Because every alias ends in the same BHPreference call, a value written under one name is the
 * same store that any other name reads.
 */
package `in`.co.ralsarix

/**
 * The preference store under the names the screens call it by. Every call is BHPreference's
 * (SharedPreferences "BHMerchantApp"): the session map under "user_info", the login under
 * "login_model", and plain keys beside them.
 */
object AppPreferences {

    /**
     * Returns the object itself, so Java-style AppPreferences.instance calls reach the same
     * singleton; no second instance exists.
     */
    val instance: AppPreferences
        get() = this

    /**
     * The nested AsyncRunner object, the same one the top-level typealias names.
     */
    val asyncRunner: AsyncRunner
        get() = AsyncRunner

    // Session map, read asynchronously (null when nobody is logged in).
    fun getUserInfo(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    /**
     * Each of these async readers, whatever its name (authorization, settings, merchant info),
     * passes the callback to the same BHPreference.getUserInfo, so it always receives the whole
     * session map, never a subset.
     */
    fun getUserInfoAsync(listener: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(listener)
    fun getUserDetails(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    fun getMerchantInfo(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    fun getPrefValue(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    fun fetchUserInfo(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    fun getCurrentUinfSync(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    fun getData(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    fun getAsync(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    fun getAuthorization(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
    fun fetchSettings(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)

    // Session map, read now.
    fun getUserInfo(): HashMap<String, String>? = BHPreference.userInfo()
    /**
     * The same map as getUserInfo(); the return type is nullable, so callers must handle null.
     */
    fun getSessionMap(): HashMap<String, String>? = BHPreference.userInfo()

    fun saveUserInfo(info: HashMap<String, String>) = BHPreference.saveUserInfo(info)
    /**
     * The default callback is an empty lambda, so callers that don't need to know when the save
     * ends can omit it.
     */
    fun saveAsyncUserInfo(info: HashMap<String, String>, cb: () -> Unit = {}) = BHPreference.saveAsyncUserInfo(info, cb)

    /**
     * These three setters make the identical saveBoolean call, so they are interchangeable.
     */
    fun putBoolean(key: String, value: Boolean) = BHPreference.saveBoolean(key, value)
    fun saveBoolean(key: String, value: Boolean) = BHPreference.saveBoolean(key, value)
    fun setBoolData(key: String, value: Boolean) = BHPreference.saveBoolean(key, value)
    fun getBoolean(key: String): Boolean = BHPreference.getBool(key)

    fun putInt(key: String, value: Int) = BHPreference.saveInt(key, value)

    fun putString(key: String, value: String?) = BHPreference.saveString(key, value)
    fun saveString(key: String, value: String?) = BHPreference.saveString(key, value)
    /**
     * getString returns a non-null String at once through getSyncString; getStringAsync hands the
     * value to cb instead.
     */
    fun getString(key: String): String = BHPreference.getSyncString(key)
    fun getStringAsync(key: String, cb: (String) -> Unit) = BHPreference.getString(key, cb)

    /**
     * Holds no executor of its own; every member forwards to BHPreference like the outer object
     * does.
     */
    object AsyncRunner {
        fun getUserInfo(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        fun execute(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        fun executeAsync(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        fun loadPrefs(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        fun fetchUserDetails(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        fun fetchSession(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        fun getUserDetails(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        fun fetchUserData(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        fun run(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        // This overload saves, unlike run(cb), which reads; Kotlin picks the overload by argument
        // type, so run(map) and run { … } do opposite things.
        fun run(info: HashMap<String, String>) = BHPreference.saveUserInfo(info)
        fun sessionMap(): HashMap<String, String>? = BHPreference.userInfo()

        // JvmStatic lets Java call AsyncRunner.getInt(key) without going through INSTANCE.
        @JvmStatic
        fun getInt(key: String): Int = BHPreference.getInt(key)

        @JvmStatic
        fun putInt(key: String, value: Int) {
            BHPreference.saveInt(key, value)
        }

        @JvmStatic
        fun getBoolean(key: String): Boolean = BHPreference.getBool(key)
    }

    object Builder {
        fun getStringValues(cb: (HashMap<String, String>?) -> Unit) = BHPreference.getUserInfo(cb)
        /**
         * Without a callback putStringValues saves through saveUserInfo; with one it goes through
         * saveAsyncUserInfo.
         */
        fun putStringValues(info: HashMap<String, String>) = BHPreference.saveUserInfo(info)
        fun putStringValues(info: HashMap<String, String>, cb: () -> Unit) = BHPreference.saveAsyncUserInfo(info, cb)
        fun saveData(key: String, value: Boolean) = BHPreference.saveBoolean(key, value)
    }
}

/** The same runner, imported at the top level by some screens. */
typealias AsyncRunner = AppPreferences.AsyncRunner
