/*
 * A TabLayout that forces a Muli typeface onto each tab's text. The one-argument constructor
 * always picks the regular face. The attribute constructors pick a face from the third BH_Font
 * attribute, and leave typeface null when that attribute is absent. After every layout pass,
 * onLayout walks the tab views and sets the typeface on each AppCompatTextView, so tabs added
 * later also get it. With a null typeface nothing is changed.
 */
package `in`.co.ralsarix.customized

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.R

class BHTabLayout : TabLayout
{
    private var typeface: Typeface? = null
    constructor(context: Context) : super(context)
    {
        typeface = Typeface.createFromAsset(context.assets, "fonts/Muli-Regular.ttf")
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    {
        applyFontFromAttributes(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int) : super(context, attributeSet, defStyleAttr)
    {
        applyFontFromAttributes(attributeSet)
    }

    private fun applyFontFromAttributes(attributeSet: AttributeSet)
    {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.BH_Font, 0, 0)

        // The value "1" maps to SemiBold and "2" to SemiBoldItalic; any other value maps to
        // Regular.
        val fontWeightInt = array.getString(2)
        if (fontWeightInt != null){
            val fontName = when(fontWeightInt){
                "1"-> "fonts/Muli-SemiBold.ttf"
                "2"-> "fonts/Muli-SemiBoldItalic.ttf"
                else-> "fonts/Muli-Regular.ttf"
            }
            typeface = Typeface.createFromAsset(context.assets, fontName)
        }
        // The typed array must be recycled once read.
        array.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (typeface != null) {
            // The first child is taken as the container of tab views, and each tab's direct
            // children are scanned for text views.
            val vg = getChildAt(0) as ViewGroup
            val tabsCount = vg.childCount
            for (j in 0 until tabsCount) {
                val vgTab = vg.getChildAt(j) as ViewGroup
                val tabChildsCount = vgTab.childCount
                for (i in 0 until tabChildsCount) {
                    val tabViewChild = vgTab.getChildAt(i)
                    if (tabViewChild is AppCompatTextView) {
                        val textView = tabViewChild as TextView
                        //Set your own custom font from asset
                        textView.typeface = typeface
                    }
                }
            }
        }
    }
}
