package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

/**
 * Reply model that extends BaseResponse with a contact number and a website string.
 */
public final class ContactInfo extends BaseResponse implements Serializable {

    /**
     * The key is capitalised, unlike the camelCase keys of the sibling models. Gson matches names
     * case-sensitively, so this must equal the reply's key exactly.
     */
    @SerializedName("ContactNumber")
    private String contactNumber = "";

    @SerializedName("")
    private String website = "WebSite";

    public String getContactNumber() {
        return this.contactNumber;
    }

    public void setContactNumber(String str) {
        this.contactNumber = str;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String str) {
        this.website = str;
    }
}
