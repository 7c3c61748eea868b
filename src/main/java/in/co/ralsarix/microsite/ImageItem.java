package in.co.ralsarix.microsite;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * isDefault is stored as an int, not a boolean. displayOrder is a plain int with no range check
 * here.
 */
public final class ImageItem implements Serializable {
    @com.google.gson.annotations.SerializedName("displayOrder")
    private int displayOrder;

    @com.google.gson.annotations.SerializedName("imagePath")
    private String imagePath = "";

    @com.google.gson.annotations.SerializedName("isDefault")
    private int isDefault;

    /** 1 while the image can be shown. */
    @com.google.gson.annotations.SerializedName("available")
    private int available;

    public final int getAvailable() {
        return this.available;
    }

    /** The same path, under the name the product list reads. */
    public final String getImageUrl() {
        return getImagePath();
    }

    public final int getDisplayOrder() {
        return this.displayOrder;
    }

    public final void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public final void setImagePath(String imagePath) {
        Intrinsics.checkParameterIsNotNull(imagePath, "<set-?>");
        this.imagePath = imagePath;
    }

    public final String getImagePath() {
        // The getter passes the stored path through a replace of "~" and "", so it may not equal what
        // setImagePath received.
        return StringsKt.replace(this.imagePath, "~", "", false);
    }

    public final void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public final int getIsDefault() {
        return this.isDefault;
    }
}
