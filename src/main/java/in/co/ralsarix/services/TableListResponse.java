/*
 * Response payload holding the list of tables under the JSON key "tableList".
 */
package in.co.ralsarix.services;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.GeneralResponse;
import kotlin.collections.CollectionsKt;

public final  class TableListResponse extends GeneralResponse implements Serializable {
    /**
     * The list starts as Kotlin's read-only empty list, so getTableList returns an empty list
     * rather than null when no list has been set.
     */
    public TableListResponse(){
        tableList= CollectionsKt.emptyList();
    }

    @SerializedName("tableList")
    private List<TableInfo> tableList;

    public final void setTableList(List<TableInfo> tableList) {
        this.tableList = tableList;
    }

    public final List<TableInfo> getTableList() {
        return this.tableList;
    }
}
