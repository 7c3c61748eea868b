/*
 * Every constructor only forwards to TextInputLayout. Unlike the other BH views, it calls no
 * applyBHFont, so it sets no font of its own.
 */
package `in`.co.ralsarix.customized

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/** The text input layout the BH inputs sit in. */
class BHTextInputLayout : TextInputLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
}
