/*
 * Describes one business category and the sub-categories Gson reads from its "subCategory" array.
 */
package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class BoardingCategory implements Serializable {

    /**
     * A primitive int, so a missing "categoryId" reads as 0.
     */
    @SerializedName("categoryId")
    private int categoryId;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * Begins as Kotlin's read-only empty list, so callers must replace it through setSubCategories
     * rather than add to it. That setter rejects null, so it never stores null.
     */
    @SerializedName("subCategory")
    private List<SubCategory> subCategories = CollectionsKt.emptyList();

    public final int getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setSubCategories(List<SubCategory> subCategories) {
        Intrinsics.checkParameterIsNotNull(subCategories, "<set-?>");
        this.subCategories = subCategories;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final List<SubCategory> getSubCategories() {
        return this.subCategories;
    }
}
