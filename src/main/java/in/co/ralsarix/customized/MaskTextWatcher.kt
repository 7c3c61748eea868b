package `in`.co.ralsarix.customized

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps an EditText's text to a mask, at most maxLength characters: '#' takes a letter, '$' a
 * letter or digit, any other mask character stands for itself and is put in when typed past
 * (e.g. the IFSC mask "####0$$$$$$"). Characters that don't fit their place are dropped; letters
 * are upper-cased.
 */
class MaskTextWatcher(private val editText: EditText, private val mask: String, private val maxLength: Int) : TextWatcher {

    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val masked = apply(s.toString())
        if (masked != s.toString()) {
            editing = true
            editText.setText(masked)
            editText.setSelection(masked.length)
            editing = false
        }
    }

    private fun apply(text: String): String {
        val out = StringBuilder()
        for (c in text.uppercase()) {
            if (out.length >= maxLength || out.length >= mask.length) break
            var m = mask[out.length]
            // A literal mask character not typed is put in before the next typed one.
            if (m != '#' && m != '$' && c != m) {
                out.append(m)
                if (out.length >= maxLength || out.length >= mask.length) break
                m = mask[out.length]
            }
            when (m) {
                '#' -> if (c.isLetter()) out.append(c)
                '$' -> if (c.isLetterOrDigit()) out.append(c)
                else -> if (c == m) out.append(c)
            }
        }
        return out.toString()
    }
}
