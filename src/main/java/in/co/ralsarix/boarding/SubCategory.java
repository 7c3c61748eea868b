/*
 * Holds one sub-category's id and name, as Gson reads them from a category's "subCategory" array.
 */
package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SubCategory implements Serializable {

    /**
     * A missing "subCategoryId" key leaves the primitive at 0, while a missing name stays null.
     */
    @SerializedName("subCategoryId")
    private int subCategoryId;

    @SerializedName("subCategoryName")
    private String subCategoryName;

    public final int getSubCategoryId() {
        return this.subCategoryId;
    }

    public final void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public final void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public final String getSubCategoryName() {
        return this.subCategoryName;
    }
}
