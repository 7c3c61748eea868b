/*
 * Filter option with a read-only label and count and an enabled flag that callers toggle. With no
 * setters for label or count, they stay null and zero here.
 */
package in.co.ralsarix.supplier;

public final class SupplierFilter {
    private int count;
    private boolean enabled;
    private String label;

    public final String getLabel() {
        return this.label;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }
}
