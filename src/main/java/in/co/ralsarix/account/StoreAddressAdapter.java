/*
 * Shows each SubMerchantInfo in a list as a card with an address label, nickname, address text and
 * a static map image. onCreateViewHolder inflates a card, and its holder wires the set-location
 * button once; onBindViewHolder then fills that card for one position. Tapping the button passes
 * the card's current position to the callback given at construction. The list reference passed in
 * is kept and read again on every bind.
 */
package in.co.ralsarix.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.ralsarix.R;
import in.co.ralsarix.ViewIds;
import in.co.ralsarix.customized.BHButton;
import in.co.ralsarix.customized.BHTextView;
import in.co.ralsarix.utils.UtilityKt;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoreAddressAdapter extends RecyclerView.Adapter<StoreAddressAdapter.StoreAddressHolder> {
    private final List<SubMerchantInfo> subMerchants;

    private final Function1<Integer, Unit> callback;

    public StoreAddressAdapter(List<SubMerchantInfo> list, Function1<? super Integer, Unit> function1) {
        this.subMerchants = list;
        // The cast narrows the wildcard type; it holds because the callback is only ever given
        // Integer values.
        this.callback = (Function1<Integer, Unit>) function1;
    }

    @Override
    public int getItemCount() {
        return this.subMerchants.size();
    }

    @Override
    public void onBindViewHolder(StoreAddressHolder storeAddressHolder, int i) {
        final View view = storeAddressHolder.getV();
        Button isa_set_location_btn = (BHButton) view.findViewById(ViewIds.isa_set_location_btn);
        // The location button is hidden for the parent (registered) address
        isa_set_location_btn.setVisibility(this.subMerchants.get(i).isParent() ? 8 : 0);
        TextView isa_addr_type_tv = (BHTextView) view.findViewById(ViewIds.isa_addr_type_tv);
        isa_addr_type_tv.setText(this.subMerchants.get(i).getAddressLabel());
        TextView isa_store_name_tv = (BHTextView) view.findViewById(ViewIds.isa_store_name_tv);
        isa_store_name_tv.setText(this.subMerchants.get(i).getNickName());
        TextView isa_store_addr_tv = (BHTextView) view.findViewById(ViewIds.isa_store_addr_tv);
        isa_store_addr_tv.setText(this.subMerchants.get(i).getAddress());
        // Latitude and then longitude go in as the two format arguments, so they fill the
        // template's first and second specifiers in that order; Arrays.copyOf with length 2 leaves
        // the two-element array as it is. The formatted URL is then signed, so the signature
        // covers the final coordinates.
        String formattedUrl = String.format(UtilityKt.getGoogleStaticUrl(), Arrays.copyOf(new Object[]{Float.valueOf(this.subMerchants.get(i).getLatitude()), Float.valueOf(this.subMerchants.get(i).getLongitude())}, 2));
        String mapUrl = UtilityKt.getUrlWithSignature(formattedUrl);
        ImageView isa_map_frag_iv = (ImageView) view.findViewById(ViewIds.isa_map_frag_iv);
        UtilityKt.loadGStaticMap(mapUrl, isa_map_frag_iv);
    }

    @Override
    public StoreAddressHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so that the layout parameters resolve.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_address, viewGroup, false);
        return new StoreAddressHolder(inflate);
    }

    public final Function1<Integer, Unit> getCallback() {
        return this.callback;
    }

    public final class StoreAddressHolder extends RecyclerView.ViewHolder {

        private final View v;

        public StoreAddressHolder(View v) {

            super(v);

            this.v = v;

            BHButton bhButton = (BHButton) v.findViewById(ViewIds.isa_set_location_btn);

            // The listener is set once per holder, not on each bind. It reads getAdapterPosition
            // when the click happens, so it reports the row the holder shows at that moment, which
            // is -1 if the item is being removed.
            bhButton.setOnClickListener(new View.OnClickListener() {

                @Override

                public final void onClick(View view) {

                    StoreAddressAdapter.this.getCallback().invoke(Integer.valueOf(getAdapterPosition()));

                }

            });


        }


        public final View getV() {

            return v;

        }

    }
}
