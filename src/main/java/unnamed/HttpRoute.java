package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for HTTP requests: the HTTP method, the relative path and whether the request
 * has a body.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRoute {

    /**
     * The HTTP method to use for the request.
     */
    String method();

    /**
     * The relative path of the request.
     * <p>
     * By default this field is an empty string.
     */
    String path() default "";

    /**
     * Defines if the request has a body or not.
     * <p>
     * By default this field is set to false;
     */
    boolean hasBody() default false;
}
