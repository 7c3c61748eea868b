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

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\f\u0012\b\u0012\u00060\u0002R\u00020\u00000\u0001:\u0001 BW\u0012\u0016\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006\u00128\u0010\u0007\u001a4\u0012\u0013\u0012\u00110\t\u00a2\u0006\f\b\n\u0012\b\b\u000b\u0012\u0004\b\b(\f\u0012\u0015\u0012\u0013\u0018\u00010\r\u00a2\u0006\f\b\n\u0012\b\b\u000b\u0012\u0004\b\b(\u000e\u0012\u0004\u0012\u00020\u000f0\b\u00a2\u0006\u0002\u0010\u0010J\u0010\u0010\u0015\u001a\u00020\u000f2\u0006\u0010\u0016\u001a\u00020\tH\u0002J\b\u0010\u0017\u001a\u00020\tH\u0016J\u001c\u0010\u0018\u001a\u00020\u000f2\n\u0010\u0019\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u001a\u001a\u00020\tH\u0016J\u001c\u0010\u001b\u001a\u00060\u0002R\u00020\u00002\u0006\u0010\u0019\u001a\u00020\u001c2\u0006\u0010\u001a\u001a\u00020\tH\u0016J\u0010\u0010\u001d\u001a\u00020\u000f2\u0006\u0010\u0016\u001a\u00020\tH\u0002J\u0018\u0010\u001e\u001a\u00020\u000f2\u0006\u0010\f\u001a\u00020\t2\u0006\u0010\u001f\u001a\u00020\tH\u0002R@\u0010\u0007\u001a4\u0012\u0013\u0012\u00110\t\u00a2\u0006\f\b\n\u0012\b\b\u000b\u0012\u0004\b\b(\f\u0012\u0015\u0012\u0013\u0018\u00010\r\u00a2\u0006\f\b\n\u0012\b\b\u000b\u0012\u0004\b\b(\u000e\u0012\u0004\u0012\u00020\u000f0\bX\u0082\u000e\u00a2\u0006\u0002\n\0R*\u0010\u0003\u001a\u0012\u0012\u0004\u0012\u00020\u00050\u0004j\b\u0012\u0004\u0012\u00020\u0005`\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006!", d2 = {"Lin/co/ralsarix/supplier/SupplierListAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lin/co/ralsarix/supplier/SupplierListAdapter$SuppliersViewHolder;", "suppliersList", "Ljava/util/ArrayList;", "Lin/co/ralsarix/supplier/SuppliersModules;", "Lkotlin/collections/ArrayList;", "callBack", "Lkotlin/Function2;", "", "Lkotlin/ParameterName;", "name", "code", "", "data", "", "(Ljava/util/ArrayList;Lkotlin/jvm/functions/Function2;)V", "getSuppliersList", "()Ljava/util/ArrayList;", "setSuppliersList", "(Ljava/util/ArrayList;)V", "callToSupplier", "adapterPosition", "getItemCount", "onBindViewHolder", "p0", "p1", "onCreateViewHolder", "Landroid/view/ViewGroup;", "shareOnWhatsApp", "switchToNextActivity", "position", "SuppliersViewHolder", "app_release"}, mv = {1, 1, 16})
public final class SupplierListAdapter extends RecyclerView.Adapter<SupplierListAdapter.SuppliersViewHolder> {
    private Function2<? super Integer, Object, Unit> callBack;
    private ArrayList<SuppliersModules> suppliersList;

    public SupplierListAdapter(ArrayList<SuppliersModules> arrayList, Function2<? super Integer, Object, Unit> function2) {
        Intrinsics.checkParameterIsNotNull(arrayList, "suppliersList");
        Intrinsics.checkParameterIsNotNull(function2, "callBack");
        this.suppliersList = arrayList;
        this.callBack = function2;
    }

        private final void invokeCallBack(int code, int position) {
        this.callBack.invoke(Integer.valueOf(code), this.suppliersList.get(position));
    }

        private final void callToSupplier(int position) {
        this.callBack.invoke(Integer.valueOf(SupplierAction.PHONE_CALL.getCode()), this.suppliersList.get(position));
    }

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
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.supplier_list_adapter, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(p0.c\u2026_list_adapter, p0, false)");
        return new SuppliersViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SuppliersViewHolder suppliersViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(suppliersViewHolder, "p0");
        SuppliersModules suppliersModules = this.suppliersList.get(i);
        BHTextView suppliersNameTV = suppliersViewHolder.getSuppliersNameTV();
        if (suppliersNameTV != null) {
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

        public final ArrayList<SuppliersModules> getSuppliersList() {
        return this.suppliersList;
    }

    @Metadata(d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0010\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0010\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\f\"\u0004\b\u0012\u0010\u000eR\u001c\u0010\u0013\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\f\"\u0004\b\u0015\u0010\u000eR\u001c\u0010\u0016\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\f\"\u0004\b\u0018\u0010\u000eR\u0010\u0010\u0019\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a", d2 = {"Lin/co/ralsarix/supplier/SupplierListAdapter$SuppliersViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "itemView", "Landroid/view/View;", "(Lin/co/ralsarix/supplier/SupplierListAdapter;Landroid/view/View;)V", "billDetailsBT", "Lin/co/ralsarix/customized/BHButton;", "callIBT", "Landroid/widget/ImageButton;", "contactNumberTV", "Lin/co/ralsarix/customized/BHTextView;", "getContactNumberTV", "()Lin/co/ralsarix/customized/BHTextView;", "setContactNumberTV", "(Lin/co/ralsarix/customized/BHTextView;)V", "suppliersBT", "suppliersNameTV", "getSuppliersNameTV", "setSuppliersNameTV", "totalDueTV", "getTotalDueTV", "setTotalDueTV", "totalPaidTV", "getTotalPaidTV", "setTotalPaidTV", "whatsappIBT", "app_release"}, mv = {1, 1, 16})
    public final class SuppliersViewHolder extends RecyclerView.ViewHolder {
        private BHButton billDetailsBT;
        private ImageButton callIBT;
        private BHTextView contactNumberTV;
        private BHButton suppliersBT;
        private BHTextView suppliersNameTV;
        private BHTextView totalDueTV;
        private BHTextView totalPaidTV;
        private ImageButton whatsappIBT;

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
                        invokeCallBack(SupplierAction.SUPPLIER_BILLS.getCode(), getAdapterPosition());
                    }
                });
            }
            BHButton bHButton2 = this.billDetailsBT;
            if (bHButton2 != null) {
                bHButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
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
