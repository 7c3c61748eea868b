/*
 * Serializable Gson model for one filter option: an id, a display name, and a selection flag that
 * FilterAdapter reads to style the row.
 */
package in.co.ralsarix.transactions.transactionsUPI;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class FilterItem implements Serializable {
    /**
     * Starts as an empty string and the setter refuses null, so id stays non-null unless Gson
     * writes an explicit JSON null.
     */
    @SerializedName(value = "id")
    @NotNull
    private String id = "";

    @SerializedName(value = "name")
    private String name;

    /**
     * This field has no annotation, yet Gson still maps it under the key selected, as it does
     * every non-transient field.
     */
    private boolean selected;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final boolean isSelected() {
        return this.selected;
    }
}
