/*
 * Shows a list of bills in a RecyclerView, with a search box and a bottom sheet that holds a
 * horizontal sort list and a vertical filter list. In onAttach the host activity is kept as
 * ActivityCallBackListener. onViewCreated builds all three adapters and then calls loadBillData,
 * which reads the sort choice and the filter items back and passes them to the host. The host
 * later pushes bills in through loadData or addMoreBills, which find the adapter through the view,
 * so they need the view to exist. Tapping a bill reaches the host as the BILL_DETAIL code.
 */
package `in`.co.ralsarix.supplier

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton

class BillListFragments : Fragment() , SearchView.OnQueryTextListener{

    /**
     * Set only when the host is a SuppliersListActivity. When it stays null, loadBillData and
     * switchToDetail do nothing.
     */
    private var activityCallBackListener: ActivityCallBackListener? = null
    /**
     * Assigned in onViewCreated. The filter button reads it each time it is clicked.
     */
    private var sheetBehavior: BottomSheetBehavior<*>? = null

    private object ApplyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    private object ClearClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }


    /**
     * Uses the selected sort item's count as the id, or 0 when nothing is selected, and passes it
     * with the filter adapter's items to onDataLoaded. Both adapters must already be installed,
     * which is why it runs at the end of onViewCreated.
     */
    private fun loadBillData() {
        if (activityCallBackListener != null) {
            val sortRV: RecyclerView? = view?.findViewById(R.id.sortRV)
            val sortAdapter: ButtomSortAdapter = sortRV?.adapter as ButtomSortAdapter
            val uniqueID: Int = sortAdapter.getSelectedItem()?.count ?: 0
            val suppliesRV: RecyclerView? = view?.findViewById(R.id.filterRV)
            val suppliesAdapter: ButtomFilterAdapter = suppliesRV?.adapter as ButtomFilterAdapter
            activityCallBackListener?.onDataLoaded(uniqueID, suppliesAdapter.items)
        }
    }

    /**
     * Given to BillListAdapter as its click action. The host receives the BILL_DETAIL code through
     * onError, with no data.
     */
    private fun switchToDetail() {
        activityCallBackListener?.onError(SupplierAction.BILL_DETAIL.code, null)
    }

    companion object {
        fun newInstance(): Fragment {
            return BillListFragments()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.bill_list_fragments, container, false )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SuppliersListActivity) {
            activityCallBackListener = context as ActivityCallBackListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup any handles to view objects here
        view.findViewById<BHButton>(R.id.filterBT).setOnClickListener{
            // Toggles the sheet: an expanded sheet collapses, and a sheet in any other state
            // expands.
            if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED)
                sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            else
                sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        view.findViewById<SearchView>(R.id.searchTextSV).setOnQueryTextListener(this)


        val linearLayoutManager = LinearLayoutManager(context)
        val billListAdapter: BillListAdapter = BillListAdapter(ArrayList<BillListData>(), ::switchToDetail)
        view.findViewById<RecyclerView>(R.id.billListView).apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = billListAdapter
        }
        // Set after the filter button's listener is attached. This works because the listener
        // reads sheetBehavior only when the button is clicked.
        sheetBehavior = BottomSheetBehavior.from<LinearLayout>(view.findViewById(R.id.buttomSheet))

        // The third argument, true, reverses the layout, so sort items start from the right end.
        // The filter list below is reversed the same way and starts from the bottom.
        val sortRVManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        val sortAdapter: ButtomSortAdapter = ButtomSortAdapter(ArrayList<SupplierFilter>())
        view.findViewById<RecyclerView>(R.id.sortRV).apply {
            setHasFixedSize(true)
            layoutManager = sortRVManager
            adapter = sortAdapter
        }
        val filterRVManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        val filterAdapter: ButtomFilterAdapter = ButtomFilterAdapter(ArrayList<SelectableItem>())
        view.findViewById<RecyclerView>(R.id.filterRV).apply {
            setHasFixedSize(true)
            layoutManager = filterRVManager
            adapter = filterAdapter
        }

        view.findViewById<BHButton>(R.id.applyBT).setOnClickListener(ApplyClickListener)
        view.findViewById<BHButton>(R.id.clearBT).setOnClickListener(ClearClickListener)
        // Runs last so that the sort and filter adapters it reads are already in place.
        loadBillData()
    }

    /**
     * Appends one bill and redraws the whole list. It only works while the fragment's view exists.
     */
    fun addMoreBills(billListData: BillListData) {
        (view?.findViewById<RecyclerView>(R.id.billListView)?.adapter as BillListAdapter).bills.add(billListData)
        (view?.findViewById<RecyclerView>(R.id.billListView)?.adapter as BillListAdapter).notifyDataSetChanged()
    }

    /**
     * Adds to the bills already shown instead of replacing them, then redraws the list.
     */
    fun loadData(billList: ArrayList<BillListData>) {
        (view?.findViewById<RecyclerView>(R.id.billListView)?.adapter as BillListAdapter).bills.addAll(billList)
        (view?.findViewById<RecyclerView>(R.id.billListView)?.adapter as BillListAdapter).notifyDataSetChanged()
    }

    /**
     * Returning false leaves the SearchView to handle the submit itself.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
