/*
 * Holds a merchant's business details on top of the inherited merchant user fields, as a
 * Gson-mapped bean. Each field is bound to the JSON key in its @SerializedName. The final getters
 * and setters read and write the fields with no checks, so any field stays null until it is set or
 * parsed.
 */
package in.co.ralsarix.smsSetting;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public class BusinessDetails extends MerchantUserInfo {

    @SerializedName("cin")
    private String cin;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("signaturePath")
    private String signaturePath;
    @SerializedName("tin")
    private String tin;
    @SerializedName("webSite")
    private String webSite;

    public final String getCin() {
        return this.cin;
    }

    public final void setCin(String str) {
        this.cin = str;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final void setMobileNumber(String str) {
        this.mobileNumber = str;
    }

    /**
     * Returns the path string exactly as stored; nothing here loads or checks it.
     */
    public final String getSignaturePath() {
        return this.signaturePath;
    }

    public final void setSignaturePath(String str) {
        this.signaturePath = str;
    }

    public final String getTin() {
        return this.tin;
    }

    public final void setTin(String str) {
        this.tin = str;
    }

    public final String getWebSite() {
        return this.webSite;
    }

    public final void setWebSite(String str) {
        this.webSite = str;
    }
}
