package in.co.ralsarix.microsite;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * The path starts as an empty string rather than null.
 */
public final class ImageEntry implements Serializable {
    private int index;

    private String path = "";

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "<set-?>");
        this.path = path;
    }

    public final String getPath() {
        // The getter does not return the field as stored. It returns it with every "~"
        // removed.
        return StringsKt.replace(this.path, "~", "", false);
    }
}
