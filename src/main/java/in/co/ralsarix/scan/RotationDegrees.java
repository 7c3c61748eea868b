/*
 * Fixed lookup from keys 0–3 to degrees, built once at class load; key 2 gives 270, and
 * SparseIntArray.get returns 0 for unmapped keys.
 */
package in.co.ralsarix.scan;

import android.util.SparseIntArray;

public final class RotationDegrees {
    private static final SparseIntArray degreesByRotation;

    static {
        SparseIntArray degrees = new SparseIntArray();
        degrees.append(0, 90);
        degrees.append(1, 0);
        degrees.append(2, 270);
        degrees.append(3, 180);
        degreesByRotation = degrees;
    }

    public static final SparseIntArray getDegreesByRotation() {
        return degreesByRotation;
    }
}
