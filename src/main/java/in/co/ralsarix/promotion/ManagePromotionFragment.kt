package `in`.co.ralsarix.promotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.utils.ActivityRequestCode

/**
 * Shows the promo requests and acts as its own update and apply listener for the adapter.
 */
class ManagePromotionFragment : Fragment(), UpdateListListener, OnApplyPromoListener {

    companion object {
        fun newInstance(): Fragment {
            val args = Bundle().apply {
                // onViewCreated casts this "list_data" argument to a list, so the fragment must be
                // built with it present.
                putSerializable("list_data", ArrayList<CreatePromoRequest>())
            }
            return ManagePromotionFragment().apply {
                arguments = args
            }
        }
    }

    var pageCounter = 0
    private var managePromoAdapter: ManagePromotionAdapter? = null
    private var onEditClickListener: OnEditClickListener? = null
    lateinit var promoList: ArrayList<CreatePromoRequest>

    private fun initUI(root: View, memberList: ArrayList<CreatePromoRequest>) {
        // The adapter is created once per fragment instance, so when the view is recreated it
        // keeps its current list and memberList is not used.
        if (managePromoAdapter == null) {
            managePromoAdapter = ManagePromotionAdapter(memberList, this::onEdit, onEditClickListener, this)
        }
        val recyclerView = root.findViewById<RecyclerView>(ViewIds.mp_rv)
        val llmanager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = llmanager
        recyclerView.adapter = managePromoAdapter
    }

    private fun updatePromoList(list: ArrayList<CreatePromoRequest>) {
        managePromoAdapter?.updatePromoList(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_promotion, container, false)
    }

    /**
     * Called when a fragment is first attached to its context.
     * [onCreate] will be called after this.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resetting here means the first onEdit after attaching reports page 1.
        pageCounter = 0
    }

    /**
     * Called immediately after [onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val temp = arguments?.getSerializable("list_data")
        promoList = temp as ArrayList<CreatePromoRequest>
        initUI(view, promoList)
        // This runs on every view creation, so recreating the view without reattaching moves the
        // counter on: attach gives 0, the first view gives 1, a recreated view gives 2.
        onEdit()
    }

    fun setListener(onEditClickListener: OnEditClickListener?) {
        this.onEditClickListener = onEditClickListener
    }

    override fun onResult(resp: Any) {
        (resp as PromoBundle).apply {
            // resp must be a PromoBundle, or the cast throws. An empty list does not reach
            // updatePromoList; the adapter only gets setCb(null).
            if (promoList.isEmpty()) {
                managePromoAdapter?.cb = null
            } else {
                updatePromoList(promoList)
            }
        }
    }

    /*
     * Opens the product list for the given promo request; the result goes to the hosting
     * PromotionFragment, which attaches the chosen products.
     */
    override fun onPromoChanged(createPromoRequest: CreatePromoRequest) {
        activity?.let {
            val intent = Intent(it, ProductListBaseActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("createPromoRequest", createPromoRequest)
            intent.putExtras(bundle)
            parentFragment?.startActivityForResult(intent, ActivityRequestCode.ACTION_GET_PRODUCTS.code)
        }
    }

    fun onEdit() {
        // The counter is incremented before the listener is told, so the listener never sees 0.
        pageCounter += 1
        onEditClickListener?.onItemAction(pageCounter, this)
    }

}
