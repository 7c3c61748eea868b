/*
 * Wraps the cityList array of a server reply on top of BaseResponse.
 */
package in.co.ralsarix.services;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.util.List;

public final class CityListResponse extends BaseResponse {

    @SerializedName("cityList")
    private List<Object> cityList;

    public void setCityList(List<Object> list) {
        this.cityList = list;
    }

    public List<Object> getCityList() {
        return this.cityList;
    }
}
