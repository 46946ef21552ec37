package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

/**
 * Repeatable postcondition: once the method returns, each expression in value holds the KeyFor
 * qualifier. The qualifier's arguments come from map, and overriders inherit it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PostconditionAnnotation(
   qualifier = KeyFor.class
)
@Repeatable(EnsuresKeyFor.List.class)
@InheritedAnnotation
public @interface EnsuresKeyFor {
   // Expressions that become keys of the maps named in map once the method returns.
   String[] value();

   // Supplies the value argument of the KeyFor qualifier that the postcondition establishes.
   @QualifierArgument("value")
   @JavaExpression
   String[] map();

   // Container the compiler uses when EnsuresKeyFor is repeated; its meta-annotations mirror the
   // outer ones so repeats keep the same meaning.
   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @PostconditionAnnotation(
      qualifier = KeyFor.class
   )
   @InheritedAnnotation
   public @interface List {
      // The repeated EnsuresKeyFor annotations, in source order.
      EnsuresKeyFor[] value();
   }
}
