@file:JvmName("MenuFonts")

package `in`.co.ralsarix.customized

import android.content.Context
import android.view.Menu

/** The Kotlin form of MenuFontKt.applyFont. */
fun applyFont(context: Context, menu: Menu) = MenuFontKt.applyFont(context, menu)
