/*
 * The three constructors forward to AppCompatRadioButton and then set the font through
 * applyBHFont. Only views inflated with attributes can select semi-bold or italic; others get
 * regular.
 */
package `in`.co.ralsarix.customized

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** A radio button in the Muli font. */
class BHRadioButton : AppCompatRadioButton {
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
