/*
 * Stores a Long under key in the BHMerchantApp preferences; apply writes to disk asynchronously.
 */
package `in`.co.ralsarix

suspend fun saveLong(key:String,value:Long){
    val sharedPref = BHMerchantApp.appContext.getSharedPreferences(
            "BHMerchantApp", 0)
    val editor = sharedPref.edit()
    editor.putLong(key, value)
    editor.apply()


}
