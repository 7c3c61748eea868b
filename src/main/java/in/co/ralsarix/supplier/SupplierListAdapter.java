/*
 * Binds a list of supplier records to RecyclerView rows and turns button taps into callback
 * events. Each row shows one supplier's GST number, contact number, total paid and total due. Four
 * buttons per row report a tap by passing an action code from SupplierAction, together with the
 * tapped supplier, to the single callback given at construction, so the caller decides what each
 * action does. The adapter holds the list it was given and reads it on every bind and count.
 */
package in.co.ralsarix.supplier;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHButton;
import in.co.ralsarix.customized.BHTextView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SupplierListAdapter extends RecyclerView.Adapter<SupplierListAdapter.SuppliersViewHolder> {
    /**
     * Receives an action code and the tapped SuppliersModules; every row's click handlers share
     * it.
     */
    private Function2<? super Integer, Object, Unit> callBack;
    private ArrayList<SuppliersModules> suppliersList;

    /**
     * Both arguments must be non-null; the list is stored, not copied, so later changes to it
     * appear once the adapter is notified.
     */
    public SupplierListAdapter(ArrayList<SuppliersModules> arrayList, Function2<? super Integer, Object, Unit> function2) {
        Intrinsics.checkParameterIsNotNull(arrayList, "suppliersList");
        Intrinsics.checkParameterIsNotNull(function2, "callBack");
        this.suppliersList = arrayList;
        this.callBack = function2;
    }

        /**
         * Looks up the supplier at the given position when it is called and hands it, with the
         * code, to the callback; an index outside the list throws from ArrayList.get.
         */
        private final void invokeCallBack(int code, int position) {
        this.callBack.invoke(Integer.valueOf(code), this.suppliersList.get(position));
    }

        /**
         * Works like invokeCallBack with the phone call action code fixed.
         */
        private final void callToSupplier(int position) {
        this.callBack.invoke(Integer.valueOf(SupplierAction.PHONE_CALL.getCode()), this.suppliersList.get(position));
    }

        /**
         * Works like invokeCallBack with the WhatsApp share action code fixed.
         */
        private final void shareOnWhatsApp(int position) {
        this.callBack.invoke(Integer.valueOf(SupplierAction.WHATS_APP_SHARE.getCode()), this.suppliersList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.suppliersList.size();
    }

    @Override
    public SuppliersViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "p0");
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attachment to RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.supplier_list_adapter, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(p0.c\u2026_list_adapter, p0, false)");
        return new SuppliersViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SuppliersViewHolder suppliersViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(suppliersViewHolder, "p0");
        // The holder returns null for views the layout lacks, so each field is set only when its
        // view exists.
        SuppliersModules suppliersModules = this.suppliersList.get(i);
        BHTextView suppliersNameTV = suppliersViewHolder.getSuppliersNameTV();
        if (suppliersNameTV != null) {
            // The view held in suppliersNameTV shows the record's GST number.
            suppliersNameTV.setText(suppliersModules.getGstNumber());
        }
        BHTextView contactNumberTV = suppliersViewHolder.getContactNumberTV();
        if (contactNumberTV != null) {
            contactNumberTV.setText(suppliersModules.getContactNumber());
        }
        BHTextView totalPaidTV = suppliersViewHolder.getTotalPaidTV();
        if (totalPaidTV != null) {
            totalPaidTV.setText(suppliersModules.getTotalPaid());
        }
        BHTextView totalDueTV = suppliersViewHolder.getTotalDueTV();
        if (totalDueTV != null) {
            totalDueTV.setText(suppliersModules.getTotalDue());
        }
    }

        /**
         * Returns the same list the adapter displays.
         */
        public final ArrayList<SuppliersModules> getSuppliersList() {
        return this.suppliersList;
    }

    /**
     * Inner rather than static, so its click handlers can call the adapter's private callback
     * helpers.
     */
    public final class SuppliersViewHolder extends RecyclerView.ViewHolder {
        private BHButton billDetailsBT;
        private ImageButton callIBT;
        private BHTextView contactNumberTV;
        private BHButton suppliersBT;
        private BHTextView suppliersNameTV;
        private BHTextView totalDueTV;
        private BHTextView totalPaidTV;
        private ImageButton whatsappIBT;

        /**
         * Each view is looked up once here so that binding does not repeat findViewById; any
         * lookup yields null if the inflated layout lacks that ID.
         */
        public SuppliersViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            this.callIBT = (ImageButton) view.findViewById(ViewIds.callIBT);
            this.whatsappIBT = (ImageButton) view.findViewById(ViewIds.whatsappIBT);
            this.suppliersNameTV = (BHTextView) view.findViewById(ViewIds.suppliersNameTV);
            this.contactNumberTV = (BHTextView) view.findViewById(ViewIds.contactNumberTV);
            this.totalPaidTV = (BHTextView) view.findViewById(ViewIds.totalPaidTV);
            this.totalDueTV = (BHTextView) view.findViewById(ViewIds.totalDueTV);
            this.billDetailsBT = (BHButton) view.findViewById(ViewIds.billDetailsBT);
            this.suppliersBT = (BHButton) view.findViewById(ViewIds.suppliersBT);
            // Each button reports its action code and the clicked row's supplier to the callback.
            BHButton bHButton = this.suppliersBT;
            if (bHButton != null) {
                bHButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The position is read when the tap happens, so it follows the row's
                        // current place in the list after items move.
                        invokeCallBack(SupplierAction.SUPPLIER_BILLS.getCode(), getAdapterPosition());
                    }
                });
            }
            BHButton bHButton2 = this.billDetailsBT;
            if (bHButton2 != null) {
                bHButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The bill details button sends the ADD_NEW_BILL code, while the supplier
                        // button above sends SUPPLIER_BILLS.
                        invokeCallBack(SupplierAction.ADD_NEW_BILL.getCode(), getAdapterPosition());
                    }
                });
            }
            ImageButton imageButton = this.callIBT;
            if (imageButton != null) {
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        callToSupplier(getAdapterPosition());
                    }
                });
            }
            ImageButton imageButton2 = this.whatsappIBT;
            if (imageButton2 != null) {
                imageButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        shareOnWhatsApp(getAdapterPosition());
                    }
                });
            }
        }

                public final BHTextView getContactNumberTV() {
            return this.contactNumberTV;
        }

                public final BHTextView getSuppliersNameTV() {
            return this.suppliersNameTV;
        }

                public final BHTextView getTotalDueTV() {
            return this.totalDueTV;
        }

                public final BHTextView getTotalPaidTV() {
            return this.totalPaidTV;
        }
    }

}
