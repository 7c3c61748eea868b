/*
 * Serializable pairing of a display name and an SKU code, bound to the JSON keys "name" and "sku".
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SkuInfo implements Serializable {
    @NotNull
    @SerializedName("name")
    private String name = "Banana";

    /**
     * The SKU may be null; setSku accepts null and getSku reports a null as an empty string.
     */
    @Nullable
    @SerializedName("sku")
    private String sku = "";

    @NotNull
    public final String getName() {
        return this.name;
    }

    /**
     * Rejects null with an exception, unlike setSku.
     */
    public final void setName(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.name = value;
    }

    @NotNull
    public final String getSku() {
        String value = this.sku;
        return value != null ? value : "";
    }

    public final void setSku(@Nullable String value) {
        this.sku = value;
    }

}
