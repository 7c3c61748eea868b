/*
 * Two string getters whose bodies throw a NullPointerException instead of returning.
 */
package in.co.ralsarix.account;

public final class PlaceholderOne {
    public final String getFirstValue() {
        throw null;
    }

    public final String getSecondValue() {
        throw null;
    }
}
