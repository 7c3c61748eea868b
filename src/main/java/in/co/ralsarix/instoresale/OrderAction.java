package in.co.ralsarix.instoresale;

/**
 * What a tap on an open bill asks for: open it or delete it.
 */
public enum OrderAction {
    OPEN,
    DELETE
}
