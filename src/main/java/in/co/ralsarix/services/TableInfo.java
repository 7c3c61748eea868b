/*
 * One table entry with an id and a name taken from the annotated JSON keys, plus an active flag
 * and a note.
 */
package in.co.ralsarix.services;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final  class TableInfo implements Serializable {
    public TableInfo(){

    }
    @SerializedName("tableId")
    private String tableId="";
    @SerializedName("tableName")
    private String tableName = "";
    /**
     * These two fields carry no annotation; under Gson's default settings they still map by their
     * field names "active" and "note". A table starts active unless it is set to false.
     */
    private boolean active=true;
    private  String note="";

    public final String getNote() {
        return this.note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final String getTableId() {
        return this.tableId;
    }

    public final void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public final String getTableName() {
        return this.tableName;
    }

    public final void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public final boolean isActive() {
        return this.active;
    }
}
