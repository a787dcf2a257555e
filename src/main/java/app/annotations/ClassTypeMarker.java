/*
 * Type qualifier placed below LocalTypeMarker in the Checker Framework hierarchy; it can carry a
 * Class argument, which is Object.class when omitted.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@SubtypeOf({LocalTypeMarker.class})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassTypeMarker {
    Class<?> value() default Object.class;
}
