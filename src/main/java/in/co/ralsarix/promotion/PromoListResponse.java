/*
 * Response that wraps the list of promotions sent under the promoList key, next to the
 * BaseResponse fields.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.BaseResponse;
import java.io.Serializable;
import java.util.ArrayList;

public final class PromoListResponse extends BaseResponse implements Serializable {
    @SerializedName("promoList")
    private ArrayList<Promotion> promos = new ArrayList();

    public final void setPromos(ArrayList<Promotion> promos) {
        this.promos = promos;
    }

    public final ArrayList<Promotion> getPromos() {
        return this.promos;
    }
}
