package typetags;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

/**
 * Uses {@link ValueTypeTag} as the bound for type parameters.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(ValueTypeTag.class)
public @interface TypeParameterTag { }
