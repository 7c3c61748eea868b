package in.co.ralsarix.utils;

/**
 * Names four section kinds: none, notification, order and bill.
 */
public enum SectionType{ NONE,NOTIFICATION,ORDER,BILL}
