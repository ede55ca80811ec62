package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts objects of type {@code F} to objects of type {@code T}.
 *
 * @param <T> Target type.
 */
public interface Converter<F, T> {
    /** Converts {@code value} to a {@code T}. */
    T convert(F value) throws IOException;

    /**
     * Each method returns null here, meaning this factory gives no converter for that case;
     * subclasses override only the cases they support.
     */
    abstract class Factory {
        public Converter stringConverter() {
            return null;
        }

        public Converter<ResponseContent, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                       RestClient retrofit) {
            return null;
        }

        public Converter<?, RequestContent> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                      Annotation[] methodAnnotations, RestClient retrofit) {
            return null;
        }
    }
}
