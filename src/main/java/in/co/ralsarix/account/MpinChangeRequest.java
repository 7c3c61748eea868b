/*
 * Request body for changing an MPIN. It sends the old and new MPIN, an entity id and a mobile
 * number on top of MerchantUserInfo data. All four values are strings and are null until set, and
 * this class neither compares the two MPINs nor checks their format.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class MpinChangeRequest extends MerchantUserInfo implements Serializable {

    /**
     * Each key matches its Java name, but the annotation fixes it, so renaming a field alone
     * leaves the JSON unchanged.
     */
    @SerializedName("oldMpin")

    private String oldMpin;

    @SerializedName("newMpin")

    private String newMpin;

    @SerializedName("entityId")

    private String entityId;

    @SerializedName("mobileNumber")

    private String mobileNumber;


    public final String getEntityId() {

        return entityId;

    }


    public final void setEntityId(String entityId) {

        this.entityId = entityId;

    }


    public final String getMobileNumber() {

        return mobileNumber;

    }


    public final void setMobileNumber(String mobileNumber) {

        this.mobileNumber = mobileNumber;

    }


    public final String getNewMpin() {

        return newMpin;

    }


    public final void setNewMpin(String newMpin) {

        this.newMpin = newMpin;

    }


    public final String getOldMpin() {

        return oldMpin;

    }


    public final void setOldMpin(String oldMpin) {

        this.oldMpin = oldMpin;

    }

}
