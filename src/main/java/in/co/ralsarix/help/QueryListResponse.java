/*
 * Wraps a server reply that adds the list under queryRequestList to the BaseResponse fields. The
 * list starts empty and the setter rejects null, so callers can iterate it without a null test.
 */
package in.co.ralsarix.help;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QueryListResponse extends BaseResponse {
    @SerializedName("queryRequestList")
    @NotNull
    private ArrayList<QueryRequest> queryRequestList = new ArrayList();

    public final void setQueryRequestList(@NotNull ArrayList<QueryRequest> queryRequestList) {
        Intrinsics.checkParameterIsNotNull(queryRequestList, "<set-?>");
        this.queryRequestList = queryRequestList;
    }

    @NotNull
    public final ArrayList<QueryRequest> getQueryRequestList() {
        return this.queryRequestList;
    }
}
