/*
 * Declares a postcondition that a checker reads at compile time and that stays readable through
 * reflection at runtime. List holds the instances when the annotation is repeated on one method or
 * constructor.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

/**
 * Postcondition: once the method returns, every expression in value has NonNull. Repeatable
 * through List and inherited by overriding methods.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PostconditionAnnotation(
   qualifier = NonNull.class
)
@Repeatable(EnsuresNonNull.List.class)
@InheritedAnnotation
public @interface EnsuresNonNull {
   // Java expression strings that must be non-null whenever the method returns normally.
   String[] value();

   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @PostconditionAnnotation(
      qualifier = NonNull.class
   )
   @InheritedAnnotation
   public @interface List {
      EnsuresNonNull[] value();
   }
}
