/*
 * Turns a progress number into a drawable by filling a reused thumb layout, measuring it to its
 * natural size, and drawing it into a bitmap. Each call overwrites the text set by the previous
 * call.
 */
package `in`.co.ralsarix.customized

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import `in`.co.ralsarix.R

class ProgressThumbFactory(private var activity: Activity?) {

    private var thumbView: View? = LayoutInflater.from(activity).inflate(R.layout.custom_thumb_layout, null, false)

    fun createThumbDrawable(progress: Int): Drawable {
        (thumbView?.findViewById<View>(R.id.tvProgress) as TextView).text = progress.toString()
        // UNSPECIFIED specs let the layout report its wrap size, which is then used as the bitmap
        // dimensions.
        thumbView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val width = thumbView?.measuredWidth ?: 0
        val height = thumbView?.measuredHeight ?: 0

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        thumbView?.layout(0, 0, width, height)
        thumbView?.draw(canvas)

        thumbView?.draw(canvas)

        return BitmapDrawable(activity?.resources, bitmap)
    }
}
