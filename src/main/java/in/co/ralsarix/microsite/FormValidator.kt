package `in`.co.ralsarix.microsite

import android.app.Activity
import android.widget.TextView
import `in`.co.ralsarix.R

/**
 * Marks every view of a field annotated with [FieldId] whose value is empty, zero or null
 * with an error. Returns true when all annotated fields are filled.
 */
fun validateRequiredFields(activity: Activity, any: Any): Boolean {
    // Only fields declared in this class are checked. Fields inherited from a superclass are
    // skipped.
    val fields = any::class.java.declaredFields
    var error = true
    for (field in fields){
        if(field.isAnnotationPresent(FieldId::class.java)){
            val annotation = field.getAnnotation(FieldId::class.java)
            field.isAccessible = true
            val fieldValue =  field.get(any)
            val isBlank = when(fieldValue){
                is String -> fieldValue.isEmpty()
                is Number -> fieldValue.toDouble() == 0.0
                else -> fieldValue == null
            }
            if(isBlank){
                // The loop keeps going after a failure so every empty field is marked, not just
                // the first one.
                activity.findViewById<TextView>(annotation.id).error = activity.getString(R.string.mandatory_field)
                error = false
            }
        }
    }
    return error
}
