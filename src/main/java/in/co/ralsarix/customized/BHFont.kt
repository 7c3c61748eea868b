package `in`.co.ralsarix.customized

import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import `in`.co.ralsarix.R

/**
 * Sets the Muli font from assets on a BH* view: BH_Font index 2 picks the weight, "1" semi-bold,
 * "2" semi-bold italic, anything else (or nothing) regular.
 */
internal fun TextView.applyBHFont(attributeSet: AttributeSet?) {
    var weight: String? = null
    if (attributeSet != null) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.BH_Font, 0, 0)
        weight = array.getString(2)
        array.recycle()
    }
    val fontName = when (weight) {
        "1" -> "fonts/Muli-SemiBold.ttf"
        "2" -> "fonts/Muli-SemiBoldItalic.ttf"
        else -> "fonts/Muli-Regular.ttf"
    }
    typeface = Typeface.createFromAsset(context.assets, fontName)
}
