package typetags;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultLocations;
import qualifiers.ParentTags;
import qualifiers.TagLocation;

/**
 * Tag below {@link ValueTypeTag}, applied by default at explicit lower and upper bounds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ParentTags(ValueTypeTag.class)
@DefaultLocations({TagLocation.EXPLICIT_LOWER_BOUND, TagLocation.EXPLICIT_UPPER_BOUND})
public @interface BoundedTypeTag { }
