/*
 * Each invoke builds a RequestCall from the stored factory, annotations and converter, then lets a
 * subclass turn it into the method's return value. CallAdapted returns the adapter's result
 * directly. SuspendPlain and SuspendBody serve suspending methods: they enqueue the adapted call
 * and resume the caller's continuation from a callback, choosing the callback and cancel handler
 * by response kind.
 */
package unnamed;

/** Adapts a Java interface method into an HTTP call. */
public abstract class RequestMethod<ResponseT, ReturnT> extends BaseCall<ReturnT> {
  public final CallFactory callFactory;
  public final RawCall.Annotations annotations;
  public final Converter<ResponseBody, ResponseT> responseConverter;

  public RequestMethod(
      CallFactory callFactory,
      RawCall.Annotations annotations,
      Converter<ResponseBody, ResponseT> responseConverter) {
    this.callFactory=callFactory;
    this.annotations = annotations;
    this.responseConverter = responseConverter;
  }

  @Override
  public final ReturnT invoke(Object[] args) {
    // A new RequestCall is built on every invocation from that invocation's arguments.
    Call<ResponseT> call = new RequestCall<>(callFactory,args,annotations,responseConverter);
    return adapt(call, args);
  }

  /**
   * Subclasses decide what the caller gets back; args is passed through so the suspending variants
   * can reach the trailing continuation.
   */
  public abstract ReturnT adapt(Call<ResponseT> call, Object[] args);

  public static final class CallAdapted<ResponseT, ReturnT> extends RequestMethod<ResponseT, ReturnT> {
    public final CallAdapter<ResponseT, ReturnT> callAdapter;

    public CallAdapted(
        CallFactory callFactory,
        RawCall.Annotations annotations,
        Converter<ResponseBody, ResponseT> responseConverter,
        CallAdapter<ResponseT, ReturnT> callAdapter) {
      super(callFactory, annotations, responseConverter);
      this.callAdapter = callAdapter;
    }

    @Override
    public ReturnT adapt(Call<ResponseT> call, Object[] args) {
      // Ignores args; the adapter alone shapes the returned value.
      return callAdapter.adapt(call);
    }
  }

  public static final class SuspendPlain<ResponseT> extends RequestMethod<ResponseT, Object> {
    public final CallAdapter<ResponseT, Call<ResponseT>> callAdapter;

    public SuspendPlain(
        CallFactory callFactory,
        RawCall.Annotations annotations,
        Converter<ResponseBody, ResponseT> responseConverter,
        CallAdapter<ResponseT, Call<ResponseT>> callAdapter) {
      super(callFactory, annotations, responseConverter);
      this.callAdapter = callAdapter;
    }


    @Override
    public Object adapt(Call<ResponseT> call, Object[] args) {

      // The adapter must return a Call so that it can be enqueued asynchronously below.
      Call<ResponseT> callAdapted = callAdapter.adapt(call);
      // The last argument of a suspending method is its continuation
      CoroutineContinuation httpResult = (CoroutineContinuation<ResponseT>) args[args.length - 1];
      try {
        Object r;
        {
          // Wraps the intercepted caller continuation so that the callback can resume it and
          // cancellation can be observed.
          CancellableCoroutine<ResponseT> cancellable$iv = new CancellableCoroutine<ResponseT>(ClassLoaders.intercepted(httpResult),1);
          // Registered before enqueueing, so a cancellation at any point after this reaches the
          // handler holding the call.
          cancellable$iv.invokeOnCancellation((PlainCancelHandler)new PlainCancelHandler(callAdapted));
          callAdapted.enqueue(new PlainResumeCallback(cancellable$iv));
          // This is either the value the callback already delivered or the COROUTINE_SUSPENDED
          // marker if the response has not arrived yet. Returning the marker tells the caller to
          // suspend until the callback resumes it.
          Object result = cancellable$iv.getResult();
          Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
          if (result==coroutine_SUSPENDED) {
            Intrinsics.checkNotNullParameter(httpResult, "frame");

          }
          r = result;

        }
        return r;
      } catch (Exception e) {
        // Any exception thrown while setting up or enqueuing is passed with the continuation to
        // handleException, and its result is returned instead.
        return RecyclerViewUtils.handleException(e, httpResult);
      }
    }
  }

  public static final class SuspendBody<ResponseT> extends RequestMethod<ResponseT, Object> {
    public final CallAdapter<ResponseT, Call<ResponseT>> callAdapter;
    /**
     * Chooses the nullable-body path, whose callback and cancel handler differ from those of the
     * default body path.
     */
    public final boolean isNullable;

    public SuspendBody(
        CallFactory callFactory,
        RawCall.Annotations annotations,
        Converter<ResponseBody, ResponseT> responseConverter,
        CallAdapter<ResponseT, Call<ResponseT>> callAdapter,
        boolean isNullable) {
      super(callFactory, annotations, responseConverter);
      this.callAdapter = callAdapter;
      this.isNullable = isNullable;
    }


    @Override
    public Object adapt(Call<ResponseT> call, Object[] args) {

      Call<ResponseT> callAdapted = callAdapter.adapt(call);
      // The last argument of a suspending method is its continuation
      CoroutineContinuation httpResult = (CoroutineContinuation<ResponseT>) args[args.length - 1];
      Object coroutine_SUSPENDED;
      try {
        // Both branches follow the same sequence: wrap the continuation, register a cancel
        // handler, enqueue, then read the result. Only the handler and callback classes differ.
        if (this.isNullable) {
          {
            CancellableCoroutine<ResponseT> cancellable$iv = new CancellableCoroutine<ResponseT>(ClassLoaders.intercepted(httpResult),1);
            cancellable$iv.invokeOnCancellation((NullableBodyCancelHandler)new NullableBodyCancelHandler(callAdapted));
            callAdapted.enqueue(new NullableBodyResumeCallback(cancellable$iv));
            Object result = cancellable$iv.getResult();
            coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result==coroutine_SUSPENDED) {
              Intrinsics.checkNotNullParameter(httpResult, "frame");
            }
            return result;
          }
        }

        {
          // Reached only when isNullable is false, since the nullable branch always returns.
          CancellableCoroutine<ResponseT> cancellable$iv = new CancellableCoroutine<ResponseT>(ClassLoaders.intercepted(httpResult),1);
          cancellable$iv.invokeOnCancellation((BodyCancelHandler)new BodyCancelHandler(callAdapted));
          callAdapted.enqueue(new BodyResumeCallback(cancellable$iv));
          Object result = cancellable$iv.getResult();
          coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
          if (result==coroutine_SUSPENDED) {
            Intrinsics.checkNotNullParameter(httpResult, "frame");
          }
          return result;
        }

      } catch (Exception e) {
        return RecyclerViewUtils.handleException(e, httpResult);
      }
    }
  }
}
