package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.AppliesTo;
import qualifiers.Sites;
import qualifiers.TypeSite;

@Documented
@Sites({TypeSite.LOCAL_VARIABLE, TypeSite.RESOURCE_VARIABLE})
@AppliesTo({})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface LocalTypeMarker {
    // Defaults to Object.class when no argument is written.
    Class<?> value() default Object.class;
}
