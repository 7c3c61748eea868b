/*
 * Carries app version data from a response whose remaining fields come from BaseResponse: two
 * integer codes, a store link and a version name, each with a plain getter and setter.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class AppVersionInfo extends in.co.ralsarix.webservice.BaseResponse implements java.io.Serializable {
    /**
     * This is a primitive int, so a reply without actionTypeId leaves it at 0 rather than null,
     * and callers cannot tell an absent value from zero; versionId behaves the same way.
     */
    @SerializedName(value = "actionTypeId")
    private int actionTypeId;
    @SerializedName(value = "versionId")
    private int versionId;
    /**
     * Nullable, and nothing here checks that it is a well-formed link.
     */
    @SerializedName(value = "playStoreLink")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String playStoreLink;
    @SerializedName(value = "versionName")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String versionName;
    
    public final int getActionTypeId() {
        return actionTypeId;
    }
    
    public final void setActionTypeId(int p0) {
        this.actionTypeId = p0;
    }
    
    public final int getVersionId() {
        return versionId;
    }
    
    public final void setVersionId(int p0) {
        this.versionId = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getPlayStoreLink() {
        return playStoreLink;
    }
    
    public final void setPlayStoreLink(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.playStoreLink = p0;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getVersionName() {
        return versionName;
    }
    
    public final void setVersionName(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.versionName = p0;
    }
    
    public AppVersionInfo() {
        super();
    }
}
