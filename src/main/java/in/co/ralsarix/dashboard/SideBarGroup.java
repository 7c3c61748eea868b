/*
 * Headings for the side bar, each with a display title. ChildSideBar entries point to these
 * groups, though none of them uses ORDER.
 */
package in.co.ralsarix.dashboard;

public enum SideBarGroup {

        MANAGE_MY_BUSINESS("Manage My Business"),
        REPORT("Report"),
        MARKETING_MATERIALS("Marketing Materials"),
        GENERAL("General"),
        HELP("Help"),
        ORDER("Order QR");

        private final String title;

        public final String getTitle() {
        return this.title;
    }

        private SideBarGroup(String title) {
        this.title = title;
    }
    }
