/*
 * Lets Retrofit return Optional<T>: for an Optional type, the factory finds the converter Retrofit
 * would use for T and wraps its output in Optional.ofNullable, so a null conversion becomes an
 * empty Optional. Any other type gets null, which tells Retrofit to try its next factory.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class OptionalConverterFactory extends Converter.Factory {
    public static final Converter.Factory INSTANCE = new OptionalConverterFactory();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (TypeUtils.getRawType(type) != Optional.class) {
            return null;
        }

        // For Optional<User>, containerType is User, and the delegate is whatever converter
        // Retrofit finds for User.
        Type containerType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) type);
        Converter<ResponseBody, Object> delegate = retrofit.responseBodyConverter(containerType, annotations);
        return new OptionalConverter<>(delegate);
    }

    public static final class OptionalConverter<T> implements Converter {
        public final Converter<ResponseBody, T> delegate;

        public OptionalConverter(Converter<ResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object convert(Object value) throws IOException {
            return Optional.ofNullable(delegate.convert((ResponseBody) value));
        }
    }
}
