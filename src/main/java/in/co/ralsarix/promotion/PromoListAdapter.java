/*
 * Shows a list of PromoDiscount rows in a RecyclerView and lets the user pick one. A row click
 * goes through PromoHolder to onPromoClicked and then selectPromo, which moves the selection only
 * when the row's minimum is met, flips the available flags that onBindViewHolder renders as the
 * checkbox, and redraws the old and new rows. The list is stored by reference, so changes the
 * caller makes to it show up on the next bind.
 */
package in.co.ralsarix.promotion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHCheckBox;
import in.co.ralsarix.customized.BHTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class PromoListAdapter
        extends RecyclerView.Adapter<PromoListAdapter.PromoHolder> {
    private final Function0<Unit> readyCallback;
    private float amount;
    private boolean ready;
    /**
     * Starts at 0, so the first row is treated as the earlier selection on the first accepted
     * pick.
     */
    private int currentSelected;

    public final int getCurrentSelected() {
    	return currentSelected;
    }

    private int previousSelected;
    private List<PromoDiscount> promos;

    public PromoListAdapter(List<PromoDiscount> pList, Function0<Unit> promoReadyCallback) {
        super();

        promos = pList;
        readyCallback = promoReadyCallback;
    }

    /**
     * Called by holder
     */
    public static final void onPromoClicked(PromoListAdapter adapter, int position) {
        adapter.selectPromo(position);
    }

    private void selectPromo(int position) {
        if (promos.get(position).isMinimumMet()) {
            // Clamps the earlier index in case the list shrank; for example currentSelected 0 and
            // position 2 in a five-row list unmark row 0 and mark row 2. Picking the selected row
            // again unmarks and then remarks it, so it stays checked.
            previousSelected = Math.min(currentSelected, promos.size() - 1);
            currentSelected = position;
            promos.get(previousSelected).setAvailable(false);
            promos.get(currentSelected).setAvailable(true);
            notifyItemChanged(previousSelected);
            notifyItemChanged(currentSelected);
            // readyCallback runs on each accepted pick while ready is false.
            if (!ready) {
                readyCallback.invoke();
            }
        }
    }

    @Override
    public int getItemCount() {
        return promos.size();
    }


    /**
     * No notify call follows, so a new amount only shows in rows bound afterwards.
     */
    public final void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public void onBindViewHolder(@NotNull PromoHolder p0, int p1) {
        final View view = p0.getView();

        ((BHTextView) view.findViewById(ViewIds.ivp_promo_desc_tv)).setText(promos.get(p1).getPromoDescription());
        ((BHCheckBox) view.findViewById(ViewIds.ivp_promo_name_cb)).setText(promos.get(p1).getName());
        ((BHCheckBox) view.findViewById(ViewIds.ivp_promo_name_cb)).setChecked(promos.get(p1).isAvailable());
        ((CardView) view.findViewById(ViewIds.ivp_parent)).setBackgroundResource(promos.get(p1).isMinimumMet() ? R.color.white : R.color.dark_gray);
        ((BHTextView) view.findViewById(ViewIds.ivp_min_bill_tv)).setText(promos.get(p1).describeMinimumPurchase());

        // Wraps the code in brackets, so "SAVE10" shows as "[SAVE10]".
        final String promoCodeText = "[" + promos.get(p1).getPromoCode() + "]";
        ((BHTextView) view.findViewById(ViewIds.ivp_promo_id_tv)).setText(promoCodeText);
        ((BHTextView) view.findViewById(ViewIds.ivp_discount_tv)).setText(promos.get(p1).describeDiscount(amount));
        ((BHTextView) view.findViewById(ViewIds.ivp_valid_date_tv)).setText(promos.get(p1).describeValidity());
    }

    @Override
    @NotNull
    public PromoHolder onCreateViewHolder(@NotNull ViewGroup p0, int p1) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(p0.getContext()).inflate(R.layout.item_value_promo, p0, false);
        return new PromoHolder(v);
    }

    public final class PromoHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final View view;

        public PromoHolder(@NotNull View view) {
            super(view);
            this.view = view;
            ((CardView) this.view.findViewById(ViewIds.ivp_parent)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // NO_POSITION means the row is being removed or not yet laid out, so the click
                    // is ignored instead of passing -1 on.
                    if (PromoHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onPromoClicked(PromoHolder.this.getAdapter(), PromoHolder.this.getAdapterPosition());
                    }
                }
            });
        }

        @NotNull
        public final View getView() {
            return view;
        }

        @NotNull
        final PromoListAdapter getAdapter() {
            return PromoListAdapter.this;
        }
    }

}
