package `in`.co.ralsarix.gifts

import android.text.InputFilter
import android.text.Spanned

/** Lets an amount have at most digitsBefore digits before the decimal point and digitsAfter after it. */
class DecimalInputFilter(private val digitsBefore: Int, private val digitsAfter: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val pattern = Regex("\\d{0,$digitsBefore}(\\.\\d{0,$digitsAfter})?")
        return if (pattern.matches(result)) null else ""
    }
}
