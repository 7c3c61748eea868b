/*
 * Describes one local image file by its tag name, its absolute path and its file name. The
 * constructor and every setter run Kotlin's null check, so none of the three fields can be set to
 * null through them. Unlike the other models here, it has no Gson key annotations.
 */
package in.co.ralsarix.boarding;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BoardingImage implements Serializable {

    private String imageTagName;

    private String imageAbsPath;

    private String imageName;

    /**
     * All three arguments are required, and passing null for any of them throws before any field
     * is assigned.
     */
    public BoardingImage(String imageTagName, String imageAbsPath, String imageName) {
        Intrinsics.checkParameterIsNotNull(imageTagName, "imageTagName");
        Intrinsics.checkParameterIsNotNull(imageAbsPath, "imageAbsPath");
        Intrinsics.checkParameterIsNotNull(imageName, "imageName");
        this.imageTagName = imageTagName;
        this.imageAbsPath = imageAbsPath;
        this.imageName = imageName;
    }

    public final String getImageAbsPath() {
        return this.imageAbsPath;
    }

    public final void setImageAbsPath(String imageAbsPath) {
        Intrinsics.checkParameterIsNotNull(imageAbsPath, "<set-?>");
        this.imageAbsPath = imageAbsPath;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final void setImageName(String imageName) {
        Intrinsics.checkParameterIsNotNull(imageName, "<set-?>");
        this.imageName = imageName;
    }

    public final String getImageTagName() {
        return this.imageTagName;
    }

    public final void setImageTagName(String imageTagName) {
        Intrinsics.checkParameterIsNotNull(imageTagName, "<set-?>");
        this.imageTagName = imageTagName;
    }
}
