/*
 * Carries the generic HashMap<String, String> type for Gson serialization.
 */
package `in`.co.ralsarix.dashboard

import com.google.gson.reflect.TypeToken

class HashMapTypeToken internal constructor() : TypeToken<HashMap<String, String>>()
