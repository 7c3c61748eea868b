/*
 * Holds one help query as read from or sent to the server through Gson, and is Serializable so it
 * can be stored or passed whole. Each field maps to its SerializedName key. All fields except
 * closedDate and queryRelatedTo carry Expose, which matters only when Gson is built with
 * excludeFieldsWithoutExposeAnnotation; in that case those two fields are skipped. closedDate and
 * queryRelatedTo start as empty strings and their setters reject null, while every other field
 * starts null and its setter accepts null.
 */
package in.co.ralsarix.help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public final class QueryRequest implements Serializable {
    @Expose
    @SerializedName("mobileNumber")
    @Nullable
    private String mobileNumber;
    @SerializedName("closedDate")
    @NotNull
    private String closedDate = "";
    @SerializedName("description")
    @Expose
    @Nullable
    private String description;
    /**
     * Typed Object, so Gson fills it with whatever JSON value arrives, such as a String or a
     * number type of Gson's choosing; callers must check the type before use.
     */
    @SerializedName("merchantId")
    @Expose
    @Nullable
    private Object merchantId;
    @SerializedName("contactPersonName")
    @Expose
    @Nullable
    private String contactPersonName;
    /**
     * Boxed Integer, like queryMasterId and userId, so a value absent from the JSON stays null
     * instead of becoming 0; unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    @Nullable
    private Integer status;
    /**
     * The JSON key is spelled refrenceNo while the field is referenceNo. Gson matches keys
     * exactly, so changing either spelling on one side stops this field from being filled.
     */
    @SerializedName("refrenceNo")
    @Expose
    @Nullable
    private String referenceNo;
    @SerializedName("createdOn")
    @Expose
    @Nullable
    private String createdOn;
    @SerializedName("queryRelatedTo")
    @NotNull
    private String queryRelatedTo = "";
    @SerializedName("queryMasterId")
    @Expose
    @Nullable
    private Integer queryMasterId;
    @SerializedName("userId")
    @Expose
    @Nullable
    private Integer userId;

    public final String getClosedDate() {
        return this.closedDate;
    }

    public final void setQueryMasterId(@Nullable Integer queryMasterId) {
        this.queryMasterId = queryMasterId;
    }

    public final void setMerchantId(@Nullable Object merchantId) {
        this.merchantId = merchantId;
    }

    public final void setClosedDate(@NotNull String closedDate) {
        Intrinsics.checkParameterIsNotNull(closedDate, "<set-?>");
        this.closedDate = closedDate;
    }

    @Nullable
    public final String getContactPersonName() {
        return this.contactPersonName;
    }

    public final void setStatus(@Nullable Integer status) {
        this.status = status;
    }

    public final void setContactPersonName(@Nullable String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    @Nullable
    public final String getCreatedOn() {
        return this.createdOn;
    }

    public final void setUserId(@Nullable Integer userId) {
        this.userId = userId;
    }

    public final void setCreatedOn(@Nullable String createdOn) {
        this.createdOn = createdOn;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    public final Object getMerchantId() {
        return this.merchantId;
    }

    public final void setMobileNumber(@Nullable String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Nullable
    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setQueryRelatedTo(@NotNull String queryRelatedTo) {
        Intrinsics.checkParameterIsNotNull(queryRelatedTo, "<set-?>");
        this.queryRelatedTo = queryRelatedTo;
    }

    @Nullable
    public final Integer getQueryMasterId() {
        return this.queryMasterId;
    }

    public final void setReferenceNo(@Nullable String referenceNo) {
        this.referenceNo = referenceNo;
    }

    @NotNull
    public final String getQueryRelatedTo() {
        return this.queryRelatedTo;
    }

    @Nullable
    public final String getReferenceNo() {
        return this.referenceNo;
    }

    @Nullable
    public final Integer getStatus() {
        return this.status;
    }

    @Nullable
    public final Integer getUserId() {
        return this.userId;
    }
}
