/*
 * Response type describing a merchant: its code, name, nickname, mobile number, address, map
 * position, a parent flag and its list of sub-merchant entries. Gson fills it through the keys in
 * the SerializedName annotations. Strings start empty and the list starts as an empty list, so a
 * new instance returns no nulls until a setter or a parsed null replaces them.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MerchantDetails extends BaseResponse implements Serializable {

    /**
     * Stored as an int rather than a boolean, so in this type the isParent value has to arrive as
     * a number.
     */
    @SerializedName("isParent")
    private int parentFlag;

    /**
     * The wire key is spelled lattitude; the annotation must keep that spelling to match the JSON,
     * while the Java name can differ.
     */
    @SerializedName("lattitude")
    private float latitude;

    @SerializedName("longitude")
    private float longitude;

    @SerializedName("merchantCode")
    private String merchantCode = "";

    @SerializedName("address")
    private String address = "";

    @SerializedName("merchantName")
    private String merchantName = "";

    @SerializedName("mobileNumber")
    private String mobileNumber = "";

    @SerializedName("nickName")
    private String nickName = "";

    /**
     * The setter stores the given list reference as it is, so later changes to that list show
     * through the getter.
     */
    @SerializedName("subMerchantInfo")
    private List<SubMerchantInfo> subMerchantInfos = CollectionsKt.emptyList();

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String str) {
        address = str;
    }

    public final float getLatitude() {
        return latitude;
    }

    public final void setLatitude(float value) {
        latitude = value;
    }

    public final float getLongitude() {
        return longitude;
    }

    public final void setLongitude(float value) {
        longitude = value;
    }

    public final String getMerchantCode() {
        return merchantCode;
    }

    public final void setMerchantCode(String str) {
        merchantCode = str;
    }

    public final String getMerchantName() {
        return merchantName;
    }

    public final void setMerchantName(String str) {
        merchantName = str;
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }

    public final void setMobileNumber(String str) {
        mobileNumber = str;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String str) {
        nickName = str;
    }

    public final List<SubMerchantInfo> getSubMerchantInfos() {
        return subMerchantInfos;
    }

    public final void setSubMerchantInfos(List<SubMerchantInfo> infoList) {
        subMerchantInfos = infoList;
    }

    public final int getParentFlag() {
        return parentFlag;
    }

    public final void setParentFlag(int flag) {
        parentFlag = flag;
    }
}
