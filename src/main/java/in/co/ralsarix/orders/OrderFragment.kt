/*
 * Shows a list of orders and a two-column grid of order types, both rebuilt from serialized lists
 * in the fragment arguments. Picking a type, pulling to refresh, or getting an OK result from the
 * order status screen all send ApiEvent.OnOrderTypeSelected to the host activity, which is
 * captured in onAttach. New orders come back through updateWithResponse, which refills the same
 * list the adapter holds and redraws both lists. While attached, the fragment keeps the bottom
 * navigation on the cart tab.
 */
package `in`.co.ralsarix.orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.ApiEvent
import `in`.co.ralsarix.dashboard.IOnDashboardItemClickListener
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IOrderByStatusCallback
import `in`.co.ralsarix.webservice.IValueTypeCallback
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueTypeResponse
import `in`.co.ralsarix.utils.ActivityRequestCode

/**
 * A simple [Fragment] subclass.
 */
class OrderFragment : Fragment(), IValueTypeCallback, IOrderByStatusCallback, IOrderFragmentListner {

    private var dashboardListener: IOnDashboardItemClickListener? = null

    /**
     * Keeps only OrderItem elements from the "mOrderList" argument. The argument must be present,
     * or the non-null cast fails on first access.
     */
    private val mOrderList: ArrayList<OrderItem> by lazy {
        ArrayList((arguments?.getSerializable("mOrderList") as ArrayList<*>).filterIsInstance<OrderItem>())
    }

    /**
     * The adapter shares this exact list instance, so later updates change its contents rather
     * than replacing it. The listener is read on first access, which comes after onAttach.
     */
    private val mOrderAdapter: OrderAdapter by lazy {
        OrderAdapter(mOrderList, dashboardListener)
    }

    private val mValueTypeList: ArrayList<ValueItem> by lazy {
        ArrayList((arguments?.getSerializable("mValueTypeList") as ArrayList<*>).filterIsInstance<ValueItem>())
    }

    private val mCategoryAdapter : OrderCategoryAdapter by lazy {
        // The click callback receives an index into mValueTypeList and forwards that item as the
        // selected type.
        return@lazy OrderCategoryAdapter(mValueTypeList) { dashboardListener?.callApiEvent(ApiEvent.OnOrderTypeSelected(mValueTypeList[it])) }
    }


