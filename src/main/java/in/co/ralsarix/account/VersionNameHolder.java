/*
 * Wraps a single nullable version name that Gson maps to the versionName key; unlike
 * AppVersionInfo, it has no BaseResponse parent and no other fields.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

public final class VersionNameHolder implements java.io.Serializable {
    @SerializedName(value = "versionName")
    @org.jetbrains.annotations.Nullable()
    private java.lang.String versionName;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getVersionName() {
        return versionName;
    }
    
    public final void setVersionName(@org.jetbrains.annotations.Nullable()
    java.lang.String p0) {
        this.versionName = p0;
    }
    
    public VersionNameHolder() {
        super();
    }
}
