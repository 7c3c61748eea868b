/*
 * Gson response wrapping a list of PromoDiscount entries under the key "promoList".
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.List;

public final class PromoListData
        extends BaseResponse implements Serializable {
    @SerializedName(
            value = "promoList"
    )
    @NotNull
    private List<PromoDiscount> promoList;

    public final void setPromoList(@NotNull List<PromoDiscount> value) {
        promoList = value;
    }

    @NotNull
    public final List<PromoDiscount> getPromoList() {
        return promoList;
    }

    public PromoListData() {
        super();
        // Defaults to Kotlin's read-only empty list, so a response without the key yields an empty
        // list; callers replace it through setPromoList instead of adding to it.
        promoList = CollectionsKt.emptyList();
    }
}
