/*
 * Gson model of a product category with an id, a parent id, a group id, code, name, description
 * and an active flag. Code and description may hold null, but their getters turn null into an
 * empty string. Name starts empty and its setter rejects null.
 */
package in.co.ralsarix.webservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCategory implements Serializable {
    /**
     * Has no SerializedName, so Gson uses the field name active as the key.
     */
    private boolean active;
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;
    /**
     * The JSON keys use an upper-case ID, as in groupID and parentID, while the Java names do not.
     */
    @SerializedName("groupID")
    private int groupId;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("parentID")
    private int parentId;

    /**
     * Returns "" when the stored code is null, so callers never see null from this getter;
     * getDescription works the same way.
     */
    public final String getCode() {
        String code = this.code;
        return code == null ? "" : code;
    }

    public final String getDescription() {
        String description = this.description;
        return description == null ? "" : description;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Accepts null, unlike setName; the getter hides that null.
     */
    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Throws on null, keeping name non-null.
     */
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
