package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.AppliesTo;
import qualifiers.Implicit;
import qualifiers.Sites;
import qualifiers.TypeSite;

@Documented
@Implicit
@AppliesTo({LocalTypeMarker.class})
@Sites({TypeSite.IMPLICIT_UPPER_BOUND, TypeSite.IMPLICIT_LOWER_BOUND, TypeSite.EXCEPTION_PARAMETER})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ImplicitBoundsMarker {
}
