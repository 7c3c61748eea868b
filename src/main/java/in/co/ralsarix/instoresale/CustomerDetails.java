/*
 * Customer data sent along with the merchant user fields: device id, mobile number, table, name
 * and a VIP flag, each bound to its own JSON key. The mobile number, table and name start empty
 * and their setters reject null with an exception.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomerDetails extends MerchantUserInfo {
    /**
     * The only nullable field; getDeviceId turns a null into an empty string, so callers of the
     * getter never see null.
     */
    @SerializedName("deviceId")
    @Nullable
    private String deviceId;
    @SerializedName("mobileNumber")
    @NotNull
    private String mobileNumber = "";
    @SerializedName("tableId")
    @NotNull
    private String tableId = "";
    @SerializedName("customerName")
    @NotNull
    private String customerName = "";
    /**
     * Read from the JSON key "isVip"; it stays false when that key is absent.
     */
    @SerializedName("isVip")
    private boolean vip;

    public final boolean isVip() {
        return this.vip;
    }

    public final void setVip(boolean value) {
        this.vip = value;
    }

    @NotNull
    public final String getTableId() {
        return tableId;
    }

    public final void setTableId(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.tableId = value;
    }

    @NotNull
    public final String getCustomerName() {
        return customerName;
    }

    public final void setCustomerName(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.customerName = value;
    }

    @NotNull
    public final String getDeviceId() {
        String id = deviceId;
        return id != null ? id : "";
    }

    /**
     * Unlike the other setters this one accepts null, which getDeviceId later reports as "".
     */
    public final void setDeviceId(String value) {
        deviceId = value;
    }

    @NotNull
    public final String getMobileNumber() {
        return mobileNumber;
    }

    public final void setMobileNumber(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.mobileNumber = value;
    }
}
