/*
 * Immutable pair of an API name and its argument array, passed along with results to
 * ApiResponseListener and BpayUpiRequestListener. Both values are checked against null when built.
 */
package in.co.ralsarix.webservice;

import kotlin.jvm.internal.Intrinsics;

public final class ApiRequest {
    private final String apiName;
    private final Object[] data;

    public ApiRequest(String apiName, Object[] data) {
        Intrinsics.checkParameterIsNotNull(apiName, "apiName");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.apiName = apiName;
        // The array is kept as passed, not copied, so later changes made through the caller's
        // reference or through getData or getParams are seen by every holder.
        this.data = data;
    }

    public final String getApiName() {
        return this.apiName;
    }

    public final Object[] getData() {
        return this.data;
    }

    /** The same name and arguments under the names RequestInfo's readers use. */
    public final String getUrl() {
        return this.apiName;
    }

    public final Object[] getParams() {
        return this.data;
    }
}
