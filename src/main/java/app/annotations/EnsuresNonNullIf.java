/*
 * Pairs a set of expressions with a boolean return value. List is the container Java uses when the
 * annotation appears more than once on the same method or constructor.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;

/**
 * Like EnsuresNonNull, but the expressions have NonNull only when the method returns the given
 * result. Repeatable and inherited by overriders.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalPostconditionAnnotation(
   qualifier = NonNull.class
)
@Repeatable(EnsuresNonNullIf.List.class)
@InheritedAnnotation
public @interface EnsuresNonNullIf {
   // The expressions that gain NonNull when the condition holds.
   String[] expression();

   // With result = true, a true return lets callers treat every listed expression as non-null, and
   // a false return tells them nothing.
   boolean result();

   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @ConditionalPostconditionAnnotation(
      qualifier = NonNull.class
   )
   @InheritedAnnotation
   public @interface List {
      EnsuresNonNullIf[] value();
   }
}
