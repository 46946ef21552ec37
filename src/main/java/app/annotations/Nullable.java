/*
 * Top of the nullness hierarchy: SubtypeOf names no supertype, and MonotonicNonNull and NonNull
 * sit below it.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * The null literal gets this qualifier, and uses of Void default to it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor(
   types = {Void.class}
)
@QualifierForLiterals(LiteralKind.NULL)
@SubtypeOf({})
public @interface Nullable {
}
