/*
 * Runtime-retained parameter annotation that attaches a name through value, plus an encoded flag
 * that defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@Documented 
public @interface ParamName {
	 String value();
	 /** Whether the value is already encoded. */ 
	 boolean encoded() default false;
}
