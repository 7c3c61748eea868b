/*
 * Shows suppliers in a RecyclerView under a search box and forwards taps on a supplier to the host
 * activity. onAttach keeps the host as ActivityCallBackListener when it is a
 * SuppliersListActivity. onViewCreated wires up the adapter, whose click lambda carries a code and
 * data to switchToNextActivity, which passes them on through onError. The host fills the list
 * through loadData or addMoreSupplier. Both append to the adapter and refresh it, and both need
 * the view to exist.
 */
package `in`.co.ralsarix.supplier

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

class SuppliesListFragment : Fragment(), SearchView.OnQueryTextListener {

    private var activityCallBackListener: ActivityCallBackListener? = null

    /**
     * Does nothing when no host listener was captured in onAttach.
     */
    private fun switchToNextActivity(code: Int, data: Any?) {
        activityCallBackListener?.onError(code, data)
    }

    companion object {
        fun newInstance(): Fragment {
            return SuppliesListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.suppliers_list_fragments, container, false )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SuppliersListActivity) {
            activityCallBackListener = context as ActivityCallBackListener
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<SearchView>(R.id.searchTextSSV).setOnQueryTextListener(this)
        val linearLayoutManager = LinearLayoutManager(context)
        // The adapter starts empty, so rows appear only after the host calls loadData or
        // addMoreSupplier.
        val supplierListAdapter: SupplierListAdapter = SupplierListAdapter(ArrayList<SuppliersModules>()) { code, data -> switchToNextActivity(code, data) }
        view.findViewById<RecyclerView>(R.id.suppliersListView).apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = supplierListAdapter
        }
    }

    /**
     * Appends a single supplier and redraws every row.
     */
    fun addMoreSupplier(suppliersList: SuppliersModules) {
        (view?.findViewById<RecyclerView>(R.id.suppliersListView)?.adapter as SupplierListAdapter).suppliersList.add(suppliersList)
        (view?.findViewById<RecyclerView>(R.id.suppliersListView)?.adapter as SupplierListAdapter).notifyDataSetChanged()
    }

    /**
     * Appends the response to the current list instead of replacing it, so repeated calls add more
     * rows.
     */
    fun loadData(resp: ArrayList<SuppliersModules>) {
        (view?.findViewById<RecyclerView>(R.id.suppliersListView)?.adapter as SupplierListAdapter).suppliersList.addAll(resp)
        (view?.findViewById<RecyclerView>(R.id.suppliersListView)?.adapter as SupplierListAdapter).notifyDataSetChanged()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Returning false lets the SearchView apply its default behaviour on each text change.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
