/*
 * Request payload that names an entity by id and type and asks for one page of results, with every
 * value carried as a string under its annotated JSON key. The fields start as empty strings, so a
 * value that is never set goes out as "" rather than being left out or sent as null.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

public final class EntityPageRequest extends MerchantUserInfo implements Serializable {

    @SerializedName("entityId")
    private String entityId = "";
    @SerializedName("entityTypeId")
    private String entityTypeId = "";

    /**
     * Page size and page number are strings, not ints, so callers pass the numbers already
     * formatted, for example setPageNumber("1").
     */
    @SerializedName("pageSize")
    private String pageSize = "";
    @SerializedName("pageNumber")
    private String pageNumber = "";

    public final String getEntityId() {
        return this.entityId;
    }

    public final void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public final String getEntityTypeId() {
        return this.entityTypeId;
    }

    public final void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public final String getPageNumber() {
        return this.pageNumber;
    }

    public final void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final String getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
