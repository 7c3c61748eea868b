/*
 * Item whose label and count can only be read, plus a selected flag that callers toggle. Nothing
 * here sets the label or count, so they stay null and zero.
 */
package in.co.ralsarix.supplier;

public final class SelectableItem {
    private int itemCount;
    private String label;
    private boolean selected;

    public final int getItemCount() {
        return this.itemCount;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }
}
