/*
 * One measurement choice: a fixed type id, an editable value string and a selection flag,
 * serializable and bound to JSON keys for the id and the value. The type id can only be set
 * through a constructor, while the value and the flag can change later through setters.
 */
package in.co.ralsarix.instoresale;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MeasurementOption implements Serializable {
    @SerializedName("measurementTypeID")
    private final int measurementTypeId;


    @NotNull
    @SerializedName("measurementValue")
    private String measurementValue;

    /**
     * Has no SerializedName, so Gson maps it by its field name "selected".
     */
    private boolean selected;

    public final int getMeasurementTypeId() {
        return this.measurementTypeId;
    }

    public final void setMeasurementValue(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.measurementValue = value;
    }

    @NotNull
    public final String getMeasurementValue() {
        return this.measurementValue;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean value) {
        this.selected = value;
    }



    /**
     * Two options are equal when type and selection match; the value is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof MeasurementOption) {
            if (this == obj) {
                return true;
            }

            MeasurementOption other = (MeasurementOption)obj;
            // Options of type 3 holding "1 kg" and "2 kg" with the same flag compare equal,
            // because the value is skipped.
            if (this.measurementTypeId == other.measurementTypeId && this.selected == other.selected) {
                return true;
            }
        }

        return false;
    }

    public MeasurementOption(int measurementTypeId, @NotNull String value, boolean selected) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.measurementTypeId = measurementTypeId;
        this.measurementValue = value;
        this.selected = selected;
    }

    /**
     * Uses the default value and selection for the arguments flagged in the mask.
     */
    public MeasurementOption(int measurementTypeId, String value, boolean selected, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask resets the value to "" and bit 4 resets the flag to false; mask 6 with
        // any passed value and flag gives (id, "", false), and bit 1 has no effect because the
        // type id is always passed through.
        this(measurementTypeId, (mask & 2) != 0 ? "" : value, (mask & 4) != 0 ? false : selected);
    }
}
