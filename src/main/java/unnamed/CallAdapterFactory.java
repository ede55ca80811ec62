/*
 * Supplies call adapters for methods whose declared return type has CompletableFuture as its raw
 * class, and returns null for any other return type. The method a inspects the type argument. A
 * plain argument yields a BodyCallAdapter, and a pla-wrapped argument yields a ResponseCallAdapter
 * for pla's own argument. Both adapters report that type through a(). When a(oka) runs, each
 * builds a future from itself and the call, registers a callback built around that future on the
 * call, and returns the future at once.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class CallAdapterFactory extends pka.a {
    /**
     * The factory keeps no state, so one shared instance serves every lookup.
     */
    public static final pka.a factory = new CallAdapterFactory();

    @Override public pka<?, ?> a(
            Type returnType, Annotation[] annotations, qla retrofit) {
        if (ula.b(returnType) != CompletableFuture.class) {
            return null;
        }

        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "CompletableFuture return type must be parameterized"
                            + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }

        // Index 0 selects the single type argument of CompletableFuture.
        Type innerType = ula.b(0, (ParameterizedType) returnType);

        // For example, CompletableFuture<String> yields a BodyCallAdapter for String, while
        // CompletableFuture<pla<String>> falls through to the checks below.
        if (ula.b(innerType) != pla.class) {
            return new BodyCallAdapter<>(innerType);
        }

        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "Response must be parameterized"
                            + " as Response<Foo> or Response<? extends Foo>");
        }

        // The adapter reports the inner argument, String for CompletableFuture<pla<String>>, not
        // the pla wrapper.
        Type responseType = ula.b(0, (ParameterizedType) innerType);
        return new ResponseCallAdapter<>(responseType);
    }

    public static final class BodyCallAdapter<R> implements pka {
        public final Type responseType;

        public BodyCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override public Type a() {
            return responseType;
        }

        /**
         * The callback is registered on the call before the future is returned, and the caller
         * gets the future without waiting for any result.
         */
        @Override public Object a(oka call) {
            rka future = new rka(this, call);
            call.a(new ska(this, future));
            return future;
        }
    }

    public static final class ResponseCallAdapter<R> implements pka {
        public final Type responseType;

        public ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override public Type a() {
            return responseType;
        }

        @Override public Object a(oka call) {
            uka future = new uka(this, call);
            call.a(new vka(this, future));
            return future;
        }
    }
}
