/*
 * Carries the details of a help query for a merchant user, on top of whatever MerchantUserInfo
 * holds: contact person name, query master id, mobile number and description. Gson maps each field
 * to the JSON key of the same name. Every field starts as an empty string, and each setter rejects
 * null through the Kotlin intrinsics check, so the getters return non-null unless deserialization
 * writes a null straight into a field and bypasses the setters.
 */
package in.co.ralsarix.help;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QueryDetails extends MerchantUserInfo {
    @SerializedName("contactPersonName")
    @NotNull
    private String contactPersonName = "";
    @SerializedName("queryMasterId")
    @NotNull
    private String queryMasterId = "";
    @SerializedName("mobileNumber")
    @NotNull
    private String mobileNumber = "";
    @SerializedName("description")
    @NotNull
    private String description = "";

    @NotNull
    public final String getContactPersonName() {
        return this.contactPersonName;
    }

    public final void setContactPersonName(@NotNull String contactPersonName) {
        // A null argument throws here before the field changes, so the previous value is kept; the
        // other setters follow the same order.
        Intrinsics.checkParameterIsNotNull(contactPersonName, "<set-?>");
        this.contactPersonName = contactPersonName;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(@NotNull String description) {
        Intrinsics.checkParameterIsNotNull(description, "<set-?>");
        this.description = description;
    }

    @NotNull
    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(@NotNull String mobileNumber) {
        Intrinsics.checkParameterIsNotNull(mobileNumber, "<set-?>");
        this.mobileNumber = mobileNumber;
    }

    @NotNull
    public final String getQueryMasterId() {
        return this.queryMasterId;
    }

    public final void setQueryMasterId(@NotNull String queryMasterId) {
        Intrinsics.checkParameterIsNotNull(queryMasterId, "<set-?>");
        this.queryMasterId = queryMasterId;
    }
}
