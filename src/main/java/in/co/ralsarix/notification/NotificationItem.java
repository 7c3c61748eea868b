/*
 * One notification entry read from JSON, whose keys are capitalized except imagePath. Title, body,
 * status and the creation time start as "", and createdOn has no setter, so only Gson fills it.
 * getImageUrl builds a full address by prefixing ApiClient.apiRoot() to a cleaned copy of
 * imagePath, leaving the stored path unchanged.
 */
package in.co.ralsarix.notification;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Serializable;
import in.co.ralsarix.webservice.ApiClient;

public final class NotificationItem implements Serializable {
    @SerializedName("Status")
    private String status = "";
    @SerializedName("Title")
    private String title = "";
    @SerializedName("Body")
    private String body = "";
    @SerializedName("StatusId")
    private int statusId;
    /**
     * The only string field that can be null: it has no initial value, and its setter accepts
     * null.
     */
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("Type")
    private int type;
    @SerializedName("CreatedOn")
    private String createdOn = "";

    public final String getBody() {
        return this.body;
    }

    /**
     * Worked example: a path of ~\Uploads\a b.jpg becomes /Uploads/a%20b.jpg, which is then
     * appended to the API root.
     */
    public final String getImageUrl() {
        StringBuilder builder = (new StringBuilder()).append(ApiClient.apiRoot());
        String path = this.imagePath;
        String encodedPath;
        if (path != null) {
            // Drop the "~" prefix, turn backslashes into slashes and encode spaces.
            encodedPath = StringsKt.replace(path, "~", "", false);
            // The matches are literal, not regexes. A doubled backslash becomes one "/", and then
            // any remaining single backslash becomes "/" as well.
            encodedPath = StringsKt.replace(encodedPath, "\\\\", "/", false);
            encodedPath = StringsKt.replace(encodedPath, "\\", "/", false);
            // Only spaces are percent-encoded; every other character passes through as it is.
            encodedPath = StringsKt.replace(encodedPath, " ", "%20", false);
        } else {
            encodedPath = null;
        }

        // With a null path, append writes the four characters "null", so the result is the API
        // root followed by "null".
        return builder.append(encodedPath).toString();
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getCreatedOn() {
        return this.createdOn;
    }

    public final String getStatus() {
        return this.status;
    }

    public final int getStatusId() {
        return this.statusId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setBody(String body) {
        Intrinsics.checkParameterIsNotNull(body, "<set-?>");
        this.body = body;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setStatus(String status) {
        Intrinsics.checkParameterIsNotNull(status, "<set-?>");
        this.status = status;
    }

    public final void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
