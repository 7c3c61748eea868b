/*
 * Response payload listing states, each with its districts, read from the JSON key "locationlist".
 * The list has no initial value, so it is null until it is set or present in the JSON.
 */
package in.co.ralsarix.services;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.GeneralResponse;

public final  class LocationListResponse extends GeneralResponse implements Serializable {

    public LocationListResponse(){

    }
    @SerializedName("locationlist")
    private List<StateInfo> locationList;

    public final void setLocationList( List<StateInfo> locationList) {

        this.locationList = locationList;
    }


    public final  List<StateInfo> getLocationList() {
        return this.locationList;
    }
}
