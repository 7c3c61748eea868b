/*
 * Holds the callTimeList array of a server reply as ValueWrapper items that Gson reads, and adds
 * it to what BaseResponse carries.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CallTimeListResponse extends BaseResponse implements Serializable {

    @SerializedName("callTimeList")
    private List<ValueWrapper> callTimeList = CollectionsKt.emptyList();

    public void setCallTimeList(List<ValueWrapper> list) {
        this.callTimeList = list;
    }

    public List<ValueWrapper> getCallTimeList() {
        return this.callTimeList;
    }
}
