/*
 * Wraps a list of SmsModel entries inside the general response fields, under the JSON key
 * smsModelList. The list stays null until it is set or parsed.
 */
package in.co.ralsarix.smsSetting;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.GeneralResponse;

import java.io.Serializable;
import java.util.ArrayList;

public final class SmsModelList extends GeneralResponse implements Serializable {

    @SerializedName("smsModelList")
    private ArrayList<SmsModel> smsModelList;

    public final void setSmsModelList(ArrayList<SmsModel> arrayList) {
        this.smsModelList = arrayList;
    }

    public final ArrayList<SmsModel> getSmsModelList() {
        return this.smsModelList;
    }
}
