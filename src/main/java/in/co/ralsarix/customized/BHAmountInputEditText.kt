/*
 * An amount field that accepts digits and commas up to a length of 11. It regroups the number with
 * Indian-style commas after every edit. getSimpleText returns the raw digits.
 */
package `in`.co.ralsarix.customized

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import java.text.NumberFormat
import java.util.Locale

class BHAmountInputEditText: BHTextInputEditText
{
    constructor(context: Context) : super(context)
    {
        setupInput()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    {
        setupInput()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int) : super(context, attributeSet, defStyleAttr)
    {
        setupInput()
    }

    private fun setupInput(){
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        keyListener = DigitsKeyListener.getInstance("0123456789,")

        addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?)
            {
                val string = s.toString()
                if (string.isNotEmpty()){
                    var source = string.replace(",", "")
                    // A leading zero, or text of only commas, drops the first displayed character.
                    // For example, "05" becomes "5".
                    if (source.isEmpty() || source[0]=='0'){
                        val str = string.substring(1)
                        // The watcher is detached around setText so its own change does not
                        // re-enter afterTextChanged. It is re-added afterwards.
                        removeTextChangedListener(this)
                        setText(str)
                    }else{
                        val longVal = source.toLong()
                        removeTextChangedListener(this)
                        // The en-IN locale groups by lakh and crore, so 1234567 becomes
                        // "12,34,567".
                        val formattedString = NumberFormat.getNumberInstance(Locale("en", "in")).format(longVal)
                        setText(formattedString)
                        // Reformatting changes the text length, so the cursor is moved to the end.
                        setSelection(length())
                    }
                    addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {

            }
        })
    }

    fun getSimpleText(): String
    {
        return text.toString().replace(",", "")
    }

    companion object {
        /**
         * The limit counts commas too, and being in the companion it is shared by every instance.
         */
        private var maxLength = 11
    }

}
