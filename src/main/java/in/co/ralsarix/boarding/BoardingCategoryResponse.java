/*
 * Wraps the list of business categories that arrives under the "data" key of a response that
 * otherwise follows GeneralResponse.
 */
package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.GeneralResponse;

import java.io.Serializable;
import java.util.List;

public final class BoardingCategoryResponse extends GeneralResponse implements Serializable {

    @SerializedName("data")
    private List<BoardingCategory> categories;

    /**
     * The read-only empty default keeps getCategories non-null when "data" is missing. Replace it
     * through setCategories, which throws on null.
     */
    public BoardingCategoryResponse() {
        this.categories = CollectionsKt.emptyList();
    }

    public final void setCategories(List<BoardingCategory> categories) {
        Intrinsics.checkParameterIsNotNull(categories, "<set-?>");
        this.categories = categories;
    }

    public final List<BoardingCategory> getCategories() {
        return this.categories;
    }
}
