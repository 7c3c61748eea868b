/*
 * Gson model extending MerchantUserInfo with an integer groupId that stays 0 unless set or
 * deserialized.
 */
package in.co.ralsarix.webservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GroupUserInfo extends MerchantUserInfo implements Serializable {
    @SerializedName("groupId")
    private int groupId;

    public final int getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
