package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.MonotonicQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Monotonic form of NonNull: once a field reaches that qualifier, it cannot go back. Sits
 * below Nullable.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE})
@MonotonicQualifier(NonNull.class)
@SubtypeOf(Nullable.class)
public @interface MonotonicNonNull {
}
