/*
 * A marker with no attributes for methods and constructors, kept at runtime so that reflection can
 * still see it.
 */
package vd;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)

/*
 * target: applies only to:
 *  - ElementType.METHOD
 *  - ElementType.CONSTRUCTOR
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
public @interface FormatMethod {
    // no attributes
}
