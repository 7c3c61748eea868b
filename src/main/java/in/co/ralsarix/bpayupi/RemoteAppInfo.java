/*
 * Value holder for another app's icon and name, with equality, hashing and a string form over both
 * fields; with no setters, neither field changes after construction.
 */
package in.co.ralsarix.bpayupi;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteAppInfo {
    private Drawable  remoteAppIcon;
    private String    remoteAppName;

    public final Drawable getRemoteAppIcon() {
        return this.remoteAppIcon;
    }

    public final String getRemoteAppName() {
        return this.remoteAppName;
    }

    public RemoteAppInfo(Drawable remoteAppIcon, String remoteAppName) {
        super();
        this.remoteAppIcon = remoteAppIcon;
        this.remoteAppName = remoteAppName;
    }

    /**
     * The text is labelled RemoteAppModal, not with the class name.
     */
    public String toString() {
        return "RemoteAppModal(remoteAppIcon=" + this.remoteAppIcon + ", remoteAppName=" + this.remoteAppName
                + ")";
    }

    public int hashCode() {
        Drawable icon = this.remoteAppIcon;
        // The icon's hash times 31 plus the name's hash, with 0 for a null field; with a null
        // icon, the result is just the name's hash.
        int result = (icon != null ? icon.hashCode() : 0) * 31;
        String name = this.remoteAppName;
        return result + (name != null ? name.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RemoteAppInfo) {
                RemoteAppInfo that = (RemoteAppInfo) other;
                // areEqual treats two nulls as equal and otherwise calls equals, so icons match
                // only when the Drawable objects compare equal.
                if (Intrinsics.areEqual(this.remoteAppIcon, that.remoteAppIcon) && Intrinsics.areEqual(this.remoteAppName, that.remoteAppName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
