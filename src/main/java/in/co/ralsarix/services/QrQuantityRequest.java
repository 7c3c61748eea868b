/*
 * Request that lists QR quantities as QrPrintQuantity items together with an int requestType, sent
 * with the MerchantUserInfo fields.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.MerchantUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class QrQuantityRequest extends MerchantUserInfo implements Serializable {

    @SerializedName("qrQuantityList")
    private List<QrPrintQuantity> qrQuantityList = new ArrayList();

    @SerializedName("requestType")
    private int requestType;

    public void setRequestType(int i) {
        this.requestType = i;
    }

    public void setQrQuantityList(List<QrPrintQuantity> list) {
        this.qrQuantityList = list;
    }

    public List<QrPrintQuantity> getQrQuantityList() {
        return this.qrQuantityList;
    }

    public int getRequestType() {
        return this.requestType;
    }
}
