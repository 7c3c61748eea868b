/*
 * Response type that wraps a single MerchantDetails2, read from the capitalized MerchantInfo key;
 * the field is null until Gson or the setter fills it.
 */
package in.co.ralsarix.account;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;

public class MerchantInfoWrapper extends BaseResponse implements Serializable {
    @SerializedName("MerchantInfo")
    private MerchantDetails2 merchantInfo;

    public final MerchantDetails2 getMerchantInfo() {
        return merchantInfo;
    }

    public final void setMerchantInfo(MerchantDetails2 merchantDetails2) {
        merchantInfo = merchantDetails2;
    }
}
