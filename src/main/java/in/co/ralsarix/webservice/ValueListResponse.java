/*
 * Response carrying a list of ProductCategory values under the JSON key valueList, plus the code
 * and message inherited from BaseResponse.
 */
package in.co.ralsarix.webservice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ValueListResponse extends BaseResponse implements Serializable {
    /**
     * Starts as an empty list, so getValues returns a list even when the response omits the key.
     */
    @SerializedName("valueList")
    private List<ProductCategory> values = CollectionsKt.emptyList();

    public final void setValues(List<ProductCategory> list) {
        this.values = list;
    }

    public final List<ProductCategory> getValues() {
        return this.values;
    }
}
