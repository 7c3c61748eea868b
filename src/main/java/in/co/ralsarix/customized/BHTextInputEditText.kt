package `in`.co.ralsarix.customized

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** A text input (open: the amount input extends it) in the Muli font. */
open class BHTextInputEditText : TextInputEditText {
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
