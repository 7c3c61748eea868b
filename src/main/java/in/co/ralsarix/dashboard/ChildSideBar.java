/*
 * A fixed catalogue of side-bar entries. Each entry holds a display title, an int icon resource
 * and the SideBarGroup it sits under. Screens can walk values(), which returns the constants in
 * declaration order, and filter by getParent() to build the list for each group.
 */
package in.co.ralsarix.dashboard;

import in.co.ralsarix.R;

public enum ChildSideBar {
        MICROSITE("Microsite", R.mipmap.ic_business, SideBarGroup.MANAGE_MY_BUSINESS),
        MANAGE_PRODUCTS("Manage Products", R.mipmap.ic_box, SideBarGroup.MANAGE_MY_BUSINESS),
        MANAGE_TID("Manage TID", R.mipmap.ic_smartphone, SideBarGroup.MANAGE_MY_BUSINESS),
        CHANGE_M_PIN("Change MPIN", R.mipmap.ic_padlock, SideBarGroup.MANAGE_MY_BUSINESS),
        BUSINESS_DETAILS("Business Details", R.mipmap.ic_business, SideBarGroup.MANAGE_MY_BUSINESS),
        SMS_SETTING("SMS Setting", 2131231205, SideBarGroup.MANAGE_MY_BUSINESS),
        REQUEST_REPORT("Request Report", R.mipmap.ic_report, SideBarGroup.REPORT),
        DOWNLOADED_REPORT("Downloaded Reports History", R.mipmap.ic_download, SideBarGroup.REPORT),
        ORDER_MARKETING_MATERIAL("Order Marketing Material", R.mipmap.ic_marketing_material, SideBarGroup.MARKETING_MATERIALS),
        ORDER_HISTORY("Order History", R.mipmap.ic_report, SideBarGroup.MARKETING_MATERIALS),
        ABOUT("About", R.mipmap.ic_info, SideBarGroup.GENERAL),
        FAQ("FAQ", R.mipmap.ic_faq, SideBarGroup.GENERAL),
        PRIVATE_POLICY("Privacy Policy", R.mipmap.ic_report, SideBarGroup.GENERAL),
        TERM_N_CONDITION("Terms & Conditions", R.mipmap.ic_report, SideBarGroup.GENERAL),
        PAYTM_TANDC("Paytm T&C", R.mipmap.ic_report, SideBarGroup.GENERAL),
        CREDIT_CARD_TANDC("Credit Card T&C", R.mipmap.ic_report, SideBarGroup.GENERAL),
        CALL_HELP_DESK("Call Help Desk", R.mipmap.ic_call_black_48, SideBarGroup.HELP),
        REQUEST_CALLBACK("Request Callback", R.mipmap.ic_call_back, SideBarGroup.HELP),
        RAISE_A_QUERY("Raise A Query", R.mipmap.ic_raise_query, SideBarGroup.HELP),
        TRACK_MY_QUERY("Track My Query", R.mipmap.ic_report, SideBarGroup.HELP),
        /**
         * Titles are not unique, because FAQ and FAQ_H both read "FAQ". A lookup by title cannot
         * tell them apart, so compare constants instead.
         */
        FAQ_H("FAQ", R.mipmap.ic_faq, SideBarGroup.HELP),
        /**
         * This entry is declared last but grouped with MANAGE_MY_BUSINESS, so ordinal order does
         * not keep each group's entries together. Filter by parent rather than slicing by ordinal.
         */
        INVOICE_FORMAT("Invoice Format", R.mipmap.ic_report, SideBarGroup.MANAGE_MY_BUSINESS);

        private final String title;

        public final String getTitle() {
        return this.title;
    }

        /**
         * The icon reference is passed straight through to callers, and nothing here checks it.
         */
        private final int res;

        public final int getRes() {
        return this.res;
    }

        private final SideBarGroup parent;

        public final SideBarGroup getParent() {
        return this.parent;
    }

        /**
         * Enum constructors are implicitly private and run once per constant when the class loads.
         * Every field is final, so the values never change after that.
         */
        private ChildSideBar(String title, int res, SideBarGroup parent) {
        this.title = title;
        this.res = res;
        this.parent = parent;
    }
    }
