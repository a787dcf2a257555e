package vd;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import te.f0_2;
import te.g0_2;
import te.i0_2;

/**
 * Marker with no members, kept at runtime, for type uses and type parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@te.e_2(i0_2.LOWER_BOUND)
@f0_2(value = {b_2.class, e_2.class})
@Documented
@g0_2(value={i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})
public @interface c_2 {}
