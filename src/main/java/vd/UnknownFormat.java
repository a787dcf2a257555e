/*
 * Top qualifier of the Checker Framework format-string hierarchy, with Format and InvalidFormat as
 * its subtypes and FormatBottom below both. It has no supertypes and is the default for
 * unannotated types in this hierarchy. It is also invisible, so it is left out when types are
 * printed.
 */
package vd;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.InvisibleQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)

/*
 * target: can be used on type references and type parameters
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})

@SubtypeOf({})

@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})

@DefaultQualifierInHierarchy
@InvisibleQualifier
public @interface UnknownFormat {
}
