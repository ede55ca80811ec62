/*
 * Attaches a string value to methods, empty unless given; runtime retention keeps it readable by
 * reflection while the program runs.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value= ElementType.METHOD)
@Documented
@Retention(value=RetentionPolicy.RUNTIME)
public @interface MethodName {
  public String value() default "";
}
