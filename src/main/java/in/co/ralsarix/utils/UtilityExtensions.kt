package `in`.co.ralsarix.utils

import android.widget.EditText

// Utility.kt functions in the extension form some callers use.

fun Array<EditText>.setPasswordTextWatcher() = setPasswordTextWatcher(this)
