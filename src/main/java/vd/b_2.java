package vd;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import te.f0_2;

/**
 * Kept at runtime and placed on type uses and type parameters. It holds an array of a_2 values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@f0_2(g_2.class)
public @interface b_2 {
    // As the only member named value, it can be written without its name.
    a_2[] value();
}
