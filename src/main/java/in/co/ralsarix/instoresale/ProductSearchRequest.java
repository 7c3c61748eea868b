/*
 * Holds a paged product search that Gson turns into JSON under the pageNumber, pageSize and
 * searchTitleList keys, next to the fields it inherits from MerchantUserInfo. The defaults ask for
 * the first page of ten with no title filter, and GlobalSearchActivity changes all three before
 * sending.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import in.co.ralsarix.webservice.MerchantUserInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A page of the merchant's products (pages counted from 1), optionally narrowed to the titles in
 * searchTitleList (maps holding "title").
 */
public final class ProductSearchRequest extends MerchantUserInfo implements Serializable {
    /**
     * Pages start at 1, so the default of 1 is the first page.
     */
    @SerializedName("pageNumber")
    private int pageNumber = 1;
    @SerializedName("pageSize")
    private int pageSize = 10;
    @SerializedName("searchTitleList")
    private List<Map<String, String>> searchTitleList = new ArrayList<>();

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
     * There is no setter, and this returns the list itself rather than a copy, so callers add
     * their title maps to it and the additions are what gets sent.
     */
    public final List<Map<String, String>> getSearchTitleList() {
        return this.searchTitleList;
    }
}
