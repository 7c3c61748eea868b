package `in`.co.ralsarix.customized

import android.app.AlertDialog
import android.content.Context
import `in`.co.ralsarix.R

/** Asks where an image comes from (gallery or camera) and hands the choice on; shows itself. */
class ImageSelectionDialog(context: Context, onSelected: (ImageSource) -> Unit) {
    init {
        AlertDialog.Builder(context)
            .setTitle(R.string.select_image_from)
            .setItems(arrayOf(context.getString(R.string.gallery), context.getString(R.string.camera))) { dialog, which ->
                dialog.dismiss()
                onSelected(if (which == 0) ImageSource.FROM_GALLERY else ImageSource.FROM_CAMERA)
            }
            .show()
    }
}

/** The image source under the name some screens use. */
typealias EImageSelectionType = ImageSource
