/*
 * Holds two lists of SettlementItem plus header and footer text as a GeneralResponse subtype. A
 * new instance is never empty: the constructor seeds each list with one blank item and both texts
 * with empty strings. Setters swap in a whole new list or string and reject null. Getters hand
 * back the stored list itself, so changes a caller makes to it show in the summary.
 */
package in.co.ralsarix.premiumSettlement;

import kotlin.jvm.internal.Intrinsics;

import in.co.ralsarix.webservice.GeneralResponse;

import java.util.ArrayList;

public final class SettlementSummary extends GeneralResponse {

    private ArrayList<SettlementItem> primaryItems;
    private ArrayList<SettlementItem> secondaryItems;
    private String headerText;
    private String footerText;

    public final void setPrimaryItems(ArrayList<SettlementItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "<set-?>");
        primaryItems = items;
    }

    public final void setSecondaryItems(ArrayList<SettlementItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "<set-?>");
        secondaryItems = items;
    }

    public final ArrayList<SettlementItem> getPrimaryItems() {
        return this.primaryItems;
    }

    public final void setHeaderText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        headerText = text;
    }

    public final ArrayList<SettlementItem> getSecondaryItems() {
        return this.secondaryItems;
    }

    public final void setFooterText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        footerText = text;
    }

    public final String getHeaderText() {
        return this.headerText;
    }

    public final String getFooterText() {
        return this.footerText;
    }

    public SettlementSummary() {
        ArrayList<SettlementItem> items = new ArrayList<>();
        primaryItems = items;
        items = new ArrayList<>();
        secondaryItems = items;
        headerText = "";
        footerText = "";
        // Each list starts with one element, so getPrimaryItems().size() is 1 before any setter
        // runs.
        primaryItems.add(new SettlementItem());
        secondaryItems.add(new SettlementItem());
    }
}
