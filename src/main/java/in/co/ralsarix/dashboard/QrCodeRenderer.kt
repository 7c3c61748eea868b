/*
 * Renders a string map as a QR image on the fragment: the map becomes JSON, is encoded into a
 * bitmap sized by a dimension resource, and is shown on the main thread.
 */
package `in`.co.ralsarix.dashboard

import com.google.gson.Gson
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.getQr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class QrCodeRenderer(private val fragment: DrawerQRFragment) {

    fun renderQr(map: HashMap<String, String>?) {
        // A null map or a null bitmap leaves the image as it was.
        if (map != null) {
            val jsonString = Gson().toJson(map, HashMapTypeToken().type)

            getQr(
                jsonString, fragment.resources.getDimension(R.dimen.custom_qr_dimension_size).toInt()
            )?.let { bitmap ->
                GlobalScope.launch(Dispatchers.Main) {
                    fragment.qrImageView.setImageBitmap(bitmap)
                }
            }
        }
    }
}
