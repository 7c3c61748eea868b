/*
 * Server reply holding a list of PhoneDetails entries under the JSON key custList, alongside
 * whatever BaseResponse carries.
 */
package in.co.ralsarix.bpayupi;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.List;

public final class CustomerListResponse extends BaseResponse implements Serializable {
    public final void setCustList(List<PhoneDetails> custList) {
        this.custList = custList;
    }

    @SerializedName("custList")
    private List<PhoneDetails> custList;

    public final List<PhoneDetails> getCustList() {
        return this.custList;
    }

    public CustomerListResponse() {
        super();
        // Starts empty and read-only, so a reply without custList gives an empty list rather than
        // null; replace it through setCustList instead of adding to it.
        this.custList = CollectionsKt.emptyList();
    }
}
