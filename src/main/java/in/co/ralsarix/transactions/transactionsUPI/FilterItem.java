package in.co.ralsarix.transactions.transactionsUPI;

import d.h.c.v.c_2;

import g.w0.d.w;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class FilterItem implements Serializable {
    /**
     * Starts as an empty string rather than null; name has no default and may stay null.
     */
    @c_2(value = "id")
    @NotNull
    private String id = "";

    @c_2(value = "name")
    private String name;

    /**
     * Starts false. FilterAdapter picks each row's background and text colour from this flag.
     */
    private boolean selected;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        w.b(id, "<set-?>");
        this.id = id;
    }

    public final boolean isSelected() {
        return this.selected;
    }
}
