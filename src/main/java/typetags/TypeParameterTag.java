package typetags;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import qualifiers.TypeParameterBound;

/**
 * Uses {@link ValueTypeTag} as the bound for type parameters.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeParameterBound(ValueTypeTag.class)
public @interface TypeParameterTag { }
