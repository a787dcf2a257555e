package vd;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import te.f0_2;
import te.g0_2;
import te.h_2;
import te.i0_2;
import te.q_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)

/*
 * target: can be used on type references and type parameters
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})

@f0_2({})

@g0_2({i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})

@h_2
@q_2
public @interface g_2 {
}
