/*
 * Request body that pairs one free-text comment, sent under the key "comment", with the inherited
 * MerchantUserInfo fields. The comment defaults to an empty string.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;

public final class CommentRequest extends MerchantUserInfo implements Serializable {

    @SerializedName("comment")
    private String comment = "";

    public String getComment() {
        return this.comment;
    }

    public void setComment(String str) {
        this.comment = str;
    }
}
