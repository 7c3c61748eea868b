/*
 * Shows a list of premium FAQs as an expandable list, with one group per question and one answer
 * row under it. The group view and the child view both read the same PremiumFaq from groupList by
 * group position, so childPosition never selects a different item. Rows are inflated once and then
 * reused through convertView, and only their text and arrow image are set again on each bind.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.co.ralsarix.R

class FaqExpandableAdapter(
    //region Data Member
    private val groupList: ArrayList<PremiumFaq> ,
    private val context: Context,
//endregion
) : BaseExpandableListAdapter() {

    /**
     * Returns the group's own entry whatever childPosition is, because each group has a single
     * child that shows that entry's answer.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): PremiumFaq {
        return groupList[groupPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int ,
        childPosition: Int ,
        isLastChild: Boolean ,
        convertView: View? ,
        parent: ViewGroup?
    ): View? {
        var convertView = convertView
        // Inflates only when the list has no recycled row to offer; otherwise the old view is
        // filled again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.item_premium_faqs_child , parent , false)
        }
        var txtChild = (convertView!!.findViewById(R.id.txtFaqAnswer) as TextView)
        txtChild.text = groupList[groupPosition].answer
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Fixed at one, so each question expands to just its own answer row, which getChild and
        // getChildView rely on.
        return 1
    }

    override fun getGroup(groupPosition: Int): PremiumFaq {
        return groupList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int ,
        isExpanded: Boolean ,
        convertView: View? ,
        parent: ViewGroup?
    ): View? {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.item_premium_faqs_parent , parent , false)
        }
        var ivDownArrow = (convertView!!.findViewById(R.id.iv_down_arrow) as ImageView)
        // Expanded groups get the grey down arrow and collapsed ones the up arrow; the image is
        // set on every bind because a reused row may still show the other state.
        var drawable  = if (isExpanded) {
           ContextCompat.getDrawable(this.context,R.drawable.ic_down_arrow_grey)
        } else {
            ContextCompat.getDrawable(this.context,R.drawable.ic_up_arrorw_grey)
        }
        ivDownArrow.setImageDrawable(drawable)
        var txtHeader = (convertView!!.findViewById(R.id.txtFaqs) as TextView)
        txtHeader.text = getGroup(groupPosition).question
        return convertView
    }

    override fun hasStableIds(): Boolean {
        // The ids are plain positions, so after groupList is reordered the same id points to a
        // different question.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
