/*
 * Sends an image request to the first route, in array order, whose canHandle accepts the request's
 * size hint. tryRoute scans from a given index and starts the chosen route with a FallbackCallback
 * that remembers that index. A final result that is unusable, or an error, makes the callback
 * search again from the next index. The outer consumer gets a null result or the error only when
 * no later route matches.
 */
package unnamed;

import com.facebook.imagepipeline.producers.Consumer;

public class FirstMatchRouter implements RouteHandler<ImageSource>
{
  public final Route<ImageSource>[] routes;

  /**
   * A null array throws NullPointerException, and an empty one throws IndexOutOfBoundsException,
   * so tryRoute never runs over zero routes.
   */
  public FirstMatchRouter(Route<ImageSource>... routes)
  {
    if(routes == null) throw new NullPointerException();
    this.routes = routes;

    // at least one route is required
    int length = this.routes.length;
    if(length <= 0)
    {
      if(length >= 0)
        throw new IndexOutOfBoundsException(AppUtils.format("%s (%s) must be less than size (%s)",
            new Object[]{"index", Integer.valueOf(0), Integer.valueOf(length)}));
      throw new IllegalArgumentException(StringHelper.concat("negative size: ", length));
    }
  }

  /**
   * Static entry that FallbackCallback uses to resume the search at a later index.
   */
  public static boolean routeFrom(FirstMatchRouter router, int firstHandler, Consumer callback, ProducerContext request)
  {
    return router.tryRoute(firstHandler, callback, request);
  }

  @Override
  public void produceResults(Consumer<ImageSource> callback, ProducerContext request)
  {
    // A missing size hint ends the request at once with a null result and flag 1, without asking
    // any route.
    if(((DefaultRequestContext) request).request.sizeHint == null) 
        ((BaseResultCallback) callback).deliverResult(null, 1);
    else if(!tryRoute(0, callback, request)) 
        ((BaseResultCallback) callback).deliverResult(null, 1);
  }

  public final boolean tryRoute(int firstHandler, Consumer<ImageSource> callback, ProducerContext request)
  {
    SizeHint host = ((DefaultRequestContext) request).request.sizeHint;
    Route<ImageSource> route = null;
    int routeIndex = -1;

    // Scanning from firstHandler lets a fallback skip routes already tried; a firstHandler at or
    // past the end returns false.
    for(int i = firstHandler; i < routes.length; i++)
    {
        if(routes[i].canHandle(host))
        {
          route = routes[i];
          routeIndex = i;
          break;
        } 
    }

    if(route == null) return false;
    route.start(new FallbackCallback(callback, request, routeIndex), request);
 
    return true;
  }

  /* Forwards a usable result, otherwise falls back to the next matching route */
  public class FallbackCallback extends DelegatingCallback
  {
    public final int index;
    public final ProducerContext request;
    public final SizeHint host;

    public FallbackCallback(Consumer<ImageSource> callback, ProducerContext request, int i)
    {
      super(callback);
      this.request = request;
      this.index = i;
      this.host = ((DefaultRequestContext) this.request).request.sizeHint;
    }

    @Override
    public void onResult(Object result, int flags)
    {
      // Falls back only on a final result that is null or fails canFitSize; an intermediate result
      // is forwarded unchecked, and a null non-final result is dropped.
      ImageSource value = (ImageSource) result;
      if(value == null || !(BaseResultCallback.isNotFinal(flags) 
          || AppUtils.canFitSize(value, host)))
      {
        if(BaseResultCallback.isFinal(flags))
        {
          /* Release the unused result before trying the next route */
          ImageSource.release(value);

          if(!routeFrom(FirstMatchRouter.this, index + 1, delegate, request)) 
              ((BaseResultCallback) delegate).deliverResult(null, 1);
        }
      }
      else ((BaseResultCallback) delegate).deliverResult(value, flags);
    }

    @Override
    public void onError(Throwable t)
    {
      // An error moves on to the next matching route, and only when none is left does the outer
      // consumer get it.
      if(!tryRoute(index + 1, delegate, request)) ((BaseResultCallback) delegate).deliverError(t);
    }
  }
 }