    /**
     * Sends the first active type again. If no type is active, first throws, the exception is
     * caught and printed, and nothing is sent.
     */
    private fun notifyFirstSelectedType(){
        try {
            val j = mValueTypeList.first { it.isActive }
            dashboardListener?.callApiEvent(
                ApiEvent.OnOrderTypeSelected(
                    j
                )
            )
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

    private fun setupRecyclerViews(view: View) {
        // Only the layout manager is set here; the order adapter is attached later in
        // onViewCreated.
        requireView().findViewById<RecyclerView>(ViewIds.order_item_rv).apply {
            layoutManager = LinearLayoutManager(activity)
        }

        val rbRv = view.findViewById<RecyclerView>(ViewIds.order_rb_rv)
        rbRv.apply {
            adapter = mCategoryAdapter
            layoutManager = GridLayoutManager(activity, 2)

        }


    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Selects the cart tab while this fragment is attached.
        activity?.let {
            val bAV = it.findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
            if(bAV!=null){
                bAV.selectedItemId = R.id.cart
            }
        }
        // Events are only sent when the host implements the dashboard listener; otherwise every
        // callApiEvent call is skipped.
        if (context is IOnDashboardItemClickListener) {
            this.dashboardListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.aaup_srl)
        swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once, and the reload is left to the host's handling of the
            // event.
            swipeRefresh.isRefreshing = false
            notifyFirstSelectedType()
        }

        setupRecyclerViews(view)

        // The headers use the first active type. For "Pending Orders", the subhead becomes These
        // are all your " Pending  " orders.
        val selList = mValueTypeList.filter { it.isActive }
        selList.apply {
            if(isNotEmpty()) {
                requireView().findViewById<BHTextView>(ViewIds.head).text = this[0].name
                requireView().findViewById<BHTextView>(ViewIds.subHead).text =
                    "These are all your \" ${this[0].name}\"".replace("Orders", " ")+" orders"
            }
        }

        if(mOrderList.isEmpty()){
            showNoDataTv()
        } else {
            showRV()
        }

        // The category adapter was already set in setupRecyclerViews, so it is assigned a second
        // time here.
        requireView().findViewById<RecyclerView>(ViewIds.order_item_rv).apply {
            adapter = mOrderAdapter
        }
        requireView().findViewById<RecyclerView>(ViewIds.order_rb_rv).apply {
            adapter = mCategoryAdapter
        }
    }

    /**
     * The web service callbacks do nothing here; fresh data arrives through updateWithResponse
     * instead.
     */
    override fun onValueTypeSuccess(resp: ValueTypeResponse) {
    }

    override fun onOrderByStatusSuccess(resp: OrderResponse) {
    }

    override fun onError(msg: String, typeE: EErrorType) {
    }



    /**
     * The parameter shadows the field, so this.mOrderList is the list shared with the adapter. The
     * view must exist, or requireView throws.
     */
    fun updateWithResponse(mOrderList: ArrayList<OrderItem>){
        val pOrderList = this.mOrderList
        pOrderList.clear()
        pOrderList.addAll(mOrderList)
        val selList = mValueTypeList.filter { it.isActive }
        selList.apply {
            if(isNotEmpty()) {
                requireView().findViewById<BHTextView>(ViewIds.head).text = this[0].name
                requireView().findViewById<BHTextView>(ViewIds.subHead).text =
                    "These are all your \" ${this[0].name}\"".replace("Orders", "")+" orders"
            }
        }
        if(mOrderList.isEmpty()){
            showNoDataTv()
        } else {
            showRV()
        }
        requireView().findViewById<RecyclerView>(ViewIds.order_item_rv).apply {
            // Full redraws of both lists, since the order list was refilled in place.
            adapter?.notifyDataSetChanged()
        }
        requireView().findViewById<RecyclerView>(ViewIds.order_rb_rv).apply {
            adapter?.notifyDataSetChanged()
        }

    }

    override fun onDetach() {
        super.onDetach()
        activity?.let {
            val bAV = it.findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
            // Switches back to home only if cart is still selected, so a tab the user picked is
            // not overridden.
            if((bAV!=null) && (bAV.selectedItemId == R.id.cart)){
                activity?.let {
                    val bAV1 = it.findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
                    bAV1?.selectedItemId = R.id.home
                }
            }
        }
    }

    /**
     * Only handles an OK result for ORDER_STATUS_UPDATE; every other code is ignored. The
     * "valType" extra must be a ValueItem, or the cast throws.
     */
    fun onResultData(requestCode: Int, resultCode : Int, data : Intent?){
        when(requestCode){
            ActivityRequestCode.ORDER_STATUS_UPDATE.getCode() -> {
                when(resultCode){
                    Activity.RESULT_OK -> {
                        (data?.extras?.getSerializable("valType"))?.let {
                            dashboardListener?.callApiEvent(
                                ApiEvent.OnOrderTypeSelected(
                                    it as ValueItem
                                )
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Hides the list and shows the empty text; showRV does the reverse, so only one of the two is
     * visible.
     */
    fun showNoDataTv(){
        requireView().findViewById<RecyclerView>(ViewIds.order_item_rv).apply {
            this.visibility = View.GONE
        }
        requireView().findViewById<BHTextView>(ViewIds.noItemTV).apply {
            this.visibility = View.VISIBLE
        }
    }
    fun showRV(){
        requireView().findViewById<RecyclerView>(ViewIds.order_item_rv).apply {
            this.visibility = View.VISIBLE
        }
        requireView().findViewById<BHTextView>(ViewIds.noItemTV).apply {
            this.visibility = View.GONE
        }
    }

}
