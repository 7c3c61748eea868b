/*
 * Describes one merchant location read from JSON: its map position, id, mobile number, nickname,
 * status, address, email, a parent flag and a numeric status id. StoreAddressAdapter reads the
 * label, nickname, address, coordinates and parent flag from it to build each card.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SubMerchantInfo implements Serializable {

    @SerializedName("lattitude")
    private float latitude;

    @SerializedName("longitude")
    private float longitude;

    /**
     * Most strings start empty, so a new instance returns "" rather than null; email has no
     * default and is handled in getEmail instead.
     */
    @SerializedName("subMerchantID")
    private String subMerchantId = "";

    @SerializedName("mobileNumber")
    private String mobileNumber = "";

    @SerializedName("nickName")
    private String nickName = "";

    @SerializedName("status")
    private String status = "";

    @SerializedName("address")
    private String address = "";

    /**
     * Here isParent is a boolean, so in this type the JSON value must be true or false.
     */
    @SerializedName("isParent")
    private boolean parent;

    @SerializedName("email")
    private String email;

    /**
     * Starts at -1, so a status the server never sent can be told apart from a real status id of
     * 0.
     */
    @SerializedName("statusId")
    private int statusId = -1;


    public final void setEmail(String str) {
        this.email = str;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(float value) {
        this.latitude = value;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(float value) {
        this.longitude = value;
    }

    public final String getSubMerchantId() {
        return this.subMerchantId;
    }

    public final void setSubMerchantId(String str) {
        this.subMerchantId = str;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String str) {
        this.nickName = str;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final boolean isParent() {
        return this.parent;
    }

    public final void setParent(boolean isParent) {
        this.parent = isParent;
    }

    public final int getStatusId() {
        return this.statusId;
    }

    public final void setStatusId(int i) {
        this.statusId = i;
    }

    /**
     * Chooses the card heading: a true parent flag gives Registered Address and anything else
     * gives Store Address.
     */
    public final String getAddressLabel() {
        if (this.parent) {
            return "Registered Address";
        }
        return "Store Address";
    }

    /**
     * Turns a null email into "", so callers get a string even when the setter or the JSON stored
     * null.
     */
    public final String getEmail() {
        String str = this.email;
        return str != null ? str : "";
    }
}
