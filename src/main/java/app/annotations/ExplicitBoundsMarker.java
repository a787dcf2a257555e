package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.AppliesTo;
import qualifiers.Bounds;
import qualifiers.TypeSite;

/**
 * RUNTIME retention keeps it readable through reflection. TYPE_USE lets it sit on any use of a
 * type, not only on declarations.
 */
@Documented
@AppliesTo({ClassTypeMarker.class, ImplicitBoundsMarker.class})
@Bounds({TypeSite.EXPLICIT_LOWER_BOUND, TypeSite.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExplicitBoundsMarker {
}
