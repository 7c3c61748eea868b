/*
 * Pairs a contact name with a contact number on top of the inherited merchant user fields, each
 * bound by Gson to its annotated JSON key, and is marked Serializable.
 */
package in.co.ralsarix.smsSetting;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class ContactDetails extends MerchantUserInfo implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("contactNo")
    private String contactNo;

    public final String getContactNo() {
        return this.contactNo;
    }

    public final void setContactNo(String str) {
        this.contactNo = str;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }
}
