/*
 * Describes one uploaded document. Gson maps actionCode, uploadFile, previousName and isDefault by
 * their annotations, and uses the plain field name for displayName, which has none. All three
 * constructors end in the one-argument constructor, which requires a non-null file name and sets
 * previousName and displayName to "". The int fields start at 0.
 */
package in.co.ralsarix.microsite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UploadDocument implements Serializable {
    @SerializedName("actionCode")
    private int actionCode;
    @SerializedName("uploadFile")
    private String uploadFile;
    @SerializedName("previousName")
    private String previousName;
    /**
     * Held as an int flag, not a boolean; getIsDefault and setIsDefault pass it through unchanged.
     */
    @SerializedName("isDefault")
    private int isDefault;
    private String displayName;

    public UploadDocument() {
        // Passes mask 1, so the marker constructor substitutes "" and the null argument is never
        // examined.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    public UploadDocument(String uploadFile) {
        // Every construction path runs this check, so uploadFile is never null right after
        // construction.
        Intrinsics.checkParameterIsNotNull(uploadFile, "uploadFile");
        this.uploadFile = uploadFile;
        this.previousName = "";
        this.displayName = "";
    }

    // Defaults uploadFile to "" when bit 0 of the mask is set.
    public UploadDocument(String uploadFile, int defaultsMask, DefaultConstructorMarker marker) {
        // With bit 0 clear, the given string passes through unchanged, and a null value then fails
        // the check in the one-argument constructor.
        this((defaultsMask & 1) != 0 ? "" : uploadFile);
    }

    public final int getActionCode() {
        return actionCode;
    }

    public final void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public final void setDisplayName(String displayName) {
        Intrinsics.checkParameterIsNotNull(displayName, "<set-?>");
        this.displayName = displayName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setPreviousName(String previousName) {
        Intrinsics.checkParameterIsNotNull(previousName, "<set-?>");
        this.previousName = previousName;
    }

    public final void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public final String getPreviousName() {
        return this.previousName;
    }

    public final void setUploadFile(String uploadFile) {
        Intrinsics.checkParameterIsNotNull(uploadFile, "<set-?>");
        this.uploadFile = uploadFile;
    }

    public final String getUploadFile() {
        return this.uploadFile;
    }

    public final int getIsDefault() {
        return this.isDefault;
    }
}
