package vd;

import org.checkerframework.checker.formatter.qual.ConversionCategory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Kept at runtime and placed on type uses and type parameters. It holds an array of ConversionCategory values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@SubtypeOf(UnknownFormat.class)
public @interface Format {
    // As the only member named value, it can be written without its name.
    ConversionCategory[] value();
}
