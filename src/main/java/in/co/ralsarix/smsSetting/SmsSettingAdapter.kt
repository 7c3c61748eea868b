package `in`.co.ralsarix.smsSetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView

/**
 * The SMS alert numbers: name, number, an active switch and a delete icon. Flipping the switch
 * asks the listener to change the status, the icon asks it to delete; the listener confirms and
 * hands the outcome back through updateItem.
 */
class SmsSettingAdapter(private var list: ArrayList<SmsModel>, private val listener: SmsModelListener) :
    RecyclerView.Adapter<SmsSettingAdapter.SmsHolder>() {

    fun updateList(newList: ArrayList<SmsModel>) {
        list = newList
        notifyDataSetChanged()
    }

    /** Replaces the row with model, or removes it when isDelete. */
    fun updateItem(position: Int, model: SmsModel, isDelete: Boolean) {
        if (isDelete) {
            list.removeAt(position)
            notifyItemRemoved(position)
        } else {
            list[position] = model
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SmsHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sms_setting, parent, false))

    override fun onBindViewHolder(holder: SmsHolder, position: Int) {
        val model = list[position]
        holder.name.text = model.name
        holder.number.text = model.contactNumber
        holder.active.isChecked = model.status == SmsStatus.ACTIVE.code
    }

    override fun getItemCount() = list.size

    inner class SmsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: BHTextView = view.findViewById(R.id.sms_name_tv)
        val number: BHTextView = view.findViewById(R.id.sms_number_tv)
        val active: SwitchCompat = view.findViewById(R.id.sms_active_sw)

        init {
            active.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onSmsModelChanged(adapterPosition, list[adapterPosition])
            }
            view.findViewById<ImageView>(R.id.sms_delete_iv).setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onSmsModelChangedWithFlag(adapterPosition, list[adapterPosition], true)
            }
        }
    }
}
