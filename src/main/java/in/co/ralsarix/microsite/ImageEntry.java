package in.co.ralsarix.microsite;

import g.c1.t;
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
        // The getter does not return the field as stored. It returns t.a applied to it with "~"
        // and "".
        return t.a(this.path, "~", "", false, 4, null);
    }
}
