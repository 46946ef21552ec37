package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The expressions in value are non-null whenever the method returns non-null. Retained at runtime
 * so they can be read through reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AssertNonNullIfNonNull {
   // Each entry is a Java expression; an empty array asserts nothing.
   String[] value();
}
