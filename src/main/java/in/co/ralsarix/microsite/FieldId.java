/*
 * A runtime-retained annotation that tags a field with an integer id, so reflection can read it
 * while the app runs.
 */
package in.co.ralsarix.microsite;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldId {

    int id();
}
