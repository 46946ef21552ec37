/*
 * Each annotation ties three arrays and a flag together: the expressions to refine, the boolean
 * return that triggers the refinement, and the map expressions. Using it more than once on one
 * method gathers the instances into List.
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
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.QualifierArgument;

/**
 * Conditional postcondition: the expressions hold KeyFor only when the method returns result. map
 * fills the qualifier's value argument, and overriding methods inherit the annotation.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@ConditionalPostconditionAnnotation(
   qualifier = KeyFor.class
)
@Repeatable(EnsuresKeyForIf.List.class)
@InheritedAnnotation
public @interface EnsuresKeyForIf {
   // The expressions that gain KeyFor for the maps named in map.
   String[] expression();

   // Only this return value establishes the qualifier; the other boolean outcome establishes
   // nothing.
   boolean result();

   @QualifierArgument("value")
   @JavaExpression
   String[] map();

   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @ConditionalPostconditionAnnotation(
      qualifier = KeyFor.class
   )
   @InheritedAnnotation
   public @interface List {
      EnsuresKeyForIf[] value();
   }
}
