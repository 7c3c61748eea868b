/*
 * Holds one category as Gson reads it from the JSON keys categoryId, categoryName and
 * categoryImageURL. All three start as empty strings, and each setter rejects null through
 * Kotlin's parameter check. The image URL is cleaned when it is read, not when it is stored, so
 * the field always keeps the server's text.
 */
package in.co.ralsarix.microsite;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;

public final class Category implements Serializable {
    @SerializedName("categoryId")
    private String categoryId = "";
    @SerializedName("categoryName")
    private String categoryName = "";
    @SerializedName("categoryImageURL")
    private String categoryImageURL = "";

    public final String getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        categoryId = value;
    }

    public final String getCategoryImageURL() {
        // The server sends paths with a leading "~" that has to be dropped.
        String imageUrl = StringsKt.replace(categoryImageURL, "~", "", false);
        // Every "~" in the stored value is removed, wherever it appears. For example,
        // "~/img/a.png" comes back as "/img/a.png", while the field itself still holds
        // "~/img/a.png".
        return imageUrl;
    }

    public final void setCategoryImageURL(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        categoryImageURL = value;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final void setCategoryName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        categoryName = value;
    }

    @Override
    public String toString() {
        // Returns only the name, so any code that renders a Category as text shows its name.
        return categoryName;
    }
}
