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
 * Like Names, but the expressions have TypeKindMarker only when the method returns the given
 * result. Repeatable and inherited by overriders.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalPostconditionAnnotation(
   qualifier = TypeKindMarker.class
)
@Repeatable(Assertion.AssertionContainer.class)
@InheritedAnnotation
public @interface Assertion {
   String[] expression();

   boolean result();

   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @ConditionalPostconditionAnnotation(
      qualifier = TypeKindMarker.class
   )
   @InheritedAnnotation
   public @interface AssertionContainer {
      Assertion[] value();
   }
}
