/*
 * Wraps the bank list returned under the "data" key, adding it to the fields GeneralResponse
 * supplies.
 */
package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.GeneralResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BankListResponse extends GeneralResponse implements Serializable {

    /**
     * Starts with an empty mutable list so that getBanks returns a non-null list when the key is
     * absent.
     */
    public BankListResponse() {
        this.banks = new ArrayList<>();
    }

    @SerializedName("data")
    private List<BankItem> banks;

    public final void setBanks(List<BankItem> banks) {
        Intrinsics.checkParameterIsNotNull(banks, "<set-?>");
        this.banks = banks;
    }

    public final List<BankItem> getBanks() {
        return this.banks;
    }
}
