package `in`.co.ralsarix.scan

import android.util.SparseIntArray

typealias EScanType = ScanType

/** JPEG orientation in degrees for each display rotation. */
val degreesByRotation: SparseIntArray get() = RotationDegrees.getDegreesByRotation()
