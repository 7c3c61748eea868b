package `in`.co.ralsarix.services

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ServiceAdapter(private val icCb: (EServiceOption) -> Unit) : RecyclerView.Adapter<ServiceAdapter.ServiceHolder>() {

    /**
     * Starts with every EServiceOption in declaration order.
     */
    private val list by lazy {
        mutableListOf<EServiceOption>().also {
            it.addAll(EServiceOption.values())
        }
    }

    init {
        // This callback may fire after rows are already bound. The refresh is posted on the main
        // thread so the view picks up the shorter list.
        AppPreferences.getUserInfo { uinfo ->
            // Merchants outside category "2" do not get the last service option
            if (uinfo != null && uinfo["mccid"] != "2") {
                // Enum values are distinct, so removing by value drops exactly the final entry.
                // With null uinfo nothing is removed. The list changes on the main thread with
                // its refresh, so a layout never sees it shorter than the rows it was told of.
                GlobalScope.launch(Dispatchers.Main) {
                    list.remove(list.last())
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(mViewGroup: ViewGroup, mType: Int): ServiceAdapter.ServiceHolder {
        return ServiceHolder((LayoutInflater.from(mViewGroup.context)).inflate(R.layout.item_service, mViewGroup, false))
    }

    override fun onBindViewHolder(mViewHolder: ServiceHolder, mPosition: Int) {
        with(mViewHolder.v) {
            this.findViewById<BHTextView>(ViewIds.is_title_tv).text = list[mPosition].title
            this.findViewById<ImageView>(ViewIds.is_title_iv).background =
                ContextCompat.getDrawable(BHMerchantApp.appContext(), list[mPosition].res)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ServiceHolder(val v: View) : RecyclerView.ViewHolder(v) {

        init {
            v.findViewById<ConstraintLayout>(ViewIds.is_parent).setOnClickListener {
                // The position is read at click time, so it follows the list after any removal.
                icCb(list[adapterPosition])
            }
        }
    }

}
