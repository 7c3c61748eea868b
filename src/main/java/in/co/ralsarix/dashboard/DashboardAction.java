/*
 * Commands a screen passes to IOnDashboardItemClickListener.actionDashboard, together with an
 * optional data object. The constants themselves carry no data.
 */
package in.co.ralsarix.dashboard;

public enum DashboardAction {
    ORDER_ITEM_CLICKED,
    OPEN_TRANSACTION_HISTORY,
    OPEN_ORDER,
    OPEN_PAYMENT,
    OPEN_PROMO,
    OPEN_CREATE_CUSTOMER,
    OPEN_ANALYTICS,
    OPEN_SETTLEMENT,
    OPEN_PRODUCT_LIST,
    OPEN_SORT,
    GIFT_CARDS,
    SUPPLIERS,
    BP_ACCEPT_PAYMENT,
    BP_RECORD_CASH,
    BP_CUSTOMERS_LIST,
    SWITCH_FOR_ADD_CLICK,
    ON_PAYTM_ENABLED,
    DASH_BOARD_DATA,
    APPLY_LOAN,
    CLEAR_NOTIFICATION,
    OPEN_ORDER_LIST;

}
