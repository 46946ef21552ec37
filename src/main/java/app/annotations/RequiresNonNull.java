package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PreconditionAnnotation;

/**
 * Precondition: every expression in value must already have NonNull before the method is
 * called.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PreconditionAnnotation(
   qualifier = NonNull.class
)
public @interface RequiresNonNull {
   // Expressions that callers must make non-null first; the annotation itself adds no runtime
   // check.
   String[] value();
}
