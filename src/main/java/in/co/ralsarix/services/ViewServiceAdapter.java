/*
 * Shows service request entries in a RecyclerView, one row per list item. setItems swaps in a new
 * list and makes every row rebind. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills five text views from the item at that position. Before setItems is called
 * the list is Kotlin's empty list, so no rows appear.
 */
package in.co.ralsarix.services;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.R;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.utils.UtilityKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final  class ViewServiceAdapter extends RecyclerView.Adapter<ViewServiceAdapter.ViewServiceHolder> {
    private List<ItemViewService> itemList=CollectionsKt.emptyList();

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder( ViewServiceHolder p0, int p1) {
        View v=p0.getItemView();
        BHTextView serRqTv=(BHTextView)v.findViewById(R.id.ivs_request_tv);
        BHTextView serDateTv=(BHTextView)v.findViewById(R.id.ivs_date_tv);
        BHTextView serIssTv=(BHTextView)v.findViewById(R.id.ivs_issue_tv);
        BHTextView serReqId=(BHTextView)v.findViewById(R.id.ivs_req_id_tv);
        BHTextView serStatusTv=(BHTextView)v.findViewById(R.id.ivs_status_tv);

        serRqTv.setText(itemList.get(p1).getRequest());
        serDateTv.setText(UtilityKt.formatedDate(itemList.get(p1).getDate(),true));
        serIssTv.setText(itemList.get(p1).getIssue());
        serReqId.setText(itemList.get(p1).getRequestId());
        serStatusTv.setText(itemList.get(p1).getStatus());
    }

    public final void setItems(List<ItemViewService> list) {
        // Keeps the caller's list itself, not a copy, so later edits to that list show only after
        // another notify call.
        this.itemList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_service, parent, false);
        return new ViewServiceHolder(v);
    }

     public  final class ViewServiceHolder extends RecyclerView.ViewHolder{

         /**
          * Hides RecyclerView.ViewHolder's own itemView field, but the constructor sets it to the
          * same view.
          */
         private final View itemView;

        public final View getItemView() {
            return this.itemView;
        }

       public ViewServiceHolder(View v) {
            super(v);
            this.itemView = v;

        }

    }
}
