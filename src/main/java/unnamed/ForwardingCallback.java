/*
 * Kotlin one-argument function that passes its stored request and the incoming one to a
 * RequestHandler and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForwardingCallback implements Function1<Object, Object> {
    public final RequestHandler handler;
    public final Request request;

    public ForwardingCallback(RequestHandler handler, Request request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public Object invoke(Object argument) {
        // The argument must be a Request, or the cast fails.
        Request request = (Request) argument;
        this.handler.handle(this.request, request);
        return Unit.INSTANCE;
    }
}
