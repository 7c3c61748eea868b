/*
 * One state in the location list, with its id, its name and the districts under it, read by Gson
 * from the annotated keys, including the lowercase key "districtlist".
 */
package in.co.ralsarix.services;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final  class StateInfo implements Serializable {

    public StateInfo(){

    }
    @SerializedName("stateId")
    private int stateId;

    @SerializedName("stateName")
    private String stateName;

    @SerializedName("districtlist")
    private List<District> districtList;

    public final  List<District> getDistrictList() {
        return this.districtList;
    }

    public final void setDistrictList( List<District> districtList) {

        this.districtList = districtList;
    }

    public final void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public final void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public final int getStateId() {
        return this.stateId;
    }

    public final  String getStateName() {
        return this.stateName;
    }


    /**
     * Returns the state name, so anything that prints this object through toString shows that
     * name. When no name is set it returns an empty string instead of "null".
     */
    @Override
    public  String toString() {
        String name = this.stateName;
        return name != null ? name : "";

    }
}
