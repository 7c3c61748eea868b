/*
 * Gson model of a login token reply, extending BaseResponse, with the access token, its type,
 * expiry data, issue time and user info as JSON keys. String fields start as empty strings and
 * expiresIn as 0, and those values stay until deserialization or a setter replaces them. Each
 * string setter throws at once on null.
 */
package in.co.ralsarix.login;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResponse extends BaseResponse implements Serializable {
    /**
     * Gson reads and writes this field under the key access_token, not under the Java field name.
     */
    @SerializedName("access_token")
    private String accessToken = "";
    @SerializedName(".expires")
    private String expires = "";
    /**
     * Left at 0 when nothing sets it.
     */
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName(".issued")
    private String issued = "";
    @SerializedName("token_type")
    private String tokenType = "";
    @SerializedName("userInfo")
    private String userInfo = "";

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getExpires() {
        return this.expires;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getIssued() {
        return this.issued;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    public final String getUserInfo() {
        return this.userInfo;
    }

    /**
     * Kotlin's parameter check throws before assignment, so a setter can never store null here;
     * the other string setters below work the same way.
     */
    public final void setAccessToken(String accessToken) {
        Intrinsics.checkParameterIsNotNull(accessToken, "<set-?>");
        this.accessToken = accessToken;
    }

    public final void setExpires(String expires) {
        Intrinsics.checkParameterIsNotNull(expires, "<set-?>");
        this.expires = expires;
    }

    public final void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public final void setIssued(String issued) {
        Intrinsics.checkParameterIsNotNull(issued, "<set-?>");
        this.issued = issued;
    }

    public final void setTokenType(String tokenType) {
        Intrinsics.checkParameterIsNotNull(tokenType, "<set-?>");
        this.tokenType = tokenType;
    }

    public final void setUserInfo(String userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "<set-?>");
        this.userInfo = userInfo;
    }
}
