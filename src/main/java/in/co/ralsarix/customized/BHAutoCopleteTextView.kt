/*
 * Each of the three constructors passes its arguments to AppCompatAutoCompleteTextView, then
 * applies the font from the XML attributes. Built from code, it has no attributes and gets the
 * regular face.
 */
package `in`.co.ralsarix.customized

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/** An auto-complete text view in the Muli font. */
class BHAutoCopleteTextView : AppCompatAutoCompleteTextView {
    constructor(context: Context) : super(context) {
        applyBHFont(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        applyBHFont(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        applyBHFont(attributeSet)
    }
}
