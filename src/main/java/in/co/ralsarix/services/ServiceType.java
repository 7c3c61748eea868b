/*
 * Fixed set of service menu entries, each pairing a display title with a drawable resource id from
 * R.
 */
package in.co.ralsarix.services;

import in.co.ralsarix.R;

public enum ServiceType {
    /**
     * values() and ordinal() follow this declaration order.
     */
    CALL_DESK_HELP("Call Help Desk", R.drawable.ic_call_service), REQUEST_CALL_BACK("Request Callback", R.drawable.ic_callback), REPORT_AN_ISSUE("Report An Issue", R.drawable.ic_report_issue), ORDER_QR("Order QR", R.drawable.ic_qr_code), VIEW_SERVICE_HISTORY("View Service History", R.drawable.ic_eye), GENERATE_TABLE_QR("Table QR", R.drawable.ic_chair);

    /**
     * The drawable resource id given at construction. It is an int handle to the image, not the
     * image itself.
     */
    private final int res;
    private final String title;

    private ServiceType(String str, int i) {
        this.title = str;
        this.res = i;
    }

    public final int getRes() {
        return this.res;
    }

    public final String getTitle() {
        return this.title;
    }
}
