/*
 * A payment mode record that Gson fills from the JSON keys id, imageURL, parentID and name;
 * getImageUrl turns the stored image path into a full URL under ApiClient.apiRoot().
 */
package in.co.ralsarix.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import in.co.ralsarix.webservice.ApiClient;

public class PaymentMode implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("imageURL")
    private String imageUrl;
    @SerializedName("parentID")
    private int parentId;
    @SerializedName("name")
    private String name = "";

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Turns the stored relative path into a URL under the API base
     */
    public final String getImageUrl() {
        String imageUrl = this.imageUrl;
        String path = imageUrl != null ? imageUrl.replace("~", "").replace("\\", "/") : "";
        return ApiClient.apiRoot() + "/" + path;
    }

    public final void setParentID(int parentId) {
        this.parentId = parentId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final int getParentId() {
        return parentId;
    }

    public PaymentMode() {
        super();
    }
}
