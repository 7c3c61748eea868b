/*
 * Gson response holding two promotion lists, each read from its own JSON key; the constructor
 * starts both empty, so keys missing from the response leave empty lists rather than null.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.ArrayList;

public final class PromoBundle extends BaseResponse implements Serializable {
	@SerializedName("promoList")
	@NotNull
	private ArrayList<Promotion> promoList;

	public final void setPromoList(@NotNull ArrayList<Promotion> value) {
		promoList = value;
	}

	/**
	 * Gson reads this list from the key "promotinList"; changing that spelling changes which JSON
	 * field fills it.
	 */
	@SerializedName("promotinList")
	@NotNull
	private ArrayList<PromotionInfo> promotionList;

	public final void setPromotionList(@NotNull ArrayList<PromotionInfo> value) {
		promotionList = value;
	}

	@NotNull
	public final ArrayList<Promotion> getPromoList() {
		return promoList;
	}

	@NotNull
	public final ArrayList<PromotionInfo> getPromotionList() {
		return promotionList;
	}

	public PromoBundle() {
		super();
		promoList = new ArrayList();
		promotionList = new ArrayList();
	}
	
}
