/*
 * Response payload holding service request items under the JSON key "requestList".
 */
package in.co.ralsarix.services;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.GeneralResponse;
import kotlin.collections.CollectionsKt;

public final  class ViewServiceResponse extends GeneralResponse implements Serializable{

    /**
     * The list starts as Kotlin's read-only empty list, so getRequestList returns an empty list
     * rather than null until another list is set or parsed.
     */
    public ViewServiceResponse(){
        requestList= CollectionsKt.emptyList();
    }

    @SerializedName("requestList")
    private List<ItemViewService> requestList;

    public final void setRequestList(List<ItemViewService> requestList) {
        this.requestList = requestList;
    }

    public final List<ItemViewService> getRequestList() {
        return this.requestList;
    }
}
