/*
 * Reads a Long from the BHMerchantApp preferences into callback, 0 when absent.
 */
package `in`.co.ralsarix

suspend fun getLong( key:String,callback: (Long) -> Unit){
    callback(
            BHMerchantApp.appContext.getSharedPreferences("BHMerchantApp", 0)
                    .getLong(key,0)
    )
}
