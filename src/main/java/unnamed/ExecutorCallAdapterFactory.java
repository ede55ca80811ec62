/*
 * A Retrofit call adapter factory that wraps Call return types so their callbacks run on a given
 * executor. get returns null for any type that is not a Call, letting other factories handle it,
 * and it rejects an unparameterized Call. With SkipCallbackExecutor present, or a null executor,
 * the call is returned unwrapped. Otherwise ExecutorCallbackCall forwards each method to the
 * delegate, and only enqueue reroutes results through ExecutorCallback.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.SkipCallbackExecutor;

public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
  public final Executor callbackExecutor;

  public ExecutorCallAdapterFactory(Executor callbackExecutor) {
    this.callbackExecutor = callbackExecutor;
  }

  @Override public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    if (TypeUtils.getRawType(returnType) != Call.class) {
      return null;
    }
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalArgumentException(
          "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
    }
    // Index 0 is Call's single type argument; for Call<? extends Foo> its upper bound Foo becomes
    // the response type.
    final Type responseType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) returnType);
    final Executor executor = TypeUtils.isAnnotationPresent(annotations, SkipCallbackExecutor.class) ? null :
        callbackExecutor;

    return new CallAdapter<Object, Call<?>>() {
      @Override public Type responseType() {
        return responseType;
      }

      @Override public Call<Object> adapt(Call<Object> call) {
        return executor == null ? call
            : new ExecutorCallbackCall<>(executor, call);
      }
    };
  }

  public static final class ExecutorCallbackCall<T> implements Call<T> {
    public final Executor callbackExecutor;
    public final Call<T> delegate;

    public ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
      this.callbackExecutor = callbackExecutor;
      this.delegate = delegate;
    }

    @Override
    public Request request() {
      return delegate.request();
    }

    @Override
    public void enqueue(final Callback<T> callback) {
      // A null callback fails here, before anything is enqueued on the delegate.
      TypeUtils.checkNotNull(callback, "callback == null");

      // The delegate runs the request, and ExecutorCallback later posts its result onto
      // callbackExecutor.
      delegate.enqueue(new ExecutorCallback(this, callback));
    }

    @Override
    public void cancel() {
      delegate.cancel();
    }

    @Override
    public retrofit2.Response<T> execute() throws java.io.IOException {
      // execute is synchronous and skips the executor, so the response returns on the calling
      // thread.
      return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
      return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
      return delegate.isCanceled();
    }

    @Override
    public okio.Timeout timeout() {
      return delegate.timeout();
    }

    @SuppressWarnings("CloneDoesntCallSuperClone") // Performing deep clone.
    @Override
    public Call<T> clone() {
      // Clones the delegate and reuses the same executor, so the copy can be enqueued even after
      // this call has been.
      return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
    }
  }
}
