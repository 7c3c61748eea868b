/*
 * Request body for one page of the product list, written by Gson under the @SerializedName keys
 * and carrying the merchant fields of MerchantUserInfo. Paging starts at page 1 with 20 items. The
 * list getters hand out the live lists, so callers set filters by adding to them. Only
 * measurementList can also be replaced, which ChangeCallback does on each measurement edit.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of the product catalogue (pages counted from 1), sorted by sortBy (a SortOrder code, 0 =
 * as stored) and narrowed by the filter screen's lists. An empty list or a price/range bound of 0
 * means no limit on that field.
 */
public final class ProductListRequest extends MerchantUserInfo implements Serializable {
    @SerializedName("sortBy")
    private int sortBy;
    /**
     * Advance this for the next page; the filters stay as set, so later pages keep the same
     * narrowing.
     */
    @SerializedName("pageNumber")
    private int pageNumber = 1;
    /**
     * Items per page: with pages counted from 1 and the default of 20, page 3 covers items 41 to
     * 60.
     */
    @SerializedName("pageSize")
    private int pageSize = 20;
    /**
     * Each entry is a string map whose keys are whatever the caller puts in.
     */
    @SerializedName("searchTitleList")
    private List<Map<String, String>> searchTitleList = new ArrayList<>();
    @SerializedName("statusIdList")
    private List<Integer> statusIdList = new ArrayList<>();
    @SerializedName("dishTypeList")
    private List<Integer> dishTypeList = new ArrayList<>();
    /**
     * Category ids are integers here, while the filter's ItemSearch ids are strings.
     */
    @SerializedName("categoryIdList")
    private List<Integer> categoryIdList = new ArrayList<>();
    @SerializedName("portionTypeList")
    private List<String> portionTypeList = new ArrayList<>();
    /**
     * ChangeCallback swaps in a new list on each edit, dropping the edited unit's old options
     * before adding the new ones.
     */
    @SerializedName("measurementList")
    private List<MeasurementOption> measurementList = new ArrayList<>();
    @SerializedName("searchBrandList")
    private List<HashMap<String, String>> searchBrandList = new ArrayList<>();
    /**
     * Number holds either an integer or a decimal price, and Gson writes whichever value was set;
     * since a max of 0 means no upper bound, a real range needs both ends set.
     */
    @SerializedName("minRetailPrice")
    private Number minRetailPrice = 0;
    @SerializedName("maxRetailPrice")
    private Number maxRetailPrice = 0;
    /**
     * The service duration and waiting time bounds follow the same rule that 0 means no limit.
     */
    @SerializedName("minServiceDuration")
    private Number minServiceDuration = 0;
    @SerializedName("maxServiceDuration")
    private Number maxServiceDuration = 0;
    @SerializedName("minWaitingTime")
    private Number minWaitingTime = 0;
    @SerializedName("maxWaitingTime")
    private Number maxWaitingTime = 0;

    public final int getSortBy() {
        return this.sortBy;
    }

    public final void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the live list, so adding to it changes this request.
     */
    public final List<Map<String, String>> getSearchTitleList() {
        return this.searchTitleList;
    }

    public final List<Integer> getStatusIdList() {
        return this.statusIdList;
    }

    public final List<Integer> getDishTypeList() {
        return this.dishTypeList;
    }

    public final List<Integer> getCategoryIdList() {
        return this.categoryIdList;
    }

    public final List<String> getPortionTypeList() {
        return this.portionTypeList;
    }

    public final List<MeasurementOption> getMeasurementList() {
        return this.measurementList;
    }

    /**
     * Replaces the list reference, so a list read earlier through the getter is no longer the one
     * sent.
     */
    public final void setMeasurementList(List<MeasurementOption> measurementList) {
        this.measurementList = measurementList;
    }

    public final List<HashMap<String, String>> getSearchBrandList() {
        return this.searchBrandList;
    }

    public final Number getMinRetailPrice() {
        return this.minRetailPrice;
    }

    public final void setMinRetailPrice(Number minRetailPrice) {
        this.minRetailPrice = minRetailPrice;
    }

    public final Number getMaxRetailPrice() {
        return this.maxRetailPrice;
    }

    public final void setMaxRetailPrice(Number maxRetailPrice) {
        this.maxRetailPrice = maxRetailPrice;
    }

    public final Number getMinServiceDuration() {
        return this.minServiceDuration;
    }

    public final void setMinServiceDuration(Number minServiceDuration) {
        this.minServiceDuration = minServiceDuration;
    }

    public final Number getMaxServiceDuration() {
        return this.maxServiceDuration;
    }

    public final void setMaxServiceDuration(Number maxServiceDuration) {
        this.maxServiceDuration = maxServiceDuration;
    }

    public final Number getMinWaitingTime() {
        return this.minWaitingTime;
    }

    public final void setMinWaitingTime(Number minWaitingTime) {
        this.minWaitingTime = minWaitingTime;
    }

    public final Number getMaxWaitingTime() {
        return this.maxWaitingTime;
    }

    public final void setMaxWaitingTime(Number maxWaitingTime) {
        this.maxWaitingTime = maxWaitingTime;
    }
}
