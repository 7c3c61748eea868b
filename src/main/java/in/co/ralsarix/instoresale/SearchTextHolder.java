/*
 * Carries a server reply whose searchTextList holds search entries, each a map of string keys to
 * string values, alongside the BaseResponse fields. Until it is set or deserialized, the list is
 * Kotlin's immutable empty list.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;

import in.co.ralsarix.webservice.BaseResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SearchTextHolder extends BaseResponse implements Serializable {
    @NotNull
    public final List<HashMap<String, String>> getSearchTextList() {
        // The unchecked cast drops the wildcard and returns the stored list itself, so writing
        // through the result changes this object, or throws UnsupportedOperationException on the
        // default empty list.
        return (List)this.searchTextList;
    }

    public final void setSearchTextList(@NotNull List<? extends HashMap<String, String>> searchTextList) {
        Intrinsics.checkParameterIsNotNull(searchTextList, "<set-?>");
        this.searchTextList = searchTextList;
    }

    @SerializedName(value =  "searchTextList")
    @NotNull
    private List<? extends HashMap<String, String>> searchTextList = CollectionsKt.emptyList();

}
