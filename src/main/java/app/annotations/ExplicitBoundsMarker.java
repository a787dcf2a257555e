/*
 * Bottom of the qualifier hierarchy: as a subtype of both ClassTypeMarker and
 * ImplicitBoundsMarker, it sits beneath the other three qualifiers, and the checker accepts it
 * only on explicit lower or upper bounds.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@SubtypeOf({ClassTypeMarker.class, ImplicitBoundsMarker.class})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExplicitBoundsMarker {
}
