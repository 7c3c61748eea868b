/*
 * Describes one media entry that Gson parses from the JSON keys named in the SerializedName
 * annotations, and it is Serializable so it can be written out within DashboardResponse.mediaList.
 */
package in.co.ralsarix.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MediaItem implements Serializable {
    /**
     * actionType is a primitive int, so a missing key leaves 0, while the boxed mediaType and both
     * URLs stay null.
     */
    @SerializedName("actionType")
    private int actionType;
    @SerializedName("mediaType")
    private Integer mediaType;
    @SerializedName("mediaUrl")
    private String mediaUrl;
    @SerializedName("youtubeUrl")
    private String youtubeUrl;

    public final int getActionType() {
        return this.actionType;
    }

    public final void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public final void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public final void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public final Integer getMediaType() {
        return this.mediaType;
    }

    public final void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final String getYoutubeUrl() {
        return this.youtubeUrl;
    }
}
