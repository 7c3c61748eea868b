/*
 * Holds shared English-locale date formatters, one putting time on a second line, plus a helper
 * that produces an uppercase initial.
 */
package `in`.co.ralsarix.bpayupi

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale

// 07 Jul 16, then 11:09:34 on a new line
@SuppressLint("SimpleDateFormat")
val shortDateTimeFormat = SimpleDateFormat("dd MMM yy\nHH:mm:ss", Locale.ENGLISH)

// 2016-07-07 11:09:34
@SuppressLint("SimpleDateFormat")
val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

/**
 * Returns only the first character, uppercased, not the whole string; null or empty input gives an
 * empty string.
 */
fun capitalizeFirst(s: String?) : String = if(s != null && s.isNotEmpty()) s.substring(0, 1).toUpperCase(
        Locale.ENGLISH) else ""
